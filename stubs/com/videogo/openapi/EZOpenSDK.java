// Stand-in for the EZVIZ camera cloud SDK's EZOpenSDK (an outside device/cloud SDK), written
// for this app: there is no EZVIZ cloud here, so it keeps the access token it is given,
// every capture request fails with a BaseException saying the cloud is not reachable, and the
// players it creates (EZPlayer) play nothing. Only the members the app calls.
package com.videogo.openapi;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;

public class EZOpenSDK {

    /** Error code used by this stand-in for "no EZVIZ cloud in this build". */
    private static final int NO_CLOUD = -1;

    private static EZOpenSDK instance;

    private String accessToken;

    private EZOpenSDK() {
    }

    public static synchronized EZOpenSDK getInstance() {
        if (instance == null) {
            instance = new EZOpenSDK();
        }
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String captureCamera(String deviceSerial, int cameraNo) throws BaseException {
        ErrorInfo info = new ErrorInfo();
        info.errorCode = NO_CLOUD;
        info.description = "EZVIZ cloud is not reachable: this build has no EZVIZ SDK (device "
                + deviceSerial + ", camera " + cameraNo + ")";
        throw new BaseException(info.description, info);
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo);
    }
}
