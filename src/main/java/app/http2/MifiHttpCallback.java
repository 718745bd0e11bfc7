/*
 * Base callback for ApiResponse requests: successful results go to handleSuccess, and the rest are
 * reported as failures. A failure builds a message and wraps the log call in a MifiLogClosure,
 * with a join point built from a static part prepared once at class load. It then hands the
 * closure to MifiLogAspect's around advice. Running that closure calls logMessage, which writes
 * the message through MifiLog.e.
 */
package app.http2;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import com.xiaomi.jr.http.model.ApiResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.Call;

public abstract class MifiHttpCallback<T extends ApiResponse> extends HttpCallbackBase<T> {
    /**
     * Set by the static initializer before any instance exists, so reportFailure always finds it
     * non-null.
     */
    private static JoinPoint.StaticPart mifiLogStaticPart;

    static {
        initStaticParts();
    }

    @Override
    protected void handleResponse(Call<T> call, T result) {
        // A null result throws NullPointerException here.
        if (result.isSuccess()) {
            handleSuccess(result);
        } else {
            // The new Throwable is never thrown; it only records the current stack.
            reportFailure(result.getCode(), result.getMessage(), result, new Throwable());
        }
    }

    // The MifiLog call is woven through MifiLogAspect as an around advice.
    @Override
    public void reportFailure(int code, String error, T result, Throwable t) {
        try {
            // For example, code 500 and error "busy" give "request failure: code=500, error=busy,
            // result=" followed by result's toString.
            String message = "request failure: code=" + code + ", error=" + error + ", result=" + result;
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(mifiLogStaticPart, this, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            // The order must match the casts in MifiLogClosure.run: callback, message, options,
            // join point.
            Object[] state = {this, message, options, joinPoint};
            aspect.aroundCallAutoTaggedMifiLog(new MifiLogClosure(state).linkClosureAndJoinPoint(4096));
        } catch (Throwable undeclared) {
            // Lets checked throwables from the advice escape unchanged; the throw happens inside
            // rethrow, so nothing is returned.
            throw rethrow(undeclared);
        }
    }

    public MifiHttpCallback(Activity activity) {
        super(activity);
    }

    public MifiHttpCallback(Fragment fragment) {
        super(fragment);
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MifiHttpCallback.java", MifiHttpCallback.class);
        mifiLogStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                        "message:options", "", "void"), 33);
    }

    static final void logMessage(MifiHttpCallback callback, String message, String[] options, JoinPoint joinPoint) {
        // The callback and joinPoint arguments are unused; only the message and options reach the
        // log.
        MifiLog.e(message, options);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast to E is erased, so the original throwable itself is thrown.
        throw (E) thrown;
    }

}
