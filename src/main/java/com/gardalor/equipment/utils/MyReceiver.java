/*
 * Dispatches JPush broadcasts by action. A registration stores the registration ID under "token".
 * Custom messages and opened notifications have their EXTRA JSON parsed into an ErrorBean and are
 * then handled by its type string. For custom messages, type 2 raises the alarm state, type 1 with
 * alarm type 150 clears it, type 3 logs out and type 5 acknowledges the message to the server. For
 * opened notifications, the type picks which activity to start. All state is shared through
 * MySharedPreference keys such as "is_error", "ErrorBean", "tishi", "zhengdong" and
 * "access_token".
 */
package com.gardalor.equipment.utils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import com.google.gson.Gson;
import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.MyApplication;
import com.gardalor.equipment.bean.main.ErrorBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.view.activity.login.Forget1Activity;
import com.gardalor.equipment.view.activity.mine.OpinionActivity;
import com.gardalor.equipment.view.fragment.shop.ShopFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 *
 * 如果不定义这个 Receiver，则：
 * 1) 默认用户会打开主界面
 * 2) 接收不到自定义消息
 **/
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "pushtoken ";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        Log.i("JPush",printBundle(bundle));

        //判断是否是程序启动
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String registrationId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + registrationId);
            //将token保存到本地
            MySharedPreference.save("token", registrationId,context);
            System.out.println(">>>token>" + registrationId);
        }
        //接收到自定义消息
        else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            processCustomMessage(context, bundle,intent);// 处理自定义消息
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            Log.i("JPush","用户点击打开了通知");
            processNotification(context, bundle);// 处理推送消息

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each value is read with a getter chosen by its key: the notification ID as an int, the
        // connection change as a boolean, and every other key as a string.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value1:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value2:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // The EXTRA entry never reaches the output; an empty one is only logged and
                // skipped.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
            } else {
                sb.append("\nkey:" + key + ", value4:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 获取极光自定义消息
     * @param context
     * @param bundle
     * @param intent 获取程序是否在后台
     */
    private void processCustomMessage(Context context, Bundle bundle, Intent intent) {
        // A message without EXTRA is dropped before any parsing, vibration or state change.
        if (bundle.getString("cn.jpush.android.EXTRA") == null) return;
        ErrorBean errorBean  = null;
        try {
            // A malformed EXTRA throws JSONException here, leaving errorBean null so the method
            // returns at the null check below.
            JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            //log 出来看看实际的内容
            Log.i("JPush",json.toString());
            // Gson fills the bean from the JSON fields, then the name is replaced with a fixed
            // "alarm message" label.
            errorBean = new Gson().fromJson(json.toString(),ErrorBean.class);
            errorBean.setName("告警消息");
            //如果MESSAGE为空则取alert,否则取MESSAGE
            if(bundle.getString("cn.jpush.android.MESSAGE")==null){
                errorBean.setContent(bundle.getString("cn.jpush.android.ALERT"));
            }else {
                errorBean.setContent(bundle.getString("cn.jpush.android.MESSAGE"));
            }
            // The whole bean is stored as JSON under "ErrorBean", replacing the previous one; the
            // type 1 / alarm type 150 branch empties it again.
            MySharedPreference.save("ErrorBean",new Gson().toJson(errorBean),context);

            Log.i("JPush",new Gson().toJson(errorBean)+"  11");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(errorBean==null)return;
        //告警消息Type=2，结束通话消息Type=1，登录失效Type=3，物联项目新增消息Type=5
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibration setting applies to every parsed message whatever its type: "1" vibrates,
        // while anything else, including the default "0", cancels any running vibration.
        if (MySharedPreference.get("zhengdong","0",context).equals("1")){
            // The times are in milliseconds, alternating off and on: wait 1000, vibrate 10, wait
            // 100, vibrate 1000. A repeat index of -1 plays the pattern once.
            long [] pattern = {1000,10,100,1000}; // 停止 开启 停止 开启
            vibrator.vibrate(pattern,-1);
        }else {
            vibrator.cancel();
        }
        //根据项目判断推送消息的内容
        if ("2".equals(errorBean.getType())) {
            //如果没有关闭铃声且不为登录页面则播放告警音频
            if(!MySharedPreference.get("tishi","0",context).equals("0") && !MySharedPreference.get("access_token", "null",context).equals("null")){
                Tools.playAlarmMusic(context);
            }
            // "is_error" = "1" marks the alarm state; the end-call branch below resets it to "0".
            MySharedPreference.save("is_error", "1",context);
            //如果在前台，则拉起MainActivity
            if(!isApplicationBroughtToBackground(context)){
                Intent mIntent = new Intent(context, MainActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mIntent);
            }else {
                if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())){
                    Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
                }
            }
            //结束通话消息Type=1，
        } else if ("1".equals(errorBean.getType())) {
            //若收到结束通电消息
            if ("150".equals(errorBean.getAlarmType())){
                //如果前段正在播放语音，则关闭语音
                Tools.stopAlarmMusic(context);
                //取消语音告警
                MySharedPreference.save("ErrorBean","",context);
                MySharedPreference.save("is_error", "0",context);
                // Both the application instance and its popup are checked for null before the
                // popup is dismissed.
                if (MyApplication.getInstance()!=null){
                    if (MyApplication.getInstance().getErrorDevicePop()!=null){
                        MyApplication.getInstance().getErrorDevicePop().dismiss();
                    }
                }
            }
            // getInt returns 0 when the notification ID key is absent.
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
            //登录失效Type=3
        } else if ("3".equals(errorBean.getType())) {
            //在前台则退出登录，清除本地保存的信息，并拉起app；在后台则只退出登录
            if (!isApplicationBroughtToBackground(context)){
                logoutToLogin(context);
            }else {
                logout(context);
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
            }
        } else if ("5".equals(errorBean.getType())) {
            //物联项目新增消息Type=5
            //发送接收请求
            receiveMessage(errorBean.getBizId());

        }
    }

    /**
     * 处理通知栏消息
     * @param context
     * @param bundle
     */
    private void processNotification(Context context, Bundle bundle) {
        // Parsing mirrors processCustomMessage, but here the bean is not saved to preferences.
        ErrorBean errorBean  = null;
        try {
            JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            //log 出来看看实际的内容
            Log.i("JPush",json.toString());
            errorBean = new Gson().fromJson(json.toString(),ErrorBean.class);
            errorBean.setName("告警消息");
            //如果MESSAGE为空则取alert,否则取MESSAGE
            if(bundle.getString("cn.jpush.android.MESSAGE")==null){
                errorBean.setContent(bundle.getString("cn.jpush.android.ALERT"));
            }else {
                errorBean.setContent(bundle.getString("cn.jpush.android.MESSAGE"));
            }

            Log.i("JPush",new Gson().toJson(errorBean)+"  11");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(errorBean==null)return;
        //告警消息Type=2，登录失效Type=3，审核结果Type=4，修改密码成功Type=9
        if ("2".equals(errorBean.getType())) {
            //如果为告警消息
            //将状态改为告警
            MySharedPreference.save("is_error", "1",context);
            Intent mIntent = new Intent(context, MainActivity.class);
            mIntent.putExtras(bundle);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);

            //登录失效Type=3
        } else if ("3".equals(errorBean.getType())) {
            Intent mIntent = new Intent(context, MainActivity.class);
            mIntent.putExtras(bundle);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        }else if ("4".equals(errorBean.getType())) {
            //如果为审核结果
            Intent mIntent = new Intent(context, OpinionActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } else if ("9".equals(errorBean.getType())) {
            //如果为修改密码成功
            Intent mIntent = new Intent(context, Forget1Activity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        }else {
            //其他消息则拉起APP
            Intent mIntent = new Intent(context, MainActivity.class);
            //保存索引为首页
            MySharedPreference.save("tabIndex","1",context);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        }
    }

    /**
     * 判断程序是否在后台运行
     *
     * @return
     */
    public static boolean   isApplicationBroughtToBackground(Context context) {
        boolean isBackground = false;
        // The importance of this process tells whether one of its activities is in the foreground.
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills processInfo with this process's state. Any importance other than
        // IMPORTANCE_FOREGROUND, including foreground-service or visible, counts as background.
        ActivityManager.getMyMemoryState(processInfo);
        if (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            Log.i("back", "后端");
            isBackground = true;
        } else {
            Log.i("back", "前端");
        }
        return isBackground;
    }
    //清除本地登录信息
    private void clearLocalSave(Context context){
        // Login fields are set to the string "null" rather than removed, because checks such as
        // the access_token test before playing alarm sound compare against that string.
        MySharedPreference.save("access_token","null",context);
        MySharedPreference.save("refresh_token","null",context);
        MySharedPreference.save("token_type","null",context);
        MySharedPreference.save("expires_in","null",context);
        MySharedPreference.save("username","null",context);
        MySharedPreference.save("userphone","null",context);
        MySharedPreference.save("userimg","null",context);
        MySharedPreference.save("equipmentId","null",context);
        MySharedPreference.save("equipmentSn","null",context);
        MySharedPreference.save("equipmentType","null",context);
        // Notification settings return to their defaults: the system tone label, sound on ("tishi"
        // "1"), vibration on ("zhengdong" "1") and ring index 0.
        MySharedPreference.save("ringname","系统提示音",context);
        MySharedPreference.save("tishi","1",context);
        MySharedPreference.save("zhengdong","1",context);
        MySharedPreference.saveInt("ring",0,context);
        // The static counter in ShopFragment is reset along with the stored data.
        ShopFragment.count=0;
    }
    //退出登录
    private void logout(final Context context) {
        // The Authorization header and user phone are read from storage when the request is built,
        // before the callback clears them.
        OkHttpUtils
                .post()
                .url(AppHttpConfig.logout)
                .addHeader("Authorization", Tools.getAuthor(context))
                .addParams("userName", Tools.getappUserPhone(context))
                .build()
                .execute(new StringCallback() {
                    // The login has expired either way, so a failed logout request clears the
                    // local login data too.
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        clearLocalSave(context);
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        clearLocalSave(context);
                    }

                });
    }
    //接收远程消息状态请求
    private void receiveMessage(String messageIds) {
        // Both callbacks ignore the outcome, so a failed acknowledgement is neither retried nor
        // logged.
        OkHttpUtils
                .post()
                .url(AppHttpConfig.receiveMessage)
                .addParams("messageIds",messageIds)
                .addParams("phoneModel", Build.MODEL)
                .addParams("osVersion","android "+ Build.VERSION.RELEASE)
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
    //退出登录重新登录
    private void logoutToLogin(final Context context) {
        OkHttpUtils
                .post()
                .url(AppHttpConfig.logout)
                .addHeader("Authorization", Tools.getAuthor(context))
                .addParams("userName", Tools.getappUserPhone(context))
                .build()
                .execute(new StringCallback() {
                    // as after a successful logout: the login has expired either way
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        // onResponse does not read the response, so passing null is harmless.
                        onResponse(null, id);
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        clearLocalSave(context);
                        // MainActivity starts only after the login data has been cleared.
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);

                    }

                });
    }
}
