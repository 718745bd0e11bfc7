/*
 * Exercises the eID signing service over raw binder transactions, as an outside client would. The
 * service is found by resolving its action through the manifest, and onBind is called directly.
 * Each call runs on one background thread, because open and sign wait for the user. Meanwhile the
 * test thread builds the auth page, taps its dialog or completes a fingerprint. A reply is read as
 * an exception header, an int that must be 1, then a long status and a string detail, in that
 * order.
 */
package com.norlatix.eid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.fingerprint.FingerprintManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import app.cta.CtaStore;
import backend.AppTestBase;
import backend.EidServiceApi;
import cn.telvotec.service.IeIDServiceEngine;
import cn.telvotec.service.ui.EidOnlineAuthActivity;
import com.norlatix.common.data.SessionManager;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.eid.task.GeneralTask;
import com.rongcard.eidapi.EidManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * Job: another app binds the eID signing service (the manifest routes its action) and calls it
 * through the binder: is the eID available to it, open it, its digital id, sign with it after
 * the user's fingerprint.
 */
public class EidServiceTest extends AppTestBase {
    /**
     * Passed as the argument of code 1 and granted through EidServiceApi in the test that expects
     * access.
     */
    private static final String PARTNER = "com.partner.app";
    /**
     * A single thread runs calls one at a time off the test thread, so the test thread stays free
     * to drive the UI a blocked call waits on.
     */
    private final ExecutorService binderThread = Executors.newSingleThreadExecutor();
    private IBinder service;

    @Before
    public void bindService() {
        Application app = RuntimeEnvironment.getApplication();
        CtaStore.markPassed(app);
        signIn("42");
        Intent intent = new Intent("cn.telvotec.service.IeIDSignEngine").setPackage(app.getPackageName());
        ResolveInfo routed = app.getPackageManager().resolveService(intent, 0);
        // Fails when no service in the manifest handles the action; the component is then pinned
        // to the resolved class.
        assertNotNull("the manifest routes the service's action", routed);
        intent.setComponent(new ComponentName(app, routed.serviceInfo.name));
        service = Robolectric.buildService(IeIDServiceEngine.class, intent).create().get().onBind(intent);
    }

    @After
    public void stopBinderThread() {
        // shutdownNow interrupts a call still waiting for the user, so it does not outlive the
        // test.
        binderThread.shutdownNow();
    }

    /** Calls the service as a client does; returns status and detail of its answer. */
    private Future<Object[]> call(int code, String argument) {
        return binderThread.submit(() -> {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            // The interface token goes ahead of any argument.
            data.writeInterfaceToken("cn.telvotec.service.IeIDSignEngine");
            // With a null argument only the token is sent, as for codes 2 and 3.
            if (argument != null) {
                data.writeString(argument);
            }
            service.transact(code, data, reply, 0);
            // Rethrows an exception the service wrote into the reply; through the Future it
            // surfaces as an ExecutionException.
            reply.readException();
            assertEquals(1, reply.readInt());
            return new Object[]{reply.readLong(), reply.readString()};
        });
    }

    /**
     * waitFor polls until the call is done, so get does not block; it rethrows any failure of
     * call, assertion errors included.
     */
    private static Object[] await(Future<Object[]> answer) throws Exception {
        waitFor(answer::isDone);
        return answer.get();
    }

    /**
     * The service starts the page on the application, so it is read from the application's shadow
     * and built to create its dialog and prompts.
     */
    private EidOnlineAuthActivity authPage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EidOnlineAuthActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(EidOnlineAuthActivity.class, started).setup().get();
    }

    @Test
    public void grantedAppOpensTheEidAndHasItSign() throws Exception {
        EidServiceApi.grant(PARTNER);
        assertEquals("{\"eid_state\":\"04\"}", await(call(1, PARTNER))[1]);

        // Opening: the user agrees, the element and the issuer open the eID.
        Future<Object[]> open = call(2, null);
        // Must come after the call is submitted, since the page only appears while the open call
        // waits; the positive button lets it return.
        authPage();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Object[] opened = await(open);
        assertEquals("eid open success", opened[1]);
        // Status 0 is success, unlike the -1 of a refused app.
        assertEquals(0L, opened[0]);

        String digitalId = new JSONObject((String) await(call(3, null))[1]).getString("eid_digital_id");
        assertTrue(digitalId.startsWith("eid:"));

        // Signing: the user's fingerprint confirms the partner's request.
        ShadowFingerprintManager fingerprints = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        // Hardware and one enrolled fingerprint are set before call 5, while the sign request is
        // not yet made.
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        Future<Object[]> sign = call(5, "{\"app_name\":\"Partner\",\"app_provider\":\"Partner Ltd\",\"sign_data\":\"contract-1\"}");
        authPage();
        // Completing the fingerprint step releases the blocked sign call.
        fingerprints.authenticationSucceeds();
        Object[] signed = await(sign);
        assertEquals(0L, signed[0]);
        String signature = new JSONObject((String) signed[1]).getString("signed_data");
        String carrierSn = EidManager.getInstance(RuntimeEnvironment.getApplication()).getCarrierSn();
        // The signature must verify against the key tied to the element's carrier serial.
        assertTrue("signed with the key the issuer opened", EidServiceApi.signedBy(carrierSn, "contract-1", signature));
    }

    @Test
    public void appWithoutTheIssuersGrantIsRefused() throws Exception {
        Object[] answer = await(call(1, PARTNER));
        // Without EidServiceApi.grant, code 1 answers -1 with a message instead of the state.
        assertEquals(-1L, answer[0]);
        assertEquals("App has no permissions", answer[1]);
    }

    @Test
    public void aDotRequestWithoutItsInfoFailsAsARequestError() {
        GeneralTask task = new GeneralTask(SessionManager.getSession(RuntimeEnvironment.getApplication()));
        // dot_info is empty although keyType asks for the dot request.
        task.addParam("keyType", GeneralTask.TYPE_SIX).addParam("dot_info", "");
        Throwable[] error = new Throwable[1];
        // The success handler does nothing; the array lets the lambda store the error for the wait
        // below.
        task.start().subscribe(result -> { }, e -> error[0] = e);
        waitFor(() -> error[0] != null);
        assertTrue(String.valueOf(error[0]), error[0] instanceof PaymentException);
    }
}
