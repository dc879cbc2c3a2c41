/*
 * Serializable page of UserMpInfo entries with status, total mpCount and an optional search
 * string. It can hold either the paging request or the map request, so callers can tell which
 * query produced the list.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMpListResp implements Serializable{
	private static final long serialVersionUID = 6501086577052087880L;
	public int status;
	public String searchString;
	
	public GetMpListReq getMpListReq;		//获取mp列表用到（比如第几页，一页显示几个数据）
	public GetMpListForMapReq getMpListForMapReq;	//获取mp列表用到的参数 为了在地图显示获取mp时用只有 经纬度和范围（全部，10公里） 
	
	public int mpCount;
	public ArrayList<UserMpInfo> userMpLists;
	
	/**
	 * Clears the Mp list and sets it to null; mpCount and both stored requests are left as they
	 * were.
	 */
	public void dispose() {
		if(userMpLists != null){
			userMpLists.clear();
			userMpLists = null;
		}
		
	}

}
