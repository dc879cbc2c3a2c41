/*
 * Stand-in for the outside library okhttputils (com.zhy.http.okhttp), written for this app.
 * Only the members the app calls are here: optional timeouts and an asynchronous execute
 * that reports back on the Android main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds a factory for the request and builds a client from the shared one with any positive
 * timeouts. It then enqueues the call and posts the parsed result or any error to the main thread.
 */
public class RequestCall {

    /** Makes the okhttp request when the call is executed. */
    public interface RequestFactory {
        Request create();
    }

    private final RequestFactory factory;
    private long connTimeOut;
    private long writeTimeOut;

    public RequestCall(RequestFactory factory) {
        this.factory = factory;
    }

    public RequestCall connTimeOut(long millis) {
        this.connTimeOut = millis;
        return this;
    }

    public RequestCall writeTimeOut(long millis) {
        this.writeTimeOut = millis;
        return this;
    }

    private OkHttpClient client() {
        OkHttpClient shared = OkHttpUtils.getOkHttpClient();
        if (connTimeOut <= 0 && writeTimeOut <= 0) {
            return shared;
        }
        OkHttpClient.Builder b = shared.newBuilder();
        if (connTimeOut > 0) {
            b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        }
        if (writeTimeOut > 0) {
            b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        }
        return b.build();
    }

    /**
     * Enqueues the request. A non-2xx reply reaches onError as an IOException whose message
     * names the status code (the app looks for "401" in it).
     */
    public <T> void execute(final Callback<T> callback) {
        // The library also calls the callback's onBefore and onAfter on the main thread and lets
        // the callback judge whether a reply succeeded; this stub does neither and always passes
        // id 0.
        final Handler main = new Handler(Looper.getMainLooper());
        final int id = 0;
        final Call call;
        try {
            call = client().newCall(factory.create());
        } catch (final RuntimeException e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(null, e, id);
                    }
                }
            });
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(main, callback, c, e, id);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        deliverError(main, callback, c, new IOException("Canceled!"), id);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        deliverError(main, callback, c,
                                new IOException("request failed, response code is: " + response.code()), id);
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    deliverError(main, callback, c, e, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void deliverError(Handler main, final Callback<?> callback, final Call call,
                                     final Exception e, final int id) {
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
