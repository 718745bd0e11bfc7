/*
 * Walks a debit card through partner auto-pay signing. The deeplink carries the partner's request
 * URL-encoded, and the intro page needs its agreement box checked. The chooser then starts the
 * cashier's pay-method sheet and next an SMS dialog. Robolectric only records activities started
 * for result, so next() takes each started intent, show() builds it, and receiveResult feeds each
 * sub-page's result back to the chooser by hand. The test passes when the backend records the
 * signing for partner P-9 and the chooser finishes OK with status=SIGNED.
 */
package com.norlatix.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.norlatix.autopay.R;
import com.norlatix.common.ui.pub.FloatingDialogActivity;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.common.ui.pub.TranslucentStatusActivity;
import com.norlatix.counter.model.PayType;
import com.norlatix.wallet.ui.BottomSheetActivity;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Partner auto-pay signing (norlatix.partnerAutoPay, from its wallet deeplink with the partner's
 * request): the introduction, the card chooser (norlatix.partnerChooseBankCard), the card's risk
 * check (an SMS code for a debit card) and the signed agreement that goes back to the partner.
 */
public class PartnerAutoPayTest extends WalletJobTest {
    /**
     * URL-encoded below so its own & and = stay inside the requestData parameter instead of
     * splitting the deeplink's query; partnerId=P-9 is what the signed record must name.
     */
    private static final String REQUEST = "partnerId=P-9&merchantName=Video+Club";

    private static <T extends Activity> T show(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** The started intent for result of activity, once there is one. */
    private static ShadowActivity.IntentForResult next(Activity activity) throws InterruptedException {
        // Waits for a started-for-result intent, then takes it off the queue, so successive calls
        // on the chooser return successive starts: first the pay-method sheet, then the SMS
        // dialog.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        return started;
    }

    @Test
    public void debitCardSignsAfterTheSmsCode() throws InterruptedException {
        verifyIdentity("42", "Li Lei", "110101199001011234");
        Map<String, Object> card = boundCard("42", "6222020200112233445");
        card.put("mobile", "13800138000");

        Intent entry = openEntry("id=norlatix.partnerAutoPay&merchantName=Video%20Club&goodsName=Membership&requestData="
                + URLEncoder.encode(REQUEST, StandardCharsets.UTF_8), TranslucentStatusActivity.class);
        TranslucentStatusActivity intro = show(TranslucentStatusActivity.class, entry);
        ((CheckBox) intro.findViewById(R.id.agreement)).setChecked(true);
        intro.findViewById(R.id.button).performClick();

        ShadowActivity.IntentForResult chooserStart = next(intro);
        TranslucentActivity chooser = show(TranslucentActivity.class, chooserStart.intent);
        // The chooser lists the cards in the cashier's pay-method sheet; the user picks the debit card.
        ShadowActivity.IntentForResult sheet = next(chooser);
        assertEquals(BottomSheetActivity.class.getName(), sheet.intent.getComponent().getClassName());
        PayType debit = null;
        // payTypes comes from the sheet's fragment arguments; the loop keeps the one whose bank
        // card bind id matches the card bound above.
        for (PayType payType : (List<PayType>) sheet.intent.getBundleExtra("fragmentArguments").getSerializable("payTypes")) {
            if (card.get("bindId").equals(payType.getBankCardBindId())) {
                debit = payType;
            }
        }
        assertNotNull(debit);
        // Hands the chosen PayType back as if the sheet had returned it, which lets the chooser go
        // on to the card's risk check.
        shadowOf(chooser).receiveResult(sheet.intent, Activity.RESULT_OK, new Intent().putExtra("payType", debit));

        // The server asks for the SMS code that it sent to the card's phone.
        ShadowActivity.IntentForResult smsStart = next(chooser);
        assertEquals(FloatingDialogActivity.class.getName(), smsStart.intent.getComponent().getClassName());
        FloatingDialogActivity sms = show(FloatingDialogActivity.class, smsStart.intent);
        ((EditText) sms.findViewById(R.id.sms_captcha)).setText(lastSmsCode("42"));
        sms.findViewById(R.id.confirm).performClick();
        waitFor(sms::isFinishing);
        // The SMS dialog's own result code and intent are relayed to the chooser unchanged, as the
        // framework would on a real device.
        shadowOf(chooser).receiveResult(smsStart.intent, shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());

        waitFor(() -> !records("auto_pay_signed").isEmpty());
        assertEquals("P-9", records("auto_pay_signed").get(0).get("partnerId"));
        waitFor(chooser::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertTrue(shadowOf(chooser).getResultIntent().getStringExtra("responseData").contains("status=SIGNED"));
    }
}
