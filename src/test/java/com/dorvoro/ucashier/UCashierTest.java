package com.dorvoro.ucashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import account.AccountProviderManager;

import com.dorvoro.common.utils.Client;
import com.dorvoro.ucashier.ui.CounterActivity;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.wallet.WalletApp;
import com.xiaomi.jr.account.IAccountProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import backend.AppTestBase;
import backend.Backend;
import extension.ExtensionManager;
import umspay.AccessibilityUtils2;

/** The unified cashier as a page enters it: entry norlatix.ucashier, trade, pay, result. */
public class UCashierTest extends AppTestBase {
    private static final String ORDER = "orderId=O-77&totalFee=2500&subject=Concert ticket";
    private FragmentActivity page;
    private Fragment host;

    @Before
    public void setUp() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Client.INSTANCE.init(app);
        WalletApp.get(app).onCreate();
        for (int i = 0; i < 100 && ExtensionManager.getInstance().getModule("norlatix.ucashier") == null; i++) {
            Thread.sleep(50);
        }
        // The app's start gives the account layer its provider (not in the build yet): here one
        // with no account signed in, so the cashier uses its endpoints for guests.
        AccountProviderManager.setProvider((IAccountProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IAccountProvider.class}, (proxy, method, args) ->
                        method.getReturnType() == boolean.class ? Boolean.FALSE : null));
        // The Alipay app is on the device, so its mini-program channel is offered.
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.Main");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(alipay);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(alipay, launcher);
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host = new Fragment();
        page.getSupportFragmentManager().beginTransaction().add(host, "page").commitNow();
    }

    private ActivityController<CounterActivity> enterCashier() {
        Bundle params = new Bundle();
        params.putString("order", ORDER);
        params.putString("supportPayTypes", "UMS_ALIPAY_MINIPRO");
        assertTrue(EntryManager.getInstance().enterByIdFromFragment("norlatix.ucashier", host, params, 7));
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CounterActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CounterActivity> cashier = Robolectric.buildActivity(CounterActivity.class, started).setup();
        ViewGroup payTypes = cashier.get().findViewById(R.id.ferv_list_top_xmp_cashier_main);
        waitFor(() -> payTypes.getChildCount() == 1);
        return cashier;
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void paidOrderGoesToItsChannelAndReturnsSuccessToThePage() {
        Backend.setPaid(true);
        ActivityController<CounterActivity> cashier = enterCashier();
        CounterActivity activity = cashier.get();
        AccessibilityUtils2 ums = AccessibilityUtils2.getInstance(activity);
        int before = ums.getRequests().size();
        activity.findViewById(R.id.btn_pay_xmp_cashier_main).performClick();
        waitFor(() -> ums.getRequests().size() > before);
        umspay.BaseListAdapter sent = ums.getRequests().get(ums.getRequests().size() - 1);
        assertEquals("04", sent.payType);
        assertTrue(sent.payData, sent.payData.startsWith("UMS_ALIPAY_MINIPRO:") && sent.payData.endsWith(":2500"));

        // Back from Alipay: the cashier asks the server for the trade and returns its result.
        cashier.pause().resume();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(-1, result.getIntExtra("code", 0));
        assertEquals("success", result.getStringExtra("message"));
    }

    @Test
    public void unpaidBillingDeclinesThePaymentAndKeepsTheCashierOpen() {
        ActivityController<CounterActivity> cashier = enterCashier();
        CounterActivity activity = cashier.get();
        int handedToUms = AccessibilityUtils2.getInstance(activity).getRequests().size();
        activity.findViewById(R.id.btn_pay_xmp_cashier_main).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(activity.findViewById(R.id.btn_pay_xmp_cashier_main).isEnabled());
        assertFalse(activity.isFinishing());
        assertEquals(handedToUms, AccessibilityUtils2.getInstance(activity).getRequests().size());
    }
}
