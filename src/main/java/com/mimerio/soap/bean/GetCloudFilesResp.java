/*
 * Serializable page of CloudFileInfo entries plus FTP host, port and login strings, a status, a
 * message and the request that produced it.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCloudFilesResp implements Serializable{
	private static final long serialVersionUID = -4806121959075412725L;
	public GetCloudFilesReq getCloudFilesReq;	//请求发的数据
	public int status;
	public String ftpIp;
	public String ftpUserName;
	public String ftpPassword;
	public String ftpPort;
	
	public String retMsg;
	
	public ArrayList<CloudFileInfo> cloudFileList;

	/**
	 * Clears the file list and sets it to null; the FTP fields and the stored request stay set.
	 */
	public void dispose() {
		if(cloudFileList != null){
			cloudFileList.clear();
			cloudFileList = null;
		}		
	}
	
}
