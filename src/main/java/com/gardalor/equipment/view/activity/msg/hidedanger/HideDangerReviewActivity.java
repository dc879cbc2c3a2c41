/*
 * Opens one hidden-danger record read-only. init() reads the id and an optional deadline from the
 * intent, sets up a photo grid with adding and deleting turned off, and calls hideDangerDetail().
 * That method posts the id and, on a reply with code 200, passes the parsed HideDangerBean to
 * showView(). showView() fills the text fields and shows the photo section only when there are
 * images.
 */
package com.gardalor.equipment.view.activity.msg.hidedanger;

import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.hide.HideDangerBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.task.GridImageAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 隐患复查: the hidden danger to review (extras "id" and "date", the rectification deadline),
 * loaded with hideDangerDetail and shown read-only.
 */
public class HideDangerReviewActivity extends AActivity {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_checkRule)
    TextView tv_checkRule;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_reformStatus)
    TextView tv_reformStatus;
    @BindView(R.id.tv_checkStatus)
    TextView tv_checkStatus;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    @BindView(R.id.gridview)
    GridView gridview;

    /**
     * Sent as the "id" parameter; never null after init().
     */
    private String id = "";
    /**
     * Shared with gridImageAdapter and refilled in place by showView().
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private GridImageAdapter gridImageAdapter;

    @Override
    public int setlayout() {
        return R.layout.activity_hide_danger_review;
    }

    @Override
    public void init() {
        tvTitle.setText("隐患复查");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        id = getIntent().getStringExtra("id");
        // A missing extra becomes "", so addParams never receives null.
        id = id == null ? "" : id;
        String date = getIntent().getStringExtra("date");
        // A deadline passed in by the caller takes precedence. showView() fills it from the server
        // only when this left it empty.
        tv_end.setText(date == null ? "" : date);
        gridImageAdapter = new GridImageAdapter(activity, imageList);
        // Both switches are off, so the grid only displays photos and offers no editing.
        gridImageAdapter.setAddable(false);
        gridImageAdapter.setDeleteAble(false);
        gridview.setAdapter(gridImageAdapter);
        // Hidden until showView() finds at least one image path.
        ll_photo.setVisibility(View.GONE);
        hideDangerDetail();
    }

    private void hideDangerDetail() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.hideDangerDetail)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.i("HideDangerReview", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                dismissProgressDialog();
                                return;
                            }
                            // This endpoint reports through "code" and "message"; only 200 counts
                            // as success.
                            if (jsonObject.getInt("code") != 200) {
                                show_Toast(jsonObject.getString("message"));
                            } else {
                                // "data" is taken as text and parsed by Gson. A missing or
                                // malformed field throws, which is swallowed below, so the fields
                                // stay blank.
                                HideDangerBean bean = new Gson().fromJson(jsonObject.getString("data"), HideDangerBean.class);
                                showView(bean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached after the catch too, so the dialog closes even when parsing
                        // fails.
                        dismissProgressDialog();
                    }
                });
    }

    private void showView(HideDangerBean bean) {
        tv_name.setText(bean.getUnitName());
        tv_danger.setText(bean.getDangerLevel());
        tv_address.setText(bean.getAddress());
        tv_checkRule.setText(bean.getCheckItemContent());
        tv_content.setText(bean.getContent());
        // Only an empty deadline is replaced. For example, an intent "date" of "2024-01-10" stays
        // even if the server's deadline differs.
        if (tv_end.getText().length() == 0) {
            tv_end.setText(bean.getRectifyDeadline());
        }
        tv_reformStatus.setText(bean.getRectifyStatusStr());
        tv_checkStatus.setText(bean.getReviewStatusStr());
        // Cleared first so a repeated load does not duplicate photos.
        imageList.clear();
        if (!Tools.isStringEmpty(bean.getImagePath())) {
            // "imagePath" is a comma-separated list. For example, "a.jpg,,b.jpg" yields
            // ["a.jpg","b.jpg"], because the empty piece is skipped below.
            for (String s : bean.getImagePath().split(",")) {
                if (s.length() > 0) {
                    imageList.add(s);
                }
            }
        }
        if (imageList.size() > 0) {
            ll_photo.setVisibility(View.VISIBLE);
            gridImageAdapter.setDatalist(imageList);
            // Called after the new data is set, so it measures the current images.
            Tools.setGridViewHeightBasedOnChildren(gridview);
        } else {
            ll_photo.setVisibility(View.GONE);
        }
    }
}
