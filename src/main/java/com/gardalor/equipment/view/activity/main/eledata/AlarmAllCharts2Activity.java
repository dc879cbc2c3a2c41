/*
 * Fetches alarm counts for one device from the server and draws them as a column chart, one column
 * per alarm kind. Intent extras set the device id and sensor type, and the spinner picks day,
 * month or year. The fetch runs on resume, on each spinner pick and on each date pick. Each fetch
 * sends the spinner index and the date label's text, copies the returned counts into the int
 * fields, then rebuilds the chart from them and from the labels in `x`. Sensor type "2" keeps
 * eight labels and reads two extra counts; any other type uses six.
 */
package com.gardalor.equipment.view.activity.main.eledata;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

public class AlarmAllCharts2Activity extends AActivity {
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.chart)
    ColumnChartView chart;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.tv_typeName)
    TextView tv_typeName;
    @BindView(R.id.tv_location)
    TextView tv_location;
    /**
     * Latest counts from the server. They stay 0 until the first successful response and are read
     * only by setChartsView.
     */
    int shortAlarm;//相电流短路
    int underVoltageAlarm;//欠压
    int overVoltageAlarm;//过压
    int lackOfAlarm;//缺相报警
    int faultAlarm;//故障报警
    int overFlowWarning;//过流报警
    int temperature;//温度报警
    int leakElectricAlarm;//漏电流报警
    int type, dateType;
    /**
     * init overwrites these with intent extras, which may be null, so getAlarmData sends "" in
     * place of a null value.
     */
    String id = "", sensorType = "";
    @BindView(R.id.nice_spinner)
    NiceSpinner niceSpinner;
    String location, typeName;

    @Override
    public void init() {
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        tvTitle.setText("告警统计");
        id = getIntent().getStringExtra("baseId");
        sensorType = getIntent().getStringExtra("sensorType");
        typeName = getIntent().getStringExtra("typeName");
        location = getIntent().getStringExtra("location");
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
        // Types other than "2" drop the temperature and leakage labels, leaving six, so the labels
        // match the six columns setChartsView adds for them.
        if (!"2".equals(sensorType))
            x = new String[]{"相电流短路报警", "欠压报警", "过压报警", "过流报警", "缺相报警", "故障报警"};
        // The index order here fixes both the label format and the dateType sent: 日 is 0 (sent as
        // 1), 月 is 1 (sent as 2) and 年 is 2 (sent as 3).
        List<String> dataset = new LinkedList<>(Arrays.asList("日", "月", "年"));
        niceSpinner.attachDataSource(dataset);

        niceSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A pick resets the label to now at the chosen granularity, so picking 月 shows
                // only year and month as yyyy-MM, which is the form actionDate takes for that
                // period.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                switch (i) {
                    case 0:
                        formatter = new SimpleDateFormat("yyyy-MM-dd");
                        break;

                    case 1:
                        formatter = new SimpleDateFormat("yyyy-MM");
                        break;
                    case 2:
                        formatter = new SimpleDateFormat("yyyy");
                        break;
                }
                Date curDate = new Date(System.currentTimeMillis());
                String str = formatter.format(curDate);

                tv_date.setText(str);
                getAlarmData();
            }
        });
        // The first label is the full day, matching the format used while index 0 is selected.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        tv_date.setText(str);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTime();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen comes back to the foreground, so the chart reflects the
        // current spinner and date label.
        getAlarmData();
    }

    /**
     * Builds the request from live UI state rather than from stored fields, so the spinner and
     * tv_date must agree before this is called. Both pick handlers set tv_date first and then call
     * here.
     */
    private void getAlarmData() {
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getAlarmStatistics)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("baseId", id == null ? "" : id)
                .addParams("sensorType", sensorType == null ? "" : sensorType)
                .addParams("dateType", (niceSpinner.getSelectedIndex() + 1) + "")
                .addParams("actionDate", tv_date.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A message containing "401" only shows a toast and keeps the screen open;
                        // any other failure closes the activity.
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

                            String code = jsonObject.getString("code");
                            // The code is compared as a string, so a numeric 200 in the JSON still
                            // matches once getString converts it.
                            if (code.equals("200")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                shortAlarm = data.getInt("shortAlarm");
                                underVoltageAlarm = data.getInt("underVoltageAlarm");
                                overVoltageAlarm = data.getInt("overVoltageAlarm");
                                overFlowWarning = data.getInt("overFlowWarning");
                                lackOfAlarm = data.getInt("lackOfAlarm");
                                // Other types never read these two keys, so their fields keep
                                // earlier values, which go uncharted because setChartsView skips
                                // those columns.
                                if ("2".equals(sensorType)) {
                                    temperature = data.getInt("temperature");
                                    leakElectricAlarm = data.getInt("leakElectricAlarm");
                                }
                                faultAlarm = data.getInt("faultAlarm");
                                // The chart appears and the empty placeholder hides only after
                                // every count has been parsed.
                                chart.setVisibility(View.VISIBLE);
                                v_line.setVisibility(View.VISIBLE);
                                ll_null.setVisibility(View.GONE);
                                setChartsView();
                            } else {
                                show_Toast(jsonObject.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Default of eight labels, in the same order setChartsView adds columns. init replaces it with
     * six for other sensor types.
     */
    public String[] x = {"相电流短路报警", "欠压报警", "过压报警", "过流报警", "缺相报警", "温度报警", "漏电流报警", "故障报警"};

    /**
     * Rebuilds the whole chart from the count fields on each call. Column i sits at x position i,
     * so the labels must follow the column order: short, under-voltage, over-voltage,
     * over-current, phase loss, then temperature and leakage for type "2", then fault.
     */
    private void setChartsView() {
        int numSubcolumns = x.length;


        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;
        // One axis value per label, placed at the index its column will take.
        for (int i = 0; i < numSubcolumns; ++i) {
            axisValues.add(new AxisValue(i).setLabel(x[i]));
        }

        //每根柱子的数据
        values = new ArrayList<>();
        //加入第一个数据
        values.add(new SubcolumnValue(shortAlarm, ChartUtils.COLOR_BLUE));
        // Each column holds a single subcolumn, so it is one plain bar with its count drawn on
        // top.
        Column column = new Column(values);
        column.setHasLabels(true);
        columns.add(column);
        //加入第个2数据
        values = new ArrayList<>();
        values.add(new SubcolumnValue(underVoltageAlarm, ChartUtils.COLOR_VIOLET));
        column = new Column(values);
        column.setHasLabels(true);
        columns.add(column);
        //加入第个3数据
        values = new ArrayList<>();
        values.add(new SubcolumnValue(overVoltageAlarm, ChartUtils.COLOR_GREEN));
        column = new Column(values);
        column.setHasLabels(true);
        columns.add(column);
        //加入第个4数据
        values = new ArrayList<>();
        values.add(new SubcolumnValue(overFlowWarning, ChartUtils.COLOR_ORANGE));
        column = new Column(values);
        column.setHasLabels(true);
        columns.add(column);

        //加入第个5数据
        values = new ArrayList<>();
        values.add(new SubcolumnValue(lackOfAlarm, ChartUtils.COLOR_BLUE));
        column = new Column(values);
        column.setHasLabels(true);
        columns.add(column);
        // Only sensor type "2" adds the temperature and leakage columns, matching the 8 labels in
        // x; every other type swaps x for 6 labels, so columns and labels always line up.
        if ("2".equals(sensorType)) {
            //加入第个6数据
            values = new ArrayList<>();
            values.add(new SubcolumnValue(temperature, ChartUtils.COLOR_GREEN));
            column = new Column(values);
            column.setHasLabels(true);
            columns.add(column);
            //加入第个7数据
            values = new ArrayList<>();
            values.add(new SubcolumnValue(leakElectricAlarm, ChartUtils.COLOR_ORANGE));
            column = new Column(values);
            column.setHasLabels(true);
            columns.add(column);
        }

        //加入第个8数据
        values = new ArrayList<>();
        values.add(new SubcolumnValue(faultAlarm, ChartUtils.COLOR_BLUE));
        column = new Column(values);
        column.setHasLabels(true);
        columns.add(column);

        ColumnChartData data = new ColumnChartData(columns);
        //添加柱状图的底部标签和左侧标签
        data.setAxisXBottom(new Axis(axisValues).setHasLines(false));
        // Caps the left axis labels at two characters, which sets how much width they take.
        data.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(2));
        chart.setColumnChartData(data);
        //启用柱子选中效果
        chart.setValueSelectionEnabled(true);
        //设置当前可见区域：一屏显示4根柱子，顶部留出余量
        Viewport mViewport = new Viewport(0, chart.getMaximumViewport().height()*1.25f, 4, 0);
        // Viewport arguments are left, top, right, bottom. With a data height of 40 the top
        // becomes 50, leaving room for the value labels above the tallest bar. Only x from 0 to 4
        // shows at once, and the remaining columns are reached by scrolling.
        chart.setCurrentViewport(mViewport);
        //移动到原点
        chart.moveTo(0, 0);
        //只允许水平缩放
        chart.setZoomType(ZoomType.HORIZONTAL);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_alarm_all;
    }

    /*
     * @discript 选择日期
     */
    public void selectTime() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String str = sdf.format(date);
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                String monthday = String.format("%d-%02d-%02d", year, month, day);
                // Trims the picked date to the spinner's granularity, so the label and the
                // dateType sent in the next fetch describe the same period; index 0 keeps the full
                // day.
                switch (niceSpinner.getSelectedIndex()) {
                    case 1:
                        monthday = String.format("%d-%02d", year, month);
                        break;
                    case 2:
                        monthday = year + "";
                        break;
                }

                tv_date.setText(monthday);
                getAlarmData();
            }
        }).textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#333333")) //color of cancel button
                .colorConfirm(Color.parseColor("#0E9FDC"))//color of confirm button
                .minYear(2015) //min year in loop
                .maxYear(Calendar.getInstance().get(Calendar.YEAR) + 1) // max year in loop
                .dateChose(sdf.format(date)) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(activity);
    }
}
