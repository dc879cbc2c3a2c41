/*
 * Shows a paged list of tasks in a pull-to-refresh list. Each page is fetched by a POST request
 * that sends the page number as current and a size of 15. The TaskBean items are read from
 * data.records in the JSON reply and put into dataList, the same list the adapter draws from.
 * Pulling down reloads from page 1. Pulling up loads the next page, and it is enabled only after a
 * full page arrives. Tapping an item opens TaskNewsEditActivity with the item's id.
 */
package com.gardalor.equipment.view.activity.msg.task;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.task.TaskBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.BaseFragment;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.gardalor.equipment.view.adapter.task.TaskAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class TaskPagerFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener {

    /**
     * 1-based page number sent as current. It is reset to 1 for a reload, raised by load-more, and
     * lowered again when a request errors, but never below 1.
     */
    public int pageno = 1;
    TaskAdapter adapter;
    /**
     * Shared with the adapter through setDatas. A page-1 reply replaces its contents, and later
     * pages are appended to it.
     */
    List<TaskBean> dataList = new ArrayList<>();
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_page;
    }

    @Override
    protected void findViews() {
        // Pull-up starts disabled; onResponse turns it on only when a page comes back full.
        ll_title.setVisibility(View.GONE);
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new TaskAdapter(getContext());
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object itemData) {
                TaskBean bean = (TaskBean) itemData;
                Intent intent = new Intent(getActivity(), TaskNewsEditActivity.class);
                intent.putExtra("id", bean.getId());
                // Passes the fixed value 3 as showType together with the tapped item's id.
                intent.putExtra("showType", 3);
                startActivity(intent);
            }
        });
        //需要设置LayoutManager否则会报错
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void configViews() {
        // access_token comes from BaseFragment and is compared with the literal text "null"; only
        // when it differs is page 1 loaded.
        if (!access_token.equals("null")) {
            pageno = 1;
            list();
        }
    }

    /**
     * 任务列表
     */
    private void list() {
        showProgressDialog();
        // The size of 15 sent here must match the 15 used at the full-page check in onResponse, or
        // pull-up would be enabled or disabled for the wrong page.
        OkHttpUtils.post().url(AppHttpConfig.taskNewsList)
                .addHeader("Authorization", Tools.getAuthor(getContext()))
                .addParams("current", "" + pageno)
                .addParams("size", "15")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A 401 is recognised only by the text of the exception, so any other failure gets
                // the generic busy message.
                if (e.toString().contains("401")) {
                    //token验证失败
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
                // Both indicators are finished because this callback serves both a pull-down and a
                // pull-up request.
                ptrl.refreshFinish(0);
                ptrl.loadmoreFinish(0);
                // Takes back the increment made by onLoadMore so the next pull-up asks for the
                // same page again. Page 1 stays at 1.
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
                    JSONObject object = new JSONObject(response);
                    // A body carrying error_description stops here before code is read, after
                    // the indicators and progress dialog are closed.
                    if (object.has("error_description")) {
                        show_Toast("error_description");
                        ptrl.refreshFinish(0);
                        ptrl.loadmoreFinish(0);
                        dismissProgressDialog();
                        return;
                    }
                    // A reply whose code is not 200 only shows its message, and dataList is left
                    // unchanged.
                    if (object.getInt("code") != 200) {
                        Tools.showToast(getActivity(), object.getString("message"));
                    } else {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<TaskBean>>() {
                        }.getType();
                        List<TaskBean> list = gson.fromJson(object.getJSONObject("data").getString("records"), type);
                        // Example: 15 records means the page was full, so pull-up stays on; 14
                        // records means it was the last page, so pull-up is turned off.
                        if (list.size() < 15) {
                            ptrl.setPullUpEnable(false);
                        } else {
                            ptrl.setPullUpEnable(true);
                        }
                        // Page 1 replaces the whole list, so a pull-down never shows old rows
                        // twice.
                        if (pageno == 1)
                            dataList.clear();
                        dataList.addAll(list);
                        adapter.setDatas(dataList);

                        // The empty placeholder shows only when page 1 itself came back empty. An
                        // empty later page leaves the rows already loaded in view.
                        if (dataList.size() == 0 && pageno == 1)
                            ll_null.setVisibility(View.VISIBLE);
                        else
                            ll_null.setVisibility(View.GONE);
                    }
                    // If parsing throws, the catch skips these two calls, while the progress
                    // dialog is still dismissed after the catch.
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the list is reloaded from page 1 under the
        // same token check as configViews.
        if (!hidden) {
            if (!access_token.equals("null")) {
                pageno = 1;
                list();
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Starts again from page 1, and page 1 clears the list when its reply arrives.
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page is advanced before the request and is rolled back if the request fails.
        pageno++;
        list();
    }
}
