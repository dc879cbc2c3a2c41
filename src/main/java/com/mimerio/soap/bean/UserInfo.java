/*
 * Login details sent by the client: the login mode, where 1 means account login, and the client
 * version.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: UserInfo</p>
 * 
 */
public class UserInfo implements Serializable {
	
	private static final long serialVersionUID = -6377707481348960578L;
	/**
	 * 登录方式：
	 * 1：表示登录账号模式
	 */
	public int loginMode;
	/**
	 * 客户端版本号
	 */
	public String clientVersion;
	

}
