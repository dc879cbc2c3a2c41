/*
 * Request that renames a monitoring point, sending its ID with the new nickname.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: ModifyMpNameReq</p>
 * 
 */
public class ModifyMpNameReq implements Serializable {
	
	private static final long serialVersionUID = -8725242026375328960L;
	/**
	 * 监控点ID
	 */
	public String mpId;
	/**
	 * 监控点新昵称
	 */
	public String mpName;
}
