/*
 * Handles the result of the white-list request. A successful response whose body and data list are
 * non-null adds every string to ScannerManager, while a failure logs an error. The log call is
 * routed through MifiLogAspect: onFailure builds a join point from the static part prepared at
 * class load and wraps the arguments in WhiteListLogClosure. The closure calls logMessage, which
 * calls MifiLog.e.
 */
package scan.whitelist;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.qrcodescanner.ScannerManager;

import com.xiaomi.jr.http.model.ApiResponse;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WhiteListCallback implements Callback<ApiResponse<List<String>>> {
    private static JoinPoint.StaticPart logJoinPoint;

    static {
        AppMethodBeat.x(8880);
        initLogJoinPoints();
        AppMethodBeat.B(8880);
    }

    final ScanPayWhiteListDownloader downloader;

    WhiteListCallback(ScanPayWhiteListDownloader downloader) {
        this.downloader = downloader;
    }

    private static void initLogJoinPoints() {
        AppMethodBeat.x(8892);
        Factory factory = new Factory("ScanPayWhiteListDownloader.java", WhiteListCallback.class);
        // Describes the MifiLog.e(String, String[]) call, with its parameter names, for the join
        // point built in onFailure.
        logJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 61);
        AppMethodBeat.B(8892);
    }

    final static void logMessage(WhiteListCallback whiteListCallback, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(8885);
        MifiLog.e(message, options);
        AppMethodBeat.B(8885);
    }

    @Override
    public void onResponse(Call<ApiResponse<List<String>>> call, Response<ApiResponse<List<String>>> response) {
        AppMethodBeat.x(8864);
        // An unsuccessful HTTP status or an empty body is ignored without logging; only onFailure
        // logs.
        if (response.isSuccessful() && response.body() != null) {
            List list = (List) ((ApiResponse) response.body()).getData();
            // A null data field ends the call with nothing added.
            if (list == null) {
                AppMethodBeat.B(8864);
                return;
            }
            ScannerManager.addTrustedUrls(list);
        }
        AppMethodBeat.B(8864);
    }

    @Override
    public void onFailure(Call<ApiResponse<List<String>>> call, Throwable th) {
        AppMethodBeat.x(8878);
        // With a null throwable the message is the bare prefix; a throwable without a message
        // appends the text null.
        String message = "error to get scan white list " + (th != null ? th.getMessage() : "");
        String[] options = new String[0];
        JoinPoint joinPoint = Factory.makeJP(logJoinPoint, this, null, message, options);
        MifiLogAspect aspect = MifiLogAspect.aspectOf();
        // the log call runs through the aspect, which tags it automatically
        try {
            // The closure state order (callback, message, options, join point) must match the
            // casts in WhiteListLogClosure.run.
            aspect.aroundCallAutoTaggedMifiLog(new WhiteListLogClosure(new Object[]{this, message, options, joinPoint}).linkClosureAndJoinPoint(4096));
        } catch (Throwable thrown) {
            // Errors from the aspect or the logger propagate unwrapped to whoever invoked this
            // callback.
            throw rethrow(thrown);
        }
        AppMethodBeat.B(8878);
    }

    // Throws any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
