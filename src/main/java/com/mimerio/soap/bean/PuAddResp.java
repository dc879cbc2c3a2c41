package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: PuAddResp</p>
 * <p>Description: 设备与后台交互添加返回的实体类</p>
 * 
 */
public class PuAddResp implements Serializable {
	
	/**
	 * Fixed serialVersionUID; status 0 means the device was added and the network type still has
	 * to be tested.
	 */
	private static final long serialVersionUID = 8843750705797717033L;
	/**
	 * 描述信息具体如下
	 * 0:表示添加成功，完成添加动作，需要通过PH测试命令的方法检测网路类型
	 * 1:表示该设备已添加
	 * 2:表示该设备已经被添加过，且无权操作
	 * 3:表示该设备的sn无效
	 * 4:表示该设备的token无效
	 * 5:表示该设备存在，不需要安装配置，但是ph已经起异常了。
	 */
	public int status;
	/**
	 * 具体描述信息
	 */
	public String retMsg;
	/**
	 * 设备是否需要设置WIFI参数标识
	 * 0：不需要
	 * 1：需要（本地APK需要按照规格进行WIFI参数设置指令下发），Wifi若已经添加的无需再次添加
	 */
	public int needSetWifiFlag;
}
