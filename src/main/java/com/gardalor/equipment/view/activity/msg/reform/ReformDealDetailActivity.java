/*
 * Shows one rectification record and, when the record has been reviewed, its review as well. On
 * each resume it posts the record id with an Authorization header to
 * AppHttpConfig.depositReformDetail and parses the returned data object into a ReformDealBean. It
 * then fills the handling section through showView and the review section through
 * showErrorDealView. Both photo grids read from lists that are cleared and refilled on every load.
 * The isDeal value from the intent is raised to 3 once a review is found, and the header action
 * passes it on with the id to ReformDetailActivity.
 */
package com.gardalor.equipment.view.activity.msg.reform;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.task.ReformDealBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.task.GridImageAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class ReformDealDetailActivity extends AActivity {
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_man)
    TextView tv_man;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.gridview)
    GridView gridview;

    //处理信息
    @BindView(R.id.ll_dealInfo)
    LinearLayout ll_dealInfo;
    @BindView(R.id.tv_dealMan)
    TextView tv_dealMan;
    @BindView(R.id.tv_dealTime)
    TextView tv_dealTime;
    @BindView(R.id.tv_dealContent)
    TextView tv_dealContent;
    @BindView(R.id.ll_dealImg)
    LinearLayout ll_dealImg;
    @BindView(R.id.gridview_deal)
    GridView gridview_deal;
    @BindView(R.id.tv_dealResult)
    TextView tv_dealResult;//复查结果
    @BindView(R.id.tv_dealPush)
    TextView tv_dealPush;//推送部门
    @BindView(R.id.lay_dealPush)
    LinearLayout lay_dealPush;//推送部门线性布局

    GridImageAdapter gridImageAdapter;
    GridImageAdapter gridDealImageAdapter;
    /**
     * Path lists handed to the two adapters in init; they are refilled in place rather than
     * reassigned, so the references given to the adapters stay the ones being updated.
     */
    ArrayList<String>dealPhotos=new ArrayList<>();
    ArrayList<String>photos=new ArrayList<>();

    /**
     * Starts as an empty bean so the field is never null before a response arrives; each
     * successful load replaces it wholesale.
     */
    ReformDealBean reformBean=new ReformDealBean();
    String id="";
    /**
     * Sent to ReformDetailActivity as the "status" extra; it comes from the intent with a default
     * of 1 and becomes 3 once the loaded record has a reviewer.
     */
    int isDeal;


    @Override
    public void init() {
        tvTitle.setText("整改详情");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        tv_r.setText("整改单");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        // A missing id extra becomes an empty string, so the rectifyId form parameter is never
        // null.
        id=getIntent().getStringExtra("id");
        id=id==null?"":id;
        isDeal=getIntent().getIntExtra("isDeal",1);



        // The review section stays hidden until a response shows a reviewer id.
        ll_dealInfo.setVisibility(View.GONE);
        gridImageAdapter=new GridImageAdapter(activity,photos);
        // Both grids are display only, with no add or delete actions.
        gridImageAdapter.setDeleteAble(false);
        gridImageAdapter.setAddable(false);
        gridview.setAdapter(gridImageAdapter);

        gridDealImageAdapter=new GridImageAdapter(activity,dealPhotos);
        gridDealImageAdapter.setDeleteAble(false);
        gridDealImageAdapter.setAddable(false);
        gridview_deal.setAdapter(gridDealImageAdapter);



    }

    @Override
    public int setlayout() {
        return R.layout.activity_detail_reform_deal;
    }

    @Override
    protected void onResume() {
        super.onResume();
        depositReformDetail();
    }

    @OnClick({R.id.tv_r})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                // Passes isDeal as it is at click time, which is 3 only if a load has already
                // found a review.
                Intent intent = new Intent(activity, ReformDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("status", isDeal);
                startActivity(intent);
                break;
        }
    }

    private void depositReformDetail() {
        showProgressDialog();
        String url = AppHttpConfig.depositReformDetail;
        // The progress dialog shown above is closed on every branch of both callbacks.
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("rectifyId", id)
                .build().execute(new StringCallback() {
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
            public void onResponse(String s, int i) {
                Log.i("MsgFragment", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A body with an error_description key is handled before code is read;
                    // otherwise any code other than 200 shows the server message and leaves the
                    // views as they were.
                    if (jsonObject.has("error_description")) {
                        show_Toast("error_description");
                    } else {
                        if (jsonObject.getInt("code") != 200) {
                            show_Toast(jsonObject.getString("message"));
                        } else {
                            Gson gson=new Gson();
                            // getString requires the data key to exist; if it is missing, the
                            // exception goes to the catch below.
                            reformBean=gson.fromJson(jsonObject.getString("data"),ReformDealBean.class);
                            showView();
                            showErrorDealView();
                        }
                    }
                    dismissProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
            }
        });
    }

    private void showView(){
        tv_man.setText(reformBean.getDealUser());
        tv_time.setText(reformBean.getDealDate());
        tv_content.setText(reformBean.getDealContent());
        //照片地址拼接在一起了，解析之后放到ArrayList里，给GridView
        photos.clear();
        // Paths arrive comma-joined and empty pieces are dropped, so "a.jpg,,b.jpg" yields two
        // entries and an empty string yields none.
        String[]ds=reformBean.getDealPath().split(",");
        for (String d:ds){
            if (d.length()>0){
                photos.add(d);
            }
        }
        // A video path, when present, is appended after the images as the last grid item.
        if (!Tools.isStringEmpty(reformBean.getDealVideoPath())){
            photos.add(reformBean.getDealVideoPath());
        }
        // With nothing to show, the whole image block is hidden and the adapter is not notified.
        if (photos.size()>0){
            ll_img.setVisibility(View.VISIBLE);
            gridImageAdapter.notifyDataSetChanged();
        }else {
            ll_img.setVisibility(View.GONE);
        }
    }

    private void showErrorDealView(){
        //处理结果
        if (reformBean.getReviewUserId().length()>0){
            ll_dealInfo.setVisibility(View.VISIBLE);
            isDeal=3;
            tv_dealMan.setText(reformBean.getReviewUser());
            tv_dealTime.setText(reformBean.getReviewDate());
            tv_dealContent.setText(reformBean.getReviewContent());
            // Review status 2 shows the yes text and hides the push department row; any other
            // value shows the no text and the government name.
            if (reformBean.getReviewStatus()==2){
                tv_dealResult.setText("是");
                lay_dealPush.setVisibility(View.GONE);
            }else {
                tv_dealResult.setText("否");
                lay_dealPush.setVisibility(View.VISIBLE);
                tv_dealPush.setText(reformBean.getGovernmentName());
            }
            //照片地址拼接在一起了，解析之后放到ArrayList里，给GridView
            dealPhotos.clear();
            // The same split rule as showView applies: empty pieces are skipped, and the video
            // path goes last.
            String[]ds=reformBean.getReviewPath().split(",");
            for (String d:ds){
                if (d.length()>0){
                    dealPhotos.add(d);
                }
            }
            if (!Tools.isStringEmpty(reformBean.getReviewVideoPath())){
                dealPhotos.add(reformBean.getReviewVideoPath());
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


}
