/*
 * Serializable request for the Mp entries belonging to one groupId.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class GetMpListByGroupIdReq implements Serializable{
	private static final long serialVersionUID = 2470612308862165086L;
	public String groupId;
}
