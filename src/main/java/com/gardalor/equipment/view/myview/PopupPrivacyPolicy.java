/*
 * Shows a full-screen, focusable privacy consent popup over the given activity and turns two
 * bracketed titles in its text into links. The constructor inflates and displays the popup, then
 * init rebuilds the tv_text content as a spannable whose two clickable ranges open AboutActivity
 * with type 2 or type 3. Accepting records consent in MySharedPreference and calls back into
 * StartActivity.init before dismissing, while exiting finishes the activity and kills the process.
 * Every listener uses the stored activity, and the accept path casts it, so the popup must be
 * built on a StartActivity.
 */
package com.gardalor.equipment.view.myview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gardalor.equipment.R;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.activity.StartActivity;
import com.gardalor.equipment.view.activity.mine.AboutActivity;

public class PopupPrivacyPolicy extends PopupWindow {
    Activity activity;
    public PopupPrivacyPolicy( Activity activity){
        super();
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_privacy_policy, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        BitmapDrawable bitmapDrawable = new BitmapDrawable();
        setBackgroundDrawable(bitmapDrawable);
        // Focusable with outside touches disabled, so a tap outside does not close the popup and
        // the two buttons decide what happens next.
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.myPopupWindow);
        View rv = LayoutInflater.from(activity).inflate(R.layout.activity_start, null);
        showAtLocation(rv, Gravity.CENTER, 0, 0);
        init(view);
    }

    private void init( View view) {
        TextView tvText = view.findViewById(R.id.tv_text);
        String text =tvText.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        // The span runs from the first 《 to just past the first 》 because setSpan's end is
        // exclusive, hence the +1. For "read 《A》 and 《B》", index1 is 5 and index2 is 8, covering
        // 《A》. With no 《 at all, indexOf gives -1 and setSpan rejects the range.
        int index1 = text.indexOf("《"); // 第一个书名号的起始位置
        int index2 = text.indexOf("》") + 1;
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(activity,AboutActivity.class);
                intent.putExtra("type",2);
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.blue1));
                ds.setUnderlineText(false);
            }
        }, index1, index2, 0);
        // lastIndexOf picks the final pair, giving 13 to 16 in the same example; with only one
        // pair in the text, both spans cover the same range.
        int index3 = text.lastIndexOf("《"); // 最后一个书名号的起始位置
        int index4 = text.lastIndexOf("》") + 1;
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(activity,AboutActivity.class);
                intent.putExtra("type",3);
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.blue1));
                ds.setUnderlineText(false);
            }
        }, index3, index4, 0);
        // LinkMovementMethod routes taps to the ClickableSpan onClick methods, and the transparent
        // highlight set below hides the pressed-link background.
        tvText.setMovementMethod(LinkMovementMethod.getInstance());
        tvText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        tvText.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before StartActivity.init runs so later starts see the
                // consent; the cast fails if the host is not a StartActivity.
                MySharedPreference.save("confirm_policy", "1", activity);
                ((StartActivity)activity).init();
                dismiss();
            }
        });
        view.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing and then killing the process ends the whole app rather than just this
                // screen.
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }
}
