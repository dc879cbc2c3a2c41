/*
 * Offers a camera option, a second option that launches RecodeActivity, and a cancel option in a
 * full-screen popup. The two launching buttons start their work through the host activity with
 * distinct request codes, RECORD_RESULT (1) and PHOTO_PICKER_RESULT (4), so the activity's result
 * handling can tell them apart. Unlike the sibling popups, it sets outside touches on and does not
 * make itself focusable. Cancel and a tap on rl both just dismiss.
 */
package com.gardalor.equipment.view.myview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.utils.Tools;

public class PopupUploadMedia extends PopupWindow {
    /**
     * Request codes returned to the host activity's result handling; they must stay distinct from
     * each other and from any other codes that activity uses.
     */
    public static final int RECORD_RESULT = 1;
    public static final int PHOTO_PICKER_RESULT = 4;
    Activity activity;
    public PopupUploadMedia(Activity activity){
        super();
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_photo2, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        BitmapDrawable bitmapDrawable = new BitmapDrawable();
        setBackgroundDrawable(bitmapDrawable);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.myPopupWindow);
        View rv = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        showAtLocation(rv, Gravity.CENTER, 0, 0);

        init(view);
    }

    private void init(View view) {
        TextView btnCamera = view.findViewById(R.id.BTN_camera);
        TextView btnPhoto = view.findViewById(R.id.BTN_photo);
        TextView btnCancel = view.findViewById(R.id.BTN_cancel);
        RelativeLayout rl = view.findViewById(R.id.rl);

        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path from Tools.openCamera reaches the activity at once, before any camera
                // result, so the activity has to keep it until the result for request code 4
                // arrives.
                String path = Tools.openCamera(activity,PHOTO_PICKER_RESULT);
                if (activity instanceof PopupUploadImgCallback) {
                    ((PopupUploadImgCallback) activity).setUploadImgPath(path);
                }
                dismiss();
            }
        });

        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RecodeActivity.class);
                activity.startActivityForResult(intent,RECORD_RESULT);
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Implemented by the host activity to receive the camera path; the popup checks with
     * instanceof, so other activities never get it.
     */
    public interface PopupUploadImgCallback{
        void setUploadImgPath(String path);
    }
}
