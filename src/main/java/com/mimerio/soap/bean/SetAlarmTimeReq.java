package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * <p>Title: SetAlarmTimeReq</p>
 * <p>Description: 设置报警时间</p>
 * 
 */
public class SetAlarmTimeReq implements Serializable {
	
	/**
	 * Fixed serialVersionUID; alarmTime keys must be the exact day strings listed below,
	 * alarmmonday through alarmsunday.
	 */
	private static final long serialVersionUID = 4127485247083738223L;
	/**
	 * 监控点ID
	 */
	public String mpId;
	/**
	 * 监控点报警时间
	 * <key,value>
	 * key的定义：
	 * alarmmonday    表示星期一；
	 * alarmtuesday   表示星期二；
	 * alarmwednesday  表示星期三；
	 * alarmthursday   表示星期四；
	 * alarmfriday    表示星期五；
	 * alarmsaturday  表示星期六；
	 * alarmsunday   表示星期日。
	 * value的定义：
	 * Map中 key为上述各个字符串，value为AlarmTime的对象；从中可以获取到相应的alarm和time的值。
	 */
	public Map<String,AlarmTime> alarmTime;
}
