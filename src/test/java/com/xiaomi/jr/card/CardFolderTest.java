/*
 * Drives the card folder screens in Robolectric against the test backend's card store. Setup
 * starts the app lifecycle, clears the CardService singleton and signs in user 10086. Teardown
 * closes any list still open, waits for OkHttp's dispatcher to have no running calls, drains the
 * main looper, then clears the user and the singleton again. Tests either seed an encrypted card
 * on the backend and read the list, or fill the addition form and inspect what the backend kept.
 * await and listTexts poll and lay out views so that asynchronous loads and RecyclerView rows
 * exist before the assertions read them.
 */
package com.xiaomi.jr.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.provider.DocumentsContract;
import app.http2.GlobalHolder;
import cardapi.CardService;
import org.robolectric.util.ReflectionHelpers;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.card.add.CardAdditionActivity;
import com.xiaomi.jr.card.add.CardAdditionBottomSheetDialog;
import com.xiaomi.jr.card.list.CardFolderListActivity;
import com.xiaomi.jr.card.model.CardSummary;
import com.xiaomi.jr.card.model.OtherCardCommentInfo;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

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
 * Card folder jobs: the list shows the user's cards, opened with the user's card key; the form
 * adds a card, encrypted, that the list then shows.
 */
public class CardFolderTest extends AppTestBase {
    private Application app;
    /**
     * Only the list test sets this. Teardown checks it for null because the form tests build their
     * activities without keeping a controller.
     */
    private org.robolectric.android.controller.ActivityController<CardFolderListActivity> listController;

    @Before
    public void signInUser() {
        app = RuntimeEnvironment.getApplication();
        new MiFiAppLifecycleImpl(app).onCreate();
        // Clears the cached CardService so that no instance built in an earlier test carries into
        // this one.
        ReflectionHelpers.setStaticField(CardService.class, "instance", null);
        signIn("10086");
        XiaomiAccountManager.setUserId("10086");
    }

    @After
    public void signOut() throws InterruptedException {
        // a list left open or answers still on their way would reach the next test's main looper
        if (listController != null) {
            listController.pause().stop().destroy();
        }
        // The dispatcher is reached through Retrofit's call factory, and the cast assumes that
        // factory is an OkHttpClient. A running-call count of zero tells that every request has
        // answered.
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) GlobalHolder.getInstance().getRetrofit().callFactory()).dispatcher();
        await(() -> calls.runningCallsCount() == 0);
        // One more drain so that callbacks posted by the last finished call run now, while the
        // user and the singleton are still set.
        shadowOf(Looper.getMainLooper()).idle();
        XiaomiAccountManager.setUserId(null);
        ReflectionHelpers.setStaticField(CardService.class, "instance", null);
    }

    /**
     * Polls the condition every 20 ms for at most 10 s, idling the main looper each round so
     * posted callbacks can change it. If the condition already holds, it returns without idling.
     * On timeout it returns quietly and the caller's own assertion fails instead.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first walk that appends the text of every visible TextView, including subclasses such
     * as EditText and Button. Visibility is checked on each view alone, so the children of a
     * hidden group are still visited.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static List<String> listTexts(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.card_list_view);
        // An exact 1080 by 4000 measure and layout makes the RecyclerView create and bind its
        // rows. Without a layout pass there would be no row views to walk.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        collectTexts(list, texts);
        return texts;
    }

    @Test
    public void listShowsTheUsersCardsOpenedWithTheCardKey() throws Exception {
        // A fresh secret encrypts the card's info, and the key from CardRequestFactory encrypts
        // that secret. The list must undo both layers to show the card name.
        String secret = CipherUtil.generateKey();
        OtherCardCommentInfo info = JsonUtil.gson.fromJson(
                "{\"certificateName\":\"Library card\",\"name\":\"Li Lei\",\"certificateNo\":\"LC2024\"}", OtherCardCommentInfo.class);
        CardFolderApi.keep("10086", "other", info.toEncryptedJson(secret),
                CipherUtil.encrypt(secret, CardRequestFactory.create(app).key), "");

        listController = Robolectric.buildActivity(CardFolderListActivity.class,
                new Intent(app, CardFolderListActivity.class)).setup();
        CardFolderListActivity activity = listController.get();
        RecyclerView list = activity.findViewById(R.id.card_list_view);
        // If no adapter appears within ten seconds, the next line throws on null rather than
        // failing an assertion.
        await(() -> list.getAdapter() != null);

        // fav title, add-fav row, all-cards title, add-ID-card row, the card
        assertEquals(5, list.getAdapter().getItemCount());
        List<String> texts = listTexts(activity);
        // The whole collected text list is the assertion message, so a failure shows what the rows
        // did say.
        assertTrue(texts.toString(), texts.contains("Library card"));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.card_folder_list_add_id_card)));
        // the quick-card switch shows once the server names the home's quick-card entry
        await(() -> activity.findViewById(R.id.quick_card_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.quick_card_view).getVisibility());
    }

    @Test
    public void formAddsACardTheServerKeepsEncrypted() throws Exception {
        Intent intent = new Intent(app, CardAdditionActivity.class)
                .putExtra("key_card_type", CardAdditionActivity.InfoType.ADD_OTHER);
        // setup() runs the activity through create to visible, so the form's cells exist before
        // they are filled.
        CardAdditionActivity activity = Robolectric.buildActivity(CardAdditionActivity.class, intent).setup().get();
        ViewGroup cells = activity.findViewById(R.id.card_info_container);
        // Cells are filled in container order: card name, holder name, number, comment. The
        // number, name and comment are the fields checked after decryption.
        String[] values = {"Library card", "Li Lei", "LC2024", "city library"};
        for (int i = 0; i < values.length; i++) {
            ((EditText) cells.getChildAt(i).findViewById(R.id.info)).setText(values[i]);
        }
        activity.findViewById(R.id.save_button).performClick();
        // Waits for the activity to finish, which marks the end of the save. The backend is read
        // only after that.
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Map<String, Object>> kept = CardFolderApi.cards("10086");
        assertEquals(1, kept.size());
        String commentInfo = (String) kept.get(0).get("commentInfo");
        // The plain holder name must not appear in the stored comment info, which shows the
        // backend holds ciphertext.
        assertTrue(!commentInfo.contains("Li Lei"));
        // Serialising the stored map and parsing it back turns it into a CardSummary. decrypt then
        // opens it with the same CardRequestFactory key the seeding code uses.
        CardSummary card = JsonUtil.gson.fromJson(JsonUtil.gson.toJson(kept.get(0)), CardSummary.class);
        card.decrypt(CardRequestFactory.create(app).key);
        assertEquals("Library card", card.getOtherCardInfo().cardName);
        assertEquals("LC2024", card.getOtherCardInfo().cardNo);
        assertEquals("city library", card.getOtherCardInfo().comment);
    }

    @Test
    public void aSecondTapOnSaveAddsNoSecondCard() throws Exception {
        Intent intent = new Intent(app, CardAdditionActivity.class)
                .putExtra("key_card_type", CardAdditionActivity.InfoType.ADD_OTHER);
        CardAdditionActivity activity = Robolectric.buildActivity(CardAdditionActivity.class, intent).setup().get();
        ViewGroup cells = activity.findViewById(R.id.card_info_container);
        ((EditText) cells.getChildAt(0).findViewById(R.id.info)).setText("Library card");
        // Two taps in a row with no looper idle between them, so the second lands while the first
        // save may still be under way.
        activity.findViewById(R.id.save_button).performClick();
        activity.findViewById(R.id.save_button).performClick();
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) GlobalHolder.getInstance().getRetrofit().callFactory()).dispatcher();
        // Waits for both the finish and zero running calls, so a duplicate request would already
        // have reached the backend before the count is taken.
        await(() -> activity.isFinishing() && calls.runningCallsCount() == 0);

        assertTrue(activity.isFinishing());
        assertEquals(1, CardFolderApi.cards("10086").size());
    }

    @Test
    public void aDownloadedPhotoWithoutANumericIdAddsNoPhoto() {
        Intent intent = new Intent(app, CardAdditionActivity.class)
                .putExtra("key_card_type", CardAdditionActivity.InfoType.ADD_OTHER);
        CardAdditionActivity activity = Robolectric.buildActivity(CardAdditionActivity.class, intent).setup().get();
        RecyclerView images = activity.findViewById(R.id.card_image_list);
        // measure(0, 0) is an unspecified measure with no size hint. The layout then gives the
        // image list a 1080 by 400 area so that row 0, the add button, is bound.
        images.measure(0, 0);
        images.layout(0, 0, 1080, 400);
        // Tapping row 0's add button shows the source sheet. The idle lets the fragment
        // transaction run before the lookup by tag.
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CardAdditionBottomSheetDialog sheet = (CardAdditionBottomSheetDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("card_addition_source");
        sheet.getDialog().findViewById(R.id.from_album).performClick();
        // The album choice starts an activity for result. Its intent is kept so the result can be
        // delivered back to that same request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;

        // the downloads app, as current Android versions show it, names its files "msf:<id>"
        ResolveInfo downloads = new ResolveInfo();
        // Makes the package manager report a document provider with the downloads authority when
        // queried with the provider interface intent.
        downloads.providerInfo = new ProviderInfo();
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
        // The result hands back a downloads document URI whose id is msf:12 rather than a bare
        // number.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(
                DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "msf:12")));

        // No await follows. The assertion expects no image row to be added, leaving just the add
        // button counted.
        assertEquals("only the add button", 1, images.getAdapter().getItemCount());
    }
}
