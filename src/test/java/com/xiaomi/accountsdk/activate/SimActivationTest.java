/*
 * Binds ActivateManager and ActivatePhoneProvider to a SimService in the same process, registered
 * with the shadow application for the activation service's action and host package. Callers run on
 * a single worker thread while the test thread idles the main looper, which is where the service
 * connection is delivered. Each test either installs the service or leaves it out, and then checks
 * the phone number, errors or null that reach the caller.
 */
package com.xiaomi.accountsdk.activate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.xiaomi.simactivate.ISimActivateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import activate.ActivatePhoneProvider;

@RunWith(RobolectricTestRunner.class)
public class SimActivationTest {
    /** The SIM activation system app: SIM 0 activated with a number, SIM 1 absent. */
    static class SimService extends Binder implements ISimActivateService {
        /**
         * Commands in the order they arrive. The tests read the list only after the call has
         * returned.
         */
        final java.util.List<String> commands = new java.util.ArrayList<>();

        /**
         * attachInterface makes queryLocalInterface return this object for DESCRIPTOR, so the
         * client uses it directly with no parcelling.
         */
        SimService() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public Bundle invoke(String command, Bundle args) {
            commands.add(command);
            Bundle result = new Bundle();
            // Any SIM index other than 0 gets SIM_ABSENT, whatever the command. For index 0 only
            // getActivateInfo returns a phone and ACTIVATED; other commands get an empty bundle.
            if (args.getInt(ActivateManager.KEY_SIM_INDEX) != 0) {
                result.putInt(ActivateManager.KEY_ERROR_CODE, ActivateManager.ErrorCode.SIM_ABSENT);
            } else if ("getActivateInfo".equals(command)) {
                result.putString(ActivateManager.KEY_ACTIVATE_PHONE, "13800000000");
                result.putInt(ActivateManager.KEY_ACTIVATE_STATUS, ActivateManager.ActivateStatus.ACTIVATED);
            }
            return result;
        }

        @Override
        public int isSupported(String command, Bundle args) {
            // Every command is reported as supported, so callers never take an unsupported branch.
            return 1;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One worker thread per test instance, so calls run one after another.
     */
    private final ExecutorService caller = Executors.newSingleThreadExecutor();

    private SimService install() {
        SimService service = new SimService();
        // A bindService for the action, limited to the host package, connects to this component
        // and binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ActivateSdkHelper.ACTION_SIM_ACTIVATE_SERVICE).setPackage(ActivateManager.sActivateServiceHostPackage),
                new ComponentName(ActivateManager.sActivateServiceHostPackage, "SimActivateService"), service);
        return service;
    }

    /** Runs a caller off the main thread while the main looper delivers the service connection. */
    private <T> T call(Callable<T> callable) throws Exception {
        // Blocking calls wait for a connection that is delivered on the main looper, so they
        // cannot run on the test thread. The loop idles up to 300 times 5 ms, about 1.5 s, and get
        // waits 1 s more. A failure in the call comes back as an ExecutionException.
        Future<T> future = caller.submit(callable);
        for (int i = 0; i < 300 && !future.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return future.get(1, TimeUnit.SECONDS);
    }

    @Test
    public void activatedPhoneComesFromTheSimActivationService() throws Exception {
        SimService service = install();
        assertEquals("13800000000", call(() -> new ActivatePhoneProvider().getActivePhone(app, 0)));
        assertEquals("getActivateInfo", service.commands.get(0));
    }

    @Test
    public void serviceErrorsAndAMissingServiceReachTheCaller() throws Exception {
        install();
        try {
            // SIM 1 gets SIM_ABSENT. The ticket's getResult throws CloudServiceFailureException
            // carrying that code, and the executor wraps it.
            call(() -> ActivateManager.get(app).getPhoneTicket(1).getResult(1, TimeUnit.SECONDS));
            fail();
        } catch (java.util.concurrent.ExecutionException e) {
            assertEquals(ActivateManager.ErrorCode.SIM_ABSENT, ((CloudServiceFailureException) e.getCause()).errorCode);
        }
        // For the same absent SIM the provider returns null rather than throwing.
        assertNull(call(() -> new ActivatePhoneProvider().getActivePhone(app, 1)));
    }

    @Test
    public void withoutTheServiceTheCallerGetsNoPhone() throws Exception {
        // With no service registered the bind finds nothing, and both the provider and
        // blockingGetActivateInfo come back null.
        assertNull(call(() -> new ActivatePhoneProvider().getActivePhone(app, 0)));
        assertNull(call(() -> ActivateManager.get(app).blockingGetActivateInfo(0)));
    }
}
