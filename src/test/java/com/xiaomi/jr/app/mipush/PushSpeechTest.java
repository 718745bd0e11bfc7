package com.xiaomi.jr.app.mipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.norlatix.push.SpeechPlayer;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * Speech push: a merchant's transaction notification that arrives is read aloud (its description),
 * unless the merchant switched the speech off.
 */
@RunWith(RobolectricTestRunner.class)
public class PushSpeechTest {
    private static final String TRANSACTION = "{\"entry\":\"{\\\"id\\\":\\\"mic_merchants\\\","
            + "\\\"extra\\\":\\\"{\\\\\\\"proType\\\\\\\":\\\\\\\"trans\\\\\\\"}\\\"}\"}";

    private static void arrive(Application app, String content, String description) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        message.setDescription(description);
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE_TYPE, PushMessageReceiver.TYPE_ARRIVED)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The speech engine is kept in a static field, which outlives a test. */
    @Before
    public void noSpeechEngineYet() {
        ReflectionHelpers.setStaticField(SpeechPlayer.class, "tts", null);
    }

    @Test
    public void aMerchantsTransactionIsReadAloudWhileTheSwitchIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        SpeechPlayer.setStatus(app, "mic_merchants", "0");
        arrive(app, TRANSACTION, "Received 5.00 yuan");
        // the device's speech engine comes up and reads what waited for it
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Received 5.00 yuan", speech.getLastSpokenText());

        // other notifications are not read
        arrive(app, "{\"entry\":\"{\\\"id\\\":\\\"coupon\\\"}\"}", "A coupon for you");
        assertEquals("Received 5.00 yuan", speech.getLastSpokenText());

        // switched off ("1", as the page's MiPos.setStatus keeps it), nothing is read
        SpeechPlayer.setStatus(app, "mic_merchants", "1");
        arrive(app, TRANSACTION, "Received 7.00 yuan");
        assertEquals("Received 5.00 yuan", speech.getLastSpokenText());
    }

    @Test
    public void anEngineThatFailedToStartIsStartedAgainForTheNextTransaction() {
        Application app = RuntimeEnvironment.getApplication();
        SpeechPlayer.setStatus(app, "mic_merchants", "0");
        arrive(app, TRANSACTION, "Received 5.00 yuan");
        TextToSpeech failed = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(failed).getOnInitListener().onInit(TextToSpeech.ERROR);

        // a failed engine says nothing: the next transaction starts a new one, which reads it
        arrive(app, TRANSACTION, "Received 7.00 yuan");
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotSame(failed, engine);
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Received 7.00 yuan", shadowOf(engine).getLastSpokenText());
    }
}
