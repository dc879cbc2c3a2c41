/*
 * Serializable list of AreaInfo entries with a status and the request that produced them.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetAreaInfoResp implements Serializable{
	private static final long serialVersionUID = 3202859658488873110L;
	public int status;
	public GetAreaInfoReq getAreaInfoReq;
	public ArrayList<AreaInfo> areaInfoList;
	
	/**
	 * Clears the list and sets it to null, so later readers of areaInfoList must allow for null.
	 */
	public void dispose() {
		if(areaInfoList != null){
			areaInfoList.clear();
			areaInfoList = null;
		}
	}
}
