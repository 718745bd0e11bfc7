/*
 * Wraps elliptic-curve key creation and signing on top of the "tida_keystore" security provider,
 * which the constructor reinstalls before any key work. Keys form a chain: the attk key signs the
 * ASK alias, the ASK key signs a per-user BAK alias, and that BAK key signs caller data in
 * getSignInfo. Key pairs come from an IKeyProxy chosen by device product, while lookups and
 * signing go straight to the provider's AndroidKeyStore. Failures are logged and reported as null
 * or false.
 */
package com.norlatix.fingerprint.sdk.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.norlatix.fingerprint.keystore.TidaProvider;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

public class FPDataWrapper {
    private static final String ALIAS_ASK = "ask.miwallet";
    private static final String ALIAS_BAK_PREFIX = "bak.miwallet.";
    private static final String ALIAS_ATTK = "attk";
    private static final String KEY_ALG = "ec";

    private static final String TAG = "Norlatix_Fingerprint";

    private boolean mIsTidaProviderReady = false;
    private IKeyProxy mKeyProxy;

    public FPDataWrapper(Context context) {
        mIsTidaProviderReady = loadTidaProvider();

        // KeyProxyCreator tries a proxy named after Build.PRODUCT, then the v23 proxy, then falls
        // back to the default KeyProxy.
        mKeyProxy = KeyProxyCreator.create(Build.PRODUCT);
        ContextHolder.setContext(context.getApplicationContext());
    }

    /**
     * Linear scan of the installed providers by name; it stops as soon as "tida_keystore" is
     * found.
     */
    private static boolean findTidaProvider() {
        boolean ret = false;

        Provider[] providers = Security.getProviders();

        for (int i = 0; i < providers.length; i++) {
            Provider provider = providers[i];

            if ("tida_keystore".equals(provider.getName())) {
                Log.i(TAG, "Provider tida exists!");
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * Every key here is requested with algorithm name "ec"; the proxy's boolean result is passed
     * back unchanged.
     */
    private boolean generate(String keyAlias) {
        return mKeyProxy.generateKeyPair(keyAlias, KEY_ALG);
    }

    private boolean generateASK() {
        Log.d(TAG, "generateASK");
        return generate(ALIAS_ASK);
    }

    private boolean generateBAK(String userId) {
        Log.d(TAG, "generateBAK");
        return generate(getBAKAlias(userId));
    }

    /**
     * For user "42" this yields "bak.miwallet.42"; a null userId becomes "bak.miwallet.null"
     * through string concatenation.
     */
    private String getBAKAlias(String userId) {
        return ALIAS_BAK_PREFIX + userId;
    }

    private boolean isKeyContains(String alias) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore", "tida_keystore");
            // The store is opened anew on each call, and any exception below is logged and gives
            // false, so false means either missing or unreadable.
            keyStore.load(null);
            return keyStore.containsAlias(alias);
        } catch (KeyStoreException e) {
            Log.e(TAG, "exception", e);
        } catch (NoSuchProviderException e) {
            Log.e(TAG, "exception", e);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "exception", e);
        } catch (CertificateException e) {
            Log.e(TAG, "exception", e);
        } catch (IOException e) {
            Log.e(TAG, "exception", e);
        }

        return false;
    }

    private static boolean loadTidaProvider() {
        // re-register the tida provider so only a fresh instance is installed
        Security.removeProvider("tida_keystore");

        // Security.addProvider appends at the lowest priority and does nothing if a provider with
        // that name is already installed, which is why the removal comes first.
        Security.addProvider(new TidaProvider());

        return findTidaProvider();
    }

    /**
     * Signs the bytes of src (default charset) with SHA256withECDSA using the private key under
     * alias and returns the signature bytes rebuilt as a String. Gives null when the alias has no
     * entry or any exception is thrown.
     */
    private String sign(String src, String alias) {
        String ret = null;

        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore", "tida_keystore");
            keyStore.load(null);
            KeyStore.Entry entry = keyStore.getEntry(alias, null);
            if (entry == null) {
                Log.e(TAG, "Failed to get PrivateKeyEntry");
                return null;
            }
            if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                Log.e(TAG, "Not an instance of PrivateKeyEntry");
            }
            // Naming the provider makes the SHA256withECDSA implementation come from tida_keystore
            // rather than from whichever provider ranks first.
            Signature signature = Signature.getInstance("SHA256withECDSA", "tida_keystore");
            signature.initSign(((KeyStore.PrivateKeyEntry) entry).getPrivateKey());
            signature.update(src.getBytes());
            byte[] arr = signature.sign();
            ret = (arr == null) ? "" : new String(arr);
        } catch (KeyStoreException e) {
            Log.e(TAG, "exception", e);
        } catch (CertificateException e) {
            Log.e(TAG, "exception", e);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "exception", e);
        } catch (IOException e) {
            Log.e(TAG, "exception", e);
        } catch (UnrecoverableEntryException e) {
            Log.e(TAG, "exception", e);
        } catch (InvalidKeyException e) {
            Log.e(TAG, "exception", e);
        } catch (SignatureException e) {
            Log.e(TAG, "exception", e);
        } catch (NoSuchProviderException e) {
            Log.e(TAG, "exception", e);
        } catch (Exception e) {
            Log.e(TAG, "exception", e);
        }

        return ret;
    }

    /**
     * Signs the ASK alias text with the attk key, which nothing in this class creates.
     */
    private String signASK() {
        Log.d(TAG, "signASK");
        return sign(ALIAS_ASK, ALIAS_ATTK);
    }

    /**
     * Signs the user's BAK alias with the ASK key, so the ASK must exist first, as created by
     * getDeviceRegisterInfo.
     */
    private String signBAK(String userId) {
        Log.d(TAG, "signBAK");
        return sign(getBAKAlias(userId), ALIAS_ASK);
    }

    /**
     * Creates the user's BAK on every call, then signs its alias with the ASK and converts the
     * result to bind JSON; null if either step fails.
     */
    public String getDeviceBindInfo(String userId) {
        Log.d(TAG, "getDeviceBindInfo");

        if (generateBAK(userId)) {
            String bakStr = signBAK(userId);
            if (!TextUtils.isEmpty(bakStr)) {
                return TEESignUtils.parseStringToJsonString(bakStr, TEESignUtils.PARSE_TYPE_BAK);
            } else {
                Log.e(TAG, "Failed to signBAK!");
            }
        } else {
            Log.e(TAG, "Failed to generateBAK!");
        }

        return null;
    }

    /**
     * Same flow for the ASK, signed with attk, producing register JSON.
     */
    public String getDeviceRegisterInfo() {
        Log.d(TAG, "getDeviceRegisterInfo");

        if (generateASK()) {
            String askStr = signASK();
            if (!TextUtils.isEmpty(askStr)) {
                return TEESignUtils.parseStringToJsonString(askStr, TEESignUtils.PARSE_TYPE_ASK);
            } else {
                Log.e(TAG, "Failed to signASK!");
            }
        } else {
            Log.e(TAG, "Failed to generateASK!");
        }

        return null;
    }

    public String getFingerprintSet() {
        Log.d(TAG, "getFingerprintSet");
        return TEEUtils.getFpIds();
    }

    /**
     * Signs authKey with the user's BAK key and expects the result to hold exactly one "&".
     */
    public FPSignRspInfo getSignInfo(String userId, String authKey) {
        Log.d(TAG, "getSignInfo");

        String[] arr;
        String signInfo = sign(authKey, getBAKAlias(userId));
        // "a&b" gives FPSignRspInfo("a", "b"); "a&b&c" splits into three parts and "a&" into one,
        // because split drops trailing empty strings, so both return null, as do null and empty
        // results.
        if (signInfo != null && (arr = signInfo.split("&")).length == 2) {
            return new FPSignRspInfo(arr[0], arr[1]);
        }

        return null;
    }

    public boolean isAskContains() {
        return isKeyContains(ALIAS_ASK);
    }

    public boolean isBakContains(String userId) {
        return isKeyContains(getBAKAlias(userId));
    }

    public boolean isTidaProviderReady() {
        return mIsTidaProviderReady;
    }
}
