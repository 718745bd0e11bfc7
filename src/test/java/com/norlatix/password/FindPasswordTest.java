/*
 * Runs the find-password entry through card verification. The test seeds a verified identity and
 * one bound card for the signed-in user, then enters the module with request code 5. It builds the
 * host page, the card list and the verify page in turn from the intents each one started. It
 * submits the card's details twice: first with a wrong name, which the server records as failed
 * while the page stays open, then with the right name, which finishes the page with the verified
 * process. Finally it feeds that result back to the card list and expects the list to finish with
 * `RESULT_OK`.
 */
package com.norlatix.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.money.WalletJobTest;
import com.norlatix.wallet.platform.R;
import com.norlatix.wallet.ui.SelectBankCardFragment;
import com.norlatix.wallet.ui.VerifyBankCardInfoFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Find the pay password (norlatix.findPassword): the entry starts a FORGET_PAYPASS process and
 * lists the user's bound cards; the details typed for the picked card are checked by the server
 * (wrong ones are refused with its message) and, once they match, the page hands the verified
 * process back to the card list.
 */
public class FindPasswordTest extends WalletJobTest {

    /**
     * Fills the four verify fields and taps the button. The 600 ms pause comes before the tap, as
     * in the other helpers that tap a page's main button.
     */
    private static void submit(Activity page, String cardNo, String name, String idCard, String phone)
            throws InterruptedException {
        ((EditText) page.findViewById(R.id.card_num)).setText(cardNo);
        ((EditText) page.findViewById(R.id.name)).setText(name);
        ((EditText) page.findViewById(R.id.id_card)).setText(idCard);
        ((EditText) page.findViewById(R.id.phone_num)).setText(phone);
        Thread.sleep(600);
        page.findViewById(R.id.button).performClick();
    }

    @Test
    public void theDetailsOfABoundCardLeadToTheNewPasswordPage() throws InterruptedException {
        verifyIdentity("42", "Li Lei", "11010519491231002X");
        boundCard("42", "6222021234567894");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(EntryManager.getInstance().enterByIdFromActivity("norlatix.findPassword", caller, new Bundle(), 5));
        Intent host = shadowOf(caller).getNextStartedActivityForResult().intent;
        TranslucentActivity find = Robolectric.buildActivity(TranslucentActivity.class, host).setup().get();
        // Starting the process is a server call, so the card-list page starts only after it
        // returns.
        waitFor(() -> shadowOf(find).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult select = shadowOf(find).getNextStartedActivityForResult();
        assertEquals(SelectBankCardFragment.class.getName(), select.intent.getStringExtra("fragment"));

        CommonActivity selectPage = Robolectric.buildActivity(CommonActivity.class, select.intent).setup().visible().get();
        ListView cards = selectPage.findViewById(android.R.id.list);
        // Waits until the list's adapter holds exactly the one seeded card.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);
        // A null view is enough here: the item click is driven by position and id.
        cards.performItemClick(null, 0, cards.getItemIdAtPosition(0));
        Intent verify = shadowOf(selectPage).getNextStartedActivityForResult().intent;
        assertEquals(VerifyBankCardInfoFragment.class.getName(), verify.getStringExtra("fragment"));

        CommonActivity verifyPage = Robolectric.buildActivity(CommonActivity.class, verify).setup().visible().get();
        // The card number is given with spaces and the name does not match, so the server refuses
        // and records `passed` as false.
        submit(verifyPage, "6222 0212 3456 7894", "Han Meimei", "11010519491231002X", "13800138000");
        waitFor(() -> !records("verify_card").isEmpty());
        assertEquals(Boolean.FALSE, records("verify_card").get(0).get("passed"));
        // A refused check leaves the verify page open for another try.
        assertFalse(verifyPage.isFinishing());

        submit(verifyPage, "6222 0212 3456 7894", "Li Lei", "11010519491231002X", "13800138000");
        // With matching details the page finishes, and the second record shows `passed` as true.
        waitFor(verifyPage::isFinishing);
        assertEquals(Boolean.TRUE, records("verify_card").get(1).get("passed"));
        // The page goes back to the card list (flagged "verifybankinfo") with the verified process.
        Intent result = shadowOf(verifyPage).getResultIntent();
        assertEquals("verifybankinfo", result.getStringExtra("stepJumpBackTag"));
        assertEquals(Activity.RESULT_OK, result.getIntExtra("stepJumpBackResultCode", 0));
        // The result carries the process id the server verified, which the card list passes on.
        assertEquals(records("verify_card").get(1).get("processId"), result.getStringExtra("processId"));

        // The card list hears the jump back and answers the entry with the verified process.
        shadowOf(selectPage).receiveResult(verify, shadowOf(verifyPage).getResultCode(), result);
        assertTrue(selectPage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selectPage).getResultCode());
    }
}
