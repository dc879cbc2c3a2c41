package com.gardalor.equipment.commom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alvatix.myviewlib.dialoglib.MyDialogOnClick;

/**
 * A title, a message and two buttons; "确定" calls sureOnClick and "取消" calls cancleOnClick with
 * the pressed button, then the dialog closes.
 */
public class MyDialog extends AlertDialog {

    /**
     * @param theme a dialog theme resource, or a value below 1 (callers pass -1) for the default
     */
    public MyDialog(Context context, int theme, String title, String message, final MyDialogOnClick onClick) {
        // A theme of 0 makes AlertDialog use the context's default dialog theme, so -1 and other
        // non-positive values fall back to it.
        super(context, theme > 0 ? theme : 0);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null listener is allowed; the button then just closes the dialog.
                if (onClick != null) {
                    // The Button is looked up at click time, when the dialog is showing and the
                    // button exists.
                    onClick.sureOnClick(getButton(BUTTON_POSITIVE));
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onClick != null) {
                    onClick.cancleOnClick(getButton(BUTTON_NEGATIVE));
                }
            }
        });
    }
}
