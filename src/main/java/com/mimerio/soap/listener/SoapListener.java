package com.mimerio.soap.listener;

/**
 * Callbacks of one SOAP request. They run on the thread that runs the request (see SoapManager).
 */
public interface SoapListener {
    /** Called when the request starts, before the call is sent. */
    void startRequest();

    /**
     * Called when the request fails: a transport or parse error, or a SOAP fault.
     *
     * @param code error code (-1 parse error in a reply, 1..6 from AbstractSoap.request)
     * @param msg  text to show or log
     */
    void error(int code, String msg);

    /**
     * Called with the parsed reply: a *Resp bean, or an Integer status for the operations that
     * return nothing else.
     */
    void endRequest(Object result);
}
