/*
 * Serializable request for areas at a given level beneath a parent area id.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class GetAreaInfoReq implements Serializable{
	private static final long serialVersionUID = -1979563757006797747L;
	public int areaLevel;
	public String parentAreaId;
}
