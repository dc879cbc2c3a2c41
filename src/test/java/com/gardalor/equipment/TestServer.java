package com.gardalor.equipment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Field;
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
    /**
     * A concurrent map, because MockWebServer calls dispatch on its own threads while tests add
     * replies.
     */
    private final Map<String, String> replies = new ConcurrentHashMap<>();

    public TestServer(Context context) throws Exception {
        // FileProvider keeps the folders of the first test's app in a static cache; each test has its own app
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private to androidx. If it is renamed, this throws NoSuchFieldException and
        // every test fails in setup.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server.setDispatcher(this);
        server.start();
        // Saved before Tools.setHttpServer so that call picks up the mock server's address.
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
        // The match is exact on the path with the query cut off. Endpoints with no reply get 404.
        String body = replies.get(query < 0 ? path : path.substring(0, query));
        return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
    }

    /**
     * Runs the main looper until no HTTP call is in flight and the answers have reached the
     * screens (the app's callbacks run on the main thread).
     */
    public static void settle() {
        // Gives up silently after 30 s, and the test then fails on its own assertions.
        long end = System.currentTimeMillis() + 30000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // Zero running calls must be seen twice, 20 ms apart with the looper idled between, so
            // a call started by a callback is not missed.
            if (OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                shadowOf(Looper.getMainLooper()).idle();
                if (OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0) {
                    return;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Lets the main looper finish (ButterKnife re-enables clicks there), then stops the server. */
    public void stop() throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }
}
