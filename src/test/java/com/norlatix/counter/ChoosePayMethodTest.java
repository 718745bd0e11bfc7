/*
 * Drives the pay-method chooser the way a calling page does: a bare Activity enters the module
 * through EntryManager, the test reads the intent it started for a result, and it builds the
 * BottomSheetActivity from that intent by hand. Each test first starts WalletApp and polls until
 * the module is registered, then signs in. The first test lays out the list, taps the card row and
 * checks the PayType that comes back. The second checks that an unavailable-only list still opens
 * with its row.
 */
package com.norlatix.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.AppTestBase;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.counter.model.PayType;
import com.norlatix.wallet.WalletApp;
import com.norlatix.wallet.ui.BottomSheetActivity;
import extension.ExtensionManager;
import java.util.ArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Choosing a pay method: a page enters norlatix.counterChoosePayMethod with the pay types of its
 * process; the bottom sheet lists them and hands the one the user taps back to that page.
 */
public class ChoosePayMethodTest extends AppTestBase {
    /**
     * The index is the position passed to parseFromJson, matched to the order the list is built
     * in.
     */
    private static PayType payType(String json, int index) throws Exception {
        return PayType.parseFromJson(new JSONObject(json), index);
    }

    @Test
    public void theTappedPayTypeGoesBackToTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WalletApp.get(app).onCreate();
        // Polls at most 100 times at 50 ms, about 5 seconds; if the module never registers, the
        // loop ends quietly and the enter assertion below fails instead.
        for (int i = 0; i < 100 && ExtensionManager.getInstance().getModule("norlatix.counterChoosePayMethod") == null; i++) {
            Thread.sleep(50);
        }
        // The wallet's pages need the user signed in.
        signIn("10001");
        // Balance at index 0 and card at index 1, so the card is row position 1 of the sheet's
        // list.
        ArrayList<PayType> payTypes = new ArrayList<>();
        payTypes.add(payType("{\"payTypeId\":\"balance\",\"payType\":\"BANLANCE\",\"isAvailable\":true,\"balance\":5000}", 0));
        payTypes.add(payType("{\"payTypeId\":\"card-1\",\"payType\":\"BANKCARD\",\"isAvailable\":true,"
                + "\"bankName\":\"Test Bank\",\"cardTailNum\":\"1234\",\"bindId\":\"card-1\",\"cardType\":1}", 1));
        Bundle args = new Bundle();
        args.putString("processId", "process-1");
        args.putSerializable("payTypes", payTypes);
        // The current selection is the balance, so a tap on the card row must change it.
        args.putString("payTypeId", "balance");

        // A plain Activity is the caller, so its shadow records the started intent and nothing is
        // actually launched.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 7 is checked below to show it reaches startActivityForResult unchanged.
        assertTrue(EntryManager.getInstance().enterByIdFromActivity("norlatix.counterChoosePayMethod", caller, args, 7));
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(BottomSheetActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);

        // Robolectric does not launch the recorded intent, so the sheet is built from it directly.
        Activity sheet = Robolectric.buildActivity(BottomSheetActivity.class, started.intent).setup().get();
        // Runs work posted to the main looper, which the list's population can depend on.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = sheet.findViewById(R.id.pay_type_list);
        assertNotNull(list);
        // Without an explicit measure and layout, the layout manager creates no child views and
        // findViewByPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        View cardRow = list.getLayoutManager().findViewByPosition(1);
        assertTrue(((TextView) cardRow.findViewById(R.id.title)).getText().toString().contains("Test Bank"));

        cardRow.performClick();
        // The click handler's posted work must run before the sheet is finishing and its result is
        // set.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        Intent result = shadowOf(sheet).getResultIntent();
        assertEquals("card-1", ((PayType) result.getSerializableExtra("payType")).mPayTypeId);
    }

    @Test
    public void theListOpensWhenNoPayTypeCanBeChosen() throws Exception {
        WalletApp.get(RuntimeEnvironment.getApplication()).onCreate();
        for (int i = 0; i < 100 && ExtensionManager.getInstance().getModule("norlatix.counterChoosePayMethod") == null; i++) {
            Thread.sleep(50);
        }
        signIn("10001");
        ArrayList<PayType> payTypes = new ArrayList<>();
        payTypes.add(payType("{\"payTypeId\":\"balance\",\"payType\":\"BANLANCE\",\"isAvailable\":false,\"balance\":0}", 0));
        Bundle args = new Bundle();
        args.putString("processId", "process-1");
        args.putSerializable("payTypes", payTypes);
        args.putString("payTypeId", "balance");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(EntryManager.getInstance().enterByIdFromActivity("norlatix.counterChoosePayMethod", caller, args, 7));
        // No null check here; if nothing was started for a result, this line throws.
        Intent sheetIntent = shadowOf(caller).getNextStartedActivityForResult().intent;
        // Nothing is selectable, so no row is selected; the sheet still opens with its list.
        Activity sheet = Robolectric.buildActivity(BottomSheetActivity.class, sheetIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = sheet.findViewById(R.id.pay_type_list);
        // The single row is counted although its pay type is unavailable.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
