package com.ixvelor.android.mimerio.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * Network type detection and flow value formatting.
 */
public class CommonUtil {

    /**
     * Application context kept from the last isWiFi call, so getNetTypeByXml can read the stored
     * type without a context of its own.
     */
    private static Context appContext;

    /**
     * A flow amount in M as text with two decimals; negative or invalid amounts show as 0.00.
     */
    public static String filterFlowValue(float value) {
        // NaN, the infinities and negative amounts all show as 0.00; for example, 3.5 shows as
        // 3.50.
        if (Float.isNaN(value) || Float.isInfinite(value) || value < 0) {
            value = 0f;
        }
        // Locale.US keeps a point as the decimal separator on any device.
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Live network type: SESharedPerferencesUtil.IS_WIFI ("is_wifi") on wifi,
     * SESharedPerferencesUtil.IS_2G3G ("is_2g3g") on a mobile or other connection,
     * SESharedPerferencesUtil.NO_NET ("no_net") when not connected. A connected type is also
     * stored under SESharedPerferencesUtil.NET_TYPE for getNetTypeByXml.
     */
    public static String isWiFi(Context context) {
        if (context == null) {
            return SESharedPerferencesUtil.NO_NET;
        }
        // The application context is kept, so the static field never holds an activity.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        NetworkInfo info = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) appContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                info = cm.getActiveNetworkInfo();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (info == null || !info.isConnected()) {
            // NO_NET is never stored, so getNetTypeByXml keeps returning the last connected type.
            return SESharedPerferencesUtil.NO_NET;
        }
        String type = info.getType() == ConnectivityManager.TYPE_WIFI
                ? SESharedPerferencesUtil.IS_WIFI : SESharedPerferencesUtil.IS_2G3G;
        // commit writes at once, so a getNetTypeByXml call right after this sees the new type.
        SESharedPerferencesUtil.getInstance(appContext).getEditor()
                .putString(SESharedPerferencesUtil.NET_TYPE, type).commit();
        return type;
    }

    /**
     * Last connected network type stored by isWiFi ("is_wifi" / "is_2g3g"); null when none was
     * stored or isWiFi has not run in this process yet.
     */
    public static String getNetTypeByXml() {
        if (appContext == null) {
            return null;
        }
        return SESharedPerferencesUtil.getInstance(appContext).getSharedPreferences()
                .getString(SESharedPerferencesUtil.NET_TYPE, null);
    }
}
