package com.norlatix.fingerprint;

import android.app.Application;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.norlatix.fingerprint.sdk.FingerprintManagerCreator;
import com.norlatix.fingerprint.sdk.common.FPDataCallback;
import com.norlatix.fingerprint.sdk.common.IFingerprintManager;
import com.norlatix.money.WalletJobTest;

import fingerprint.FingerprintHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** The fingerprint jobs' start: the wallet of user "42" on a device with one enrolled finger. */
public abstract class FingerprintJobTest extends WalletJobTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ShadowFingerprintManager sensor;

    @Before
    public void enrollFinger() {
        sensor = (ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
    }

    /** Binds user's TEE key as the bind screen does: the server keeps it, the app its bind id. */
    protected String bind(String user) throws InterruptedException {
        String bindId = boundFingerprint(user, newTeeKey(user));
        FingerprintHelper.saveFingerBindId(app, user, bindId);
        FingerprintHelper.saveFingerprintEnabled(app, user, true);
        return bindId;
    }

    /** Registers the device and makes user's TEE key anew; returns the key's attestation text. */
    protected String newTeeKey(String user) throws InterruptedException {
        List<String> data = new ArrayList<>();
        IFingerprintManager manager = FingerprintManagerCreator.create(app, Build.PRODUCT);
        manager.registerDataCallback(new FPDataCallback() {
            @Override
            public void onDataAcquired(String text) {
                data.add(text);
            }

            @Override
            public void onSignAcquired(String cipher, String fpId) {
            }
        });
        manager.startRegister();
        waitFor(() -> data.size() == 1);
        manager.startBind(user);
        waitFor(() -> data.size() == 2);
        manager.release();
        return data.get(1);
    }
}
