/*
 * Shows a paged, searchable list of rectification records from the server and opens a detail
 * screen for the record the user taps. init wires the pull-to-refresh layout and the adapter, then
 * getCompanyList posts the page number, a page size of 15 and the search text, and its response
 * either replaces or extends msgList, the list the adapter was given. The field pageno is the
 * shared paging state: refresh, search and onResume reset it to 1, load-more increments it, and a
 * failed request moves it back one page. Pull-up loading stays enabled only after a response that
 * filled a whole page of 15.
 */
package com.gardalor.equipment.view.activity.msg.reform;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.task.ReformBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.gardalor.equipment.view.adapter.reform.ReformCrmAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
* 整改单列表
*/
public class ReformActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Page sent as "current"; when it is 1 the next successful response replaces the list instead
     * of appending to it.
     */
    public int pageno = 1;
    ReformCrmAdapter adapterCrm;
    String crmId = "";
    /**
     * The same list instance is handed to the adapter in init and is then cleared and appended to
     * in place by getCompanyList.
     */
    List<ReformBean> msgList = new ArrayList<>();

    @Override
    public void init() {
        tvTitle.setText("整改单");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        crmId = getIntent().getStringExtra("crmId");
        // A missing "crmId" extra becomes an empty string, so the field is never null after init.
        crmId = crmId == null ? "" : crmId;
        ptrl.setPullDownEnable(true);
        // Load-more starts off and is switched on only by a response that returned a full page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setItemAnimator(new DefaultItemAnimator());

        adapterCrm = new ReformCrmAdapter(activity);
        adapterCrm.setDatas(msgList);
        adapterCrm.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                ReformBean msg = (ReformBean) obj;
                // An isDeal value of exactly 1 opens the read-only detail screen with its status
                // and read flag. Any other value, for example 0, opens ReformDealDetailActivity so
                // the record can be handled.
                if (msg.getIsDeal() == 1){//详情
                    Intent intent = new Intent(activity, ReformDetailActivity.class);
                    intent.putExtra("id", msg.getId());
                    intent.putExtra("status", msg.getIsDeal());
                    intent.putExtra("isRead", msg.getIsRead());
                    startActivity(intent);
                }else if (msg.getIsDeal() != 1){//处理
                    Intent intent = new Intent(activity, ReformDealDetailActivity.class);
                    intent.putExtra("id", msg.getId());
                    intent.putExtra("isDeal", msg.getIsDeal());
                    startActivity(intent);
                }

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapterCrm);
        rv.setItemAnimator(new DefaultItemAnimator());
        getCompanyList();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads from page 1 with the current text, and
                // returning true consumes it. Other actions return false, so the default editor
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageno = 1;
                    getCompanyList();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes, for example on return from a detail screen, the list
        // reloads from the first page.
        pageno = 1;
        getCompanyList();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        getCompanyList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advances to the next page; onError moves it back if this request fails.
        pageno++;
        getCompanyList();
    }

    /**
     * Posts the current page, a fixed size of 15 and the search box text as rectifyNum, and shows
     * the progress dialog until a callback dismisses it.
     */
    private void getCompanyList() {
        String url = AppHttpConfig.reformCrmList;
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", "" + pageno)
                .addParams("size", "15")
                .addParams("rectifyNum",et_search.getText().toString())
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
                        // Both pull states are finished because either a refresh or a load-more
                        // may have started this request.
                        ptrl.refreshFinish(0);
                        ptrl.loadmoreFinish(0);
                        // Rolls back the load-more increment so a retry asks for the same page
                        // again. Page 1 is never lowered, so pageno stays at least 1.
                        if (pageno > 1) {
                            pageno--;
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject obj = new JSONObject(response);
                            // An auth-style error body ends the callback early, after releasing
                            // the pull state and the dialog itself.
                            if (obj.has("error_description")) {
                                show_Toast("error_description");
                                // The dialog and pull state are released before returning early.
                                ptrl.refreshFinish(0);
                                ptrl.loadmoreFinish(0);
                                dismissProgressDialog();
                                return;
                            }
                            if (obj.getInt("code") != 200) {
                                Tools.showToast(activity, obj.getString("message"));
                            } else {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<ReformBean>>() {
                                }.getType();
                                // Records come from data.records and are parsed as a JSON array of
                                // ReformBean.
                                List<ReformBean> datas = gson.fromJson(obj.getJSONObject("data").getString("records"), type);
                                // A short page means no more data. For example, 15 records keep
                                // pull-up enabled for page 2, while 7 records disable it.
                                if (datas.size() < 15) ptrl.setPullUpEnable(false);
                                else ptrl.setPullUpEnable(true);
                                // Page 1 clears before adding, and later pages append. For
                                // example, page 2 with 15 records grows a list of 15 to 30.
                                if (pageno == 1) msgList.clear();
                                msgList.addAll(datas);
                                adapterCrm.setDatas(msgList);
                                // The empty view shows only when the first page came back with no
                                // records.
                                if (msgList.size() == 0 && pageno == 1)
                                    ll_null.setVisibility(View.VISIBLE);
                                else ll_null.setVisibility(View.GONE);
                            }
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The dialog is dismissed after a success, a non-200 code or a parse
                        // exception.
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_reform;
    }
}
