/*
 * Asks the server for devices matching deviceId and shows each result as a keyword on a
 * RandomTextView; tapping one opens SaoDeviceActivity for that device's sn. sensorsearch runs on
 * every onResume and whenever btn2seacher is pressed. The button is hidden while a search started
 * by a click is running and becomes visible again in both callbacks. Each response first clears
 * the view's keywords, its child views and listdata, then addview adds the new beans and calls
 * show().
 */
package com.gardalor.equipment.view.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.text.SDeviceBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.myview.RandomTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SeacherActivity extends AActivity {


    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_seacher)
    ImageView ivSeacher;
    @BindView(R.id.activity_seacher)
    LinearLayout activitySeacher;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.random_textview)
    RandomTextView randomTextView;
    @BindView(R.id.btn_2seacher)
    Button btn2seacher;

    /**
     * Filled from the "deviceId" extra in init and sent as the search parameter.
     */
    String deviceId = "";
    /**
     * Replaced by each response; addview reads it, so it must be assigned first.
     */
    List<SDeviceBean> listdata = new ArrayList<>();

    LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_seacher;
    }

    @Override
    public void init() {
        setViewTitleC();

        deviceId = getIntent().getStringExtra("deviceId");
        inflater = LayoutInflater.from(getApplicationContext());


        // A missing extra leaves null, which is swapped for "" so the request parameter and the
        // log line get a string.
        if (deviceId == null) {
            deviceId = "";
        }

        ivL.setImageResource(R.mipmap.dingbu_jiantou_bai);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("搜索匹配");
        viewLine.setVisibility(View.GONE);

        //点击搜索到的设备，进入设备页面
        randomTextView.setOnRippleViewClickListener(new RandomTextView.OnRippleViewClickListener() {
            @Override
            public void onRippleViewClicked(View view,SDeviceBean bean){
                // Passes the original deviceId as "equipmentId" and the tapped bean's sn as
                // "result_string", along with fixed markers for "leixing", "seacher" and
                // "result_type".
                Intent resultIntent = new Intent(SeacherActivity.this, SaoDeviceActivity.class);
                resultIntent.putExtra("equipmentId", deviceId);
                resultIntent.putExtra("leixing", "cgq");
                resultIntent.putExtra("seacher", 1);
                resultIntent.putExtra("result_type", 1);
                resultIntent.putExtra("result_string", bean.getSn());
                startActivity(resultIntent);
            }
        });
    }



    /**
     * Must run after listdata holds the new beans and after the old keywords were cleared, or
     * earlier results would show as well.
     */
    public void addview() {
        //在RandomTextView 上添加关键词
        Log.i("SeacherActivity", listdata.size()+"    111");
        for (int i=0;i<listdata.size();i++) {
             randomTextView.addKeyWord(listdata.get(i));
        }
        //添加完毕后，需要调用show()方法才会显示出来
        randomTextView.show();
    }



    public void sensorsearch() {
        showProgressDialog();
        Log.i("SeacherActivity", "deviceId: "+deviceId);

        OkHttpUtils
                .post()
                .url(AppHttpConfig.sensorsearch)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("deviceId",deviceId)

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();

                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                         // The field is null once the binding has been cleared, so a callback that
                         // arrives after teardown skips the button.
                         if (btn2seacher != null) {
                             btn2seacher.setVisibility(View.VISIBLE);
                         }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        dismissProgressDialog();
                        Log.i("SeacherActivity", response.toString());
                        //先清空原有的视图和数据
                        randomTextView.vecKeywords=new Vector<>();
                        randomTextView.removeAllViews();
                        listdata=new ArrayList<>();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                // This return skips the final line, so the button stays hidden if
                                // the search was started by a click.
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                // A "data" value that is not an array throws JSONException. That
                                // is caught, and the button is still shown afterwards.
                                List<SDeviceBean> list = gson.fromJson(jsonObject.getJSONArray("data").toString().trim(), new TypeToken<List<SDeviceBean>>() {
                                }.getType());
                                listdata=list;
                                SeacherActivity.this.addview();
                            } else {
                                show_Toast("附近找不到设备");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        btn2seacher.setVisibility(View.VISIBLE);

                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        sensorsearch();
        // Shown at once, so after a resume the button stays clickable while that search is
        // running.
        btn2seacher.setVisibility(View.VISIBLE);

    }



    @OnClick(R.id.btn_2seacher)
    public void onClick() {
        // Hidden until the search answers, so a second search cannot start from the button in the
        // meantime.
        btn2seacher.setVisibility(View.GONE);
        sensorsearch();
    }
}
