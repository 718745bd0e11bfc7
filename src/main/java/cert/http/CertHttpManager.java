/*
 * Builds and holds one process-wide OkHttpClient for the certification calls. getInstance creates
 * the manager lazily under a class lock, and the constructor builds the client once.
 * SignInterceptor signs each call, ServiceTokenAuthenticator answers authentication challenges,
 * and CookieStorage keeps cookies. A logging network interceptor hands its lines to
 * logHttpMessage, which routes them through MifiLogAspect back into logMessage by way of
 * LogMessageClosure; logStaticPart, set up in the static block, describes that call to the aspect.
 */
package cert.http;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.DeviceInfoHelper;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import java.util.concurrent.TimeUnit;

import app.http2.ClientConfigurer;
import app.http2.CookieStorage;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CertHttpManager {

    /**
     * Declared volatile so that a thread that sees a non-null value in the unlocked first check
     * also sees the fully built manager.
     */
    private static volatile CertHttpManager sInstance;
    private OkHttpClient mClient;

    private CertHttpManager(Context context) {
        AppMethodBeat.enter(21201);
        mClient = buildClient(context);
        AppMethodBeat.exit(21201);
    }

    public static CertHttpManager getInstance(Context context) {
        AppMethodBeat.enter(21197);
        // Double-checked creation: once the manager is built, the unlocked test skips the lock.
        // The second test inside the lock stops two threads that both passed the first test from
        // building twice. The application context is stored so the singleton does not keep a
        // shorter-lived context alive, and any context passed on later calls is ignored.
        if (sInstance == null) {
            synchronized (CertHttpManager.class) {
                try {
                    if (sInstance == null) {
                        sInstance = new CertHttpManager(context.getApplicationContext());
                    }
                } catch (RuntimeException | Error e) {
                    // Closes the trace span before rethrowing, so enter and exit stay paired when
                    // construction fails.
                    AppMethodBeat.exit(21197);
                    throw e;
                }
            }
        }
        AppMethodBeat.exit(21197);
        return sInstance;
    }

    static final void logMessage(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.enter(21239);
        MifiLog.d(message, options);
        AppMethodBeat.exit(21239);
    }

    private static void logHttpMessage(String message) {
        try {
            AppMethodBeat.enter(21235);
            String[] options = new String[]{};
            // The order here must match what LogMessageClosure reads: message, options, then join
            // point.
            Object[] state = new Object[]{message,options, Factory.makeJP(logStaticPart, null, null, message, options)};
            MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(new LogMessageClosure(state).linkClosureAndJoinPoint(0));
            AppMethodBeat.exit(21235);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private OkHttpClient buildClient(Context context) {
        AppMethodBeat.enter(21225);
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(message -> logHttpMessage(message));
        // Requests carry cookies, service tokens and signature fields, so nothing is logged.
        // As a network interceptor it sees requests after SignInterceptor has added them.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .authenticator(new ServiceTokenAuthenticator(context))
                .cookieJar(new CookieStorage(context))
                .addInterceptor(new SignInterceptor(DeviceInfoHelper.getDeviceInfo(context)))
                .addNetworkInterceptor(logInterceptor);
        // The hosts of the environment that the service mapping names; then its own timeouts.
        ClientConfigurer.configure(builder, null);
        // These setters run after configure, so the 90-second limits replace any timeouts it put
        // on the builder.
        OkHttpClient client = builder
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        AppMethodBeat.exit(21225);
        return client;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

	// 不声明受检异常地重新抛出切面抛出的异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		AppMethodBeat.enter(21236);
		initStaticPart();
		AppMethodBeat.exit(21236);
	}

	private static JoinPoint.StaticPart logStaticPart;

	private static void initStaticPart() {
		AppMethodBeat.enter(21245);
		Factory factory = new Factory("CertHttpManager.java", CertHttpManager.class);
		logStaticPart=factory.makeSJP("method-call",factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"),44);
		AppMethodBeat.exit(21245);
	}

}
