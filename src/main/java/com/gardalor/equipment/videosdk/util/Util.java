/*
 * Static helpers for an Android app: blank-string checks, network and external-storage
 * availability, screen size, file-extension tests, seconds-to-clock formatting, toasts, filesystem
 * create, check and delete, and building a SIP INFO text message that carries a PTZ XML request.
 * The methods share no state. The only call chains are isEmpty feeding NullToString,
 * isNetAvailable through getActiveNetworkInfo, isSDCardExist through isExternalSDCardExist and
 * getExternalSDCardSpace down to getResidualSpace, and deleteDir into the recursive
 * deleteDirWihtFile.
 */
package com.gardalor.equipment.videosdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.File;

public class Util {

    public Util() {}

    /**
     * A string of only whitespace counts as empty, so "  " returns true just as null or "" do.
     */
    public static boolean isEmpty(String str) {
	return (null == str || "".equalsIgnoreCase(str.trim()));
    }

    public static boolean isNotEmpty(String str) {
	return ((null != str) && str.trim().length() > 0);
    }

    /**
     * Never returns null: null or blank input gives "", and anything else comes back trimmed, e.g.
     * " ab " becomes "ab".
     */
    public static String NullToString(String str) {
	if (isEmpty(str)) {
	    return "";
	} else {
	    return str.trim();
	}
    }

    /**
     * False when the context is null or there is no active network; otherwise reports whether the
     * active network is available.
     */
    public static boolean isNetAvailable(Context context) {
	NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
	return (activeNetworkInfo != null) ? activeNetworkInfo.isAvailable() : false;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
	if (context == null)
	    return null;
	ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	return cm.getActiveNetworkInfo();
    }

    /**
     * use context to get the screen height
     * 
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
	DisplayMetrics dm = new DisplayMetrics();
	// Reads the height in pixels from the application context's display metrics rather than from
	// the passed context itself.
	dm = context.getApplicationContext().getResources().getDisplayMetrics();
	int height = dm.heightPixels;
	return height;
    }

    /**
     * use context to get the screen width
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
	DisplayMetrics dm = new DisplayMetrics();
	// Same lookup as getScreenHeight, returning the width in pixels.
	dm = context.getApplicationContext().getResources().getDisplayMetrics();
	int width = dm.widthPixels;
	return width;
    }

    /**
     * Judging from the type of file
     *
     * @param filePath
     * @return
     */
    public static boolean isMov(String filePath) {
	boolean istrue = false;
	// Takes everything from the last dot on, dot included, and compares it case-sensitively:
	// "a/clip.mp4" is true, while "clip.MP4" and a path with no dot are false.
	int typeLocation = filePath.lastIndexOf(".");
	if (typeLocation == -1) {
	    return istrue;
	}
	String typeString = filePath.substring(typeLocation);
	if (".mov".equals(typeString) || ".mp4".equals(typeString)) {
	    istrue = true;
	}

	return istrue;
    }

    /**
     * Judging from the type of file
     *
     * @param filePath
     * @return
     */
    public static boolean isJpg(String filePath) {
	boolean istrue = false;
	// Same extension test as isMov, but only ".jpg" matches; ".jpeg" and ".JPG" return false.
	int typeLocation = filePath.lastIndexOf(".");
	if (typeLocation == -1) {
	    return istrue;
	}
	String typeString = filePath.substring(typeLocation);
	if (".jpg".equals(typeString)) {
	    istrue = true;
	}

	return istrue;
    }

    public static String numberToTime(int haomiao) {
	String time = "";
	// Splits a count of seconds into minutes and seconds, each padded to two digits: 125 gives fen
	// 2 and miao 5, so "02:05"; minutes are not capped, so 6000 gives "100:00".
	int miao = haomiao % 60;
	int fen = haomiao / 60;
	time = fen + "";
	if (fen < 10) {
	    time = "0" + fen;
	}
	if (miao < 10) {
	    time += ":0" + miao;
	} else {
	    time += ":" + miao;
	}

	return time;
    }

    /**
     * show Toast
     *
     * @param stringResId
     * @return void
     */
    public static void showToast(Context mContext, int stringResId) {
	// Short toast from a string resource id; the overloads below differ only in text source and
	// duration.
	Toast.makeText(mContext, stringResId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context mContext, String string) {
	Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context mContext, String string) {
	Toast.makeText(mContext, string, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context mContext, int stringResId) {
	Toast.makeText(mContext, stringResId, Toast.LENGTH_LONG).show();
    }

    /**
     * Get IMSI
     */
    public static String getImsi(Context context) {
	TelephonyManager mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	return mTelephonyMgr.getSubscriberId();
    }

    /**
     * Check sd is exist
     *
     * @return external sd
     */
    @SuppressWarnings("deprecation")
    public static boolean isSDCardExist() {
	return isExternalSDCardExist();
    }

    /**
     * Check external sd is exist
     *
     * @return
     */
    @SuppressWarnings("deprecation")
    public static boolean isExternalSDCardExist() {
	// A mounted card with zero free bytes also reports false, and so does a storage query that
	// fails, because getResidualSpace returns 0 in that case.
	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && getExternalSDCardSpace() > 0) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * This method is used to get the available space of external sd
     *
     * @return
     */
    @SuppressWarnings("deprecation")
    public static long getExternalSDCardSpace() {
	// Free bytes on the primary external storage directory.
	return getResidualSpace(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    /**
     * get available space of the specified path
     *
     * @param path
     * @return
     */
    @SuppressWarnings("deprecation")
    private static long getResidualSpace(String path) {
	long size = 0;
	try {
	    StatFs sf = new StatFs(path);
	    // Free bytes are available blocks times block size, computed in long: 1,000 blocks of
	    // 4,096 bytes give 4,096,000. Any exception is printed and leaves size at 0.
	    long blockSize = sf.getBlockSize();
	    long availCount = sf.getAvailableBlocks();
	    size = availCount * blockSize;
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return size;
    }

    /**
     * new file dir
     *
     * @param path
     * @return
     */
    public static boolean mkdir(String path) {
	boolean temp = true;
	File file = new File(path);
	// mkdirs also creates missing parents; an existing path counts as success even if it is a file
	// rather than a directory.
	if (!file.exists()) {
	    temp = file.mkdirs();
	} else {
	    temp = true;
	}
	return temp;
    }

    /**
     * Determine if there are files
     *
     * @param path
     * @return
     */
    public static boolean ishave(String path) {
	boolean temp = false;
	File file = new File(path);
	temp = file.exists();

	return temp;

    }

    /**
     * delete file
     *
     * @param filePath
     * @return
     */
    public static boolean deleteFile(String filePath) {
	boolean flag = false;
	File file = new File(filePath);
	// Only regular files are deleted; a directory or missing path returns false without touching
	// anything.
	if (file.isFile() && file.exists()) {
	    flag = file.delete();
	}
	return flag;
    }

    /**
     * delete folder
     *
     * @param pPath
     */
    public static void deleteDir(final String pPath) {
	File dir = new File(pPath);
	// Returns nothing; call deleteDirWihtFile directly to learn whether the path was a directory.
	deleteDirWihtFile(dir);
    }

    /**
     * delete folder with its files
     *
     * @param dir
     * @return
     */
    public static boolean deleteDirWihtFile(File dir) {
	boolean flag = false;

	// Returns false only when dir is null, missing or not a directory.
	if (dir == null || !dir.exists() || !dir.isDirectory()) {
	    return flag;
	}

	// Depth first: files are deleted at once and subdirectories are emptied recursively, since
	// File.delete cannot remove a non-empty directory.
	for (File file : dir.listFiles()) {
	    if (file.isFile()) {
		file.delete();
	    } else if (file.isDirectory()) {
		deleteDirWihtFile(file);
	    }
	}
	// Returns true once the walk finishes; the results of the individual delete calls, this one
	// included, are not checked.
	dir.delete();
	flag = true;
	return flag;
    }

    public static String getPtzBody(String ip, String account, String devno, String type, String speed) {
	// devno must have at least 18 characters: the first 18 become strXXX and the rest the channel,
	// joined with "-" in DestID, while the full devno goes into the From, To and Contact URIs.
	String strXXX = devno.substring(0, 18);
	String sChannelID = devno.substring(18, devno.length());
	String ipTemp[] = ip.split(":");
	// XML payload: account is the UserID, type the PTZ operation id and speed Param1; Param2 is
	// left empty.
	String body = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\r\n"
	    + "<Message Verison=\"1.0\">\r\n"
	    + "<IE_HEADER MessageType=\"MSG_PTZ_SET_REQ\" UserID=\"" + account
	    + "\" DestID=\"" + strXXX + "-" + sChannelID + "\"/>\r\n"
	    + "<IE_PTZ OpId=\"" + type + "\" Param1=\"" + speed
	    + "\" Param2=\"" + "" + "\"/>\r\n" + "</Message>";

	// Request line and headers each end in CRLF; the Via branch, From tag, Call-ID and CSeq are
	// fixed, so every call produces the same identifiers.
	String sipHeadPreamble = "INFO sip:120000" + "@" + ip
	    + ";MSG_TYPE=MSG_PTZ_REQ SIP/2.0\r\n";
	String sipHeadVia = "Via: SIP/2.0/TCP " + ip
	    + ";branch=z9hG4bK241576964\r\n";
	String sipHeadFrom = "From: <sip:" + devno + "@" + "120000"
	    + ">;tag=485823092\r\n";
	String sipHeadTo = "To: <sip:" + devno + "@120000>\r\n";
	String sipHeadCallID = "Call-ID: 01234567890abcdef\r\n";
	String sipHeadCSeq = "CSeq: 1234 INFO\r\n";
	String sipHeadContact = "Contact: <sip:" + devno + "@120000" + ":"
	    + ipTemp[1] + ">\r\n";
	String sipHeadMaxForward = "Max-Forwards: 70\r\n";
	String sipHeadUserAgent = "User-Agent: android_sjkd\r\n";
	String sipHeadExpires = "Expires: 60\r\n";
	String sipHeadContentType = "Content-Type: txt/xml\r\n";
	// Content-Length is the body's char count, followed by the blank line that ends the headers
	// before the XML body is appended.
	String sipHeadContentLength = "Content-Length: " + body.length()
	    + "\r\n" + "\r\n";
	String content = sipHeadPreamble + sipHeadVia + sipHeadFrom + sipHeadTo
	    + sipHeadCallID + sipHeadCSeq + sipHeadContact + sipHeadMaxForward
	    + sipHeadUserAgent + sipHeadExpires + sipHeadContentType
	    + sipHeadContentLength + body;
	return content;
    }

}
