package com.norlatix.codepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.Backend;
import backend.PayCodeApi;
import com.norlatix.codepay.ui.CodePayActivity;
import com.norlatix.money.WalletJobTest;
import com.norlatix.traderecord.ui.TradeDetailFragment;
import com.norlatix.wallet.component.edit.PasswordEditText;
import com.xiaomi.jr.mipay.codepay.ui.CodePayConfirmFragment;
import com.xiaomi.jr.mipay.codepay.ui.FragmentStackActivity;
import java.time.Duration;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Code pay (norlatix.codePay, from its deeplink): the page shows the user's pay code; a merchant's
 * scan makes a trade of it, which the page finds out by asking and then shows as the trade's
 * record. Billing unpaid declines it; paid, the balance pays it.
 */
public class CodePayTest extends WalletJobTest {

    /** Opens the code page and returns the code that it shows once the server answered. */
    private static TextView openCodePage(CodePayActivity[] page) throws InterruptedException {
        Intent intent = openEntry("id=norlatix.codePay", CodePayActivity.class);
        page[0] = Robolectric.buildActivity(CodePayActivity.class, intent).setup().visible().get();
        TextView code = page[0].findViewById(R.id.pay_code);
        waitFor(() -> code.getText().length() > 0);
        return code;
    }

    /** The trade record page that the code page opened for the scanned trade, by its trade id. */
    private static String shownTrade(CodePayActivity page) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // The page asks again a second after each answer: the main looper's clock moves on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent next; started[0] == null && (next = shadowOf(page).getNextStartedActivity()) != null; ) {
                started[0] = TradeDetailFragment.class.getName().equals(next.getStringExtra("fragment")) ? next : null;
            }
            return started[0] != null;
        });
        assertNotNull(started[0]);
        return started[0].getBundleExtra("fragmentArguments").getString("tradeId");
    }

    @Test
    public void aScannedCodeIsDeclinedWhileBillingIsUnpaid() throws InterruptedException {
        trade("42", "charge", "Recharge", 3000, "IN");
        CodePayActivity[] page = new CodePayActivity[1];
        TextView code = openCodePage(page);
        assertTrue(code.getText().toString().matches("28\\d{16}"));
        assertEquals("Balance", ((TextView) page[0].findViewById(R.id.pay_type)).getText().toString());

        String tradeId = PayCodeApi.scan(code.getText().toString(), 1200, "Coffee");
        assertEquals(tradeId, shownTrade(page[0]));
        assertTrue(Backend.records("42").stream().anyMatch(record -> "declined".equals(record.get("type"))));
        assertFalse(Backend.records("42").stream().anyMatch(record -> "pay".equals(record.get("type"))));
        // A used code cannot be scanned again.
        assertEquals(null, PayCodeApi.scan(code.getText().toString(), 1200, "Coffee"));
    }

    @Test
    public void aScannedCodeIsPaidFromTheBalanceWhenBillingIsPaid() throws InterruptedException {
        trade("42", "charge", "Recharge", 3000, "IN");
        Backend.setPaid(true);
        CodePayActivity[] page = new CodePayActivity[1];
        TextView code = openCodePage(page);

        String tradeId = PayCodeApi.scan(code.getText().toString(), 1200, "Coffee");
        assertEquals(tradeId, shownTrade(page[0]));
        Map<String, Object> paid = Backend.records("42").stream()
                .filter(record -> "pay".equals(record.get("type"))).findFirst().orElse(null);
        assertNotNull(paid);
        assertEquals(1200L, ((Number) paid.get("amount")).longValue());
    }

    /**
     * A scan above the no-confirm limit waits: the code page opens the confirm page, whose pay
     * password pays the trade (a wrong one is refused); its end goes back to the code page, which
     * shows the trade.
     */
    @Test
    public void aLargeScanIsConfirmedWithThePayPassword() throws InterruptedException {
        trade("42", "charge", "Recharge", 30000, "IN");
        Backend.setPaid(true);
        payPassword("42", "135790");
        CodePayActivity[] page = new CodePayActivity[1];
        TextView code = openCodePage(page);

        String tradeId = PayCodeApi.scan(code.getText().toString(), 25000, "Groceries");
        ShadowActivity.IntentForResult[] confirm = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            confirm[0] = shadowOf(page[0]).getNextStartedActivityForResult();
            return confirm[0] != null;
        });
        assertNotNull(confirm[0]);
        assertEquals(CodePayConfirmFragment.class.getName(), confirm[0].intent.getStringExtra("fragment"));
        FragmentStackActivity confirmPage = Robolectric.buildActivity(FragmentStackActivity.class, confirm[0].intent)
                .setup().visible().get();
        assertEquals("¥250", ((TextView) confirmPage.findViewById(R.id.trade_amount)).getText().toString());

        // A wrong password gets the server's password error, and nothing is paid.
        PasswordEditText password = confirmPage.findViewById(R.id.check_password_edit);
        password.setText("111111");
        waitFor(() -> confirmPage.getSupportFragmentManager().findFragmentByTag("passErr") != null);
        assertNotNull(confirmPage.getSupportFragmentManager().findFragmentByTag("passErr"));
        assertFalse(confirmPage.isFinishing());
        assertFalse(Backend.records("42").stream().anyMatch(record -> "pay".equals(record.get("type"))));

        password.setText("135790");
        waitFor(confirmPage::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirmPage).getResultCode());
        assertEquals("TRADE_SUCCESS", shadowOf(confirmPage).getResultIntent().getStringExtra("tradeStatus"));

        shadowOf(page[0]).receiveResult(confirm[0].intent, Activity.RESULT_OK, shadowOf(confirmPage).getResultIntent());
        assertEquals(tradeId, shownTrade(page[0]));
        Map<String, Object> paid = Backend.records("42").stream()
                .filter(record -> "pay".equals(record.get("type"))).findFirst().orElse(null);
        assertNotNull(paid);
        assertEquals(25000L, ((Number) paid.get("amount")).longValue());
    }
}
