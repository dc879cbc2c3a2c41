/*
 * Holds one media file or folder entry for a browser list: name, path, thumbnail, flags and counts
 * that start at zero.
 */
package com.mimerio.soap.bean;

import android.graphics.Bitmap;

public class MediaSourceBean {

	public String fileName;
	public String dirName;
	public Bitmap icon;
	public String path;
	public boolean isPic = false;
	public boolean isDir = false;
	public boolean hasChildPath = false;

	public int mediaCount = 0;
	public int videoCount = 0;
	public int imageCount = 0;
	
	public boolean isChecked=false;

}
