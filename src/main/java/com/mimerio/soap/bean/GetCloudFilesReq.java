/*
 * Serializable paging request for cloud files, with isOwnFlag choosing whose files are listed.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class GetCloudFilesReq implements Serializable{
	private static final long serialVersionUID = 3509373659886000929L;

	public String isOwnFlag;  //0： 查询本人创建文件    1：查询本单位管理员创建文件  
	public int pageNum;
	public int pageCount;
}
