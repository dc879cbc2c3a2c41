/*
 * Shows a full-screen popup of "scan" and "add" actions for controllers, meters and sensors.
 * Creating the object displays it at once, and showType decides which extra rows init makes
 * visible and clickable. The scan rows all check the camera permission the same way. A preference
 * flag, "P_camera", records an earlier failed request so that a later press can offer the app
 * settings page. Once the camera is allowed, a scan row starts SaoYiSaoActivity with a "type"
 * extra, an add row starts WDeviceActivity with a "leixing" extra, and the popup is dismissed.
 */
package com.gardalor.equipment.view.myview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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
import com.gardalor.equipment.view.activity.main.WDeviceActivity;

/*
首页+号下的popupwindow
 */
public class PopupAddMainDevice extends PopupWindow implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Host activity. It is the context for inflation, permission checks and preferences, and it
     * starts every intent this popup launches.
     */
    Activity activity;
    ImageView iv_close;
    RelativeLayout rl;
    /**
     * With 1, both the ll_type1 and ll_type3 groups are shown and wired. With 2, only ll_type3 is.
     * Any other value wires just the ll_type2 rows plus rl and iv_close.
     */
    int showType; //显示的样式

    public PopupAddMainDevice(Activity activity, int showType) {
        this.activity = activity;
        this.showType = showType;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_add_main_device, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup gets a non-null, empty background because older Android versions only let a
        // PopupWindow handle the back key when a background is set.
        BitmapDrawable drawable = new BitmapDrawable();
        this.setBackgroundDrawable(drawable);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.myPopupWindow);
        View viewP = LayoutInflater.from(activity).inflate(R.layout.fragment_main, null);
        // The popup is shown before init runs, so the click listeners are attached to content that
        // is already on screen.
        this.showAtLocation(viewP, Gravity.CENTER, 0, 0);
        init(view);
    }

    /**
     * Looks up views by id inside the popup's own content view, not the activity's layout.
     */
    private void init(View view) {
        rl = (RelativeLayout) view.findViewById(R.id.rl);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        rl.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        view.findViewById(R.id.ll_type2_01).setOnClickListener(this); //扫仪表
        view.findViewById(R.id.ll_type2_02).setOnClickListener(this); //添仪表
        // For example, showType 1 makes six action rows clickable, while showType 2 makes four:
        // ll_type2_01, ll_type2_02, ll_type3_01 and ll_type3_02.
        if (showType == 1) { //显示设备管理的扫码弹出框
            view.findViewById(R.id.ll_type1_01).setOnClickListener(this);
            view.findViewById(R.id.ll_type1).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_type1_02).setOnClickListener(this);
            view.findViewById(R.id.ll_type3_01).setOnClickListener(this);
            view.findViewById(R.id.ll_type3).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_type3_02).setOnClickListener(this);
        } else if (showType == 2) { //显示首页的扫描弹出框
            view.findViewById(R.id.ll_type3_01).setOnClickListener(this);
            view.findViewById(R.id.ll_type3).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_type3_02).setOnClickListener(this);
        }
    }

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int CAMERA_OK = 10000;

    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatches on the view id; any id that is not listed falls through and does nothing.
        switch (v.getId()) {
            case R.id.ll_type1_01://扫描控制器
                // Runtime permissions only apply above API 22. On older versions the camera is
                // granted at install, so the scanner opens directly.
                if (android.os.Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        Log.i("Network", "先判断有没有权限 ，没有就在这里进行权限的申请");
                        // The request is asynchronous. This press returns without opening the
                        // scanner, so the user has to tap the row again after granting.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_OK);
                        // "P_camera" is "1" only after an earlier press requested the camera and
                        // found it denied; only then is the denied-permanently dialog considered.
                        if (MySharedPreference.get("P_camera", "0", activity).equals("1")) {
                            Log.i("Permission", "" + ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA));
                            // shouldShowRequestPermissionRationale returns false after a "don't
                            // ask again" denial. Combined with the flag being "1", that case is
                            // treated as permanently denied, and the dialog's confirm button leads
                            // to the settings page.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                                MyToast.makeText(activity, "您已拒绝该权限，请手动允许相机权限");
                                MyDialog myDialog = new MyDialog(activity, -1, "提示", "您已拒绝该权限，请手动允许相机权限", new MyDialogOnClick() {
                                    @Override
                                    public void sureOnClick(View v) {
                                        // The "package" URI points the app-details settings screen
                                        // at this app, where the camera can be enabled by hand.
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
                        // Trace: on the first denied press the flag is "0", so only the request
                        // runs and the flag becomes "1". A second denied press then reaches the
                        // rationale check.
                        MySharedPreference.save("P_camera", "1", activity);
                        return;
                    }
                    // Permission is present, so the flag is reset to "0". A later revocation then
                    // starts the sequence again from the first press.
                    MySharedPreference.save("P_camera", "0", activity);
                    intent = new Intent(activity, SaoYiSaoActivity.class);
                    // Type "4" is the value sent for a controller scan.
                    intent.putExtra("type", "4");
                    activity.startActivity(intent);
                    // The popup is dismissed after launching, so it does not stay over the
                    // activity when the user returns.
                    dismiss();
                } else {
                    intent = new Intent(activity, SaoYiSaoActivity.class);
                    intent.putExtra("type", "4");
                    activity.startActivity(intent);
                    dismiss();
                }
                break;
            // Adding a controller needs no camera, so no permission check is made.
            case R.id.ll_type1_02://添加控制器
                intent = new Intent(activity, WDeviceActivity.class);
                intent.putExtra("leixing", "xxh");
                activity.startActivity(intent);
                dismiss();
                break;
            case R.id.ll_type2_01://扫描仪表
                // Same permission sequence as the controller scan above; only the "type" extra
                // differs.
                if (android.os.Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        Log.i("Network", "先判断有没有权限 ，没有就在这里进行权限的申请");
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_OK);
                        if (MySharedPreference.get("P_camera", "0", activity).equals("1")) {
                            Log.i("Permission", "" + ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA));
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                                MyToast.makeText(activity, "您已拒绝该权限，请手动允许相机权限");
                                MyDialog myDialog = new MyDialog(activity, -1, "提示", "您已拒绝该权限，请手动允许相机权限", new MyDialogOnClick() {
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
                        MySharedPreference.save("P_camera", "1", activity);
                        return;
                    }
                    MySharedPreference.save("P_camera", "0", activity);
                    intent = new Intent(activity, SaoYiSaoActivity.class);
                    intent.putExtra("type", "3"); //3是仪表
                    activity.startActivity(intent);
                    dismiss();
                } else {
                    intent = new Intent(activity, SaoYiSaoActivity.class);
                    intent.putExtra("type", "3"); //3是仪表
                    activity.startActivity(intent);
                    dismiss();
                }
                break;
            // Adding a meter opens the same screen as adding a controller, with "leixing" set to
            // "wg" instead of "xxh".
            case R.id.ll_type2_02://添加仪表
                intent = new Intent(activity, WDeviceActivity.class);
                intent.putExtra("leixing", "wg");
                activity.startActivity(intent);
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            // rl fills the screen behind the menu, so tapping outside the rows closes the popup
            // just like iv_close.
            case R.id.rl:
                dismiss();
                break;
            case R.id.ll_type3_01://扫描传感器
                // This branch logs the rationale before the version check.
                Log.i("MainF", "" + ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA));
                if (android.os.Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        Log.i("Network", "先判断有没有权限 ，没有就在这里进行权限的申请");
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_OK);
                        if (MySharedPreference.get("P_camera", "0", activity).equals("1")) {
                            // Unlike the other two scan branches, this one also toasts the
                            // rationale boolean as text.
                            MyToast.makeText(activity, "" + ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA));
                            Log.i("Permission", "" + ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA));
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                                MyToast.makeText(activity, "您已拒绝该权限，请手动允许相机权限");
                                MyDialog myDialog = new MyDialog(activity, -1, "提示", "您已拒绝该权限，请手动允许相机权限", new MyDialogOnClick() {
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
                        MySharedPreference.save("P_camera", "1", activity);
                        return;
                    }
                    MySharedPreference.save("P_camera", "0", activity);
                    intent = new Intent(activity, SaoYiSaoActivity.class);
                    intent.putExtra("type", "2");//2是传感器
                    // The sensor scan also passes "leixing" as "likecgq", the same value the
                    // add-sensor row sends.
                    intent.putExtra("leixing", "likecgq");
                    activity.startActivity(intent);
                    dismiss();
                } else {
                    intent = new Intent(activity, SaoYiSaoActivity.class);
                    intent.putExtra("type", "2");//2是传感器
                    intent.putExtra("leixing", "likecgq");
                    activity.startActivity(intent);
                    dismiss();
                }
                break;
            case R.id.ll_type3_02://添加传感器
                intent = new Intent(activity, WDeviceActivity.class);
                intent.putExtra("leixing", "likecgq");
                activity.startActivity(intent);
                dismiss();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA_OK:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(activity, "成功", Toast.LENGTH_SHORT).show();
                } else {
                    MyToast.makeText(activity, "您已拒绝该权限，请手动允许相机权限");
                }
                break;
            default:
                break;
        }
    }
}
