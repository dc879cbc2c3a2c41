/*
 * Stand-in for the outside library okhttputils (com.zhy.http.okhttp), written for this app.
 * Only the members the app calls are here: the parts every request builder shares.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<String, String>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String value) {
        headers.put(key, value);
        return (T) this;
    }

    /** Made when the call is executed, so a bad url reaches the callback's onError. */
    protected abstract Request createRequest();

    /**
     * A null url fails only when the call is executed, and it reaches onError. okhttputils throws
     * from build() itself.
     */
    public RequestCall build() {
        return new RequestCall(new RequestCall.RequestFactory() {
            @Override
            public Request create() {
                return createRequest();
            }
        });
    }

    /** A request builder holding the url and the headers; null values are sent empty. */
    protected Request.Builder requestBuilder(String finalUrl) {
        if (finalUrl == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        Request.Builder b = new Request.Builder().url(finalUrl);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            b.addHeader(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return b;
    }
}
