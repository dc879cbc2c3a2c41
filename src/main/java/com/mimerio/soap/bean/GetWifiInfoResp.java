/*
 * Serializable reply carrying a status, a message and a list of WifiInfo entries.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetWifiInfoResp implements Serializable{
	private static final long serialVersionUID = -2728964129906060870L;
	public int status;
	public String retMsg;
	public ArrayList<WifiInfo> wifiList;
}
