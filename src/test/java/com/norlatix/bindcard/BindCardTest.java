package com.norlatix.bindcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.norlatix.bindcard.data.CheckBankCardNumResult;
import com.norlatix.bindcard.ui.BindCardActivity;
import com.norlatix.bindcard.ui.BindCardCheckInfoFragment;
import com.norlatix.bindcard.view.NewInputNumberView;
import com.norlatix.common.ui.pub.FullScreenActivity;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.ocr.OCRFragment;
import com.norlatix.wallet.ui.AppEntryActivity;
import com.norlatix.money.WalletJobTest;
import extension.ExtensionManager;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Bind a bank card (job 1) from its deeplink norlatix://walletapp?id=norlatix.bindCard: the entry
 * starts a bind-card process and opens the card number page; a number that fails the check is
 * refused there with the page's message, a valid one is typed by the server and leads on to the
 * holder's details with the card's bank.
 */
public class BindCardTest extends WalletJobTest {

    @Before
    public void moduleReady() throws InterruptedException {
        waitFor(() -> ExtensionManager.getInstance().getModule("norlatix.bindCard") != null);
    }

    /** The card number page, opened from the deeplink once the entry has started its process. */
    private static Activity openCardNumberPage() throws InterruptedException {
        Activity entry = Robolectric.buildActivity(AppEntryActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("norlatix://walletapp?needLogin=false&id=norlatix.bindCard"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent host = shadowOf(entry).getNextStartedActivityForResult().intent;
        assertEquals(TranslucentActivity.class.getName(), host.getComponent().getClassName());
        Activity entryPage = Robolectric.buildActivity(TranslucentActivity.class, host).setup().get();
        waitFor(() -> shadowOf(entryPage).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(entryPage).getNextStartedActivityForResult().intent;
        assertEquals(BindCardActivity.class.getName(), page.getComponent().getClassName());
        return Robolectric.buildActivity(BindCardActivity.class, page).setup().visible().get();
    }

    private static void check(Activity page, String cardNumber) throws InterruptedException {
        NewInputNumberView input = page.findViewById(R.id.inv_bind_card);
        input.setInputText(cardNumber);
        // The check button takes one click in half a second (of the device's wall clock).
        Thread.sleep(600);
        page.findViewById(R.id.rl_check_card_number_bind_card).performClick();
    }

    @Test
    public void wrongNumberIsRefusedAndAValidOneLeadsToTheHolderDetails() throws InterruptedException {
        Activity page = openCardNumberPage();

        // The last digit breaks the number's check digit.
        check(page, "6222021234567891");
        shadowOf(Looper.getMainLooper()).idle();
        NewInputNumberView input = page.findViewById(R.id.inv_bind_card);
        TextView error = input.findViewById(R.id.tv_err_msg_input_number_item);
        assertEquals(page.getString(R.string.norlatix_bind_card_bank_card_number_err_msg), error.getText().toString());
        assertEquals(null, shadowOf(page).peekNextStartedActivityForResult());

        check(page, "6222021234567894");
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(next);
        assertEquals(BindCardCheckInfoFragment.class.getName(), next.intent.getStringExtra("fragment"));
        CheckBankCardNumResult card = (CheckBankCardNumResult) next.intent.getBundleExtra("fragmentArguments")
                .getSerializable("cardNumInfo");
        assertEquals("ICBC", card.mBankCard.mBankName);
        assertTrue(card.mBankCard.mCardTailNum.endsWith("7894"));
    }

    @Test
    public void theCameraButtonOpensTheCardScannerOnceTheCameraIsGranted() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity page = openCardNumberPage();

        page.findViewById(R.id.inv_bind_card).findViewById(R.id.rl_camera_input_number_item).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult scanner = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(scanner);
        assertEquals(FullScreenActivity.class.getName(), scanner.intent.getComponent().getClassName());
        assertEquals(OCRFragment.class.getName(), scanner.intent.getStringExtra("fragment"));
    }
}
