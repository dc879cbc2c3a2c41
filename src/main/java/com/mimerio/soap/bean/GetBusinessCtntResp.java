/*
 * Serializable list of CtntInfo items together with a status and a separate ctntNum count.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetBusinessCtntResp implements Serializable{
	private static final long serialVersionUID = 5854736068604309023L;
	public int status;
	public int ctntNum;
	public ArrayList<CtntInfo> ctntList;
	
	/**
	 * Clears the item list and sets it to null; ctntNum is left unchanged and can then disagree
	 * with the list.
	 */
	public void dispose()
	{
		if(ctntList != null){
			ctntList.clear();
			ctntList = null;
		}
	}
}
