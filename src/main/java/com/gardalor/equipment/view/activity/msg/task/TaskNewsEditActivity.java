/*
 * Shows one task notice read-only. init reads the id, isRead and showType extras and locks the
 * inputs through notEdit. When an id was passed, getInfo posts it to the server and fills the
 * views and the divisionId, unitTypeIds and goodsTypeIds fields from the reply. onClick later
 * forwards those ids to SelectTypeListActivity and refuses while they are still empty. getType
 * loads the notice type dictionary into the spinner; getInfo sets the spinner index only once that
 * list exists, while getType always sets it from newsBean.
 */
package com.gardalor.equipment.view.activity.msg.task;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.DictBean;
import com.gardalor.equipment.bean.task.TaskBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

public class TaskNewsEditActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.ns_type)
    NiceSpinner ns_type;
    @BindView(R.id.et_detail)
    EditText et_detail;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_crm)
    TextView tv_crm;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;

    /**
     * Starts as an empty TaskBean, so getType can read a type even before getInfo has replaced it
     * with the loaded notice.
     */
    TaskBean newsBean = new TaskBean();
    String id = "";
    /**
     * divisionId, unitTypeIds and goodsTypeIds start empty and are filled only by getInfo; onClick
     * refuses to open the picker while divisionId or unitTypeIds is still empty.
     */
    String divisionId = "";
    String unitTypeIds = "";
    String goodsTypeIds = "";
    String unitId = "";
    String userId = "";
    String areaId = "";
    String selectUnit = "";
    String selectUser = "";

    /**
     * Filled by getType; getInfo checks its size before using the notice type as a spinner
     * position.
     */
    private List<DictBean> typeList = new ArrayList<>();

    boolean isUnitCheckAll;
    int isRead , showType ;
    int recType = 1;
    public static final int SHOW_TYPE_DEALT = 3;

    @Override
    public int setlayout() {
        return R.layout.activity_task_news_info;
    }

    @Override
    public void init() {
        tvTitle.setText("巡检通知");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        Tools.setProhibitEmoji(et_name);
        Tools.setProhibitEmoji(et_detail);
        v_title_color.setVisibility(View.GONE);
        // A missing id extra gives null, which is turned into an empty string below and skips
        // loading; isRead defaults to 0 and is sent to the server as text.
        id = getIntent().getStringExtra("id");
        isRead = getIntent().getIntExtra("isRead", 0);
        showType = getIntent().getIntExtra("showType", 0);
        // Runs before the load starts, so the detail, area and date views are already disabled
        // when getInfo writes into them.
        notEdit();
        if (id != null) {
            getInfo();
        } else {
            id = "";
        }

    }

    /**
     * Only tv_goods has a case in the switch, so clicks on tv_area and tv_crm pass through without
     * any effect.
     */
    @OnClick({R.id.tv_area, R.id.tv_crm, R.id.tv_goods})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_goods:
                // Both checks rely on ids that only getInfo sets, so before a successful load each
                // click shows a toast and returns without starting the picker.
                if (divisionId.length() == 0) {
                    show_Toast("请选择检查区域");
                    return;
                }
                if (unitTypeIds.length() == 0) {
                    show_Toast("请先选择单位类型");
                    return;
                }
                Intent in = new Intent(activity, SelectTypeListActivity.class);
                in.putExtra("id", divisionId);
                in.putExtra("attrIds", unitTypeIds);
                in.putExtra("ids", goodsTypeIds);
                in.putExtra("dataType", 2);
                // isEdit is true only when et_name is hidden; notEdit makes it visible, so this
                // passes false unless that visibility changes.
                in.putExtra("isEdit", et_name.getVisibility() == View.GONE ? true : false);
                startActivity(in);
                break;
        }
    }

    /*
    只读显示，禁止编辑
     */
    private void notEdit(){
        // Hides the type spinner and disables the detail, area and date views; et_name is only
        // made visible and stays enabled.
        et_name.setVisibility(View.VISIBLE);
        ns_type.setVisibility(View.GONE);
        et_detail.setEnabled(false);
        tv_area.setEnabled(false);
        tv_start.setEnabled(false);
        tv_end.setEnabled(false);
    }

    /**
     * Posts dictType notice_task_type with the stored authorization header and fills the spinner
     * with each DictBean's name, in the order the server returns them.
     */
    public void getType() {
        OkHttpUtils.post().url(AppHttpConfig.getDictList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("dictType", "notice_task_type")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                // A failure whose text contains 401 gets its own toast; any other failure shows
                // the generic one.
                if (e.toString().contains("401")) {
                    show_Toast("" + "error_description");//身份认证过期，请重新登陆
                } else {
                    show_Toast("服务器繁忙，获取设备类型失败！");
                }

            }

            @Override
            public void onResponse(String response, int i) {
                //先取到头再取具体数据
                try {
                    System.out.println(">>>>>>>>" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply that carries error_description is treated as an auth failure before
                    // the code is even read.
                    if (jsonObject.has("error_description")) {
                        show_Toast("" + "error_description");//身份认证过期，请重新登陆
                    } else {

                        // getString throws when code is missing; the catch below only prints the
                        // trace and leaves the spinner as it was.
                        if (jsonObject.getString("code").equals("200")) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<DictBean>>() {
                            }.getType();
                            TaskNewsEditActivity.this.typeList = gson.fromJson(jsonObject.getString("data"), type);
                            List<String> dataListType = new ArrayList<String>();
                            for (DictBean bean : TaskNewsEditActivity.this.typeList) {
                                dataListType.add(bean.getName());
                            }
                            // Spinner positions follow typeList order, so newsBean's type is used
                            // directly as a position: with three entries and type 1, the second
                            // name is selected.
                            ns_type.attachDataSource(dataListType);
                            if (newsBean != null) {
                                ns_type.setSelectedIndex(newsBean.getType());
                            }
                        } else {
                            show_Toast(jsonObject.getString("message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void getInfo() {
        String url = AppHttpConfig.getTaskNewsInfo;
        // The dialog is dismissed in both callbacks; on success it is closed first inside the try,
        // so a later parse failure still leaves it closed.
        showProgressDialog();
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .addParams("isRead" ,isRead + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissProgressDialog();
                e.printStackTrace();
                if (e != null && e.getMessage() != null &&
                        e.getMessage().contains("401")) {
                    show_Toast("" + "error_description");//身份认证过期，请重新登陆
                } else {
                    show_Toast("获取失败");
                }
            }

            @Override
            public void onResponse(String response, int i) {
                Log.i("updateDeviceInfo", response);
                try {
                    dismissProgressDialog();
                    JSONObject jsonObject = new JSONObject(response);
                    // Any code other than 200 is ignored without a message, leaving the views
                    // unfilled and the ids empty.
                    if (jsonObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        newsBean = gson.fromJson(jsonObject.getString("data"), TaskBean.class);
                        et_name.setText(newsBean.getName());
                        // The index is applied only when the type list has already loaded;
                        // otherwise it is left to getType, which reads newsBean after filling the
                        // list.
                        if (TaskNewsEditActivity.this.typeList.size() > 0) {
                            ns_type.setSelectedIndex(newsBean.getType() );
                        }
                        et_detail.setText(newsBean.getContent() );

                        tv_area.setText(newsBean.getDivisionName());
                        // These three ids are the values onClick checks and then forwards to the
                        // picker.
                        divisionId = newsBean.getDivisionId();
                        unitTypeIds = newsBean.getAttrId();
                        goodsTypeIds = newsBean.getDepositTypeId();
                        tv_crm.setText(newsBean.getAttrName());
                        tv_goods.setText(newsBean.getDepositType());
                        tv_start.setText(newsBean.getStartDate() );
                        tv_end.setText(newsBean.getCutOffDate() );

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
