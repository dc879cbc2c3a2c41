/*
 * Serializable schedule for one weekday: up to three start and end time windows plus a status, all
 * held as strings.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class AlarmTime implements Serializable{
	private static final long serialVersionUID = -4883616359027116547L;
	public String week;//周一：1，
	public String startTime1;
	public String endTime1;
	public String startTime2;
	public String endTime2;
	public String startTime3;
	public String endTime3;
	public String status;
}
