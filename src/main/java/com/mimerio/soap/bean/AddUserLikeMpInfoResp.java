/*
 * Serializable response bean whose single status field reports the outcome of the add-like call.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class AddUserLikeMpInfoResp implements Serializable{
	private static final long serialVersionUID = 8552464219391322293L;
	public int status;	//0：收藏成功
}
