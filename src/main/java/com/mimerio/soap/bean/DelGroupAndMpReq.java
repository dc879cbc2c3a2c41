/*
 * Serializable request naming, by groupId, the group to delete along with its Mp entries.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class DelGroupAndMpReq implements Serializable{
	private static final long serialVersionUID = 2492387856011777683L;
	public String groupId;
}
