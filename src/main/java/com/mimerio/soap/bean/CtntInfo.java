/*
 * Serializable content item made of an index, a URL, its text, a delay time and a local path.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class CtntInfo implements Serializable{
	private static final long serialVersionUID = -737421504894166901L;
	public int index;
	public String ctntUrl;
	public String ctnt;
	public int delayTime;
	public String localPath;
}
