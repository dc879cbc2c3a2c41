/*
 * Serializable reply carrying a status, a message and a list of GroupInfo entries.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetGroupAndMpListResp implements Serializable{
	private static final long serialVersionUID = 8457988909131473317L;
	public int status;
	public String retMsg;
	public ArrayList<GroupInfo> groupList;
	
}
