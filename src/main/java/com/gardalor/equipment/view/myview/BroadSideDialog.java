/*
 * Builds a side panel that slides in from the left edge, whose only wired control is a logout
 * button. Confirming the logout overwrites the stored session and device entries, resets the
 * notification settings to fixed values, returns to MainActivity and closes the panel. All setup
 * happens in the constructor, so the panel is ready to show as soon as it is created. The activity
 * passed in is reused for the confirmation alert, the preference writes and the navigation.
 */
package com.gardalor.equipment.view.myview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.utils.MySharedPreference;

public class BroadSideDialog extends Dialog{
    /**
     * Refers to the same object as this; it is kept as a field so the anonymous listeners below
     * can cancel the panel by a plain name.
     */
    BroadSideDialog currentDialog = this;
    RelativeLayout btnExit;
    public BroadSideDialog(final Activity currentActivity) {
        super(currentActivity, R.style.side_style);
        // Must run before setContentView, because Android refuses window feature requests once
        // content has been added.
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示windows的系统标题框
        setContentView(R.layout.mybroadside_view);

        Window window = getWindow();
        window.setWindowAnimations(R.style.side_style); //设置窗口弹出动画
        // A transparent window background removes the default dialog frame, so only the layout's
        // own drawing shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The panel wraps its content in width, fills the screen in height and sticks to the left
        // edge; the edited attributes take effect only when passed back through setAttributes.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.LEFT; //设置重力
        window.setAttributes(wl);


        // Both the back key and a touch outside the panel close it.
        currentDialog.setCancelable(true);
        currentDialog.setCanceledOnTouchOutside(true);




        // This lookup only finds the button because setContentView has already run; the cast
        // expects btn_exit to be a RelativeLayout in the layout.
        btnExit = (RelativeLayout) findViewById(R.id.btn_exit);
        btnExit.setOnClickListener(new   View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Asks for confirmation before logging out, and builds the alert on the activity
                // rather than on the panel's own context.
                new AlertDialog.Builder(currentActivity)
                        .setTitle("提示")
                        .setMessage("您确定要退出登录吗？")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Session and device entries are overwritten with the
                                        // literal text "null" rather than removed, so later reads
                                        // get that string instead of their defaults.
                                        MySharedPreference.save("access_token","null",currentActivity.getApplicationContext());
                                        MySharedPreference.save("refresh_token","null",currentActivity.getApplicationContext());
                                        MySharedPreference.save("token_type","null",currentActivity.getApplicationContext());
                                        MySharedPreference.save("expires_in","null",currentActivity.getApplicationContext());
                                        MySharedPreference.save("username","null",currentActivity.getApplicationContext());
                                        MySharedPreference.save("userimg","null",currentActivity.getApplicationContext());
                                        MySharedPreference.save("equipmentId","null",currentActivity.getApplicationContext());
                                        MySharedPreference.save("equipmentType","null",currentActivity.getApplicationContext());

                                        // Notification settings go back to fixed values: ringname
                                        // to the system prompt sound label, tishi and zhengdong to
                                        // "1", and ring to 0.
                                        MySharedPreference.save("ringname","系统提示音",currentActivity.getApplicationContext());
                                        MySharedPreference.save("tishi","1",currentActivity.getApplicationContext());
                                        MySharedPreference.save("zhengdong","1",currentActivity.getApplicationContext());
                                        MySharedPreference.saveInt("ring",0,currentActivity.getApplicationContext());

                                        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already
                                        // in the task, the activities above it are finished and it
                                        // comes to the front.
                                        Intent intent=new Intent(currentActivity,MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        currentActivity.startActivity(intent);
                                        // Closes the side panel after navigation starts; the alert
                                        // closes on its own when a button is tapped.
                                        currentDialog.cancel();
                                    }
                                }).setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Declining closes only the alert, and the side panel
                                        // stays open.
                                        dialog.cancel();
                                    }
                                }).show();

            }
        });
    }
}
