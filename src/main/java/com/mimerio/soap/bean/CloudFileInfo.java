/*
 * Serializable description of one cloud file: its id, URL, title, text content, thumbnail URL,
 * creator, user name and creation date string.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class CloudFileInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	public String fileId;
	public String fileUrl;
	public String title;
	public String content;
	public String thumbnailUrl; //缩略图
	public String creator;
	public String userName;
	public String createdDate;
}
