/*
 * Watches for new screenshots through one ScreenShotListenManager held in static state and opens
 * ScreenShotActivity over the top activity for qualifying files. startListening builds a file-name
 * pattern from the package name and registers handleScreenShot as the listener. stopListening
 * stops and clears the manager so a later start can rebuild it. Each callback logs the path
 * through MifiLogAspect's around advice, then filters by name and install state before launching.
 */
package com.xiaomi.jr.app.screenshot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.AppInstallChecker;
import com.xiaomi.jr.common.utils.DeviceUtils2;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.scaffold.ActivityStack;
import com.xiaomi.jr.screenshot.ScreenShotListenManager;

import java.io.File;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ScreenShotMonitor {

    private static ScreenShotListenManager listenManager;

    /**
     * Matches only this app's own screenshot file names; set on the first startListening and used
     * only when the device requires name checking.
     */
    private static Pattern pathPattern;

    private static JoinPoint.StaticPart callJoinPoint;

    static {
        AppMethodBeat.x(9101);
        initJoinPoints();
        AppMethodBeat.B(9101);
    }

    private static void initJoinPoints() {
        AppMethodBeat.x(9116);
        Factory factory = new Factory("ScreenShotMonitor.java", ScreenShotMonitor.class);
        // Describes the MifiLog.d(String, String[]) call so each screenshot log can reach the
        // around advice as a JoinPoint.
        callJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d",
                "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "",
                "void"), 33);
        AppMethodBeat.B(9116);
    }

    /**
     * The actual log call, reached from ScreenShotCallClosure.run when the aspect proceeds; the
     * join point argument is not used.
     */
    final static void logCall(String message, String[] options, JoinPoint jp) {
        AppMethodBeat.x(9107);
        MifiLog.d(message, options);
        AppMethodBeat.B(9107);
    }

    private static void handleScreenShot(Context context, String path) {
        try {
            AppMethodBeat.x(9098);
            String message = "screenshot listen: " + path;
            String[] options = new String[0];
            // MifiLog.d(message) routed through MifiLogAspect
            JoinPoint joinPoint = Factory.makeJP(callJoinPoint, null, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] state = {message, options, joinPoint};
            aspect.aroundCallAutoTaggedMifiLog(new ScreenShotCallClosure(state).linkClosureAndJoinPoint(0));
            // Name checking applies only when DeviceUtils2 asks for it. The bare file name must
            // then be Screenshot_, seven hyphen-separated digit groups of 4-2-2-2-2-2-3 digits, an
            // underscore, the package name, and .jpg or .png.
            if (path == null || (DeviceUtils2.shouldCheckFileName() && !pathPattern.matcher(new File(path).getName()).matches())) {
                AppMethodBeat.B(9098);
                return;
            }
            if (!AppInstallChecker.isInstalled(context, context.getPackageName())) {
                AppMethodBeat.B(9098);
                return;
            }
            Intent intent = new Intent();
            intent.setClass(context, ScreenShotActivity.class);
            intent.putExtra(ScreenShotActivity.KEY_SCREEN_SHOT_PATH, path);
            // With no activity on the stack, the screenshot is dropped without any message.
            Activity topActivity = ActivityStack.getInstance().peekTop();
            if (topActivity != null) {
                topActivity.startActivity(intent);
            }
            AppMethodBeat.B(9098);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void startListening(Context context) {
        AppMethodBeat.x(9070);
        // listenManager doubles as the "started" flag. Later calls are no-ops even with another
        // context, until stopListening clears it.
        if (listenManager != null) {
            AppMethodBeat.B(9070);
            return;
        }
        pathPattern = Pattern.compile(
                "^Screenshot_\\d{4}-\\d{2}-\\d{2}-\\d{2}-\\d{2}-\\d{2}-\\d{3}_" + context.getPackageName().replace(".", "\\.") + "\\.(jpg|png)$");

        listenManager = ScreenShotListenManager.getInstance(context);
        listenManager.setOnScreenShotListener((String path) -> handleScreenShot(context, path));
        listenManager.startListening();
        AppMethodBeat.B(9070);
    }

    public static void stopListening() {
        AppMethodBeat.x(9075);
        if (listenManager != null) {
            listenManager.stopListening();
            listenManager = null;
        }
        AppMethodBeat.B(9075);
    }

    /**
     * The unchecked cast to an inferred T lets a checked Throwable be thrown without a throws
     * clause; the method never returns, so callers write throw only to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
