/*
 * Shows a full-screen popup offering ways to add a device for the given deviceId: a search screen,
 * scanning a code with the camera, or the WDeviceActivity screen, in two groups of entries named
 * type1 and type2. The showType passed to the constructor decides which entries get click handlers
 * and which are hidden. The same value picks the leixing extra sent on to the next screen. The
 * popup shows itself from the constructor, so creating it is enough to display it. Before
 * scanning, the camera permission is checked, and the P_camera preference records whether an
 * earlier tap already asked, so that a later refused tap can send the user to the app settings.
 */
package com.gardalor.equipment.view.myview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gardalor.equipment.R;
import com.gardalor.equipment.commom.MyDialog;
import com.alvatix.myviewlib.dialoglib.MyDialogOnClick;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.MyToast;
import com.gardalor.equipment.view.activity.SaoYiSaoActivity;
import com.gardalor.equipment.view.activity.main.SeacherActivity;
import com.gardalor.equipment.view.activity.main.WDeviceActivity;

/**
 * It implements the permission result callback so the camera request code can be matched in
 * onRequestPermissionsResult at the end.
 */
public class PopupAddDevice extends PopupWindow implements View.OnClickListener,ActivityCompat.OnRequestPermissionsResultCallback {
    Activity activity;
    RelativeLayout rl;
    ImageView iv_close;
    /**
     * Passed unchanged to every screen opened from here, as the deviceId or equipmentId extra.
     */
    String deviceId;
    /**
     * Expected values are 0, 1 and 2; init treats every value other than 0 and 1 the same way.
     */
    int showType;
    public PopupAddDevice(final Activity activity, String deviceId, int showType){
        this.activity=activity;
        this.deviceId=deviceId;
        this.showType=showType;
        // Inflated with a null parent, so the root's layout params from XML are ignored; the size
        // is set explicitly just below.
        View view= LayoutInflater.from(activity).inflate(R.layout.popup_add_device, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // A background drawable has to be set so that, on older Android versions, the back key and
        // touch handling can dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        // Outside touches do not dismiss it; since the popup fills the screen, closing happens
        // through rl or iv_close.
        setOutsideTouchable(false);
        this.setAnimationStyle(R.style.myPopupWindow);

        // The inflated layout serves only as the anchor for showAtLocation; with CENTER gravity
        // and zero offsets, the full-size popup covers the screen.
        View viewP= LayoutInflater.from(activity).inflate(R.layout.fragment_main,null);
        showAtLocation(viewP, Gravity.CENTER,0,0);
        init(view);
    }

    /**
     * Which entries respond depends on showType: 0 wires all five entries, 1 hides ll_type1_01 and
     * shows the type2 group, and any other value hides both, leaving only ll_type1_02 and
     * ll_type1_03 active.
     */
    private void init(View view) {
        rl= (RelativeLayout) view.findViewById(R.id.rl);
        iv_close= (ImageView) view.findViewById(R.id.iv_close);
        rl.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        // These two entries get a handler for every showType.
        view.findViewById(R.id.ll_type1_02).setOnClickListener(this);
        view.findViewById(R.id.ll_type1_03).setOnClickListener(this);
        if (showType==0){
            view.findViewById(R.id.ll_type1_01).setOnClickListener(this);
            view.findViewById(R.id.ll_type2_01).setOnClickListener(this);
            view.findViewById(R.id.ll_type2_02).setOnClickListener(this);
        }else if (showType==1){
            view.findViewById(R.id.ll_type1_01).setVisibility(View.GONE);
            view.findViewById(R.id.ll_type2).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_type2_01).setOnClickListener(this);
            view.findViewById(R.id.ll_type2_02).setOnClickListener(this);
        }else {
            view.findViewById(R.id.ll_type1_01).setVisibility(View.GONE);
            view.findViewById(R.id.ll_type2).setVisibility(View.GONE);
        }

    }
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.rl:
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            // Reachable only when showType is 0, because only then does init attach this listener.
            case R.id.ll_type1_01:
                Intent intent1=new Intent(activity, SeacherActivity.class);
                intent1.putExtra("deviceId",deviceId);
                activity.startActivity(intent1);
                dismiss();
                break;
            case R.id.ll_type1_02:
                Log.i("MainF",""+ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.CAMERA));
                // Runtime permissions apply from API 23 onward; on older versions the camera is
                // granted at install time, so the else branch opens the scanner directly.
                if (Build.VERSION.SDK_INT>22){
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
                        Log.i("Network", "先判断有没有权限 ，没有就在这里进行权限的申请");
                        // The request is asynchronous: the code below runs at once, before the
                        // user answers the system prompt.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_OK);
                        // P_camera is "1" only when an earlier tap already found the camera not
                        // granted. For example, on the first refused tap the flag is "0", so only
                        // the request is made and the flag becomes "1". On a second tap, if the
                        // rationale check returns false, the toast and the settings dialog appear.
                        if (MySharedPreference.get("P_camera","0",activity).equals("1")){
                            MyToast.makeText(activity,""+ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.CAMERA));
                            Log.i("Permission",""+ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.CAMERA));
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.CAMERA)){
                                MyToast.makeText(activity,"您已拒绝该权限，请手动允许相机权限");
                                MyDialog myDialog=new MyDialog(activity, -1, "提示", "您已拒绝该权限，请手动允许相机权限",new MyDialogOnClick(){
                                    @Override
                                    public void sureOnClick(View v) {
                                        // Opens this app's page in the system settings through a
                                        // package URI, where the user can grant the camera
                                        // permission by hand.
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                        intent.setData(uri);
                                        activity.startActivity(intent);
                                    }
                                    @Override
                                    public void cancleOnClick(View v) {

                                    }
                                });
                                myDialog.show();
                            }
                        }
                        // This runs after every tap without the permission, whatever the outcome
                        // above.
                        MySharedPreference.save("P_camera","1",activity);
                    } else {
                        // Once the permission is granted the flag goes back to "0", so a later
                        // revocation starts again with a plain request.
                        MySharedPreference.save("P_camera","0",activity);
                        Intent intent2=new Intent(activity, SaoYiSaoActivity.class);
                        // leixing follows showType: 0 gives cgq, 1 gives likecgq and 2 gives
                        // xxhcgq, while any other value sends no leixing.
                        intent2.putExtra("type","2");
                        intent2.putExtra("equipmentId",deviceId);
                        if (showType==0) {
                            intent2.putExtra("leixing","cgq");
                        }else if(showType==1){
                            intent2.putExtra("leixing","likecgq");
                        }else if (showType==2){
                            intent2.putExtra("leixing","xxhcgq");
                        }
                        activity.startActivity(intent2);
                        dismiss();
                    }
                }else {
                    // The same scanner intent as in the granted branch, but P_camera is left
                    // untouched.
                    Intent intent2 = new Intent(activity, SaoYiSaoActivity.class);
                    intent2.putExtra("type", "2");
                    intent2.putExtra("equipmentId", deviceId);
                    if (showType == 0) {
                        intent2.putExtra("leixing", "cgq");
                    } else if (showType == 1) {
                        intent2.putExtra("leixing", "likecgq");
                    } else if (showType == 2) {
                        intent2.putExtra("leixing", "xxhcgq");
                    }
                    activity.startActivity(intent2);
                    dismiss();
                }
                break;
            // Every showType reaches this entry; it uses the same leixing mapping as the scan
            // entry but sends no type extra.
            case R.id.ll_type1_03:
                Intent intent3=new Intent(activity,WDeviceActivity.class);
                if (showType==0) {
                    intent3.putExtra("leixing","cgq");
                }else if(showType==1){
                    intent3.putExtra("leixing","likecgq");
                }else if (showType==2){
                    intent3.putExtra("leixing","xxhcgq");
                }
                intent3.putExtra("equipmentId",deviceId);
                activity.startActivity(intent3);
                dismiss();
                break;


            // This entry is wired only for showType 0 or 1, which is why only the jkq and likejkq
            // mappings exist here. The permission flow matches the ll_type1_02 entry.
            case R.id.ll_type2_01:
                if (Build.VERSION.SDK_INT>22){
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
                        Log.i("Network", "先判断有没有权限 ，没有就在这里进行权限的申请");
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_OK);
                        if (MySharedPreference.get("P_camera","0",activity).equals("1")){
                            Log.i("Permission",""+ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.CAMERA));
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.CAMERA)){
                                MyToast.makeText(activity,"您已拒绝该权限，请手动允许相机权限");
                                MyDialog myDialog=new MyDialog(activity, -1, "提示", "您已拒绝该权限，请手动允许相机权限",new MyDialogOnClick(){
                                    @Override
                                    public void sureOnClick(View v) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                        intent.setData(uri);
                                        activity.startActivity(intent);
                                    }
                                    @Override
                                    public void cancleOnClick(View v) {

                                    }
                                });
                                myDialog.show();
                            }
                        }
                        MySharedPreference.save("P_camera","1",activity);
                    } else {
                        MySharedPreference.save("P_camera","0",activity);
                        Intent intent2=new Intent(activity, SaoYiSaoActivity.class);
                        intent2.putExtra("type","2");
                        intent2.putExtra("equipmentId",deviceId);
                        if (showType==0) {
                            intent2.putExtra("leixing","jkq");
                        }else if(showType==1){
                            intent2.putExtra("leixing","likejkq");
                        }
                        activity.startActivity(intent2);
                        dismiss();
                    }
                }else {
                    Intent intent2 = new Intent(activity, SaoYiSaoActivity.class);
                    intent2.putExtra("type", "2");
                    intent2.putExtra("equipmentId", deviceId);
                    if (showType == 0) {
                        intent2.putExtra("leixing", "jkq");
                    } else if (showType == 1) {
                        intent2.putExtra("leixing", "likejkq");
                    }
                    activity.startActivity(intent2);
                    dismiss();
                }
                break;
            // Opens WDeviceActivity for the type2 group, without any permission check and with the
            // same jkq or likejkq mapping.
            case R.id.ll_type2_02:
                Intent intent4=new Intent(activity,WDeviceActivity.class);
                intent4.putExtra("equipmentId",deviceId);
                if (showType==0) {
                    intent4.putExtra("leixing","jkq");
                }else if(showType==1){
                    intent4.putExtra("leixing","likejkq");
                }
                activity.startActivity(intent4);
                dismiss();
                break;
        }
    }
    /**
     * The same code is sent in requestPermissions and matched in onRequestPermissionsResult, so
     * the two must stay equal.
     */
    private static final int CAMERA_OK = 10000;

    /**
     * An empty grantResults array, which a cancelled request produces, is treated as a refusal;
     * other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA_OK :
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(activity, "成功", Toast.LENGTH_SHORT).show();
                } else {
                    MyToast.makeText(activity, "您已拒绝该权限，请手动允许相机权限");
                }
                break;
        }
    }
}
