package com.gardalor.equipment.config;

/**
 * App-wide state: whether the app went through StartActivity, and the addresses and camera
 * account that the server's getInfo reply gives.
 */
public class AppConfig {

    /** 0 until StartActivity has run; a process restored without it goes back there */
    public static int appStatus = 0;

    /**
     * These stay "" until the getInfo reply fills them. Static fields are lost with the process,
     * so they must be filled again after a restart.
     */
    public static String wsdlUrl = "";
    public static String pictureUrl = "";
    public static String serviceUrl = "";
    public static String aboutUrl = "";
    public static String lawUrl = "";
    public static String cameraAccount = "";
    public static String cameraPassword = "";

    /** appended to an image address where a thumbnail is shown; the server takes the plain address */
    public static final String pictureResize = "";
}
