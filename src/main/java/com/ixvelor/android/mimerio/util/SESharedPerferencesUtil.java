/*
 * Keeps the app's persistent settings in one private preferences file, with a typed getter and
 * setter for most of the string keys declared as constants here, plus storage directory paths
 * built from the external storage root. Callers obtain the single instance through getInstance,
 * which opens the file and creates its editor once. Getters read from the SharedPreferences object
 * and each supplies its own fallback when its key is absent. Setters stage a value on the one
 * shared editor and then commit it. Because all callers share that editor, anything staged through
 * getEditor is saved by the next commit from any setter.
 */
package com.ixvelor.android.mimerio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

/**
 * Singleton wrapper over the "MimeRio" preferences file. Every setter writes through the one
 * shared editor and commits synchronously, so each call does disk I/O on the calling thread.
 */
public class SESharedPerferencesUtil {

	public final static String DEFAULT_ACCOUNT = "default_account";// 放在默认路由器里的账号
	public final static String DEFAULT_PASSWORD = "default_password";// 放在默认路由器里的密码
	public final static String DEFAULT_ADDRURL = "default_addrurl"; // 放在默认路由器里的地址

	/**
	 * Used by getLastUserAccount and setLastUserAccount; an absent key reads back as the empty
	 * string.
	 */
	public final static String LATS_USER_ACCOUNT = "last_user_account";
	public final static String LAST_USER_PASSWORD = "last_user_password";

	/**
	 * Read by getUserType with "0" as its fallback, so a fresh or cleared file reports type "0".
	 */
	public final static String USER_TYPE = "user_type";

	public final static String GROUP_ID = "group_id"; // 路由组ID
	public final static String GROUP_NAME = "group_name"; // 路由组名称

	public final static String LOGINNOTICEFLAG = "loginnoticeflag";// 登录提示
	public final static String PULOGOUTNOTICEFLAG = "pulogoutnoticeflag";// 推送主动登出
	public final static String FIRSTLOGINPRE = "first_login_pre"; // 第一次预加载
	public static final String FIRSTSDSHOW = "first_sd_show";
	public static final String IS_LOGOUT_STUTAS = "islogout"; // 是否是登出状態
	public static final String APPISFIRST = "app_is_first"; // 程序是否是第一次启动
	public static final String ISFIRSTLOGIN = "isfirstlogin"; // 程序是否是第一次登入
	public static final String ISMODIFYPWD = "isModifyPwd"; // 程序是否已经修改密码
	public static final String AUTOLOGINCHECK = "autologincheck"; // 自动登录是否已经勾选
	public static final String ISBIGIMG = "isbigimg"; // 是否获取大图
	public static final String FLOWBINDPHONE = "flowbindphone";
	public final static String GPRS_STATS_TOTAL = "gprs_stats_total";// 手机GPRS总流量
	public static final String CURRENT_DATE_FOR_FLOW = "current_date_for_flow";
	public final static String FLOW_PHONE_NUM = "flow_phone_num";
	public static final String CURRENT_FIRST_DAY_FOR_MONTH = "current_first_day_for_month";

	// 主题相关
	private static String THEME_NAME = "theme_name";

	/**
	 * Backs getCloudValue and setCloudValue; an absent value reads back as "3".
	 */
	private static String CLOUD_VALUE = "cloud_value";

	public final static String TRAFFIC_ACCOUNT = "traffic_account";// 流量超出告警的账号
	public final static String TRAFFIC_PASSWORD = "traffic_password";// 流量超出告警的密码
	public final static String TRAFFIC_ADDRURL = "traffic_addrurl"; // 流量超出告警的地址

	// 文件保存目录
	public static final String SDCARD_PARENT_DIR = Environment
			.getExternalStorageDirectory().getPath();

	/**
	 * Read only by getHominitorPicDir, which falls back to DEFAULTSHOT when this key is absent.
	 */
	private static final String SHOTFILE = "shotfile"; // 抓拍目录
	/**
	 * Computed once when the class is initialised from the external storage path at that moment;
	 * with a root of /storage/emulated/0 it becomes /storage/emulated/0/surfing-eyes/pic.
	 */
	public static final String DEFAULTSHOT = SDCARD_PARENT_DIR + "/surfing-eyes/pic"; // 抓拍默认目录
	/**
	 * Starts with a slash because getHominitorPicDir appends it directly to a directory path that
	 * has no trailing slash.
	 */
	public static final String SHOTHOMEMONITOR = "/homeminitor"; // 实况目录
	/**
	 * Base for the directory constants below; SDCARD_PARENT_DIR is not a compile-time constant, so
	 * these fields are set in declaration order and DEFAULT_FILE must stay above the fields that
	 * use it.
	 */
	public static final String DEFAULT_FILE = SDCARD_PARENT_DIR + "/surfing-eyes/file";
	public static final String OLD_FILE = SDCARD_PARENT_DIR + "/surfing";
	/**
	 * Parent of both DEFAULT_FILE and DEFAULTSHOT.
	 */
	public static final String NEW_FILE = SDCARD_PARENT_DIR + "/surfing-eyes";
	/**
	 * With the example root above this is /storage/emulated/0/surfing-eyes/file/cut.
	 */
	public static final String CUT_FILE = DEFAULT_FILE + "/cut"; // 录像目录
	public static final String DOWLOAD_FILE = DEFAULT_FILE + "/dowload"; // 下载目录
	public static final String ALARM_FILE = DEFAULT_FILE + "/alarm"; // 报警目录

	public static final String SURFING_IMG = DEFAULT_FILE + "/surfingImg";
	public static final String SURFING_APP = DEFAULT_FILE + "/surfingApp";
	public static final String PHOTO_FILE = DEFAULT_FILE + "/photo"; // 历史抓拍目录

	public static final String AUDIO_IS_OPEN = "audio_is_open";
	/**
	 * Stays null until the first getInstance call and is then reused for the life of the process.
	 */
	private static SESharedPerferencesUtil instance = null;
	/**
	 * Opened once in the constructor; every getter reads from this object.
	 */
	private SharedPreferences sharedPreferences;
	/**
	 * One editor shared by every setter and by clearAllData, so values staged by any caller are
	 * saved together on the next commit.
	 */
	private SharedPreferences.Editor editor;
	public static final String NET_TYPE = "net_type";
	public static final String NO_NET = "no_net"; // 无网络
	public static final String IS_WIFI = "is_wifi";// wifi下是否允许播放
	public static final String IS_2G3G = "is_2g3g";// 2g/3g下是否允许播放
	/**
	 * The Context given to the first getInstance call; getThemeName uses it for its fallback
	 * value.
	 */
	private Context ct;
	/** app中是提示，第三达登录在其他手机上的坚挺状态 **/
	public static final String THREE_TIME_EXIT_PLAY = "three_time_exit_play";
	/** 是否第一次打开认识自己 **/
	public static final String PLAY_GUIDE = "play_guide";
	/** 是否第一次提示，第三档登录 **/
	public static final String THREE_TIME_TOAST_ISFIRST = "three_time_toast_isfirst";
	/** 需要刷新pu列表 （从播放界面返回是否需要刷新） **/
	public static final String NEED_REFRESH_DEVICE = "need_refresh_device";

	public final static String FIRST_ENTER_ARM_DISARM = "first_enter_arm_disarm";// 首次进入设防撤防首页提示

	public final static String FIRST_GOIN_TRAFFIC = "first_goin_traffic";

	public final static int DEFAULT_TRAFFIC_STATS_VALUE = 0;// 默认流量统计使用值
	public final static String GPRS_STATS_TODAY = "gprs_stats_today";// 手机GPRS下今日的流量
	public final static String GPRS_STATS_MONTH = "gprs_stats_momth";// 手机GPRS下本月的的流量
	public final static String WIFI_STATS_TODAY = "wifi_stats_today";// 手机wifi下今日的流量
	public final static String WIFI_STATS_MONTH = "wifi_stats_month";// 手机wifi下本月的流量
	public final static String WIFI_STATS_TOTAL = "wifi_stats_total";// 手机wifi下总流量
	public static final String BILLING_STAT = "billing_stat"; // 获取3或4好(cloud_info)的计费状态

	public final static String LOGOUT_FROM_USER_EXPERIENCE = "logout_from_user_experience";// 用户体验

	/**
	 * Private so that instances come only from getInstance.
	 */
	private SESharedPerferencesUtil(Context context) {
		ct = context;
		// A fixed file name opened with MODE_PRIVATE, so every instance reads and writes the same
		// store.
		String fileName = "MimeRio";
		sharedPreferences = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}

	/**
	 * The Context argument is used only on the first call, when the instance is built; later calls
	 * ignore it and return the existing object.
	 */
	public static SESharedPerferencesUtil getInstance(Context context) {

		if (instance == null) {
			instance = new SESharedPerferencesUtil(context);
		}
		return instance;
	}

	/**
	 * Gives direct read access for keys that have no accessor here, such as the traffic statistics
	 * keys.
	 */
	public SharedPreferences getSharedPreferences() {
		return sharedPreferences;
	}

	/**
	 * Values put through this editor are not saved until someone commits, either the caller or the
	 * next setter of this class.
	 */
	public SharedPreferences.Editor getEditor() {
		return editor;
	}

	/**
	 * Removes every key, including stored accounts and passwords, so each getter then returns its
	 * fallback; for example, getFirstLogin reads true again and getLogoutStatus reads false.
	 */
	public void clearAllData() {
		editor.clear();
		editor.commit();
	}

	public String getThemeName() {
		// Falls back to the app's package name when no theme has been stored.
		return sharedPreferences.getString(THEME_NAME, ct.getPackageName());
	}

	public void setThemeName(String value) {
		editor.putString(THEME_NAME, value);
		editor.commit();
	}

	public String getLastUserAccount() {
		// The empty string means no account has been saved.
		return sharedPreferences.getString(LATS_USER_ACCOUNT, "");
	}

	public void setLastUserAccount(String value) {
		editor.putString(LATS_USER_ACCOUNT, value);
		editor.commit();
	}

	public String getLastUserPassword() {
		return sharedPreferences.getString(LAST_USER_PASSWORD, "");
	}

	public void setLastUserPassword(String value) {
		editor.putString(LAST_USER_PASSWORD, value);
		editor.commit();
	}

	public boolean getFirstPreLogin() {
		// Defaults to true, so the pre-load is treated as first-time until the setter stores
		// false.
		return sharedPreferences.getBoolean(FIRSTLOGINPRE, true);
	}

	public void setFirstPreLogin(boolean value) {
		editor.putBoolean(FIRSTLOGINPRE, value);
		editor.commit();
	}

	public String getLoginNoticeFlag() {
		// A string flag that reads back as "1" until something else is stored.
		return sharedPreferences.getString(LOGINNOTICEFLAG, "1");
	}

	public void setLoginNoticeFlag(String value) {
		editor.putString(LOGINNOTICEFLAG, value);
		editor.commit();
	}

	/**
	 * Defaults to true when the key is absent.
	 */
	public boolean getFirsrSdShow() {
		return sharedPreferences.getBoolean(FIRSTSDSHOW, true);
	}

	public void setFirsrSdShow(boolean value) {
		editor.putBoolean(FIRSTSDSHOW, value);
		editor.commit();
	}

	public String getPuLogoutNoticeFlag() {
		// Reads back as "1" until something else is stored.
		return sharedPreferences.getString(PULOGOUTNOTICEFLAG, "1");
	}

	public void setPuLogoutNoticeFlag(String value) {
		editor.putString(PULOGOUTNOTICEFLAG, value);
		editor.commit();
	}

	public String getCloudValue() {
		return sharedPreferences.getString(CLOUD_VALUE, "3");
	}

	public void setCloudValue(String value) {
		editor.putString(CLOUD_VALUE, value);
		editor.commit();
	}

	public String getTrafficAccount() {
		// The three traffic getters each return the empty string when their key is absent.
		return sharedPreferences.getString(TRAFFIC_ACCOUNT, "");
	}

	public void setTrafficAccount(String value) {
		editor.putString(TRAFFIC_ACCOUNT, value);
		editor.commit();
	}

	public String getTrafficPassword() {
		return sharedPreferences.getString(TRAFFIC_PASSWORD, "");
	}

	public void setTrafficPassword(String value) {
		editor.putString(TRAFFIC_PASSWORD, value);
		editor.commit();
	}

	public String getTrafficAddrurl() {
		return sharedPreferences.getString(TRAFFIC_ADDRURL, "");
	}

	public void setTrafficAddrurl(String value) {
		editor.putString(TRAFFIC_ADDRURL, value);
		editor.commit();
	}

	public boolean getIsAudioOpen() {
		// 默认音频打开
		return sharedPreferences.getBoolean(AUDIO_IS_OPEN, true);
	}

	public void setIsAudioOpen(boolean value) {
		editor.putBoolean(AUDIO_IS_OPEN, value);
		editor.commit();
	}

	public String getDefaultAccount() {
		// The three default-credential getters each return the empty string when nothing has been
		// stored.
		return sharedPreferences.getString(DEFAULT_ACCOUNT, "");
	}

	public void setDefaultAccount(String value) {
		editor.putString(DEFAULT_ACCOUNT, value);
		editor.commit();
	}

	public String getDefaultPassword() {
		return sharedPreferences.getString(DEFAULT_PASSWORD, "");
	}

	public void setDefaultPassword(String value) {
		editor.putString(DEFAULT_PASSWORD, value);
		editor.commit();
	}

	public String getDefaultAddrurl() {
		return sharedPreferences.getString(DEFAULT_ADDRURL, "");
	}

	public void setDefaultAddrurl(String value) {
		editor.putString(DEFAULT_ADDRURL, value);
		editor.commit();
	}

	public boolean getFirstGoinTraffic() {
		// Defaults to false, unlike the first-login flags above, which default to true.
		return sharedPreferences.getBoolean(FIRST_GOIN_TRAFFIC, false);
	}

	public void setFirstGoinTraffic(boolean value) {
		editor.putBoolean(FIRST_GOIN_TRAFFIC, value);
		editor.commit();
	}

	public boolean getLogoutFromUserExperience() {
		return sharedPreferences.getBoolean(LOGOUT_FROM_USER_EXPERIENCE, false);
	}

	public void setLogoutFromUserExperience(boolean value) {
		editor.putBoolean(LOGOUT_FROM_USER_EXPERIENCE, value);
		editor.commit();
	}

	public boolean getLogoutStatus() {
		// False until setLogoutStatus(true) is called or the file is cleared.
		return sharedPreferences.getBoolean(IS_LOGOUT_STUTAS, false);
	}

	public void setLogoutStatus(boolean value) {
		editor.putBoolean(IS_LOGOUT_STUTAS, value);
		editor.commit();
	}

	public boolean getFirstLogin() {
		// True on a fresh or cleared file; setFirstLogin(false) turns it off.
		return sharedPreferences.getBoolean(ISFIRSTLOGIN, true);
	}

	public void setFirstLogin(boolean value) {
		editor.putBoolean(ISFIRSTLOGIN, value);
		editor.commit();
	}

	public boolean getIsModifyPwd() {
		// Defaults to false until the password-change flag is stored.
		return sharedPreferences.getBoolean(ISMODIFYPWD, false);
	}

	public void setIsModifyPwd(boolean value) {
		editor.putBoolean(ISMODIFYPWD, value);
		editor.commit();
	}

	public boolean getAutoLoginCheck() {
		// Auto-login reads as unchecked until setAutoLoginCheck(true) is stored.
		return sharedPreferences.getBoolean(AUTOLOGINCHECK, false);
	}

	public void setAutoLoginCheck(boolean value) {
		editor.putBoolean(AUTOLOGINCHECK, value);
		editor.commit();
	}

	public boolean getFirstEnterArmDisArm() {
		// Defaults to false when the key is absent.
		return sharedPreferences.getBoolean(FIRST_ENTER_ARM_DISARM, false);
	}

	public void setFirstEnterArmDisArm(boolean value) {
		editor.putBoolean(FIRST_ENTER_ARM_DISARM, value);
		editor.commit();
	}

	/** app中是提示，第三达登录在其他手机上的坚挺状态 **/
	public boolean getThreeTimeStatus() {
		// Defaults to true when the key is absent.
		return sharedPreferences.getBoolean(THREE_TIME_EXIT_PLAY, true);
	}

	public void setThreeTimeStatus(boolean value) {
		editor.putBoolean(THREE_TIME_EXIT_PLAY, value);
		editor.commit();
	}

	/** 是否第一次打开认识自己 **/
	public boolean getPlayGuideStatus() {
		// Defaults to true, so the guide counts as not yet shown until false is stored.
		return sharedPreferences.getBoolean(PLAY_GUIDE, true);
	}

	public void setPlayGuideStatus(boolean value) {
		editor.putBoolean(PLAY_GUIDE, value);
		editor.commit();
	}

	/** 是否第一次提示，第三档登录 **/
	public boolean getThreeTimeIsFirstStatus() {
		// Defaults to false, the opposite of the other three-time flag above.
		return sharedPreferences.getBoolean(THREE_TIME_TOAST_ISFIRST, false);
	}

	public void setThreeTimeIsFirstStatus(boolean value) {
		editor.putBoolean(THREE_TIME_TOAST_ISFIRST, value);
		editor.commit();
	}

	public boolean getNeedRefreshDevice() {
		// False unless some caller has set it; the setter does not reset it after a read.
		return sharedPreferences.getBoolean(NEED_REFRESH_DEVICE, false);
	}

	public void setNeedRefreshDevice(boolean value) {
		editor.putBoolean(NEED_REFRESH_DEVICE, value);
		editor.commit();
	}

	/**
	 * Builds a path from the stored shot directory or DEFAULTSHOT, then adds the live-view
	 * subfolder and a trailing slash; with nothing stored the result is DEFAULTSHOT +
	 * "/homeminitor/", and with "/x/pics" stored it is "/x/pics/homeminitor/".
	 */
	public String getHominitorPicDir() {
		String tempDir = sharedPreferences.getString(SHOTFILE, DEFAULTSHOT);
		return tempDir + SHOTHOMEMONITOR + "/";
	}

	public String getUserType() {
		return sharedPreferences.getString(USER_TYPE, "0");
	}

	public void setUserType(String value) {
		editor.putString(USER_TYPE, value);
		editor.commit();
	}

	public void setAppIsFirst(boolean value) {
		editor.putBoolean(APPISFIRST, value);
		editor.commit();
	}

	public boolean getAppIsFirst() {
		// Reads false when the key is absent.
		return sharedPreferences.getBoolean(APPISFIRST, false);
	}

	public void setBillingStat(String value) {
		editor.putString(BILLING_STAT, value);
		editor.commit();
	}

	public String getBillingStat() {
		// "-1" is returned when no billing state has been stored.
		return sharedPreferences.getString(BILLING_STAT, "-1");
	}

	public void setFlowPhoneNum(String vlaue) {
		editor.putString(FLOW_PHONE_NUM, vlaue);
		editor.commit();
	}

	public String getFlowPhoneNum() {
		// Also falls back to "-1" when no number is stored.
		return sharedPreferences.getString(FLOW_PHONE_NUM, "-1");
	}

	public void setIsBigImg(boolean isBigImg) {
		editor.putBoolean(ISBIGIMG, isBigImg);
		editor.commit();
	}

	public boolean getIsBigImg() {
		// Large images are on by default.
		return sharedPreferences.getBoolean(ISBIGIMG, true);
	}

	public static final String NEEDREBIND = "needrebind";

	public void setNeedReBind(boolean needReBind) {
		editor.putBoolean(NEEDREBIND, needReBind);
		editor.commit();
	}

	public boolean getNeedReBind() {
		// Defaults to true when the key is absent.
		return sharedPreferences.getBoolean(NEEDREBIND, true);
	}

	public static final String ISPUSHBIND = "ispushbind";

	public void setIsBind(boolean value) {
		editor.putBoolean(ISPUSHBIND, value);
		editor.commit();
	}

	public boolean getIsBind() {
		// Reads true when the key is absent.
		return sharedPreferences.getBoolean(ISPUSHBIND, true);
	}

	public static final String BDUSERID = "bduserid";

	public void setBDUserID(String vlaue) {
		editor.putString(BDUSERID, vlaue);
		editor.commit();
	}

	public String getBDUserID() {
		// The two IDs stored under BDUSERID and BDCHANNELID read back as the empty string when
		// absent.
		return sharedPreferences.getString(BDUSERID, "");
	}

	public static final String BDCHANNELID = "bdchannelid";

	public void setBDChannelID(String vlaue) {
		editor.putString(BDCHANNELID, vlaue);
		editor.commit();
	}

	public String getBDChannelID() {
		return sharedPreferences.getString(BDCHANNELID, "");
	}

	public void setFlowBindPhone(String vlaue) {
		editor.putString(FLOWBINDPHONE, vlaue);
		editor.commit();
	}

	public String getFlowBindPhone() {
		// The only string getter here whose fallback is null rather than a non-null value, so
		// callers must check for null before use.
		return sharedPreferences.getString(FLOWBINDPHONE, null);
	}

}
