/*
 * Serializable reply carrying a status, a message and a list of SDCardInfo entries.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSDCardInfoResp implements Serializable{
	private static final long serialVersionUID = -5987820228838415287L;
	public int status;
	public String retMsg;
	public ArrayList<SDCardInfo> sdcardList;
}
