package com.gardalor.equipment.view.activity.main.monitor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.videosdk.config.DefaultConts;
import com.mimerio.soap.SoapManager;
import com.mimerio.soap.base.SoapConsts;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The video platform's SOAP service stood in for on 127.0.0.1: answers an operation (the first
 * element of the request's Body) with the fields a test gives, in the {@code <op>Response><out>}
 * envelope the client reads; other operations get 404. The app's SOAP client is set up on it as
 * MainActivity.getInfo does, with the platform account a login leaves.
 */
public class SoapStandIn extends Dispatcher {

    /**
     * Captures the local name of the first element inside Body, with any namespace prefix dropped:
     * "<soapenv:Body> <ns:GetWifiInfo>" gives "GetWifiInfo".
     */
    private static final Pattern OP = Pattern.compile("<(?:\\w+:)?Body[^>]*>\\s*<(?:\\w+:)?(\\w+)");

    public final MockWebServer server = new MockWebServer();
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Keeps only the latest body per operation, so a repeated call overwrites the earlier one.
     */
    private final Map<String, String> sent = new ConcurrentHashMap<>();

    public SoapStandIn(Context context) throws IOException {
        server.setDispatcher(this);
        server.start();
        AppConfig.wsdlUrl = server.url("/services/vs").toString();
        MainActivity.soapManager = SoapManager.getInstance(false, context);
        MainActivity.soapManager.setWsdl(AppConfig.wsdlUrl);
        MainActivity.soapManager.setAppKey(DefaultConts.AppKey);
        // as in a new process: the client reads the address set above
        SoapConsts.reset();
        SoapConsts.account = "cam";
        SoapConsts.password = "pw";
    }

    /** answers the operation with these fields (XML) */
    public void reply(String op, String fields) {
        replies.put(op, fields);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        // The body can be read only once, so it is kept here for both the lookup and the record.
        String body = request.getBody().readUtf8();
        Matcher m = OP.matcher(body);
        if (!m.find()) {
            return new MockResponse().setResponseCode(404);
        }
        // Stored before the reply lookup, so sent() also shows calls that got a 404.
        sent.put(m.group(1), body);
        String fields = replies.get(m.group(1));
        if (fields == null) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setBody("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<ns:" + m.group(1) + "Response xmlns:ns=\"http://webservices.sttri.com\"><out>" + fields + "</out></ns:"
                + m.group(1) + "Response></soap:Body></soap:Envelope>");
    }

    /** the body of the latest request for this operation, null if none came */
    public String sent(String op) {
        return sent.get(op);
    }

    /**
     * Runs the main looper until the SOAP calls the screens started (the video SDK's worker
     * threads) are done and their answers reached the screens.
     */
    public static void settle() {
        // Gives up after 30 s without failing; the test's own assertions then report what is
        // missing.
        long end = System.currentTimeMillis() + 30000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = false;
            // A thread counts as busy only if its own class is in the video SDK package. Plain
            // threads running that package's code are not counted.
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                busy |= t.isAlive() && t.getClass().getName().startsWith("com.gardalor.equipment.videosdk");
            }
            if (!busy) {
                // an answer handled now may start the next call
                shadowOf(Looper.getMainLooper()).idle();
                busy = false;
                for (Thread t : Thread.getAllStackTraces().keySet()) {
                    busy |= t.isAlive() && t.getClass().getName().startsWith("com.gardalor.equipment.videosdk");
                }
                // Returns only when both checks find no worker. Otherwise it waits and repeats the
                // check.
                if (!busy) {
                    return;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag. Each later sleep then throws at once, so the loop
                // polls without pausing until the deadline.
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    public void stop() throws IOException {
        server.shutdown();
    }
}
