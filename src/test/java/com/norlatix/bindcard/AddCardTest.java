package com.norlatix.bindcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.money.WalletJobTest;
import com.norlatix.wallet.platform.R;
import com.norlatix.wallet.ui.bankcard.AddBankCardEntryFragment;
import com.xiaomi.jr.scaffold.LinkableActivity;
import extension.ExtensionManager;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Add a card from its deeplink norlatix://walletapp?id=norlatix.bindAllCard: the page
 * offers an NFC card (norlatix.bindNfcCard: the card service app's issue page) and a quick-pay
 * card (norlatix.bindCard); a cancelled bind leaves it open, a finished one closes it with OK.
 * The one-click entry for a known card (norlatix.oneClickBindCard) is registered but says it is
 * unavailable, so its deeplink opens the wallet's web entry for the id in the web container.
 */
public class AddCardTest extends WalletJobTest {

    @Test
    public void addCardOpensEitherBindAndClosesAfterABind() throws InterruptedException {
        waitFor(() -> ExtensionManager.getInstance().getModule("norlatix.bindAllCard") != null);
        Intent intent = openEntry("id=norlatix.bindAllCard", CommonActivity.class);
        assertEquals(AddBankCardEntryFragment.class.getName(), intent.getStringExtra("fragment"));
        Activity page = Robolectric.buildActivity(CommonActivity.class, intent).setup().visible().get();

        page.findViewById(R.id.add_norlatix_bankcard).performClick();
        ShadowActivity.IntentForResult nfc = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(nfc);
        assertEquals("com.miui.dalmedor", nfc.intent.getPackage());
        assertEquals("issue", nfc.intent.getData().getQueryParameter("action"));
        shadowOf(page).receiveResult(nfc.intent, Activity.RESULT_CANCELED, null);
        assertFalse(page.isFinishing());

        page.findViewById(R.id.add_fast_payment_bankcard).performClick();
        ShadowActivity.IntentForResult quick = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(quick);
        assertEquals(TranslucentActivity.class.getName(), quick.intent.getComponent().getClassName());
        shadowOf(page).receiveResult(quick.intent, Activity.RESULT_OK, new Intent());
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void oneClickEntryOpensTheWalletsWebEntry() throws InterruptedException {
        waitFor(() -> ExtensionManager.getInstance().getModule("norlatix.oneClickBindCard") != null);
        Uri url = Uri.parse(openEntry("id=norlatix.oneClickBindCard", LinkableActivity.class).getStringExtra("url"));
        assertEquals("norlatix.oneClickBindCard", url.getQueryParameter("id"));
        assertEquals("webEntry", url.getQueryParameter("from"));
    }
}
