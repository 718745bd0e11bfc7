package com.norlatix.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import backend.Backend;
import com.norlatix.balance.R;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.counter.viewholder.CounterPayTypeListAdapter;
import com.norlatix.wallet.ui.BottomSheetActivity;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Recharge (norlatix.balanceRecharge, from its deeplink) and withdraw (norlatix.balanceWithdraw,
 * entered by the balance page with the balance it shows):
 * the amount page starts its process, loads the pay types, refuses an empty or too large amount,
 * checks the identity and creates the order on the server before it hands it to the cashier;
 * a withdraw's cashier pays out to one of the user's cards.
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

    @Test
    public void rechargeRefusesBadAmountsAndCreatesTheCharge() throws InterruptedException {
        verifyIdentity("42", "Li Lei", "110101199001011234");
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
    }

    @Test
    public void withdrawCreatesTheOrderWithinTheBalance() throws InterruptedException {
        verifyIdentity("42", "Li Lei", "110101199001011234");
        trade("42", "charge", "Recharge", 3000, "IN");
        Map<String, Object> card = boundCard("42", "6222020200112233445");
        payPassword("42", "135790");
        Backend.setPaid(true);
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
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Activity wrapper = Robolectric.buildActivity(TranslucentActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        Activity counter = Robolectric.buildActivity(CommonActivity.class,
                shadowOf(wrapper).getNextStartedActivityForResult().intent).setup().visible().get();
        waitFor(() -> counter.findViewById(com.norlatix.counter.R.id.btn_next) != null
                && counter.findViewById(com.norlatix.counter.R.id.btn_next).isShown());
        assertEquals("Withdraw to", text(counter, com.norlatix.counter.R.id.pay_type_title));
        assertTrue(text(counter, com.norlatix.counter.R.id.pay_type_description).contains("(" + card.get("tailNo") + ")"));
        CounterPayTypeListAdapter payTypes = (CounterPayTypeListAdapter) ((RecyclerView)
                counter.findViewById(com.norlatix.counter.R.id.pay_type_list)).getAdapter();
        for (int i = 0; i < payTypes.getItemCount(); i++) {
            assertFalse(payTypes.getItemAt(i).isPayTypeBalance());
        }
        counter.findViewById(com.norlatix.counter.R.id.btn_next).performClick();
        waitFor(() -> shadowOf(counter).peekNextStartedActivityForResult() != null);
        Activity sheet = Robolectric.buildActivity(BottomSheetActivity.class,
                shadowOf(counter).getNextStartedActivityForResult().intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(sheet, "135790");
        waitFor(() -> !records("withdraw").isEmpty());
        assertEquals(card.get("bindId"), records("withdraw").get(0).get("bindId"));
        assertEquals(1750L, balance("42"));
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
