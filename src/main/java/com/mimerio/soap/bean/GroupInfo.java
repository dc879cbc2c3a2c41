/*
 * Serializable group entry with ids, name, two icon URLs, an mpCount and the group's UserMpInfo
 * entries.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupInfo implements Serializable{
	private static final long serialVersionUID = 6346416641935489740L;
	public String groupId;
	public String pId;
	public String groupName;
	public String mapIconUrl;
	public String typeIconUrl;
	public int mpCount;
	/**
	 * Starts as an empty list, so it is not null after construction; mpCount is a separate field
	 * and is not derived from this list's size.
	 */
	public ArrayList<UserMpInfo> userMpInfos = new ArrayList<UserMpInfo>();
	
}
