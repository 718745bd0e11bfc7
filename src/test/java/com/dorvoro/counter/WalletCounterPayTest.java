/*
 * Drives the wallet pay path end to end under Robolectric. A signed-in user with a pay password
 * enters the cashier for an 1800 order that offers only the NORLATIX channel. The cashier's pay
 * button starts CounterEntryActivity for a result, and the test builds that counter from the very
 * intent the cashier started. Each test then works the counter's pages (password keyboard,
 * pass-free, SMS, CVV, result) and checks the backend's records of password checks, declines and
 * payments. The cashier controller is handed out through a one-slot array, so a test can later
 * feed the counter's result back to it.
 */
package com.dorvoro.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoro.counter.ui.CheckCvvFragment;
import com.dorvoro.counter.ui.CheckSmsFragment;
import com.dorvoro.counter.ui.CounterEntryActivity;
import com.dorvoro.counter.ui.PassFreeFragment;
import com.dorvoro.counter.ui.ResultFragment;
import com.dorvoro.ucashier.CashierTestBase;
import com.dorvoro.ucashier.ui.ChooseWalletPayTypeFragment;
import com.dorvoro.ucashier.ui.CounterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import backend.Backend;

/**
 * Paying a unified-cashier order with the wallet: the cashier hands the wallet's pre-order to its
 * counter (CounterEntryActivity), where the user types the pay password (or pays at once without
 * one, with the SMS and CVV pages the server asks for); the counter pays, polls the charge and
 * returns, and the cashier reports the trade's outcome to the page.
 */
public class WalletCounterPayTest extends CashierTestBase {
    /**
     * Every helper and record lookup uses this id, so the sign-in, the pay password and the
     * records read back all belong to one account.
     */
    private static final String USER = "20001";

    @Before
    public void setUp() {
        // Runs after CashierTestBase's own setup, so the wallet is already started when the
        // account signs in. The password set here is the one the paying tests type.
        signIn(USER);
        payPassword(USER, "135790");
    }

    /** Enters the cashier for an order, pays with the wallet and opens the counter it starts. */
    private ActivityController<CounterEntryActivity> payWithWallet(ActivityController<CounterActivity>[] cashierOut) {
        // The cashier from enterCashier is also left in cashierOut[0], which is why the array is
        // passed through rather than only returned.
        return payInCounter(enterCashier(cashierOut).get());
    }

    /** A page enters the cashier for an order that the wallet may pay. */
    private ActivityController<CounterActivity> enterCashier(ActivityController<CounterActivity>[] cashierOut) {
        // The order's totalFee of 1800 is the amount later expected in the pay record. NORLATIX as
        // the only pay type gives one channel row, matching enterCashier's default row count.
        cashierOut[0] = enterCashier("orderId=O-91&totalFee=1800&subject=Museum ticket", USER, "NORLATIX");
        return cashierOut[0];
    }

    /** Pays in the cashier with the pay type it has checked and opens the counter it starts. */
    private static ActivityController<CounterEntryActivity> payInCounter(CounterActivity cashier) {
        CashierTestBase.pay(cashier);
        ShadowActivity shadow = shadowOf(cashier);
        // peek leaves the start queued, so a later getNextStartedActivityForResult on the cashier
        // still finds this same intent when the counter's result is routed back.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent counter = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(CounterEntryActivity.class.getName(), counter.getComponent().getClassName());
        // Building the counter from the cashier's own intent carries its extras over. visible()
        // attaches the window, so views such as the keyboard can be found and clicked.
        return Robolectric.buildActivity(CounterEntryActivity.class, counter).setup().visible();
    }

    /** Presses each digit's key on the counter's password keyboard. */
    @Test
    public void theWalletCounterPaysTheOrderAndTheCashierReportsSuccess() {
        // Without this the backend declines billing, which
        // unpaidBillingShowsTheFailureInTheCounter relies on.
        Backend.setPaid(true);
        // A 5000 top-up gives the balance enough to cover the 1800 order, so the checked balance
        // pay type can pay.
        trade(USER, "recharge", "Top up", 5000, "IN");
        @SuppressWarnings("unchecked")
        ActivityController<CounterActivity>[] cashier = new ActivityController[1];
        ActivityController<CounterEntryActivity> counter = payWithWallet(cashier);
        // The counter's pay password page.
        assertAllShown(counter.get());
        type(counter.get(), "135790");
        waitFor(counter.get()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(counter.get()).getResultCode());
        // The record's amount comes back as a Number, so it is read as a long before it is
        // compared with the order's 1800.
        assertEquals(1800L, ((Number) records(USER, "pay").get(0).get("amount")).longValue());

        // The counter's answer goes back to the cashier, which asks the server and returns.
        CounterActivity activity = cashier[0].get();
        // Delivers the counter's result intent to the cashier under the intent it used to start
        // the counter, as the system would on return.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(counter.get()).getResultIntent());
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // With a default of 0, a result intent that lacks the code extra fails instead of passing
        // by accident; -1 is what the paid trade returns.
        assertEquals(-1, shadowOf(activity).getResultIntent().getIntExtra("code", 0));
    }

    /** The lines of the wallet's pay types in a list (the wallet row's, or the page of all of them). */
    private static RecyclerView lines(android.view.View parent, int listId) {
        RecyclerView list = parent.findViewById(listId);
        // Lists fill only after their data arrives, so callers may index children only once at
        // least one line is laid out.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * The shared tail of the card tests. It opens the counter for whatever pay type the cashier
     * has checked, types the setUp password, and checks that the first pay record names the
     * expected bindId.
     */
    private static void payAndCheckItWasCharged(ActivityController<CounterActivity> cashier, Object bindId) {
        ActivityController<CounterEntryActivity> counter = payInCounter(cashier.get());
        type(counter.get(), "135790");
        waitFor(counter.get()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(counter.get()).getResultCode());
        assertEquals(bindId, records(USER, "pay").get(0).get("paidWith"));
    }

    @Test
    public void aCardPickedInTheWalletRowPaysTheOrder() {
        Backend.setPaid(true);
        trade(USER, "recharge", "Top up", 5000, "IN");
        Map<String, Object> card = boundCard(USER, "6222021234567890");
        @SuppressWarnings("unchecked")
        ActivityController<CounterActivity>[] out = new ActivityController[1];
        ActivityController<CounterActivity> cashier = enterCashier(out);
        // The wallet row shows its first two pay types (the balance, checked, and the card) and a
        // line to all of them.
        RecyclerView row = lines(cashier.get().getWindow().getDecorView(), com.dorvoro.ucashier.R.id.rv_list_paytype_item);
        // Three children: the balance at 0, the card at 1, and the line to all pay types at 2.
        assertEquals(3, row.getChildCount());
        row.getChildAt(1).performClick();
        // Lets the selection made by the click settle before pay reads the checked pay type.
        ShadowLooper.idleMainLooper();
        payAndCheckItWasCharged(cashier, card.get("bindId"));
    }

    @Test
    public void aCardPickedAmongAllWalletPayTypesPaysTheOrder() {
        // There is no top-up here, so the balance stays empty and cannot be the payer.
        Backend.setPaid(true);
        boundCard(USER, "6222021234567890");
        Map<String, Object> second = boundCard(USER, "6217001234567893");
        @SuppressWarnings("unchecked")
        ActivityController<CounterActivity>[] out = new ActivityController[1];
        ActivityController<CounterActivity> cashier = enterCashier(out);
        // Two lines and the one that opens all of the wallet's pay types.
        RecyclerView row = lines(cashier.get().getWindow().getDecorView(), com.dorvoro.ucashier.R.id.rv_list_paytype_item);
        assertEquals(3, row.getChildCount());
        // Index 2 is the line that opens ChooseWalletPayTypeFragment.
        row.getChildAt(2).performClick();
        waitFor(() -> cashier.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ChooseWalletPayTypeFragment && f.getView() != null));
        Fragment page = cashier.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChooseWalletPayTypeFragment).findFirst().get();
        // Both cards, adding a card, and last the empty balance, which cannot pay.
        RecyclerView all = lines(page.getView(), com.dorvoro.ucashier.R.id.ferv_top_choose_wallet_paytype);
        // Four lines: the two cards at 0 and 1, adding a card at 2, and the empty balance at 3.
        assertEquals(4, all.getChildCount());
        assertAllShown(cashier.get());
        all.getChildAt(1).performClick();
        // The page closes itself after the pick, and paying waits until it has gone.
        waitFor(() -> page.isRemoving() || !page.isAdded());
        payAndCheckItWasCharged(cashier, second.get("bindId"));
    }

    @Test
    public void unpaidBillingShowsTheFailureInTheCounter() {
        // There is no setPaid(true), so billing declines the trade after the password is accepted.
        @SuppressWarnings("unchecked")
        ActivityController<CounterActivity>[] cashier = new ActivityController[1];
        ActivityController<CounterEntryActivity> counter = payWithWallet(cashier);
        type(counter.get(), "135790");
        waitFor(() -> counter.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ResultFragment));
        assertAllShown(counter.get());
        // One decline and no payment: the password passed but nothing was charged.
        assertEquals(1, records(USER, "declined").size());
        assertTrue(records(USER, "pay").isEmpty());
        // The counter stays open, showing ResultFragment, until the user acts on it.
        assertFalse(counter.get().isFinishing());
        // The result page's button closes the counter: the trade was not paid.
        counter.get().findViewById(com.dorvoro.counter.R.id.btn_continue).performClick();
        waitFor(counter.get()::isFinishing);
        // Closing from the result page reports RESULT_CANCELED to the cashier.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(counter.get()).getResultCode());
    }

    /**
     * Waits for a fragment of the given type whose view exists, then returns the first fragment of
     * that type. The view check lets callers look up its views at once.
     */
    private static Fragment shown(FragmentActivity activity, Class<? extends Fragment> type) {
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    /** In the cashier, picks the wallet row's second line (the bound card) and pays. */
    private ActivityController<CounterEntryActivity> payWithTheCard() {
        @SuppressWarnings("unchecked")
        ActivityController<CounterActivity>[] out = new ActivityController[1];
        ActivityController<CounterActivity> cashier = enterCashier(out);
        // Child 1 is the bound card, as in aCardPickedInTheWalletRowPaysTheOrder. Idling
        // afterwards lets the pick settle before paying.
        lines(cashier.get().getWindow().getDecorView(), com.dorvoro.ucashier.R.id.rv_list_paytype_item).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        return payInCounter(cashier.get());
    }

    @Test
    public void withoutAPayPasswordTheCounterPaysAtOnce() {
        Backend.setPaid(true);
        // With no pay password the counter shows PassFreeFragment and pays without the keyboard.
        noPayPassword(USER);
        trade(USER, "recharge", "Top up", 5000, "IN");
        @SuppressWarnings("unchecked")
        ActivityController<CounterActivity>[] cashier = new ActivityController[1];
        ActivityController<CounterEntryActivity> counter = payWithWallet(cashier);
        // No typing is needed: the counter finishes by itself.
        waitFor(counter.get()::isFinishing);
        assertTrue(counter.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PassFreeFragment));
        assertEquals(Activity.RESULT_OK, shadowOf(counter.get()).getResultCode());
        // The checked pay type here is the topped-up balance, which the record names with this
        // exact string.
        assertEquals("BANLANCE", records(USER, "pay").get(0).get("paidWith"));
    }

    @Test
    public void aCardPayWithoutPasswordIsConfirmedByTheSmsCode() {
        Backend.setPaid(true);
        noPayPassword(USER);
        trade(USER, "recharge", "Top up", 5000, "IN");
        Map<String, Object> card = boundCard(USER, "6222021234567890");
        // Giving the bound card a mobile number lets the counter send an SMS code for it.
        card.put("mobile", "13800001234");
        ActivityController<CounterEntryActivity> counter = payWithTheCard();
        Fragment sms = shown(counter.get(), CheckSmsFragment.class);
        assertAllShown(counter.get());
        // Nothing is charged while the SMS page waits for its code.
        assertTrue(records(USER, "pay").isEmpty());
        ((TextView) sms.getView().findViewById(com.dorvoro.platform.R.id.sms_input)).setText(lastSmsCode(USER));
        // The code typed is the last one the backend sent to this user, so confirming should pass.
        sms.getView().findViewById(com.dorvoro.platform.R.id.sms_confirm).performClick();
        waitFor(counter.get()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(counter.get()).getResultCode());
        assertEquals(card.get("bindId"), records(USER, "pay").get(0).get("paidWith"));
    }

    @Test
    public void aCreditCardPayAsksForItsCvv() {
        Backend.setPaid(true);
        trade(USER, "recharge", "Top up", 5000, "IN");
        Map<String, Object> card = boundCard(USER, "4111111111111111");
        ActivityController<CounterEntryActivity> counter = payWithTheCard();
        // The password is typed first; the CVV page appears after it, still before any charge.
        type(counter.get(), "135790");
        Fragment cvv = shown(counter.get(), CheckCvvFragment.class);
        assertAllShown(counter.get());
        assertTrue(records(USER, "pay").isEmpty());
        ((TextView) cvv.getView().findViewById(com.dorvoro.counter.R.id.valid_input)).setText("12/39");
        ((TextView) cvv.getView().findViewById(com.dorvoro.counter.R.id.cvv_input)).setText("123");
        // Confirming with expiry 12/39 and CVV 123 completes the payment with this card.
        cvv.getView().findViewById(com.dorvoro.counter.R.id.cvv_confirm).performClick();
        waitFor(counter.get()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(counter.get()).getResultCode());
        assertEquals(card.get("bindId"), records(USER, "pay").get(0).get("paidWith"));
    }

    @Test
    public void aWrongPasswordIsRefusedBeforeAnyCharge() {
        Backend.setPaid(true);
        @SuppressWarnings("unchecked")
        ActivityController<CounterActivity>[] cashier = new ActivityController[1];
        ActivityController<CounterEntryActivity> counter = payWithWallet(cashier);
        // 111111 differs from the 135790 set in setUp.
        type(counter.get(), "111111");
        // Waits for the password check to be recorded before looking for the refusal.
        waitFor(() -> !records(USER, "passwordCheck").isEmpty());
        // The refusal is a child fragment tagged passErr inside one of the counter's fragments.
        waitFor(() -> counter.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getChildFragmentManager().findFragmentByTag("passErr") != null));
        // The refusal over the password page.
        assertAllShown(counter.get());
        // The one check recorded failed, and no pay record follows it.
        assertEquals(Boolean.FALSE, records(USER, "passwordCheck").get(0).get("passed"));
        assertTrue(records(USER, "pay").isEmpty());
    }
}
