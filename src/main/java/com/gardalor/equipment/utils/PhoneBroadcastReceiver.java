/*
 * Pauses the alarm sound during phone calls and resumes it afterwards. On any call-state broadcast
 * that is not an outgoing-call one, ringing or off-hook stops the alarm if the application holds a
 * media player, and records this in a static flag. When the phone returns to idle, the alarm
 * restarts only if that flag is set, and the flag is then cleared.
 */
package com.gardalor.equipment.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.gardalor.equipment.MyApplication;

public class PhoneBroadcastReceiver extends BroadcastReceiver {
    /**
     * Static so the flag persists across separate onReceive calls, which may come on different
     * receiver instances.
     */
    private static boolean isPlaying=false;

    @Override
    public void onReceive(Context context, Intent intent) {
        //拨打电话时不处理
        if (!intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            //通话状态变化
            TelephonyManager tm = (TelephonyManager) context .getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception from reading the call state or from the alarm calls is caught, and
            // that broadcast is ignored.
            try{
                switch (tm.getCallState()) {
                    case TelephonyManager.CALL_STATE_RINGING://响铃
                    case TelephonyManager.CALL_STATE_OFFHOOK://摘机
                        if (MyApplication.getInstance()!=null){
                            if (MyApplication.getInstance().getMediaPlayer()!=null){
                                // The flag is set whenever a media player exists, whether or not
                                // it is actually playing at that moment.
                                isPlaying = true;
                                Tools.stopAlarmMusic(context);
                            }
                        }

                        break;
                    case TelephonyManager.CALL_STATE_IDLE://挂断
                        if (isPlaying){
                            Tools.playAlarmMusic(context);
                            isPlaying = false;
                        }
                        break;

                }
            }catch (Exception e){    }
        }
    }
}
