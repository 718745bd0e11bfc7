/*
 * Opens trade records through the deeplink with a tradeType and checks the pager's visible tab.
 * With withdraw, the tab lists the two withdraw trades, the 800 one first. With a transfer on its
 * way, a row click starts TradeDetailFragment in CommonPadActivity, and its revoke button, once
 * confirmed, reloads the detail as Revoked and moves the 1500 back from payee 43 to payer 42. A
 * third test recreates the detail while the revoke confirm is up and checks the
 * SimpleDialogFragment tagged revoke still has its buttons. shownList is shared by all three
 * tests.
 */
package com.norlatix.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import backend.Backend;
import com.norlatix.common.component.SimpleDialogFragment;
import com.norlatix.common.ui.pub.CommonPadActivity;
import com.norlatix.traderecord.R;
import com.norlatix.traderecord.data.TradeRecordItem;
import com.norlatix.traderecord.ui.TradeDetailFragment;
import com.norlatix.traderecord.ui.TradeRecordActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Trade records from their start, the wallet deeplink norlatix://walletapp?id=norlatix.tradeRecord:
 * the tabs come from the server's trade types and each tab lists the user's trades of its type.
 */
public class TradeRecordTest extends WalletJobTest {

    /** The list of the pager's current page. */
    private static ListView shownList(ViewPager pager) {
        // The pager's context is its hosting activity, so that activity's fragment manager holds
        // the tab fragments; the cast assumes a FragmentActivity host.
        FragmentActivity activity = (FragmentActivity) pager.getContext();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Only the current tab is expected to have its user-visible hint set; a fragment whose
            // view is not created yet is skipped, and the first match wins.
            if (page.getUserVisibleHint() && page.getView() != null) {
                return page.getView().findViewById(android.R.id.list);
            }
        }
        // Null while no tab is both visible and laid out, which the callers' wait conditions treat
        // as not ready yet.
        return null;
    }

    @Test
    public void deeplinkListsTheTradesOfEachType() throws InterruptedException {
        // Three trades for user 42: one charge and two withdraws of 1200 then 800; the withdraw
        // tab must show exactly the two withdraws.
        trade("42", "charge", "Recharge", 5000, "IN");
        trade("42", "withdraw", "Withdraw", 1200, "OUT");
        trade("42", "withdraw", "Withdraw", 800, "OUT");

        Intent page = openEntry("id=norlatix.tradeRecord&tradeType=withdraw", TradeRecordActivity.class);
        Activity records = Robolectric.buildActivity(TradeRecordActivity.class, page).setup().visible().get();
        ViewPager pager = records.findViewById(R.id.viewpager);
        waitFor(() -> shownList(pager) != null && shownList(pager).getAdapter() != null
                && shownList(pager).getAdapter().getCount() > 0);
        // The tab of the deeplink's type is shown, listing only that type's trades, newest first.
        ListView list = shownList(pager);
        assertEquals(2, list.getAdapter().getCount());
        // Newest first: the 800 withdraw was added after the 1200 one, so it is row 0.
        assertEquals(800L, ((TradeRecordItem) list.getAdapter().getItem(0)).tradeAmount);
    }

    /**
     * A row opens its trade's detail (TradeDetailFragment); a transfer still on its way shows the
     * revoke button, and revoking it, once confirmed, takes the money back from the payee on the
     * server and reloads the detail as revoked.
     */
    @Test
    public void aTransferOnItsWayIsRevokedFromItsDetail() throws InterruptedException {
        String tradeId = transferOnItsWay("42", "43", 1500);
        Intent page = openEntry("id=norlatix.tradeRecord&tradeType=transfer", TradeRecordActivity.class);
        Activity records = Robolectric.buildActivity(TradeRecordActivity.class, page).setup().visible().get();
        ViewPager pager = records.findViewById(R.id.viewpager);
        waitFor(() -> shownList(pager) != null && shownList(pager).getAdapter() != null
                && shownList(pager).getAdapter().getCount() > 0);
        ListView list = shownList(pager);
        // Row 0 is the only transfer; its click starts the detail as a plain activity start, read
        // back from the records activity's shadow.
        shadowOf(list).performItemClick(0);
        Intent detailIntent = shadowOf(records).getNextStartedActivity();
        assertNotNull(detailIntent);
        assertEquals(TradeDetailFragment.class.getName(), detailIntent.getStringExtra("fragment"));
        Activity detail = Robolectric.buildActivity(CommonPadActivity.class, detailIntent).setup().visible().get();
        Button revoke = detail.findViewById(R.id.button_revoke);
        String revokeLabel = detail.getString(R.string.norlatix_button_revoke);
        // The detail fills in its button after loading, so the test waits until the revoke label
        // appears before checking text and visibility.
        waitFor(() -> revokeLabel.equals(revoke.getText().toString()));
        assertEquals(revokeLabel, revoke.getText().toString());
        assertEquals(View.VISIBLE, revoke.getVisibility());

        revoke.performClick();
        // Idling the main looper lets the click show the confirm dialog before its positive button
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Revoked".equals(((TextView) detail.findViewById(R.id.trade_status)).getText().toString()));
        assertEquals("Revoked", ((TextView) detail.findViewById(R.id.trade_status)).getText().toString());
        assertEquals(View.GONE, revoke.getVisibility());
        assertTrue(Backend.records("42").stream().anyMatch(record -> "revoke_transfer".equals(record.get("type"))
                && tradeId.equals(record.get("tradeId"))));
        // The money went back from the payee to the payer.
        assertEquals(1500L, balance("42"));
        assertEquals(0L, balance("43"));
    }

    /** The revoke confirm, shown while its screen is recreated (a rotation), keeps its buttons. */
    @Test
    public void theRevokeConfirmKeepsItsButtonsWhenTheScreenIsRecreated() throws InterruptedException {
        transferOnItsWay("42", "43", 1500);
        Intent page = openEntry("id=norlatix.tradeRecord&tradeType=transfer", TradeRecordActivity.class);
        Activity records = Robolectric.buildActivity(TradeRecordActivity.class, page).setup().visible().get();
        ViewPager pager = records.findViewById(R.id.viewpager);
        waitFor(() -> shownList(pager) != null && shownList(pager).getAdapter() != null
                && shownList(pager).getAdapter().getCount() > 0);
        shadowOf(shownList(pager)).performItemClick(0);
        ActivityController<CommonPadActivity> detail = Robolectric.buildActivity(CommonPadActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().visible();
        Button revoke = detail.get().findViewById(R.id.button_revoke);
        waitFor(() -> revoke.getVisibility() == View.VISIBLE);
        revoke.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate tears the activity down and rebuilds it as a configuration change does, so the
        // dialog must be found again in the new fragment manager by its tag revoke.
        detail.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleDialogFragment confirm = (SimpleDialogFragment) detail.get().getSupportFragmentManager()
                .findFragmentByTag("revoke");
        // Both buttons are read from the restored dialog: confirm by its text and visibility,
        // cancel by its text.
        AlertDialog dialog = (AlertDialog) confirm.getDialog();
        assertEquals(detail.get().getString(R.string.norlatix_button_confirm),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(detail.get().getString(R.string.norlatix_button_cancel),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }
}
