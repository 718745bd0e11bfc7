/*
 * Checks that the manifest resolves an explicit intent to BindCardResultActivity by class name.
 * Started with the bank's respCode and bindKey extras, the activity must finish and post an
 * ActivityResult on the default EventBus. The test subscribes to that bus only while the activity
 * is being set up and then checks the captured event's request code, result, flags and intent.
 */
package com.norlatix.bindcard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import app.result.ActivityResult;
import backend.AppTestBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A one-click bind's return: the bank app opens BindCardResultActivity by its name with the bind outcome;
 * the activity hands that intent to the waiting bind screen (request 18) and closes.
 */
public class BindCardResultActivityTest extends AppTestBase {
    /**
     * Holds the last ActivityResult delivered to the subscriber, and stays null if none was
     * posted.
     */
    private ActivityResult received;

    @Subscribe
    public void onActivityResult(ActivityResult result) {
        received = result;
    }

    @Test
    public void bankAppReturnReachesBindScreen() {
        Intent fromBank = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                "com.norlatix.bindcard.ui.BindCardResultActivity"));
        fromBank.putExtra("respCode", "00").putExtra("bindKey", "K100001");
        assertNotNull("the manifest routes the bank app's intent",
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(fromBank, 0));
        // Registration is undone in finally, so a failed assertion does not leave the test object
        // on the default bus.
        EventBus.getDefault().register(this);
        try {
            Activity activity = Robolectric.buildActivity(BindCardResultActivity.class, fromBank).setup().get();
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertNotNull(received);
        assertEquals(18, received.getRequestCode());
        assertEquals(Activity.RESULT_OK, received.getResultCode());
        assertEquals(1, received.getFlags());
        assertEquals("K100001", received.getIntent().getStringExtra("bindKey"));
    }
}
