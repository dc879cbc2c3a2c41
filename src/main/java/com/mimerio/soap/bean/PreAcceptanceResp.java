/*
 * Result of submitting a repair report, given as an integer status code and a response message.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: PreAcceptanceResp</p><br>
 * <p>Description: 上报修理结果返回码</p><br>
 * 
 */
public class PreAcceptanceResp implements Serializable{
	
	private static final long serialVersionUID = -5084775688414848689L;
	public int status;
	public String respMsg;

}
