/*
 * Routes quality-monitoring messages from a Flutter channel to QualityMonitor. register binds the
 * names "quality_log" and "quality_alert" to handler objects, and those handlers call back into
 * the static handleLog and handleAlert. Each handler expects a list of strings and reports only
 * when the required entries are non-empty. On every normal return it gives back
 * NativeHandler.ASYNC and leaves the result sender unused.
 */
package app.quality.channel;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.QualityMonitor;
import com.xiaomi.jr.app.flutter.FlutterChannel;

import java.util.ArrayList;
import java.util.List;

public class QualityChannel {
    private QualityChannel() {
    }

    public static QualityChannel getInstance() {
        AppMethodBeat.x(13769);
        QualityChannel instance = InstanceHolder.INSTANCE;
        AppMethodBeat.B(13769);
        return instance;
    }

    public void register(FlutterChannel flutterChannel) {
        AppMethodBeat.x(13773);
        flutterChannel.registerHandler("quality_log", new QualityLogHandler());
        flutterChannel.registerHandler("quality_alert", new QualityAlertHandler());
        AppMethodBeat.B(13773);
    }

    /**
     * Holder idiom: class initialization creates INSTANCE on the first getInstance call, once and
     * thread-safely.
     */
    private static class InstanceHolder {
        private static final QualityChannel INSTANCE;

        static {
            AppMethodBeat.x(13755);
            INSTANCE = new QualityChannel();
            AppMethodBeat.B(13755);
        }
    }

    private static Object handleQualityAlert(Object arguments, FlutterChannel.ResultSender result) {
        AppMethodBeat.x(13793);
        // Any payload other than an ArrayList, including other List types, throws
        // ClassCastException here.
        ArrayList arrayList = (ArrayList) arguments;
        // Lists with fewer than two entries are ignored. For example, ["page", "timeout"] reports
        // with null extras, while a third entry must be a List, which is copied into a String
        // array.
        if (arrayList != null && arrayList.size() >= 2) {
            String first = (String) arrayList.get(0);
            String second = (String) arrayList.get(1);
            String[] extras = null;
            if (arrayList.size() > 2) {
                List list = (List) arrayList.get(2);
                extras = new String[list.size()];
                list.toArray(extras);
            }
            // A null or empty first or second entry skips the report even when extras are present.
            if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
                QualityMonitor.reportEvent(first, second, extras);
            }
        }
        Object obj = FlutterChannel.NativeHandler.ASYNC;
        AppMethodBeat.B(13793);
        return obj;
    }

    private static Object handleQualityLog(Object arguments, FlutterChannel.ResultSender result) {
        AppMethodBeat.x(13806);
        ArrayList arrayList = (ArrayList) arguments;
        // All three entries are required; a two-entry list, or one with any empty entry, reports
        // nothing.
        if (arrayList != null && arrayList.size() >= 3) {
            String first = (String) arrayList.get(0);
            String second = (String) arrayList.get(1);
            String third = (String) arrayList.get(2);
            if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second) && !TextUtils.isEmpty(third)) {
                QualityMonitor.reportLog(first, second, third);
            }
        }
        Object obj = FlutterChannel.NativeHandler.ASYNC;
        AppMethodBeat.B(13806);
        return obj;
    }

    public static Object handleLog(Object arguments, FlutterChannel.ResultSender result) {
        return handleQualityLog(arguments, result);
    }

    public static Object handleAlert(Object arguments, FlutterChannel.ResultSender result) {
        return handleQualityAlert(arguments, result);
    }
}
