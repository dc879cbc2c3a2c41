/*
 * Serializable map query for Mp entries near a longitude and latitude, given as strings, within a
 * range.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class GetMpListForMapReq implements Serializable{
	private static final long serialVersionUID = -1500441579536346812L;
	public String longitude;
	public String latitude;
	public int range;		//0 ：全部   10：10公里
	
}
