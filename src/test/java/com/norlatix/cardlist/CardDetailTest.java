/*
 * Checks the card detail entry for a card bound to user 42. The entry is started from a blank
 * caller with the card's fields as arguments, and its captured start is replayed into
 * CardListActivity. That page must show the bank name and three service rows. Removing the card
 * starts the password page with an unbind process id. Answering it with OK must close the detail
 * page with that same id and leave an unbind_card record for the card's bindId.
 */
package com.norlatix.cardlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import com.norlatix.cardlist.ui.CardListActivity;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.money.WalletJobTest;
import com.norlatix.password.ui.InputPasswordFragment;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Card detail and unbind: norlatix.cardDetail, entered with a bound card, shows the card
 * and the bank's services for it; removing it starts an unbind process, asks for the pay password
 * and, once that page answers, unbinds the card on the server and returns.
 */
public class CardDetailTest extends WalletJobTest {

    /**
     * Copies bindId, bankName, tailNo and logoUrl with String.valueOf, so a missing key becomes
     * the text "null". cardType must be an Integer in the map or the cast throws. cardLevel is
     * always 1.
     */
    private static Bundle cardArgs(Map<String, Object> card) {
        Bundle args = new Bundle();
        for (String key : new String[] {"bindId", "bankName", "tailNo", "logoUrl"}) {
            args.putString(key, String.valueOf(card.get(key)));
        }
        args.putInt("cardType", (Integer) card.get("cardType"));
        args.putInt("cardLevel", 1);
        return args;
    }

    @Test
    public void showsTheServicesAndRemovesTheCardAfterThePassword() throws InterruptedException {
        Map<String, Object> card = boundCard("42", "6222021234567890");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The entry must report success; request code 7 is passed with it.
        assertTrue(EntryManager.getInstance().enterByIdFromActivity("norlatix.cardDetail", caller, cardArgs(card), 7));
        Intent page = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(CardListActivity.class.getName(), page.getComponent().getClassName());

        CardListActivity detail = Robolectric.buildActivity(CardListActivity.class, page).setup().visible().get();
        TextView name = detail.findViewById(R.id.bank_name);
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("ICBC"));
        ListView services = detail.findViewById(android.R.id.list);
        // The service group's title, its item and the footer with the remove button.
        waitFor(() -> services.getAdapter().getCount() > 2);
        assertEquals(3, services.getAdapter().getCount());
        assertAllShown(detail);

        detail.findViewById(R.id.delete_fast).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult password = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(InputPasswordFragment.class.getName(), password.intent.getStringExtra("fragment"));
        // The unbind process id is read from the password page's fragmentArguments, and the detail
        // page must hand the same id back.
        String processId = password.intent.getBundleExtra("fragmentArguments").getString("processId");

        // The password page is not run: its start is answered with OK, and the detail page goes on
        // to unbind and close.
        shadowOf(detail).receiveResult(password.intent, Activity.RESULT_OK, new Intent());
        waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(processId, shadowOf(detail).getResultIntent().getStringExtra("processId"));
        // Matches a record of type unbind_card whose bindId equals the bound card's.
        assertTrue(Backend.records("42").stream().anyMatch(record -> "unbind_card".equals(record.get("type"))
                && card.get("bindId").equals(record.get("bindId"))));
    }
}
