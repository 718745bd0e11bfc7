package com.dorvoro.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvoro.channel.pos.PosPayFragment;
import com.dorvoro.channel.transfer.TransferPayFragment;
import com.dorvoro.ucashier.CashierTestBase;
import com.dorvoro.ucashier.ui.CounterActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import backend.CashierApi;

/**
 * The channels whose payment happens away from the phone, so their pages poll the server: POS
 * offline pay (a QR code that the till scans) and wire transfer (a bank account to transfer to).
 * The cashier picks the channel and opens its page; the till or the bank pays; the page's next poll
 * (every 10 s, run on the looper's clock) sees it and the cashier returns success to the page.
 */
public class PollingChannelsTest extends CashierTestBase {

    @Before
    public void setUp() {
        Backend.setPaid(true);
    }

    /** Pays in the cashier through the channel and returns the page it opens, once drawn. */
    private static <T extends Fragment> T open(CounterActivity cashier, Class<T> page) {
        pay(cashier);
        waitFor(() -> cashier.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> page.isInstance(f) && f.isResumed()));
        return page.cast(cashier.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get());
    }

    /** The account number row of the wire transfer page. */
    private static TextView accountOf(TransferPayFragment transferPage) {
        return transferPage.requireView().findViewById(com.dorvoro.channel.transfer.R.id.tiiv_bank_id_transfer_pay)
                .findViewById(com.dorvoro.channel.transfer.R.id.tv_content_transfer_info_item);
    }

    /** Lets the page poll (every 10 s on the looper's clock) until the cashier closes, at most three polls. */
    private static void pollUntilClosed(CounterActivity cashier) throws InterruptedException {
        for (int poll = 0; poll < 3 && !cashier.isFinishing(); poll++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            for (int i = 0; i < 100 && !cashier.isFinishing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Test
    public void theTillScansThePosCodeAndThePagePollsThePayment() throws Exception {
        CounterActivity cashier = enterCashier("orderId=P-1&totalFee=6600&subject=Sofa", null, "POS_OFFLINE_PAY").get();
        PosPayFragment posPage = open(cashier, PosPayFragment.class);
        assertAllShown(cashier);
        // The code the page shows, as the till reads it.
        ImageView qr = posPage.requireView().findViewById(com.dorvoro.channel.pos.R.id.iv_qr_code_pos_pay);
        Bitmap image = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        // Unpaid, the page keeps waiting.
        pollUntilClosed(cashier);
        assertFalse(cashier.isFinishing());

        assertTrue(CashierApi.posScan(code));
        pollUntilClosed(cashier);
        assertReturned(cashier, Activity.RESULT_OK, -1);
    }

    @Test
    public void aWireTransferToTheShownAccountIsFoundByThePagesPoll() throws Exception {
        CounterActivity cashier = enterCashier("orderId=P-2&totalFee=150000&subject=Laptop", null, "WIRE_TRANSFER").get();
        TransferPayFragment transferPage = open(cashier, TransferPayFragment.class);
        TextView account = accountOf(transferPage);
        waitFor(() -> account.getText().length() > 0);
        assertAllShown(cashier);
        assertFalse(cashier.isFinishing());

        assertTrue(CashierApi.transferArrives(account.getText().toString().replace(" ", "")));
        pollUntilClosed(cashier);
        assertReturned(cashier, Activity.RESULT_OK, -1);
    }

    @Test
    public void aFailedPollDoesNotEndThePagesPolling() throws Exception {
        CounterActivity cashier = enterCashier("orderId=P-3&totalFee=150000&subject=Desk", null, "WIRE_TRANSFER").get();
        TransferPayFragment transferPage = open(cashier, TransferPayFragment.class);
        TextView account = accountOf(transferPage);
        TextView order = transferPage.requireView().findViewById(com.dorvoro.platform.cashier.R.id.tv_order_desc_first);
        // The first poll has answered.
        waitFor(() -> "Desk".contentEquals(order.getText()));

        // For one poll the server does not find the trade, so that poll fails.
        Map<String, Map<String, Object>> trades = ReflectionHelpers.getStaticField(CashierApi.class, "TRADES");
        Map<String, Map<String, Object>> kept = new HashMap<>(trades);
        trades.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        trades.putAll(kept);
        assertFalse(cashier.isFinishing());

        // The page polls on and sees the transfer.
        assertTrue(CashierApi.transferArrives(account.getText().toString().replace(" ", "")));
        pollUntilClosed(cashier);
        assertReturned(cashier, Activity.RESULT_OK, -1);
    }
}
