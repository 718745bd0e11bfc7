/*
 * Retrofit callback that only logs the outcome of a call returning ApiResponse<String>. A non-null
 * body with isSuccess true is logged at info level; any other response, or a transport failure, is
 * logged at error level. Each log goes through MifiLogAspect's around advice with an invoker
 * closure. The closure holds this logger, the message, an empty tag array and a join point built
 * from static parts prepared once at class load.
 */
package com.xiaomi.jr.permission;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.MifiLog;

import com.xiaomi.jr.http.model.ApiResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseLogger implements Callback<ApiResponse<String>> {
    /**
     * Static join point parts for the success, error and failure log calls; the static initializer
     * fills them before any callback can run.
     */
    private static JoinPoint.StaticPart successLogPoint;
    private static JoinPoint.StaticPart errorLogPoint;
    private static JoinPoint.StaticPart failureLogPoint;

    static {
        AppMethodBeat.x(84986);
        initJoinPoints();
        AppMethodBeat.B(84986);
    }

    private static void initJoinPoints() {
        AppMethodBeat.x(85014);
        Factory factory = new Factory("PermissionUtil.java", ResponseLogger.class);
        successLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 608);
        errorLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 610);
        failureLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 616);
        AppMethodBeat.B(85014);
    }

    /**
     * Logs msg at error level; the order of the logger, msg, tags and point parameters matches the
     * state arrays built in onResponse and onFailure.
     */
    static final void logError(ResponseLogger logger, String msg, String[] tags, JoinPoint point) {
        AppMethodBeat.x(84996);
        MifiLog.e(msg, tags);
        AppMethodBeat.B(84996);
    }

    static final void logFailure(ResponseLogger logger, String msg, String[] tags, JoinPoint point) {
        AppMethodBeat.x(84997);
        MifiLog.e(msg, tags);
        AppMethodBeat.B(84997);
    }

    /**
     * Same layout as logError, but logs at info level for successful responses.
     */
    static final void logSuccess(ResponseLogger logger, String msg, String[] tags, JoinPoint point) {
        AppMethodBeat.x(84991);
        MifiLog.i(msg, tags);
        AppMethodBeat.B(84991);
    }

    @Override
    public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
        try {
            AppMethodBeat.x(84968);
            ApiResponse<String> httpResponseModel = response.body();
            // A null body is treated like isSuccess returning false. Retrofit gives a null body
            // for non-2xx responses, so those land in the error branch.
            if (httpResponseModel != null && httpResponseModel.isSuccess()) {
                String[] tags = new String[0];
                // makeJP takes this logger as the executing object, no target, and the message and
                // tags as the call's arguments.
                JoinPoint point = Factory.makeJP(successLogPoint, this, null, "onResponse:success", tags);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] state = {this, "onResponse:success", tags, point};
                aspect.aroundCallAutoTaggedMifiLog(new ResponseLoggerSuccessInfoInvoker(state).linkClosureAndJoinPoint(4096));
            } else {
                String[] tags = new String[0];
                JoinPoint point = Factory.makeJP(errorLogPoint, this, null, "onResponse:error", tags);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] state = {this, "onResponse:error", tags, point};
                aspect.aroundCallAutoTaggedMifiLog(new ResponseLoggerErrorDetailInvoker(state).linkClosureAndJoinPoint(4096));
            }
            AppMethodBeat.B(84968);
        } catch (Throwable throwable) {
            // Any Throwable, including a checked one from the aspect call, is rethrown unchanged
            // from a callback that declares none.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
        try {
            AppMethodBeat.x(84985);
            // Example: an exception with the message timeout gives onFailure:timeout, and a null
            // message gives onFailure:null through string concatenation.
            String msg = "onFailure:" + t.getMessage();
            String[] tags = new String[0];
            JoinPoint point = Factory.makeJP(failureLogPoint, this, null, msg, tags);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] state = {this, msg, tags, point};
            aspect.aroundCallAutoTaggedMifiLog(new ResponseLoggerFailureInfoInvoker(state).linkClosureAndJoinPoint(4096));
            AppMethodBeat.B(84985);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked generic cast lets a checked Throwable leave without a throws clause; the
     * return type exists only for the throw sneakyThrow form.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
