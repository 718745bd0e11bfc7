/*
 * Tests the fingerprint device layer that FingerprintManagerCreator returns, run against
 * Robolectric's shadow fingerprint manager with detected hardware and two enrolled fingers. Each
 * test builds a manager through create(), which routes the manager's asynchronous results into the
 * shared lists data, signs and identify; await then polls those lists while draining the main
 * looper. One test runs register, bind and sign in that order, because the bind result carries the
 * public key that later verifies the signature. The other tests cover signing for an unbound user,
 * identify outcomes, identify after a cancel, and the fallback manager on a device without a
 * sensor.
 */
package com.norlatix.fingerprint.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Looper;
import android.util.Base64;

import backend.AppTestBase;
import com.norlatix.fingerprint.sdk.common.FPDataCallback;
import com.norlatix.fingerprint.sdk.common.FPIdentifyCallback;
import com.norlatix.fingerprint.sdk.common.IFingerprintManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * Fingerprint pay's device layer as BindFingerprintFragment and FingerprintPayProvider use it: the
 * creator picks the sensor's back-end, which registers the device key, binds a user key and signs
 * with it in the TEE (through the "tida_keystore" provider), and identifies a finger.
 */
public class FingerprintManagerCreatorTest extends AppTestBase {
    /**
     * Texts from onDataAcquired in arrival order: after startRegister and startBind, index 0 holds
     * the register JSON and index 1 the bind JSON. JUnit makes a new test instance per test, so
     * these lists start empty in each test.
     */
    private final List<String> data = new ArrayList<>();
    /**
     * Each entry is {cipher, fpId} from onSignAcquired; cipher is null when the user has no bound
     * key.
     */
    private final List<String[]> signs = new ArrayList<>();
    /**
     * Identify outcomes in callback order, as "identified", "noMatch" or "error " plus the error
     * code.
     */
    private final List<String> identify = new ArrayList<>();
    private FingerprintManager sensor;

    /**
     * Runs before each test, so isFingerprintExist holds and an authentication can match.
     */
    @Before
    public void enrollFingers() {
        sensor = RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class);
        shadow().setIsHardwareDetected(true);
        shadow().setDefaultFingerprints(2);
    }

    private ShadowFingerprintManager shadow() {
        return (ShadowFingerprintManager) Shadow.extract(sensor);
    }

    private IFingerprintManager create() {
        IFingerprintManager manager = FingerprintManagerCreator.create(RuntimeEnvironment.getApplication(), Build.PRODUCT);
        manager.registerDataCallback(new FPDataCallback() {
            @Override
            public void onDataAcquired(String text) {
                data.add(text);
            }

            @Override
            public void onSignAcquired(String cipher, String fpId) {
                signs.add(new String[] {cipher, fpId});
            }
        });
        manager.registerIdentifyCallback(new FPIdentifyCallback() {
            @Override
            public void onIdentified() {
                identify.add("identified");
            }

            @Override
            public void onNoMatch() {
                identify.add("noMatch");
            }

            @Override
            public void onError(int errorCode) {
                identify.add("error " + errorCode);
            }
        });
        return manager;
    }

    /**
     * Polls at most 500 times with a 10 ms sleep, about 5 s, and idles the main looper each round
     * so callbacks posted there run. The check is exact size, so an extra callback fails too:
     * await(data, 2) passes only once the second text has arrived and no third.
     */
    private void await(List<?> results, int size) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < size; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(size, results.size());
    }

    @Test
    public void registersBindsAndSignsInTheTee() throws Exception {
        IFingerprintManager manager = create();
        assertTrue(manager.isHardwareDetected());
        assertTrue(manager.isFingerprintExist());

        // The register JSON must name this app's package as appName and "ec" as keyAlg.
        manager.startRegister();
        await(data, 1);
        JSONObject register = new JSONObject(data.get(0));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), register.getString("appName"));
        assertEquals("ec", register.getString("keyAlg"));

        // The bind JSON carries the userId, a fingerSet equal to getFingerprintSet(), and the user
        // key's coordinates pkX and pkY as hex strings.
        manager.startBind("1001");
        await(data, 2);
        JSONObject bind = new JSONObject(data.get(1));
        assertEquals("1001", bind.getString("userId"));
        assertEquals(manager.getFingerprintSet(), bind.getString("fingerSet"));

        // The cipher is Base64 (NO_WRAP) of an ECDSA signature over SHA-256 of the ticket's UTF-8
        // bytes. It is verified with the key rebuilt from the bind coordinates, which shows the
        // signature came from the key bound for "1001".
        manager.startSign("1001", "ticket-42");
        await(signs, 1);
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(publicKey(bind.getString("pkX"), bind.getString("pkY")));
        verifier.update("ticket-42".getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.decode(signs.get(0)[0], Base64.NO_WRAP)));
        assertNotNull(signs.get(0)[1]);
        manager.release();
    }

    @Test
    public void signingForAnUnboundUserGivesNoSignature() throws Exception {
        IFingerprintManager manager = create();
        // Nothing is bound for "2002" in this test, yet the sign callback still fires once, with a
        // null cipher.
        manager.startSign("2002", "ticket");
        await(signs, 1);
        assertEquals(null, signs.get(0)[0]);
        manager.release();
    }

    @Test
    public void identifyReportsMatchAndNoMatch() throws Exception {
        IFingerprintManager manager = create();
        // The failed and then the successful authentication are recorded as noMatch and then
        // identified, so identify keeps listening after a no-match.
        manager.startIdentify();
        shadow().authenticationFails();
        shadow().authenticationSucceeds();
        await(identify, 2);
        assertEquals("noMatch", identify.get(0));
        assertEquals("identified", identify.get(1));
    }

    @Test
    public void identifyStartsAgainAfterACancel() throws Exception {
        IFingerprintManager manager = create();
        manager.startIdentify();
        // Because await demands exactly one entry, the canceled listen must not report anything of
        // its own, and the restarted one must still match.
        manager.cancelIdentify();
        manager.startIdentify();
        shadow().authenticationSucceeds();
        await(identify, 1);
        assertEquals("identified", identify.get(0));
    }

    @Test
    public void deviceWithoutSensorGetsTheDefaultManager() {
        // With no hardware and the product "hennessy", the creator falls back to the sdk's own
        // FingerprintManager; the fully qualified name keeps it apart from the imported Android
        // class.
        shadow().setIsHardwareDetected(false);
        IFingerprintManager manager = FingerprintManagerCreator.create(RuntimeEnvironment.getApplication(), "hennessy");
        assertFalse(manager.isHardwareDetected());
        assertTrue(manager instanceof com.norlatix.fingerprint.sdk.FingerprintManager);
    }

    /**
     * Rebuilds an EC public key from hex x and y. A throwaway secp256r1 key pair is generated only
     * to borrow its curve parameters for the ECPublicKeySpec.
     */
    private static PublicKey publicKey(String x, String y) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        ECPublicKey sample = (ECPublicKey) generator.generateKeyPair().getPublic();
        ECPoint point = new ECPoint(new BigInteger(x, 16), new BigInteger(y, 16));
        return KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(point, sample.getParams()));
    }
}
