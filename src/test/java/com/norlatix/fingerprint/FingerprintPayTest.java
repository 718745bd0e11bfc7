package com.norlatix.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norlatix.common.data.Session;
import com.norlatix.common.data.SessionManager;
import com.norlatix.fingerprint.viewmodle.FingerPayMethodModel;
import com.norlatix.wallet.extension.fingerprint.IFingerprintDataProvider;

import extension.ExtensionManager;
import fingerpay.PayPassResult;
import fingerprint.FingerprintHelper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/**
 * Fingerprint pay for a user bound on this device, as the pay screens reach it: the pay model
 * listens through the fingerprint bundle's pay provider and gets the TEE-signed pass of the trade;
 * the data provider keeps the binding only while the server finds the enrolled fingers unchanged.
 */
public class FingerprintPayTest extends FingerprintJobTest {

    @Test
    public void aTouchGivesTheSignedPassOfTheTrade() throws InterruptedException {
        String bindId = bind("42");
        FingerPayMethodModel model = new FingerPayMethodModel(app, "42");
        AtomicReference<PayPassResult> pass = new AtomicReference<>();
        model.getPayPassData().observeForever(pass::set);

        model.startListen("T1");
        sensor.authenticationSucceeds();
        waitFor(() -> pass.get() != null);
        assertNotNull(pass.get());
        assertEquals(bindId, pass.get().getFingerBindId());
        assertFalse(pass.get().getFingerPayPass().isEmpty());
    }

    @Test
    public void aPayScreenOpenedBeforeTheBindPaysOnceBound() throws InterruptedException {
        FingerPayMethodModel model = new FingerPayMethodModel(app, "42");
        String bindId = bind("42");
        AtomicReference<PayPassResult> pass = new AtomicReference<>();
        model.getPayPassData().observeForever(pass::set);

        model.startListen("T1");
        sensor.authenticationSucceeds();
        waitFor(() -> pass.get() != null);
        assertEquals(bindId, pass.get().getFingerBindId());
    }

    @Test
    public void enrollingAnotherFingerEndsTheBinding() throws Exception {
        bind("42");
        Session session = SessionManager.getSession(app);
        IFingerprintDataProvider provider = ExtensionManager.getInstance().createInstance(
                ExtensionManager.getInstance().getModule("entry.fingerprintData").getValue(), IFingerprintDataProvider.class);
        assertTrue(validate(provider, session));

        sensor.setDefaultFingerprints(2);
        assertFalse(validate(provider, session));
        assertNull(FingerprintHelper.getBindId(app, "42"));
    }

    /** The data provider asks the server synchronously, so off the main thread, which keeps running. */
    private static boolean validate(IFingerprintDataProvider provider, Session session) throws InterruptedException {
        boolean[] valid = new boolean[1];
        Thread thread = new Thread(() -> valid[0] = provider.validateFingerprint(session, "P1", "PAY"));
        thread.start();
        waitFor(() -> !thread.isAlive());
        return valid[0];
    }
}
