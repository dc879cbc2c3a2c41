package com.gardalor.equipment;

import android.content.Context;

import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.Tools;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's server stood in for on 127.0.0.1: answers each endpoint with the JSON a test gives it
 * (404 for the others), and the app's server address setting points at it.
 */
public class TestServer extends Dispatcher {

    public final MockWebServer server = new MockWebServer();
    private final Map<String, String> replies = new ConcurrentHashMap<>();

    public TestServer(Context context) throws IOException {
        server.setDispatcher(this);
        server.start();
        MySharedPreference.save("server_url", server.url("/").toString(), context);
        Tools.setHttpServer(context);
    }

    /** answers requests whose path ends with this endpoint's path */
    public void reply(String endpoint, String json) {
        replies.put(endpoint.substring(endpoint.indexOf('/', endpoint.indexOf("//") + 2)), json);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        int query = path.indexOf('?');
        String body = replies.get(query < 0 ? path : path.substring(0, query));
        return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
    }

    public void stop() throws IOException {
        server.shutdown();
    }
}
