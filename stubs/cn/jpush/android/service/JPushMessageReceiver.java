// Stand-in for the JPush push SDK's JPushMessageReceiver (an outside service SDK), written for
// this app: push delivery is not available here, so this receiver ignores what it gets and only
// lets the app's own subclass exist.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
