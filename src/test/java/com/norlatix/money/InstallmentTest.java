package com.norlatix.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.installment.InstallmentActivity;
import com.norlatix.installment.InstallmentEntryActivity;
import com.norlatix.installment.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Installment purchase, started as an app starts it (the intent NORLATIX_CREDIT_INSTALLMENT with
 * its order, routed by the manifest): the wallet creates the installment order on the server and
 * lists the user's credit cards with their terms, or, when no card can pay in installments, offers
 * the ordinary cashier (NORLATIX_PAY_ORDER) with the same order.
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
}
