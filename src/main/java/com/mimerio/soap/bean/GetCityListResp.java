/*
 * Serializable list of CityInfo entries with status, a cityCount and a type code.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCityListResp implements Serializable{
	private static final long serialVersionUID = -5103872881646970690L;
	public int status;
	public int cityCount;
	public int type;
	public ArrayList<CityInfo> cityList;
	
	/**
	 * Clears the city list and sets it to null, leaving cityCount and type untouched.
	 */
	public void dispose() {
		if(cityList != null){
			cityList.clear();
			cityList = null;
		}
		
	}
}
