/*
 * Shows one camera's details and the video platform's notice list, and lets the user rename the
 * camera. The name, code and online state come from the intent. The notices arrive asynchronously
 * as message 19 through HandlerProgress. A rename made in ChangeNameActivity comes back through
 * onActivityResult into tvName. Leaving goes through MonitorMenuActivity, whose back intent this
 * class extends so the live view receives the name as currently shown.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.videosdk.action.GetNoticeList;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.mimerio.soap.bean.GetNoticeListResp;
import com.mimerio.soap.bean.NoticeInfo;

/**
 * Camera details, opened from the live view's menu (MonitorText/MonitorText1 jump 3): name (tap to
 * rename), code and online state from the extras, and the video platform's notices. Going back
 * opens MonitorText again with the extras this screen received.
 */
public class MonitorContentActivity extends MonitorMenuActivity {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rv)
    RecyclerView rv;

    NoticeAdapter adapter;
    /**
     * Request code for the rename screen, matched in onActivityResult.
     */
    int P_Name = 1;

    @Override
    public int setlayout() {
        return R.layout.activity_monitor_content;
    }

    @Override
    public void init() {
        setViewTitleC();
        tvTitle.setText("设备详情");
        viewLine.setVisibility(View.GONE);
        llTitle.setBackgroundResource(R.color.blue2);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        ivL.setImageResource(R.mipmap.dingbu_jiantou_bai);
        ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToMonitor();
            }
        });
        tvName.setText(getIntent().getStringExtra("title"));
        tvSn.setText(getIntent().getStringExtra("cameracode"));
        // Only the string "1" counts as online; any other value, or a missing extra, shows
        // offline.
        tvStatus.setText("1".equals(getIntent().getStringExtra("loginStatus")) ? "在线" : "离线");
        llName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MonitorContentActivity.this, ChangeNameActivity.class);
                // The rename screen starts from the name currently shown, which may already be the
                // result of an earlier rename.
                intent.putExtra("name", tvName.getText().toString());
                intent.putExtra("cameraid", getIntent().getStringExtra("cameraid"));
                startActivityForResult(intent, P_Name);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeAdapter();
        rv.setAdapter(adapter);
        // The request starts at once and fills the adapter when message 19 arrives; no progress
        // dialog is shown for it.
        getNoticeList();
    }

    private void getNoticeList() {
        new GetNoticeList(this).start(new HandlerProgress(handler, 19));
    }

    /**
     * Codes: 17 error with text in obj, 19 the notice list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                // A failed notice request only shows its text, and the list stays empty.
                show_Toast(msg.obj.toString());
            } else if (msg.what == 19) {
                // Replaces the adapter's rows with the notices in the reply.
                adapter.setDatas(((GetNoticeListResp) msg.obj).noticeInfos);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled rename, or one that returns no data, leaves the shown name as it was.
        if (requestCode == P_Name && resultCode == RESULT_OK && data != null) {
            tvName.setText(data.getStringExtra("name"));
        }
    }

    /** back to the live view with the extras this screen got (the name as shown now) */
    @Override
    protected Intent backIntent() {
        Intent intent = super.backIntent();
        // Overrides the title set by the superclass so that a rename done here reaches the live
        // view.
        intent.putExtra("title", tvName.getText().toString());
        // Passes on the audio flag this screen received, using true when the extra is missing.
        intent.putExtra("audio_flag", getIntent().getBooleanExtra("audio_flag", true));
        return intent;
    }

    class NoticeAdapter extends BaseRecyclerAdapter<NoticeInfo, NoticeAdapter.NoticeView> {

        NoticeAdapter() {
            super(MonitorContentActivity.this);
        }

        @Override
        public NoticeView onCreateHolder(ViewGroup parent, int viewType) {
            return new NoticeView(LayoutInflater.from(context).inflate(R.layout.item_monitor_row, parent, false));
        }

        @Override
        public void onBind(NoticeView holder, int realPosition, NoticeInfo data) {
            holder.tvName.setText(data.noticeTitle);
            holder.tvTime.setText(data.createdDate);
            // Notices with status "N" are marked as unread; any other status leaves the column
            // blank.
            holder.tvStatus.setText("N".equals(data.notice_status) ? "未读" : "");
        }

        class NoticeView extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvTime;
            TextView tvStatus;

            NoticeView(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvStatus = itemView.findViewById(R.id.tv_status);
            }
        }
    }
}
