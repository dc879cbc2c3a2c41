/*
 * Serializable city entry holding its id, name and server URL alongside a user name and password.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class CityInfo implements Serializable{
	private static final long serialVersionUID = -620850414609513559L;
	public String cityId;
	public String cityName;
	public String serverUrl;
	public String userName;
	public String password;	
}
