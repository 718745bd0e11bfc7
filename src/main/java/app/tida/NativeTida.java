/*
 * Wraps a manager object reached through reflection. createFromContext asks the factory class for
 * a manager, passing the context and 1, and keeps the result in a static field that every
 * NativeTida instance shares. Each method looks up the manager method by name on every call and
 * invokes it on that object. generateKeyPair maps a zero status to a KeyPair and anything else to
 * null, while removeAllKey maps a null result to -1.
 */
package app.tida;

import android.content.Context;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.fingerprint.keystore.TidaPrivateKey;
import com.norlatix.fingerprint.keystore.TidaPublicKey;
import com.norlatix.fingerprint.keystore.tida.ITida;
import com.norlatix.fingerprint.sdk.common.ReflectUtils;

import java.lang.reflect.Method;
import java.security.KeyPair;

/**
 * Delegates by reflection to the INorlatixManager obtained from NorlatixManagerFactory; the class is
 * resolved once at load.
 */
public class NativeTida implements ITida {
    /**
     * Looked up once in the static initializer and reused for every method lookup below.
     */
    private static Class<?> managerClass;
    /**
     * Assigned by the constructor, so the newest wrapper's manager is the one all instances call.
     */
    private static Object manager;

    static {
        AppMethodBeat.x(74490);
        managerClass = ReflectUtils.getClassFromName("org.norlatix.android.manager.INorlatixManager");
        AppMethodBeat.B(74490);
    }

    private NativeTida(Object manager) {
        NativeTida.manager = manager;
    }

    public static ITida createFromContext(Context context) {
        AppMethodBeat.x(74432);
        // The factory method is static, so the receiver is null; the second argument is the fixed
        // Integer 1.
        Object manager = ReflectUtils.invoke(ReflectUtils.getMethod(ReflectUtils.getClassFromName("org.norlatix.android.manager.NorlatixManagerFactory"), "getNorlatixManager", Context.class, Integer.TYPE), null, context, Integer.valueOf(1));
        ITida iTida = null;
        // With no manager, null is returned, letting TidaCreator try MiuiTida next.
        if (manager != null) {
            iTida = new NativeTida(manager);
        }
        AppMethodBeat.B(74432);
        return iTida;
    }

    @Override
    public Boolean contains(String alias) {
        AppMethodBeat.x(74436);
        Boolean bool = (Boolean) ReflectUtils.invoke(ReflectUtils.getMethod(managerClass, "contains", String.class), manager, alias);
        AppMethodBeat.B(74436);
        return bool;
    }

    @Override
    public KeyPair generateKeyPair(String alias, String p) {
        AppMethodBeat.x(74450);
        Log.i("Norlatix_Fingerprint", "NativeTida generateKeyPair");
        Integer result = (Integer) ReflectUtils.invoke(ReflectUtils.getMethod(managerClass, "generateKeyPair", String.class, String.class), manager, alias, p);
        KeyPair keyPair;
        // A null result and any nonzero code both fall to the null branch; only 0 yields the
        // alias-only key pair.
        if (result != null && result.intValue() == 0) {
            keyPair = new KeyPair(new TidaPublicKey(), new TidaPrivateKey(alias));
        } else {
            Log.d("Norlatix_Fingerprint", "NativeTida generateKeyPair result: " + result);
            keyPair = null;
        }
        AppMethodBeat.B(74450);
        return keyPair;
    }

    @Override
    public String getFpIds() throws NoSuchMethodException {
        AppMethodBeat.x(74474);
        Log.d("Norlatix_Fingerprint", "NativeTida getFpIds");
        // A missing method on the manager is reported as NoSuchMethodException instead of a null
        // string.
        Method method = ReflectUtils.getMethod(managerClass, "getFpIds", new Class[0]);
        if (method != null) {
            String str = (String) ReflectUtils.invoke(method, manager, new Object[0]);
            AppMethodBeat.B(74474);
            return str;
        }
        AppMethodBeat.B(74474);
        throw new NoSuchMethodException();
    }

    @Override
    public int removeAllKey() {
        AppMethodBeat.x(74488);
        Log.d("Norlatix_Fingerprint", "NativeTida remove all key");
        Object result = ReflectUtils.invoke(ReflectUtils.getMethod(managerClass, "removeAllKey", new Class[0]), manager, new Object[0]);
        int intValue;
        // A null result is mapped to -1, the same failure value HidlTida returns.
        if (result == null) {
            Log.d("Norlatix_Fingerprint", "NativeTida remove key called fail");
            intValue = -1;
        } else {
            Log.d("Norlatix_Fingerprint", "NativeTida remove key result: " + result);
            // This cast treats any non-null result as an Integer.
            intValue = ((Integer) result).intValue();
        }
        AppMethodBeat.B(74488);
        return intValue;
    }

    @Override
    public byte[] sign() {
        AppMethodBeat.x(74454);
        Log.d("Norlatix_Fingerprint", "NativeTida sign");
        byte[] bArr = (byte[]) ReflectUtils.invoke(ReflectUtils.getMethod(managerClass, "sign", new Class[0]), manager, new Object[0]);
        AppMethodBeat.B(74454);
        return bArr;
    }

    @Override
    public void signInit(String algorithm, String deviceId) {
        AppMethodBeat.x(74464);
        Log.d("Norlatix_Fingerprint", "NativeTida signInit");
        ReflectUtils.invoke(ReflectUtils.getMethod(managerClass, "signInit", String.class, String.class), manager, algorithm, deviceId);
        AppMethodBeat.B(74464);
    }

    @Override
    public void signUpdate(byte[] buf, int offset, int len) {
        AppMethodBeat.x(74459);
        Log.d("Norlatix_Fingerprint", "NativeTida signUpdate");
        // Integer.TYPE matches the primitive int parameters; offset and len are boxed only for
        // invoke.
        ReflectUtils.invoke(ReflectUtils.getMethod(managerClass, "signUpdate", byte[].class, Integer.TYPE, Integer.TYPE), manager, buf, Integer.valueOf(offset), Integer.valueOf(len));
        AppMethodBeat.B(74459);
    }
}
