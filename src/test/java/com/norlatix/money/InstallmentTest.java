package com.norlatix.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.counter.ui.CheckPasswordFragment;
import com.norlatix.counter.ui.CounterCheckCvv2Fragment;
import com.norlatix.counter.ui.CounterFragment;
import com.norlatix.counter.ui.CounterWrapperFragment;
import com.norlatix.installment.InstallmentActivity;
import com.norlatix.installment.InstallmentEntryActivity;
import com.norlatix.installment.R;
import com.norlatix.wallet.ui.BottomSheetActivity;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Installment purchase, started as an app starts it (the intent NORLATIX_CREDIT_INSTALLMENT with
 * its order, routed by the manifest): the wallet creates the installment order on the server and
 * lists the user's credit cards with their terms, or, when no card can pay in installments, offers
 * the ordinary cashier (NORLATIX_PAY_ORDER) with the same order. The chosen card and term go to
 * the wallet's cashier, which pays the order with that card in that term.
 */
public class InstallmentTest extends WalletJobTest {
    private static final String ORDER = "orderId=O-77&totalFee=60000&subject=Phone";

    /** The installment page that the app's intent leads to, once the server has answered. */
    private static InstallmentActivity openInstallment() throws InterruptedException {
        Intent intent = new Intent("com.xiaomi.action.NORLATIX_CREDIT_INSTALLMENT").putExtra("order", ORDER);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull(target);
        assertEquals(InstallmentEntryActivity.class.getName(), target.activityInfo.name);
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        InstallmentEntryActivity entry = Robolectric.buildActivity(InstallmentEntryActivity.class, intent).setup().get();
        waitFor(() -> shadowOf(entry).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(entry).getNextStartedActivityForResult().intent;
        InstallmentActivity activity = Robolectric.buildActivity(InstallmentActivity.class, page).setup().visible().get();
        // The page shows the server's answer: the cards that take installments, or a dialog when none does.
        waitFor(() -> !records("installment_order").isEmpty() && (ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null
                || activity.findViewById(R.id.bind_card_list) != null));
        return activity;
    }

    /** The page of that fragment that the app opens next, as its activity. */
    private static Activity opened(Class<? extends Activity> activity, Class<?> fragment) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = fragment.getName().equals(next.getStringExtra("fragment")) ? next : null;
            }
            return found[0] != null;
        });
        assertNotNull(fragment.getSimpleName(), found[0]);
        return Robolectric.buildActivity(activity, found[0]).setup().visible().get();
    }

    @Test
    public void creditCardListsTheInstallmentTerms() throws InterruptedException {
        boundCard("42", "4111111111111111");
        InstallmentActivity activity = openInstallment();
        assertEquals(60000L, ((Number) records("installment_order").get(0).get("amount")).longValue());
        RecyclerView cards = activity.findViewById(R.id.bind_card_list);
        assertNotNull(cards);
        assertEquals(1, cards.getAdapter().getItemCount());
    }

    @Test
    public void withoutCreditCardTheOrderGoesToTheCashier() throws InterruptedException {
        boundCard("42", "6222020200112233445");
        InstallmentActivity activity = openInstallment();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands the click to its listener through the main looper.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent cashier = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.xiaomi.action.NORLATIX_PAY_ORDER", cashier.getAction());
        assertEquals(ORDER, cashier.getStringExtra("order"));
    }

    @Test
    public void theOrderIsPaidWithTheChosenCardInTheChosenTerm() throws InterruptedException {
        Map<String, Object> card = boundCard("42", "4111111111111111");
        payPassword("42", "135790");
        Backend.setPaid(true);
        InstallmentActivity activity = openInstallment();
        assertAllShown(activity);
        RecyclerView cards = activity.findViewById(R.id.bind_card_list);
        GridView terms = cards.getChildAt(0).findViewById(R.id.term_grid);
        // 6 months, the second term; the pay button sends the choice and opens the cashier with the card.
        terms.performItemClick(terms.getChildAt(1), 1, 1);
        activity.findViewById(R.id.button).performClick();
        // The cashier, opened with that card, asks for the pay password, then the card's CVV2 and expiry.
        opened(TranslucentActivity.class, CounterWrapperFragment.class);
        opened(TranslucentActivity.class, CounterFragment.class);
        Activity sheet = opened(BottomSheetActivity.class, CheckPasswordFragment.class);
        assertAllShown(sheet);
        type(sheet, "135790");
        Activity cvv = opened(CommonActivity.class, CounterCheckCvv2Fragment.class);
        assertAllShown(cvv);
        ((EditText) cvv.findViewById(R.id.expired_edit)).setText("12/39");
        ((EditText) cvv.findViewById(R.id.cvv_edit)).setText("123");
        cvv.findViewById(R.id.button).performClick();
        waitFor(() -> !records("pay").isEmpty());
        assertEquals(1, records("pay").size());
        Map<String, Object> paid = records("pay").get(0);
        assertEquals(60000L, ((Number) paid.get("amount")).longValue());
        assertEquals(card.get("bindId"), paid.get("paidWith"));
        assertEquals(6L, ((Number) paid.get("term")).longValue());
        // The result page shows its text, the amount and "Done".
        Activity result = opened(CommonActivity.class, com.norlatix.counter.ui.ResultFragment.class);
        waitFor(() -> ((TextView) result.findViewById(com.norlatix.counter.R.id.status_summary)).getText().length() > 0);
        assertAllShown(result);
    }
}
