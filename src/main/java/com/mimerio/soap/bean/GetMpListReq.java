/*
 * Serializable paging request for the Mp list: page number and entries per page.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class GetMpListReq implements Serializable{
	private static final long serialVersionUID = -8382645565839001220L;
	public int pageNum;
	public int pageCount;
}
