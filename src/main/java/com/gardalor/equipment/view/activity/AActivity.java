/*
 * Base screen that prepares every subclass the same way: onCreate fixes portrait mode and no
 * title, inflates the layout from setlayout(), binds views, sends the user to StartActivity when
 * AppConfig.appStatus is 0, loads the saved access token, sets up swipe-back and the status bar,
 * and only then calls init(). The token is read again on restart. Subclasses also inherit helpers
 * for error toasts that force a new login, for the soft keyboard, for deleting images no longer
 * needed and for animating the shared popup.
 */
package com.gardalor.equipment.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.MyToast;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.login.LoginActivity;
import com.gardalor.equipment.view.fragment.shop.ShopFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public abstract class AActivity extends BaseActivity {
    public AActivity activity = this;
    Unbinder unbinder;

    /**
     * Read once in onCreate, so a subclass must change it before then, for example in its own
     * field initializer, to turn swipe-back off.
     */
    protected boolean isCanSlideClose = true;

    /**
     * The text "null", not a null reference, marks a missing token: it is the default read from
     * preferences and the value show_Toast writes when forcing a new login.
     */
    public String access_token="null";

    @Override
    protected void onRestart() {
        super.onRestart();
        // Read again so that a token saved while this screen was stopped, such as by a new login,
        // is used once the screen returns.
        access_token=MySharedPreference.get("access_token","null",activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Window features must be requested before setContentView, which is why this line precedes
        // the next one.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(setlayout());
        SwipeBackHelper.onCreate(this);
        unbinder = ButterKnife.bind(this);
        // The early return skips the token read, the swipe-back setup and init(), so subclass code
        // in init() never runs on this path.
        if(AppConfig.appStatus==0){
            //应用进程不存在，从launch重新加载
            Intent intent = new Intent(this,StartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        access_token=MySharedPreference.get("access_token","null",activity);

        if (isCanSlideClose) {
            SwipeBackHelper.onCreate(this);
            SwipeBackHelper.getCurrentPage(this)
                    .setSwipeBackEnable(true)
                    .setSwipeEdgePercent(0.2f)
                    .setSwipeSensitivity(0.5f)
                    .setSwipeRelateEnable(true)
                    .setSwipeRelateOffset(200);
        }

        Window window = activity.getWindow();
        // On KitKat and later the status bar is made translucent; ImmersionBar then asks for dark
        // status-bar text, with 0.2 as the bar tint alpha where dark text is not supported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Runs last, so subclasses see bound views, the loaded token and the finished window
        // setup.
        init();
    }

    public abstract int setlayout();
    private static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the system has no such dimension, and the method then
        // returns 0 instead of a pixel size.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    public abstract void init();
    public void rListener(View temp){};
    /**
     * Whether the soft keyboard was last reported as shown; written by showSoftInput and
     * hideSoftInput.
     */
    boolean isShowKeyBoard;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the activity and any progress dialog and is consumed; other keys go to the
        // default handling.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            dismissProgressDialog();
            activity.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard so it does not stay up while another screen comes forward.
        hideSoftInput();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife hands back Unbinder.EMPTY when a class has no bindings, so only real
        // bindings are released.
        if(unbinder!= Unbinder.EMPTY){
            unbinder.unbind();
        }
        SwipeBackHelper.onDestroy(this);
    }

    /**
     * Sends the image URLs that Tools derives from olds as fileList with the Authorization header,
     * but only when that text is not empty; the callback takes no action on either outcome.
     */
    protected void delNoUseImageList(String olds) {
        String udimgs = Tools.getNoUseImageUrl(olds, activity);
        if (udimgs.length() == 0)return;
        OkHttpUtils.post()
                .url(AppHttpConfig.delImageUrl)
                .addHeader("Authorization",
                        Tools.getAuthor(activity))
                .addParams("fileList", udimgs)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    public void show_Toast(String str){
        // The exact text "error_description" counts as a lost login: session and user keys become
        // "null", sound and alert settings go back to defaults, the shop count to 0, and
        // LoginActivity opens while this screen stays behind it.
        if(str.equals("error_description")){
            MyToast.makeText(activity,"请重新登录!");
            MySharedPreference.save("access_token","null",getApplicationContext());
            MySharedPreference.save("refresh_token","null",getApplicationContext());
            MySharedPreference.save("token_type","null",getApplicationContext());
            MySharedPreference.save("expires_in","null",getApplicationContext());
            MySharedPreference.save("username","null",getApplicationContext());
            MySharedPreference.save("userphone","null",getApplicationContext());
            MySharedPreference.save("userimg","null",getApplicationContext());
            MySharedPreference.save("equipmentId","null",getApplicationContext());
            MySharedPreference.save("equipmentSn","null",getApplicationContext());
            MySharedPreference.save("equipmentType","null",getApplicationContext());
            MySharedPreference.save("ringname","系统提示音",getApplicationContext());
            MySharedPreference.save("tishi","1",getApplicationContext());
            MySharedPreference.save("zhengdong","1",getApplicationContext());
            MySharedPreference.saveInt("ring",0,getApplicationContext());
            ShopFragment.count=0;
            Intent intent=new Intent(activity,LoginActivity.class);
            startActivity(intent);
        }else{
            // Any other message is shown only when the network is up; offline, a network prompt
            // replaces it.
            if(Tools.isNetworkAvailable(activity)){
                MyToast.makeText(activity, str);
            }else{
                MyToast.makeText(activity, "请检查网络!");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns result code 1 with an empty Intent to the caller, then closes this screen.
     */
    public void Onclick(View view){
        setResult(1,new Intent());
        finish();
    }

    @Override
    public void showSoftInput(final View view)
    {
        if (view == null) return;

        // Each layout pass asks for the keyboard until the input manager reports it shown; the
        // listener removes itself on the next pass after that, so a refused request is simply
        // tried again.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(isShowKeyBoard)
                {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                else
                {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        isShowKeyBoard = imm.showSoftInput(view, 0);
                    }

                }
            }
        });

    }

    public void hideSoftInput()
    {
        if((getCurrentFocus() != null) && (getCurrentFocus().getWindowToken() != null))
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                // A successful hide sets the flag to false, which lets a later showSoftInput
                // request the keyboard again; a refused hide sets it to true.
                isShowKeyBoard = !imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    PopupWindow popw;
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    public void showPopWin(View v, RelativeLayout view, Handler handler, int wicth){
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        popw.showAsDropDown(view, Gravity.TOP, 0, 0);
        mShowAction.setDuration(400);
        mShowAction.setInterpolator(new AccelerateDecelerateInterpolator());
    }
    public void dismissPopWin(){
        TranslateAnimation mHiddenAction;
        // Y goes from 0 to -1 of the content's own height, so the content slides up out of sight
        // over 400 ms, speeding up as it goes.
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        mHiddenAction.setDuration(400);
        mHiddenAction.setInterpolator(new AccelerateInterpolator());
        // The popup is dismissed only when this animation ends.
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popw.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        popw.getContentView().startAnimation(mHiddenAction);
    }
}
