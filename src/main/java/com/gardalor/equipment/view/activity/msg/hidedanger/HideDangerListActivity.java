/*
 * Shows a paged, pull-to-refresh list of records fetched from the server, filtered by one of three
 * tabs, and opens the detail screen for a tapped row. The tab handler and the refresh and
 * load-more callbacks only set the filter fields and the page number, then call getHideDangerList.
 * That method posts those values and either replaces the list on page 1 or appends to it on later
 * pages. companyList is the one list shared with the adapter, and the size of each returned page
 * decides whether pull-up loading stays enabled.
 */
package com.gardalor.equipment.view.activity.msg.hidedanger;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.hide.HideDangerBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.gardalor.equipment.view.adapter.HideDangerAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HideDangerListActivity extends  AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @BindView(R.id.tv_r)
    TextView tv_r;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rv)
    PullableRecyclerView rv;

    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;

    @BindView(R.id.rl_null)
    RelativeLayout ll_null;

    @BindView(R.id.ll_tab_hide)
    LinearLayout ll_tab_hide;

    @BindView(R.id.lay_unReform)
    LinearLayout lay_unReform;

    @BindView(R.id.tv_unReform)
    TextView tv_unReform;

    @BindView(R.id.lay_reformed)
    LinearLayout lay_reformed;

    @BindView(R.id.tv_reformed)
    TextView tv_reformed;

    @BindView(R.id.lay_checked)
    LinearLayout lay_checked;
    @BindView(R.id.tv_checked)
    TextView tv_checked;

    /**
     * companyList is handed to the adapter, cleared and appended in place, then passed again
     * through setDatas after each successful response.
     */
    HideDangerAdapter companyAdapter;
    List<HideDangerBean> companyList = new ArrayList<>();
    /**
     * Page requested next, starting at 1; onLoadMore raises it, and resume, refresh and any tab
     * change reset it to 1.
     */
    int pageIndex = 1;
    /**
     * Filter pair sent with each request, where a value of 0 goes out as an empty string. The
     * three tabs set the pairs (1,0), (2,1) and (2,2).
     */
    int rectifyStatus = 1;
    int reviewStatus = 0;
    String id = "";

    @Override
    public void init() {

        tvTitle.setText("隐患列表");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        ll_tab_hide.setVisibility(View.VISIBLE);


        // Pull-up starts disabled; it is switched on only after a response returns a full page.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        companyAdapter = new HideDangerAdapter(this);
        companyAdapter.setDatas(companyList);
        // Opens the detail screen for the tapped row, passing its id and unitType plus isInfo set
        // to true.
        companyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {

                HideDangerBean bean = (HideDangerBean) item;

                Intent intent = new Intent(activity, HideDangerInfoActivity.class);
                intent.putExtra("id",bean.getId());
                intent.putExtra("unitType",bean.getUnitType());
                intent.putExtra("isInfo",true);
                startActivity(intent);

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(companyAdapter);

        // Marks the first tab as active, matching the initial filter values rectifyStatus 1 and
        // reviewStatus 0.
        tv_unReform.setSelected(true);
        lay_unReform.setBackgroundColor(getResources().getColor(R.color.login_backg));

    }

    /**
     * Reloads page 1 every time the screen becomes visible, including on return from the detail
     * screen, so changes made there show up in the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageIndex = 1;
        getHideDangerList();
    }

    /**
     * Each tab sets its filter pair, restarts at page 1, highlights itself while resetting the
     * other two to white, and reloads. The three branches differ only in those values.
     */
    @OnClick({R.id.lay_unReform,R.id.lay_reformed, R.id.lay_checked})
    public void onClick(View v){

        switch (v.getId()){

            case  R.id.lay_checked:
                rectifyStatus = 2;
                reviewStatus = 2;
                pageIndex = 1;
                tv_unReform.setSelected(false);
                lay_unReform.setBackgroundColor(getResources().getColor(R.color.white));
                tv_reformed.setSelected(false);
                lay_reformed.setBackgroundColor(getResources().getColor(R.color.white));
                tv_checked.setSelected(true);
                lay_checked.setBackgroundColor(getResources().getColor(R.color.login_backg));
                getHideDangerList();
                break;

            case R.id.lay_reformed:
                rectifyStatus = 2;
                reviewStatus = 1;
                pageIndex = 1;
                tv_unReform.setSelected(false);
                lay_unReform.setBackgroundColor(getResources().getColor(R.color.white));
                tv_reformed.setSelected(true);
                lay_reformed.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_checked.setSelected(false);
                lay_checked.setBackgroundColor(getResources().getColor(R.color.white));
                getHideDangerList();
                break;

            case R.id.lay_unReform:
                rectifyStatus = 1;
                reviewStatus = 0;
                pageIndex = 1;
                tv_unReform.setSelected(true);
                lay_unReform.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_reformed.setSelected(false);
                lay_reformed.setBackgroundColor(getResources().getColor(R.color.white));
                tv_checked.setSelected(false);
                lay_checked.setBackgroundColor(getResources().getColor(R.color.white));
                getHideDangerList();
                break;

        }

    }

    /**
     * Posts the current filters and page with the stored authorization header and a fixed page
     * size of 15, then applies the result in the callback. For example, the reformed tab on page 3
     * sends rectifyStatus 2, reviewStatus 1, current 3 and size 15. On the first tab, reviewStatus
     * is sent as an empty string.
     */
    public void getHideDangerList() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.searchHideDangerList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("rectifyStatus",rectifyStatus ==0? "" :(rectifyStatus+""))
                .addParams("reviewStatus",reviewStatus ==0? "" :(reviewStatus+""))
                .addParams("current", pageIndex + "")
                .addParams("size", "15")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("获取列表失败");
                }
                // Because of this, the next load-more asks for the same page again; page 1 is
                // never lowered.
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                // Both finish calls are made because the failed request may have started from
                // either a refresh or a load-more.
                ptrl.refreshFinish(0);
                ptrl.loadmoreFinish(0);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a code of "200" counts as success; any other code shows the server's
                    // message and leaves the list as it was.
                    if (jsonObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<HideDangerBean>>() {
                        }.getType();
                        // Gson parses the records array under data into beans through a TypeToken,
                        // since a generic List type cannot be named by a class literal.
                        List<HideDangerBean> itemList = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                        // Page 1 means a fresh load, so the previous rows are dropped and the
                        // adapter is set on the view again.
                        if (pageIndex == 1) {
                            companyList.clear();
                            rv.setAdapter(companyAdapter);
                        }
                        companyList.addAll(itemList);
                        // The empty placeholder appears only when page 1 returned nothing; an
                        // empty later page keeps the existing rows visible.
                        if (companyList.size() == 0 && pageIndex ==1) {
                            ll_null.setVisibility(View.VISIBLE);
                        } else {
                            ll_null.setVisibility(View.GONE);
                        }

                        // A short page means nothing further remains. A page of 15 rows keeps
                        // pull-up on, and a following page of 7 rows turns it off.
                        if (itemList.size() < 15 ) {
                            ptrl.setPullUpEnable(false);
                        } else {
                            ptrl.setPullUpEnable(true);
                        }
                        companyAdapter.setDatas(companyList);

                    } else {
                        show_Toast(jsonObject.getString("message"));
                    }
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after success, a non-200 code or a parse error alike, since it sits outside
                // the try block.
                dismissProgressDialog();

            }
        });

    }


    /**
     * Pull-down always reloads from the first page with the current tab's filters.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

        pageIndex = 1;
        getHideDangerList();

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        // The page number is raised before the request; a failed request lowers it again.
        pageIndex = pageIndex + 1;
        getHideDangerList();

    }

    @Override
    public int setlayout() {
        return R.layout.activity_hide_list;
    }
}
