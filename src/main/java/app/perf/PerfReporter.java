/*
 * Turns trace-issue records into a log line and, for evil-method records with a non-empty stack,
 * into an AppEvilMethodMonitor stat event. handleIssue sends its log call through MifiLogAspect's
 * around advice using a ReportLogClosure, which calls back into logWithOptions. The static
 * join-point part this needs is built once, in the static initializer, before any instance exists.
 */
package app.perf;

import android.text.TextUtils;

import app.notify.StatTracker;
import app.tracking.TagRecord;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PerfReporter {
    /**
     * Describes the MifiLog.i(String, String[]) call site; set once by initStaticParts and shared
     * by every handleIssue call to build its join point.
     */
    private static JoinPoint.StaticPart logCallPart;

    static {
        AppMethodBeat.x(2647);
        initStaticParts();
        AppMethodBeat.B(2647);
    }

    private static void initStaticParts() {
        AppMethodBeat.x(2661);
        Factory factory = new Factory("PerfReporter.java", PerfReporter.class);
        // Records a method-call join point on MifiLog whose parameters are a String message and a
        // String array of options, returning void.
        logCallPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 83);
        AppMethodBeat.B(2661);
    }

    // Returns the text between the first and the second comma, or null if there are fewer than two commas.
    private static String extractType(String stack) {
        AppMethodBeat.x(2641);
        int firstComma = stack.indexOf(',');
        if (firstComma < 0) {
            AppMethodBeat.B(2641);
            return null;
        }
        // Steps past the first comma so the second search starts after it; for "a,123,b" the
        // result is "123".
        firstComma++;
        int type = stack.indexOf(',', firstComma);
        if (type < 0) {
            AppMethodBeat.B(2641);
            return null;
        }
        // Adjacent commas, as in "a,,b", give an empty string rather than null.
        String str = stack.substring(firstComma, type);
        AppMethodBeat.B(2641);
        return str;
    }

    static final void logWithOptions(PerfReporter reporter, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(2651);
        MifiLog.i(message, options);
        AppMethodBeat.B(2651);
    }

    public void handleIssue(TagRecord tagRecord) {
        AppMethodBeat.x(2631);
        if (tagRecord == null) {
            AppMethodBeat.B(2631);
            return;
        }
        String format = "[TestTrace] report issue: " + tagRecord;
        String[] strArr = new String[0];
        try {
            // The closure carries this reporter, the message, an empty options array and a join
            // point built from logCallPart; any Throwable from the advice is rethrown wrapped in a
            // RuntimeException, so the stat event below is then skipped.
            MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(new ReportLogClosure(new Object[]{this, format, strArr, Factory.makeJP(logCallPart, this, null, format, strArr)}).linkClosureAndJoinPoint(4096));
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
        // Only records tagged Trace_EvilMethod with content go on; TextUtils.equals also accepts a
        // null tag without throwing.
        if (TextUtils.equals(tagRecord.getTag(), "Trace_EvilMethod") && tagRecord.getContent() != null) {
            String stack = tagRecord.getContent().optString("stack");
            if (!TextUtils.isEmpty(stack)) {
                Map<String, String> params = new HashMap<>();
                // format is reused to hold the method id, which is null when the stack has fewer
                // than two commas, and is put into the map as null.
                format = extractType(stack);
                long cost = tagRecord.getContent().optLong("cost");
                String stackKey = tagRecord.getContent().optString("stackKey");
                String stackKeyCost = tagRecord.getContent().optString("stackKeyCost");
                params.put("type", String.valueOf(tagRecord.getType()));
                params.put("methodId", format);
                params.put("cost", String.valueOf(cost));
                params.put("stack", stack);
                params.put("stackKey", stackKey);
                params.put("stackKeyCost", stackKeyCost);
                StatTracker.trackEvent("AppEvilMethodMonitor", params);
            }
        }
        AppMethodBeat.B(2631);
    }
}
