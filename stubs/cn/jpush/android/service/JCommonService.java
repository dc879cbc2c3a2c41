// Stand-in for the JPush push SDK's JCommonService (an outside service SDK), written for this
// app: push delivery is not available here, so this is a plain service that does nothing and
// only lets the app's own subclass exist.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
