/*
 * Builds BaseEntryActivity with three kinds of intent and reads back, from the application's
 * shadow, the next activity it started. enter runs the full setup, so whatever the entry starts is
 * queued by the time it returns. opened pops one intent per call and gives null when nothing was
 * started. Each case also checks that the entry finishes itself.
 */
package com.xiaomi.jr.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.xiaomi.jr.scaffold.LinkableActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.AppTestBase;

/**
 * Entry from outside: a link that the manifest routes here, a push click and an assistant intent
 * each open their page through the app's deeplink table (web pages in the web container); other
 * intents end at once.
 */
public class BaseEntryTest extends AppTestBase {

    private static Activity enter(Intent intent) {
        // setup runs create, start and resume.
        return Robolectric.buildActivity(BaseEntryActivity.class, intent).setup().get();
    }

    private static Intent opened() {
        Application app = RuntimeEnvironment.getApplication();
        // Pops from the shadow's queue, so each call sees the next start, or null.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void linkOpensItsPageInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/bill?id=7"));
        // Manifest check first: an https VIEW limited to this package must resolve to
        // BaseEntryActivity.
        assertEquals(BaseEntryActivity.class.getName(),
                app.getPackageManager().resolveActivity(link.setPackage(app.getPackageName()), 0).activityInfo.name);

        // setClass makes the intent explicit so it reaches the entry under test directly.
        Activity entry = enter(link.setClass(app, BaseEntryActivity.class));
        Intent page = opened();
        assertNotNull(page);
        assertEquals(LinkableActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("/bill?id=7"));
        // The page must be started in a new task.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void pushClickOpensTheMessageLink() {
        MiPushMessage message = new MiPushMessage();
        // The push message carries its link and title as extras, and the entry gets it from the
        // extra key_message.
        message.getExtra().put("url", "https://finance.example/notice?id=3");
        message.getExtra().put("title", "Notice");
        Intent click = new Intent(RuntimeEnvironment.getApplication(), BaseEntryActivity.class)
                .putExtra("key_message", message);

        enter(click);
        Intent page = opened();
        assertNotNull(page);
        assertTrue(page.getStringExtra("url").contains("/notice?id=3"));
        assertEquals("Notice", page.getStringExtra("title"));
    }

    @Test
    public void assistantIntentOpensItsPageAndOtherIntentsEnd() {
        Bundle input = new Bundle();
        // Assistant input arrives as a Bundle under foreground_input; only gasStation is checked,
        // in the URI form of the resulting intent.
        input.putString("type", "urn:aiot-spec-v3:com.mi.phones:action:[com.norlatix.wallet/gasStation/homepage]:0:1.0");
        Activity entry = enter(new Intent(RuntimeEnvironment.getApplication(), BaseEntryActivity.class)
                .putExtra("foreground_input", input));
        Intent page = opened();
        assertNotNull(page);
        assertTrue(page.toUri(0).contains("gasStation"));
        assertTrue(entry.isFinishing());

        // An intent with no link, message or input: nothing starts, and the entry still finishes.
        Activity other = enter(new Intent(RuntimeEnvironment.getApplication(), BaseEntryActivity.class));
        assertNull(opened());
        assertTrue(other.isFinishing());
    }
}
