/*
 * Serializable request naming a pu and disk number to format; both fields start as empty strings
 * rather than null.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class FormatSDCardReq implements Serializable{
	private static final long serialVersionUID = 8336728952244374291L;
	public String puId="";
	public String diskNumber="";
}
