/*
 * Wires one FlutterChannel to a test DartExecutor, registers the http, log and quality handlers on
 * it, and makes method calls the way the Dart side would. Each call returns a DartExecutor.Reply
 * with replied, value and errorCode fields. Because the http handler answers later, await polls
 * the reply while idling the main looper. The server comes from AppTestBase: StartApi publishes
 * content for it to serve, and records reads back what the reports sent to it.
 */
package com.xiaomi.jr.app.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.misc.AppConstants;
import app.quality.channel.QualityChannel;
import backend.AppTestBase;
import backend.StartApi;
import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * The handlers behind the Flutter pages' "mifi_method_channel" (as the Flutter home sets them up):
 * http_request answers with the server's code and data, or with the error of a wrong call; log
 * writes; quality_log and quality_alert report to the server; a method without handler is refused.
 */
public class FlutterBridgeTest extends AppTestBase {
    /**
     * All calls in this file are sent under this channel name.
     */
    private static final String CHANNEL = "mifi_method_channel";
    private DartExecutor dart;

    @Before
    public void setUpChannel() {
        new MiFiAppLifecycleImpl(RuntimeEnvironment.getApplication()).onCreate();
        dart = new DartExecutor();
        FlutterChannel channel = new FlutterChannel();
        channel.setup(dart);
        // The http bridge gets the application context as well as the channel.
        FlutterHttpBridge.getInstance().registerChannel(RuntimeEnvironment.getApplication(), channel);
        FlutterLogBridge.getInstance().registerChannel(channel);
        QualityChannel.getInstance().register(channel);
    }

    /**
     * Polls up to 200 × 20 ms = 4 s, idling the main looper on each turn. It returns the reply
     * even if no answer came, so the caller's assertions then fail.
     */
    private static DartExecutor.Reply await(DartExecutor.Reply reply) throws InterruptedException {
        for (int i = 0; i < 200 && !reply.replied; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return reply;
    }

    @Test
    public void httpRequestAnswersWithTheServersData() throws Exception {
        long now = System.currentTimeMillis();
        // Publishes one ad that is valid from a second ago until a minute ahead, so the splash
        // endpoint returns it.
        StartApi.publishAd("ad-1", "https://app.example/loan", server + "image/red.png", now - 1000, now + 60000, 3000, true);
        DartExecutor.Reply reply = await(dart.call(CHANNEL, "http_request",
                new ArrayList<>(Arrays.asList(AppConstants.HOST_URL + "jr/api/splashScreen", "GET", new HashMap<String, Object>(), false))));
        Map<?, ?> answer = (Map<?, ?>) reply.value;
        // The answer is a map holding the server's code and body; the body is only checked to
        // contain the ad id.
        assertEquals(200, answer.get("code"));
        assertTrue(String.valueOf(answer.get("body")).contains("ad-1"));

        // A four-argument call with method PUT answers "-2" right away, and a call with only two
        // arguments answers "-1".
        assertEquals("-2", dart.call(CHANNEL, "http_request",
                new ArrayList<>(Arrays.asList(AppConstants.HOST_URL + "x", "PUT", new HashMap<String, Object>(), false))).errorCode);
        assertEquals("-1", dart.call(CHANNEL, "http_request", new ArrayList<>(Arrays.asList("x", "GET"))).errorCode);
    }

    @Test
    public void qualityLogAndAlertReachTheServer() {
        dart.call(CHANNEL, "quality_log", new ArrayList<>(Arrays.asList("home", "slow_render", "frame took 900 ms")));
        dart.call(CHANNEL, "quality_alert", new ArrayList<>(Arrays.asList("home", "render_failed",
                new ArrayList<>(Arrays.asList("code", "3")))));
        // Reports are stored under "anonymous" and "quality"; the test waits until both have
        // arrived.
        waitFor(() -> records("anonymous", "quality").size() == 2);
        Map<String, Object> reports = new HashMap<>();
        for (Map<String, Object> report : records("anonymous", "quality")) {
            assertEquals("home", report.get("category"));
            // Keyed by event, so the checks do not depend on the order the reports arrived in.
            reports.put((String) report.get("event"), report.get("data"));
        }
        // quality_log wraps its message as the log field of a JSON object.
        assertEquals("{\"log\":\"frame took 900 ms\"}", reports.get("slow_render"));
        // quality_alert turns its flat list of key, value pairs into a JSON object, so code, 3
        // becomes {"code":"3"}.
        assertEquals("{\"code\":\"3\"}", reports.get("render_failed"));
    }

    @Test
    public void logWritesAndUnknownMethodsAreRefused() {
        // log takes a level, a tag and a message; a call with only the level answers "-1".
        DartExecutor.Reply logged = dart.call(CHANNEL, "log", new ArrayList<>(Arrays.asList("e", "home", "render failed")));
        assertTrue(logged.replied);
        assertNull(logged.errorCode);
        assertEquals("-1", dart.call(CHANNEL, "log", new ArrayList<>(Arrays.asList("e"))).errorCode);
        // A method with no registered handler answers the error code "no handler".
        assertEquals("no handler", dart.call(CHANNEL, "no_such_method", null).errorCode);
    }
}
