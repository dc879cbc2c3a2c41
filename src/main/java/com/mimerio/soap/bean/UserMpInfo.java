/*
 * Describes one monitoring point returned for a user: name, line, location, online and alarm
 * state, PTZ, playback and download support, billing state, device model, device ID and preview
 * image URL.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: UserMpInfo</p>
 * <p>Description: 手机获取用户监控点命令返回数据项，用户下监控点对象定义类</p>
 * 
 */
public class UserMpInfo implements Serializable {
	
	/**
	 * Each IS_ constant is the string 1 and each NOT_ constant the string 0, matching the 0 and 1
	 * values described for the flags below.
	 */
	public static final String IS_DOWNLOAD_FLAG = "1";
	public static final String IS_ONLINE_FLAG = "1";
	public static final String IS_PLAYBACK_FLAG = "1";
	public static final String IS_PTZ_FLAG = "1";
	public static final String NOT_DOWNLOAD_FLAG = "0";
	public static final String NOT_ONLINE_FLAG = "0";
	public static final String NOT_PLAYBACK_FLAG = "0";
	public static final String NOT_PTZ_FLAG = "0";
	private static final long serialVersionUID = 1L;
	/**
	 * 监控点所在线路昵称（线路编码转汉语）
	 */
	public String lineNumber;
	/**
	 * 监控点昵称
	 */
	public String mpName;
	/**
	 *  经度：经度如果为0X000000或者0X0F0DB7A1,表示无效，具体经纬度数据为实际除与10000
	 */
	public String longitude;
	/**
	 *  纬度：纬度如果为0X000000或者0X0F0DB7A1,表示无效，具体经纬度数据为实际除与10000
	 */
	public String latitude;
	/**
	 * 监控点唯一识别ID
	 */
	public String mpId;
	/**
	 * 监控点是否在线（0离线，1为在线）
	 */
	public boolean onlineFlag;
	/**
	 * 监控点报警状态，0：表示未报警；1：表示告警，异常状态；2：告警解除
	 */
	public String alarmStatus;
	/**
	 * 是否支持ptz操作，默认情况不是0，1取决于协议支持
	 */
	public boolean ptzFlag;
	/**
	 * 是否支持回放操作，默认情况为0 具体取决于云台类型是否办过云终端
	 */
	public boolean playbackFlag;
	/**
	 * 是否支持远程下载操作，默认为0，由命令是否返回确认
	 */
	public boolean downloadFlag;
	/**
	 * 计费状态： 
	 * 0表示不计
	 * 1表示计费 
	 */
	public String billingStat;
	/**
	 * 设备型号
	 */
	public String mptype;
	/**
	 * 级联设备硬件标识
	 */
	public String puSn;
	/**
	 * 该设备抓拍生成预览图URL地址，默认值空
	 */
	public String previewImgUrl;
	
	/**
	 * Both flags start false on every new instance and are not among the fields the point list
	 * describes.
	 */
	public boolean isExperienceIn = false;
	public boolean isLiked = false;
}
