/*
 * Generates a key pair in the "tida_keystore" provider for the requested algorithm. When it can,
 * it first initializes the generator with a signing spec built by reflection. getInitializeSpec
 * finds KeyGenParameterSpec.Builder among KeyGenParameterSpec's nested classes, constructs it with
 * the key name and KeyProperties.PURPOSE_SIGN, sets the SHA-256 digest and builds the spec. Any
 * reflection failure is logged and yields null, and generateKeyPair then skips initialize(). The
 * result only tells whether a pair came back.
 */
package com.norlatix.fingerprint.sdk.hennessy;

import android.text.TextUtils;
import android.util.Log;

import com.norlatix.fingerprint.sdk.common.IKeyProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.AlgorithmParameterSpec;

public class KeyProxy implements IKeyProxy {
    private static final String TAG = "Norlatix_Fingerprint";

    private static final String DIGEST_SHA256_NAME = "DIGEST_SHA256";
    private static final String SET_DIGESTS_NAME = "setDigests";
    private static final String PURPOSE_SIGN_NAME = "PURPOSE_SIGN";
    private static final String KEY_GEN_PARAMETER_SPEC_BUILDER_NAME =
            "android.security.keystore.KeyGenParameterSpec$Builder";
    private static final String KEY_PROPERTIES_NAME = "android.security.keystore.KeyProperties";
    private static final String KEY_GEN_PARAMETER_SPEC_NAME = "android.security.keystore.KeyGenParameterSpec";
    private static final String BUILD_NAME = "build";

    // Builds a signing KeyGenParameterSpec with a SHA-256 digest through reflection.
    private Object getInitializeSpec(String key) {
        Object initializeSpec = null;
        Class<?>[] classes = null;
        try {
            // The nested classes are matched by binary name with '$'; if none matches, builderCls
            // stays null and null is returned without any log.
            classes = Class.forName(KEY_GEN_PARAMETER_SPEC_NAME).getDeclaredClasses();

            Class<?> builderCls = null;
            for (Class<?> cls : classes) {
                if (TextUtils.equals(cls.getName(), KEY_GEN_PARAMETER_SPEC_BUILDER_NAME)) {
                    builderCls = cls;
                    break;
                }
            }

            if (builderCls != null) {
                Class<?> cls = Class.forName(KEY_PROPERTIES_NAME);
                // The static constant is read with Field.get, which returns it boxed; newInstance
                // unboxes it for the builder's int parameter.
                Object dest = builderCls.getConstructor(new Class<?>[]{String.class, int.class})
                        .newInstance(key,
                                cls.getDeclaredField(PURPOSE_SIGN_NAME).get(cls));
                // The String[] is cast to Object so that invoke receives it as one argument
                // instead of spreading it as varargs; setDigests returns the builder, which
                // replaces dest.
                dest = builderCls.getMethod(SET_DIGESTS_NAME, new Class<?>[]{String[].class})
                        .invoke(dest, (Object) new String[]{
                                (String) cls.getDeclaredField(DIGEST_SHA256_NAME).get(cls)
                        });
                Method build = builderCls.getMethod(BUILD_NAME);
                build.invoke(dest);
                initializeSpec = build.invoke(dest);
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "Exception", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "Exception", e);
        } catch (NoSuchFieldException e) {
            Log.e(TAG, "Exception", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Exception", e);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Exception", e);
        } catch (InstantiationException e) {
            Log.e(TAG, "Exception", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "Exception", e);
        }
        return initializeSpec;
    }

    @Override
    public boolean generateKeyPair(String keyName, String keyAlgo) {
        KeyPairGenerator keyPairGenerator;
        KeyPair keyPair = null;
        try {
            // A missing provider or unsupported algorithm throws here; it is logged and the method
            // returns false.
            keyPairGenerator = KeyPairGenerator.getInstance(keyAlgo, "tida_keystore");
            AlgorithmParameterSpec initializeSpec = (AlgorithmParameterSpec) getInitializeSpec(keyName);
            // A null spec, from any reflection failure, leads to generateKeyPair running without
            // initialize().
            if (initializeSpec != null) {
                keyPairGenerator.initialize(initializeSpec);
            }
            keyPair = keyPairGenerator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "exception", e);
        } catch (NoSuchProviderException e) {
            Log.e(TAG, "exception", e);
        } catch (InvalidAlgorithmParameterException e) {
            Log.e(TAG, "exception", e);
        }
        // The generated pair is not handed back; callers see only whether generation produced one.
        return keyPair != null;
    }
}
