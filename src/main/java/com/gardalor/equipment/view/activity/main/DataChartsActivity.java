/*
 * Reads the sensor, labels and alarm limit from the launching intent, then fetches the readings
 * for the chosen period and redraws the chart from them. init and each day, month or year tap set
 * dateType and call getSensorData. A 200 reply replaces dataList, which either shows the empty
 * placeholder or goes through setChartsView (points and x labels via valueOf) and then
 * initLineChart (lines, axes, viewport). Any other code closes the screen, and so does a failed
 * request unless its message contains 401.
 */
package com.gardalor.equipment.view.activity.main;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.AlarmDataBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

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

import org.json.JSONObject;

/**
 * 检测数据曲线: a sensor's readings over a day, month or year (getSensorDataList). "type" 1 draws
 * the temperature of the electrical sensors (types 3 and 5) or the reading of the others, 2 the
 * leakage current. A numeric "alarmValue" is drawn as a flat red line.
 */
public class DataChartsActivity extends AActivity {
    @BindView(R.id.chart)
    LineChartView lineChart;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_mouth)
    TextView tv_mouth;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_typeName)
    TextView tv_typeName;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    /**
     * Sent as "baseId"; a missing extra is sent as an empty string.
     */
    String id = "";
    /**
     * Chooses the reading in valueOf and is also sent with each request.
     */
    String sensorType = "";
    /**
     * Defaults to 1 when the extra is absent; only the value 2 changes what valueOf returns.
     */
    int type;
    /** 1 day, 2 month, 3 year; sent as is */
    int dateType;
    /**
     * Shown in the header; when the extra is missing, its view is hidden instead.
     */
    String typeName;
    String location;
    /** the alarm limit line, when "alarmValue" is a number */
    Float alarmValue;

    /**
     * Records of the last 200 reply, replaced on each one; set to an empty list when the reply
     * holds no data.
     */
    List<AlarmDataBean> dataList = new ArrayList<>();
    /**
     * One point per record, with x the record's index in dataList.
     */
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    /**
     * X-axis labels at the same indices as mPointValues, each the record's happenTime.
     */
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();

    @Override
    public int setlayout() {
        return R.layout.activity_alarm_data;
    }

    @Override
    public void init() {
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        tvTitle.setText(getIntent().getStringExtra("title") + "");
        id = getIntent().getStringExtra("baseId");
        sensorType = getIntent().getStringExtra("sensorType");
        typeName = getIntent().getStringExtra("typeName");
        location = getIntent().getStringExtra("location");
        type = getIntent().getIntExtra("type", 1);
        // A missing or non-numeric value leaves alarmValue null, so no limit line is drawn; " 36.5
        // " trims and parses to 36.5.
        String alarm = getIntent().getStringExtra("alarmValue");
        if (alarm != null) {
            try {
                alarmValue = Float.parseFloat(alarm.trim());
            } catch (NumberFormatException e) {
                alarmValue = null;
            }
        }
        if (typeName != null) {
            tv_typeName.setText(typeName);
        } else {
            tv_typeName.setVisibility(View.GONE);
        }
        if (location != null) {
            tv_location.setText(location);
        } else {
            tv_location.setVisibility(View.GONE);
        }
        // The screen always opens on the day view.
        dateType = 1;
        tv_day.setSelected(true);
        tv_mouth.setSelected(false);
        tv_year.setSelected(false);
        getSensorData();
    }

    @OnClick({R.id.lay_day, R.id.lay_mouth, R.id.lay_year})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_day:
                dateType = 1;
                break;
            case R.id.lay_mouth:
                dateType = 2;
                break;
            case R.id.lay_year:
                dateType = 3;
                break;
        }
        // Selection follows dateType, so exactly one of the three tabs is highlighted.
        tv_day.setSelected(dateType == 1);
        tv_mouth.setSelected(dateType == 2);
        tv_year.setSelected(dateType == 3);
        // Each tap refetches, even when the tapped period is already selected.
        getSensorData();
    }

    private void getSensorData() {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getSensorDataList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("baseId", id == null ? "" : id)
                .addParams("sensorType", sensorType == null ? "" : sensorType)
                .addParams("dateType", "" + dateType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A 401 keeps the screen open with a toast; any other failure shows a
                        // message and closes the screen.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("获取信息失败");
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getSensorDataList", response);
                        try {
                            dismissProgressDialog();
                            JSONObject result = new JSONObject(response);
                            String code = result.getString("code");
                            if (code.equals("200")) {
                                Type type = new TypeToken<List<AlarmDataBean>>() {
                                }.getType();
                                dataList = new Gson().fromJson(result.getString("data"), type);
                                // No records hides the chart and its separator and shows the
                                // placeholder; the chart's old data stays set but is not visible.
                                if (dataList == null || dataList.size() == 0) {
                                    dataList = new ArrayList<>();
                                    lineChart.setVisibility(View.GONE);
                                    v_line.setVisibility(View.GONE);
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    lineChart.setVisibility(View.VISIBLE);
                                    v_line.setVisibility(View.VISIBLE);
                                    ll_null.setVisibility(View.GONE);
                                    setChartsView();
                                }
                            } else {
                                show_Toast(result.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The reading this chart draws from one record.
     */
    float valueOf(AlarmDataBean bean) {
        // Leakage current wins over sensorType: type 2 with sensorType "3" still returns the
        // electricity.
        if (type == 2) {
            return bean.getElectricity();
        }
        // sensorType is compared as text, so only the exact strings "3" and "5" select
        // temperature.
        if ("3".equals(sensorType) || "5".equals(sensorType)) {
            return bean.getTemperature();
        }
        return bean.getValue();
    }

    private void setChartsView() {
        // Both lists are reused across fetches; without clearing, a month fetch would append to
        // the day's points.
        mAxisXValues.clear();
        mPointValues.clear();
        for (int i = 0; i < dataList.size(); i++) {
            // X is the index, not the time, so records are evenly spaced whatever the gaps between
            // their happenTime values.
            mAxisXValues.add(new AxisValue(i).setLabel(dataList.get(i).getHappenTime()));
            mPointValues.add(new PointValue(i, valueOf(dataList.get(i))));
        }
        initLineChart();
    }

    private void initLineChart() {
        List<Line> lines = new ArrayList<Line>();
        Line line = new Line(mPointValues).setColor(Color.parseColor("#2F80ED"));
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);
        line.setFilled(false);
        // Each point shows its value as a label above it.
        line.setHasLabels(true);
        line.setPointRadius(3);
        line.setHasLines(true);
        line.setHasPoints(true);
        lines.add(line);
        if (alarmValue != null) {
            List<PointValue> alarmPoints = new ArrayList<PointValue>();
            alarmPoints.add(new PointValue(0, alarmValue));
            // The limit line spans from index 0 to the last index; Math.max keeps a width of at
            // least 1, so 1 record gives 0 to 1 and 5 records give 0 to 4.
            alarmPoints.add(new PointValue(Math.max(dataList.size() - 1, 1), alarmValue));
            Line alarmLine = new Line(alarmPoints).setColor(Color.parseColor("#E53935"));
            // The limit line is drawn as a bare line, without point markers.
            alarmLine.setHasPoints(false);
            alarmLine.setStrokeWidth(1);
            lines.add(alarmLine);
        }
        LineChartData data = new LineChartData();
        data.setLines(lines);

        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(true);
        axisX.setTextColor(Color.GRAY);
        axisX.setTextSize(12);
        axisX.setMaxLabelChars(6);
        axisX.setValues(mAxisXValues);
        axisX.setHasLines(false);
        data.setAxisXBottom(axisX);

        Axis axisY = new Axis();
        axisY.setTextSize(12);
        axisY.setMaxLabelChars(6);
        axisY.setHasLines(true);
        data.setAxisYLeft(axisY);

        lineChart.setInteractive(true);
        // Zoom is horizontal only, up to four times, and horizontal scroll passes to the
        // container.
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom(4);
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        // The data must be set before the maximum viewport is read below, because that viewport is
        // computed from this data.
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);

        // Shows the last ten records at first; the older ones are reached by scrolling.
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        // With 25 records, left becomes 15, so x 15 to 24 show first; with fewer than 10, the full
        // range stays.
        v.left = dataList.size() < 10 ? v.left : dataList.size() - 10;
        lineChart.setCurrentViewport(v);
    }
}
