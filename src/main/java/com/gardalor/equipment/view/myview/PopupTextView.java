/*
 * Prompts for one line of text in a full-screen popup and hands it to the activity. Confirming
 * with an empty field shows a toast and keeps the popup open. Otherwise the text goes to
 * IPopupText.setText when the activity implements that interface, and the popup closes either way;
 * dialog_no only dismisses.
 */
package com.gardalor.equipment.view.myview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.gardalor.equipment.R;
import com.gardalor.equipment.utils.Tools;

public class PopupTextView extends PopupWindow {
    EditText et_phone;
    Activity activity;
    public PopupTextView(Activity activity ){
        super();
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_text, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        BitmapDrawable bitmapDrawable = new BitmapDrawable();
        setBackgroundDrawable(bitmapDrawable);
        setFocusable(true);
        // A tap outside does not close the popup, so it ends through its buttons.
        setOutsideTouchable(false);
        setAnimationStyle(R.style.myPopupWindow);
        View rv = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        showAtLocation(rv, Gravity.CENTER,0,0);
        init(view);
    }

    private void init( View view) {
        et_phone = view.findViewById(R.id.et_phone);
        view.findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // length() counts raw characters, so input made only of spaces passes this check.
                if (et_phone.length() == 0 ){
                    Tools.showToast(activity,"请输入登录密码");
                    return;
                }
                // An activity that does not implement IPopupText receives nothing, yet the popup
                // still dismisses.
                if (activity instanceof IPopupText){
                    ((IPopupText)activity).setText(et_phone.getText().toString());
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
