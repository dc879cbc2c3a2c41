/*
 * Singleton that maps the network type to a traffic-stats key. It checks CommonUtil.isWiFi first,
 * then CommonUtil.getNetTypeByXml, and returns the wifi or gprs key.
 */
package com.ixvelor.android.mimerio.util;

import android.content.Context;

/**
 * 
 * @Description:2g3g还是wifi网络
 */
public class NetTypeUtils {

	private static NetTypeUtils netTypeUtils = new NetTypeUtils();

	private NetTypeUtils() {
	}

	public static NetTypeUtils getInstance() {

		return netTypeUtils;
	}

	public String getTrafficStatsType(Context context) {

		// Stays null when neither check gives "is_wifi" or "is_2g3g".
		String type = null;
		if ("is_wifi".equals(CommonUtil.isWiFi(context))) {

			type = "wifi_stats_today";
		} else if ("is_2g3g"
				.equals(CommonUtil.isWiFi(context))) {

			type = "gprs_stats_today";
		}else if ("is_wifi".equals(CommonUtil.getNetTypeByXml())) {

			type = "wifi_stats_today";
		} else if ("is_2g3g".equals(CommonUtil.getNetTypeByXml())) {

			type = "gprs_stats_today";
		}
		return type;

	}
}
