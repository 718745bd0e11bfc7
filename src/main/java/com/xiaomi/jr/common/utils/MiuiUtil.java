/*
 * Reads MIUI and screen state: a multi-display system property, screen and window size checks, and
 * split-mode and freeform tests built from Intent flags and extras. addMiuiFlag sets a MIUI flag
 * on an Intent by reflection. If that fails, it builds an AspectJ join point for a MifiLog.w call
 * from the static part prepared when the class loads. logWithSourceFile then puts the source
 * file's base name into the log options before logging.
 */
package com.xiaomi.jr.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.WindowManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.lang.reflect.InvocationTargetException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.SourceLocation;
import org.aspectj.runtime.reflect.Factory;

import app.util2.SystemPropertyReader;

public class MiuiUtil {

    static {
      // Runs when the class loads, so logPoint is ready before addMiuiFlag can need it.
      AppMethodBeat.x(15410);
      initJoinPoints();
      AppMethodBeat.B(15410);
    }

    /**
     * Has no initializer, so the value assigned by the static block above is kept.
     */
    private static JoinPoint.StaticPart logPoint;
    private static void initJoinPoints() {
      AppMethodBeat.x(15437);
        Factory factory = new Factory("MiuiUtil.java", MiuiUtil.class);
        // Describes a call to MifiLog.w(String, String[]) returning void, so join points made from
        // it carry that signature and a source location in MiuiUtil.java.
        logPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 36);
      AppMethodBeat.B(15437);
    }

    public static void addMiuiFlag(Intent intent) {
        AppMethodBeat.x(15349);
        Class clazz = intent.getClass();
        try {
            // Looks up the public addMiuiFlags(int) method on the Intent's runtime class and calls
            // it with 16. If the method is missing or the call fails, the exception is logged and
            // not thrown.
            clazz.getMethod("addMiuiFlags", Integer.TYPE).invoke(intent, 16);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            final String msg = "reflect addMiuiFlag error: " + e;
            final String[] processes = new String[0];
            // The message and an empty options array become the join point's two args; this and
            // target are null.
            JoinPoint joinPoint = Factory.makeJP(logPoint, null, null, msg, processes);
            // The cast holds because AspectJ's Factory.makeJP returns a JoinPointImpl, which
            // implements ProceedingJoinPoint.
            logWithSourceFile(msg, processes, joinPoint, MifiLogAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
      AppMethodBeat.B(15349);
    }

    public static boolean isMultiDisplay() {
      AppMethodBeat.x(15384);
        // An absent property reads as the default 0, which gives false; only the value 2 returns
        // true.
        final int multiDisplayMode = SystemPropertyReader.getInt("persist.sys.muiltdisplay_type", 0);
        boolean multiDisplay = multiDisplayMode == 2;
      AppMethodBeat.B(15384);
        return multiDisplay;
    }

    public static boolean isSmallScreen(Context context) {
      AppMethodBeat.x(15394);
        final int screenWidth = Utils.getScreenWidth(context);
        final int screenHeight = Utils.getScreenHeight(context);
        final int shortSide = Math.min(screenWidth, screenHeight);

        // Using the shorter side makes the result independent of orientation: 1080x2400 gives 1080
        // < 1200, so small, while 1600x2560 gives 1600, so not small.
        boolean smallScreen = shortSide < 1200;
      AppMethodBeat.B(15394);
        return smallScreen;
    }

    public static boolean isNormalScreenSize() {
      AppMethodBeat.x(15378);
        final int screenSizeMask = Configuration.SCREENLAYOUT_SIZE_MASK;
        // Masks screenLayout down to its size bits. Resources.getSystem needs no Context and
        // reflects the system configuration.
        final int screenSizeInfo = Resources.getSystem().getConfiguration().screenLayout & screenSizeMask;
        boolean normalScreenSize = screenSizeInfo == Configuration.SCREENLAYOUT_SIZE_NORMAL;
      AppMethodBeat.B(15378);
        return normalScreenSize;
    }

    public static boolean isFullscreenWindow(Context context) {
      AppMethodBeat.x(15407);
        // WindowManager.getCurrentWindowMetrics exists from API 30 (R) on, so older releases
        // return false without calling it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
          AppMethodBeat.B(15407);
            return false;
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Rect rect = wm.getCurrentWindowMetrics().getBounds();
        int screenWidth = Utils.getScreenWidth(context);
        int screenHeight = Utils.getScreenHeight(context);
        // Only a window whose bounds equal the screen size in both width and height counts as
        // fullscreen.
        boolean fullscreenWindow = rect.width() == screenWidth && rect.height() == screenHeight;
      AppMethodBeat.B(15407);
        return fullscreenWindow;
    }

    public static boolean isInSplitMode(Intent intent) {
      AppMethodBeat.x(15360);
        if (intent == null) {
          AppMethodBeat.B(15360);
            return false;
        }

        // True when the intent is not freeform, or when bit 0x8 of the miui.extra.splitmode extra
        // is set; a missing extra reads as 0.
        boolean isInFullscreen = !isFreeformIntent(intent) || (intent.getIntExtra("miui.extra.splitmode", 0) & 0x8) != 0;

        // Needs MIUI flag bit 0x10 or 0x4 together with isInFullscreen. Flags 0x14 on a
        // non-freeform intent give true, while flags 0x8 alone give false.
        boolean inSplitMode =
                ((IntentFlagUtils.getMiuiFlags(intent) & 0x10) != 0 ||
                        (IntentFlagUtils.getMiuiFlags(intent) & 0x4) != 0) &&
                                isInFullscreen;

      AppMethodBeat.B(15360);
        return inSplitMode;
    }

    private static boolean isFreeformIntent(Intent intent) {
      AppMethodBeat.x(15372);
        if (intent == null) {
          AppMethodBeat.B(15372);
            return false;
        }
        // Any one of three conditions is enough: MIUI flag bit 0x8, FLAG_ACTIVITY_NEW_TASK, or a
        // normal-size system screen. So on a normal-size screen every non-null intent counts as
        // freeform.
        boolean freeform =
                (IntentFlagUtils.getMiuiFlags(intent) & 0x8) != 0L ||
                        (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0L ||
                        isNormalScreenSize();
      AppMethodBeat.B(15372);
        return freeform;
    }

    private static final void logWarning(String message, String[] options, JoinPoint point) {
      AppMethodBeat.x(15415);
        // This is the call that logPoint describes.
        MifiLog.w(message, options);
      AppMethodBeat.B(15415);
    }

    private static final void logWithSourceFile(String message, String[] options, JoinPoint point, MifiLogAspect aspect, ProceedingJoinPoint joinPoint) {
      AppMethodBeat.x(15431);
        // With no args nothing is logged.
        Object[] args = joinPoint.getArgs();
        if (args != null && args.length > 0) {
            SourceLocation location = joinPoint.getSourceLocation();
            String fileName = location.getFileName();
            // With the file name MiuiUtil.java set in initJoinPoints, the text before the last dot
            // is MiuiUtil.
            int index = fileName.lastIndexOf('.');
            String name = fileName.substring(0, index);
            // Replaces the last argument, which for the two args built in addMiuiFlag is the
            // options array, so args[1] read below becomes {"MiuiUtil"}.
            args[args.length - 1] = new String[]{name};
            logWarning((String) args[0], (String[]) args[1], joinPoint);
            AppMethodBeat.B(15431);
        } else {
          AppMethodBeat.B(15431);
        }
    }
}
