/*
 * Shows the popup_opinion layout as a full-screen popup. Tapping its rl view closes both the host
 * activity and the popup, so the screen cannot stay open behind it.
 */
package com.gardalor.equipment.view.myview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.gardalor.equipment.R;

/*
意见列表的弹出框
 */
public class PopupOpinion extends PopupWindow {
    Activity activity;
    public PopupOpinion(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_opinion, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        BitmapDrawable drawable = new BitmapDrawable();
        this.setBackgroundDrawable(drawable);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.myPopupWindow);
        View viewP = LayoutInflater.from(activity).inflate(R.layout.fragment_main, null);
        this.showAtLocation(viewP, Gravity.CENTER, 0, 0);
        init(view);
    }

    private void init(View view) {
        view.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity is finished before the popup is dismissed, and that activity
                // is also the window the popup was shown over.
                activity.finish();
                dismiss();
            }
        });
    }
}
