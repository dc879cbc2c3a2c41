package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: ResetPswdResp</p>
 * <p>Description:  重置密码 响应实体类</p>
 * 
 */
public class ResetPswdResp implements Serializable {
	
	/**
	 * Fixed serialVersionUID; status 0 is success, 1 a bad code, 2 an unknown user.
	 */
	private static final long serialVersionUID = 4259501575883516961L;
	/**
	 * 重置密码结果，具体含义见状态码段落范围
	 * 0：表示重置成功
	 * 1：表示验证码无效
	 * 2：表示用户不存在
	 */
	public int status;
	/**
	 * 描述信息
	 */
	public String retMsg;

}
