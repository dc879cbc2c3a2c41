/*
 * Serializable feedback submission carrying the terminal type code, the terminal OS string and the
 * feedback text.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class FeedBackReq implements Serializable{
	private static final long serialVersionUID = -3162356227927020237L;
	public String terminalType;//"1":web 2:ios 3:andriod
	public String terminalOS;
	public String fbContent;
}
