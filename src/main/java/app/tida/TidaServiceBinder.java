/*
 * Wraps a hardware key service found through the service manager and forwards key checks, key-pair
 * creation, signing and key removal to it, passing the uid of the binder caller recorded at
 * construction. create() returns null when the service cannot be found, so every instance starts
 * with a non-null proxy. Each forwarding method retries once after a RemoteException: it looks the
 * service up again, swaps in the new proxy only if that succeeds, then repeats the call. If the
 * retry also fails, each method falls back to a fixed result (false, null, an empty string, -1),
 * and the void sign calls simply return.
 */
package app.tida;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import app.fingerprint2.ServiceManagerHelper;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.fingerprint.keystore.TidaPrivateKey;
import com.norlatix.fingerprint.keystore.TidaPublicKey;
import com.norlatix.fingerprint.keystore.tida.ITida;

import java.security.KeyPair;

import vendor.xiaomi.hardware.aidl.tidaservice.ITidaService;

public class TidaServiceBinder implements ITida {
    private ITidaService service;
    /**
     * Set once in the constructor from Binder.getCallingUid(), so every later call forwards the
     * uid of whoever was calling when the object was created, not the current caller.
     */
    private int callingUid;

    private TidaServiceBinder(ITidaService service) {
        AppMethodBeat.x(73906);
        this.service = service;
        this.callingUid = Binder.getCallingUid();
        AppMethodBeat.B(73906);
    }

    /**
     * Returns null, not a wrapper, when the lookup fails, so callers must check for null before
     * use.
     */
    public static ITida create() {
        AppMethodBeat.x(73913);

        ITidaService service = bindService();
        ITida tida = null;
        if (service != null) {
            tida = new TidaServiceBinder(service);
        }

        AppMethodBeat.B(73913);
        return tida;
    }

    private static ITidaService bindService() {
        AppMethodBeat.x(74106);
        IBinder binder = ServiceManagerHelper.getService("vendor.xiaomi.hardware.aidl.tidaservice.ITidaService/default");
        ITidaService service = null;
        if (binder == null) {
            Log.e("Norlatix_Fingerprint", "Getting vendor.xiaomi.hardware.aidl.tidaservice.ITidaService/default service daemon binder failed!");
        } else {
            // asInterface turns the raw binder into a typed proxy. The debug log records whether
            // that conversion gave null.
            service = ITidaService.Stub.asInterface(binder);
            Log.d("Norlatix_Fingerprint", "tida Service is null: " + (service == null));
        }

        AppMethodBeat.B(74106);
        return service;
    }

    /**
     * The new lookup replaces the held proxy only when it finds the service.
     */
    private void reconnect() {
        AppMethodBeat.x(74092);
        // If the lookup fails, the old proxy stays in place, so the caller's service != null check
        // still passes and the retry goes to that same proxy.
        ITidaService newService = bindService();
        if (newService != null) {
            service = newService;
        }
        AppMethodBeat.B(74092);
    }

    @Override
    public Boolean contains(String type) {
        AppMethodBeat.x(73936);
        Boolean ref;
        try {
            ref = service.contains(callingUid, type);
            AppMethodBeat.B(73936);
            return ref;
        } catch (RemoteException e) {
            // service is never null here, since create() and reconnect() only store non-null
            // proxies. So the log prints false and the retry branch always runs.
            reconnect();
            Log.e("Norlatix_Fingerprint", "method 1 retry once: " + (service == null), e);
            if (service != null) {
                try {
                    ref = service.contains(callingUid, type);
                    AppMethodBeat.B(73936);
                    return ref;
                } catch (RemoteException retryException) {
                    Log.e("Norlatix_Fingerprint", "method 1 call failed", retryException);
                }
            }
        }

        // Reached only when both attempts threw, so a failed check reads as "not contained".
        ref = false;
        AppMethodBeat.B(73936);
        return ref;
    }

    @Override
    public KeyPair generateKeyPair(String type, String description) {
        AppMethodBeat.x(73983);
        KeyPair r;
        Log.i("Norlatix_Fingerprint", "NativeTida generateKeyPair");
        int errorCode, code;
        try {
            // The service reports its status as an int, and only 0 is treated as success.
            code = service.generateKeyPair(callingUid, type, description);
            errorCode = code;
        } catch (RemoteException e) {
            reconnect();
            Log.e("Norlatix_Fingerprint", "method 2 retry once: " + (service == null), e);
            // -1 is set first so that a failed retry still counts as an error below.
            errorCode = -1;
            if (service != null) {
                try {
                    code = service.generateKeyPair(callingUid, type, description);
                    errorCode = code;
                } catch (RemoteException retryException) {
                    Log.e("Norlatix_Fingerprint", "method 2 call failed", retryException);
                    errorCode = -1;
                }
            }
        }
        if (errorCode != 0) {
            r = null;
            Log.d("Norlatix_Fingerprint", "NativeTida generateKeyPair result: " + errorCode);
        } else {
            // On success no key material comes back: the pair holds a fresh TidaPublicKey and a
            // TidaPrivateKey built from the type string alone.
            r = new KeyPair(new TidaPublicKey(), new TidaPrivateKey(type));
        }
        AppMethodBeat.B(73983);
        return r;
    }

    @Override
    public String getFpIds() throws NoSuchMethodException {
        AppMethodBeat.x(74070);
        Log.d("Norlatix_Fingerprint", "NativeTida getFpIds");
        try {
            // Unlike the other calls, no uid is passed here.
            String fpIds = service.getFpIds();
            AppMethodBeat.B(74070);
            return fpIds;
        } catch (RemoteException e) {
            reconnect();
            Log.e("Norlatix_Fingerprint", "method 6 retry once: " + (service == null), e);
            if (service != null) {
                try {
                    String retriedFpIds = service.getFpIds();
                    AppMethodBeat.B(74070);
                    return retriedFpIds;
                } catch (RemoteException retryException) {
                    Log.e("Norlatix_Fingerprint", "method 6 call failed", retryException);
                }
            }

            AppMethodBeat.B(74070);
            // After a failed retry the caller gets an empty string, not an exception.
            return "";
        }
    }

    @Override
    public int removeAllKey() {
        int r;
        AppMethodBeat.x(74090);
        Log.d("Norlatix_Fingerprint", "NativeTida remove all key");
        try {
            r = service.removeAllKey(callingUid);
        } catch (RemoteException e) {
            reconnect();
            Log.e("Norlatix_Fingerprint", "method 7 retry once: " + (service == null), e);
            // -1 is returned when both attempts throw; otherwise the service's own code is
            // returned and logged.
            r = -1;
            if (service != null) {
                try {
                    r = service.removeAllKey(callingUid);
                } catch (RemoteException retryException) {
                    Log.e("Norlatix_Fingerprint", "method 6 call failed", retryException);
                }
            }
        }
        Log.d("Norlatix_Fingerprint", "remove key result: " + r);
        AppMethodBeat.B(74090);
        return r;
    }

    @Override
    public byte[] sign() {
        AppMethodBeat.x(74005);
        Log.d("Norlatix_Fingerprint", "NativeTida sign");
        try {
            byte[] res = service.sign();
            AppMethodBeat.B(74005);
            return res;
        } catch (RemoteException e) {
            reconnect();
            Log.e("Norlatix_Fingerprint", "method 3 retry once: " + (service == null), e);
            if (service != null) {
                try {
                    byte[] res2 = service.sign();
                    AppMethodBeat.B(74005);
                    return res2;
                } catch (RemoteException retryException) {
                    Log.e("Norlatix_Fingerprint", "method 3 call failed", retryException);
                }
            }
        }
        // Reached only when both attempts threw, so a null result signals failure.
        AppMethodBeat.B(74005);
        return null;
    }

    @Override
    public void signInit(String alg, String padding) {
        AppMethodBeat.x(74053);
        Log.d("Norlatix_Fingerprint", "NativeTida signInit");
        try {
            service.signInit(callingUid, alg, padding);
        } catch (RemoteException e) {
            reconnect();
            Log.e("Norlatix_Fingerprint", "method 5 retry once: " + (service == null), e);
            if (service != null) {
                try {
                    // Failures are only logged, and the void signature gives the caller no sign
                    // that the init did not reach the service.
                    service.signInit(callingUid, alg, padding);
                } catch (RemoteException retryException) {
                    Log.e("Norlatix_Fingerprint", "method 5 call failed", retryException);
                }
            }
        }
        AppMethodBeat.B(74053);
    }

    @Override
    public void signUpdate(byte[] input, int offset, int length) {
        AppMethodBeat.x(74031);
        Log.d("Norlatix_Fingerprint", "NativeTida signUpdate");
        // The byte range is decoded into a String with the platform default charset before
        // sending. offset and length must lie within input, or the String constructor throws
        // IndexOutOfBoundsException outside the try.
        String str = new String(input, offset, length);
        try {
            service.signUpdate(callingUid, str);
        } catch (RemoteException e) {
            reconnect();
            Log.e("Norlatix_Fingerprint", "method 4 retry once: " + (service == null), e);
            if (service != null) {
                try {
                    service.signUpdate(callingUid, str);
                } catch (RemoteException retryException) {
                    Log.e("Norlatix_Fingerprint", "method 4 call failed", retryException);
                }
            }
        }
        AppMethodBeat.B(74031);
    }
}
