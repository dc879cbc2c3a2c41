/*
 * Shared constants for the video screens: folders for screenshots and recordings, the application
 * key, codes 0 to 4 for UI-update messages and a message key string.
 */
package com.gardalor.equipment.videosdk.config;

import android.os.Environment;

public class DefaultConts {
 //保存截图的路径
 public static final String picPath = Environment
         .getExternalStorageDirectory().getPath() + "/erunyuan/pic";
 //保存录像截屏的路径
 public static final String movPath = Environment
         .getExternalStorageDirectory().getPath() + "/erunyuan/mov";
 /**
  * Not final, so it can be replaced at runtime before it is read.
  */
 public static String AppKey = "YOUR_APP_KEY"; // 默认key

 public static final int UPDATEUI_DEFAULT=0;//默认更新界面
 public static final int UPDATEUI_LOGINSUCECSS=1;//登录成功更新界面
 public static final int UPDATEUI_GET_MONITORING_LIST=2;//查询监控列表成功更新界面
 public static final int UPDATEUI_GET_GROUP_CHILD_LIST=3;//查询分组列表成功更新界面
 public static final int UPDATEUI_GET_DEVICE_LIST_FAIL=4;//查询设备列表失败更新界面
 public static final String MESSAGE="message";
}
