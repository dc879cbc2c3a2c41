/*
 * Loads a three-level tree of check rules for one customer and lets the user tick leaf items, then
 * returns their ids. getInfo posts the customer id, parses the response into checkRules and puts
 * the top-level labels into the spinner. setListView turns the chosen entry's second level into
 * clickable tags in the flow layout and shows the first tag's leaf items in the list. Row clicks
 * toggle a bean's select flag and its membership in selectRules together, tv_look shows that list
 * across all tags, and tv_r joins the selected ids into the activity result.
 */
package com.gardalor.equipment.view.activity.mine.check;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.task.CheckRuleListBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

/**
 * Crm 异常类型选择
 */
public class CheckRuleSelectActivity extends AActivity {

    @BindView(R.id.tv_r)
    TextView tv_r;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @BindView(R.id.ll_list)
    FlowLayout ll_list;

    @BindView(R.id.tv_look)
    TextView tv_look;

    @BindView(R.id.tv_tip_ll)
    TextView tv_tip_ll;

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.ns_type)
    NiceSpinner ns_type;

    /**
     * Single list adapter whose data is swapped between one tag's leaf items and the selectRules
     * list itself.
     */
    CheckRuleSelectAdapter adapter;
    /**
     * Top-level entries parsed from the response, each holding second-level items that in turn
     * hold the selectable leaf items; stays null until a successful response arrives.
     */
    private List<CheckRuleListBean> checkRules;
    private List<TextView> textViews = new ArrayList<>();//所有分类视图
    /**
     * Holds only the selections under the spinner entry now shown, because setListView clears it
     * and rebuilds it from the select flags of that entry's beans.
     */
    private List<CheckRuleListBean> selectRules = new ArrayList<>();//已经选择所有
    private String customerId = "";//客户ID
    /**
     * Wrapped in commas during init and emptied after the first setListView, so incoming ids
     * preselect items only once.
     */
    private String ids = "";//回传标签ID
    /**
     * When true, the adapter prefixes each row with its parent label; tv_look sets it and any tag
     * click clears it.
     */
    boolean showSelect;

    @OnClick({R.id.tv_r, R.id.tv_look})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_r://确定
                String id = "";
                // Joins ids with a leading comma and strips the first one, e.g. ids 3 and 7 give
                // ",3,7" and then "3,7"; with nothing selected the result is "".
                for (CheckRuleListBean bean : selectRules) {
                    id += "," + bean.getId();
                }
                if (id.length() > 0) {
                    id = id.substring(1);
                }

                Intent intent = new Intent();
                intent.putExtra("ids", id);
                intent.putExtra("names", "已选" + selectRules.size() + "项");
                setResult(RESULT_OK, intent);
                finish();

                break;

            case R.id.tv_look://查看选择
                // No single tag's items are shown in this mode, so every tag is unhighlighted.
                showSelect = true;
                for (TextView tv : textViews) {
                    tv.setSelected(false);
                }
                // The adapter now shows selectRules itself, so unticking a row here removes it
                // from the shown list on the next refresh.
                adapter.setData(selectRules);
                adapter.notifyDataSetChanged();

                break;
        }

    }

    @Override
    public int setlayout() {
        return R.layout.activity_crm_check_rule;
    }

    @Override
    public void init() {
        tvTitle.setText("请选择异常检查项");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));

        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("确定");
        tv_r.setTextColor(getResources().getColor(R.color.blue2));

        //去调查接口
        customerId = getIntent().getStringExtra("crmId");

        // Ids "3,7" become ",3,7," so setListView can match each id exactly with a substring test.
        ids = getIntent().getStringExtra("ids");
        if (ids.length() > 0) {
            ids = "," + ids + ",";
        }


        // Without a crmId no request is made and the list stays empty.
        if (customerId != null) {
            getInfo();
        }

        //创建Adapter
        adapter = new CheckRuleSelectAdapter(activity, new ArrayList<>());
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag and the list entry change together so that the row icon and the
                // confirmed ids agree.
                CheckRuleListBean bean = (CheckRuleListBean) adapter.getItem(position);
                if (bean.isSelect()) {
                    bean.setSelect(false);
                    selectRules.remove(bean);
                } else {
                    bean.setSelect(true);
                    selectRules.add(bean);
                }

                tv_tip_ll.setText("已选" + selectRules.size() + "项异常");

                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Posts the customer id with the authorization header and shows a progress dialog that both
     * callbacks dismiss.
     */
    private void getInfo() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getCrmCheckRules)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerId", customerId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Failures whose message contains "401" get a separate toast from other
                        // errors.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("获取失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            dismissProgressDialog();
                            JSONObject object = new JSONObject(response);
                            // The code field is compared as a string; any other value shows the
                            // server's message.
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                // A TypeToken keeps the List element type so Gson builds
                                // CheckRuleListBean objects and not maps.
                                java.lang.reflect.Type type = new TypeToken<List<CheckRuleListBean>>() {
                                }.getType();
                                checkRules = gson.fromJson(object.getString("data"), type);

                                List<String> types = new ArrayList<>();

                                for (CheckRuleListBean bean : checkRules) {
                                    types.add(bean.getItemLabel());
                                }

                                ns_type.attachDataSource(types);
                                ns_type.setSelectedIndex(0);
                                // Picking another entry clears the current selection and rebuilds
                                // the tags and list for that entry.
                                ns_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        selectRules.clear();
                                        tv_tip_ll.setText("已选" + selectRules.size() + "项异常");
                                        setListView(position);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });

                                // Builds the view for the first entry, matching the spinner index
                                // set just above.
                                setListView(0);


                            } else {
                                show_Toast(object.getString("message"));
                            }
                        } catch (Exception e) {
                            // Parse or JSON errors are only printed; the dialog was already
                            // dismissed at the start of the try.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 根据查询数据构建视图
     */
    private void setListView(int position) {
        // Requires checkRules to be loaded and position to be within its range.
        ll_list.removeAllViews();
        textViews.clear();
        selectRules.clear();

        List<CheckRuleListBean> views = checkRules.get(position).getItems();

        if (views.size() > 0) {

            int index = 0;
            for (CheckRuleListBean bean : views) {
                View view = getLayoutInflater().inflate(R.layout.item_block, null);
                TextView tv = view.findViewById(R.id.tv_text);
                tv.setText(bean.getItemLabel());
                // The tag carries the bean so the click handler can read its leaf items.
                tv.setTag(bean);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tag click leaves the selected-list mode and shows that tag's leaf
                        // items without parent prefixes.
                        showSelect = false;
                        CheckRuleListBean item = (CheckRuleListBean) v.getTag();

                        for (TextView tv : textViews) {
                            tv.setSelected(false);
                        }
                        v.setSelected(true);
                        adapter.setData(item.getItems());
                        adapter.notifyDataSetChanged();
                    }
                });

                textViews.add(tv);

                // The first tag is highlighted because its items are the ones shown once the loop
                // ends.
                if (index == 0) {
                    tv.setSelected(true);
                }

                for (CheckRuleListBean itemBean : bean.getItems()) {
                    // The parent label is stored on each leaf for the selected-list rows built by
                    // the adapter.
                    itemBean.setParentLabel(bean.getItemLabel());
                    // The commas around the id make the match exact: with ids ",3,7," the id 7
                    // matches but 17 does not.
                    if (ids.length()>0 && ids.contains("," + itemBean.getId() + ",")) {
                        itemBean.setSelect(true);
                        selectRules.add(itemBean);
                    } else {
                        // Beans ticked earlier keep their flag, so returning to an entry puts them
                        // back into selectRules.
                        if (itemBean.isSelect()) {
                            selectRules.add(itemBean);
                        }
                    }
                }
                ll_list.addView(view);
                index++;
            }

            // Clearing ids means later rebuilds depend only on the beans' own flags.
            ids="";
            tv_tip_ll.setText("已选" + selectRules.size() + "项异常");

            adapter.setData(views.get(0).getItems());
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Renders leaf beans with a label and a ticked or unticked icon, reading showSelect from the
     * activity.
     */
    class CheckRuleSelectAdapter extends BaseAdapter {

        List<CheckRuleListBean> list;
        Activity activity;
        int index = -1;

        public CheckRuleSelectAdapter(Activity activity, List<CheckRuleListBean> list) {
            this.list = list;
            this.activity = activity;

        }

        public void setSelect(int index) {
            this.index = index;
            notifyDataSetChanged();
        }

        /**
         * Keeps the given list by reference without refreshing; callers call notifyDataSetChanged
         * themselves.
         */
        public void setData(List<CheckRuleListBean> list) {
            this.list = list;
        }

        public int getSelect() {
            return index;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row stores its views in a holder tag, and a reused row
            // reads them back.
            HodlView hodlView;
            if (convertView == null) {
                hodlView = new HodlView();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_addr_type_list, null);

                hodlView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                hodlView.iv_1 = (ImageView) convertView.findViewById(R.id.iv_1);

                convertView.setTag(hodlView);
            } else {
                hodlView = (HodlView) convertView.getTag();
            }
            CheckRuleListBean bean = list.get(position);
            if (showSelect) {
                hodlView.tv_name.setText(bean.getParentLabel() + "-" + bean.getItemLabel());
            } else {
                hodlView.tv_name.setText(bean.getItemLabel());
            }

            // The icon comes from the bean's select flag, so every row shows current state after
            // any refresh.
            if (list.get(position).isSelect()) {
                hodlView.iv_1.setImageResource(R.mipmap.ic_zhengchang);
            } else {
                hodlView.iv_1.setImageResource(R.mipmap.ic_weixuan);
            }


            return convertView;
        }

        class HodlView {
            TextView tv_name;
            ImageView iv_1;
        }
    }
}
