package com.norlatix.codepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import backend.PayCodeApi;
import com.norlatix.codepay.ui.CodePayActivity;
import com.norlatix.money.WalletJobTest;
import com.norlatix.traderecord.ui.TradeDetailFragment;
import com.norlatix.wallet.component.edit.PasswordEditText;
import com.norlatix.wallet.ui.BottomSheetActivity;
import com.xiaomi.jr.mipay.codepay.ui.CodePayCheckSmsFragment;
import com.xiaomi.jr.mipay.codepay.ui.CodePayConfirmFragment;
import com.xiaomi.jr.mipay.codepay.ui.FragmentStackActivity;
import java.time.Duration;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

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
     * After a scan above the no-confirm limit the code page opens the confirm page for the waiting
     * trade, which is returned (confirm[0] holds the code page's start of it).
     */
    private static FragmentStackActivity openConfirmPage(CodePayActivity page,
            ShadowActivity.IntentForResult[] confirm) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            confirm[0] = shadowOf(page).getNextStartedActivityForResult();
            return confirm[0] != null;
        });
        assertNotNull(confirm[0]);
        assertEquals(CodePayConfirmFragment.class.getName(), confirm[0].intent.getStringExtra("fragment"));
        return Robolectric.buildActivity(FragmentStackActivity.class, confirm[0].intent).setup().visible().get();
    }

    /**
     * A scan above the no-confirm limit waits: the confirm page's pay password pays the trade (a
     * wrong one is refused); its end goes back to the code page, which shows the trade.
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
        FragmentStackActivity confirmPage = openConfirmPage(page[0], confirm);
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

    /**
     * Paying a waiting trade with a card: the method row opens the pay method picker
     * (norlatix.payMethod), and after the pay password the SMS check page (pushed on the confirm
     * page's stack) takes the code sent to the card's phone: a wrong code is refused, the right one
     * pays and ends the confirm page.
     */
    @Test
    public void aCardPaysAWaitingTradeAfterTheSmsCheck() throws InterruptedException {
        boundCard("42", "6222020200112233445");
        Backend.setPaid(true);
        payPassword("42", "135790");
        CodePayActivity[] page = new CodePayActivity[1];
        TextView code = openCodePage(page);
        assertNotNull(PayCodeApi.scan(code.getText().toString(), 25000, "Groceries"));
        ShadowActivity.IntentForResult[] confirm = new ShadowActivity.IntentForResult[1];
        FragmentStackActivity confirmPage = openConfirmPage(page[0], confirm);

        confirmPage.findViewById(R.id.trade_method_row).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(confirmPage).getNextStartedActivityForResult();
        assertNotNull(picker);
        assertEquals(BottomSheetActivity.class.getName(), picker.intent.getComponent().getClassName());
        Activity sheet = Robolectric.buildActivity(BottomSheetActivity.class, picker.intent).setup().get();
        ListView methods = sheet.findViewById(R.id.pay_method_list);
        assertEquals(2, methods.getCount());
        assertEquals("Balance", methods.getItemAtPosition(methods.getCheckedItemPosition()));
        shadowOf(methods).performItemClick(1);
        assertTrue(sheet.isFinishing());
        shadowOf(confirmPage).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(sheet).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(methods.getItemAtPosition(1),
                ((TextView) confirmPage.findViewById(R.id.trade_method_txt)).getText().toString());

        ((PasswordEditText) confirmPage.findViewById(R.id.check_password_edit)).setText("135790");
        waitFor(() -> confirmPage.getSupportFragmentManager().findFragmentByTag(CodePayCheckSmsFragment.class.getName()) != null);
        CodePayCheckSmsFragment smsPage = (CodePayCheckSmsFragment) confirmPage.getSupportFragmentManager()
                .findFragmentByTag(CodePayCheckSmsFragment.class.getName());
        assertNotNull(smsPage);
        assertTrue(((TextView) smsPage.getView().findViewById(R.id.sms_summary)).getText().toString().endsWith("3445"));
        String sent = lastSmsCode("42");
        TextView captcha = smsPage.getView().findViewById(R.id.sms_captcha);
        View confirmButton = smsPage.getView().findViewById(R.id.confirm);

        captcha.setText("000000".equals(sent) ? "111111" : "000000");
        confirmButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(confirmPage.getString(R.string.jr_norlatix_check_sms_captcha_code_error), ShadowToast.getTextOfLatestToast());
        assertFalse(Backend.records("42").stream().anyMatch(record -> "pay".equals(record.get("type"))));

        captcha.setText(sent);
        confirmButton.performClick();
        waitFor(confirmPage::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirmPage).getResultCode());
        assertEquals("TRADE_SUCCESS", shadowOf(confirmPage).getResultIntent().getStringExtra("tradeStatus"));
        Map<String, Object> paid = Backend.records("42").stream()
                .filter(record -> "pay".equals(record.get("type"))).findFirst().orElse(null);
        assertNotNull(paid);
        assertTrue(String.valueOf(paid.get("paidWith")).endsWith("(3445)"));
    }
}
