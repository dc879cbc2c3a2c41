/*
 * Loads one hidden-danger record by the id passed in the intent and shows it read-only, in a
 * layout that also holds input controls. init disables or hides the editing parts, then calls
 * hideDangerDetail. That method posts the id and, on success, replaces the hideDanger field with
 * the parsed record and fills the view, hiding sections whose data is empty. The two click
 * handlers read hideDanger afterwards, so they pass the loaded record's id to the review and
 * review-history screens.
 */
package com.gardalor.equipment.view.activity.msg.hidedanger;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

/**
 * 隐患信息界面
 */
public class HideDangerInfoActivity extends AActivity {

    @BindView(R.id.iv_rlueRight)
    ImageView iv_rlueRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_plant)
    TextView tv_plant;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.lay_next)
    LinearLayout lay_next;
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.lay_address)
    LinearLayout lay_address;
    @BindView(R.id.lay_phone)
    LinearLayout lay_phone;
    @BindView(R.id.ll_checkRule)
    LinearLayout ll_checkRule;
    @BindView(R.id.ll_review)
    LinearLayout ll_review;
    @BindView(R.id.ll_reviewList)
    LinearLayout ll_reviewList;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    @BindView(R.id.ll_update)
    LinearLayout ll_update;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.tv_checkRule)
    TextView tv_checkRule;
    @BindView(R.id.tv_reformStatus)
    TextView tv_reformStatus;
    @BindView(R.id.tv_checkStatus)
    TextView tv_checkStatus;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.v_icon)
    View v_icon;
    @BindView(R.id.tv_updateMan)
    TextView tv_updateMan;
    @BindView(R.id.tv_updateDate)
    TextView tv_updateDate;
    @BindView(R.id.ll_interflow)
    LinearLayout ll_interflow;
    @BindView(R.id.fl_plant)
    FlowLayout fl_plant;
    @BindView(R.id.ll_plant)
    LinearLayout ll_plant;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.ll_send)
    LinearLayout ll_send;

    /**
     * Holds the record id from the intent until the detail loads, and is then overwritten with the
     * record's unit id.
     */
    private String id = "";
    boolean isCompany = false;
    boolean isInfo = false;
    /**
     * Starts as an empty bean and is replaced by the parsed response. The click handlers read its
     * id and deadline, so before a successful load they read from the empty bean.
     */
    private HideDangerBean hideDanger = new HideDangerBean();
    // 图片的地址
    private ArrayList<String> uploadList = new ArrayList<>();
    // GridView适配器
    private GridImageAdapter gridImageAdapter;

    @Override
    public void init() {
        Tools.setProhibitEmoji(et_content);
        tvTitle.setText("隐患详情");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        id = getIntent().getStringExtra("id");
        isCompany = false;
        isInfo = true;
        tv_icon.setText("商户");
        // The adapter is built around uploadList itself, which hideDangerDetail clears and refills
        // before passing it back.
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridview.setAdapter(gridImageAdapter);
        // Add and delete are switched off so the grid only displays images.
        gridImageAdapter.setAddable(false);
        gridImageAdapter.setDeleteAble(false);
        // The description and deadline fields are shown but cannot be edited on this screen.
        et_content.setEnabled(false);
        tv_end.setEnabled(false);
        tv_rule.setVisibility(View.GONE);
        iv_rlueRight.setVisibility(View.GONE);
        lay_next.setVisibility(View.GONE);
        ll_send.setVisibility(View.GONE);
        ll_interflow.setVisibility(View.GONE);
        ll_plant.setVisibility(View.GONE);
        hideDangerDetail();
    }

    @OnClick({R.id.ll_review, R.id.ll_reviewList})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_review:
                Intent intent = new Intent(activity, HideDangerReviewActivity.class);
                intent.putExtra("id", hideDanger.getId());
                intent.putExtra("date", hideDanger.getRectifyDeadline());
                startActivity(intent);
                // Finishing here means that going back from the review screen skips this detail
                // view. The history branch below keeps it on the back stack.
                finish();
                break;
            case R.id.ll_reviewList:
                Intent intent1 = new Intent(activity, HideReviewNoteActivity.class);
                intent1.putExtra("id", hideDanger.getId());
                startActivity(intent1);
                break;
        }
    }

    private void hideDangerDetail() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.hideDangerDetail)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                dismissProgressDialog();
                                return;
                            }
                            // code is read as an int here, so a non-numeric value throws into the
                            // catch below and the fields stay unfilled.
                            if (jsonObject.getInt("code") != 200) {
                                show_Toast(jsonObject.getString("message"));
                            } else {
                                Gson gson = new Gson();
                                hideDanger = gson.fromJson(jsonObject.getString("data"), HideDangerBean.class);
                                // The outer-class qualifier is needed because the callback's int
                                // parameter id hides the field. This swaps the record id for the
                                // unit id, while onClick uses hideDanger.getId() instead.
                                HideDangerInfoActivity.this.id = hideDanger.getUnitId();
                                tv_name.setText(hideDanger.getUnitName());// 单位名称
                                // The phone row is hidden for every record.
                                lay_phone.setVisibility(View.GONE);
                                // If the colour code cannot be parsed, the colour is left unset
                                // and the fields below are still filled in.
                                try {
                                    v_icon.setBackgroundColor(Color.parseColor(hideDanger.getRgbCode()));//隐患等级颜色
                                } catch (RuntimeException colorError) {
                                    colorError.printStackTrace();
                                }
                                // An empty danger level hides its whole row; otherwise only the
                                // text is set.
                                if (Tools.isStringEmpty(hideDanger.getDangerLevel())) {
                                    lay_danger.setVisibility(View.GONE);
                                } else
                                    tv_danger.setText(hideDanger.getDangerLevel());//隐患等级
                                tv_address.setText(hideDanger.getAddress());//隐患地址
                                ll_status.setVisibility(View.VISIBLE);
                                // If getCheckItemContent returns null, length() throws and the
                                // outer catch skips every field set after this point.
                                if (hideDanger.getCheckItemContent().length() == 0) {
                                    ll_checkRule.setVisibility(View.GONE);
                                } else {
                                    tv_checkRule.setText(hideDanger.getCheckItemContent());//检查项内容
                                }
                                tv_reformStatus.setText("整改状态：" + hideDanger.getRectifyStatusStr());
                                // The review entry is offered for every review status except 2,
                                // while the review history row below is always shown.
                                if (hideDanger.getReviewStatus() != 2) {
                                    ll_review.setVisibility(View.VISIBLE);
                                } else {
                                    ll_review.setVisibility(View.GONE);
                                }
                                tv_checkStatus.setText("复查状态：" + hideDanger.getReviewStatusStr());
                                ll_reviewList.setVisibility(View.VISIBLE);
                                tv_end.setText(hideDanger.getRectifyDeadline());//整改期限
                                // An empty description hides its whole section instead of showing
                                // a blank, disabled field.
                                if (hideDanger.getContent().length() > 0) {
                                    et_content.setText(hideDanger.getContent());//隐患描述
                                } else {
                                    ll_content.setVisibility(View.GONE);
                                }
                                // Cleared first so that loading again does not add the same images
                                // twice.
                                uploadList.clear();
                                if (hideDanger.getImagePath().length() > 0) {
                                    // Image paths arrive as one comma-separated string, and empty
                                    // pieces are dropped, so "a.jpg,,b.jpg" gives two entries.
                                    for (String s : hideDanger.getImagePath().split(",")) {
                                        if (s.length() > 0)
                                            uploadList.add(s);
                                    }
                                    // Passes back the refilled list, which is the same instance
                                    // the adapter was given in init.
                                    gridImageAdapter.setDatalist(uploadList);//图片
                                } else {
                                    ll_photo.setVisibility(View.GONE);
                                }
                                ll_update.setVisibility(View.VISIBLE);
                                tv_updateMan.setText("最后修改人：" + hideDanger.getReviewUser());//最后修改人
                                tv_updateDate.setText("最后修改时间：" + hideDanger.getUpdateDate());//最后修改时间
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after the try block, so the dialog closes even when parsing fails.
                        // The error_description return above closes it before returning.
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public int setlayout() {
        // Uses the activity_hide_danger_submit layout, whose input controls init disables or
        // hides.
        return R.layout.activity_hide_danger_submit;
    }
}
