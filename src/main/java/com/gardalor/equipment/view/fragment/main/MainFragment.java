/*
 * Drives the home screen's device list: it fetches sensors, extinguishers, cameras or goods from
 * the server, keeps them in list fields, and renders each entry as an inflated row under a shared
 * header view that is attached to llAdd. The count requests fill zhengchang, yichang and baojing,
 * and setSensorCount turns them into filter tabs. Tapping a tab sets status and calls getDataList,
 * which either refetches page 1 or re-filters the loaded list, depending on showType. Sensors and
 * extinguishers load 15 per page through the pull-to-refresh footer, and pageIndex decides whether
 * maintype2 rebuilds the header or addListViews appends rows. configViews and onHiddenChanged
 * first check the stored access token, then either open login or load server settings, the camera
 * token and the host activity's equipment list.
 */
package com.gardalor.equipment.view.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.scrollview.PullToRefreshView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.GoodsBean;
import com.gardalor.equipment.bean.main.CameraList;
import com.gardalor.equipment.bean.main.DictBean;
import com.gardalor.equipment.bean.main.Equipment;
import com.gardalor.equipment.bean.main.ErrorBean;
import com.gardalor.equipment.bean.main.SensorBean;
import com.gardalor.equipment.bean.mine.FeState;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.BaseFragment;
import com.gardalor.equipment.view.activity.SaoYiSaoActivity;
import com.gardalor.equipment.view.activity.login.LoginActivity;
import com.gardalor.equipment.view.activity.main.BindGoodsActivity;
import com.gardalor.equipment.view.activity.main.EleSensorDataActivity;
import com.gardalor.equipment.view.activity.main.FeInfoStateActivity;
import com.gardalor.equipment.view.activity.main.NBSensorActivity;
import com.gardalor.equipment.view.activity.main.camera.realplay.EZRealPlayActivity;
import com.gardalor.equipment.view.activity.main.camera.setting.CameraSetActivity;
import com.gardalor.equipment.view.activity.msg.MsgContentActivity;
import com.gardalor.equipment.view.fragment.shop.ShopFragment;
import com.gardalor.equipment.view.myview.IPopupCallBack;
import com.gardalor.equipment.view.myview.PopupClearAlarmOp;
import com.gardalor.equipment.view.myview.PopupErrorDevice;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.ConnectionDetector;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnTouchListener so touches on the header artwork reach the host's side drawer, and
 * IPopupCallBack so the alarm-clear popup can trigger a reload through popupCallBack.
 */
public class MainFragment extends BaseFragment implements View.OnTouchListener, IPopupCallBack {
    public static final String POWER_ARCM_300_J4 = "3";
    /**
     * The host activity, cast once in configViews; later calls use it for the title, the side
     * drawer, the active tab and Equipmentlist, so those paths assume the fragment sits in
     * MainActivity.
     */
    MainActivity activity;
    /**
     * Holds the last value passed to onHiddenChanged, so true here means the fragment was reported
     * hidden; it starts as true before any callback.
     */
    boolean is_show=true;
    /**
     * Container that maintype2 clears and refills with viewtype2, so only one header view is ever
     * attached to it.
     */
    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    /**
     * Created in configViews and used for every header and row inflation, so configViews must run
     * before any loader callback renders views.
     */
    LayoutInflater inflater;
    LinearLayout ll_allitem2, ll_type1, ll_type2, ll_type3;
    TextView tv_type_all, tv_type1, tv_type2, tv_type3;
    ImageView iv_type1, iv_type2, iv_type3, iv_type_all, iv_backg, iv_side;
    RelativeLayout rl_bg, rl_title1;
    FrameLayout tv_help, iv_add_device1;
    LinearLayout ll_type_all;

    TextView tv_area, tv_wgname, tv_wgnum,tv_listName;

    /**
     * Pull-to-refresh wrapper of the list: a header pull asks the activity to reload, and a footer
     * pull, enabled only after a full page, requests the next page.
     */
    PullToRefreshView ll_ptrv;
    /**
     * Row container inside viewtype2; addListViews adds one inflated row per visible item.
     */
    LinearLayout ll_additem2;

    @Override
    protected void configViews() {

        // Both the cast and the inflater are needed by every later method, which is why they are
        // set before the token check.
        activity=(MainActivity)getActivity();
        inflater = LayoutInflater.from(getContext());
		// The string "null" is both the default read here and the value logout writes, so it marks
		// a signed-out user.
		access_token = MySharedPreference.get("access_token", "null",activity);
        if (access_token.equals("null")) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // Server settings and the sensor-type dictionary load only for a signed-in user;
            // getInfo fills AppConfig.pictureUrl, which the sensor rows later prefix to their icon
            // paths.
            getInfo();
            getSensorType();

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is stored before the visibility check, so it reflects hidden as well as shown
        // transitions.
        is_show=hidden;

        // Runs only when the fragment becomes visible: the token is re-read because a login may
        // have happened while the fragment was hidden, then the camera token and the equipment
        // list are refreshed.
        if(!hidden)
        {
            access_token = MySharedPreference.get("access_token", "null",activity);
            if(!access_token.equals("null")) {
                Log.i("mainF", "onHiddenChanged");
                getCameraToken();
                activity.Equipmentlist();
            }
            Log.i("mainfragment","onHiddenChanged"+   MySharedPreference.get("maintype", "1", getContext()) + "  " + access_token);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("mainfragment","onResume"+   MySharedPreference.get("maintype", "1", getContext()) + "  " + access_token);
        String type=MySharedPreference.get("nowFragment","",getContext());
        // access_token is not re-read here, so it holds the value from configViews or the last
        // onHiddenChanged; login opens only when the stored nowFragment value is "0" and that
        // cached token is still "null".
        if ("0".equals(type) && access_token.equals("null")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;

    }

    /**
     * Selects which list is shown and how headers, tabs and rows behave; the loaders here set 1
     * for sensors, 3 for extinguishers, 4 for cameras and 5 for goods.
     */
    int showType;
    /**
     * Each list holds the current data for its showType; for sensors and extinguishers the field
     * briefly holds only the newest page during a paged load.
     */
    List<CameraList> cameraLists = new ArrayList<>();
    List<EZDeviceInfo> resultCamera = new ArrayList<>();
    List<SensorBean> sensorBeen = new ArrayList<>();
    List<FeState> feStateList = new ArrayList<>();
    List<GoodsBean> goodsList = new ArrayList<>();
    Equipment equipment = new Equipment();

    /**
     * Fills the filter tabs from the three counters and wires their clicks; it inflates viewtype2
     * itself when needed, so it works whether it runs before or after maintype2 for the same load.
     */
    public void setSensorCount() {
        if (viewtype2 == null) {
            viewtype2 = inflater.inflate(R.layout.main_type2, null);
        }
        tv_type_all = viewtype2.findViewById(R.id.tv_type_all);
        // The "all" tab shows the sum of the three counters, e.g. 3 online, 1 offline and 2 alarms
        // give 6.
        tv_type_all.setText("全部 " + (zhengchang + yichang + baojing));
        tv_type1 = viewtype2.findViewById(R.id.tv_type1);
        // Goods (showType 5) label the first two tabs as normal/abnormal, while the other types
        // label them online/offline.
        tv_type1.setText((showType==5?"正常 ":"在线 ") + zhengchang);
        tv_type2 = viewtype2.findViewById(R.id.tv_type2);
        tv_type2.setText((showType==5?"异常 ":"离线 ") + yichang);
        tv_type3 = viewtype2.findViewById(R.id.tv_type3);

        iv_type1 = viewtype2.findViewById(R.id.iv_type1);
        // Exactly one marker image is visible, the one whose tab matches status; an empty status
        // selects the "all" marker.
        iv_type1.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
        iv_type2 = viewtype2.findViewById(R.id.iv_type2);
        iv_type2.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
        iv_type3 = viewtype2.findViewById(R.id.iv_type3);
        iv_type3.setVisibility("3".equals(status) ? View.VISIBLE : View.GONE);
        iv_type_all = viewtype2.findViewById(R.id.iv_type_all);
        iv_type_all.setVisibility("".equals(status) ? View.VISIBLE : View.GONE);

        ll_type1 = viewtype2.findViewById(R.id.ll_type1);
        ll_type2 = viewtype2.findViewById(R.id.ll_type2);
        ll_type3 = viewtype2.findViewById(R.id.ll_type3);
        ll_type_all = viewtype2.findViewById(R.id.ll_type_all);
        // Cameras and goods are counted in two states only, so the third (alarm) tab is hidden for
        // showType 4 and 5.
        if(showType==4||showType==5)
        {
            ll_type3.setVisibility(View.GONE);
        }
        else
        {
            ll_type3.setVisibility(View.VISIBLE);
        }
        tv_type3.setText("报警 " + baojing);


        // Each tab handler sets status before calling getDataList, so the new filter reaches the
        // server request or the local filter, then moves the marker to that tab.
        ll_type1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                status = "1";
                getDataList();
                iv_type1.setVisibility(View.VISIBLE);
                iv_type2.setVisibility(View.GONE);
                iv_type3.setVisibility(View.GONE);
                iv_type_all.setVisibility(View.GONE);

            }
        });
        ll_type2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                status = "2";
                getDataList();
                iv_type1.setVisibility(View.GONE);
                iv_type2.setVisibility(View.VISIBLE);
                iv_type3.setVisibility(View.GONE);
                iv_type_all.setVisibility(View.GONE);
            }
        });

        ll_type3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                status = "3";
                getDataList();
                iv_type1.setVisibility(View.GONE);
                iv_type2.setVisibility(View.GONE);
                iv_type3.setVisibility(View.VISIBLE);
                iv_type_all.setVisibility(View.GONE);
            }
        });

        ll_type_all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                status = "";

                getDataList();
                iv_type1.setVisibility(View.GONE);
                iv_type2.setVisibility(View.GONE);
                iv_type3.setVisibility(View.GONE);
                iv_type_all.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Sensors and extinguishers refetch page 1 from the server with the status parameter, while
     * cameras and goods re-render their already loaded lists, which addListViews filters locally
     * by status; any other showType does nothing.
     */
    public void getDataList() {
        if(showType==1)
        {
            getLikeSensor(1);
        }
        else if(showType==3)
        {
            getFireExting(1);
        }
        else if(showType==4)
        {
            addListViews();
        }
        else if(showType==5)
        {
            addListViews();
        }

    }


    /**
     * Header view reused for every list type; it is inflated lazily by whichever of setSensorCount
     * or maintype2 runs first and is never replaced afterwards.
     */
    View viewtype2;

    /**
     * Rebuilds the header for the current showType: it wires refresh, area, drawer and add-device
     * controls, shows a pending alarm popup, renders the rows, and places the header into llAdd.
     */
    public void maintype2() {
        activity.change_title(false);
        if (viewtype2 == null) {
            viewtype2 = inflater.inflate(R.layout.main_type2, null);
        }
        ll_ptrv = viewtype2.findViewById(R.id.ll_ptrv);
        // The footer is disabled on every rebuild, and the paged loaders enable it again only
        // after a full 15-item page.
        ll_ptrv.setFootRefreshEnable(false);
        ll_ptrv.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // A header pull reloads through the activity rather than calling a loader here
                // directly.
                activity.Equipmentlist();

            }
        });

        // maintype2 runs after data arrives, so any running header refresh is ended here.
        ll_ptrv.onHeaderRefreshComplete();
        tv_area = viewtype2.findViewById(R.id.tv_area);
        tv_area.setText(Tools.getServerAreaName(activity));
        // Tapping the area name asks for confirmation and then logs out, because switching area
        // requires a new login.
        tv_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutTip();
            }
        });

        tv_wgname = viewtype2.findViewById(R.id.tv_wgname);
        tv_wgnum = viewtype2.findViewById(R.id.tv_wgnum);
        tv_listName = viewtype2.findViewById(R.id.tv_listName);
        if( showType==3) {
            tv_listName.setText("灭火器");
        }
        else if( showType==4) {
            tv_listName.setText("摄像头");
        }
        else if( showType==5) {
            tv_listName.setText("物品");
        }
        else
        {
            tv_listName.setText("传感器");
        }

        iv_backg = viewtype2.findViewById(R.id.iv_backg);
        // The touch listeners forward gestures to the side drawer through onTouch; the empty click
        // listener makes the view clickable, so it receives the full gesture rather than only its
        // first event.
        iv_backg.setOnTouchListener(this);
        iv_backg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rl_bg = viewtype2.findViewById(R.id.rl_bg);
        // Being long-clickable lets rl_bg consume the touch stream, so the move events of a
        // gesture keep arriving at onTouch.
        rl_bg.setLongClickable(true);
        rl_bg.setOnTouchListener(this);

        ImageView iv_content = viewtype2.findViewById(R.id.iv_content);
        iv_content.setOnTouchListener(this);

        ll_allitem2 = viewtype2.findViewById(R.id.ll_allitem2);
        rl_title1 = viewtype2.findViewById(R.id.rl_title1);
        iv_add_device1 = viewtype2.findViewById(R.id.iv_add_device1);
        tv_help = viewtype2.findViewById(R.id.tv_help);

        iv_side = viewtype2.findViewById(R.id.iv_side);
        // The side icon toggles the drawer open or closed based on its current state.
        iv_side.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (activity.getBroadSide().isOpen()) {
                    activity.getBroadSide().close();
                } else {
                    activity.getBroadSide().open();
                }
            }
        });

        ll_additem2 = viewtype2.findViewById(R.id.ll_additem2);
        // Clearing here as well means a header rebuilt for another showType never keeps rows of
        // the previous type.
        ll_additem2.removeAllViews();
        // Per-type header setup: sensors, extinguishers and cameras show the add button, which
        // opens the scan screen with type "2" and an empty equipmentId, while goods hide it.
        if(showType==1)
        {
            iv_add_device1.setVisibility(View.VISIBLE);
            tv_help.setVisibility(View.GONE);
            tv_wgname.setText("特别关注");

            iv_content.setImageResource(R.mipmap.icon_little);
            iv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            iv_add_device1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(activity, SaoYiSaoActivity.class);
                    it.putExtra("type", "2");
                    it.putExtra("equipmentId", "");
                    startActivity(it);
                }
            });
        }
        else if(showType==3)
        {
            iv_add_device1.setVisibility(View.VISIBLE);
            tv_help.setVisibility(View.GONE);
            tv_wgname.setText("灭火器");
            iv_content.setImageResource(R.mipmap.icon_fe_main);
            iv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            iv_add_device1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(activity, SaoYiSaoActivity.class);
                    it.putExtra("type", "2");
                    it.putExtra("equipmentId", "");
                    startActivity(it);
                }
            });

        }
        else if(showType==4)
        {
            iv_add_device1.setVisibility(View.VISIBLE);
            tv_help.setVisibility(View.GONE);
            tv_wgname.setText("摄像头");
            iv_content.setImageResource(R.mipmap.shouye_shexiangtou);
            iv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            iv_add_device1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(activity, SaoYiSaoActivity.class);
                    it.putExtra("type", "2");
                    it.putExtra("equipmentId", "");
                    startActivity(it);
                }
            });

        }
        else if(showType==5)
        {
            iv_add_device1.setVisibility(View.GONE);
            tv_help.setVisibility(View.GONE);
            tv_wgname.setText("物品");
            iv_content.setImageResource(R.mipmap.shouye_shexiangtou);
            iv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
        // A pending alarm is flagged by is_error "1"; the flag is reset before parsing, so a
        // failed parse or a dismissed popup does not show the same alarm again on the next
        // rebuild.
        if(MySharedPreference.get("is_error","0",getActivity()).equals("1"))
        {
            try {
                MySharedPreference.save("is_error","0",getContext());
                if(!MySharedPreference.get("ErrorBean","",getActivity()).equals(""))
                {
                    // The stored text is parsed by JSONObject first, so malformed JSON lands in
                    // the catch, and then Gson maps it to ErrorBean.
                    JSONObject jsonObject=new JSONObject(MySharedPreference.get("ErrorBean","",getActivity()));
                    Gson gson=new Gson();
                    ErrorBean errorBean=gson.fromJson(jsonObject.toString().trim(),ErrorBean.class);
                    if(!errorBean.getAlarmType().equals(""))
                    {
                        // A new popup is built only when none exists or the previous one is no
                        // longer showing, so repeated rebuilds do not stack popups.
                        if(popupErrorDevice==null||!popupErrorDevice.isShowing()) {
                            showError();
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //listview数据
        addListViews();
        llAdd.removeAllViews();
        llAdd.addView(viewtype2);
    }

    /**
     * Kept as a field so maintype2 can check whether an alarm popup is still showing.
     */
    PopupErrorDevice popupErrorDevice;

    /**
     * Builds the alarm popup; both of its buttons clear the is_error flag, stop the alarm sound
     * through Tools and dismiss the popup.
     */
    private void showError() {
        popupErrorDevice = new PopupErrorDevice(getActivity());
        popupErrorDevice.setOnclick(new PopupErrorDevice.Onclick() {
            @Override
            public void clickclose(boolean flag, String alarmType, String alarmId) {
                MySharedPreference.save("is_error","0",getContext());
                Tools.stopAlarmMusic(activity);
                // Closing with the flag set and both ids non-empty opens the clear-alarm popup,
                // with this fragment as the callback so popupCallBack runs afterwards.
                if(flag&&!alarmType.equals("")&&!alarmId.equals(""))
                {
                    // The anchor passed to the popup is a freshly inflated copy of this fragment's
                    // layout, not the view on screen.
                    new PopupClearAlarmOp(activity, inflater.inflate(getLayoutId(), null), alarmType, MainFragment.this);
                }
                popupErrorDevice.dismiss();
            }

            @Override
            public void clicklook(boolean flag, String alarmType, String alarmId) {
                MySharedPreference.save("is_error","0",getContext());
                Tools.stopAlarmMusic(activity);
                // "Look" opens the message screen with themeType "2", or shows an error toast when
                // alarmType is empty.
                if(flag)
                {
                    if(alarmType.equals(""))
                    {
                        show_Toast("消息有误");
                    }else
                    {
                        Intent it = new Intent(getActivity(), MsgContentActivity.class);
                        it.putExtra("themeType", "2");
                        startActivity(it);
                    }

                }
                popupErrorDevice.dismiss();
            }
        });
    }

    @Override
    public void popupCallBack() {
        // Clearing the stored ErrorBean means maintype2 finds no pending alarm text on the reload
        // that follows.
        MySharedPreference.save("ErrorBean", "", getContext());
        activity.Equipmentlist();
    }

    private void addListViews() {

        // Rows are cleared on page 1, and always for cameras and goods, which are fully
        // re-rendered. Later sensor or extinguisher pages append below the existing rows, so at
        // that point the list fields must hold just the new page.
        if(pageIndex==1||showType==4||showType==5)
        ll_additem2.removeAllViews();
        // The row type code passed to item2_add differs from showType: 1 sensor, 2 camera, 3
        // extinguisher, 4 goods; only the bean of that kind is non-null.
        if(showType==3)
        {
            // Extinguisher and sensor rows are not filtered here, because the server already
            // filtered them by the status parameter.
            for (int i = 0; i < feStateList.size(); i++) {

                View item_fe = inflater.inflate(R.layout.main_type2_item2, null);
                item2_add(item_fe, 3, null, null, feStateList.get(i), null);
                ll_additem2.addView(item_fe);
            }
        }
        else if(showType==4)
        {
            for (int i = 0; i < cameraLists.size(); i++) {
                // Cameras are filtered locally: an empty status shows all, "1" shows status 1 and
                // "2" shows status 2, so a camera with status 1 disappears under tab "2".
                if (status.length() == 0 || status.equals("1") && cameraLists.get(i).getStatus() == 1
                        || status.equals("2") && cameraLists.get(i).getStatus() == 2) {
                    View item_camera = inflater.inflate(R.layout.main_type2_item_camera, null);
                    item2_add(item_camera, 2, null, cameraLists.get(i), null, null);
                    ll_additem2.addView(item_camera);
                }
            }
        }
        else if(showType==5)
        {
            for (int i = 0; i < goodsList.size(); i++) {
                // For goods the second tab matches item status 3 rather than 2, so tab "2" lists
                // the items shown as abnormal.
                if (status.length() == 0 || status.equals("1") && goodsList.get(i).getStatus() == 1
                        || status.equals("2") && goodsList.get(i).getStatus() == 3) {
                    View item_goods = inflater.inflate(R.layout.main_type2_item2, null);
                    item2_add(item_goods, 4, null, null, null, goodsList.get(i));
                    ll_additem2.addView(item_goods);
                }
            }
        }
        else
        {
            for (int i = 0; i < sensorBeen.size(); i++) {

                View item_sensor = inflater.inflate(R.layout.main_type2_item_sensor, null);
                item2_add(item_sensor, 1, sensorBeen.get(i), null, null, null);
                ll_additem2.addView(item_sensor);
            }
        }

    }

    /**
     * Tab counters filled either by the count endpoints or by recounting a loaded camera or goods
     * list; status holds the tab filter ("" for all, else "1", "2" or "3"); pageIndex is the last
     * page requested for sensors or extinguishers.
     */
    int zhengchang = 0, yichang = 0, baojing = 0;
    String status = "";
    int pageIndex = 1;

    /**
     * Loads the sensor totals, switches showType to 1 and refreshes the tabs; it runs beside the
     * list request, and because setSensorCount inflates viewtype2 lazily, either response may
     * arrive first.
     */
    public void getLikeSensorCount() {
        OkHttpUtils.post().url(AppHttpConfig.getSensorCount)
                .addHeader("Authorization", Tools.getAuthor(getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A 401 in the exception text shows the literal text "error_description"; any
                // other failure shows the busy-server message.
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("sensorLikeList", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("error_description")) {
                        show_Toast("error_description");
                        return;
                    }
                    if (object.getString("code").equals("200")) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        zhengchang = jsonObject.getInt("onlineNum");
                        yichang = jsonObject.getInt("offlineNum");
                        baojing = jsonObject.getInt("alarmNum");
                        showType=1;
                        setSensorCount();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Requests one page of 15 sensors filtered by status; page 1 also reloads the counts, and
     * pageIndex is stored first because the response branches on the field, not on the argument.
     */
    public void getLikeSensor(int current) {
        this.pageIndex=current;
        if(current==1) {
            getLikeSensorCount();
        }
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getSensorList)
                .addHeader("Authorization", Tools.getAuthor(getContext()))
                .addParams("current", current + "")
                .addParams("status", status)
                .addParams("size", 15 + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("sensorLikeList", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("error_description")) {
                        show_Toast("error_description");
                        dismissProgressDialog();
                        return;
                    }
                    if (object.getString("code").equals("200")) {
                        JSONObject jsonObject = object.getJSONObject("data");

                        Gson gson = new Gson();
                        // The previous list is kept so that, on later pages, the field holds only
                        // the new page while addListViews appends it, and the old list then
                        // absorbs it. Example: page 1 held 15 sensors and page 2 returns 7, so 7
                        // rows are appended, the list grows to 22 and the footer turns off.
                        List<SensorBean> sensorBeen1 = sensorBeen;
                        sensorBeen = gson.fromJson(jsonObject.getString("records"), new TypeToken<List<SensorBean>>() {
                        }.getType());
                        // Page 1 rebuilds the whole header through maintype2, and the next-page
                        // footer is armed only when a full 15-item page came back.
                        if (pageIndex == 1) {
                            activity.setActive(1);
                            showType=1;
                            maintype2();
                            if(sensorBeen.size()>=15) {
                                ll_ptrv.setFootRefreshEnable(true);
                                ll_ptrv.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
                                    @Override
                                    public void onFooterRefresh(PullToRefreshView view) {
                                        // The footer handler advances pageIndex and requests that
                                        // page, so each pull loads the next 15.
                                        pageIndex++;
                                        getLikeSensor(pageIndex);
                                    }
                                });
                            }else
                            {
                                ll_ptrv.setFootRefreshEnable(false);
                            }
                        } else {
                            addListViews();
                            sensorBeen1.addAll(sensorBeen);
                            if(sensorBeen.size()>=15) {
                                ll_ptrv.setFootRefreshEnable(true);
                            }
                            else
                            {
                                ll_ptrv.setFootRefreshEnable(false);
                            }
                            sensorBeen=sensorBeen1;
                            ll_ptrv.onFooterRefreshComplete();
                        }
                        // After a successful load the drawer is closed so the list is visible.
                        if (activity.getBroadSide().isOpen()) {
                            activity.getBroadSide().close();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取摄像头列表
     */
    public void getCamera() {
        // Loads all cameras in one unpaged request, recounts the tabs locally and then rebuilds
        // the header as showType 4.
        showProgressDialog();
        OkHttpUtils.get().url(AppHttpConfig.getCameraList)
                .addHeader("Authorization", Tools.getAuthor(getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("sensorLikeList", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("error_description")) {
                        show_Toast("error_description");
                        dismissProgressDialog();
                        return;
                    }
                    if (object.getString("code").equals("200")) {

                        Gson gson = new Gson();
                        // A response with no data field becomes an empty list, so the counts reset
                        // to zero and no rows are drawn.
                        if(object.has("data")) {
                            cameraLists = gson.fromJson(object.getString("data"), new TypeToken<List<CameraList>>() {
                            }.getType());
                        }else
                        {
                            cameraLists=new ArrayList<>();
                        }
                        zhengchang=0;
                        yichang=0;
                        baojing=0;
                        // Status 1 counts as online and any other status as offline; e.g. statuses
                        // 1, 2, 1 give 2 online, 1 offline and 3 in the "all" tab.
                        for(int i=0;i<cameraLists.size();i++)
                        {
                            if(cameraLists.get(i).getStatus()==1)
                            {
                                zhengchang++;
                            }else
                            {
                                yichang++;
                            }
                        }
                        // setSensorCount runs before maintype2, so the tab labels use the new
                        // showType when the header is rebuilt.
                        showType=4;
                        setSensorCount();
                        maintype2();
                        if (activity.getBroadSide().isOpen()) {
                            activity.getBroadSide().close();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });


    }


    /**
     * 获取物品列表
     */
    public void getGoods() {
        // Loads all goods in one unpaged request, counts status 1 as normal and every other status
        // as abnormal, then rebuilds the header as showType 5.
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getGoodsList)
                .addHeader("Authorization", Tools.getAuthor(getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("sensorLikeList", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("error_description")) {
                        show_Toast("error_description");
                        dismissProgressDialog();
                        return;
                    }
                    if (object.getString("code").equals("200")) {


                        Gson gson = new Gson();
                        // A missing data field makes getString throw JSONException, which skips
                        // the update and leaves the previous goods list in place.
                        goodsList = gson.fromJson(object.getString("data"), new TypeToken<List<GoodsBean>>() {
                        }.getType());
                        zhengchang=0;
                        yichang=0;
                        baojing=0;
                        for(int i=0;i<goodsList.size();i++)
                        {
                            if(goodsList.get(i).getStatus()==1)
                            {
                                zhengchang++;
                            }else
                            {
                                yichang++;
                            }
                        }
                        showType=5;
                        setSensorCount();
                        maintype2();
                        if (activity.getBroadSide().isOpen()) {
                            activity.getBroadSide().close();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }


    /**
     * Extinguisher counterpart of getLikeSensorCount: it fills the three counters, sets showType 3
     * and refreshes the tabs.
     */
    public void getFireExtingCount() {
        OkHttpUtils.post().url(AppHttpConfig.getFireextingCount)
                .addHeader("Authorization", Tools.getAuthor(getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("sensorLikeList", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("error_description")) {
                        show_Toast("error_description");
                        return;
                    }
                    if (object.getString("code").equals("200")) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        zhengchang = jsonObject.getInt("onlineNum");
                        yichang = jsonObject.getInt("offlineNum");
                        baojing = jsonObject.getInt("alarmNum");
                        showType=3;
                        setSensorCount();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Requests one page of 15 extinguishers filtered by status, with the same page-1-rebuild and
     * append-later logic as getLikeSensor.
     */
    public void getFireExting(int current) {

        this.pageIndex=current;
        if(current==1) {
            getFireExtingCount();
        }
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getFeList)
                .addHeader("Authorization", Tools.getAuthor(getContext()))
                .addParams("current", current + "")
                .addParams("size", 15 + "")
                .addParams("status", status)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("sensorLikeList", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("error_description")) {
                        show_Toast("error_description");
                        dismissProgressDialog();
                        return;
                    }
                    if (object.getString("code").equals("200")) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        Gson gson = new Gson();
                        // The previous list is held so a later page can be rendered alone and then
                        // merged, as in the sensor paging.
                        List<FeState> feStates =feStateList;
                        feStateList = gson.fromJson(jsonObject.getString("records"), new TypeToken<List<FeState>>() {
                        }.getType());

                        // Unlike the sensor path, page 1 here does not call activity.setActive
                        // before rebuilding.
                        if (pageIndex == 1) {
                            showType=3;
                            maintype2();
                            if(feStateList.size()>=15) {
                                ll_ptrv.setFootRefreshEnable(true);
                                ll_ptrv.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
                                    @Override
                                    public void onFooterRefresh(PullToRefreshView view) {
                                        pageIndex++;
                                        getFireExting(pageIndex);
                                    }
                                });
                            }else
                            {
                                ll_ptrv.setFootRefreshEnable(false);
                            }
                        } else {
                            addListViews();

                            feStates.addAll(feStateList);
                            if(feStateList.size()>=15) {
                                ll_ptrv.setFootRefreshEnable(true);
                            }
                            else
                            {
                                ll_ptrv.setFootRefreshEnable(false);
                            }
                            feStateList=feStates;
                            ll_ptrv.onFooterRefreshComplete();
                        }
                        if (activity.getBroadSide().isOpen()) {
                            activity.getBroadSide().close();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result Intent without extras triggers the decode-failure toast; a null Intent
        // (e.g. a cancelled scan) shows nothing.
        if (data != null && data.getExtras() == null) {
            Toast.makeText(getContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Binds one inflated row for the bean that matches type; the click and swipe handlers capture
     * that bean, so each row acts on its own item.
     */
    public void item2_add(View item2, int type, SensorBean sensorBean, CameraList cameraid, FeState feState, GoodsBean goodsBean) {

        SwipeMenuLayout sample1 = item2.findViewById(R.id.sample1);
        ImageView iv_img = item2.findViewById(R.id.iv_img);
        TextView tv_name = item2.findViewById(R.id.tv_name);
        ImageView iv_type = item2.findViewById(R.id.iv_type);
        TextView tv_type = item2.findViewById(R.id.tv_type);
        TextView tv_dian = item2.findViewById(R.id.tv_dian);
        RelativeLayout rl_top = item2.findViewById(R.id.rl_top);
        ImageView iv_top = item2.findViewById(R.id.iv_top);
        TextView tv_tip = item2.findViewById(R.id.tv_tip);
        TextView tv_num = item2.findViewById(R.id.tv_num);
        TextView tv_status = item2.findViewById(R.id.tv_status);
        LinearLayout ll_dianl = item2.findViewById(R.id.ll_dianl);

        if (type == 1) {

            // Sensor rows cannot be swiped when showType is 2.
            if (showType == 2) {
                sample1.setSwipeEnable(false);
            }
            item2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity.getBroadSide().isOpen()) {
                        activity.getBroadSide().close();
                        return;
                    }
                    // With showType 0 a sensor row ignores taps apart from closing the drawer.
                    if (showType != 0) {


                        // Sensor types "2" and "8" open EleSensorDataActivity and all other types
                        // open NBSensorActivity; both receive baseId and sensorType as strings.
                        if ("2".equals(sensorBean.getSensorType()) || "8".equals(sensorBean.getSensorType())) {
                            Intent intent = new Intent(getActivity(), EleSensorDataActivity.class);
                            intent.putExtra("baseId", sensorBean.getBaseId() + "");
                            intent.putExtra("sensorType", sensorBean.getSensorType() + "");
                            startActivity(intent);

                        } else {
                            Intent intent = new Intent(getActivity(), NBSensorActivity.class);
                            intent.putExtra("baseId", sensorBean.getBaseId() + "");
                            intent.putExtra("sensorType", sensorBean.getSensorType() + "");
                            startActivity(intent);
                        }
                    }
                }
            });

            // The swipe menu's unbind button closes the menu first, then asks for confirmation
            // before calling unBind with the sensor's baseId.
            LinearLayout bottom_wrapper_lianjie = item2.findViewById(R.id.bottom_wrapper_lianjie);
            bottom_wrapper_lianjie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sample1.smoothCloseMenu();
                    new XPopup.Builder(activity).asConfirm("提示", "是否解除绑定该传感器?",  new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            unBind(sensorBean.getBaseId());
                        }
                    }).show();
                }
            });

            // The icon URL is AppConfig.pictureUrl, set by getInfo, joined with the sensor's icon
            // path; if loading fails a fixed smoke-sensor image is shown.
            Glide.with(getActivity()).load(AppConfig.pictureUrl + sensorBean.getSensorIcon()).error(R.mipmap.shouye_yanwuchuanganqi).into(iv_img);
            tv_name.setText(sensorBean.getTypeName());
            // Statuses 1, 2 and 3 each color the name; any other status keeps the layout's default
            // color.
            if (sensorBean.getStatus() == 1) {
                tv_name.setTextColor(getResources().getColor(R.color.cgq_type1));
            } else if (sensorBean.getStatus() == 2) {
                tv_name.setTextColor(getResources().getColor(R.color.cgq_type2));
            } else if (sensorBean.getStatus() == 3) {
                tv_name.setTextColor(getResources().getColor(R.color.cgq_type3));
            }

            // With limit 1 the row shows the monitoring label, blanked unless status is 1 or 3;
            // any other limit shows the disarmed label in orange.
            if(sensorBean.getLimit()==1) {
                tv_status.setText("监测中");
                tv_status.setTextColor(getResources().getColor(R.color.blue2));
                if(sensorBean.getStatus()!=1&&sensorBean.getStatus()!=3)
                    tv_status.setText("");
            }else
            {
                tv_status.setText("已撤防");
                tv_status.setTextColor(getResources().getColor(R.color.orange2));
            }
            // Value and unit are shown only for a non-empty reading, and the battery is shown with
            // a percent sign only when present.
            if (sensorBean.getCurVal().length() > 0) {
                tv_num.setText(sensorBean.getCurVal() + sensorBean.getSensorUnit());
            }
            if (sensorBean.getBattery() != null && sensorBean.getBattery().length() > 0) {
                tv_dian.setText(sensorBean.getBattery() + "%");
            }

            // When showType is not 0, the tip line shows building name followed by location and
            // the top bar is hidden.
            if (showType != 0) {
                tv_tip.setText(sensorBean.getBuildName() + sensorBean.getLocaltion());
                rl_top.setVisibility(View.GONE);
            }
        } else if (type == 3) {
            //灭火器
            item2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For every row type, a tap while the drawer is open only closes the drawer,
                    // so a tap never both closes it and navigates.
                    if (activity.getBroadSide().isOpen()) {
                        activity.getBroadSide().close();
                        return;
                    }else
                    {
                        Intent intent = new Intent(getActivity(), FeInfoStateActivity.class);
                        intent.putExtra("feId", feState.getId());
                        startActivity(intent);
                    }

                }
            });
            LinearLayout bottom_wrapper_lianjie = item2.findViewById(R.id.bottom_wrapper_lianjie);
            bottom_wrapper_lianjie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sample1.smoothCloseMenu();
                    new XPopup.Builder(activity).asConfirm("提示", "是否解除绑定该灭火器?",  new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The unbind action sends the extinguisher id to unBindFe after
                            // confirmation.
                            unBindFe(feState.getId());
                        }
                    }).show();
                }
            });

            int icon = R.mipmap.icon_fe;
            iv_img.setImageResource(icon);
            if (feState.getName() != null) {
                tv_name.setText(feState.getName());
            } else {
                tv_name.setText("灭火器");
            }
            // Extinguisher status 1 is online, 2 offline and 3 alarm, each with its own icon,
            // label and color.
            if (feState.getStatus() == 1) {
                iv_type.setImageResource(R.mipmap.main_img13);
                tv_type.setText("在线");
                tv_type.setTextColor(getResources().getColor(R.color.cgq_type1));
            } else if (feState.getStatus() == 2) {
                iv_type.setImageResource(R.mipmap.lixian);
                tv_type.setTextColor(getResources().getColor(R.color.cgq_type2));
                tv_type.setText("离线");
            } else if (feState.getStatus() == 3) {
                iv_type.setImageResource(R.mipmap.icon_enable);
                tv_type.setText("告警");
                tv_type.setTextColor(getResources().getColor(R.color.cgq_type3));
            }
            // Pressure is shown with the " mPa" suffix and the battery as a percentage, each only
            // when present.
            if (feState.getCurrentMpa() != null && feState.getCurrentMpa().length() > 0) {
                tv_num.setText(feState.getCurrentMpa() + " mPa");
            }
            if (feState.getElectricity() != null && feState.getElectricity().length() > 0) {
                tv_dian.setText(feState.getElectricity() + "%");
            }

            tv_name.setText(feState.getName());
            tv_tip.setText(feState.getIsOpen());
            rl_top.setVisibility(View.GONE);
        } else if (type == 4) {
            //物品
            sample1.setSwipeEnable(false);
            item2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity.getBroadSide().isOpen()) {
                        activity.getBroadSide().close();
                        return;
                    }else
                    {
                        //绑定物品
                        Intent intent = new Intent(getActivity(), BindGoodsActivity.class);
                        intent.putExtra("sn", goodsBean.getSerialNo());
                        startActivity(intent);

                    }

                }
            });


            int icon = R.mipmap.shouye_goods;
            iv_img.setImageResource(icon);
            // The name falls back to the type name when empty, and a non-empty location is
            // appended in parentheses; e.g. an empty name, type "Drill" and location "Bay 2" show
            // "Drill(Bay 2)".
            if (goodsBean.getName() == null || goodsBean.getName().equals("")) {
                tv_name.setText(goodsBean.getTypeName());
            } else {
                tv_name.setText(goodsBean.getName());
            }
            if (goodsBean.getLocation().length() > 0) {
                tv_name.setText(tv_name.getText() + "(" + goodsBean.getLocation() + ")");
            }


            // Goods status 3 is shown as abnormal and status 1 as normal; other statuses leave the
            // layout defaults.
            if (goodsBean.getStatus() == 3) {
                iv_type.setImageResource(R.mipmap.lixian);
                tv_type.setText("异常");
                tv_type.setTextColor(getResources().getColor(R.color.cgq_type2));
            } else if (goodsBean.getStatus() == 1) {
                iv_type.setImageResource(R.mipmap.main_img13);
                tv_type.setText("正常");
                tv_type.setTextColor(getResources().getColor(R.color.cgq_type1));
            }


            // The risk level is shown only when named; its color comes from rgbCode unless that is
            // "#ffffff", and a string Color.parseColor cannot read throws an exception that is
            // caught here, leaving the default color.
            if(goodsBean.getDangerLevelName().length()>0) {
                tv_tip.setText("风险等级："+goodsBean.getDangerLevelName());
                if(!"#ffffff".equals(goodsBean.getRgbCode())) {
                    try {
                        tv_tip.setTextColor(Color.parseColor(goodsBean.getRgbCode()));
                    } catch (RuntimeException colorError) {
                        colorError.printStackTrace();
                    }
                }
                tv_tip.setVisibility(View.VISIBLE);
            }else
            {
                tv_tip.setVisibility(View.GONE);
            }

            // Goods have no battery, reading or top bar, so those parts are hidden.
            ll_dianl.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
            iv_top.setVisibility(View.GONE);

        } else if (type == 2) {
            // Camera rows draw their channel thumbnails into a flow layout; the top bar opens
            // CameraSetActivity for the device serial, and a tap on the row itself only closes an
            // open drawer.
            FlowLayout fl_img = item2.findViewById(R.id.fl_img);
            setCameraImg(fl_img, cameraid);
            rl_top.setVisibility(View.VISIBLE);
            rl_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CameraSetActivity.class);
                    intent.putExtra("sn", cameraid.getDeviceSerial());
                    startActivity(intent);
                }
            });


            item2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity.getBroadSide().isOpen()) {
                        activity.getBroadSide().close();
                        return;
                    }
                }
            });
            sample1.setSwipeEnable(false);
            int icon = R.mipmap.shouye_shexiangtou;
            iv_img.setImageResource(icon);
            tv_name.setText(cameraid.getDeviceName());
            // Camera status 2 is shown as offline and status 1 as online.
            if (cameraid.getStatus() == 2) {
                iv_type.setImageResource(R.mipmap.lixian);
                tv_type.setText("离线");
                tv_type.setTextColor(getResources().getColor(R.color.cgq_type2));
            } else if (cameraid.getStatus() == 1) {
                iv_type.setImageResource(R.mipmap.main_img13);
                tv_type.setText("在线");
                tv_type.setTextColor(getResources().getColor(R.color.cgq_type1));
            }

            ll_dianl.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a camera row with one tile per channel; the work waits for the first global layout so
     * the flow layout's real width is known, and the listener removes itself so it runs once.
     */
    private void setCameraImg(FlowLayout fl_img, CameraList camera) {
        fl_img.removeAllViews();

        fl_img.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        fl_img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int actualWidth = fl_img.getWidth();
                        // One column when the camera reports exactly one channel, otherwise two.
                        int num = 2;
                        if (camera.getCameraNum() == 1) {
                            num = 1;
                        } else {
                            num = 2;
                        }
                        // With no channels or a status other than 1, a single full-width offline
                        // tile is added with the offline time and no click handler.
                        if (camera.getCameraNum() == 0 || camera.getStatus() != 1) {
                            View item_camera = inflater.inflate(R.layout.item_camera_img, null);
                            ImageView iv_photo = item_camera.findViewById(R.id.iv_photo);
                            ImageView iv_play = item_camera.findViewById(R.id.iv_play);
                            LinearLayout ll_offline = item_camera.findViewById(R.id.ll_offline);
                            TextView tv_offline = item_camera.findViewById(R.id.tv_offline);
                            ViewGroup.LayoutParams params = iv_photo.getLayoutParams();
                            // A full-width tile leaves 40 px of margin plus 4 px of spacing, e.g.
                            // 1080 px gives 1036 px wide and 582 px high at 16:9.
                            params.width = (actualWidth - 40 - 4) / 1;
                            params.height = (int) (params.width / 16.0 * 9);
                            iv_photo.setLayoutParams(params);
                            ViewGroup.LayoutParams params1 = ll_offline.getLayoutParams();
                            params1.width = params.width;
                            ll_offline.setLayoutParams(params1);
                            //离线
                            iv_play.setVisibility(View.GONE);
                            ll_offline.setVisibility(View.VISIBLE);
                            tv_offline.setText("离线时间：" + camera.getOfflineTime());
                            iv_photo.setBackgroundColor(getResources().getColor(R.color.tv_ad));
                            item_camera.setEnabled(false);
                            fl_img.addView(item_camera);
                        } else {
                            // One clickable tile per channel; tapping it closes an open drawer,
                            // otherwise opens live view with the channel info and the device
                            // passed under the SDK's extra keys.
                            for (EZCameraInfo cameraInfo : camera.getCameraInfoList()) {
                                View item_camera = inflater.inflate(R.layout.item_camera_img, null);
                                item_camera.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (activity.getBroadSide().isOpen()) {
                                            activity.getBroadSide().close();
                                            return;
                                        }
                                        if(camera.getCameraNum()>0&&camera.getCameraInfoList()!=null&&camera.getCameraInfoList().size()>0)
                                        {
                                            EZCameraInfo cameraInfos=cameraInfo;
                                            if (cameraInfos == null) {
                                                return;
                                            }
                                            cameraInfos.setDeviceSerial(cameraInfos.getDeviceSerial());
                                            cameraInfos.setCameraNo(cameraInfos.getCameraNo());
                                            Intent intent = new Intent(getActivity(), EZRealPlayActivity.class);
                                            intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfos);
                                            intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", camera);
                                            startActivity(intent);
                                        }
                                    }
                                });
                                ImageView iv_photo = item_camera.findViewById(R.id.iv_photo);
                                ImageView iv_play = item_camera.findViewById(R.id.iv_play);
                                LinearLayout ll_offline = item_camera.findViewById(R.id.ll_offline);
                                TextView tv_offline = item_camera.findViewById(R.id.tv_offline);
                                ViewGroup.LayoutParams params = iv_photo.getLayoutParams();
                                // Tile width spreads the width minus 40 px and 4 px per column;
                                // e.g. 1080 px with 2 columns gives (1080-40-8)/2 = 516 px wide
                                // and 516/16*9 = 290 px high.
                                params.width = (actualWidth - 40 - num * 4) / num;
                                params.height = (int) (params.width / 16.0 * 9);
                                iv_photo.setLayoutParams(params);
                                if (camera.getStatus() == 1) {
                                    iv_play.setVisibility(View.VISIBLE);
                                    ll_offline.setVisibility(View.GONE);
                                    item_camera.setEnabled(true);

                                    // A snapshot URL cached by Tools is loaded directly; without
                                    // one, GetCameraImagesTask captures a new snapshot and caches
                                    // it for the next render.
                                    String cameraImg = Tools.getCameraImg(activity, camera.getDeviceSerial(), cameraInfo.getCameraNo());
                                    if (cameraImg != null) {
                                        Glide.with(getActivity()).load(cameraImg).error(R.mipmap.ic_camera_bg).into(iv_photo);
                                        iv_play.setVisibility(View.VISIBLE);
                                    } else {
                                        new GetCameraImagesTask(iv_photo, cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo()).execute();
                                    }
                                } else {
                                    iv_play.setVisibility(View.GONE);
                                    ll_offline.setVisibility(View.VISIBLE);
                                    tv_offline.setText("离线时间：" + camera.getOfflineTime());
                                    iv_photo.setBackgroundColor(getResources().getColor(R.color.tv_ad));
                                    item_camera.setEnabled(false);
                                }
                                fl_img.addView(item_camera);

                            }
                        }

                    }
                });
    }


    /**
     * Unbinds an extinguisher with 15-second connect and write timeouts; success is read from the
     * boolean "success" field, and a successful unbind reloads through the activity's equipment
     * list.
     */
    private void unBindFe(String feId)

    {
        showProgressDialog();
        String url = AppHttpConfig.unbindFe;
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(getContext()))
                .addParams("feId", feId)
                .build().connTimeOut(15 * 1000).writeTimeOut(15 * 1000).execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.i("unBind", response);
                        try {
                            System.out.println("unBind" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getBoolean("success")) {
                                show_Toast("解绑成功");

                                activity.Equipmentlist();

                            } else {
                                // On failure the server's message text is shown as the toast.
                                show_Toast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Unbinds a sensor by sending baseId as both sensorId and baseId, along with the stored
     * equipmentSn (the string "null" when none is stored); success reloads sensor page 1, which
     * also resets paging and counts.
     */
    public void unBind(String baseId) {
        showProgressDialog();
        String url = AppHttpConfig.unBindSensor;
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(getContext()))
                .addParams("sensorId", baseId)
                .addParams("baseId", baseId)
                .addParams("equipmentSn", MySharedPreference.get("equipmentSn", "null", getContext()))
                .build().connTimeOut(15 * 1000).writeTimeOut(15 * 1000).execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.i("unBind", response);
                        try {
                            System.out.println("unBind" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getBoolean("success")) {
                                show_Toast("解绑成功");
                                getLikeSensor(1);

                            } else {
                                show_Toast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Loads the "nb_sensor_type" dictionary and stores each id-to-name pair through Tools; the
     * catch takes every Exception, so a malformed or missing list only logs.
     */
    public void getSensorType()
    {
        OkHttpUtils.post()
                .url(AppHttpConfig.getDictList)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("dictType", "nb_sensor_type")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，获取设备类型失败！");
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<DictBean>>() {
                                }.getType();
                                List<DictBean> list = gson.fromJson(jsonObject.getString("data"), listType);
                                for (DictBean bean : list) {
                                    Tools.saveSensorTypeName(getActivity(), bean.getId(), bean.getName());
                                }

                            } else {
                                show_Toast(jsonObject.getString("message"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Forwards each touch to the drawer and returns false, so the touched view still runs its
        // own handling.
        activity.getBroadSide().onTouchEvent(event);
        return false;
    }

    /**
     * Clears the tab filter, so the next getDataList or list load asks for all statuses.
     */
    public void resetStatus() {
        this.status = "";
    }


    /**
     * Fetches the camera token: the data field is decrypted with the key string given in the call
     * and split on commas, and only a three-part result replaces AppConfig.cameraPassword with its
     * second part.
     */
    public void getCameraToken() {
        OkHttpUtils.get()
                .url(AppHttpConfig.getCameraToken)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，获取设备类型失败！");
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {

                                String appdecryData = Tools.aesDecrypt(jsonObject.getString("data"), "YOUR_AES_KEY_16B");
                                String[] resule=appdecryData.split(",");
                                if(resule.length==3)
                                {
                                    AppConfig.cameraPassword=resule[1];
                                }
                                // The SDK token is set on every successful response, so a result
                                // without three parts reapplies the previous
                                // AppConfig.cameraPassword.
                                EZOpenSDK.getInstance().setAccessToken(AppConfig.cameraPassword);
                            } else {
                                show_Toast(jsonObject.getString("message"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Loads server settings without an Authorization header and copies them into AppConfig and
     * AppHttpConfig; a missing key throws JSONException, so fields assigned before it keep their
     * new values and the rest keep their old ones.
     */
    public void getInfo() {

        OkHttpUtils.post().url(AppHttpConfig.getInfo).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }


            @Override
            public void onResponse(String response, int id) {
                Log.i("getInfo", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject jsonobject = jsonObject.getJSONObject("data");
                        AppConfig.cameraAccount = jsonobject.getString("cameraAccount");
                        AppConfig.wsdlUrl = jsonobject.getString("wsdlUrl");
                        AppConfig.pictureUrl = jsonobject.getString("pictureUrl");
                        AppConfig.serviceUrl = jsonobject.getString("serviceUrl");
                        AppConfig.aboutUrl = jsonobject.getString("aboutUrl");
                        AppConfig.lawUrl = jsonobject.getString("lawUrl");
                        AppHttpConfig.Http_shop = jsonobject.getString("shopUrl");
                        AppHttpConfig.phoneRemindUrl = jsonobject.getString("phoneRemindUrl");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //显示退出登录提示框
    private void showLogoutTip() {
        new XPopup.Builder(activity)
                .asConfirm("提示", "确定要退出登录并切换区域吗？", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        logout();
                    }
                })
                .show();
    }
    private void logout() {
        // The logout request runs without waiting, and its result is ignored; local sign-out below
        // happens at once, whatever the server answers.
        OkHttpUtils.post().url(AppHttpConfig.logout)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("userName", Tools.getappUserPhone(activity))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });

        // Writing "null" to the token keys is what configViews and onResume treat as signed out.
        MySharedPreference.save("access_token", "null", activity);
        MySharedPreference.save("refresh_token", "null", activity);
        MySharedPreference.save("token_type", "null", activity);
        MySharedPreference.save("expires_in", "null", activity);
        MySharedPreference.save("username", "null", activity);
        MySharedPreference.save("userphone", "null", activity);
        MySharedPreference.save("userimg", "null", activity);

        MySharedPreference.save("equipmentId", "null", activity);
        MySharedPreference.save("equipmentSn", "null", activity);
        MySharedPreference.save("equipmentType", "null", activity);
        // Ringtone, prompt and vibration settings return to their defaults, so the next user
        // starts from them.
        MySharedPreference.save("ringname", "系统提示音", activity);
        MySharedPreference.save("tishi", "1", activity);
        MySharedPreference.save("zhengdong", "1", activity);
        MySharedPreference.saveInt("ring", 0, activity);

        ShopFragment.count = 0;
        Intent intent = new Intent(activity, LoginActivity.class);
        // Clearing the task stack means back navigation cannot return to the signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }
    /**
     * 获取监控摄像机截图的异步线程
     *
     */
    private class GetCameraImagesTask extends AsyncTask<Void, Void, String> {

        /**
         * Zero means no error; it is set when the network is unavailable or when the SDK capture
         * throws, and onPostExecute passes any non-zero value to onError.
         */
        private int mErrorCode = 0;

        ImageView imageView;
        String deviceSerial;
        int cameraNo;

        /**
         * The channel number arrives as groupNo and is stored as cameraNo for the capture call.
         */
        GetCameraImagesTask(ImageView imageView,String serial,int groupNo) {
            this.imageView = imageView;
            this.deviceSerial=serial;
            this.cameraNo=groupNo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Before capture the tile shows the placeholder background, and the play icon in the
            // same tile, found through the image's parent, is hidden.
            imageView.setBackground(getResources().getDrawable(R.mipmap.ic_camera_bg));
            View view = (View) imageView.getParent();
            view.findViewById(R.id.iv_play).setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(Void... paramArrayOfVoid) {

            // Skips the capture when the fragment is detached or its activity is finishing,
            // returning null so nothing is drawn.
            Activity host = getActivity();
            if (host == null || host.isFinishing()) {
                return null;
            }
            if (!ConnectionDetector.isNetworkAvailable(host)) {
                mErrorCode = 120006;
                return null;
            }
            try {
                // The SDK returns the snapshot URL; on BaseException its error code is kept and
                // null is returned.
                return EZOpenSDK.getInstance().captureCamera(deviceSerial, cameraNo);
            } catch (BaseException e) {
                mErrorCode = e.getObject().errorCode;
                return null;
            }
        }

        @Override
        protected void onPostExecute(String url) {
            super.onPostExecute(url);
            // The host is checked again because the fragment may have been detached while the
            // capture ran in the background.
            Activity host = getActivity();
            if (host == null || host.isFinishing()) {
                return;
            }

            if (url != null) {
                // The URL is cached per serial and channel, so the next setCameraImg loads it
                // directly instead of starting another capture.
                Tools.setCameraImg(activity,url,deviceSerial,cameraNo);
                Glide.with(host).load(url).error(R.mipmap.ic_camera_bg).into(imageView);
                View view = (View) imageView.getParent();
                view.findViewById(R.id.iv_play).setVisibility(View.VISIBLE);
            }

            if (0 != mErrorCode)
                onError(mErrorCode);
        }

        protected void onError(int paramInt) {
        }
    }
}
