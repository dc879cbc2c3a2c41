/*
 * Holds process-wide mutable state as public static fields that any class reads and writes
 * directly, without synchronisation or persistence. Values last only as long as the process and
 * restart from the initialisers below on each launch.
 */
package com.ixvelor.android.mimerio.util;

import com.mimerio.soap.bean.UserMpInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SharedStatic {
	// 存储组信息
	public static Map<String, String> userMpInfos = new HashMap<String, String>();
	// 设备列表mpInfos列表
	public static ArrayList<UserMpInfo> mpInfos;
	// 搜索其他设备
	public static boolean isConnectedService = false;

	public static boolean isAgainToLogin = false;

	/**
	 * Zero until some code stores a time.
	 */
	public static long lastRunBackTime = 0L;

	// 是否从用户体验页面返回，是则不进行推送注销
	public static boolean isFromUserExperience = false;
	
	// 兴趣点
	public static boolean isInterestIn = false;
	// 兴趣点
	public static boolean isInterestDo = false;
	
	// 判断注销，是否是从实时视频先销户后注销的，用以跳转设备列表页
	public static boolean isShowRoadsActivity = true;
	//检测完返回个人中心 加载数据用到的分数
	public static int securityScanScore = -1;
	
	public static boolean isGetFilePath = false;
	public static String CutOrAlarmPath = "";
	//上一次设备列表是否更新了
	public static boolean hasChanged = false;
	//是否从设置界面返回
	public static boolean isBack = false;
	//是否选中动态视频
	public static boolean isDynamicChosen = true;
	//判断是否从电子围栏过来
	public static boolean isPauseBack = false;
	/**
	 * Starts true, unlike most flags here, which start false.
	 */
	public static boolean isComeBack = true;
	//在预览窗口里面时，可滑动时的item数目
	public static int countItems = 0;
	//第一个item数
	public static int firstItem = 0;
	//是否开始定位
	public static boolean isLocation = false;
	//返回从媒体库返回
	public static boolean isFromMedia = false;
	//是否是从通知栏进入的娱乐中心
	public static boolean isSetTrue = false;
	//判断设备列表是否从WIFI设备切换过来
	public static boolean isBackWifi = false;
	//判断是否从绑定返回
	public static boolean isDelBack = false;
}
