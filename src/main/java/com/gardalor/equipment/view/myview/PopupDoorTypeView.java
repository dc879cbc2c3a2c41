/*
 * Popup that edits the door-switch alarm types held in a list of DoorType owned by the caller. On
 * open it checks the box for each type found in the list, and for types 3 and 4 also fills the
 * duration field. Confirm clears that same list object and refills it from the boxes, so the
 * caller sees the result through its own reference; inside NBSensorActivity it then calls
 * saveDoorType.
 */
package com.gardalor.equipment.view.myview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.DoorType;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.main.NBSensorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 门开关类型
 */

public class PopupDoorTypeView extends PopupWindow {
    Activity activity;
    CheckBox cb_type1, cb_type2, cb_type3, cb_type4;
    EditText et_time3, et_time4;
    /**
     * Replaced by the constructor argument, so edits go straight into the caller's list.
     */
    List<DoorType> list = new ArrayList<>();

    public PopupDoorTypeView(Activity context, List<DoorType> list) {
        this.activity = context;
        this.list = list;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_door_type, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.myPopupWindow);
        // Anchored to the activity's decor view, so it needs an activity whose window is created.
        this.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        init(view);

    }

    private void init(View view) {
        cb_type1 = (CheckBox) view.findViewById(R.id.cb_type1);
        cb_type2 = (CheckBox) view.findViewById(R.id.cb_type2);
        cb_type3 = (CheckBox) view.findViewById(R.id.cb_type3);
        cb_type4 = (CheckBox) view.findViewById(R.id.cb_type4);
        et_time3 = (EditText) view.findViewById(R.id.et_time3);
        et_time4 = (EditText) view.findViewById(R.id.et_time4);
        // Types other than 1 to 4 are ignored; if a type appears twice, the later entry's duration
        // is the one shown.
        for (DoorType dt : list) {
            switch (dt.getType()) {
                case 1:
                    cb_type1.setChecked(true);
                    break;
                case 2:
                    cb_type2.setChecked(true);
                    break;
                case 3:
                    cb_type3.setChecked(true);
                    et_time3.setText(dt.getAlarmTime() + "");
                    break;
                case 4:
                    cb_type4.setChecked(true);
                    et_time4.setText(dt.getAlarmTime() + "");
                    break;
            }
        }
        view.findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is cleared before the duration checks, so a confirm rejected for an
                // empty field leaves the caller's list with only the entries added before that
                // check.
                list.clear();
                if (cb_type1.isChecked()) {
                    list.add(new DoorType(1, 0));
                }
                if (cb_type2.isChecked()) {
                    list.add(new DoorType(2, 0));
                }
                if (cb_type3.isChecked()) {
                    // Only an empty field is rejected here; the text is then parsed as an int with
                    // Integer.parseInt.
                    if (et_time3.length() == 0) {
                        Tools.showToast(activity, "请输入未开门时长");
                        return;
                    }
                    // Types 1 and 2 carry duration 0; types 3 and 4 carry the number typed in
                    // their field.
                    list.add(new DoorType(3, Integer.parseInt(et_time3.getText().toString())));
                }
                if (cb_type4.isChecked()) {
                    if (et_time4.length() == 0) {
                        Tools.showToast(activity, "请输入未关门时长");
                        return;
                    }
                    list.add(new DoorType(4, Integer.parseInt(et_time4.getText().toString())));
                }
                // saveDoorType runs only after the list has been fully rebuilt from the boxes.
                if (activity instanceof NBSensorActivity) {
                    ((NBSensorActivity) activity).saveDoorType();
                    dismiss();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.dialog_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
