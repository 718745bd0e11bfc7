/*
 * Reaches a platform tida class purely by reflection. The static initializer resolves the class by
 * name once, and getInstance calls its static getInstance and wraps the returned object. Each
 * method looks up its target by name on every call and invokes it on that object. The wrapped
 * object sits in a static field, so all MiuiTida instances share the most recently created one,
 * and results are cast and returned as they come back from ReflectUtils.
 */
package app.tida;

import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.fingerprint.keystore.tida.ITida;
import com.norlatix.fingerprint.sdk.common.DeviceUtils;
import com.norlatix.fingerprint.sdk.common.ReflectUtils;

import java.lang.reflect.Method;
import java.security.KeyPair;

public class MiuiTida implements ITida {
    /**
     * Written by the constructor, so creating a second wrapper replaces the object used by every
     * existing one.
     */
    private static Object instance;
    private static Class<?> tidaClass;

    static {
        AppMethodBeat.x(74404);
        tidaClass = ReflectUtils.getClassFromName("miui.security.Tida");
        AppMethodBeat.B(74404);
    }

    private MiuiTida(Object instance) {
        MiuiTida.instance = instance;
    }

    public static ITida getInstance() {
        ITida iTida = null;
        AppMethodBeat.x(74356);
        // The target is static, hence the null receiver; a null result makes this method return
        // null, which TidaCreator reports as NullTida.
        Object result = ReflectUtils.invoke(ReflectUtils.getMethod(tidaClass, "getInstance", new Class[0]), null, new Object[0]);
        StringBuilder append = new StringBuilder().append("MiuiTida getInstance");
        String outcome = (result == null) ? " failed" : " success";
        Log.d("Norlatix_Fingerprint", append.append(outcome).toString());
        if (result != null) {
            iTida = new MiuiTida(result);
        }
        AppMethodBeat.B(74356);
        return iTida;
    }

    @Override
    public Boolean contains(String alias) {
        AppMethodBeat.x(74364);
        Log.d("Norlatix_Fingerprint", "MiuiTida contains");
        // The Boolean is passed through without unboxing, so a null from the reflective call
        // reaches the caller as null.
        Boolean bool = (Boolean) ReflectUtils.invoke(ReflectUtils.getMethod(tidaClass, "contains", String.class), instance, alias);
        AppMethodBeat.B(74364);
        return bool;
    }

    @Override
    public KeyPair generateKeyPair(String alias, String p) {
        AppMethodBeat.x(74369);
        Log.d("Norlatix_Fingerprint", "MiuiTida generateKeyPair");
        KeyPair keyPair = (KeyPair) ReflectUtils.invoke(ReflectUtils.getMethod(tidaClass, "generateKeyPair", String.class, String.class), instance, alias, p);
        AppMethodBeat.B(74369);
        return keyPair;
    }

    @Override
    public String getFpIds() throws NoSuchMethodException {
        AppMethodBeat.x(74401);
        Log.d("Norlatix_Fingerprint", "MiuiTida getFpIds");
        // Not supported on MTK and Meri hardware
        if (DeviceUtils.isMtkHw() || DeviceUtils.isMeriHw()) {
            // Throwing before any lookup makes these devices look the same to callers as a missing
            // method.
            AppMethodBeat.B(74401);
            throw new NoSuchMethodException();
        }
        // When this lookup yields null, the method throws NoSuchMethodException below instead of
        // invoking.
        Method method = ReflectUtils.getMethod(tidaClass, "getFpIds", new Class[0]);
        if (method != null) {
            String str = (String) ReflectUtils.invoke(method, instance, new Object[0]);
            AppMethodBeat.B(74401);
            return str;
        }
        AppMethodBeat.B(74401);
        throw new NoSuchMethodException();
    }

    @Override
    public int removeAllKey() {
        return 0;
    }

    @Override
    public byte[] sign() {
        AppMethodBeat.x(74375);
        Log.d("Norlatix_Fingerprint", "MiuiTida sign");
        byte[] bArr = (byte[]) ReflectUtils.invoke(ReflectUtils.getMethod(tidaClass, "sign", new Class[0]), instance, new Object[0]);
        AppMethodBeat.B(74375);
        return bArr;
    }

    @Override
    public void signInit(String algorithm, String deviceId) {
        AppMethodBeat.x(74392);
        Log.d("Norlatix_Fingerprint", "MiuiTida signInit");
        ReflectUtils.invoke(ReflectUtils.getMethod(tidaClass, "signInit", String.class, String.class), instance, algorithm, deviceId);
        AppMethodBeat.B(74392);
    }

    @Override
    public void signUpdate(byte[] buf, int offset, int len) {
        AppMethodBeat.x(74383);
        Log.d("Norlatix_Fingerprint", "MiuiTida signUpdate");
        // The target takes a byte array and two primitive ints, so Integer.TYPE is used for the
        // lookup and the offsets are boxed for invoke; the bytes are passed as they are, not
        // decoded into a string as in HidlTida.
        ReflectUtils.invoke(ReflectUtils.getMethod(tidaClass, "signUpdate", byte[].class, Integer.TYPE, Integer.TYPE), instance, buf, Integer.valueOf(offset), Integer.valueOf(len));
        AppMethodBeat.B(74383);
    }
}
