/*
 * Runs on a plain Application, so the test starts the app lifecycle and the wallet by hand, signs
 * in, and broadcasts a pass-through push message the way the push client delivers one. A message
 * whose content type is ol_top is expected to open TopPushMessageActivity showing its title and
 * subtitle. Its duration field, 3000 ms, is how long the popup stays before it finishes by itself.
 */
package com.xiaomi.jr.app.mipush;

import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norlatix.wallet.WalletApp;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycle;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.AppTestBase;

/** Job: a pass-through push message for a signed-in user shows as the top popup. */
@Config(application = Application.class)
public class PushPopupTest extends AppTestBase {
    /**
     * MiFiAppLifecycle holds its implementation statically, so it is cleared after the test to
     * keep the next test's application from seeing this one.
     */
    @After
    public void signOut() {
        MiFiAppLifecycle.setImpl(null);
    }

    @Test
    public void aTopMessageShowsThePopupWhichClosesByItself() {
        Application app = RuntimeEnvironment.getApplication();
        MiFiAppLifecycleImpl lifecycle = new MiFiAppLifecycleImpl(app);
        MiFiAppLifecycle.setImpl(lifecycle);
        lifecycle.onCreate();
        WalletApp.get(app).onCreate();
        // The sign-in comes after setup, because the popup is meant for a signed-in user.
        signIn("42");
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"type\":\"ol_top\",\"title\":\"Coupon ready\",\"subtitle\":\"5 off your next bill\","
                + "\"duration\":3000,\"url\":\"https://app.example/coupons\"}");

        // setPackage keeps the broadcast within this app's own receivers.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE_TYPE, PushMessageReceiver.TYPE_PASS_THROUGH)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        // Receivers run on the main looper, so idling delivers the broadcast and runs the work it
        // posts.
        shadowOf(Looper.getMainLooper()).idle();

        Intent popup = shadowOf(app).getNextStartedActivity();
        assertNotNull("the popup opens", popup);
        assertEquals(TopPushMessageActivity.class.getName(), popup.getComponent().getClassName());
        TopPushMessageActivity shown = Robolectric.buildActivity(TopPushMessageActivity.class, popup).setup().get();
        assertEquals("Coupon ready", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals("5 off your next bill", ((TextView) shown.findViewById(R.id.subtitle)).getText().toString());

        // Advances the main looper's clock by exactly the message's duration, 3000 ms, so the
        // popup's timed close runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue("closes after its duration", shown.isFinishing());
    }
}
