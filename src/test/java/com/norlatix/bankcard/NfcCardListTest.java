/*
 * Checks that the norlatix.nfcCardList entry opens the wallet's bank card list when a card service
 * app is installed. installCardService registers a package that answers the bank card issue intent
 * before the entry is tried. The test binds two cards for user 42 and enters from a blank caller
 * activity. It then takes the intent the caller started for result and builds the list activity
 * from it. Once the list has loaded and been laid out, it reads the two rows.
 */
package com.norlatix.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.bankcard.ui.BankCardListActivity;
import com.norlatix.bankcard.ui.RecyclerBankCardListFragment;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.money.WalletJobTest;
import com.norlatix.tsm.TsmUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The local card list: with a card service app that issues bank cards but keeps no list
 * of its own, norlatix.nfcCardList opens the wallet's own list, which shows the user's bound
 * cards as the server lists them (api/bankcard/list/fast), the last one whole.
 */
public class NfcCardListTest extends WalletJobTest {

    /**
     * Registers a package at version code 30. It also makes the package manager resolve the intent
     * from TsmUtils.createBankCardIssueIntent(null) to an activity in that package, so a lookup
     * for that intent finds an app that answers it.
     */
    private static void installCardService() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.miui.dalmedor";
        info.versionCode = 30;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = "com.miui.dalmedor";
        resolve.activityInfo.name = "com.miui.dalmedor.CardActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(TsmUtils.createBankCardIssueIntent(null), resolve);
    }

    @Test
    public void listsTheBoundCards() throws InterruptedException {
        installCardService();
        // Both cards belong to user 42, and the rows are checked in this order: the first row's
        // bank name, then the second row's tail.
        boundCard("42", "6222021234567894");
        boundCard("42", "6228481234567811");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The entry must report success, and request code 3 is passed with it. The page itself is
        // not run here; it is read back from the caller's started-for-result queue.
        assertTrue(EntryManager.getInstance().enterByIdFromActivity("norlatix.nfcCardList", caller, new Bundle(), 3));
        Intent page = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(BankCardListActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(RecyclerBankCardListFragment.class.getName(), page.getStringExtra("fragment"));

        // Robolectric only records the start, so the captured intent is replayed into a fresh
        // BankCardListActivity that is set up and made visible.
        BankCardListActivity list = Robolectric.buildActivity(BankCardListActivity.class, page).setup().visible().get();
        RecyclerView cards = list.findViewById(R.id.recycler_bankcard);
        // The list fills asynchronously, so the test polls until an adapter exists and holds
        // exactly the two cards.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2);
        assertEquals(2, cards.getAdapter().getItemCount());
        // A RecyclerView creates no row views until it is measured and laid out. A 1080 by 1920
        // frame leaves room for both rows, so children 0 and 1 exist.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        TextView first = cards.getChildAt(0).findViewById(R.id.bank_name);
        TextView last = cards.getChildAt(1).findViewById(R.id.tail_number);
        assertEquals("ICBC", first.getText().toString());
        assertTrue(last.getText().toString().endsWith("7811"));
    }
}
