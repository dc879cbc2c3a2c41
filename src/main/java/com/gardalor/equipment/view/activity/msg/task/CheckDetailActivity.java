/*
 * Shows one inspection record in read-only form. init reads the record keys and display hints from
 * the launching Intent and builds three read-only photo grids. Each onResume posts the detail
 * request; a successful reply replaces checkBean and showView fills the main section from it. When
 * isError is set, a second request then fetches the handling records, and showErrorDealView shows
 * the first one. The progress dialog opened before each request is dismissed at the end of the
 * chain or on any failure, and the header button reads checkBean to open the history screen.
 */
package com.gardalor.equipment.view.activity.msg.task;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.CheckRuleSelectBean;
import com.gardalor.equipment.bean.task.CheckBean;
import com.gardalor.equipment.bean.task.ReformDealBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.CheckRuleSelectAdapter;
import com.gardalor.equipment.view.adapter.task.GridImageAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 检查详情
 */
public class CheckDetailActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_man)
    TextView tv_man;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_leader)
    TextView tv_leader;
    @BindView(R.id.lay_leader)
    LinearLayout lay_leader;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.ll_dealInfo)
    LinearLayout ll_dealInfo;
    @BindView(R.id.tv_dealMan)
    TextView tv_dealMan;
    @BindView(R.id.tv_dealTime)
    TextView tv_dealTime;
    @BindView(R.id.tv_dealContent)
    TextView tv_dealContent;
    @BindView(R.id.tv_dealLeader)
    TextView tv_dealLeader;
    @BindView(R.id.lay_dealLeader)
    LinearLayout lay_dealLeader;
    @BindView(R.id.ll_dealImg)
    LinearLayout ll_dealImg;
    @BindView(R.id.gridview_deal)
    GridView gridview_deal;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.lay_type)
    LinearLayout lay_type;

    /**
     * Label beside the colour swatch v_icon; init replaces its text only when taskDeviceType is
     * "2".
     */
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.v_icon)
    View v_icon;

    /**
     * Each adapter is built over one of the photo lists below; a grid is refreshed by clearing and
     * refilling that same list and then calling notifyDataSetChanged.
     */
    GridImageAdapter gridDealImageAdapter;
    GridImageAdapter gridImageAdapter;
    GridImageAdapter gridReformImageAdapter;

    ReformDealBean reformBean;
    ArrayList<String> dealPhotos = new ArrayList<>();
    ArrayList<String> reformPhotos = new ArrayList<>();
    ArrayList<String> photos = new ArrayList<>();

    /**
     * Keys copied from the Intent in init; taskDetailId goes into both requests and taskId only
     * into the error-deal request.
     */
    String abnormalId="";
    String taskDetailId="";
    String taskId="";

    String taskDeviceType="";
    /**
     * Replaced on every successful detail reply; it stays null until the first one arrives, which
     * the click handler checks.
     */
    CheckBean checkBean;
    /**
     * Raw JSON text of the last successful error-deal reply, kept before Gson parses it into
     * errorDealList.
     */
    String dataList="";
    String rgbCode="#";
    String dangerLevel="";
    int status;
    /**
     * Decides both whether the error-deal request follows the detail request and which status
     * label showView uses.
     */
    boolean isError;

    /**
     * Replaced wholesale by each successful error-deal reply; only its first element is displayed.
     */
    List<CheckBean> errorDealList=new ArrayList<>();
    @BindView(R.id.ll_reformInfo)
    LinearLayout ll_reformInfo;
    @BindView(R.id.tv_reformMan)
    TextView tv_reformMan;
    @BindView(R.id.tv_reformTime)
    TextView tv_reformTime;
    @BindView(R.id.tv_reformContent)
    TextView tv_reformContent;
    @BindView(R.id.ll_reformImg)
    LinearLayout ll_reformImg;
    @BindView(R.id.gridview_reform)
    GridView gridview_reform;

    @BindView(R.id.ll_rule)
    LinearLayout ll_rule;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    /**
     * Cleared and rebuilt by setRuleListView, so repeated reloads do not pile up duplicate rows.
     */
    List<CheckRuleSelectBean> ruleList = new ArrayList<>();

    @Override
    public void init() {
        tvTitle.setText("检查详情");
        // Colours the title bar and shows the right-hand header button that opens the history
        // screen.
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        tv_r.setText("检查记录");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        abnormalId=getIntent().getStringExtra("abnormalId");
        taskDetailId=getIntent().getStringExtra("taskDetailId");
        taskId=getIntent().getStringExtra("taskId");
        taskDeviceType=getIntent().getStringExtra("taskDeviceType");

        // Absent extras give null for the string fields and 0 or false for status and isError.
        rgbCode=getIntent().getStringExtra("rgbCode");
        dangerLevel=getIntent().getStringExtra("dangerLevel");
        status=getIntent().getIntExtra("status",0);
        isError=getIntent().getBooleanExtra("isError",false);
        // "rgbCode" is a colour string such as "#FF0000"; the field's "#" default is overwritten
        // here even when the extra is absent, and a null or malformed value leaves the colour unset.
        try {
            v_icon.setBackgroundColor(Color.parseColor(rgbCode));
        } catch (RuntimeException colorError) {
            colorError.printStackTrace();
        }
        // The danger row appears only when the Intent supplied a non-empty level.
        if (Tools.isStringEmpty(dangerLevel)){
            lay_danger.setVisibility(View.GONE);
        }else {
            lay_danger.setVisibility(View.VISIBLE);
            tv_danger.setText(dangerLevel);
        }

        // Only the exact string "2" changes the label; any other value, including null, keeps the
        // layout's text.
        if ("2".equals(taskDeviceType)){
            tv_icon.setText("物品");
        }
        // All three grids are display-only: no add tile and no delete control.
        gridImageAdapter = new GridImageAdapter(activity, photos);
        gridImageAdapter.setDeleteAble(false);
        gridImageAdapter.setAddable(false);
        gridview.setAdapter(gridImageAdapter);
        gridDealImageAdapter = new GridImageAdapter(activity, dealPhotos);
        gridDealImageAdapter.setDeleteAble(false);
        gridDealImageAdapter.setAddable(false);
        gridview_deal.setAdapter(gridDealImageAdapter);
        gridReformImageAdapter = new GridImageAdapter(activity, reformPhotos);
        gridReformImageAdapter.setDeleteAble(false);
        gridReformImageAdapter.setAddable(false);
        gridview_reform.setAdapter(gridReformImageAdapter);
    }

    /**
     * Opens CheckHistoryActivity, passing the loaded record's targetId under the "id" extra.
     */
    @OnClick({R.id.tv_r})
    public void onClick(View view) {
        switch (view.getId()) {

                case R.id.tv_r:
                    // detail not loaded yet
                    if (checkBean == null) {
                        break;
                    }
                    Intent intent = new Intent(activity, CheckHistoryActivity.class);
                    intent.putExtra("id", checkBean.getTargetId());
                    startActivity(intent);
                    break;
            }
    }

    /**
     * Reloading on every resume means the screen is fetched on first show and again whenever the
     * user comes back from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getTaksDetailHistoryOne();
    }

    /**
     * Posts taskDetailId and type to the detail endpoint with the Authorization header, then on
     * success parses "data" into checkBean and renders it. The error-deal request follows whenever
     * isError is set, even if the reply code was not 200.
     */
    private void getTaksDetailHistoryOne(){
        showProgressDialog();
        String url= AppHttpConfig.checkDetail;
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("taskDetailId", taskDetailId)
                .addParams("type", taskDeviceType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // The status code is found only by searching the exception text for "401".
                        if(e.toString().contains("401")){
                            show_Toast("error_description");
                        }else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // An "error_description" key closes the progress dialog and returns
                            // early.
                            if (object.has("error_description")) {
                                show_Toast("error_description");
                                dismissProgressDialog();
                                return;
                            }
                            // On a non-200 code the server's message is shown and the views keep
                            // whatever they showed before.
                            if (object.getInt("code") != 200) {
                                show_Toast(object.getString("message"));
                            } else {
                                Gson gson=new Gson();
                                checkBean=gson.fromJson(object.getString("data"),CheckBean.class);
                                showView();
                            }
                            // With isError the dialog stays open here and getErrorDealList
                            // dismisses it after its own request.
                            if (isError){
                                getErrorDealList();
                            }else {
                                dismissProgressDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Posts taskDetailId and taskId to the error-deal endpoint and, on a 200 code, parses "data"
     * as a CheckBean list for showErrorDealView. Every path ends by dismissing the progress
     * dialog.
     */
    private void getErrorDealList() {
        String url= AppHttpConfig.errorDealList;
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("taskDetailId", taskDetailId)
                .addParams("taskId", taskId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if(e.toString().contains("401")){
                            show_Toast("error_description");
                        }else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // As in the detail request, this early return closes the dialog
                            // first.
                            if (object.has("error_description")) {
                                show_Toast("error_description");
                                dismissProgressDialog();
                                return;
                            }
                            if (object.getInt("code") != 200) {
                                show_Toast(object.getString("message"));
                            } else {
                                dataList = object.getString("data");
                                Gson gson=new Gson();
                                errorDealList = gson.fromJson(dataList,
                                        new TypeToken<List<CheckBean>>(){}.getType());
                                showErrorDealView();
                            }
                            // Reached after both the non-200 branch and the success branch.
                            dismissProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Splits errorRules on "&" and shows one row per part, each built with the value 3. For
     * example, "a&b" gives two rows, "a" and "b". The caller only runs this for a non-empty
     * string, so at least one row is made. Pull-to-refresh is turned off in both directions
     * because the list is fixed, and a new adapter and layout manager are attached on each call.
     */
    private void setRuleListView(){
        String[] errorRules=checkBean.getErrorRules().split("&");
        if (errorRules.length>0){
            ruleList.clear();
            for (String rule:errorRules){
                ruleList.add(new CheckRuleSelectBean(rule,3));
            }
            ll_rule.setVisibility(View.VISIBLE);
            ptrl.setPullDownEnable(false);
            ptrl.setPullUpEnable(false);
            CheckRuleSelectAdapter ruleSelectAdapter=new CheckRuleSelectAdapter(activity);
            ruleSelectAdapter.setDatas(ruleList);
            rv.setLayoutManager(new LinearLayoutManager(activity));
            rv.setAdapter(ruleSelectAdapter);
        }
    }

    /**
     * Copies checkBean into the main section: the name row, the optional type, rule, leader and
     * photo rows, and the status label.
     */
    private void showView() {
        tv_name.setText(checkBean.getSensorType());
        // For "2" the name row shows the deposit name and the sensor type moves to its own type
        // row; otherwise the name row keeps the sensor type.
        if ("2".equals(taskDeviceType)){
            lay_type.setVisibility(View.VISIBLE);
            tv_name.setText(checkBean.getDepositName());
            tv_type.setText(checkBean.getSensorType());
        }else {
            lay_type.setVisibility(View.GONE);
        }

        // Calling length() means a null errorRules throws here, which lands in the catch of the
        // detail callback.
        if (checkBean.getErrorRules().length()>0){
            setRuleListView();
        }

        tv_sn.setText(checkBean.getDeviceSn());
        tv_company.setText(checkBean.getCrmName());
        tv_address.setText(checkBean.getAddress());
        // Joins three fields, with a dash only after the user name: userName "A", identification
        // "7" and identityTypeStr "B" give "A-7B".
        tv_man.setText(checkBean.getUserName()+"-"+checkBean.getIdentification()
                +checkBean.getIdentityTypeStr());
        tv_time.setText(checkBean.getCreateDate());
        tv_content.setText(checkBean.getContent());
        if (checkBean.getLeaderName().length()>0){
            lay_leader.setVisibility(View.VISIBLE);
            tv_leader.setText(checkBean.getLeaderName());
        }else {
            lay_leader.setVisibility(View.GONE);
        }
        photos.clear();
        // imagePath is comma-separated, and empty parts are skipped: "a.jpg,,b.jpg" adds two
        // entries, and "" adds none. A non-empty video path is added after the images as one more
        // grid entry.
        String[] images=checkBean.getImagePath().split(",");
        for (int i=0;i<images.length;i++){
            if (images[i].length()>0){
                photos.add(images[i]);
            }
        }
        if (!Tools.isStringEmpty(checkBean.getVideoPath())){
            photos.add(checkBean.getVideoPath());
        }
        // The image section is hidden when there is neither an image nor a video.
        if (photos.size()>0){
            ll_img.setVisibility(View.VISIBLE);
            gridImageAdapter.notifyDataSetChanged();
        }else {
            ll_img.setVisibility(View.GONE);
        }

        // Three labels: one for isError with isDeal 2, one for isError with any other isDeal
        // value, and one when isError is false.
        if (isError){
            if (checkBean.getIsDeal()==2){
                tv_status.setText("异常已处理");
            }else {
                tv_status.setText("异常待处理");
            }
        }else {
            tv_status.setText("正常");
        }

    }


    /**
     * Fills the handling section from the first error-deal record using the same leader, image and
     * video rules as showView. An empty list hides the whole section. The local checkBean hides
     * the field, so the loaded detail record is left unchanged.
     */
    private void showErrorDealView(){
        if (errorDealList.size()>0){
            ll_dealInfo.setVisibility(View.VISIBLE);
            CheckBean checkBean=errorDealList.get(0);
            tv_dealMan.setText(checkBean.getUserName());
            tv_dealTime.setText(checkBean.getCreateDate());
            tv_dealContent.setText(checkBean.getContent());
            if (checkBean.getLeaderName().length()>0){
                lay_dealLeader.setVisibility(View.VISIBLE);
                tv_dealLeader.setText(checkBean.getLeaderName());
            }else {
                lay_dealLeader.setVisibility(View.GONE);
            }
            dealPhotos.clear();
            String[] images=checkBean.getImagePath().split(",");
            for (int i=0;i<images.length;i++){
                if (images[i].length()>0){
                    dealPhotos.add(images[i]);
                }
            }
            if (!Tools.isStringEmpty(checkBean.getVideoPath())){
                dealPhotos.add(checkBean.getVideoPath());
            }
            if (dealPhotos.size()>0){
                ll_dealImg.setVisibility(View.VISIBLE);
                gridDealImageAdapter.notifyDataSetChanged();
            }else {
                ll_dealImg.setVisibility(View.GONE);
            }
        }else {
            ll_dealInfo.setVisibility(View.GONE);
        }

    }


    /**
     * Layout resource this screen uses.
     */
    @Override
    public int setlayout() {
        return R.layout.activity_detail_check;
    }
}
