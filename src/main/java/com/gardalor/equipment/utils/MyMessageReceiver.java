/*
 * Subclass of the JPush JPushMessageReceiver that adds no members of its own.
 */
package com.gardalor.equipment.utils;

import cn.jpush.android.service.JPushMessageReceiver;

public class MyMessageReceiver extends JPushMessageReceiver {
}
