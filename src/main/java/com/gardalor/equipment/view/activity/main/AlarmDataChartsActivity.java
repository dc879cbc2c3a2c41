/*
 * Shows a line chart of alarm counts over time for one base and one alarm type, grouped by day,
 * month or year. init reads the extras, selects the day tab and fetches; each tab click sets
 * dateType, moves the selection and fetches again. On a non-empty response getAlarmData stores the
 * list in dataList with a placeholder entry in front. setChartsView then builds labels, then
 * points (which also sets maxValue), then the chart itself. dataList, mAxisXValues, mPointValues
 * and maxValue are shared by those steps, so initLineChart must run after the other two.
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
import com.gardalor.equipment.bean.AlarmDataBean;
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
 * 报警数据的页面
 */
public class AlarmDataChartsActivity extends AActivity {
    @BindView(R.id.chart)
    LineChartView lineChart;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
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
    String id = "";
    String sensorType = "";
    int type;
    /**
     * Period sent to the server: 1 for day, 2 for month, 3 for year. Only init and onClick set it.
     */
    int dateType;
    String typeName;
    String location;

    /**
     * Replaced on each successful response. After a non-empty response it holds the placeholder at
     * index 0 followed by the server's entries.
     */
    List<AlarmDataBean> dataList = new ArrayList<>();
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();

    /**
     * Largest raw count in dataList, never below 5; it sets the range of the Y axis ticks.
     */
    float maxValue;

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
        // Defaults to 1 when the extra is missing. getAlarmData sends it as action = type + 2, so
        // the default sends action 3.
        type = getIntent().getIntExtra("type", 1);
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
        // Starts on the day tab and fetches at once, so the first chart covers the day period.
        dateType = 1;
        tv_day.setSelected(true);
        tv_mouth.setSelected(false);
        tv_year.setSelected(false);
        getAlarmData();
    }

    /**
     * Each tab sets dateType, marks only its own label as selected and refetches. The three cases
     * differ only in these values.
     */
    @OnClick({R.id.lay_day, R.id.lay_mouth, R.id.lay_year})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_day:
                dateType = 1;
                tv_day.setSelected(true);
                tv_mouth.setSelected(false);
                tv_year.setSelected(false);
                getAlarmData();
                break;
            case R.id.lay_mouth:
                dateType = 2;
                tv_day.setSelected(false);
                tv_mouth.setSelected(true);
                tv_year.setSelected(false);
                getAlarmData();
                break;
            case R.id.lay_year:
                dateType = 3;
                tv_day.setSelected(false);
                tv_mouth.setSelected(false);
                tv_year.setSelected(true);
                getAlarmData();
                break;
        }
    }

    private void getAlarmData() {
        // The progress dialog is dismissed first thing in both callbacks, so it closes whether the
        // request fails or succeeds.
        showProgressDialog();
        String httpUrl = AppHttpConfig.getBreakAlarmCount;
        OkHttpUtils
                .post()
                .url(httpUrl)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("baseId", id == null ? "" : id)
                .addParams("dateType", "" + dateType)
                .addParams("action", "" + (type + 2))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A 401 message keeps the screen open with a toast; any other failure
                        // closes it.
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
                            dismissProgressDialog();
                            JSONObject result = new JSONObject(response);
                            String code = result.getString("code");
                            if (code.equals("200")) {
                                Gson gson = new Gson();
                                // Gson parses the data string as a JSON array of AlarmDataBean,
                                // which replaces the previous list.
                                Type type = new TypeToken<List<AlarmDataBean>>() {
                                }.getType();
                                dataList = gson.fromJson(result.getString("data"), type);
                                // An empty list hides the chart and shows the empty-state layout
                                // instead of drawing anything.
                                if (dataList.size() == 0) {
                                    lineChart.setVisibility(View.GONE);
                                    v_line.setVisibility(View.GONE);
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    //empty first entry so the real data starts at x = 1
                                    dataList.add(0, new AlarmDataBean());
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
     * 构建线条
     */
    private void setChartsView() {
        // The order matters: getAxisPoints sets maxValue, and initLineChart reads it to build the
        // Y ticks.
        getAxisXLables();
        getAxisPoints();
        initLineChart();
    }

    private void getAxisXLables() {
        // Cleared first so repeated fetches do not add to earlier labels. Axis value i is labelled
        // with entry i's actionDate, including the placeholder at index 0.
        mAxisXValues.clear();
        for (int i = 0; i < dataList.size(); i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(dataList.get(i).getActionDate()));
        }
    }

    private void getAxisPoints() {
        mPointValues.clear();
        // maxValue restarts at 5 on every build, so the Y axis always spans at least 0 to 5.
        maxValue = 5;
        for (int i = 0; i < dataList.size(); i++) {
            // Point i plots entry i's count plus 0.1, so a count of 3 plots at 3.1. maxValue is
            // compared against the raw count.
            mPointValues.add(new PointValue(i, dataList.get(i).getNum() + 0.1f));
            maxValue = maxValue >= dataList.get(i).getNum() ? maxValue : dataList.get(i).getNum();
        }
    }

    private void initLineChart() {
        List<Line> lines = new ArrayList<Line>();
        Line line = new Line(mPointValues).setColor(Color.parseColor("#f7bfaf"));  //折线的颜色
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形 （有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setFilled(true);//是否填充曲线的面积
        line.setHasLabels(true);//曲线的数据坐标是否加上备注
        line.setPointRadius(4);
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示（每个数据点都是个大的圆点）
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(true);  //X轴下面坐标轴字体是斜的显示还是直着的显示(true：斜的,false：直的)
        axisX.setTextColor(Color.GRAY);  //设置字体颜色
        axisX.setTextSize(12);//设置字体大小
        axisX.setMaxLabelChars(6); //坐标标签最多字符数
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(false); //x 轴分割线

        // Y轴刻度从0到最大值，按最大值的五分之一递增
        Axis axisY = new Axis();  //Y轴
        axisY.setTextSize(12);
        axisY.setMaxLabelChars(6);
        List<AxisValue> values = new ArrayList<>();
        // Ticks run from 0 up to maxValue rounded down to a multiple of 5, stepping by a fifth of
        // maxValue. The int loop variable truncates each step: maxValue 23 gives a bound of 20, a
        // step of 4.6, and ticks 0, 4, 8, 12, 16, 20.
        for (int i = 0; i <= maxValue - maxValue % 5; i += maxValue / 5) {
            AxisValue value = new AxisValue(i);
            value.setLabel(i + "");
            values.add(value);
        }
        axisY.setValues(values);
        data.setAxisYLeft(axisY);
        axisY.setHasLines(true);
        //设置行为属性，支持缩放、滑动以及平移
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        // Horizontal zoom is limited to 4x, and the container scrolls horizontally so the chart
        // can be panned inside it.
        lineChart.setMaxZoom(4);//最大放大比例
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);

        // Opens on the last five x positions. With 12 entries, left is 7 and right is 12; with
        // fewer than 5 entries the window starts at 0. dataList.size() counts the placeholder too.
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.left = dataList.size() < 5 ? 0 : dataList.size() - 5;
        v.right = dataList.size();
        lineChart.setCurrentViewport(v);
    }
}
