/*
 * Request to reset a password, giving the phone number, the verification code that was received
 * and the new password.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: ResetPswdReq</p><br>
 * <p>Description: 重置密码请求实体</p><br>
 * 
 */
public class ResetPswdReq implements Serializable {
	
	private static final long serialVersionUID = -3140426322789864953L;
	/**
	 * 手机号
	 */
	public String phoneNum;
	/**
	 * 重置密码验证码（仅测试用，无需界面展示）
	 */
	public String authenticationCode;
	/**
	 * 新密码
	 */
	public String newPassword;

}
