/*
 * Serializable request naming a cloud file by fileId and fileName, with title and content values
 * and an operType code.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class CloudFilesOperReq implements Serializable{
	private static final long serialVersionUID = 7103588586052480752L;
	public String fileId;
	public String title;
	public String content;
	public String fileName;
	public String operType; //"0"：修改文件标题或内容   "1"  删除文件
}
