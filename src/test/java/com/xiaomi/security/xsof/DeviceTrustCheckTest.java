/*
 * Robolectric tests of the trust-check client against an in-process fake detection service.
 * installSecurityCenter makes the device look supported and maps the bind intent to the fake. Most
 * tests then call requestChallenge from a worker thread and idle the main looper until the
 * callback fires. The fake records the identity JSON it receives and answers with a token built
 * from the challenge and data type, so a test can check both what was sent and what came back.
 * MiSafetyDetectClientImpl.callStatus is static and shared by every client, so the duplicate test
 * clears it before and after it runs.
 */
package com.xiaomi.security.xsof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.xiaomi.security.xsof.common.api.MiSafetyDetectApi.TrustDeviceStatusFetcher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import base.SafetyClientBase;
import core.ResultCode;
import security.safety.MiSafetyUtil;

@RunWith(RobolectricTestRunner.class)
public class DeviceTrustCheckTest {
    /**
     * installSecurityCenter keys both the intent filter and the bind mapping on this action, so
     * the two must agree for the client's bind to reach the fake.
     */
    private static final String ACTION = "com.xiaomi.security.xsof.SAFETY_DETECT_SERVICE";
    private static final ComponentName SECURITY_CENTER =
            new ComponentName("com.miui.securitycenter", "SafetyDetectService");

    /** The security center's detection service: signs the challenge for the calling package. */
    static class SecurityCenter extends MiSafetyDetectServer.MiSafetyDetectServerStub {
        /**
         * Identity JSON from the most recent challenge request; it stays null until a request
         * arrives.
         */
        String lastIdentity;

        SecurityCenter() {
            // Registering under this descriptor lets a local interface query on this binder return
            // the object itself, so calls stay in-process.
            attachInterface(this, "com.xiaomi.security.xsof.IMiSafetyDetectServer");
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public void startChallengeRequest(String packageJson, String challenge, int dataType, ChallengeCallback callback) {
            lastIdentity = packageJson;
            // Answers at once with status 0. The token is "trusted:" + challenge + ":" + dataType,
            // so "nonce-1" with data type 2 gives "trusted:nonce-1:2".
            callback.onResult("trusted:" + challenge + ":" + dataType, 0);
        }

        @Override
        public void startAppListRequest(String packageJson, AppListCallback callback) {
        }

        @Override
        public void startIntervalRequest(String packageJson, long interval, IntervalCallback callback) {
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Both the Xiaomi manufacturer and a resolvable service are needed;
     * noClientWithoutTheSecurityCenter shows that either one alone is not enough.
     */
    private SecurityCenter installSecurityCenter() {
        ShadowBuild.setManufacturer("Xiaomi");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(SECURITY_CENTER);
        // Without this filter the package manager cannot resolve the action to the component.
        shadowOf(app.getPackageManager()).addIntentFilterForService(SECURITY_CENTER, new IntentFilter(ACTION));
        SecurityCenter center = new SecurityCenter();
        // Binding with this exact intent hands the fake back as the service's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ACTION).setPackage("com.miui.securitycenter"), SECURITY_CENTER, center);
        return center;
    }

    @Test
    public void trustTokenComesFromTheSecurityCenter() throws Exception {
        SecurityCenter center = installSecurityCenter();
        SafetyClientBase client = MiSafetyUtil.createSafetyClient(app);
        client.setClientInfo("app-id", "app-key");

        CompletableFuture<TrustDeviceStatusFetcher> answer = new CompletableFuture<>();
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // Runs on a worker because a call from the main thread is refused outright, as
        // aCallFromTheMainThreadIsRefusedAtOnce shows.
        worker.execute(() -> client.requestChallenge("nonce-1", answer::complete));
        // Idles the main looper so the posted connection callbacks run. It gives up after 300
        // rounds of 5 ms (about 1.5 s), and the get below then times out.
        for (int i = 0; i < 300 && !answer.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        TrustDeviceStatusFetcher fetcher = answer.get(1, TimeUnit.SECONDS);
        // Data type 2 is what requestChallenge sends, as the token echoes it.
        assertEquals("trusted:nonce-1:2", fetcher.getToken());
        // The identity carries the package name and the app id set by setClientInfo.
        JSONObject identity = new JSONObject(center.lastIdentity);
        assertEquals(app.getPackageName(), identity.getString("PACKAGE_NAME"));
        assertEquals("app-id", identity.getString("APP_ID"));
    }

    @Test
    public void aSecondRequestWhileOneIsPendingIsRefusedAsDuplicate() throws Exception {
        installSecurityCenter();
        // A pending entry left by another test would otherwise make this first request look like a
        // duplicate.
        MiSafetyDetectClientImpl.callStatus.clear();
        SafetyClientBase client = MiSafetyUtil.createSafetyClient(app);
        // The first request is left unanswered by a security center that is still connecting.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // The main looper is never idled, so the connection never completes and this request stays
        // pending. get only waits for requestChallenge itself to return.
        worker.submit(() -> client.requestChallenge("nonce-a", r -> { })).get(1, TimeUnit.SECONDS);
        CompletableFuture<TrustDeviceStatusFetcher> second = new CompletableFuture<>();
        worker.submit(() -> client.requestChallenge("nonce-b", second::complete)).get(1, TimeUnit.SECONDS);
        // The refusal comes back without any looper pumping.
        assertEquals(ResultCode.DUPLICATE.value, second.get(1, TimeUnit.SECONDS).getResult().getStatus().value);
        // Clears this test's own pending entry so it cannot leak into later tests.
        MiSafetyDetectClientImpl.callStatus.clear();
    }

    @Test
    public void aCallFromTheMainThreadIsRefusedAtOnce() {
        installSecurityCenter();
        TrustDeviceStatusFetcher[] answer = new TrustDeviceStatusFetcher[1];
        // The Robolectric test thread is the main thread, and the callback has already run when
        // the call returns.
        MiSafetyUtil.createSafetyClient(app).requestChallenge("nonce-2", r -> answer[0] = r);
        assertEquals(ResultCode.MAIN_THREAD.value, answer[0].getResult().getStatus().value);
        assertNull(answer[0].getToken());
    }

    @Test
    public void noClientWithoutTheSecurityCenter() {
        ShadowBuild.setManufacturer("Xiaomi");
        // No service has been installed yet, so even a Xiaomi device gets no client.
        assertNull(MiSafetyUtil.createSafetyClient(app));
        ShadowBuild.setManufacturer("Other");
        installSecurityCenter();
        // installSecurityCenter sets the manufacturer back to Xiaomi, so it is set to Other again.
        ShadowBuild.setManufacturer("Other");
        assertTrue(!MiSafetyUtil.isSafetyDetectSupported(app));
    }

    @Test
    public void theSecurityCenterComingBackAfterTheIdleTeardownDoesNotCrash() throws Exception {
        SecurityCenter center = installSecurityCenter();
        MiSafetyDetectClientImpl client = (MiSafetyDetectClientImpl) MiSafetyUtil.createSafetyClient(app);
        CompletableFuture<TrustDeviceStatusFetcher> answer = new CompletableFuture<>();
        Executors.newSingleThreadExecutor().execute(() -> client.requestChallenge("nonce-3", answer::complete));
        for (int i = 0; i < 300 && !answer.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Completes a first request so a live connection exists before the teardown.
        answer.get(1, TimeUnit.SECONDS);
        // The security center's process dies, the client idles 30 seconds, then the restarted
        // service connects again.
        client.serviceConnection.onServiceDisconnected(SECURITY_CENTER);
        // Runs the client handler's delayed work for 30 s; the test passes if the reconnect below
        // does not throw.
        shadowOf(client.handler.getLooper()).idleFor(Duration.ofSeconds(30));
        client.serviceConnection.onServiceConnected(SECURITY_CENTER, center);
    }

    @Test
    public void aRequestWithoutAChallengeIsAnsweredOnce() throws Exception {
        installSecurityCenter();
        MiSafetyDetectClientImpl client = (MiSafetyDetectClientImpl) MiSafetyUtil.createSafetyClient(app);
        List<Integer> answers = new CopyOnWriteArrayList<>();
        Executors.newSingleThreadExecutor().execute(() ->
                client.requestChallenge(null, r -> answers.add(r.getResult().getStatus().value)));
        for (int i = 0; i < 300 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Gives any delayed second answer 30 s to arrive; exactly one answer must have been
        // recorded.
        shadowOf(client.handler.getLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(Collections.singletonList(1000), answers);
    }
}
