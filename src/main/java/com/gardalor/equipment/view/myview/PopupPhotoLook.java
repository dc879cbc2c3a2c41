/*
 * Popup menu for a list of image paths with three actions: take a photo, preview the images, or
 * cancel. Taking a photo calls Tools.openCamera with code 4 and passes its result to setTmpImage1
 * on the host, but only when the host is NBSensorActivity or FeInfoStateActivity. Previewing opens
 * PhotoPreview on the list from the first image with deletion hidden. Every action, and a tap on
 * the rl view, dismisses the popup.
 */
package com.gardalor.equipment.view.myview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.activity.main.FeInfoStateActivity;
import com.gardalor.equipment.view.activity.main.NBSensorActivity;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPreview;

public class PopupPhotoLook extends PopupWindow{
    Activity activity;
    ArrayList<String> imgList;
    /**
     * The host must be an AActivity because its setlayout supplies the layout inflated as the
     * anchor view.
     */
    public PopupPhotoLook(AActivity context, ArrayList<String> imgList) {
        this.activity = context;
        this.imgList = imgList;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_photo1, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.myPopupWindow);
        this.showAtLocation(LayoutInflater.from(context).inflate(context.setlayout(), null), Gravity.CENTER, 0, 0);
        init(view);
    }

    private void init(View view) {
        view.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView BTN_camera = (TextView) view.findViewById(R.id.BTN_camera);
        TextView BTN_look = (TextView) view.findViewById(R.id.BTN_look);
        TextView BTN_cancel = (TextView) view.findViewById(R.id.BTN_cancel);
        // With no images the preview button is hidden, leaving only camera and cancel.
        if (imgList.size() == 0) {
            BTN_look.setVisibility(View.GONE);
        }
        BTN_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For any other host the camera branch does nothing except dismiss.
                if (activity instanceof NBSensorActivity) {
                    ((NBSensorActivity) activity).setTmpImage1(Tools.openCamera(activity, 4));
                }else if (activity instanceof FeInfoStateActivity) {
                    ((FeInfoStateActivity) activity).setTmpImage1(Tools.openCamera(activity, 4));
                }
                dismiss();
            }
        });
        BTN_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts at index 0 with the delete button off, so the preview cannot change
                // imgList.
                PhotoPreview.builder()
                        .setPhotos(imgList)
                        .setCurrentItem(0)
                        .setShowDeleteButton(false)
                        .start(activity);
                dismiss();
            }
        });
        BTN_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
