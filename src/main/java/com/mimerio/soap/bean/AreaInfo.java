/*
 * Serializable node in an area tree, linked to its parent through parentAreaId.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class AreaInfo implements Serializable{
	private static final long serialVersionUID = 3219128035161025640L;
	public String areaId;
	public String parentAreaId;
	public String areaName;
}
