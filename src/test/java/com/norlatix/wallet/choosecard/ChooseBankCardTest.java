/*
 * Enters norlatix.chooseBankCard with a process started for user 42, who has one bound card, and
 * builds the TranslucentActivity that the entry opens. The page loads pay types on its own and
 * starts the chooser with them in its fragment arguments. The test answers for the chooser with
 * the bound card and then checks the page's result and the pay_types record under user 42.
 */
package com.norlatix.wallet.choosecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import backend.Backend;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.counter.model.PayType;
import com.norlatix.money.WalletJobTest;
import extension.ExtensionManager;
import java.util.ArrayList;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Choose a bank card: norlatix.chooseBankCard, entered with the caller's process, loads
 * the process's pay types from the server, lets the cashier's chooser show them and returns the
 * card that the user picked.
 */
public class ChooseBankCardTest extends WalletJobTest {

    /**
     * The entry cannot be found by id until its module is registered, so each test waits for it.
     */
    @Before
    public void moduleReady() throws InterruptedException {
        waitFor(() -> ExtensionManager.getInstance().getModule("norlatix.chooseBankCard") != null);
    }

    @Test
    public void returnsTheBoundCardPickedInTheChooser() throws InterruptedException {
        // boundCard returns the server's record of the card. Its bindId must equal the id of the
        // chosen pay type.
        Map<String, Object> card = boundCard("42", "6222021234567890");
        Bundle args = new Bundle();
        args.putString("processId", startProcess("42", "BINDCARD"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(EntryManager.getInstance().enterByIdFromActivity("norlatix.chooseBankCard", caller, args, 7));
        Intent page = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(TranslucentActivity.class.getName(), page.getComponent().getClassName());

        TranslucentActivity activity = Robolectric.buildActivity(TranslucentActivity.class, page).setup().get();
        // The pay types load asynchronously, so the chooser starts some time after setup. The peek
        // leaves the start in place for the get that follows.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(chooser);
        @SuppressWarnings("unchecked")
        ArrayList<PayType> shown = (ArrayList<PayType>) chooser.intent.getBundleExtra("fragmentArguments")
                .getSerializable("payTypes");
        // The balance (empty), the bound card and a new card, as the server lists them.
        assertEquals(3, shown.size());
        PayType picked = shown.get(1);
        assertEquals(card.get("bindId"), picked.mPayTypeId);

        // Returns the picked PayType as the chooser's result under "payType", as if the user had
        // chosen it.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("payType", picked));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The tail is the last four digits of the bound number 6222021234567890, which gives 7890.
        assertEquals("7890", ((BriefBankCard) result.getSerializableExtra("bankCard")).mCardTailNum);
        // The default true makes the check strict: the page must put false to pass.
        assertFalse(result.getBooleanExtra("isBindCard", true));
        assertTrue(Backend.records("42").stream().anyMatch(record -> "pay_types".equals(record.get("type"))));
    }
}
