// Stand-in for the pickerview library's DatePickerPopWin (an outside library), written for this
// app: a full-screen PopupWindow with year / month / day LoopViews at the bottom and cancel /
// confirm buttons, laid out in code. Confirm reports the month as 1-12 and the date as
// "yyyy-MM-dd". Only the members the app calls.
package com.bruce.pickerview.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bruce.pickerview.LoopScrollListener;
import com.bruce.pickerview.LoopView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DatePickerPopWin extends PopupWindow implements View.OnClickListener {

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textConfirm = "OK";
        private String textCancel = "Cancel";
        private int btnTextSize = 16;
        private int viewTextSize = 25;
        private int colorCancel = Color.parseColor("#999999");
        private int colorConfirm = Color.parseColor("#303F9F");
        private int minYear = 1900;
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        private String dateChose;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String text) {
            this.textConfirm = text;
            return this;
        }

        public Builder textCancel(String text) {
            this.textCancel = text;
            return this;
        }

        public Builder btnTextSize(int size) {
            this.btnTextSize = size;
            return this;
        }

        public Builder viewTextSize(int size) {
            this.viewTextSize = size;
            return this;
        }

        public Builder colorCancel(int color) {
            this.colorCancel = color;
            return this;
        }

        public Builder colorConfirm(int color) {
            this.colorConfirm = color;
            return this;
        }

        public Builder minYear(int year) {
            this.minYear = year;
            return this;
        }

        public Builder maxYear(int year) {
            this.maxYear = year;
            return this;
        }

        /** Initial date; only the leading "yyyy-MM-dd" is read, anything after it is ignored. */
        public Builder dateChose(String date) {
            this.dateChose = date;
            return this;
        }

        public DatePickerPopWin build() {
            if (minYear > maxYear) {
                throw new IllegalArgumentException("minYear " + minYear + " > maxYear " + maxYear);
            }
            return new DatePickerPopWin(this);
        }
    }

    private final OnDatePickedListener listener;
    private final int minYear;
    private final LoopView yearView;
    private final LoopView monthView;
    private final LoopView dayView;
    private final TextView cancelButton;
    private final TextView confirmButton;
    private int yearPos;
    private int monthPos;
    private int dayPos;

    private DatePickerPopWin(Builder b) {
        super(b.context);
        Context context = b.context;
        listener = b.listener;
        minYear = b.minYear;

        Calendar chosen = Calendar.getInstance();
        if (b.dateChose != null) {
            try {
                chosen.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(b.dateChose));
            } catch (ParseException e) {
                chosen = Calendar.getInstance();
            }
        }
        yearPos = Math.max(0, Math.min(b.maxYear - b.minYear, chosen.get(Calendar.YEAR) - b.minYear));
        monthPos = chosen.get(Calendar.MONTH);
        dayPos = chosen.get(Calendar.DAY_OF_MONTH) - 1;

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x66000000);
        root.setOnClickListener(this);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = button(context, b.textCancel, b.colorCancel, b.btnTextSize);
        confirmButton = button(context, b.textConfirm, b.colorConfirm, b.btnTextSize);
        bar.addView(cancelButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirmButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E0E0E0"));
        panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(context, 8);
        wheels.setPadding(pad, pad, pad, pad);
        yearView = new LoopView(context);
        monthView = new LoopView(context);
        dayView = new LoopView(context);
        LoopView[] all = {yearView, monthView, dayView};
        for (LoopView v : all) {
            v.setTextSize(b.viewTextSize);
            wheels.addView(v, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        panel.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        List<String> years = new ArrayList<String>();
        for (int y = b.minYear; y <= b.maxYear; y++) {
            years.add(String.valueOf(y));
        }
        yearView.setCanLoop(false);
        yearView.setDataList(years);
        yearView.setInitPosition(yearPos);
        monthView.setDataList(numbers(12));
        monthView.setInitPosition(monthPos);
        refreshDays();

        yearView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                yearPos = item;
                refreshDays();
            }
        });
        monthView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                monthPos = item;
                refreshDays();
            }
        });
        dayView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                dayPos = item;
            }
        });
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showPopWin(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The panel appears at once in this stub, whereas the library's DatePickerPopWin slides
        // the picker container up from the bottom with a translate animation when shown, and
        // slides it back down when dismissed; here confirm, cancel and an outside tap all simply
        // call dismiss().
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            int year = minYear + yearPos;
            int month = monthPos + 1;
            int day = dayPos + 1;
            dismiss();
            if (listener != null) {
                listener.onDatePickCompleted(year, month, day,
                        String.format(Locale.US, "%d-%02d-%02d", year, month, day));
            }
        } else {
            dismiss();
        }
    }

    private void refreshDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(minYear + yearPos, monthPos, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (dayPos >= max) {
            dayPos = max - 1;
        }
        dayView.setDataList(numbers(max));
        dayView.setInitPosition(dayPos);
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<String>();
        for (int i = 1; i <= count; i++) {
            list.add(String.format(Locale.US, "%02d", i));
        }
        return list;
    }

    private static TextView button(Context context, String text, int color, int sizeSp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int h = dp(context, 16);
        int v = dp(context, 12);
        tv.setPadding(h, v, h, v);
        return tv;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
