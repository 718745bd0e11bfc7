/*
 * Gets and caches the device OAID through the identifier SDK, using a single instance. `init`
 * first checks manufacturer and API level, then sets up the certificate from an asset once it
 * succeeds. It stops if an OAID is already known in memory or preferences; otherwise it starts the
 * SDK, whose callback stores the OAID in memory and preferences. `getOaid` reads memory and then
 * preferences. `init`'s log calls go through a logging aspect, using the closure classes and
 * join-point descriptors prepared during class initialization.
 */
package device.id;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.FileUtils;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class MsaHelper {
    private static final MsaHelper INSTANCE;
    /**
     * Descriptors for the warning, debug and error log calls in `init`, filled by `ajc$preClinit`.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    /**
     * Becomes true only after `InitCert` succeeds; a failure leaves it false, so the next `init`
     * tries again.
     */
    private boolean certReady = false;
    /**
     * Empty means not yet known; it is filled from the SDK callback or from preferences.
     */
    private String oaid = "";

    static {
        AppMethodBeat.x(217);
        // Runs before `INSTANCE` exists, so the join-point fields are set before any `init` can
        // use them.
        ajc$preClinit();
        INSTANCE = new MsaHelper();
        try {
            // Load failures are printed and swallowed, so the class still initializes.
            System.loadLibrary("msaoaidsec");
        } catch (RuntimeException | UnsatisfiedLinkError runtimeException) {
            runtimeException.printStackTrace();
        }
        AppMethodBeat.B(217);
    }

    private MsaHelper() {
    }

    /**
     * These three are what the closure classes call: each passes message and options to `MifiLog`
     * at its own level (d, e or w).
     */
    static final void logDebug(MsaHelper helper, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(228);
        MifiLog.d(message, options);
        AppMethodBeat.B(228);
    }

    static final void logError(MsaHelper helper, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(232);
        MifiLog.e(message, options);
        AppMethodBeat.B(232);
    }

    static final void logWarning(MsaHelper helper, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(220);
        MifiLog.w(message, options);
        AppMethodBeat.B(220);
    }

    private int initSdk(Context context) {
        AppMethodBeat.x(168);
        // The second argument is passed as true. The `IdSupplier` the SDK delivers goes to
        // `onIdSupplied` with the same context, and the SDK's int result is returned so it can be
        // logged.
        int result = MdidSdkHelper.InitSdk(context, true, idSupplier -> onIdSupplied(context, idSupplier));
        AppMethodBeat.B(168);
        return result;
    }

    private static void ajc$preClinit() {
        AppMethodBeat.x(244);
        Factory factory = new Factory("MsaHelper.java", MsaHelper.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 58);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 68);
        ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 70);
        AppMethodBeat.B(244);
    }

    private boolean needsOaidCert() {
        AppMethodBeat.x(190);
        // The manufacturer is lowercased, so "HUAWEI" still matches. An empty value gives false,
        // and any other vendor gives false on API 28 but true on API 29.
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            AppMethodBeat.B(190);
            return false;
        }
        boolean supported;
        switch (manufacturer.toLowerCase()) {
            case "huawei":
            case "xiaomi":
            case "vivo":
            case "oppo":
            case "lenovo":
                supported = true;
                break;
            default:
                // every other vendor is only supported from Android 10 (API 29) on
                supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
                break;
        }
        AppMethodBeat.B(190);
        return supported;
    }

    private void onIdSupplied(Context context, IdSupplier idSupplier) {
        AppMethodBeat.x(209);
        // A null, unsupported or limited supplier leaves `oaid` unchanged and writes nothing.
        if (idSupplier == null) {
            AppMethodBeat.B(209);
        } else if (idSupplier.isSupported()) {
            if (idSupplier.isLimited()) {
                AppMethodBeat.B(209);
                return;
            }
            String suppliedOaid = idSupplier.getOAID();
            this.oaid = suppliedOaid;
            // Only a non-empty OAID is saved, under store "deviceId" and key "oaid". A null one is
            // turned into an empty string, so `getOaid` later falls back to preferences.
            if (!TextUtils.isEmpty(suppliedOaid)) {
                SharedPrefsUtils.putString(context, "deviceId", "oaid", this.oaid);
            } else {
                this.oaid = "";
            }
            AppMethodBeat.B(209);
        } else {
            AppMethodBeat.B(209);
        }
    }

    public String getOaid(Context context) {
        AppMethodBeat.x(199);
        // The in-memory value wins; otherwise the stored value, whatever the store returns, is
        // cached in the field and returned.
        if (!TextUtils.isEmpty(this.oaid)) {
            String cached = this.oaid;
            AppMethodBeat.B(199);
            return cached;
        }
        String stored = SharedPrefsUtils.getString(context, "deviceId", "oaid");
        this.oaid = stored;
        AppMethodBeat.B(199);
        return stored;
    }

    public void init(Context context) {
        AppMethodBeat.x(162);
        // Devices rejected here skip the SDK entirely, so for them an OAID can come only from
        // `getOaid`'s preference read.
        if (!needsOaidCert()) {
            AppMethodBeat.B(162);
            return;
        }
        if (!this.certReady) {
            // The certificate is read from the asset named "<package name>.cert.pem". On failure a
            // warning goes through the aspect and `init` stops before starting the SDK.
            this.certReady = MdidSdkHelper.InitCert(context, FileUtils.readAssetAsString(context, context.getPackageName() + ".cert.pem"));
            if (!this.certReady) {
                String[] options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "cert init failed", options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                try {
                    // Any `Throwable` from the aspect is passed on unchecked through `rethrow`;
                    // the same pattern follows the debug and error logs below.
                    aspect.aroundCallAutoTaggedMifiLog(new CertFailLogClosure(new Object[]{this, "cert init failed", options, joinPoint}).linkClosureAndJoinPoint(4096));
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
                AppMethodBeat.B(162);
                return;
            }
        }
        // A non-empty cached or stored OAID ends `init` here, so the SDK is started only while no
        // OAID is known.
        this.oaid = getOaid(context);
        if (!TextUtils.isEmpty(this.oaid)) {
            AppMethodBeat.B(162);
            return;
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("MdidSdkHelper.initSdk result ");
            // `initSdk` runs while the message is being built. Its result code is logged at debug
            // level, and any `Exception` from it is logged at error level instead of propagating.
            sb.append(initSdk(context));
            String message = sb.toString();
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            try {
                aspect.aroundCallAutoTaggedMifiLog(new InitResultLogClosure(new Object[]{this, message, options, joinPoint}).linkClosureAndJoinPoint(4096));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Exception thrown when MdidSdkHelper.initSdk. ");
            sb.append(e);
            String message = sb.toString();
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            try {
                aspect.aroundCallAutoTaggedMifiLog(new InitErrorLogClosure(new Object[]{this, message, options, joinPoint}).linkClosureAndJoinPoint(4096));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }
        AppMethodBeat.B(162);
    }

    public static MsaHelper getInstance() {
        return INSTANCE;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
