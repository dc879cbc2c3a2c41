/*
 * Serializable list of GroupInfo entries with a status and a separate groupCount.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetGroupListResp implements Serializable{
	private static final long serialVersionUID = -1585961984580906601L;
	public int status;
	public int groupCount;
	public ArrayList<GroupInfo> groupList;
	
	/**
	 * Clears the group list and sets it to null, leaving groupCount untouched.
	 */
	public void dispose() {
		if(groupList != null){
			groupList.clear();
			groupList = null;
		}
		
	}
}
