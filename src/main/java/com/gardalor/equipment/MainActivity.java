/*
 * Hosts the app's main screen: a side drawer wrapped around a four-tab bottom bar whose tabs swap
 * fragments inside R.id.fl_fragment. onCreate sends the user to StartActivity when
 * AppConfig.appStatus is 0. Otherwise it builds the drawer layout, tags each tab text view with a
 * fragment class name and shows the first tab. freshTab, getFragmentByTabView and
 * addOrShowFragment then reuse fragments by tag and keep currentFragment up to date. Login state
 * is the stored access_token, where the literal string "null" means logged out. The drawer's
 * category rows and Equipmentlist write equipmentId and equipmentType to preferences and call
 * MainFragment loaders.
 */
package com.gardalor.equipment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.MyToast;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.utils.Utils;
import com.gardalor.equipment.view.activity.BaseActivity;
import com.gardalor.equipment.view.activity.BaseFragment;
import com.gardalor.equipment.view.activity.SaoYiSaoActivity;
import com.gardalor.equipment.view.activity.StartActivity;
import com.gardalor.equipment.view.activity.login.LoginActivity;
import com.gardalor.equipment.view.activity.mine.person.ChangeDataActivity;
import com.gardalor.equipment.view.fragment.main.MainFragment;
import com.gardalor.equipment.view.fragment.mine.MineFragment;
import com.gardalor.equipment.view.fragment.msg.MsgFragment;
import com.gardalor.equipment.view.fragment.shop.ShopFragment;
import com.gardalor.equipment.view.myview.BroadSideView;
import com.gardalor.equipment.view.myview.GlideCircleTransform;
import com.gardalor.equipment.videosdk.config.DefaultConts;
import com.mimerio.soap.SoapManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    /**
     * Set by readInfo when a getInfo reply with code 200 arrives and stays null until then; being
     * static, it is shared by every caller of readInfo rather than owned by one activity instance.
     */
    public static SoapManager soapManager;
    /**
     * Previous and latest tap times on the third tab, in milliseconds; onClick compares them to
     * tell a double tap (under 300 ms apart) from a single one.
     */
    long mLastTime = 0;
    long mCurTime = 0;
    /**
     * Root content view created in setlayout that holds both the main layout and the drawer
     * layout; the touch listeners in initSideView forward events to it, and the tab handlers
     * enable or disable it.
     */
    BroadSideView broadSideView;
    /**
     * True only during the first freshTab call in onCreate after a system recreation, which forces
     * getFragmentByTabView to build a new instance instead of reusing a tagged one.
     */
    private boolean isRestart = false;
    //状态选择标签
    @BindView(R.id.iv_01)
    ImageView iv_01;
    @BindView(R.id.tv_01)
    TextView tv_01;

    @BindView(R.id.iv_02)
    ImageView iv_02;
    @BindView(R.id.tv_02)
    TextView tv_02;

    @BindView(R.id.iv_03)
    ImageView iv_03;
    @BindView(R.id.tv_03)
    TextView tv_03;
    @BindView(R.id.iv_04)
    ImageView iv_04;
    @BindView(R.id.tv_04)
    TextView tv_04;
    @BindView(R.id.iv_active)
    ImageView iv_active;

    @BindView(R.id.iv_feActive)
    ImageView iv_feActive;
    @BindView(R.id.iv_gdActive)
    ImageView iv_gdActive;
    @BindView(R.id.iv_cmActive)
    ImageView iv_cmActive;

    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.v_w)
    RelativeLayout v_w;
    @BindView(R.id.btn_exit)
    RelativeLayout btnExit;
    @BindView(R.id.ll_userInfo)
    LinearLayout ll_userInfo;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.rl_feContent)
    RelativeLayout rl_feContent;
    @BindView(R.id.rl_gdContent)
    RelativeLayout rl_gdContent;
    @BindView(R.id.rl_cmContent)
    RelativeLayout rl_cmContent;


    @BindView(R.id.iv_backg)
    ImageView ivBackg;//内容背景窗口

    /**
     * These flags are set to true by Equipmentlist when the server reports a nonzero count for the
     * matching category; nothing in this class sets them back to false, and other classes read
     * them through the getters below.
     */
    boolean isShowCamare;
    boolean isShowFireExiting;
    boolean isShowGoods;



    //当前tab页标识
    int currentTabIndex = 0;
    /**
     * Cached copy of the stored access token, where the string "null" (not a null reference) marks
     * a logged-out user; it is reread in onCreate, initSideView and onResume so the drawer click
     * handlers see a current value.
     */
    public  String access_token="null";
    //上一次选择的tab页
    View lastSeclct;
    //当前显示的Fragment
    Fragment currentFragment;
    //退出时间
    long exitTime;

    /**
     * Binding returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder unbinder;
    /**
     * Hides all four category highlight images, leaving no drawer row marked.
     */
    public void hideActive(){
        iv_active.setVisibility(View.GONE);
        iv_feActive.setVisibility(View.GONE);
        iv_gdActive.setVisibility(View.GONE);
        iv_cmActive.setVisibility(View.GONE);
    }
    /**
     * Shows the highlight for one drawer category and hides the other three: 1 maps to iv_active,
     * 2 to iv_feActive, 3 to iv_cmActive and 4 to iv_gdActive, which matches the rows
     * (rl_cmContent calls setActive(3), rl_gdContent calls setActive(4)). Any other index leaves
     * the highlights as they are.
     */
    public void setActive(int index){
        if(index==1){
            iv_active.setVisibility(View.VISIBLE);
            iv_feActive.setVisibility(View.GONE);
            iv_gdActive.setVisibility(View.GONE);
            iv_cmActive.setVisibility(View.GONE);
        }else if(index==2){
            iv_active.setVisibility(View.GONE);
            iv_feActive.setVisibility(View.VISIBLE);
            iv_gdActive.setVisibility(View.GONE);
            iv_cmActive.setVisibility(View.GONE);
        }else if(index==3){
            iv_active.setVisibility(View.GONE);
            iv_feActive.setVisibility(View.GONE);
            iv_gdActive.setVisibility(View.GONE);
            iv_cmActive.setVisibility(View.VISIBLE);
        }else if(index==4){
            iv_active.setVisibility(View.GONE);
            iv_feActive.setVisibility(View.GONE);
            iv_gdActive.setVisibility(View.VISIBLE);
            iv_cmActive.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        //设置顶部标题不可见（必须放在setContentView前）
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setlayout must run after requestWindowFeature and before ButterKnife.bind, because every
        // bound view lives inside the layouts it inflates into broadSideView.
        setlayout();
        unbinder = ButterKnife.bind(this);

        //4.4及以上版本才设置透明状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {//19
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // When appStatus is 0 the user is sent to StartActivity and this activity finishes;
        // nothing else in onCreate runs in that case, so no tab is built.
        if(AppConfig.appStatus==0){
            Intent intent = new Intent(this, StartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            this.finish();
        }else {
            change_title(false);
            access_token = MySharedPreference.get("access_token", "null", this);
            // A missing token opens LoginActivity, but this activity is not finished, so the setup
            // below still runs and the first tab is built behind the login screen.
            if(access_token.equals("null")){
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            Tools.setHttpServer(MainActivity.this);

            //给tab页添加tag
            tv_01.setTag(MainFragment.class.getCanonicalName());
            tv_02.setTag(MsgFragment.class.getCanonicalName());
            tv_03.setTag(ShopFragment.class.getCanonicalName());
            tv_04.setTag(MineFragment.class.getCanonicalName());

            // A non-null savedInstanceState means the system recreated the activity. Old fragments
            // are cleared and isRestart is set, so getFragmentByTabView builds a fresh instance
            // for the first tab shown.
            if (null != savedInstanceState) {
                //移除先前可能存在的fragment，防止重叠
                Utils.clearAllFragments(this);
                //当Fragment处于replace等状态，activity回收后重新启动时
                //普通的方式添加fragment，例如supportFragmentManager.beginTransaction().add(fragment, "null")这样的方式会导致容器叠加的问题，例如fragment1,fragment2会重叠
                isRestart = true;
            }

            //默认显示第一个Fragment
            freshTab(tv_01);
            // Reset right after the first tab is shown, so later tab switches reuse fragments
            // found by tag again.
            isRestart = false;
            // Icon and text selection states are set by hand here, because freshTab only toggles
            // the text view passed to it and the previous one.
            setSelected(iv_01);
            setSelected(tv_01);
            setNoSelected(iv_02);
            setNoSelected(tv_02);
            setNoSelected(iv_03);
            setNoSelected(tv_03);
            setNoSelected(iv_04);
            setNoSelected(tv_04);
            // initSideView runs last, once currentFragment already holds the first tab's fragment,
            // which the category-row handlers cast to MainFragment.
            initSideView();
            Log.i("JPushToken", MySharedPreference.get("token", "",getApplicationContext()));

        }
    }
    /**
     * These getters expose the flags that Equipmentlist sets from the server's category counts.
     */
    public boolean isShowFireExiting(){
        return isShowFireExiting;
    }
    public boolean isShowGoods(){
        return isShowGoods;
    }
    public boolean isShowCamare(){
        return isShowCamare;
    }

    /**
     * Fills the drawer header from stored user data and wires every drawer row. Each row's touch
     * listener passes the event to broadSideView and returns false, so the event also reaches the
     * row's click listener. Rows that need a login send a logged-out user to LoginActivity instead
     * of acting.
     */
    private void initSideView(){
        access_token = MySharedPreference.get("access_token", "null", this);
        if(!access_token.equals("null")){
            Log.i("Mine", MySharedPreference.get("username", "null", this));
            tv_userName.setText(MySharedPreference.get("username", "null", this));
            tv_phone.setText(MySharedPreference.get("userphone", "null", this));
            // The avatar loads only when a non-empty userimg is stored; the URL is
            // AppConfig.pictureUrl + the stored name + AppConfig.pictureResize, cropped to a
            // circle, with the not-logged-in image shown on error.
            if(MySharedPreference.get("userimg","",this).length()>0){
                Glide.with(this).load(AppConfig.pictureUrl+ MySharedPreference.get("userimg", "null", this)+ AppConfig.pictureResize).transform(new GlideCircleTransform(this)).
                        error(R.mipmap.wode_weidenglu).into(iv_img);

            }
            // The logout row is shown only for a logged-in user; the confirm handler hides it
            // again.
            btnExit.setVisibility(View.VISIBLE);
        }
        ll_userInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                broadSideView.onTouchEvent(event);
                return false;
            }
        });
        ll_userInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is closed before the next activity starts, for both the logged-out
                // and the logged-in path.
                broadSideView.close();
                if (access_token.equals("null")) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainActivity.this, ChangeDataActivity.class);
                    startActivity(intent);
                }
            }
        });

        rl_add.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                broadSideView.onTouchEvent(event);
                return false;
            }
        });
        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                broadSideView.close();
                if (access_token.equals("null")) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The scan screen gets type "3" and an empty equipmentId as extras.
                    Intent intent = new Intent(MainActivity.this, SaoYiSaoActivity.class);
                    intent.putExtra("type", "3");
                    intent.putExtra("equipmentId", "");
                    startActivity(intent);
                }
            }
        });
        rl_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                broadSideView.onTouchEvent(event);
                return false;
            }
        });
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (access_token.equals("null")) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Selecting a category highlights its row, clears the selected device id,
                    // stores the category's negative type code (-1 here) and asks the main
                    // fragment to reset and reload. The cast needs currentFragment to be a
                    // MainFragment, which holds only while the first tab is shown.
                    setActive(1);
                    MySharedPreference.save("equipmentId", "", MainActivity.this);
                    MySharedPreference.save("equipmentType", "-1", MainActivity.this);
                    ((MainFragment)currentFragment).resetStatus();
                    ((MainFragment)currentFragment).getLikeSensor(1);
                }
            }
        });
        rl_feContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                broadSideView.onTouchEvent(event);
                return false;
            }
        });
        rl_feContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (access_token.equals("null")) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Same steps with type -2 and the fire extinguisher loader.
                    setActive(2);
                    MySharedPreference.save("equipmentId", "", MainActivity.this);
                    MySharedPreference.save("equipmentType", "-2", MainActivity.this);
                    ((MainFragment)currentFragment).resetStatus();
                    ((MainFragment)currentFragment).getFireExting(1);
                }
            }
        });
        rl_cmContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                broadSideView.onTouchEvent(event);
                return false;
            }
        });
        rl_cmContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (access_token.equals("null")) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Same steps with type -3 and the camera loader.
                    setActive(3);
                    MySharedPreference.save("equipmentId", "", MainActivity.this);
                    MySharedPreference.save("equipmentType", "-3", MainActivity.this);
                    ((MainFragment)currentFragment).resetStatus();
                    ((MainFragment)currentFragment).getCamera();
                }
            }
        });
        rl_gdContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                broadSideView.onTouchEvent(event);
                return false;
            }
        });
        rl_gdContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (access_token.equals("null")) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Same steps with type -4 and the goods loader; index 4 lights iv_gdActive.
                    setActive(4);
                    MySharedPreference.save("equipmentId", "", MainActivity.this);
                    MySharedPreference.save("equipmentType", "-4", MainActivity.this);
                    ((MainFragment)currentFragment).resetStatus();
                    ((MainFragment)currentFragment).getGoods();
                }
            }
        });

        // v_w only forwards touches to the drawer and has no click action.
        v_w.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                broadSideView.onTouchEvent(event);
                return false;
            }
        });

        btnExit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                broadSideView.onTouchEvent(event);
                return false;
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm dialog for logging out. On confirm the server logout request is fired
                // without waiting for its result. Local session keys are then set to "null", the
                // ringtone name, tishi, zhengdong and ring are set to fixed values, and the shop
                // count is zeroed. Finally LoginActivity opens with NEW_TASK and CLEAR_TOP and the
                // drawer closes.
                new XPopup.Builder(MainActivity.this)
                        .asConfirm("提示", "您确定要退出登录吗？",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        logout();
                                        MySharedPreference.save("access_token", "null", getApplicationContext());
                                        MySharedPreference.save("refresh_token", "null", getApplicationContext());
                                        MySharedPreference.save("token_type", "null", getApplicationContext());
                                        MySharedPreference.save("expires_in", "null", getApplicationContext());
                                        MySharedPreference.save("username", "null", getApplicationContext());
                                        MySharedPreference.save("userphone", "null", getApplicationContext());
                                        MySharedPreference.save("userimg", "null", getApplicationContext());
                                        MySharedPreference.save("equipmentId", "null", getApplicationContext());
                                        MySharedPreference.save("equipmentSn", "null", getApplicationContext());
                                        MySharedPreference.save("equipmentType", "null", getApplicationContext());
                                        MySharedPreference.save("ringname", "系统提示音", getApplicationContext());
                                        MySharedPreference.save("tishi", "1", getApplicationContext());
                                        MySharedPreference.save("zhengdong", "1", getApplicationContext());
                                        MySharedPreference.saveInt("ring", 0, getApplicationContext());
                                        ShopFragment.count=0;
                                        btnExit.setVisibility(View.GONE);
                                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        broadSideView.close();
                                    }
                                })
                        .show();
            }
        });
    }

    /**
     * Posts the logout call with the stored authorization header and user phone; both callbacks
     * are empty, so neither a failure nor the reply changes any state.
     */
    private void logout(){
        OkHttpUtils.post()
                .url(AppHttpConfig.logout)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("userName",Tools.getappUserPhone(getApplicationContext()))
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

    public Fragment getCurrentFragment(){
        return currentFragment;
    }

    /**
     * Asks the server for per-category device counts and uses them to show or hide the fire
     * extinguisher, goods and camera drawer rows, then reloads the main fragment for the stored
     * category. It returns at once unless the main tab is current, because every branch below
     * casts currentFragment to MainFragment. The fragment's progress dialog is dismissed on the
     * error, failure and exception paths; the success branch does not dismiss it here.
     */
    public void Equipmentlist(){
        if(!(currentFragment instanceof MainFragment)){
            return;
        }
        ((BaseFragment)currentFragment).showProgressDialog();
        String url = AppHttpConfig.equipmentlist2;
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ((BaseFragment)currentFragment).dismissProgressDialog();
                        // Exception text containing 401 is handled as an expired login: show_Toast
                        // with the key string clears the session and opens LoginActivity. Any
                        // other error shows a busy message, or a network hint when offline.
                        if (e.toString().contains("401")) {//过期
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any exception while parsing or updating views, such as a missing success
                        // or data field, lands in the catch below, which only dismisses the dialog
                        // and prints the trace.
                        try {
                            System.out.println(">>>>>>>>"+response);
                            JSONObject object=new JSONObject(response);
                            // A reply carrying error_description is handled as an expired login in
                            // the same way as a 401.
                            if(object.has("error_description")){
                                show_Toast("error_description");
                            }else {
                                boolean success=object.getBoolean("success");
                                if (success){
                                    JSONObject data=object.getJSONObject("data");
                                    // Each category follows one pattern. A missing or zero count
                                    // hides its row and, if that category is the stored selection,
                                    // falls back to -1; a nonzero count shows the row and sets its
                                    // isShow flag. Example: depositNum 0 with stored type -4 hides
                                    // rl_gdContent and stores -1, so the dispatch below loads the
                                    // -1 category.
                                    if(data.has("fireextingNum")){
                                        if(data.getInt("fireextingNum")==0){
                                            rl_feContent.setVisibility(View.GONE);
                                            if("-2".equals(Tools.getequipmentType(MainActivity.this))){
                                                MySharedPreference.save("equipmentType","-1",MainActivity.this);
                                            }
                                        }else {
                                            isShowFireExiting=true;
                                            rl_feContent.setVisibility(View.VISIBLE);
                                        }
                                    }else {
                                        rl_feContent.setVisibility(View.GONE);
                                        if("-2".equals(Tools.getequipmentType(MainActivity.this))){
                                            MySharedPreference.save("equipmentType","-1",MainActivity.this);
                                        }
                                    }
                                    if(data.has("depositNum")){
                                        if(data.getInt("depositNum")==0){
                                            rl_gdContent.setVisibility(View.GONE);
                                            if("-4".equals(Tools.getequipmentType(MainActivity.this))){
                                                MySharedPreference.save("equipmentType","-1",MainActivity.this);
                                            }
                                        }else {
                                            isShowGoods=true;
                                            rl_gdContent.setVisibility(View.VISIBLE);
                                        }
                                    }else {
                                        rl_gdContent.setVisibility(View.GONE);
                                        if("-4".equals(Tools.getequipmentType(MainActivity.this))){
                                            MySharedPreference.save("equipmentType","-1",MainActivity.this);
                                        }
                                    }
                                    if(data.has("cameraNumNew")){
                                        if(data.getInt("cameraNumNew")==0){
                                            rl_cmContent.setVisibility(View.GONE);
                                            if("-3".equals(Tools.getequipmentType(MainActivity.this))){
                                                MySharedPreference.save("equipmentType","-1",MainActivity.this);
                                            }
                                        }else {
                                            isShowCamare=true;
                                            rl_cmContent.setVisibility(View.VISIBLE);
                                        }
                                    }else {
                                        rl_cmContent.setVisibility(View.GONE);
                                        if("-3".equals(Tools.getequipmentType(MainActivity.this))){
                                            MySharedPreference.save("equipmentType","-1",MainActivity.this);
                                        }
                                    }
                                    // Dispatch on the stored type after the fallbacks above. -1 to
                                    // -4 select the matching row and loader, and 1 or 2 highlight
                                    // the first row and load it. Any other value, such as the
                                    // "null" written at logout, is reset to an empty id and -1 and
                                    // loads the first category without changing the highlight.
                                    if("-1".equals(Tools.getequipmentType(MainActivity.this))){
                                        setActive(1);
                                        ((MainFragment)currentFragment).getLikeSensor(1);
                                    }else if("-2".equals(Tools.getequipmentType(MainActivity.this))){
                                        setActive(2);
                                        ((MainFragment)currentFragment).getFireExting(1);
                                    }else if("-3".equals(Tools.getequipmentType(MainActivity.this))){
                                        setActive(3);
                                        ((MainFragment)currentFragment).getCamera();
                                    }else if("-4".equals(Tools.getequipmentType(MainActivity.this))){
                                        setActive(4);
                                        ((MainFragment)currentFragment).getGoods();
                                    }else if("1".equals(Tools.getequipmentType(MainActivity.this))||"2".equals(Tools.getequipmentType(MainActivity.this))){
                                        setActive(1);
                                        ((MainFragment)currentFragment).getLikeSensor(1);
                                    }else {
                                        MySharedPreference.save("equipmentId","",MainActivity.this);
                                        MySharedPreference.save("equipmentType","-1",MainActivity.this);
                                        ((MainFragment)currentFragment).getLikeSensor(1);
                                    }
                                }else {
                                    ((BaseFragment)currentFragment).dismissProgressDialog();
                                    // When success is false, the data field is shown as the
                                    // message text.
                                    show_Toast(object.getString("data"));
                                }
                            }
                        }catch (Exception e){
                            ((BaseFragment)currentFragment).dismissProgressDialog();
                            e.printStackTrace();

                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        // Two preference flags are checked on every resume. A tabIndex of "1" switches to the
        // second tab and is then cleared. An is_error of "1" switches to the first tab but is not
        // cleared here.
        super.onResume();
        // tabIndex is cleared to an empty string before the switch, so each stored "1" causes one
        // switch; the drawer is disabled, as on a manual switch to the second tab.
        if (MySharedPreference.get("tabIndex", "0", getApplicationContext()).equals("1")) {
            MySharedPreference.save("tabIndex", "", MainActivity.this);
            currentTabIndex = 1;
            MySharedPreference.save("nowFragment",""+currentTabIndex,this);
            freshTab(tv_02);
            setSelected(iv_02);
            setSelected(tv_02);
            setNoSelected(iv_01);
            setNoSelected(tv_01);
            setNoSelected(iv_03);
            setNoSelected(tv_03);
            setNoSelected(iv_04);
            setNoSelected(tv_04);
            broadSideView.setEnabled(false);
        }
        // is_error is read but never reset in this class, so while it stays "1" every resume and
        // restart returns to the first tab and re-enables the drawer.
        if (MySharedPreference.get("is_error", "0", getApplicationContext()).equals("1")) {
            currentTabIndex = 0;
            freshTab(tv_01);
            setSelected(iv_01);
            setSelected(tv_01);
            setNoSelected(iv_02);
            setNoSelected(tv_02);
            setNoSelected(iv_03);
            setNoSelected(tv_03);
            setNoSelected(iv_04);
            setNoSelected(tv_04);
            broadSideView.setEnabled(true);
        }
        // The session check runs on every resume, so a token cleared elsewhere, for example by
        // show_Toast, takes effect when this screen returns; a logged-out user is sent to
        // LoginActivity.
        access_token = MySharedPreference.get("access_token", "null", this);
        Log.i("Mine", "onResume " + MySharedPreference.get("userimg","null",this));
        if (!access_token.equals("null")) {
            Log.i("Mine", MySharedPreference.get("username", "null", this));
            tv_userName.setText(MySharedPreference.get("username", "null", this));
            tv_phone.setText(MySharedPreference.get("userphone", "null", this));
            // Unlike initSideView, an empty userimg here resets the avatar to the not-logged-in
            // image.
            if (MySharedPreference.get("userimg", "", this).length() > 0) {
                Glide.with(this).load(AppConfig.pictureUrl + MySharedPreference.get("userimg", "null", this) + AppConfig.pictureResize).transform(new GlideCircleTransform(this)).
                        error(R.mipmap.wode_weidenglu).into(iv_img);
            } else {
                iv_img.setImageResource(R.mipmap.wode_weidenglu);
            }
            btnExit.setVisibility(View.VISIBLE);
            // An empty or null pictureUrl means the server config that readInfo fills has not been
            // loaded yet, so getInfo is requested again.
            if(AppConfig.pictureUrl==null||AppConfig.pictureUrl.length()==0){
                getInfo();
            }
            // onHiddenChanged(false) is called directly so the visible fragment can refresh on
            // resume; the getActivity check skips a fragment that is not attached.
            if(currentFragment != null && currentFragment.getActivity() != null){
                currentFragment.onHiddenChanged(false);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Any open drawer is closed on each return to this screen.
        if (broadSideView.isOpen()) {
            broadSideView.close();
        }
        Log.i("MainActivity_shenm", "onResume");
    }

    @Override
    protected void onRestart() {
        // Repeats the is_error switch to the first tab; since onResume follows onRestart, a
        // restart with the flag set performs the switch twice.
        super.onRestart();
        if (MySharedPreference.get("is_error", "0", getApplicationContext()).equals("1")) {
            currentTabIndex = 0;
            freshTab(tv_01);
            setSelected(iv_01);
            setSelected(tv_01);
            setNoSelected(iv_02);
            setNoSelected(tv_02);
            setNoSelected(iv_03);
            setNoSelected(tv_03);
            setNoSelected(iv_04);
            setNoSelected(tv_04);
            broadSideView.setEnabled(true);
        }
        Log.i("MainActivity_shenm", "onRestart");
    }

    public void setlayout() {
        broadSideView = new BroadSideView(this, LayoutInflater.from(this)
                .inflate(R.layout.activity_main, null),
                LayoutInflater.from(this)
                        .inflate(R.layout.mybroadside_view, null));
        setContentView(broadSideView);
    }

    /**
     * 改变状态栏字体颜色
     *
     * @param isBlack true：深色  false：浅色
     */
    public void change_title(boolean isBlack) {

        // onCreate calls this with false for light status-bar text; the dark branch also passes
        // 0.2f as ImmersionBar's second argument.
        if (isBlack) {
            ImmersionBar.with(this).
                    statusBarDarkFont(true, 0.2f).init();
        } else {
            ImmersionBar.with(this).
                    statusBarDarkFont(false).init();
        }
    }

    public BroadSideView getBroadSide() {
        return broadSideView;
    }

    public void setSelected(View v) {
        v.setSelected(true);
    }

    public void setNoSelected(View v) {
        v.setSelected(false);
    }

    /**
     * 模拟tab页的选择状态，将选择的tabview页传递进去，这里直接通过tag标识的class获取上Fragment
     *
     * @param v 选择的tabview页
     */
    public void freshTab(View v) {
        //设置当前选中
        v.setSelected(true);
        //恢复上一个选中
        if (null != lastSeclct && lastSeclct != v) {
            // Only text views are tracked as lastSeclct; tab icons are selected or cleared by the
            // callers.
            lastSeclct.setSelected(false);
        }
        // onSaveInstanceState reads lastSeclct, so the saved id is always that of the last tab
        // text view passed here.
        lastSeclct = v;
        //替换显示的fragment
        addOrShowFragment(getSupportFragmentManager().beginTransaction(), getFragmentByTabView((String) v.getTag()));
    }

    /**
     * 使用show与hite来加速Fragment的显示与隐藏，防止一直重新生成
     *
     * @param transaction    一个fragmentTransaction
     * @param fragment 需要显示的fragment
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        // Selecting the tab already shown does nothing: no transaction is committed and
        // currentFragment is unchanged.
        if (currentFragment == fragment)
            return;
        // Three cases: the first fragment is simply added; a fragment not yet added is added while
        // the current one is hidden; an added one is shown while the current one is hidden.
        // Fragments stay in the manager, tagged with their canonical class name, which is how
        // getFragmentByTabView finds them again. commitAllowingStateLoss lets a switch from
        // onResume or the handler commit even after state has been saved.
        if (currentFragment == null)
            transaction.add(R.id.fl_fragment, fragment, fragment.getClass().getCanonicalName()).commitAllowingStateLoss();
        else if (!fragment.isAdded())
            // 隐藏当前的Frag,添加下一个到Activity中
            transaction.hide(currentFragment).add(R.id.fl_fragment, fragment, fragment.getClass().getCanonicalName())
                    .commitAllowingStateLoss();
        else
            // 隐藏当前的Fragment，显示下一个，通过tag达到复用实例的能力
            transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
        // currentFragment is updated at once although the commit runs later, so casts made right
        // after a switch already see the new fragment.
        currentFragment = fragment;
    }

    /**
     * 通过tag找寻fragment类别
     *
     * @param tag tag标识
     * @return fragment
     */
    private Fragment getFragmentByTabView(String tag) {
        // Tags are the canonical class names set in onCreate, so a fragment already added under
        // that tag is reused; otherwise a new instance is made by reflection through the public
        // no-argument constructor.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // With isRestart set, a fresh instance replaces any fragment found by tag. On a reflection
        // failure the trace is printed and the found fragment, or null if none was found, is
        // returned.
        if (fragment == null || isRestart) {
            try {
                fragment = (Fragment) Class.forName(tag).newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }

    /**
     * activity意外回收时，记住当前选择的下标
     *
     * @param outState bundle
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the id of the last selected tab text view under selectTabID before the framework
        // saves its own state.
        outState.putInt("selectTabID", lastSeclct.getId());
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back must be pressed twice to quit. A press more than 2000 ms after the last hint shows
        // a hint and records the time; a press within 2000 ms stops the alarm sound, finishes and
        // kills the process. Example: presses at 10000 and 11500 ms exit, while presses at 10000
        // and 12500 ms only show the hint twice. Key repeats are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                Tools.stopAlarmMusic(this);
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                return true;
            }
        }
        // Returns false for other keys and for the hint press, so this method does not mark them
        // handled.
        return false;
    }

    /**
     * Handles the four bottom tabs. Each switch stores the tab index as nowFragment, shows the
     * fragment through freshTab, selects that tab's icon and text and clears the others. The
     * drawer is enabled only on the first tab. The second and third tabs require a login.
     */
    @OnClick({R.id.ll_01, R.id.ll_02, R.id.ll_03, R.id.ll_04})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_01:
                currentTabIndex = 0;
                MySharedPreference.save("nowFragment",""+currentTabIndex,this);
                freshTab(tv_01);
                setSelected(iv_01);
                setSelected(tv_01);
                setNoSelected(iv_02);
                setNoSelected(tv_02);
                setNoSelected(iv_03);
                setNoSelected(tv_03);
                setNoSelected(iv_04);
                setNoSelected(tv_04);
                broadSideView.setEnabled(true);
                break;
            case R.id.ll_02:
                if(MySharedPreference.get("access_token","null",getApplicationContext()).equals("null")){
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                }else {
                    currentTabIndex = 1;
                    MySharedPreference.save("nowFragment",""+currentTabIndex,this);
                    freshTab(tv_02);
                    setSelected(iv_02);
                    setSelected(tv_02);
                    setNoSelected(iv_01);
                    setNoSelected(tv_01);
                    setNoSelected(iv_03);
                    setNoSelected(tv_03);
                    setNoSelected(iv_04);
                    setNoSelected(tv_04);
                    broadSideView.setEnabled(false);
                }
                break;
            case R.id.ll_04:
                currentTabIndex = 3;
                MySharedPreference.save("nowFragment",""+currentTabIndex,this);
                freshTab(tv_04);
                setSelected(iv_04);
                setSelected(tv_04);
                setNoSelected(iv_02);
                setNoSelected(tv_02);
                setNoSelected(iv_01);
                setNoSelected(tv_01);
                setNoSelected(iv_03);
                setNoSelected(tv_03);
                broadSideView.setEnabled(false);
                break;
            case R.id.ll_03:
                // 300ms内连续点击两次视为双击
                mLastTime = mCurTime;
                // Example: taps at 1000 and 1200 ms are 200 ms apart, so the pending single-tap
                // message is removed and message 2 runs at once. A lone tap at 5000 ms posts
                // message 1 for 310 ms later, just past the window, so a second tap can still
                // cancel it. Both times are reset to 0 after a double tap, so a third tap starts
                // fresh.
                mCurTime = System.currentTimeMillis();
                if (mCurTime - mLastTime < 300) {
                    mCurTime = 0;
                    mLastTime = 0;
                    handler.removeMessages(1);
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessageDelayed(1, 310);
                }
                // The drawer is disabled at once, before the delayed message switches tabs, even
                // if the handler then opens LoginActivity.
                broadSideView.setEnabled(false);
                break;
        }

    }

    /**
     * Runs the third tab's actions on the thread that created the activity. Message 1 is a single
     * tap: it switches to the third tab and saves nowFragment as 2. Message 2 is a double tap: it
     * does the same switch without saving nowFragment, then posts the string "change" on the
     * default EventBus. Both send a logged-out user to LoginActivity instead.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (MySharedPreference.get("access_token", "null", getApplicationContext()).equals("null")) {
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        currentTabIndex = 2;
                        MySharedPreference.save("nowFragment",""+currentTabIndex,MainActivity.this);
                        freshTab(tv_03);
                        setSelected(iv_03);
                        setSelected(tv_03);
                        setNoSelected(iv_02);
                        setNoSelected(tv_02);
                        setNoSelected(iv_01);
                        setNoSelected(tv_01);
                        setNoSelected(iv_04);
                        setNoSelected(tv_04);
                    }
                    break;
                case 2:
                    if (MySharedPreference.get("access_token", "null", getApplicationContext()).equals("null")) {
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        //刷新界面
                        currentTabIndex = 2;
                        freshTab(tv_03);
                        setSelected(iv_03);
                        setSelected(tv_03);
                        setNoSelected(iv_02);
                        setNoSelected(tv_02);
                        setNoSelected(iv_01);
                        setNoSelected(tv_01);
                        setNoSelected(iv_04);
                        setNoSelected(tv_04);
                        // If the third tab was already shown, freshTab leaves the fragment in
                        // place, so this post and the selection states are the only effects.
                        EventBus.getDefault().post("change");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Releases the view bindings made in onCreate; the Unbinder.EMPTY check skips unbinding
        // when ButterKnife returned its empty binder.
        super.onDestroy();
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        Log.i("MainActivity_shenm", "onDestroy");
    }

    /**
     * The literal "error_description" is a signal, not text to show. It clears every stored
     * session key, resets the alert settings and the shop count, shows a please-log-in message and
     * opens LoginActivity. Any other message is shown as is when a network is available; otherwise
     * a check-the-network message replaces it.
     */
    public void show_Toast(String msg) {
        if (msg.equals("error_description")) {
            MyToast.makeText(this, "请重新登录!");
            MySharedPreference.save("access_token", "null", getApplicationContext());
            MySharedPreference.save("refresh_token", "null", getApplicationContext());
            MySharedPreference.save("token_type", "null", getApplicationContext());
            MySharedPreference.save("expires_in", "null", getApplicationContext());
            MySharedPreference.save("username", "null", getApplicationContext());
            MySharedPreference.save("userphone", "null", getApplicationContext());
            MySharedPreference.save("userimg", "null", getApplicationContext());
            MySharedPreference.save("equipmentId", "null", getApplicationContext());
            MySharedPreference.save("equipmentSn", "null", getApplicationContext());
            MySharedPreference.save("equipmentType", "null", getApplicationContext());
            MySharedPreference.save("ringname","系统提示音",getApplicationContext());
            MySharedPreference.save("tishi","1",getApplicationContext());
            MySharedPreference.save("zhengdong","1",getApplicationContext());
            MySharedPreference.saveInt("ring", 0, getApplicationContext());
            ShopFragment.count=0;
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        } else {
            if (Tools.isNetworkAvailable(this)) {
                MyToast.makeText(this, msg);
            } else {
                MyToast.makeText(this, "请检查网络!");
            }
        }
    }

    /**
     * Fetches the server configuration without an authorization header and hands the reply to
     * readInfo; a failure only prints the trace, so AppConfig stays unchanged and the next
     * onResume asks again while pictureUrl is empty.
     */
    public void getInfo() {
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getInfo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        readInfo(response, getApplicationContext());
                    }
                });
    }

    /** Reads a getInfo reply into the server config; AboutActivity reads its own request the same way. */
    public static void readInfo(String response, Context context) {
        Log.i("getInfo", response);
        try {
            JSONObject json = new JSONObject(response);
            // Only code "200" updates the config. Fields are copied in order, so a missing key
            // throws midway and leaves the earlier ones set: a reply without pictureUrl still sets
            // the camera fields, wsdlUrl and soapManager.
            if (json.getString("code").equals("200")) {
                JSONObject data = json.getJSONObject("data");
                AppConfig.cameraAccount=data.getString("cameraAccount");
                AppConfig.cameraPassword=data.getString("cameraPassword");
                AppConfig.wsdlUrl=data.getString("wsdlUrl");
                // soapManager is fetched and given the WSDL URL and the app key as soon as wsdlUrl
                // is read, before the remaining URLs are copied.
                soapManager = SoapManager.getInstance(false, context);
                soapManager.setWsdl(AppConfig.wsdlUrl);
                soapManager.setAppKey(DefaultConts.AppKey);
                AppConfig.pictureUrl=data.getString("pictureUrl");
                AppConfig.serviceUrl=data.getString("serviceUrl");
                AppConfig.aboutUrl=data.getString("aboutUrl");
                AppConfig.lawUrl=data.getString("lawUrl");
                AppHttpConfig.Http_shop=data.getString("shopUrl");
                AppHttpConfig.phoneRemindUrl=data.getString("phoneRemindUrl");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
