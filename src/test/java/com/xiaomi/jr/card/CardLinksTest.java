/*
 * Exercises deep links and the edit and display screens of the card folder for user 10086 against
 * the test backend. Each test signs in and opens a LinkableActivity page. open() hands a link to
 * DeeplinkUtils from that page, then builds the TransparentActivity it started so that its task
 * runs. awaitStarted pulls started intents from the application's queue until the wanted screen
 * appears. Cards are seeded with keep, with their info encrypted under a fresh secret and the
 * secret under the CardRequestFactory key. The tests then check the decrypted fields, the screens
 * started, and what the backend holds afterwards.
 */
package com.xiaomi.jr.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.card.add.CardAdditionActivity;
import com.xiaomi.jr.card.display.A4DisplayActivity;
import com.xiaomi.jr.card.display.CardDisplayActivity;
import com.xiaomi.jr.card.display.CardWaterMaskActivity;
import com.xiaomi.jr.card.display.DisplayFlag;
import com.xiaomi.jr.card.detect.IDCardDetectActivity;
import com.xiaomi.jr.card.model.CardSummary;
import com.xiaomi.jr.card.model.IdCardCommentInfo;
import com.xiaomi.jr.card.model.OtherCardCommentInfo;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.scaffold.LinkableActivity;
import com.xiaomi.jr.ui.activity.TransparentActivity;


import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.AppTestBase;
import backend.CardFolderApi;
import cardapi.CardRequestFactory;
import crypto.CipherUtil;
import json.JsonUtil;

/**
 * Card folder jobs of a signed-in user: the cardDisplay link shows a kept card, opened on the
 * device, with its print and A4 screens; the cardDetect link starts the ID-card capture, which waits
 * for the quality engine's licence; the list's edit changes a card under its own secret key.
 */
public class CardLinksTest extends AppTestBase {
    private Application app;
    /**
     * The page every link is opened from. It is built once per test with a fixed portal URL.
     */
    private Activity page;

    @Before
    public void signInUser() {
        app = RuntimeEnvironment.getApplication();
        signIn("10086");
        XiaomiAccountManager.setUserId("10086");
        page = Robolectric.buildActivity(LinkableActivity.class, new Intent(app, LinkableActivity.class)
                .putExtra("url", "https://m.portal.example/index.html")).setup().get();
    }

    @After
    public void signOut() {
        XiaomiAccountManager.setUserId(null);
    }

    /**
     * Polls for up to 10 s. Each intent taken from the queue is consumed, so non-matching ones are
     * dropped and the next is read at once; the loop sleeps and idles only when the queue is
     * empty. Returns null on timeout, which makes any later use of the intent throw.
     */
    private static Intent awaitStarted(Class<?> screen) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && screen.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
            if (started == null) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        return null;
    }

    /** Opens the link from the page; its task runs in the transparent activity it starts. */
    private TransparentActivity open(String link) throws InterruptedException {
        assertTrue(DeeplinkUtils.openDeeplink(page, null, link));
        // setup() runs the transparent activity's whole start, which is where the link's task
        // begins.
        return Robolectric.buildActivity(TransparentActivity.class, awaitStarted(TransparentActivity.class)).setup().get();
    }

    @Test
    public void cardDisplayLinkShowsTheKeptCardWithItsPrintAndA4Screens() throws Exception {
        String secret = CipherUtil.generateKey();
        IdCardCommentInfo info = JsonUtil.gson.fromJson(
                "{\"name\":\"Li Lei\",\"citizenIdNo\":\"110101199003074514\"}", IdCardCommentInfo.class);
        // keep returns the stored record. Its credentialId is the id the link carries as cardId.
        String cardId = (String) CardFolderApi.keep("10086", "id_card", info.toEncryptedJson(secret),
                CipherUtil.encrypt(secret, CardRequestFactory.create(app).key), "").get("credentialId");

        TransparentActivity task = open("https://app.example/cardDisplay?cardId=" + cardId);
        // The display screen is found among the application's started intents, and the transparent
        // task is expected to have finished after starting it.
        Intent shown = awaitStarted(CardDisplayActivity.class);
        assertTrue(task.isFinishing());
        // The card arrives as a parcelable extra that is already decrypted, so the ID fields read
        // as plain text.
        CardSummary card = shown.getParcelableExtra("key_card_info");
        assertEquals(cardId, card.credentialId);
        assertEquals("Li Lei", card.getIdCardInfo().name);
        assertEquals("110101199003074514", card.getIdCardInfo().citizenIdNo);

        CardDisplayActivity display = Robolectric.buildActivity(CardDisplayActivity.class, shown).setup().get();
        // The print group starts the watermark screen with a funcMode extra. Since getIntExtra
        // here defaults to 0, reading 102 proves the extra was set.
        display.findViewById(R.id.card_printer_group).performClick();
        Intent print = shadowOf(display).getNextStartedActivity();
        assertEquals(CardWaterMaskActivity.class.getName(), print.getComponent().getClassName());
        assertEquals(102, print.getIntExtra("funcMode", 0));
        // getNextStartedActivity pops intents in order. The print intent was already taken, so
        // this reads the one started by the merge tap.
        display.findViewById(R.id.merge_id).performClick();
        assertEquals(A4DisplayActivity.class.getName(), shadowOf(display).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardDetectLinkStopsAtTheRefusedLicenceWithoutOpeningTheCamera() throws Exception {
        // Granting the camera permission up front rules out permission as the reason the capture
        // could fail to start.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        TransparentActivity task = open("https://app.example/cardDetect?channel=app");
        long deadline = System.currentTimeMillis() + 10000;
        // The same 10 s poll as awaitStarted, but waiting for the task to finish.
        while (!task.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(task.isFinishing());
        // Drains every started intent and checks that none targets the capture screen. The loop
        // ends when the queue returns null.
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
            assertFalse(IDCardDetectActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void editKeepsTheChangedInfoUnderTheCardsOwnKey() throws Exception {
        String secret = CipherUtil.generateKey();
        OtherCardCommentInfo info = JsonUtil.gson.fromJson(
                "{\"certificateName\":\"Library card\",\"name\":\"Li Lei\",\"certificateNo\":\"LC2024\"}", OtherCardCommentInfo.class);
        Map<String, Object> kept = CardFolderApi.keep("10086", "other", info.toEncryptedJson(secret),
                CipherUtil.encrypt(secret, CardRequestFactory.create(app).key), "");
        // Round-tripping the stored map through Gson gives a CardSummary. The CardRequestFactory
        // key then decrypts it so the form receives plain values.
        CardSummary card = JsonUtil.gson.fromJson(JsonUtil.gson.toJson(kept), CardSummary.class);
        card.decrypt(CardRequestFactory.create(app).key);

        // as the list's "edit" opens it
        Intent edit = new Intent(app, CardAdditionActivity.class).putExtra("key_card_info", card)
                .putExtra("key_card_type", CardAdditionActivity.InfoType.EDIT_OTHER);
        CardAdditionActivity form = Robolectric.buildActivity(CardAdditionActivity.class, edit).setup().get();
        // Cells follow the same order as in the add form, so index 2 is the number that is
        // changed. The name must survive the save untouched.
        ViewGroup cells = form.findViewById(R.id.card_info_container);
        ((EditText) cells.getChildAt(2).findViewById(R.id.info)).setText("LC2025");
        form.findViewById(R.id.save_button).performClick();
        long deadline = System.currentTimeMillis() + 10000;
        while (!form.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Still one card, so the edit updated the kept record instead of adding another.
        assertEquals(1, CardFolderApi.cards("10086").size());
        // The map keep returned is read again and opened with the secret chosen at seeding time. A
        // pass therefore means the new number was written under the card's original key.
        assertEquals("LC2025", OtherCardCommentInfo.fromEncryptedJson((String) kept.get("commentInfo"), secret).cardNo);
        assertEquals("Library card", OtherCardCommentInfo.fromEncryptedJson((String) kept.get("commentInfo"), secret).cardName);
    }

    @Test
    public void aCardWithOnePhotoIsShown() throws Exception {
        String secret = CipherUtil.generateKey();
        OtherCardCommentInfo info = JsonUtil.gson.fromJson("{\"certificateName\":\"Library card\"}", OtherCardCommentInfo.class);
        Map<String, Object> kept = CardFolderApi.keep("10086", "other", info.toEncryptedJson(secret),
                CipherUtil.encrypt(secret, CardRequestFactory.create(app).key), "img-1");
        CardSummary card = JsonUtil.gson.fromJson(JsonUtil.gson.toJson(kept), CardSummary.class);
        card.decrypt(CardRequestFactory.create(app).key);

        // the guard was passed before in this run, so the screen shows the card at once
        DisplayFlag.getInstance().setEnabled(true);
        // The finally block resets the shared flag so a later test in the run does not start with
        // the guard already passed.
        try {
            CardDisplayActivity display = Robolectric.buildActivity(CardDisplayActivity.class,
                    new Intent(app, CardDisplayActivity.class).putExtra("key_card_info", card)).setup().get();
            // The screen stays open, so nothing made it finish for this one-photo card.
            assertFalse(display.isFinishing());
        } finally {
            DisplayFlag.getInstance().setEnabled(false);
        }
    }
}
