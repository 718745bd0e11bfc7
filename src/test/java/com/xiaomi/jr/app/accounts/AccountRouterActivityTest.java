/*
 * Builds AccountRouterActivity and checks two things: on start it asks for the system account sync
 * settings for a result, and it stays open until that result arrives, then finishes.
 */
package com.xiaomi.jr.app.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.xiaomi.jr.app.AccountRouterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.AppTestBase;

public class AccountRouterActivityTest extends AppTestBase {
    @Test
    public void opensTheAccountSyncSettingsAndClosesOnTheirResult() {
        ActivityController<AccountRouterActivity> controller = Robolectric.buildActivity(AccountRouterActivity.class).setup();
        AccountRouterActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);

        // The launch is only recorded by the shadow and never runs, so the result has to be
        // delivered by hand below.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals("android.settings.XIAOMI_ACCOUNT_SYNC_SETTINGS", started.intent.getAction());
        assertEquals("com.xiaomi.account", started.intent.getPackage());
        assertFalse(activity.isFinishing());

        // receiveResult passes the result back through onActivityResult, and the activity must
        // finish on it.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
    }
}
