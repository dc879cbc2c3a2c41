// Stand-in for the EZVIZ camera cloud SDK's BaseException (an outside device/cloud SDK),
// written for this app: an exception carrying an ErrorInfo, with only the members the app uses.
package com.videogo.exception;

import com.videogo.errorlayer.ErrorInfo;

public class BaseException extends Exception {

    private final ErrorInfo errorInfo;

    public BaseException(String message, ErrorInfo errorInfo) {
        super(message);
        this.errorInfo = errorInfo;
    }

    public ErrorInfo getObject() {
        return errorInfo;
    }
}
