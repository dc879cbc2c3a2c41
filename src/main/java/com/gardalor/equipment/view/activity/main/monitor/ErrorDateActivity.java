/*
 * Shows a calendar for choosing one day and fetches that day's alarm list for the camera named by
 * the "cameracode" extra. setCalendarView limits which days can be picked by swapping day
 * decorators each time the shown month changes. Picking a day either calls getErrorList or, when
 * Tools.havePerssion fails, offers to open the app's system settings. getErrorList runs
 * GetAlarmList, whose callbacks only post message codes 17 to 20 to handler; handler shows or
 * hides the progress dialog, shows toasts, or opens ErrorListActivity with the response. The back
 * key and the left title icon both return to MonitorText, passing on the same extras.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.commom.MyDialog;
import com.alvatix.myviewlib.dialoglib.MyDialogOnClick;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.videosdk.action.GetAlarmList;
import com.gardalor.equipment.videosdk.progress.SurfingProgress;
import com.gardalor.equipment.view.activity.AActivity;
import com.mimerio.soap.bean.GetAlarmListReq;
import com.mimerio.soap.bean.GetAlarmListResp;

import java.util.Calendar;

public class ErrorDateActivity extends AActivity {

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
    @BindView(R.id.activity_error_date)
    LinearLayout activityErrorDate;
    @BindView(R.id.calendarView)
    MaterialCalendarView widget;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Selected day as year-month-day with a trailing space and no zero padding; set on selection,
     * then used by getErrorList and passed to ErrorListActivity.
     */
    String time = "";
    GetAlarmList getAlarmList;
    /**
     * Last alarm response, read by handler when it opens the list screen.
     */
    GetAlarmListResp getAlarmListResp;
    /**
     * Request code for the settings screen, matched again in onActivityResult.
     */
    int P_Setting = 256;
    /**
     * Page number sent with every query; nothing in this class changes it from 1.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_error_date;
    }


    private void setCalendarView() {
        getAlarmListResp = new GetAlarmListResp();
        // The calendar opens on today, so the first decorator is the current-month one that
        // disables days after today's day of the month.
        widget.addDecorator(new EnableOneToTenDecorator());
        widget.setSelectionColor(R.color.blue2);
        widget.setTileHeightDp(30);
        widget.setTileWidth(-1);
        Calendar instance1 = Calendar.getInstance();
        // Calendar months count from 0, so 1 here is the second month of the year; set also keeps
        // the current time of day.
        instance1.set(1990, 1, 1);
        Calendar instance2 = Calendar.getInstance();
        // Month 12 is one past the last month index, so the lenient Calendar carries it into the
        // first month of the next year.
        instance2.set(2200, 12, 31);
        widget.state().edit()
                .setMinimumDate(instance1.getTime())
                .setMaximumDate(instance2.getTime())
                .commit();
        // Captured once when the view is set up; every month change is compared against this
        // moment, not against the time of the change.
        final Calendar calendar = Calendar.getInstance();
        widget.setSelectedDate(calendar.getTime());
        widget.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // Clearing first keeps exactly one decorator active, so a rule from the previously
                // shown month cannot linger.
                ErrorDateActivity.this.widget.removeDecorators();
                // compare year and month together so months of other years are ordered correctly
                int shownMonth = date.getYear() * 12 + date.getMonth();
                // For example, year 2023 month 11 gives 24287 and year 2024 month 0 gives 24288,
                // so the first month counts as earlier even though its month number is larger.
                int currentMonth = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
                if (shownMonth > currentMonth) {
                    // Months after the current one have every day disabled.
                    ErrorDateActivity.this.widget.addDecorator(new EnableOneToTentrue());
                } else if (shownMonth == currentMonth) {
                    // In the current month only days after today are disabled.
                    ErrorDateActivity.this.widget.addDecorator(new EnableOneToTenDecorator());
                } else if (shownMonth < currentMonth) {
                    // Earlier months get the decorator that matches no day, so every day stays
                    // selectable.
                    ErrorDateActivity.this.widget.addDecorator(new EnableOneToTenfalse());
                }
                // Makes the widget re-apply decorators to the days already on screen after the
                // swap.
                ErrorDateActivity.this.widget.invalidateDecorators();
            }
        });
        widget.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                Calendar calendar1 = date.getCalendar();
                // The month gets +1 because Calendar months count from 0. The trailing space lets
                // getErrorList append a clock time directly.
                time = calendar1.get(Calendar.YEAR) + "-" +
                        (calendar1.get(Calendar.MONTH) + 1) + "-" +
                        calendar1.get(Calendar.DAY_OF_MONTH) + " ";
                // The alarm query runs only with permission; otherwise a dialog explains why and
                // offers the settings page.
                if (Tools.havePerssion(activity)) {
                    getErrorList(time);
                } else {
                    MyDialog myDialog = new MyDialog(activity, -1, "提示", "因您已拒绝该权限，若要使用该功能，请先允许读取本级识别码权限", new MyDialogOnClick() {
                        @Override
                        public void sureOnClick(View v) {
                            // Opens this app's details page in the system settings; the return is
                            // handled in onActivityResult under P_Setting.
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                            intent.setData(uri);
                            activity.startActivityForResult(intent, P_Setting);
                        }

                        @Override
                        public void cancleOnClick(View v) {

                        }
                    });
                    myDialog.show();
                }
            }
        });
    }


    // Disables every day (used for months after the current one)
    private static class EnableOneToTentrue implements DayViewDecorator {

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return true;
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(true);
        }
    }

    // Disables no day (used for months before the current one)
    private static class EnableOneToTenfalse implements DayViewDecorator {

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return false;
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(true);
        }
    }

    /**
     * Custom decorator
     * 日历限制后面
     */
    private static class EnableOneToTenDecorator implements DayViewDecorator {

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Only the day of the month is compared, never the month or year, which is why this
            // decorator is used only while the current month is shown. If today is the 15th, days
            // 16 to 31 are disabled.
            Calendar today = Calendar.getInstance();
            return day.getDay() > today.get(Calendar.DAY_OF_MONTH);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(true);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After coming back from settings with permission granted, MainActivity is started; this
        // activity is not finished.
        if (requestCode == P_Setting) {
            if (Tools.havePerssion(activity)) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
        }

    }


    /**
     * 获取告警信息
     *
     * @param time
     */
    public void getErrorList(String time) {
        // A fresh GetAlarmList is created for each query. It asks for the first page with 10
        // entries per page.
        getAlarmList = new GetAlarmList(this);
        GetAlarmListReq getAlarmListReq = new GetAlarmListReq();
        getAlarmListReq.mpId = getIntent().getStringExtra("cameracode");
        getAlarmListReq.pageNum = page;
        getAlarmListReq.pageCount = 10;
        // With time ending in a space, the range covers the whole chosen day from "00:00" to
        // "23:59".
        getAlarmListReq.startTime = time + "00:00";
        getAlarmListReq.endTime = time + "23:59";
        getAlarmList.start(getAlarmListReq, new SurfingProgress() {
            @Override
            public void createProgress() {
                // The callbacks do no UI work themselves; each one posts a code that handler acts
                // on.
                handler.sendEmptyMessage(18);
            }

            @Override
            public void errorProgress(int errCode, String errString) {
                Message msg = Message.obtain();
                msg.what = 17;
                msg.obj = errString;
                handler.sendMessage(msg);
            }

            // This two-argument variant is left empty, so only the one-argument finishProgress
            // below drives the result.
            @Override
            public void finishProgress(Object mRespObj, int total) {

            }

            @Override
            public void finishProgress(Object mRespObj) {
                getAlarmListResp = (GetAlarmListResp) mRespObj;
                // Only a null alarmList counts as "no alarms"; a non-null empty list still opens
                // the list screen.
                if (getAlarmListResp.alarmList == null) {
                    handler.sendEmptyMessage(20);
                } else {
                    handler.sendEmptyMessage(19);
                }
            }
        });
    }


    /**
     * Message codes: 17 hides progress and toasts the error text in obj, 18 shows progress, 19
     * hides progress and opens ErrorListActivity, 20 hides progress and reports no alarms for the
     * day. Other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                dismissProgressDialog();
                show_Toast(msg.obj.toString());
            } else if (msg.what == 18) {
                showProgressDialog();
            } else if (msg.what == 19) {
                dismissProgressDialog();
                getAlarmList = new GetAlarmList(activity);
                Intent intent = new Intent(ErrorDateActivity.this, ErrorListActivity.class);
                intent.putExtra("cameracode", getIntent().getStringExtra("cameracode"));
                intent.putExtra("time", time);
                // The whole response is handed to the list screen, together with the chosen camera
                // code and day.
                intent.putExtra("data", getAlarmListResp);
                startActivity(intent);
            } else if (msg.what == 20) {
                dismissProgressDialog();
                show_Toast("当前日期无告警信息");
            }
        }
    };

    @Override
    public void init() {
        setViewTitleC();
        // The camera name comes from the "title" extra, which is passed back unchanged when
        // leaving.
        tvName.setText(getIntent().getStringExtra("title"));
        tvTitle.setText("告警查询");
        viewLine.setVisibility(View.GONE);
        llTitle.setBackgroundResource(R.color.blue2);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // Instead of just finishing, the left icon starts MonitorText again with the extras this
        // screen received, isRecord set to false and the stored equipment id. Unlike the back key,
        // it does not dismiss the progress dialog first.
        ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ErrorDateActivity.this, MonitorText.class);
                intent.putExtra("cameraid", getIntent().getStringExtra("cameraid"));
                intent.putExtra("cameracode", getIntent().getStringExtra("cameracode"));
                intent.putExtra("equipmentId", Tools.getequipmentId(getApplicationContext()));
                intent.putExtra("isRecord", false);
                intent.putExtra("loginStatus", getIntent().getStringExtra("loginStatus"));
                intent.putExtra("startime", getIntent().getStringExtra("startime"));
                intent.putExtra("endtime", getIntent().getStringExtra("endtime"));
                intent.putExtra("isbf", getIntent().getStringExtra("isbf"));
                intent.putExtra("title", getIntent().getStringExtra("title"));
                startActivity(intent);
                finish();
            }
        });
        ivL.setImageResource(R.mipmap.dingbu_jiantou_bai);
        // Called last, after the title bar is set up.
        setCalendarView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Any open progress dialog is closed before leaving so it does not outlive the
            // activity.
            dismissProgressDialog();
            Intent intent = new Intent(this, MonitorText.class);
            intent.putExtra("cameraid", getIntent().getStringExtra("cameraid"));
            intent.putExtra("cameracode", getIntent().getStringExtra("cameracode"));
            intent.putExtra("loginStatus", getIntent().getStringExtra("loginStatus"));
            intent.putExtra("equipmentId", Tools.getequipmentId(getApplicationContext()));
            intent.putExtra("isRecord", false);
            intent.putExtra("startime", getIntent().getStringExtra("startime"));
            intent.putExtra("endtime", getIntent().getStringExtra("endtime"));
            intent.putExtra("isbf", getIntent().getStringExtra("isbf"));
            intent.putExtra("title", getIntent().getStringExtra("title"));
            startActivity(intent);
            finish();
            // Returning true stops the default back handling, which would otherwise finish the
            // activity a second time.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
