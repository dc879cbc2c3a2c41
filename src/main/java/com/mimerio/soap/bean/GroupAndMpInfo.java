/*
 * Serializable group holding its id, its name and the MpInfo entries inside it.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupAndMpInfo implements Serializable{
	private static final long serialVersionUID = -8868624988583117112L;
	public String groupId;
	public String groupName;
	public ArrayList<MpInfo> mpList;	
}
