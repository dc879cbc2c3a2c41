/*
 * Shows a column chart of four alarm counts for one base, fetched from the server for a chosen
 * day, month or year. init reads the intent extras, fills the header, sets up the period spinner
 * and puts today's date in tv_date. onResume, a spinner pick and a date pick each call
 * getAlarmData. getAlarmData posts the base id, the period type and tv_date's text, stores the
 * four counts in fields on success, and setChartsView rebuilds the chart from those fields.
 * tv_date's text carries the selected date from the pickers to the request, so its format must
 * match the spinner's period.
 */
package com.gardalor.equipment.view.activity.main;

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
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

/**
 * 集合报警的页面
 */
public class AlarmAllChartsActivity extends AActivity {

    /**
     * Axis labels for the four columns. setChartsView pairs them by position with temAlarmNum,
     * eleAlarmNum, shortAlarmNum and breakAlarmNum, so reordering this array without reordering
     * those columns mislabels the bars.
     */
    public static final String[] x = {"温度告警", "电流告警", "短路告警", "断路告警"};

    @BindView(R.id.chart)
    ColumnChartView chart;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.nice_spinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.tv_date)
    TextView tv_date;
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
    String typeName;
    String location;
    /**
     * Last counts received from the server. They are zero before the first successful response and
     * keep their previous values when a later request fails.
     */
    int temAlarmNum;
    int eleAlarmNum;
    int shortAlarmNum;
    int breakAlarmNum;

    @Override
    public int setlayout() {
        return R.layout.activity_alarm_all;
    }

    @Override
    public void init() {

        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        tvTitle.setText(getIntent().getStringExtra("title") + "");
        // baseId may be absent; getAlarmData sends an empty string in that case.
        id = getIntent().getStringExtra("baseId");
        sensorType = getIntent().getStringExtra("sensorType");
        typeName = getIntent().getStringExtra("typeName");
        location = getIntent().getStringExtra("location");
        // A missing extra hides the label instead of showing empty text; the same rule applies to
        // location below.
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

        // Spinner index 0, 1 and 2 becomes dateType 1, 2 and 3 in getAlarmData, so the order of
        // these entries decides what period the server is asked for.
        List<String> dataset = new LinkedList<>(Arrays.asList("日", "月", "年"));
        niceSpinner.attachDataSource(dataset);
        niceSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Changing the period resets the date to today in that period's format. For
                // example, index 1 gives a yyyy-MM string and drops the day, so actionDate always
                // has the shape the chosen period expects.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                if (position == 1) {
                    formatter = new SimpleDateFormat("yyyy-MM");
                } else if (position == 2) {
                    formatter = new SimpleDateFormat("yyyy");
                }
                Date curDate = new Date(System.currentTimeMillis());
                tv_date.setText(formatter.format(curDate));
                getAlarmData();
            }
        });
        // Fills tv_date before any request, because getAlarmData reads actionDate from it and the
        // spinner starts on the day entry.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        tv_date.setText(formatter.format(curDate));
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen returns to the foreground, using the current spinner
        // period and date.
        getAlarmData();
    }

    private void getAlarmData() {
        // Posts baseId, dateType (spinner index plus one, so 1 is day, 2 is month, 3 is year) and
        // actionDate (tv_date's text as shown), with the Authorization header from
        // Tools.getAuthor. No progress dialog is shown for this request.
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getAllAlarmCount)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("baseId", id == null ? "" : id)
                .addParams("dateType", "" + (niceSpinner.getSelectedIndex() + 1))
                .addParams("actionDate", tv_date.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // If the message contains 401, only a toast is shown and the screen stays
                        // open. Any other failure shows a toast and closes the activity.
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
                            JSONObject result = new JSONObject(response);
                            String code = result.getString("code");
                            // Any code other than "200" shows the server's message and finishes. A
                            // parse error or a missing count field is only printed, which leaves
                            // the chart as it was.
                            if (code.equals("200")) {
                                JSONObject data = result.getJSONObject("data");
                                temAlarmNum = data.getInt("temAlarmNum");
                                eleAlarmNum = data.getInt("eleAlarmNum");
                                shortAlarmNum = data.getInt("shortAlarmNum");
                                breakAlarmNum = data.getInt("breakAlarmNum");
                                // On success the chart is shown and the empty-state layout is
                                // hidden, even when all four counts are zero.
                                chart.setVisibility(View.VISIBLE);
                                v_line.setVisibility(View.VISIBLE);
                                ll_null.setVisibility(View.GONE);
                                setChartsView();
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
     * 构建柱状图
     */
    private void setChartsView() {
        // Builds one column per label, each with a single coloured subcolumn. The column at index
        // i sits above axis value i, which carries label x[i].
        int numSubcolumns = x.length;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<Column> columns = new ArrayList<Column>();
        for (int i = 0; i < numSubcolumns; ++i) {
            axisValues.add(new AxisValue(i).setLabel(x[i]));
        }
        List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
        values.add(new SubcolumnValue(temAlarmNum, ChartUtils.COLOR_BLUE));
        columns.add(new Column(values).setHasLabels(true));
        values = new ArrayList<SubcolumnValue>();
        values.add(new SubcolumnValue(eleAlarmNum, ChartUtils.COLOR_VIOLET));
        columns.add(new Column(values).setHasLabels(true));
        values = new ArrayList<SubcolumnValue>();
        values.add(new SubcolumnValue(shortAlarmNum, ChartUtils.COLOR_GREEN));
        columns.add(new Column(values).setHasLabels(true));
        values = new ArrayList<SubcolumnValue>();
        values.add(new SubcolumnValue(breakAlarmNum, ChartUtils.COLOR_ORANGE));
        columns.add(new Column(values).setHasLabels(true));
        ColumnChartData data = new ColumnChartData(columns);
        data.setAxisXBottom(new Axis(axisValues).setHasLines(false));
        // Y axis labels are limited to two characters wide, and the Y axis keeps its grid lines
        // while the X axis has none.
        data.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(2));
        chart.setColumnChartData(data);
        chart.setValueSelectionEnabled(true);
        // Zoom is limited to the horizontal direction, and tapping a column keeps it selected.
        chart.setZoomType(ZoomType.HORIZONTAL);
    }

    /**
     * Opens a date picker preset to today and limited to years from 2015 through next year. When
     * the user confirms, it formats the picked date to match the spinner's period and refetches.
     */
    public void selectTime() {
        Date curDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String date = formatter.format(curDate);
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // The day period keeps year-month-day, the month period keeps year-month, and the
                // year period keeps only the year. For example, year Y, month 3, day 7 gives
                // Y-03-07, Y-03 or Y.
                String datestr = String.format("%d-%02d-%02d", year, month, day);
                int position = niceSpinner.getSelectedIndex();
                if (position == 1) {
                    datestr = String.format("%d-%02d", year, month);
                } else if (position == 2) {
                    datestr = year + "";
                }
                tv_date.setText(datestr);
                getAlarmData();
            }
        }).textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#333333")) //color of cancel button
                .colorConfirm(Color.parseColor("#0E9FDC"))//color of confirm button
                .minYear(2015) //min year in loop
                .maxYear((Calendar.getInstance().get(Calendar.YEAR)) + 1)//max year in loop
                .dateChose(date) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(activity);
    }
}
