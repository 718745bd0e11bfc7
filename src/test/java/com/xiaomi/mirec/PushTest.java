/*
 * Feeds a video push payload to PushHandler and follows the started intents: first DummyActivity,
 * which must finish on create, then the video page, whose docId and channelId extras must match
 * the payload.
 */
package com.xiaomi.mirec;

import android.app.Application;
import android.content.Intent;

import com.xiaomi.mirec.activity.DummyActivity;
import com.xiaomi.mirec.activity.VideoDetailActivity;
import com.xiaomi.mirec.push.PushHandler;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push payload naming a video goes through the DummyActivity trampoline to the
 * video page, with the payload's fields as the page's extras.
 */
public class PushTest extends AppTestBase {

    @Test
    public void videoPushOpensTheVideoPage() {
        Application app = MirecTestSupport.initSdk();
        PushHandler.handleCommonPush(app, "{\"pageType\":\"video\",\"docId\":\"v7\",\"channelId\":\"video\"}");
        Intent trampoline = shadowOf(app).getNextStartedActivity();
        assertEquals(DummyActivity.class.getName(), trampoline.getComponent().getClassName());
        // Only created, not resumed; by then it must be finishing and must have started the next
        // activity.
        DummyActivity dummy = Robolectric.buildActivity(DummyActivity.class, trampoline).create().get();
        assertTrue(dummy.isFinishing());
        // The next started activity after the trampoline is taken as the page it opened.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("v7", page.getStringExtra("docId"));
        assertEquals("video", page.getStringExtra("channelId"));
    }
}
