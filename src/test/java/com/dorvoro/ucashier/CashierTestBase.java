package com.dorvoro.ucashier;

import static org.junit.Assert.assertEquals;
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

import com.dorvoro.common.utils.Client;
import com.dorvoro.ucashier.ui.CounterActivity;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.wallet.component.keyboard.SafeKeyboardView;
import com.norlatix.wallet.WalletApp;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.function.BooleanSupplier;

import backend.AppTestBase;
import extension.ExtensionManager;

/**
 * The unified cashier as a page enters it: the wallet started as the Application starts it (which
 * registers norlatix.ucashier), no account signed in unless a test signs one in, and a page whose
 * fragment enters the cashier with an order.
 */
public abstract class CashierTestBase extends AppTestBase {
    protected FragmentActivity page;

    @Before
    public void startCashier() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Client.INSTANCE.init(app);
        WalletApp.get(app).onCreate();
        for (int i = 0; i < 100 && ExtensionManager.getInstance().getModule("norlatix.ucashier") == null; i++) {
            Thread.sleep(50);
        }
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Puts an app with a launcher page on the device. */
    protected static void installApp(String packageName) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
    }

    /**
     * The page enters norlatix.ucashier for the order (userId null for a guest), offering only the
     * given pay channel; returns the cashier once it lists the trade's pay type, checking that it
     * shows all it lists.
     */
    protected ActivityController<CounterActivity> enterCashier(String order, String userId, String payTypes) {
        return enterCashier(order, userId, payTypes, 1);
    }

    /** enterCashier for pay channels that the cashier lists in the given number of rows. */
    protected ActivityController<CounterActivity> enterCashier(String order, String userId, String payTypes, int rows) {
        Fragment host = new Fragment();
        page.getSupportFragmentManager().beginTransaction().add(host, null).commitNow();
        Bundle params = new Bundle();
        params.putString("order", order);
        if (userId != null) {
            params.putString("userId", userId);
        }
        params.putString("supportPayTypes", payTypes);
        assertTrue(EntryManager.getInstance().enterByIdFromFragment("norlatix.ucashier", host, params, 7));
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CounterActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CounterActivity> cashier = Robolectric.buildActivity(CounterActivity.class, started).setup();
        ViewGroup listed = cashier.get().findViewById(R.id.ferv_list_top_xmp_cashier_main);
        waitFor(() -> listed.getChildCount() == rows);
        assertAllShown(cashier.get());
        return cashier;
    }

    /** Presses the cashier's pay button. */
    protected static void pay(CounterActivity cashier) {
        cashier.findViewById(R.id.btn_pay_xmp_cashier_main).performClick();
    }

    /** Waits until the cashier closes and checks the answer the page gets. */
    protected static void assertReturned(CounterActivity cashier, int resultCode, int code) {
        waitFor(cashier::isFinishing);
        assertEquals(resultCode, shadowOf(cashier).getResultCode());
        assertEquals(code, shadowOf(cashier).getResultIntent().getIntExtra("code", 99));
    }

    /** Taps the digits on the counter's pay password keyboard. */
    protected static void type(Activity activity, String digits) {
        SafeKeyboardView keyboard = activity.findViewById(com.dorvoro.platform.R.id.skv_pwd);
        for (char digit : digits.toCharArray()) {
            ShadowLooper.idleMainLooper();
            int index = 0;
            while (!String.valueOf(digit).equals(keyboard.getKeyLabel(index))) {
                index++;
            }
            keyboard.clickKey(index);
        }
        ShadowLooper.idleMainLooper();
    }

    /** AppTestBase's wait, failing the test when the condition does not come to hold. */
    public static void waitFor(BooleanSupplier condition) {
        AppTestBase.waitFor(condition);
        assertTrue(condition.getAsBoolean());
    }
}
