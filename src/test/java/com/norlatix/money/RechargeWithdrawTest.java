package com.norlatix.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import com.norlatix.balance.R;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.counter.viewholder.CounterPayTypeListAdapter;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Recharge (norlatix.balanceRecharge, from its deeplink) and withdraw (norlatix.balanceWithdraw,
 * entered by the balance page with the balance it shows):
 * the amount page starts its process, loads the pay types, refuses an empty or too large amount,
 * checks the identity and creates the order on the server before it hands it to the cashier,
 * which pays it with a card after the pay password and shows one result page; a withdraw's cashier
 * offers the user's cards only.
 */
public class RechargeWithdrawTest extends WalletJobTest {

    /** The amount page, once its process and pay types are loaded. */
    private static CommonActivity openAmountPage(Intent page) throws InterruptedException {
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, page).setup().visible().get();
        // The server's answer reaches the page after it is recorded; the page then shows its form.
        View form = activity.findViewById(R.id.normal_layout);
        waitFor(() -> Backend.records("42").stream().anyMatch(record -> "pay_types".equals(record.get("type")))
                && form.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Pays the page's order with the card at the cashier; returns the one result page's text. */
    private static String paidWithCard(Activity cashier, Map<String, Object> card) throws InterruptedException {
        Activity result = theResultPage(payAtCashier(cashier, (String) card.get("bankName")));
        return ((TextView) result.findViewById(R.id.status_summary)).getText().toString();
    }

    @Test
    public void rechargeRefusesBadAmountsAndCreatesTheChargeThatACardPays() throws InterruptedException {
        verifyIdentity("42", "Li Lei", "110101199001011234");
        Map<String, Object> card = boundCard("42", "6222021234567890");
        payPassword("42", "135790");
        Backend.setPaid(true);
        CommonActivity activity = openAmountPage(openEntry("id=norlatix.balanceRecharge", CommonActivity.class));
        EditText amount = activity.findViewById(R.id.amount_edit);
        View confirm = activity.findViewById(R.id.confirm_btn);

        confirm.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.norlatix_recharge_notice),
                ShadowToast.getTextOfLatestToast());

        amount.setText("5000.01");
        assertFalse(confirm.isEnabled());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.norlatix_recharge_exceed_limit),
                ((TextView) activity.findViewById(R.id.tip)).getText().toString());

        amount.setText("50");
        assertTrue(confirm.isEnabled());
        // A second tap within half a second counts as a double tap and creates nothing.
        SystemClock.sleep(600);
        Thread.sleep(600);
        confirm.performClick();
        waitFor(() -> !records("charge_created").isEmpty());
        assertEquals(5000L, ((Number) records("charge_created").get(0).get("amount")).longValue());
        assertEquals(activity.getString(R.string.norlatix_recharge_result_success), paidWithCard(cashierOf(activity), card));
        assertEquals(card.get("bindId"), records("recharge").get(0).get("bindId"));
    }

    @Test
    public void withdrawCreatesTheOrderWithinTheBalanceThatGoesToACard() throws InterruptedException {
        verifyIdentity("42", "Li Lei", "110101199001011234");
        Map<String, Object> card = boundCard("42", "6222021234567890");
        payPassword("42", "135790");
        Backend.setPaid(true);
        trade("42", "charge", "Recharge", 3000, "IN");
        // The balance page enters the withdraw with the balance it shows.
        Activity balancePage = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putLong("myBalance", 3000);
        assertTrue(EntryManager.getInstance().enterByIdFromActivity("norlatix.balanceWithdraw", balancePage, extras, 3));
        CommonActivity activity = openAmountPage(shadowOf(balancePage).getNextStartedActivityForResult().intent);
        EditText amount = activity.findViewById(R.id.amount_edit);
        View confirm = activity.findViewById(R.id.confirm_btn);

        amount.setText("40");
        assertFalse(confirm.isEnabled());

        amount.setText("12.5");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        waitFor(() -> !records("withdraw_created").isEmpty());
        assertEquals(1250L, ((Number) records("withdraw_created").get(0).get("amount")).longValue());

        // The cashier pays out to a card only: its "Withdraw to" row offers the user's cards, no balance.
        Activity cashier = cashierOf(activity);
        assertEquals("Withdraw to", text(cashier, com.norlatix.counter.R.id.pay_type_title));
        assertTrue(text(cashier, com.norlatix.counter.R.id.pay_type_description).contains("(" + card.get("tailNo") + ")"));
        CounterPayTypeListAdapter payTypes = (CounterPayTypeListAdapter) ((RecyclerView)
                cashier.findViewById(com.norlatix.counter.R.id.pay_type_list)).getAdapter();
        for (int i = 0; i < payTypes.getItemCount(); i++) {
            assertFalse(payTypes.getItemAt(i).isPayTypeBalance());
        }
        assertEquals(activity.getString(R.string.norlatix_withdraw_result_success), paidWithCard(cashier, card));
        assertEquals(card.get("bindId"), records("withdraw").get(0).get("bindId"));
        assertEquals(1750L, balance("42"));
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
