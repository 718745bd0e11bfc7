package com.dorvoro.ucashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;

import com.dorvoro.common.component.XmpCheckBox;
import com.dorvoro.common.component.XmpDigitEditText;
import com.dorvoro.ucashier.ui.CounterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import backend.Backend;
import umspay.AccessibilityUtils2;

/** The unified cashier as a page enters it: entry norlatix.ucashier, trade, pay, result. */
public class UCashierTest extends CashierTestBase {
    private static final String ORDER = "orderId=O-77&totalFee=2500&subject=Concert ticket";

    @Before
    public void setUp() {
        // The Alipay app is on the device, so its mini-program channel is offered.
        installApp("com.eg.android.AlipayGphone");
    }

    private ActivityController<CounterActivity> enterCashier() {
        return enterCashier(ORDER, null, "UMS_ALIPAY_MINIPRO");
    }

    @Test
    public void paidOrderGoesToItsChannelAndReturnsSuccessToThePage() {
        Backend.setPaid(true);
        ActivityController<CounterActivity> cashier = enterCashier();
        CounterActivity activity = cashier.get();
        AccessibilityUtils2 ums = AccessibilityUtils2.getInstance(activity);
        int before = ums.getRequests().size();
        pay(activity);
        waitFor(() -> ums.getRequests().size() > before);
        umspay.BaseListAdapter sent = ums.getRequests().get(ums.getRequests().size() - 1);
        assertEquals("04", sent.payType);
        assertTrue(sent.payData, sent.payData.startsWith("UMS_ALIPAY_MINIPRO:") && sent.payData.endsWith(":2500"));

        // Back from Alipay: the cashier asks the server for the trade and returns its result.
        cashier.pause().resume();
        assertReturned(activity, Activity.RESULT_OK, -1);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("success", result.getStringExtra("message"));
    }

    @Test
    public void unpaidBillingDeclinesThePaymentAndKeepsTheCashierOpen() {
        ActivityController<CounterActivity> cashier = enterCashier();
        CounterActivity activity = cashier.get();
        int handedToUms = AccessibilityUtils2.getInstance(activity).getRequests().size();
        pay(activity);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The decline over the cashier.
        assertAllShown(activity);
        assertTrue(activity.findViewById(R.id.btn_pay_xmp_cashier_main).isEnabled());
        assertFalse(activity.isFinishing());
        assertEquals(handedToUms, AccessibilityUtils2.getInstance(activity).getRequests().size());
    }

    @Test
    public void onlyTheCheckedPayTypeBoxIsFilled() {
        XmpCheckBox picked = new XmpCheckBox(page);
        XmpCheckBox other = new XmpCheckBox(page);
        picked.setChecked(true);
        other.setChecked(true);
        other.setChecked(false);
        assertNotEquals(((GradientDrawable) picked.getBackground()).getColor(),
                ((GradientDrawable) other.getBackground()).getColor());
    }

    @Test
    public void aSplitAmountTypedUnderAGermanLocaleKeepsItsValue() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            XmpDigitEditText input = new XmpDigitEditText(page);
            input.setText("1234");
            assertEquals(1234.0, input.getInputValue(), 0);
        } finally {
            Locale.setDefault(before);
        }
    }
}
