/*
 * Drives the transfer entry end to end under Robolectric against the test backend, with no real
 * device or server. Each test first seeds server state through the base class's helpers, such as
 * verified identities, bound cards, a balance or a pay password. Robolectric only records the
 * activities a page starts, so the test builds each next page from the intent taken off the
 * previous page's shadow. Calls that reach the server finish later, so `waitFor` polls until a
 * page, toast or server record appears; assertions then check what the server recorded. The
 * helpers must run in order: `openRecentPayees`, then `verifyPayee`, then `transfer`.
 */
package com.norlatix.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import backend.Backend;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.common.ui.pub.CommonPadActivity;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.counter.ui.CounterWrapperFragment;
import com.norlatix.transfer.R;
import com.norlatix.transfer.data.TransferUserItem;
import com.norlatix.transfer.data.UserInfoByPhoneNum;
import com.norlatix.transfer.ui.TransferAmountFragment;
import com.norlatix.wallet.ui.BottomSheetActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Transfer to a user (norlatix.transfer, from its wallet deeplink): the recent payees, a new payee
 * typed and verified on the server, the amount, the identity check and the transfer order created
 * on the server before it goes to the cashier wrapper (norlatix.counterWraper), which pays it.
 */
public class TransferTest extends WalletJobTest {
    /**
     * The payee's user id, seeded as a verified identity or a bound card; tests expect it back as
     * the `transferUserId` argument and as the payee field of the server's records.
     */
    private static final String PAYEE = "10000777";

    /**
     * Runs the page through `setup()` and `visible()` so its views are attached and laid out,
     * which `performClick` and `isShown` checks need.
     */
    private static CommonPadActivity show(Intent intent) {
        return Robolectric.buildActivity(CommonPadActivity.class, intent).setup().visible().get();
    }

    /** The recent-payee page that the entry opens, once its list is loaded. */
    private static CommonPadActivity openRecentPayees() throws InterruptedException {
        // `openEntry` asserts that the deeplink entry starts a `TranslucentActivity`, which hosts
        // the transfer entry and starts the recent-payee page itself.
        Intent entry = openEntry("id=norlatix.transfer", TranslucentActivity.class);
        Activity host = Robolectric.buildActivity(TranslucentActivity.class, entry).setup().get();
        // The entry opens the recent payees without asking for a result.
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(next);
        // Robolectric records a plain `startActivity` with request code -1, so this proves no
        // result is awaited.
        assertEquals(-1, next.requestCode);
        CommonPadActivity page = show(next.intent);
        ListView list = page.findViewById(android.R.id.list);
        // The list becomes visible only after the payee list has loaded from the server.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        return page;
    }

    /** Types the payee on the verify page and returns the amount page it opens. */
    private static CommonPadActivity verifyPayee(CommonPadActivity recent, String payee) throws InterruptedException {
        // The "new payee" button opens the verify page, built here from the started intent.
        recent.findViewById(R.id.transfer_to_new).performClick();
        CommonPadActivity verify = show(shadowOf(recent).getNextStartedActivityForResult().intent);
        ((EditText) verify.findViewById(R.id.transfer_verify_input)).setText(payee);
        verify.findViewById(R.id.button_verify).performClick();
        // The verify tap looks the payee up on the server, so the amount page starts only once the
        // answer arrives.
        waitFor(() -> shadowOf(verify).peekNextStartedActivityForResult() != null);
        return show(shadowOf(verify).getNextStartedActivityForResult().intent);
    }

    /**
     * Requires the amount page to be shown; types the amount and taps transfer, with no wait for
     * the result.
     */
    private static void transfer(CommonPadActivity amountPage, String amount) throws InterruptedException {
        ((EditText) amountPage.findViewById(R.id.transfer_amount_edit)).setText(amount);
        // Taps within half a second of another count as a double tap.
        SystemClock.sleep(600);
        // `SystemClock.sleep` moves Robolectric's clock and `Thread.sleep` the real one. Either
        // way, 600 ms clears the 500 ms double-tap window by 100 ms.
        Thread.sleep(600);
        amountPage.findViewById(R.id.button_transfer).performClick();
    }

    @Test
    public void transferToANewPayeeIsCreatedAndPaidThroughTheCashier() throws InterruptedException {
        // Both users have verified names, so no confirmation dialog appears. The 10000 balance is
        // in hundredths, so it covers the 1250 below.
        verifyIdentity("42", "Li Lei", "110101199001011234");
        verifyIdentity(PAYEE, "Han Meimei", "110101199202021234");
        trade("42", "charge", "Recharge", 10000, "IN");
        payPassword("42", "135790");
        Backend.setPaid(true);

        CommonPadActivity amountPage = verifyPayee(openRecentPayees(), PAYEE);
        View button = amountPage.findViewById(R.id.button_transfer);
        // With no amount typed yet, the transfer button starts disabled.
        assertFalse(button.isEnabled());

        transfer(amountPage, "12.5");
        waitFor(() -> !records("transfer_created").isEmpty());
        Map<String, Object> created = records("transfer_created").get(0);
        // Amounts are kept in hundredths: 12.5 typed becomes 1250 on the server.
        assertEquals(1250L, ((Number) created.get("amount")).longValue());
        assertEquals(PAYEE, created.get("payee"));

        // The order goes to the cashier wrapper (norlatix.counterWraper), whose cashier page pays
        // it with the pay password: both users' records show it.
        waitFor(() -> shadowOf(amountPage).peekNextStartedActivityForResult() != null);
        // The amount page hands the created order to the cashier wrapper. The wrapper's own page
        // starts the cashier page, which the test builds in turn.
        ShadowActivity.IntentForResult wrapper = shadowOf(amountPage).getNextStartedActivityForResult();
        assertNotNull(wrapper);
        assertEquals(CounterWrapperFragment.class.getName(), wrapper.intent.getStringExtra("fragment"));
        Activity wrapperPage = Robolectric.buildActivity(TranslucentActivity.class, wrapper.intent).setup().get();
        ShadowActivity.IntentForResult counter = shadowOf(wrapperPage).getNextStartedActivityForResult();
        assertNotNull(counter);
        Activity counterPage = Robolectric.buildActivity(CommonActivity.class, counter.intent).setup().visible().get();
        // `btn_next` is null until the cashier page's content is inflated, so the null check must
        // come before `isShown`.
        waitFor(() -> counterPage.findViewById(com.norlatix.counter.R.id.btn_next) != null
                && counterPage.findViewById(com.norlatix.counter.R.id.btn_next).isShown());
        counterPage.findViewById(com.norlatix.counter.R.id.btn_next).performClick();
        waitFor(() -> shadowOf(counterPage).peekNextStartedActivityForResult() != null);
        // The pay button opens a bottom sheet with the secure keyboard for the pay password.
        Activity sheet = Robolectric.buildActivity(BottomSheetActivity.class,
                shadowOf(counterPage).getNextStartedActivityForResult().intent).setup().visible().get();
        // Idling runs the sheet's posted layout work, so the keyboard has a size before `type`
        // searches it for key positions.
        shadowOf(Looper.getMainLooper()).idle();
        type(sheet, "135790");
        // The transfer is recorded only after the password is accepted, so the test waits for that
        // record.
        waitFor(() -> !records("transfer").isEmpty());
        assertEquals(PAYEE, records("transfer").get(0).get("to"));
        assertEquals(1250L, ((Number) records("transfer").get(0).get("amount")).longValue());
        // One result page, which shows its text, the amount and "Done".
        theResultPage(sheet);
    }

    /**
     * Reads the string from resources, so the toast check below needs no copy of the text.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void verifyRefusesShortOrUnknownInputAndFindsAPayeeByPhone() throws InterruptedException {
        verifyIdentity("42", "Li Lei", "110101199001011234");
        // `boundCard` returns the stored record, so putting `mobile` gives the payee a phone
        // number to be found by.
        boundCard(PAYEE, "6222020200112233445").put("mobile", "13900139000");
        CommonPadActivity recent = openRecentPayees();
        recent.findViewById(R.id.transfer_to_new).performClick();
        CommonPadActivity verify = show(shadowOf(recent).getNextStartedActivityForResult().intent);
        EditText input = verify.findViewById(R.id.transfer_verify_input);
        View next = verify.findViewById(R.id.button_verify);

        input.setText("12-34 5");
        next.performClick();
        // The toast is checked right after the tap with no wait, so this input is refused on the
        // device before any server call.
        assertEquals(text(R.string.norlatix_transfer_verify_input_error), ShadowToast.getTextOfLatestToast());

        input.setText("10000999");
        next.performClick();
        // An unknown id reaches the server, whose error text the page shows as a toast.
        waitFor(() -> "no such user".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("no such user", ShadowToast.getTextOfLatestToast());
        // No page was started, so the refused lookup leaves the user on the verify page.
        assertEquals(null, shadowOf(verify).peekNextStartedActivityForResult());

        // A phone number with spaces resolves to the payee whose bound card carries that number.
        input.setText("139 0013 9000");
        next.performClick();
        waitFor(() -> shadowOf(verify).peekNextStartedActivityForResult() != null);
        Intent amountPage = shadowOf(verify).getNextStartedActivityForResult().intent;
        assertEquals(TransferAmountFragment.class.getName(), amountPage.getStringExtra("fragment"));
        // The amount page receives the resolved user id, not the phone number that was typed.
        assertEquals(PAYEE, amountPage.getBundleExtra("fragmentArguments").getString("transferUserId"));
    }

    @Test
    public void unverifiedPayeeIsConfirmedAndTheServerRefusesMoreThanTheBalance() throws InterruptedException {
        verifyIdentity("42", "Li Lei", "110101199001011234");
        // The payee has only a bound card and no verified name, so the amount page shows its hint
        // and asks for confirmation.
        boundCard(PAYEE, "6222020200112233445");
        // The balance is 1000 hundredths (10.00), so the 20 typed (2000 hundredths) is more than
        // the user has.
        trade("42", "charge", "Recharge", 1000, "IN");
        CommonPadActivity amountPage = verifyPayee(openRecentPayees(), PAYEE);
        assertEquals(View.VISIBLE, amountPage.findViewById(R.id.transfer_hint).getVisibility());

        transfer(amountPage, "20");
        // A payee without a verified name is confirmed first; nothing is created before.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        assertTrue(records("transfer_created").isEmpty());
        // Confirming sends the create request; the refusal comes back as a toast, and no order is
        // recorded.
        confirm.findViewById(R.id.button2).performClick();
        waitFor(() -> "insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("insufficient balance", ShadowToast.getTextOfLatestToast());
        assertTrue(records("transfer_created").isEmpty());
    }

    @Test
    public void earlierPayeesAreListedAndOpenTheAmountPage() throws InterruptedException {
        verifyIdentity("42", "Li Lei", "110101199001011234");
        verifyIdentity(PAYEE, "Han Meimei", "110101199202021234");
        // One past transfer to the payee gives the recent list exactly one row.
        pastTransfer("42", PAYEE, 500);
        CommonPadActivity recent = openRecentPayees();
        ListView list = recent.findViewById(android.R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        TransferUserItem item = (TransferUserItem) list.getAdapter().getItem(0);
        assertEquals(PAYEE, item.mTransferXiaomiId);

        // Passes the row view built by the adapter, at position 0 with id 0, as a real tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent amountPage = shadowOf(recent).getNextStartedActivityForResult().intent;
        assertEquals(PAYEE, amountPage.getBundleExtra("fragmentArguments").getString("transferUserId"));
    }

    @Test
    public void aRefusedPhoneLookupKeepsTheServersError() throws JSONException {
        // Parses only the JSON, so this checks that the error code and description survive parsing
        // without any page.
        UserInfoByPhoneNum info = new UserInfoByPhoneNum();
        info.parse(new JSONObject("{\"errcode\":2000001,\"errDesc\":\"process expired\"}"));
        assertEquals(2000001, info.getErrorCode());
        assertEquals("process expired", info.getErrorDesc());
    }

    @Test
    public void phoneNumbersGivenToTheEntryAreConfirmedBeforeTheAmountPage() throws InterruptedException {
        verifyIdentity("42", "Li Lei", "110101199001011234");
        verifyIdentity(PAYEE, "Han Meimei", "110101199202021234");
        boundCard(PAYEE, "6222020200112233445").put("mobile", "13900139000");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        // Supplies two numbers. The first carries dashes and matches the payee's bound phone; the
        // second matches no user in the seeded data.
        extras.putSerializable("phoneNumbers", new ArrayList<>(List.of("139-0013-9000", "13700137000")));
        // Request code 5 goes along with the entry. The entry returns true once it has started its
        // host page, read from the caller below.
        assertTrue(EntryManager.getInstance().enterByIdFromActivity("norlatix.transfer", caller, extras, 5));
        TranslucentActivity host = Robolectric.buildActivity(TranslucentActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().visible().get();

        // Only the number of a known user finds a payee, whom the user confirms first.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.phone_num) != null);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog shows the number as digits only, without the dashes it was given with.
        assertTrue(((android.widget.TextView) confirm.findViewById(R.id.phone_num)).getText().toString().contains("13900139000"));
        confirm.findViewById(R.id.confirm).performClick();
        // Confirming in the dialog makes the host start the amount page for the matched payee.
        Intent amountPage = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(TransferAmountFragment.class.getName(), amountPage.getStringExtra("fragment"));
        assertEquals(PAYEE, amountPage.getBundleExtra("fragmentArguments").getString("transferUserId"));
    }
}
