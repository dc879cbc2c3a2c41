package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: LoginResp</p><br>
 * 
 */
public class LoginResp implements Serializable {
	
	/**
	 * Fixed serialVersionUID keeps serialized login results compatible; status and newVersionFlag
	 * are plain ints, so an unset value reads as 0, which already means success or no new version.
	 */
	private static final long serialVersionUID = 5576481828841653034L;
	/**
	 * 登录结果，具体含义见状态码段落 9.1
	 * 0：表示登录成功。
	 * 1：表示App秘钥不存在。
	 * 2：表示后台登录Token过期。
	 */
	public int status;
	/**
	 * 用户角色：用户角色ID，具体含义见角色类型段落 9.2
	 * 1：表示快管家普通用户。
	 * 2：表示分销渠道专属用户。
	 * 3：表示分销屏段专属用户。
	 * 4：表示秘钥。
	 */
	public String userType;
	/**
	 * 是否有新版本：0表示无新版本，1表示有新版本
	 */
	public int newVersionFlag;
	/**
	 * 新版本号
	 */
	public String nenwVersionCode;
	/**
	 * PK包URL
	 */
	public String pkUpgradeUrl;
	/**
	 * PK包更新信息
	 */
	public String pkUpgradeDescription;
	/**
	 * PK是否必要升级
	 */
	public int pkNecessary;
	
}
