/*
 * Serializable list of UserMpInfo entries for one groupId, with a status.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMpListByGroupIdResp implements Serializable{
	private static final long serialVersionUID = -2120051133665374740L;
	public int status;
	public String groupId;
	public ArrayList<UserMpInfo> userMpList;
	
	/**
	 * Clears the Mp list and sets it to null; groupId and status are kept.
	 */
	public void dispose() {
		if(userMpList != null){
			userMpList.clear();
			userMpList = null;
		}		
	}
}
