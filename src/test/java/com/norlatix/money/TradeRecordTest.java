package com.norlatix.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import account.AccountProviderManager;
import app.cta.CtaStore;
import backend.AppTestBase;
import com.norlatix.traderecord.R;
import com.norlatix.traderecord.data.TradeRecordItem;
import com.norlatix.traderecord.ui.TradeRecordActivity;
import com.norlatix.wallet.WalletApp;
import com.norlatix.wallet.ui.AppEntryActivity;
import com.xiaomi.jr.account.TestAccountProvider;
import com.xiaomi.jr.account.XiaomiAccountManager;
import extension.ExtensionManager;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Trade records from their start, the wallet deeplink norlatix://walletapp?id=norlatix.tradeRecord:
 * the tabs come from the server's trade types and each tab lists the user's trades of its type.
 */
public class TradeRecordTest extends AppTestBase {

    @Before
    public void startWallet() throws InterruptedException {
        WalletApp.get(RuntimeEnvironment.getApplication()).onCreate();
        waitFor(() -> ExtensionManager.getInstance().getModule("norlatix.tradeRecord") != null);
        CtaStore.markPassed(RuntimeEnvironment.getApplication());
        TestAccountProvider accounts = new TestAccountProvider();
        XiaomiAccountManager.setAccountProvider(accounts);
        AccountProviderManager.setProvider(accounts);
        signIn("42");
    }

    @After
    public void signOut() {
        XiaomiAccountManager.setAccountProvider(null);
        XiaomiAccountManager.getInstance().onLogout();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the pager's current page. */
    private static ListView shownList(ViewPager pager) {
        FragmentActivity activity = (FragmentActivity) pager.getContext();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) {
                return page.getView().findViewById(android.R.id.list);
            }
        }
        return null;
    }

    @Test
    public void deeplinkListsTheTradesOfEachType() throws InterruptedException {
        trade("42", "charge", "Recharge", 5000, "IN");
        trade("42", "withdraw", "Withdraw", 1200, "OUT");
        trade("42", "withdraw", "Withdraw", 800, "OUT");

        Activity entry = Robolectric.buildActivity(AppEntryActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("norlatix://walletapp?id=norlatix.tradeRecord&needLogin=false&tradeType=withdraw"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(entry).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(TradeRecordActivity.class.getName(), started.intent.getComponent().getClassName());

        Activity records = Robolectric.buildActivity(TradeRecordActivity.class, started.intent).setup().visible().get();
        ViewPager pager = records.findViewById(R.id.viewpager);
        waitFor(() -> shownList(pager) != null && shownList(pager).getAdapter() != null);
        // The tab of the deeplink's type is shown, listing only that type's trades, newest first.
        ListView list = shownList(pager);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(800L, ((TradeRecordItem) list.getAdapter().getItem(0)).tradeAmount);
    }
}
