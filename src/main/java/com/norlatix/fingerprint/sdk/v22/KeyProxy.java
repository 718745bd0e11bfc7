/*
 * Generates a key pair through the tida_keystore provider, configured where possible with an
 * Android KeyGenParameterSpec for signing with SHA-256 digests. The spec is built entirely by
 * reflection from class and member names, so this class links even where those keystore classes
 * are absent. If any reflective step fails, the generator is left with its default initialization.
 */
package com.norlatix.fingerprint.sdk.v22;

import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.fingerprint.sdk.common.IKeyProxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.AlgorithmParameterSpec;

public class KeyProxy implements IKeyProxy {
    private static final String BUILD_NAME = "build";
    private static final String DIGEST_SHA256_NAME = "DIGEST_SHA256";
    private static final String SET_DIGESTS_NAME = "setDigests";
    private static final String PURPOSE_SIGN_NAME = "PURPOSE_SIGN";

    private static final String KEY_GEN_PARAMETER_SPEC_NAME =
            "android.security.keystore.KeyGenParameterSpec";
    private static final String KEY_GEN_PARAMETER_SPEC_BUILDER_NAME =
            "android.security.keystore.KeyGenParameterSpec$Builder";
    private static final String KEY_PROPERTIES_NAME = "android.security.keystore.KeyProperties";

    private static final String TAG = "Norlatix_Fingerprint";

    @Override
    public boolean generateKeyPair(String keyName, String algorithm) {
        AppMethodBeat.x(75526);
        boolean success = false;
        KeyPair keyPair = null;
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator
                    .getInstance(algorithm, "tida_keystore");
            AlgorithmParameterSpec initializeSpec = (AlgorithmParameterSpec) getInitializeSpec(
                    keyName);
            // A null spec means reflection failed, so initialize is skipped and the provider's
            // defaults apply.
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

        if (keyPair != null) {
            success = true;
        }

        AppMethodBeat.B(75526);
        return success;
    }

    private Object getInitializeSpec(String keyName) {
        AppMethodBeat.x(75603);
        Object spec = null;
        try {
            Class KeyGenParameterSpec;
            KeyGenParameterSpec = Class.forName(KEY_GEN_PARAMETER_SPEC_NAME);

            Class<?> builderClass = null;
            // The builder is found among the nested classes by its binary name, in which $
            // separates the outer and inner class.
            for (Class clazz : KeyGenParameterSpec.getDeclaredClasses()) {
                if (TextUtils.equals(clazz.getName(), KEY_GEN_PARAMETER_SPEC_BUILDER_NAME)) {
                    builderClass = clazz;
                    break;
                }
            }
            if (builderClass != null) {
                Class keyPropertiesClass = Class.forName(KEY_PROPERTIES_NAME);
                // PURPOSE_SIGN and DIGEST_SHA256 are static fields, so the argument passed to get
                // is ignored and their values are read at runtime.
                Field purposeSignField = keyPropertiesClass.getDeclaredField(PURPOSE_SIGN_NAME);
                // Matches the Builder(String, int) constructor; Integer.TYPE is the primitive int
                // class, and Integer.class would not match it.
                Constructor constructor = builderClass.getConstructor(new Class[]{String.class, Integer.TYPE});
                Object builder = constructor.newInstance(keyName, purposeSignField.get(keyPropertiesClass));

                Method setDigests = builderClass.getMethod(SET_DIGESTS_NAME, new Class[]{String[].class});

                Field digestSha256Field = keyPropertiesClass.getDeclaredField(DIGEST_SHA256_NAME);
                // setDigests returns the builder, which is reassigned so that build runs on the
                // configured instance; its varargs parameter receives one String array holding the
                // SHA-256 name.
                builder = setDigests.invoke(builder,
                        new Object[]{new String[]{(String) digestSha256Field.get(keyPropertiesClass)}});

                Method build = builderClass.getMethod(BUILD_NAME);
                build.invoke(builder);
                spec = build.invoke(builder);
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
        AppMethodBeat.B(75603);
        return spec;
    }
}
