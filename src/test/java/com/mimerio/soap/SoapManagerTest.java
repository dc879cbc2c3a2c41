package com.mimerio.soap;

import static org.junit.Assert.assertEquals;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.view.activity.main.monitor.SoapStandIn;
import com.mimerio.soap.bean.GetAlarmInfoReq;
import com.mimerio.soap.bean.GetImageEncodeParamReq;
import com.mimerio.soap.bean.GetMpListByGroupIdResp;
import com.mimerio.soap.bean.GetMpListForAlarmResp;
import com.mimerio.soap.bean.GetVauUrlReq;
import com.mimerio.soap.listener.SoapListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The video platform's SOAP client as the video SDK's actions call it (threading off, one call a worker). */
@RunWith(RobolectricTestRunner.class)
public class SoapManagerTest {

    private SoapStandIn soap;

    @Before
    public void setUp() throws Exception {
        soap = new SoapStandIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        soap.stop();
    }

    /** what one caller's listener got */
    static class Answers implements SoapListener {
        /**
         * Fields are volatile because the first test fills listeners on separate threads before
         * the test thread reads them.
         */
        volatile int replies;
        volatile Object result;
        volatile int code;

        @Override
        public void startRequest() {
        }

        @Override
        public void error(int code, String msg) {
            // Only the code is kept, so tests check errors by code alone; the message is dropped.
            this.code = code;
        }

        @Override
        public void endRequest(Object result) {
            this.result = result;
            // Counting replies lets a test catch a listener that was called twice or never.
            replies++;
        }
    }

    @Test
    public void twoCallersOfOneOperationEachGetTheirOwnReply() throws Exception {
        soap.reply("GetVauUrl", "<videoPlayUrl>rtsp://127.0.0.1/live</videoPlayUrl><status>0</status>");
        soap.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return soap.dispatch(request).setBodyDelay(500, TimeUnit.MILLISECONDS);
            }
        });
        Answers first = new Answers();
        Answers second = new Answers();
        Thread one = call(first, "MP1");
        one.start();
        // The second caller waits until the server has seen the first request; otherwise the calls
        // could run one after the other and never overlap.
        while (soap.server.getRequestCount() == 0) {
            Thread.sleep(5);
        }
        Thread two = call(second, "MP2");
        two.start();
        // Each join is capped at 10 s, so a hung call fails the assertions instead of hanging the
        // run.
        one.join(10000);
        two.join(10000);
        // Exactly one reply per listener; 0 or 2 would mean a reply reached the wrong caller.
        assertEquals(1, first.replies);
        assertEquals(1, second.replies);
        assertEquals(2, soap.server.getRequestCount());
    }

    private static Thread call(final Answers listener, String mpId) {
        // Each caller gets its own request with a distinct mpId, built before its thread starts.
        final GetVauUrlReq req = new GetVauUrlReq();
        req.mpId = mpId;
        return new Thread(new Runnable() {
            @Override
            public void run() {
                MainActivity.soapManager.GetVauUrl(listener, req);
            }
        });
    }

    @Test
    public void aReplyThatDoesNotParseReachesTheListenerAsAnError() {
        // The status is not a number, and the listener is expected to get code -1 rather than a
        // result.
        soap.reply("GetImageEncodeParam", "<audioFlag>0</audioFlag><retMsg>ok</retMsg><status>busy</status>");
        Answers encode = new Answers();
        MainActivity.soapManager.GetImageEncodeParam(encode, new GetImageEncodeParamReq());
        assertEquals(-1, encode.code);

        soap.reply("getNoticeInfo", "<retMsg>ok</retMsg><status>0</status>");
        Answers notice = new Answers();
        MainActivity.soapManager.getNoticeInfo(notice, new GetAlarmInfoReq());
        assertEquals(-1, notice.code);
    }

    @Test
    public void anEmptyListKeepsTheStatusAndTheGroupItAnswers() {
        soap.reply("getMpListForAlarm", "<mpListForAlarm/><status>3</status>");
        Answers alarm = new Answers();
        MainActivity.soapManager.getMpListForAlarm(alarm);
        assertEquals(3, ((GetMpListForAlarmResp) alarm.result).status);

        // The reply carries no groupId, so "G1" in the result has to come from the call's
        // argument.
        soap.reply("GetMpListByGroupId", "<status>0</status>");
        Answers group = new Answers();
        MainActivity.soapManager.GetMpListByGroupId(group, "G1");
        assertEquals("G1", ((GetMpListByGroupIdResp) group.result).groupId);
    }
}
