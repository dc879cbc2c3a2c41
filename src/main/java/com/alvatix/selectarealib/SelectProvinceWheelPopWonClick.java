/*
 * Picker callback: confirm gets ids and names for three levels; cancel gets nothing.
 */
package com.alvatix.selectarealib;

public interface SelectProvinceWheelPopWonClick {

	/* 确定 */
	void sureOnClick(String provinceId, String cityId, String regionId, String provinceName, String cityName, String regionName);
	/* 取消 */
	void cancleOnClick();
	
}
