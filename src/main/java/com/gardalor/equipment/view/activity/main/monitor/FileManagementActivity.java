package com.gardalor.equipment.view.activity.main.monitor;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.equipment.R;
import com.gardalor.equipment.utils.MySharedPreference;

import org.greenrobot.eventbus.EventBus;

/**
 * The camera's snapshots and recordings on this phone (文件管理), opened from the live view's menu
 * (MonitorText/MonitorText1 jump 6): two FileList tabs, pictures (type 1) and videos (type 2), of
 * the camera named by the "cameraid" extra. 编辑 turns the lists' delete mode on and off (FileList
 * listens for the Boolean on EventBus). Going back opens MonitorText again with the extras this
 * screen received.
 */
public class FileManagementActivity extends MonitorMenuActivity {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;

    /**
     * Both tabs are FileList, distinguished only by type: 1 for pictures, 2 for videos.
     */
    FileList picList;
    FileList movList;
    /**
     * This is the delete-mode state posted to both lists. It is shared, so switching tabs keeps
     * the mode.
     */
    boolean is_dele = false;

    @Override
    public int setlayout() {
        return R.layout.activity_file_management;
    }

    @Override
    public void init() {
        setViewTitleC();
        tvTitle.setText("文件管理");
        viewLine.setVisibility(View.GONE);
        llTitle.setBackgroundResource(R.color.blue2);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvR.setText("编辑");
        tvR.setTextColor(getResources().getColor(R.color.white));
        ivL.setImageResource(R.mipmap.dingbu_jiantou_bai);
        String cameraid = getIntent().getStringExtra("cameraid");
        // FileList reads the camera's name from here (the title of the recordings it plays)
        MySharedPreference.save("cameranema", getIntent().getStringExtra("title"), this);
        picList = new FileList();
        picList.setType(1);
        picList.setCameraid(cameraid);
        movList = new FileList();
        movList.setType(2);
        movList.setCameraid(cameraid);
        // Both fragments go into one container once, and the videos tab starts hidden. Tabs are
        // switched by show/hide rather than replace, so each list keeps its state.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_fragment, picList)
                .add(R.id.fl_fragment, movList)
                .hide(movList)
                .commit();
    }

    @OnClick({R.id.iv_l, R.id.tv_r, R.id.tv_01, R.id.tv_02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_l:
                backToMonitor();
                break;
            case R.id.tv_r:
                // The button's text names what the next tap does. 完成 shows while delete mode is
                // on.
                is_dele = !is_dele;
                tvR.setText(is_dele ? "完成" : "编辑");
                EventBus.getDefault().post(is_dele);
                break;
            case R.id.tv_01:
                showTab(picList, movList, tv01, tv02);
                break;
            case R.id.tv_02:
                showTab(movList, picList, tv02, tv01);
                break;
        }
    }

    /**
     * This shows one list, hides the other, and moves the highlight colour to the tapped tab.
     */
    private void showTab(FileList show, FileList hide, TextView on, TextView off) {
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commit();
        on.setTextColor(getResources().getColor(R.color.blue2));
        off.setTextColor(getResources().getColor(R.color.tv_6));
    }

}
