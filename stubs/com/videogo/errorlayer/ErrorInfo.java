// Stand-in for the EZVIZ camera cloud SDK's ErrorInfo (an outside device/cloud SDK), written
// for this app: only the two public fields the app reads.
package com.videogo.errorlayer;

public class ErrorInfo {

    public int errorCode;

    public String description;
}
