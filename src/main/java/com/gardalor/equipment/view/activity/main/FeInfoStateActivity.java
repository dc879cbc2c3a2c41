/*
 * Shows one device's details, picked by the "feId" and "sn" intent extras, and lets the user edit
 * its name, location, address and photo. On every resume, feView posts for the record and fills
 * the bound views, and chartView separately fetches pressure history for a line chart; the two
 * requests run side by side without waiting for each other. Edits come back through
 * onActivityResult and end in updateFe, which posts the current name, location and uploaded image
 * path and then reloads with feView. Photo results go first through EditImage, which uploads the
 * file and stores the returned server path in the shared `path` field. updateFe reads feState, so
 * it needs a completed feView first.
 */
package com.gardalor.equipment.view.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.CurrentPaBean;
import com.gardalor.equipment.bean.mine.FeState;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.activity.mine.person.AddressActivity;
import com.gardalor.equipment.view.activity.mine.person.NameSexActivity;
import com.gardalor.equipment.view.myview.PopupPhotoLook;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 灭火器信息
 */
public class FeInfoStateActivity extends AActivity {
    /**
     * Views bound by ButterKnife from activity_fe_state; each tv_ view that shows an optional
     * field of feState has a matching ll_ row that feView hides when that field is null.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;     @BindView(R.id.ll_title)
    LinearLayout llTitle;    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_local)
    TextView tvLocal;    @BindView(R.id.tv_address)
    TextView tvAddress;    @BindView(R.id.iv_pic)
    ImageView ivPic;    @BindView(R.id.tv_applyFireType)
    TextView tv_applyFireType;

    @BindView(R.id.ll_applyFireType)
    LinearLayout ll_applyFireType;    @BindView(R.id.tv_applyTemperature)
    TextView tv_applyTemperature;    @BindView(R.id.tv_sprayDistance)
    TextView tv_sprayDistance;    @BindView(R.id.tv_aprayTime)
    TextView tv_aprayTime;    @BindView(R.id.tv_laggingTime)
    TextView tv_laggingTime;    @BindView(R.id.tv_aprayRate)
    TextView tv_aprayRate;    @BindView(R.id.tv_pressure)
    TextView tv_pressure;    @BindView(R.id.tv_maxPressure)
    TextView tv_maxPressure;    @BindView(R.id.ll_applyTemperature)
    LinearLayout ll_applyTemperature;     @BindView(R.id.ll_sprayDistance)
    LinearLayout ll_sprayDistance;    @BindView(R.id.ll_aprayTime)
    LinearLayout ll_aprayTime;    @BindView(R.id.ll_laggingTime)
    LinearLayout ll_laggingTime;    @BindView(R.id.ll_aprayRate)
    LinearLayout ll_aprayRate;    @BindView(R.id.ll_pressure)
    LinearLayout ll_pressure;    @BindView(R.id.ll_maxPressure)
    LinearLayout ll_maxPressure;    @BindView(R.id.chart)
    LineChartView lineChart;    @BindView(R.id.tv_isOpen)
    TextView tv_isOpen;    @BindView(R.id.tv_chart)
    TextView tv_chart;    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.ll_local)
    LinearLayout llLocal;    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;    @BindView(R.id.tv_xu)
    TextView tvXu;    @BindView(R.id.tv_xing)
    TextView tvXing;    @BindView(R.id.ll_area)
    LinearLayout ll_area;    @BindView(R.id.tv_area)
    TextView tv_area;    @BindView(R.id.ll_unit)
    LinearLayout ll_unit;    @BindView(R.id.tv_unit)
    TextView tv_unit;    @BindView(R.id.ll_createTime)
    LinearLayout ll_createTime;    @BindView(R.id.tv_createTime)
    TextView tv_createTime;    @BindView(R.id.ll_expireTime)
    LinearLayout ll_expireTime;    @BindView(R.id.tv_expireTime)
    TextView tv_expireTime;    @BindView(R.id.tv_fireModel)
    TextView tv_fireModel;
    @BindView(R.id.tv_ele)
    TextView tv_ele;    @BindView(R.id.iv_power)
    ImageView iv_power;
    /**
     * Both are read from the intent in init and replaced by "" when the extra is absent, so the
     * request parameters in feView are never null.
     */
    String feId = "";
    String sn = "";
    /**
     * Filled from the unit and division names in feView; they form the address hint and are passed
     * to AddressActivity as the starting values.
     */
    String tocity = "";
    String toaddress = "";
    /**
     * Set only from an address-editing result; city and address are joined for display, while the
     * three id fields are only stored.
     */
    String provinceid = "";
    String cityid = "";
    String regionid = "";
    String city = "";
    String address = "";
    /**
     * Server path of the most recently uploaded photo; empty until EditImage succeeds. updateFe
     * sends it as imagePath, and when it is still empty passes feState's image path to
     * delNoUseImageList instead.
     */
    String path = "";
    /**
     * Request codes this screen handles: 17 for name, 68 for location, 333 for address, 4 for a
     * picked photo and 3 for a zoomed photo.
     */
    private static final int CHANGEADDRESS = 333;
    public static final int PHOTO_PICKER_RESULT = 4;
    public static final int PHOTO_ZOOM_RESULT = 3;
    /**
     * tmpImage1 is set from outside through setTmpImage1 before a photo is picked; on
     * PHOTO_PICKER_RESULT its bitmap is reduced to 700 by 700, saved, and the saved file path kept
     * in tmpImage, which a PHOTO_ZOOM_RESULT uploads again.
     */
    private String tmpImage = "";
    private String tmpImage1 = "";

    /**
     * Null until the first successful feView response; updateFe and its callback dereference it.
     */
    FeState feState;
    /**
     * Full image URLs for the photo viewer; feView rebuilds it from imagePath, and EditImage
     * replaces it with the single uploaded image.
     */
    ArrayList<String> imgList = new ArrayList<>();

    /**
     * Pressure readings from chartView; once shown, a placeholder bean sits at index 0, so chart
     * index i always matches dataList index i.
     */
    List<CurrentPaBean> dataList = new ArrayList<>();
    /**
     * Rebuilt on each chart refresh; point x and axis label value both use the dataList index.
     */
    private List<PointValue> mPointValues = new ArrayList<>();
    private List<AxisValue> mAxisXValues = new ArrayList<>();
    /**
     * Largest reading, with a floor of 1.0; it sets how far the Y-axis ticks reach.
     */
    float maxValue;

    @Override
    public int setlayout() {

        return R.layout.activity_fe_state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void init() {
        // Missing extras are replaced by empty strings, so later requests never send null.
        feId = getIntent().getStringExtra("feId");
        sn = getIntent().getStringExtra("sn");
        if (feId == null) {
            feId = "";
        }
        if (sn == null) {
            sn = "";
        }
        tvTitle.setText("灭火器详情");
        llTitle.setBackgroundColor(getResources().getColor(R.color.white));
        // Each tap builds a PopupPhotoLook over whatever imgList holds at that moment; the
        // instance is not kept.
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupPhotoLook popupPhotoLook = new PopupPhotoLook(activity, imgList);
            }
        });
        Tools.verifyStoragePermissions(activity);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows hidden by an earlier load are made visible again before reloading, so a field that
        // has since gained data shows once more; the other optional rows are not reset here.
        llLocal.setVisibility(View.VISIBLE);
        llPic.setVisibility(View.VISIBLE);
        llAddress.setVisibility(View.VISIBLE);
        feView();
        chartView();
    }

    public void setTmpImage1(String tmpImage1) {
        this.tmpImage1 = tmpImage1;
    }

    /**
     * Posts feId and serialNo, parses the record into feState and fills every view; it runs on
     * each resume and again after each successful update.
     */
    private void feView() {
        showProgressDialog();
        String url = AppHttpConfig.feview;
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("feId", feId)
                .addParams("serialNo", sn)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A 401 is detected only by searching the exception text.
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
                // The progress dialog is closed on every path.
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    System.out.println(">>>>>>>>" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // This early return skips the dismiss at the end of onResponse, so the dialog
                    // is closed here.
                    if (jsonObject.has("error_description")) {
                        show_Toast("error_description");
                        dismissProgressDialog();
                        return;
                    }
                    if (jsonObject.getBoolean("success")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<FeState>() {
                        }.getType();
                        // Gson maps the "data" string onto FeState through a TypeToken.
                        feState = gson.fromJson(jsonObject.getString("data"), type);
                        if (feState.getName() == null) {
                            tvName.setText("灭火器");
                        } else {
                            tvName.setText(feState.getName());
                        }
                        tv_status.setText(feState.getStatusStr());
                        // Status 1 is shown blue and 2 orange; every other value, including
                        // unknown ones, is shown red.
                        if (feState.getStatus() == 1) {
                            tv_status.setTextColor(getResources().getColor(R.color.blue2));
                            tv_status.setBackground(getResources().getDrawable(R.drawable.shape_waite_blue));
                        } else if (feState.getStatus() == 2) {
                            tv_status.setTextColor(getResources().getColor(R.color.orange1));
                            tv_status.setBackground(getResources().getDrawable(R.drawable.shape_waite_orange));
                        } else {
                            tv_status.setTextColor(getResources().getColor(R.color.red));
                            tv_status.setBackground(getResources().getDrawable(R.drawable.shape_waite_red));
                        }
                        tvLocal.setText(feState.getLocation());
                        // 按当前压力转动压力表指针
                        float r = (feState.getCurrentMpaValue() - 1.2f) / 1.2f * 112;
                        // Worked needle angle: 1.2 MPa gives 0°, 2.4 gives 112°, 0 gives −112° and
                        // 3.6 gives 224°, because nothing clamps the value. The view turns about
                        // its centre from 0 to r, and fillAfter keeps it at the final angle
                        // instead of snapping back.
                        RotateAnimation animation = new RotateAnimation(0f, r, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setFillAfter(true);
                        animation.setDuration(300);
                        iv_power.startAnimation(animation);
                        tv_ele.setText(feState.getElectricity());
                        tv_isOpen.setText(feState.getIsOpen());
                        tvXing.setText(feState.getFireType());
                        tv_fireModel.setText(feState.getFireModel());
                        tvXu.setText(feState.getSerialNo());

                        // Each optional field either fills its text or hides its row; within one
                        // load a hidden row is not shown again, because only the three rows in
                        // onResume are reset.
                        if (feState.getMfd() != null) {
                            tv_createTime.setText(feState.getMfd());
                        } else {
                            ll_createTime.setVisibility(View.GONE);
                        }
                        if (feState.getExpDate() != null) {
                            tv_expireTime.setText(feState.getExpDate());
                        } else {
                            ll_expireTime.setVisibility(View.GONE);
                        }
                        if (feState.getApplyFireType() != null) {
                            tv_applyFireType.setText(feState.getApplyFireType());
                        } else {
                            ll_applyFireType.setVisibility(View.GONE);
                        }
                        if (feState.getApplyTemperature() != null) {
                            tv_applyTemperature.setText(feState.getApplyTemperature());
                        } else {
                            ll_applyTemperature.setVisibility(View.GONE);
                        }
                        if (feState.getSprayDistance() != null) {
                            tv_sprayDistance.setText(feState.getSprayDistance());
                        } else {
                            ll_sprayDistance.setVisibility(View.GONE);
                        }

                        if (feState.getAprayTime() != null) {
                            tv_aprayTime.setText(feState.getAprayTime());
                        } else {
                            ll_aprayTime.setVisibility(View.GONE);
                        }
                        if (feState.getLaggingTime() != null) {
                            tv_laggingTime.setText(feState.getLaggingTime());
                        } else {
                            ll_laggingTime.setVisibility(View.GONE);
                        }
                        if (feState.getAprayRate() != null) {
                            tv_aprayRate.setText(feState.getAprayRate());
                        } else {
                            ll_aprayRate.setVisibility(View.GONE);
                        }
                        if (feState.getPressure() != null) {
                            tv_pressure.setText(feState.getPressure());
                        } else {
                            ll_pressure.setVisibility(View.GONE);
                        }
                        if (feState.getMaxPressure() != null) {
                            tv_maxPressure.setText(feState.getMaxPressure());
                        } else {
                            ll_maxPressure.setVisibility(View.GONE);
                        }


                        // The hint joins unit and division with "/", for example "A/B"; when both
                        // are empty strings the whole address row is hidden.
                        tocity = feState.getUnitName();
                        toaddress = feState.getDivisionName();
                        tvAddress.setHint(tocity + "/" + toaddress);
                        if (tocity.length() == 0 && toaddress.length() == 0) {
                            llAddress.setVisibility(View.GONE);
                        }
                        // The list is cleared first so repeated loads do not pile up URLs.
                        // imagePath is comma-separated and empty pieces are skipped:
                        // "a.jpg,,b.jpg" gives two entries, each prefixed with pictureUrl.
                        imgList.clear();
                        if (feState != null && feState.getImagePath() != null && feState.getImagePath().length() > 0) {
                            String[] img = feState.getImagePath().split(",");
                            for (String im : img) {
                                if (im.length() > 0) {
                                    imgList.add(AppConfig.pictureUrl + im);
                                }
                            }
                        }

                        // Only the first image is shown, with the pictureResize suffix appended.
                        // With no images an empty string is passed, and the error() drawable
                        // icon_fe_main is what a failed load shows.
                        Glide.with(activity).load(imgList.size() > 0 ? imgList.get(0) + AppConfig.pictureResize : "").error(R.mipmap.icon_fe_main).into(ivPic);
                    } else {
                        show_Toast(jsonObject.getString("data"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This is reached after success, after server failure and after a JSON parse
                // error; the error_description return above closes the dialog itself.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Both handled rows open NameSexActivity with a type code and the current text; the request
     * code (68 for location, 17 for name) tells onActivityResult which view to update.
     */
    @OnClick({R.id.ll_local, R.id.ll_name})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_local:
                intent = new Intent(getApplicationContext(), NameSexActivity.class);
                intent.putExtra("type", "444");
                intent.putExtra("data", tvLocal.getText().toString());
                startActivityForResult(intent, 68);
                break;
            case R.id.ll_name:
                intent = new Intent(getApplicationContext(), NameSexActivity.class);
                intent.putExtra("type", "555");
                intent.putExtra("data", tvName.getText().toString());
                startActivityForResult(intent, 17);
                break;
            case R.id.rl_address://修改地址
                intent = new Intent(activity, AddressActivity.class);
                intent.putExtra("city", tocity);
                intent.putExtra("address", toaddress);
                startActivityForResult(intent, CHANGEADDRESS);
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 17) {
                // For the name result a null Intent returns early; the location and address
                // branches call getStringExtra on data without this check.
                if (data == null) {
                    return;
                }
                if (data.getStringExtra("data") != null) {
                    tvName.setText("" + data.getStringExtra("data"));

                    updateFe();
                }
            }
            else if (requestCode == 68) {
                if (data.getStringExtra("data") != null) {
                    tvLocal.setText("" + data.getStringExtra("data"));
                    updateFe();
                }
            } else if (requestCode == PHOTO_PICKER_RESULT) {
                // The picked photo is read from tmpImage1, reduced to 700 by 700, saved again and
                // uploaded; its path in tmpImage is kept for a later zoom result.
                Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 700, 700);
                tmpImage = Tools.savePicToSdcard(activity, bitmap);
                EditImage(tmpImage);
            } else if (requestCode == PHOTO_ZOOM_RESULT) {
                EditImage(tmpImage);
            } else if (requestCode == CHANGEADDRESS) {
                if (data.getStringExtra("city") != null) {
                    provinceid = data.getStringExtra("provinceid");
                    cityid = data.getStringExtra("cityid");
                    regionid = data.getStringExtra("regionid");
                    address = data.getStringExtra("address");
                    city = data.getStringExtra("city");
                    // City and address are shown on two lines; updateFe does not send them.
                    String strss = city + "\n" + address;
                    tvAddress.setText(strss);
                    updateFe();
                }
            }
        }
    }

    /**
     * Sends infoId from feState together with the name and location currently shown and the
     * uploaded path. It needs feState to be set, so it must follow a successful feView.
     */
    public void updateFe() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.updateFireextingInfo).addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("infoId", feState.getInfoId())
                .addParams("name", tvName.getText().toString())
                .addParams("location", tvLocal.getText().toString())
                .addParams("imagePath", path)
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
                        try {
                            // The dialog is dismissed before parsing, so the early returns below
                            // need no dismiss of their own.
                            dismissProgressDialog();
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getBoolean("success")) {
                                show_Toast("修改成功");
                                // On success the old image path is recorded, delNoUseImageList
                                // gets either the new upload path or the old path, and feView
                                // reloads the screen from the server.
                                Tools.addImageUrl(feState.getImagePath(), activity);
                                delNoUseImageList(path.length() == 0 ? feState.getImagePath() : path);
                                feView();
                            } else {
                                show_Toast(jsonObject.getString("data"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uploads the file as multipart field "file" to the upload URL with this screen's name
     * appended. Only code "200" is accepted; a JSON error shows an upload-failure toast.
     */
    public void EditImage(String filePath) {
        showProgressDialog();
        File uploadFile = new File(filePath);
        OkHttpUtils.post().addFile("file", uploadFile.getName(), uploadFile)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/FeInfoStateActivity")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                dismissProgressDialog();
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Only the first returned entry is used; its fullPath becomes
                                // `path`, which the updateFe call below sends as imagePath.
                                path = jsonArray.getJSONObject(0).getString("fullPath");
                                Tools.addImageUrl(path, activity);
                                imgList.clear();
                                // imgList now holds only the new image, so the viewer shows it
                                // even before feView reloads.
                                imgList.add(AppConfig.pictureUrl + path);
                                Glide.with(activity).load(AppConfig.pictureUrl + path + AppConfig.pictureResize).error(R.mipmap.icon_little).into(ivPic);
                                updateFe();
                            } else {
                                show_Toast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            show_Toast("文件上传失败");
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * feId is appended to the URL instead of being sent as a parameter. Any error other than a
     * 401, or any code other than "200", closes the activity; a parsing exception only hides the
     * chart.
     */
    private void chartView() {

        OkHttpUtils.post().url(AppHttpConfig.fireextingMpa + feId).addHeader("Authorization", Tools.getAuthor(activity)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("获取信息失败");
                    finish();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getSensorInfo", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<CurrentPaBean>>() {
                        }.getType();
                        dataList = gson.fromJson(jsonObject.getString("data"), type);
                        // The chart is hidden when there are no readings, and also when none is
                        // above 0, as in a list of all zeros.
                        if (dataList.size() == 0) {
                            tv_chart.setVisibility(View.GONE);
                            lineChart.setVisibility(View.GONE);
                        } else {
                            boolean isShow = false;
                            for (CurrentPaBean currentPaBean : dataList) {
                                if (currentPaBean.getMpa() > 0) {
                                    isShow = true;
                                }
                            }
                            if (isShow == false) {
                                tv_chart.setVisibility(View.GONE);
                                lineChart.setVisibility(View.GONE);
                            } else {
                                // A default-constructed bean is put first, so real readings start
                                // at x = 1 and the chart holds n + 1 points.
                                dataList.add(0, new CurrentPaBean());
                                lineChart.setVisibility(View.VISIBLE);
                                setChartsView();
                            }
                        }
                    } else {
                        show_Toast(jsonObject.getString("message"));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tv_chart.setVisibility(View.GONE);
                    lineChart.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called with an empty string every time the screen is destroyed, whether or not anything
        // was uploaded.
        delNoUseImageList("");
    }

    /**
     * 图表的每个点的显示
     */
    private void setChartsView() {
        getAxisXLables();//获取x轴的标注
        getAxisPoints();//获取坐标点
        initLineChart();//初始化
    }

    private void getAxisXLables() {//刷新数据
        mAxisXValues.clear();
        for (int i = 0; i < dataList.size(); i++) {
            // Label i is the createDate of dataList[i], so the placeholder at index 0 carries that
            // bean's createDate.
            mAxisXValues.add(new AxisValue(i).setLabel(dataList.get(i).getCreateDate()));
        }
    }

    private void getAxisPoints() {
        mPointValues.clear();
        // Starting at 1.0 keeps the Y axis at least 0 to 1.5. With readings 0.8 and 1.3, maxValue
        // becomes 1.3.
        maxValue = 1.0f;
        for (int i = 0; i < dataList.size(); i++) {
            mPointValues.add(new PointValue(i, dataList.get(i).getMpa()));
            if (maxValue < dataList.get(i).getMpa()) {
                maxValue = dataList.get(i).getMpa();
            }
        }
    }

    private void initLineChart() {
        List<Line> lines = new ArrayList<Line>();
        //折线的颜色
        Line line = new Line(mPointValues).setColor(Color.parseColor("#32BEFF"));
        //点的形状
        line.setShape(ValueShape.CIRCLE);
        //折线是否平滑
        line.setCubic(false);
        //是否把折线区域填充
        line.setFilled(true);
        //是否显示值
        line.setHasLabels(true);
        // Point labels are formatted with two decimal digits.
        line.setFormatter(new SimpleLineChartValueFormatter(2));
        line.setPointRadius(4);
        line.setHasLines(true); //设置显示线条
        line.setHasPoints(true);//设置显示点
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);
        //坐标轴
        Axis axisX = new Axis();
        //X轴是否是倾斜的
        axisX.setHasTiltedLabels(true);

        //文字的大小
        axisX.setTextSize(12);
        //x轴标签最多字符数
        axisX.setMaxLabelChars(6);
        //设置轴的值
        axisX.setValues(mAxisXValues);
        data.setAxisXBottom(axisX);
        axisX.setHasLines(false); //x 轴分割线
        // Y轴刻度从0到最大值，每0.5一格
        Axis axisY = new Axis();
        axisY.setTextSize(12);
        axisY.setMaxLabelChars(6);
        List<AxisValue> axisValues = new ArrayList<>();
        // Ticks run from 0 in steps of 0.5 while i ≤ maxValue + 0.5. For 1.3 that gives 0.0, 0.5,
        // 1.0 and 1.5, and 2.0 stops the loop. Since 0.5 is exact in binary, the float steps do
        // not drift, and labels read like "1.5".
        for (float i = 0; i <= maxValue + 0.5; i += 0.5) {
            AxisValue axisValue = new AxisValue(i);
            axisValue.setLabel(i + "");
            axisValues.add(axisValue);
        }
        axisY.setValues(axisValues);
        data.setAxisYLeft(axisY);
        axisY.setHasLines(true);  //Y 轴分割线
//设置行为属性，支持缩放、滑动以及平移
        lineChart.setInteractive(true);
        // Only horizontal zoom is allowed, up to 4×, and horizontal scrolling is enabled for a
        // chart inside a scrolling container.
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom(4);
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);

        // The view opens on the last five x positions. With 8 entries, left is 3 and right is 8;
        // with 3 entries it covers 0 to 3. Starting from a copy of the maximum viewport keeps its
        // top and bottom.
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.left = dataList.size() >= 5 ? dataList.size() - 5 : 0;
        v.right = dataList.size();
        lineChart.setCurrentViewport(v);
    }
}
