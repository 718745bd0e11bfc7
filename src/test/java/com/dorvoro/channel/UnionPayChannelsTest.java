package com.dorvoro.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorvoro.channel.union.UnionPayActivity;
import com.dorvoro.ucashier.CashierTestBase;
import com.dorvoro.ucashier.ui.CounterActivity;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPPayStandInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;

/**
 * The channels that pay through the UnionPay control (UnionPayActivity): the UnionPay app, its
 * e-bank, and NFC pay with the device's secure-element wallet. The cashier picks the channel, the
 * server charges the trade, the control opens the UnionPay app, and its answer returns through the
 * cashier to the page.
 */
public class UnionPayChannelsTest extends CashierTestBase {

    @Before
    public void setUp() {
        Backend.setPaid(true);
    }

    @After
    public void resetUnionPay() {
        UPPayAssistEx.setPaid(false);
        UPPayAssistEx.setSecureElement(null, null);
        UPPayAssistEx.setDirectApps();
    }

    /** Pays in the cashier through the channel and lets the UnionPay app answer; returns the cashier. */
    private CounterActivity payThroughUnionPay(String channel, int type) {
        CounterActivity cashier = enterCashier("orderId=U-" + channel + "&totalFee=4200&subject=Train ticket", null, channel).get();
        pay(cashier);
        ShadowActivity shadow = shadowOf(cashier);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent toControl = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(UnionPayActivity.class.getName(), toControl.getComponent().getClassName());
        assertEquals(type, toControl.getIntExtra("type", 0));
        UnionPayActivity control = Robolectric.buildActivity(UnionPayActivity.class, toControl).setup().get();
        Intent toApp = shadowOf(control).getNextStartedActivityForResult().intent;
        assertEquals(UPPayStandInActivity.class.getName(), toApp.getComponent().getClassName());
        assertEquals(toControl.getStringExtra("orderInfo"), toApp.getStringExtra("orderInfo"));
        UPPayStandInActivity app = Robolectric.buildActivity(UPPayStandInActivity.class, toApp).setup().get();
        shadowOf(control).receiveResult(toApp, shadowOf(app).getResultCode(), shadowOf(app).getResultIntent());
        shadow.receiveResult(toControl, shadowOf(control).getResultCode(), shadowOf(control).getResultIntent());
        return cashier;
    }

    @Test
    public void theUnionPayAppPaysTheOrder() {
        installApp("com.unionpay");
        UPPayAssistEx.setPaid(true);
        assertReturned(payThroughUnionPay("UNION_PAY", 2), Activity.RESULT_OK, -1);
    }

    @Test
    public void theEBankPaysTheOrder() {
        // The bank app that the server checks first is on the device.
        UPPayAssistEx.setDirectApps("ICBC");
        UPPayAssistEx.setPaid(true);
        assertReturned(payThroughUnionPay("UNION_PAY_EBANK", 2), Activity.RESULT_OK, -1);
    }

    @Test
    public void nfcPaysWithTheSecureElementCard() {
        UPPayAssistEx.setSecureElement("Mi Pay", "25");
        UPPayAssistEx.setPaid(true);
        assertReturned(payThroughUnionPay("NORLATIX_NFC", 1), Activity.RESULT_OK, -1);
    }
}
