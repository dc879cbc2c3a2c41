/*
 * Stand-in for the outside library okhttputils (com.zhy.http.okhttp), written for this app.
 * Only the members the app calls are here: a bodiless request of another method (DELETE).
 */
package com.zhy.http.okhttp.builder;

import okhttp3.Request;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {

    private final String method;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    @Override
    protected Request createRequest() {
        Request.Builder b = requestBuilder(url);
        if ("DELETE".equals(method)) {
            b.delete();
        } else {
            b.method(method, null);
        }
        return b.build();
    }
}
