package com.norlatix.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.norlatix.counter.ui.CounterEntryActivity;
import com.norlatix.money.WalletJobTest;
import com.norlatix.sdk.INorlatixResponse;
import com.norlatix.sdk.INorlatixService;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Paying through the bound service: an app binds NorlatixService and calls pay with its order;
 * the answer is the cashier's intent, which the app starts, or an error for an empty order or a
 * call too soon after the last one.
 */
public class NorlatixServiceTest extends WalletJobTest {

    /** Binds the service as an app does and returns its interface. */
    private static INorlatixService bind() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app.getPackageName(), NorlatixService.class.getName());
        IBinder binder = Robolectric.buildService(NorlatixService.class, intent).create().get().onBind(intent);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, NorlatixService.class), binder);
        IBinder[] bound = new IBinder[1];
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound[0] = service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(bound[0]);
        return INorlatixService.Stub.asInterface(bound[0]);
    }

    /** What the service answered: a result bundle, or "error <code>". */
    private static final class Answers extends INorlatixResponse.Stub {
        final List<Object> answers = new ArrayList<>();

        @Override
        public void onResult(Bundle result) {
            answers.add(result);
        }

        @Override
        public void onError(int errorCode, String errorMessage, Bundle data) {
            answers.add("error " + errorCode);
        }
    }

    @Test
    public void payAnswersTheCashiersIntentForTheOrder() throws Exception {
        INorlatixService service = bind();
        Answers answers = new Answers();
        service.pay(answers, null, "orderId=o-1&totalFee=1200&subject=Coffee", new Bundle());
        Intent cashier = ((Bundle) answers.answers.get(0)).getParcelable("intent");
        assertEquals(CounterEntryActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("orderId=o-1&totalFee=1200&subject=Coffee", cashier.getStringExtra("order"));

        // Another call within a second is refused (3), and so is an empty order later (7).
        service.pay(answers, null, "orderId=o-2&totalFee=100", new Bundle());
        assertEquals("error 3", answers.answers.get(1));
        Thread.sleep(1100);
        service.pay(answers, null, "", new Bundle());
        assertEquals("error 7", answers.answers.get(2));
    }
}
