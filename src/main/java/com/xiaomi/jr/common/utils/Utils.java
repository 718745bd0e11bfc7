/*
 * Static helpers for an Android app: main-thread checks, a caller description built from the
 * stack, location lookups, screen and system bar sizes, total memory, clipboard access,
 * conversions between JSON and maps, toasts and dialogs. There are three location paths.
 * getLocation returns a cached last-known fix. getRealtimeLocation asks for one live fix and
 * reports it through a callback. getFusedRealtimeLocationSync blocks on a LocationFuture that
 * wraps that callback. Most logging goes through pairs of methods: an *Advice method reads the
 * arguments of a JoinPoint built from a static part that initJoinPoints prepared, and a body
 * method writes to MifiLog. Shared static state holds those parts, cached bar heights, the memory
 * total, a display-type value and the last toast shown.
 */
package com.xiaomi.jr.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.R;
import com.xiaomi.jr.common.opt.AvoidANR;
import com.xiaomi.jr.common.opt.AvoidANRAspect;
import app.util2.SystemPropertyReader;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常见的静态方法集合
 */
@Keep
public class Utils {
    /**
     * Tag passed to MifiLog.d by moveToFront; the other log calls here pass a message and an
     * options array instead.
     */
    private static final String TAG = "Utils";
    /**
     * Filled on the first getLocation call and reused afterwards, so the reflective lookup of the
     * AvoidANR annotation runs once.
     */
    private static Annotation getLocationAnnotation;
    /**
     * These static join-point parts are set once by initJoinPoints from the static initializer.
     * Each method hands its part to Factory.makeJP before it logs or reaches the clipboard or
     * location manager.
     */
    private static JoinPoint.StaticPart gpsLastKnownLocationPoint;
    private static JoinPoint.StaticPart networkLastKnownLocationPoint;
    private static JoinPoint.StaticPart keyguardFailureLogPoint;
    private static JoinPoint.StaticPart dialogAfterStateSavedLogPoint;
    private static JoinPoint.StaticPart jsonToMapFailureLogPoint;
    private static JoinPoint.StaticPart mapToJsonFailureLogPoint;
    private static JoinPoint.StaticPart mapListToJsonFailureLogPoint;
    private static JoinPoint.StaticPart jsonToMapArrayListFailureLogPoint;
    private static JoinPoint.StaticPart getLocationPoint;
    private static JoinPoint.StaticPart permissionGrantedLogPoint;
    private static JoinPoint.StaticPart realtimeLocationErrorLogPoint;
    private static JoinPoint.StaticPart permissionDeniedLogPoint;
    private static JoinPoint.StaticPart getPrimaryClipPoint;
    private static JoinPoint.StaticPart setPrimaryClipPoint;
    private static JoinPoint.StaticPart screenWidthInDpLogPoint;
    private static JoinPoint.StaticPart toastLogPoint;
    /**
     * Last toast made by doShowToast. Each new toast first cancels this one, so a new message
     * replaces the one on screen instead of waiting behind it.
     */
    private static Toast sToast;
    /**
     * Zero means not read yet. getStatusBarHeight stores a value here only when the platform
     * dimension lookup succeeds.
     */
    private static int sStatusBarHeight = 0;
    /**
     * Zero means not measured. getNavigationBarHeight measures again whenever it sees 0 or a
     * change in the force_fsg_nav_bar setting.
     */
    private static int sNavigationBarHeight = 0;
    /**
     * Last value of the force_fsg_nav_bar global setting seen by getNavigationBarHeight; -1 before
     * the first read.
     */
    private static int sNavBarType = -1;
    //运存总大小，单位KB
    private static long TOTAL_MEM = -1;
    /**
     * -1 until hasFoldableScreen reads the system property; after that the stored value is reused.
     */
    private static int sPhysicalDisplayIdCount = -1;

    static {
        // The join-point parts must exist before any method passes them to Factory.makeJP, so
        // initJoinPoints runs when the class loads.
        AppMethodBeat.x(17607);
        initJoinPoints();
        AppMethodBeat.B(17607);
    }

    /**
     * Joins the items with a bare comma and no spaces, for example ["a","b","c"] gives "a,b,c". A
     * null or empty list gives "", and a null item is appended by StringBuilder as the text
     * "null".
     */
    public static String arrayListToString(ArrayList<String> list) {
        AppMethodBeat.x(17539);
        if (list == null || list.isEmpty()) {
            AppMethodBeat.B(17539);
            return "";
        }

        StringBuilder arrayStringBuilder = new StringBuilder();
        final int size = list.size();
        int index = 0;
        for (String str: list) {
            arrayStringBuilder.append(str);
            index++;
            // index equals size only after the last item, so a comma goes between items and never
            // after the last one.
            if (index < size) {
                arrayStringBuilder.append(',');
            }
        }
        String result = arrayStringBuilder.toString();
        AppMethodBeat.B(17539);
        return result;
    }

    /**
     * A null argument is ignored. An IOException from close is printed and not rethrown, but other
     * exceptions from close still reach the caller.
     */
    public static void closeSafely(Closeable closeable) {
        AppMethodBeat.x(17207);
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppMethodBeat.B(17207);
    }

    /**
     * Throws IllegalStateException when the current looper is the main looper. isOnMainThread
     * makes that check.
     */
    public static void ensureNotOnMainThread() {
        AppMethodBeat.x(17249);
        if (isOnMainThread()) {
            AppMethodBeat.B(17249);
            throw new IllegalStateException("Should NOT be on main thread.");
        }
        AppMethodBeat.B(17249);
    }

    /**
     * Throws IllegalStateException from any thread whose looper is not the main looper, including
     * threads that have no looper.
     */
    public static void ensureOnMainThread() {
        AppMethodBeat.x(17244);
        if (!isOnMainThread()) {
            AppMethodBeat.B(17244);
            throw new IllegalStateException("Should be on main thread.");
        }
        AppMethodBeat.B(17244);
    }

    /**
     * 获取调用者信息
     *
     * @return 调用者的方法名+行号
     */
    public static String getCaller() {
        // With depth 3 the stack reads: frame 0 is getCallerInternal, 1 is this method, 2 is the
        // method that called getCaller, and 3 is that method's caller. So the result names the
        // caller of whoever asked, as "[Class#method:line]".
        AppMethodBeat.x(17556);
        String callerInternal = getCallerInternal(3, 1);
        AppMethodBeat.B(17556);
        return callerInternal;
    }

    /**
     * Same starting frame as getCaller(), but lists up to level frames going up the stack. A level
     * of 0 or below still gives one frame, because the loop appends a frame before it checks the
     * count.
     */
    public static String getCaller(int level) {
        AppMethodBeat.x(17557);
        String callerInternal = getCallerInternal(3, level);
        AppMethodBeat.B(17557);
        return callerInternal;
    }

    /**
     * Returns null when the stack has no frame at index deep. Otherwise frames from deep upward
     * are joined as "Class#method:line" with ", " between them inside square brackets, and the
     * loop stops after level frames or at the top of the stack.
     */
    private static String getCallerInternal(int deep, int level) {
        AppMethodBeat.x(17588);
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        if (stackTraceElements.length < (deep + 1)) {
            AppMethodBeat.B(17588);
            return null;
        } else {
            StringBuilder builder = new StringBuilder("[");
            int loopLevel = 0;
            for (int i = deep; i < stackTraceElements.length; i++) {
                StackTraceElement e = stackTraceElements[i];
                builder.append(e.getClassName()).append("#").append(e.getMethodName()).append(":").append(e.getLineNumber()).append(", ");
                loopLevel++;
                if (loopLevel >= level) {
                    break;
                }
            }
            // Removes the two characters of the trailing ", ". The earlier length check means at
            // least one frame was appended when this runs.
            if (loopLevel > 0) {
                builder.delete(builder.length() - 2, builder.length());
            }
            builder.append("]");

            String callerInternal = builder.toString();
            AppMethodBeat.B(17588);
            return callerInternal;
        }
    }

    /**
     * Passes the given context and the fused provider to LocationFuture, whose constructor starts
     * the request at once. Denied permission or an empty provider completes the future with null
     * right away rather than after the timeout.
     */
    public static Location getFusedRealtimeLocationSync(Context applicationContext) {
        AppMethodBeat.x(17072);
        Location location;
        try {
            // The listener reports on the main looper, so the wait is bounded: a fix that does not
            // come within 10 seconds, or a call on the main thread, gives null. Any exception,
            // including interruption and the timeout, comes back as null.
            location = new LocationFuture(applicationContext, LocationManager.FUSED_PROVIDER).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            AppMethodBeat.B(17072);
            return null;
        }
        AppMethodBeat.B(17072);
        return location;
    }

    @AvoidANR
    @Deprecated
    @SuppressLint("MissingPermission")
    public static Location getLocation(Context context) {
        try {
            AppMethodBeat.x(17065);
            // Describes the execution of getLocation(Context) with the context as its only
            // argument. getLocationPoint is built in initJoinPoints.
            JoinPoint joinPoint = Factory.makeJP(getLocationPoint, null, null, context);
            Annotation annotation = getLocationAnnotation;
            if (annotation == null) {
                // The AvoidANR annotation is fetched by reflection only on the first call and kept
                // in getLocationAnnotation for later calls.
                annotation = Utils.class.getDeclaredMethod("getLocation", Context.class).getAnnotation(AvoidANR.class);
                getLocationAnnotation = annotation;
            }
            Location location = (Location) AvoidANRAspect.aspectOf().aroundExecAvoidANRMethod(new GetLocationClosure(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536), (AvoidANR) annotation);
            AppMethodBeat.B(17065);
            return location;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The checks run in order, and each returns null on failure: PermissionUtils2 invisible mode,
     * AppInstallChecker.isLocationAllowed, then fine or coarse location permission. Only then is a
     * cached fix read, GPS first and network second. No new fix is requested, so the result can be
     * old, or null when no provider has cached one.
     */
    static final Location getLocationBody(Context context, JoinPoint joinPoint) {
        try {
            AppMethodBeat.x(17633);
            if (PermissionUtils2.isInvisibleMode()) {
                AppMethodBeat.B(17633);
                return null;
            }
            if (!AppInstallChecker.isLocationAllowed(context)) {
                AppMethodBeat.B(17633);
                return null;
            }

            // Either permission is enough. The condition is negated, so the method leaves early
            // only when both are missing.
            if (!(context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED ||
                    context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED)) {
                AppMethodBeat.B(17633);
                return null;
            }

            LocationManager locationManager =
                    (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

            Location location = null;

            // The GPS cached fix is tried first, and only when that provider is enabled. The read
            // goes through LocationProxyAspect.aroundCallGetLastKnownLocation with a closure
            // holding the manager, the provider name and its join point.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                JoinPoint gpsJoinPoint = Factory.makeJP(gpsLastKnownLocationPoint, null, locationManager, LocationManager.GPS_PROVIDER);
                location = (Location) LocationProxyAspect.aspectOf().aroundCallGetLastKnownLocation(new LastKnownLocationClosure(new Object[]{locationManager, LocationManager.GPS_PROVIDER, gpsJoinPoint}).linkClosureAndJoinPoint(16));
            }

            // Network is asked only when GPS was disabled or had no cached fix. A GPS result is
            // never replaced by a network one.
            if (location == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                JoinPoint networkJoinPoint = Factory.makeJP(networkLastKnownLocationPoint, null, locationManager, LocationManager.NETWORK_PROVIDER);
                location = (Location) LocationProxyAspect.aspectOf().aroundCallGetLastKnownLocation(new NetworkLastKnownLocationClosure(new Object[]{locationManager, LocationManager.NETWORK_PROVIDER, networkJoinPoint}).linkClosureAndJoinPoint(16));
            }

            AppMethodBeat.B(17633);
            return location;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * One read of the provider's cached fix. LocationManager returns null when that provider has
     * none.
     */
    static final Location getLastKnownLocationBody(LocationManager locationManager, String provider, JoinPoint joinPoint) {
        AppMethodBeat.x(17611);
        Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
        AppMethodBeat.B(17611);
        return lastKnownLocation;
    }

    /**
     * The same single cached-fix read for the network provider.
     */
    static final Location getNetworkLastKnownLocationBody(LocationManager locationManager, String provider, JoinPoint joinPoint) {
        AppMethodBeat.x(17612);
        Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
        AppMethodBeat.B(17612);
        return lastKnownLocation;
    }

    // 获取脱敏文字，超出两个字符时，中间部分以*来展示，仅有两个字符时，隐藏第二个字符，仅1个字符或为空时，原样返回
    public static String getMaskedValue(String value) {
        AppMethodBeat.x(17554);
        if (!TextUtils.isEmpty(value) && value.length() >= 2) {
            if (value.length() == 2) {
                value = String.valueOf(value.charAt(0)) + "*";
                AppMethodBeat.B(17554);
                return value;
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append(value.charAt(0));

                // Writes length minus two stars. A five-character value such as "12345" becomes
                // "1***5".
                for(int i = 1; i < value.length() - 1; ++i) {
                    builder.append("*");
                }

                builder.append(value.charAt(value.length() - 1));
                value = builder.toString();
                AppMethodBeat.B(17554);
                return value;
            }
        } else {
            AppMethodBeat.B(17554);
            return value;
        }
    }

    /**
     * The first call, or any call while the cached height is 0, reads the force_fsg_nav_bar
     * setting and measures. Later calls measure again only when that setting differs from
     * sNavBarType, so a switch of navigation style refreshes the height without a restart.
     */
    public static int getNavigationBarHeight(Context context) {
        AppMethodBeat.x(17195);
        if (sNavigationBarHeight == 0) {
            sNavBarType = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0);
            sNavigationBarHeight = navigationBarHeight(context);
        } else {
            int realNavigationBarType = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0);
            if (realNavigationBarType != sNavBarType) {
                sNavBarType = realNavigationBarType;
                sNavigationBarHeight = navigationBarHeight(context);
            }
        }
        int i = sNavigationBarHeight;
        AppMethodBeat.B(17195);
        return i;
    }

    /**
     * One read of the primary clip, which may be null when the clipboard is empty.
     */
    private static final ClipData getPrimaryClipBody(ClipboardManager clipboardManager, JoinPoint joinPoint) {
        AppMethodBeat.x(17670);
        ClipData primaryClip = clipboardManager.getPrimaryClip();
        AppMethodBeat.B(17670);
        return primaryClip;
    }

    /**
     * Reads the clip through getPrimaryClipBody and passes it to ClipboardAspect.recordClipboard.
     * A null clip fails the instanceof test, so it is returned but not recorded.
     */
    private static final Object getPrimaryClipAdvice(ClipboardManager clipboardManager, JoinPoint joinPoint, ClipboardAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.x(17675);
        ClipData primaryClip = getPrimaryClipBody(clipboardManager, proceedingJoinPoint);
        if (primaryClip instanceof ClipData) {
            aspect.recordClipboard(primaryClip);
        }
        AppMethodBeat.B(17675);
        return primaryClip;
    }

    /**
     * From API 30 the size is the bounds of the WindowManager's current window metrics. Before
     * that it is the default display's real size, which includes system decorations. A new Point
     * is returned on each call.
     */
    public static Point getRealScreenSize(Context context) {
        AppMethodBeat.x(17278);
        Point point = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
            point.x = bounds.width();
            point.y = bounds.height();
        } else {
            windowManager.getDefaultDisplay().getRealSize(point);
        }
        AppMethodBeat.B(17278);
        return point;
    }

    /**
     * A one-shot live request. The callback runs later on the main thread with the fix. It runs at
     * once, on the calling thread, with null when permission is missing, the provider is empty, or
     * requestSingleUpdate throws. If the provider never reports, the callback is never called.
     */
    public static void getRealtimeLocation(Context context, String provider, Callback<Location> callback) {
        AppMethodBeat.x(17101);
        // Either fine or coarse permission is enough for a live request. If both are
        // missing, the callback gets null.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The grant is logged at debug level together with the provider name before the
            // provider is checked.
            String grantedMessage = "getRealtimeLocation: permission granted. provider=" + provider;
            String[] grantedOptions = new String[0];
            JoinPoint grantedJoinPoint = Factory.makeJP(permissionGrantedLogPoint, null, null, grantedMessage, grantedOptions);
            logPermissionGrantedAdvice(grantedMessage, grantedOptions, grantedJoinPoint, MifiLogAspect.aspectOf(), (ProceedingJoinPoint) grantedJoinPoint);
            // An empty or null provider never reaches LocationManager. The callback gets null
            // immediately.
            if (TextUtils.isEmpty(provider)) {
                callback.onResult(null);
            } else {
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                try {
                    // Passing the main looper makes RealtimeLocationListener run on the main
                    // thread whatever thread asked. The listener is then the only route to the
                    // callback.
                    manager.requestSingleUpdate(provider, new RealtimeLocationListener(callback), Looper.getMainLooper());
                } catch (Exception e) {
                    String exceptionMessage = "getRealtimeLocation exception: " + e;
                    String[] exceptionOptions = new String[0];
                    JoinPoint exceptionJoinPoint = Factory.makeJP(realtimeLocationErrorLogPoint, null, null, new Object[]{exceptionMessage, e, exceptionOptions});
                    logRealtimeLocationErrorAdvice(exceptionMessage, e, exceptionOptions, exceptionJoinPoint, MifiLogAspect.aspectOf(), (ProceedingJoinPoint) exceptionJoinPoint);
                    callback.onResult(null);
                }
            }
        } else {
            String[] deniedOptions = new String[0];
            JoinPoint deniedJoinPoint = Factory.makeJP(permissionDeniedLogPoint, null, null, "getRealtimeLocation: permission denied.", deniedOptions);
            logPermissionDeniedAdvice("getRealtimeLocation: permission denied.", deniedOptions, deniedJoinPoint, MifiLogAspect.aspectOf(), (ProceedingJoinPoint) deniedJoinPoint);
            callback.onResult(null);
        }
        AppMethodBeat.B(17101);
    }

    /**
     * Returns 0 when the URI cannot be resolved. getResourceIdInternal never returns 0 itself, so
     * 0 always means failure here.
     */
    public static int getResourceId(Context context, Uri uri) {
        AppMethodBeat.x(17111);
        try {
            int resourceIdInternal = getResourceIdInternal(context, uri);
            AppMethodBeat.B(17111);
            return resourceIdInternal;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            AppMethodBeat.B(17111);
            return 0;
        }
    }

    /**
     * The authority names the package whose resources are searched. The path is either one numeric
     * id, so "/123" gives 123, or type then name, so "/drawable/icon" asks getIdentifier("icon",
     * "drawable", package). Every failure is raised as FileNotFoundException with the URI in its
     * message.
     */
    private static int getResourceIdInternal(Context context, Uri uri) throws FileNotFoundException {
        AppMethodBeat.x(17168);
        String authority = uri.getAuthority();
        Resources resources;

        if (TextUtils.isEmpty(authority)) {
            AppMethodBeat.B(17168);
            throw new FileNotFoundException("No authority: " + uri);
        } else {
            try {
                // An authority that names no installed package becomes a FileNotFoundException
                // instead of NameNotFoundException.
                PackageManager distName = context.getPackageManager();
                resources = distName.getResourcesForApplication(authority);
            } catch (PackageManager.NameNotFoundException e) {
                AppMethodBeat.B(17168);
                throw new FileNotFoundException("No package found for authority: " + uri);
            }
            List<String> paths = uri.getPathSegments();
            if (paths == null) {
                AppMethodBeat.B(17168);
                throw new FileNotFoundException("No path: " + uri);
            } else {
                int len = paths.size();
                int id;
                if (len == 1) {
                    try {
                        // A segment that is not a number, for example "/icon", is reported as not
                        // a resource ID rather than looked up by name.
                        id = Integer.parseInt(paths.get(0));
                    } catch (NumberFormatException e) {
                        AppMethodBeat.B(17168);
                        throw new FileNotFoundException("Single path segment is not a resource ID: " + uri);
                    }
                } else {
                    // Any count other than one or two segments ends here, zero segments included.
                    if (len != 2) {
                        AppMethodBeat.B(17168);
                        throw new FileNotFoundException("More than two path segments: " + uri);
                    }

                    // getIdentifier takes name, type and package, so the second segment is the
                    // name and the first is the type.
                    id = resources.getIdentifier(paths.get(1), paths.get(0), authority);
                }

                // getIdentifier returns 0 when nothing matches, and a numeric segment of "0" also
                // lands here. Both are treated as not found.
                if (id == 0) {
                    AppMethodBeat.B(17168);
                    throw new FileNotFoundException("No resource found for: " + uri);
                } else {
                    AppMethodBeat.B(17168);
                    return id;
                }
            }
        }
    }

    /**
     * Height in pixels from getRealScreenSize, so the value depends on the API level in the same
     * way.
     */
    public static int getScreenHeight(Context context) {
        AppMethodBeat.x(17262);
        int screenHeightInPx = getRealScreenSize(context).y;
        AppMethodBeat.B(17262);
        return screenHeightInPx;
    }

    /**
     * Width in pixels from getRealScreenSize, subject to the same API-level difference as the
     * height.
     */
    public static int getScreenWidth(Context context) {
        AppMethodBeat.x(17257);
        int screenWidthInPx = getRealScreenSize(context).x;
        AppMethodBeat.B(17257);
        return screenWidthInPx;
    }

    /**
     * Uses the default display's getMetrics width divided by density, not the real size used by
     * getScreenWidth. For example 1080 px at density 2.75 gives about 392.7 dp. Each call also
     * logs the value at debug level.
     */
    public static float getScreenWidthInDP(Context context)
    {
        AppMethodBeat.x(17295);
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        float width = displayMetrics.widthPixels * 1.0F / displayMetrics.density;
        String message = "screen width in dp: " + width;
        String[] options = new String[0];
        JoinPoint joinPoint = Factory.makeJP(screenWidthInDpLogPoint, null, null, message, options);
        logScreenWidthInDpAdvice(message, options, joinPoint, MifiLogAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        AppMethodBeat.B(17295);
        return width;
    }

    //返回status bar height
    public static int getStatusBarHeight(Context context) {
        AppMethodBeat.x(17183);
        if (sStatusBarHeight == 0) {
            int statusBarHeightResource = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            try {
                sStatusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeightResource);
            } catch (Exception e) {
                int defaultHeight = context.getResources().getDimensionPixelSize(R.dimen.status_bar_default_height);
                AppMethodBeat.B(17183);
                return defaultHeight;
            }
        }
        int statusBarHeight = sStatusBarHeight;
        AppMethodBeat.B(17183);
        return statusBarHeight;
    }

    //获取运存总大小，单位KB
    public static long getTotalMem() {
        AppMethodBeat.x(17422);
        if (TOTAL_MEM > 0) {
            long j = TOTAL_MEM;
            AppMethodBeat.B(17422);
            return j;
        }
        BufferedReader br = null;
        long totalMem;
        try {
            br = new BufferedReader(new FileReader("/proc/meminfo"));
            totalMem = TOTAL_MEM = Long.parseLong(br.readLine().split("\\s+")[1]);
        } catch (Exception e) {
            e.printStackTrace();
            //-1表示读取失败
            totalMem = -1;
        } finally {
            closeSafely(br);
            AppMethodBeat.B(17422);
        }
        return totalMem;
    }

    /**
     * Gets the toast's window layout parameters by calling its getWindowParams method through
     * ReflectUtils2. A null toast gives null without reflection.
     */
    private static WindowManager.LayoutParams getWindowParams(Toast toast) {
        AppMethodBeat.x(17383);
        if (toast == null) {
            AppMethodBeat.B(17383);
            return null;
        }
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) ReflectUtils2.invokeMethod(toast.getClass(), "getWindowParams", null, toast);
        AppMethodBeat.B(17383);
        return layoutParams;
    }

    //判断是否支持可折叠双屏
    public static boolean hasFoldableScreen() {
        AppMethodBeat.x(17431);
        boolean hasFoldableScreen = false;
        if ( DeviceUtils2.supportsMultiDisplay() && -1 == sPhysicalDisplayIdCount) {
            sPhysicalDisplayIdCount = SystemPropertyReader.getInt("persist.sys.muiltdisplay_type", 0);
        }
        if (2 == sPhysicalDisplayIdCount) {
            hasFoldableScreen = true;
        }
        AppMethodBeat.B(17431);
        return hasFoldableScreen;
    }

    /**
     * Any exception while getting the keyguard service or asking it, such as a null service, is
     * logged as a warning and reported as not locked.
     */
    public static boolean isOnLockscreen(Context context) {
        AppMethodBeat.x(17371);
        try {
            boolean isKeyguardLocked = ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
            AppMethodBeat.B(17371);
            return isKeyguardLocked;
        } catch (Exception e) {
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(keyguardFailureLogPoint, null, null, new Object[]{"isOnLockscreen: get keyguard service fail.", e, options});
            logKeyguardFailureAdvice("isOnLockscreen: get keyguard service fail.", e, options, joinPoint, MifiLogAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
            AppMethodBeat.B(17371);
            return false;
        }
    }

    /**
     * A thread without a looper has a null myLooper, which never equals the main looper, so the
     * answer there is false.
     */
    public static boolean isOnMainThread() {
        AppMethodBeat.x(17240);
        boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
        AppMethodBeat.B(17240);
        return isMainThread;
    }

    //判断是否处于自由窗口（小窗）模式
    public static boolean isSmallWindow(Activity activity) {
        AppMethodBeat.x(17407);
        try {
            Class<?> clazz = Class.forName("android.content.res.Configuration");
            Configuration config = activity.getResources().getConfiguration();
            Field mField = clazz.getField("windowConfiguration");
            mField.setAccessible(true);
            Object mWindowConfiguration = mField.get(config);
            Class<?> c = Class.forName("android.app.WindowConfiguration");
            Method m = c.getDeclaredMethod("getWindowingMode");
            Object result = m.invoke(mWindowConfiguration);
            if (((Integer)result).intValue() == 5) {
                AppMethodBeat.B(17407);
                return true;
            }
            AppMethodBeat.B(17407);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.B(17407);
            return false;
        }
    }

    /**
     * True only when the ro.debuggable system property reads as 1. A missing property falls back
     * to 0 and gives false.
     */
    public static boolean isSystemDebuggable() {
        boolean debuggable = false;
        AppMethodBeat.x(17255);
        if (SystemPropertyReader.getInt("ro.debuggable", 0) == 1) {
            debuggable = true;
        }
        AppMethodBeat.B(17255);
        return debuggable;
    }

    /**
     * Every value is read with getString, so non-string values arrive as their JSON text. For
     * example {"a":1,"b":{"c":2}} gives "a" → "1" and "b" → "{\"c\":2}". Invalid JSON is logged at
     * error level and gives null, not an empty map.
     */
    public static Map<String, String> jsonToMap(String json) {
        Map<String, String> stringMap;
        AppMethodBeat.x(17449);
        try {
            stringMap = new HashMap<>();
            JSONObject jsonObject = new JSONObject(json);
            Iterator<?> iterKey = jsonObject.keys();
            while (iterKey.hasNext()) {
                String key = (String) iterKey.next();
                stringMap.put(key, jsonObject.getString(key));
            }
            AppMethodBeat.B(17449);
            return stringMap;
        } catch (JSONException e) {
            // Callers must tell a null result (parse failure) from an empty map (an empty JSON
            // object).
            stringMap = null;
            String message = "jsonToStringMap failed - " + e.toString();
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(jsonToMapFailureLogPoint, null, null, message, options);
            logJsonToMapFailureAdvice(message, options, joinPoint, MifiLogAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
            AppMethodBeat.B(17449);
            return stringMap;
        }
    }

    /**
     * Keys whose values are not JSON arrays are left out, and array elements are read with
     * optString. For example {"k":[1,"x"],"n":5} gives only "k" → ["1","x"]. A parse failure is
     * logged at error level and returns null.
     */
    public static Map<String, ArrayList<String>> jsonToMapArrayList(String json) {
        Map<String, ArrayList<String>> listStringMap;
        AppMethodBeat.x(17524);
        try {
            listStringMap = new HashMap<>();
            JSONObject jsonObject = new JSONObject(json);
            Iterator<?> iterKey = jsonObject.keys();
            while (iterKey.hasNext()) {
                String key = (String) iterKey.next();
                JSONArray jsonArray = jsonObject.optJSONArray(key);
                if (jsonArray != null) {
                    ArrayList<String> value = new ArrayList<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        value.add(jsonArray.optString(i));
                    }
                    listStringMap.put(key, value);
                }
            }
            AppMethodBeat.B(17524);
            return listStringMap;
        } catch (JSONException e) {
            listStringMap = null;
            String message = "jsonToListStringMap failed - " + e.toString();
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(jsonToMapArrayListFailureLogPoint, null, null, message, options);
            logJsonToMapArrayListFailureAdvice(message, options, joinPoint, MifiLogAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
            AppMethodBeat.B(17524);
            return listStringMap;
        }
    }

    /**
     * The task that showToast posts to the main looper when it is called from another thread.
     */
    private static void showToastOnMainThread(Context context, String message, int duration) {
        AppMethodBeat.x(17602);
        doShowToast(context, message, duration);
        AppMethodBeat.B(17602);
    }

    /**
     * Puts each item into a new JSONArray in list order without converting it. mapToJson uses this
     * for values that are Lists.
     */
    private static JSONArray listToJson(List<Object> list) {
        AppMethodBeat.x(17474);
        JSONArray jsonArray = new JSONArray();
        for (Object item : list) {
            jsonArray.put(item);
        }
        AppMethodBeat.B(17474);
        return jsonArray;
    }

    /**
     * Each list becomes a JSONArray under its key. If put throws JSONException, the error is
     * logged and the object is returned with only the entries added before the failure.
     */
    public static JSONObject mapArrayListToJson(Map<String, ArrayList<String>> map) {
        AppMethodBeat.x(17500);
        JSONObject json = new JSONObject();

        try {
            for (Iterator<Map.Entry<String, ArrayList<String>>> iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, ArrayList<String>> entry = iterator.next();
                JSONArray jsonArray = new JSONArray();
                for (String item : entry.getValue()) {
                    jsonArray.put(item);
                }
                json.put(entry.getKey(), jsonArray);
            }
        } catch (JSONException e) {
            String message = "mapListString2Json failed - " + e.toString();
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(mapListToJsonFailureLogPoint, null, null, message, options);
            logMapListToJsonFailureAdvice(message, options, joinPoint, MifiLogAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
        AppMethodBeat.B(17500);
        return json;
    }

    /**
     * List values become JSONArrays through listToJson, and every other value is put as it is. As
     * in mapArrayListToJson, a JSONException stops the loop, is logged, and leaves a partial
     * object to return.
     */
    public static JSONObject mapToJson(Map<String, Object> map) {
        AppMethodBeat.x(17467);
        JSONObject json = new JSONObject();
        try {
            for (Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, Object> entry = iterator.next();
                Object value = entry.getValue();
                if (value instanceof List) {
                    json.put(entry.getKey(), listToJson((List<Object>) value));
                } else {
                    json.put(entry.getKey(), value);
                }
            }
        } catch (JSONException e) {
            String message = "map2Json failed - " + e.toString();
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(mapToJsonFailureLogPoint, null, null, message, options);
            logMapToJsonFailureAdvice(message, options, joinPoint, MifiLogAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
        AppMethodBeat.B(17467);
        return json;
    }

    /**
     * Asks ActivityManager to bring this activity's task forward with MOVE_TASK_WITH_HOME. Success
     * and failure are only logged at debug level, and no exception reaches the caller.
     */
    @SuppressLint("MissingPermission")
    public static void moveToFront(Activity activity) {
        AppMethodBeat.x(17599);
        try {
            ((ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE)).moveTaskToFront(activity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
            MifiLog.d(TAG, "move to front success");
        } catch (Exception e) {
            MifiLog.d(TAG, "move to front failed : " + e.getMessage());
        }
        AppMethodBeat.B(17599);
    }

    /**
     * Reads the platform navigation_bar_height dimension. If the lookup throws, the starting value
     * 44 is returned as a pixel count unchanged.
     */
    private static int navigationBarHeight(Context context){
        AppMethodBeat.x(17201);
        Resources resources = context.getResources();
        int navigationBarHeightResource = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int navigationBarHeight = 44;
        try {
            navigationBarHeight = resources.getDimensionPixelSize(navigationBarHeightResource);
        } catch (Exception e) {
        }
        AppMethodBeat.B(17201);
        return navigationBarHeight;
    }

    /**
     * ORs a fixed flag into the toast's reflected window parameters. When those parameters cannot
     * be obtained, nothing changes. doShowToast calls this only while the keyguard is locked and
     * before show().
     */
    private static void prepareShowOnKeyguard(Toast toast) {
        AppMethodBeat.x(17375);
        WindowManager.LayoutParams windowParams = getWindowParams(toast);
        if (windowParams != null) {
            windowParams.flags |= 524288;
        }
        AppMethodBeat.B(17375);
    }

    /**
     * Returns the text of the first clip item, or null when there is no clip, no item or no text.
     * The read goes through getPrimaryClipAdvice, so a non-null clip is also passed to
     * ClipboardAspect.recordClipboard.
     */
    public static String readClipboard(Context context) {
        AppMethodBeat.x(17220);
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        JoinPoint joinPoint = Factory.makeJP(getPrimaryClipPoint, null, cm);
        ClipData data = (ClipData) getPrimaryClipAdvice(cm, joinPoint, ClipboardAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        String result = null;
        if (data != null && data.getItemCount() > 0) {
            ClipData.Item item = data.getItemAt(0);
            if (item != null && item.getText() != null) {
                result = data.getItemAt(0).getText().toString();
            }
        }
        AppMethodBeat.B(17220);
        return result;
    }

    /**
     * A null context returns without registering. From API 33 the receiver is registered with the
     * RECEIVER_EXPORTED flag, and earlier levels use the two-argument overload.
     */
    public static void registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        AppMethodBeat.x(17592);
        if (context == null) {
            AppMethodBeat.B(17592);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(broadcastReceiver, intentFilter);
        }
        AppMethodBeat.B(17592);
    }

    /**
     * Once the FragmentManager has saved its state, showing the dialog would commit a transaction
     * after state save, which the FragmentManager rejects. So the dialog is dropped and a warning
     * is logged instead.
     */
    public static void showDialog(DialogFragment dialogFragment, FragmentManager manager, String tag) {
        AppMethodBeat.x(17394);
        if (manager.isStateSaved()) {
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(dialogAfterStateSavedLogPoint, null, null, "The dialog should be shown before state saved.", options);
            logDialogAfterStateSavedAdvice("The dialog should be shown before state saved.", options, joinPoint, MifiLogAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
            AppMethodBeat.B(17394);
            return;
        }
        dialogFragment.show(manager, tag);
        AppMethodBeat.B(17394);
    }

    /**
     * Resolves the string on the calling thread, then uses the default long duration through
     * showToast(Context, String).
     */
    public static void showToast(Context context, int messageRes) {
        AppMethodBeat.x(17300);
        showToast(context, context.getString(messageRes));
        AppMethodBeat.B(17300);
    }

    /**
     * Resolves the string on the calling thread and keeps the given duration.
     */
    public static void showToast(Context context, int messageRes, int duration) {
        AppMethodBeat.x(17306);
        showToast(context, context.getString(messageRes), duration);
        AppMethodBeat.B(17306);
    }

    public static void showToast(Context context, String message) {
        AppMethodBeat.x(17315);
        // Toast.LENGTH_LONG is the default when no duration is given.
        showToast(context, message, Toast.LENGTH_LONG);
        AppMethodBeat.B(17315);
    }

    public static void showToast(Context context, String message, int duration) {
        AppMethodBeat.x(17326);
        // Only the main thread shows the toast directly. Any other thread hands the
        // work to the main thread through a Handler.
        if (isOnMainThread()) {
            doShowToast(context, message, duration);
        } else {
            // The context, message and duration are captured by the lambda, so the toast appears
            // once the main looper runs the posted task.
            new Handler(Looper.getMainLooper()).post(() -> showToastOnMainThread(context, message, duration));
        }
        AppMethodBeat.B(17326);
    }

    /**
     * Must run on the main thread. Both showToast paths ensure this. While the keyguard is locked,
     * the toast gets a view inflated from the platform transient_notification layout, with the
     * message set on the TextView found by a fixed id. If that inflation fails, a standard
     * makeText toast is used instead. Every shown message is then logged at info level.
     */
    private static void doShowToast(Context context, String message, int duration) {
        AppMethodBeat.x(17351);
        boolean isOnLockscreen;
        // Cancels the previous toast so that messages shown quickly one after another replace each
        // other instead of queueing.
        if (sToast != null) {
            sToast.cancel();
        }

        isOnLockscreen = isOnLockscreen(context);
        if (isOnLockscreen) {
            try {
                sToast = new Toast(context.getApplicationContext());
                LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int layoutId = context.getResources().getIdentifier("transient_notification", "layout", "android");
                View v = li.inflate(layoutId, null);
                TextView tv = (TextView) v.findViewById(16908299);
                tv.setText(message);
                sToast.setView(v);
            } catch (Exception e) {
                sToast = Toast.makeText(context.getApplicationContext(), message, duration);
                e.printStackTrace();
            }
        } else {
            sToast = Toast.makeText(context.getApplicationContext(), message, duration);
        }

        // Runs for both lockscreen outcomes, the custom view or the fallback, and always before
        // show().
        if (isOnLockscreen) {
            prepareShowOnKeyguard(sToast);
        }

        sToast.show();

        String toastMessage = "Toast: " + message;
        String[] options = new String[0];
        JoinPoint joinPoint = Factory.makeJP(toastLogPoint, null, null, toastMessage, options);
        logToastAdvice(toastMessage, options, joinPoint, MifiLogAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        AppMethodBeat.B(17351);
    }

    /**
     * Stores the text as a plain-text clip labelled "text".
     * ClipboardAspect.aroundCallSetPrimaryClip runs in the finally block, after setPrimaryClip
     * returns or throws. A throwable from either call is rethrown unchanged through sneakyThrow.
     */
    public static void writeClipboard(Context context, String text) {
        try {
            AppMethodBeat.x(17233);
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("text", text);
            JoinPoint joinPoint = Factory.makeJP(setPrimaryClipPoint, null, cm, clipData);
            try {
                cm.setPrimaryClip(clipData);
            } finally {
                ClipboardAspect.aspectOf().aroundCallSetPrimaryClip(joinPoint);
                AppMethodBeat.B(17233);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable raised by the woven advice unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A FutureTask completed from outside. Its constructor logs, then starts getRealtimeLocation,
     * and the callback passes the result, null included, to completeWith. A thread blocked in
     * get() then receives that value.
     */
    private static class LocationFuture extends FutureTask<Location> {
        /**
         * Join-point part for the constructor's debug log, set by this class's own initJoinPoints.
         */
        private static JoinPoint.StaticPart callLogPart;

        static {
            // Runs this class's own initJoinPoints, separate from the one in Utils, so callLogPart
            // is set before any constructor call.
            AppMethodBeat.x(16980);
            initJoinPoints();
            AppMethodBeat.B(16980);
        }

        public LocationFuture(Context context, String provider) {
            // The callable handed to FutureTask is never run here: run() is not called on this
            // future, so the result only arrives through completeWith, and get() waits for that
            // call, up to its timeout.
            super(() -> fetchLocation());
            AppMethodBeat.x(16973);
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(callLogPart, this, null, "[TestLocation] future task call", options);
            logFutureCallAdvice(this, "[TestLocation] future task call", options, joinPoint, MifiLogAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
            // The request starts inside the constructor, so it may complete the future with null
            // before the constructor returns, for example when permission is denied. A later get()
            // then returns null at once.
            Utils.getRealtimeLocation(context, provider, result -> completeWith(this, result));
            AppMethodBeat.B(16973);
        }

        /**
         * Builds the part for the MifiLog.d call made in the constructor. The Factory is named
         * "Utils.java", so the advice derives the tag "Utils" from it.
         */
        private static void initJoinPoints() {
            AppMethodBeat.x(17001);
            Factory factory = new Factory("Utils.java", LocationFuture.class);
            callLogPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 119);
            AppMethodBeat.B(17001);
        }

        private static void logFutureCallBody(LocationFuture future, String message, String[] options) {
            AppMethodBeat.x(16981);
            MifiLog.d(message, options);
            AppMethodBeat.B(16981);
        }

        /**
         * Replaces the options in the argument copy with the tag derived from the source file name
         * ("Utils.java" becomes "Utils"), then logs the message through logFutureCallBody. An
         * empty argument array logs nothing.
         */
        private static void logFutureCallAdvice(LocationFuture future, String message, String[] options, JoinPoint thisJoinPoint, MifiLogAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            AppMethodBeat.x(16994);
            Object[] args = proceedingJoinPoint.getArgs();
            if (args != null && args.length > 0) {
                String pathName = proceedingJoinPoint.getSourceLocation().getFileName();
                String className = pathName.substring(0, pathName.lastIndexOf('.'));
                args[args.length - 1] = new String[] {className};
                logFutureCallBody(future, (String) args[0], (String[]) args[1]);
            }
            AppMethodBeat.B(16994);
        }

        /**
         * FutureTask.set only takes effect the first time. A second result reaching this future
         * after completion is ignored, and a null result completes it as well.
         */
        private static void completeWith(LocationFuture future, Object result) {
            AppMethodBeat.x(16978);
            future.set((Location) result);
            AppMethodBeat.B(16978);
        }

        private static Location fetchLocation() throws Exception {
            return null;
        }
    }

    /**
     * Listener for one single-update request. onLocationChanged forwards the fix to the stored
     * callback, and the other three events are only logged at debug level.
     */
    private static class RealtimeLocationListener implements LocationListener {
        private static JoinPoint.StaticPart changedLogPart;
        private static JoinPoint.StaticPart statusLogPart;
        private static JoinPoint.StaticPart enabledLogPart;
        private static JoinPoint.StaticPart disabledLogPart;

        /**
         * Receives the fix from onLocationChanged. A null callback is allowed and only skips
         * delivery.
         */
        private final Callback<Location> callback;

        static {
            AppMethodBeat.x(16832);
            initJoinPoints();
            AppMethodBeat.B(16832);
        }

        RealtimeLocationListener(Callback<Location> callback) {
            this.callback = callback;
        }

        /**
         * Builds the four MifiLog.d join-point parts, one for each listener event, from a Factory
         * named "Utils.java".
         */
        private static void initJoinPoints() {
            AppMethodBeat.x(16918);
            Factory factory = new Factory("Utils.java", RealtimeLocationListener.class);
            changedLogPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 153);
            statusLogPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 161);
            enabledLogPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 166);
            disabledLogPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 171);
            AppMethodBeat.B(16918);
        }

        @Override // android.location.LocationListener
        public void onProviderEnabled(@NonNull String provider) {
            AppMethodBeat.x(16817);
            String message = "getRealtimeLocation onProviderEnabled: provider=" + provider;
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(enabledLogPart, this, null, message, options);
            // Only logged. Enabling a provider does not deliver anything to the callback.
            logEnabledAdvice(this, message, options, joinPoint, MifiLogAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
            AppMethodBeat.B(16817);
        }

        @Override // android.location.LocationListener
        public void onProviderDisabled(@NonNull String provider) {
            AppMethodBeat.x(16828);
            String message = "getRealtimeLocation onProviderDisabled: provider=" + provider;
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(disabledLogPart, this, null, message, options);
            // Only logged. If the provider is disabled before a fix arrives, the callback is not
            // called from here.
            logDisabledAdvice(this, message, options, joinPoint, MifiLogAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
            AppMethodBeat.B(16828);
        }

        @Override // android.location.LocationListener
        public void onLocationChanged(@NonNull Location location) {
            AppMethodBeat.x(16791);
            String message = "getRealtimeLocation onLocationChanged: location=" + location;
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(changedLogPart, this, null, message, options);
            logChangedAdvice(this, message, options, joinPoint, MifiLogAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
            Callback<Location> currentCallback = this.callback;
            if (currentCallback != null) {
                currentCallback.onResult(location);
            }
            AppMethodBeat.B(16791);
        }

        @Override // android.location.LocationListener
        public void onStatusChanged(String provider, int status, Bundle extras) {
            AppMethodBeat.x(16807);
            String message = "getRealtimeLocation onStatusChanged: provider=" + provider + ", status=" + status + ", extras=" + extras;
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(statusLogPart, this, null, message, options);
            logStatusAdvice(this, message, options, joinPoint, MifiLogAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
            AppMethodBeat.B(16807);
        }

        /**
         * Debug-level write for onLocationChanged. The options it receives are the tag set by
         * logChangedAdvice.
         */
        private static void logChangedBody(RealtimeLocationListener listener, String message, String[] options) {
            AppMethodBeat.x(16835);
            MifiLog.d(message, options);
            AppMethodBeat.B(16835);
        }

        /**
         * Puts the file-derived tag into the last argument slot, then logs through logChangedBody.
         * With no arguments it logs nothing.
         */
        private static void logChangedAdvice(RealtimeLocationListener listener, String message, String[] options, JoinPoint thisJoinPoint, MifiLogAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            AppMethodBeat.x(16855);
            Object[] args = proceedingJoinPoint.getArgs();
            if (args != null && args.length > 0) {
                String pathName = proceedingJoinPoint.getSourceLocation().getFileName();
                String className = pathName.substring(0, pathName.lastIndexOf('.'));
                args[args.length - 1] = new String[] {className};
                logChangedBody(listener, (String) args[0], (String[]) args[1]);
            }
            AppMethodBeat.B(16855);
        }

        /**
         * Debug-level write for onStatusChanged.
         */
        private static void logStatusBody(RealtimeLocationListener listener, String message, String[] options) {
            AppMethodBeat.x(16858);
            MifiLog.d(message, options);
            AppMethodBeat.B(16858);
        }

        /**
         * Same tag replacement as logChangedAdvice, then logStatusBody.
         */
        private static void logStatusAdvice(RealtimeLocationListener listener, String message, String[] options, JoinPoint thisJoinPoint, MifiLogAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            AppMethodBeat.x(16876);
            Object[] args = proceedingJoinPoint.getArgs();
            if (args != null && args.length > 0) {
                String pathName = proceedingJoinPoint.getSourceLocation().getFileName();
                String className = pathName.substring(0, pathName.lastIndexOf('.'));
                args[args.length - 1] = new String[] {className};
                logStatusBody(listener, (String) args[0], (String[]) args[1]);
            }
            AppMethodBeat.B(16876);
        }

        /**
         * Debug-level write for onProviderEnabled.
         */
        private static void logEnabledBody(RealtimeLocationListener listener, String message, String[] options) {
            AppMethodBeat.x(16880);
            MifiLog.d(message, options);
            AppMethodBeat.B(16880);
        }

        /**
         * Same tag replacement, then logEnabledBody.
         */
        private static void logEnabledAdvice(RealtimeLocationListener listener, String message, String[] options, JoinPoint thisJoinPoint, MifiLogAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            AppMethodBeat.x(16894);
            Object[] args = proceedingJoinPoint.getArgs();
            if (args != null && args.length > 0) {
                String pathName = proceedingJoinPoint.getSourceLocation().getFileName();
                String className = pathName.substring(0, pathName.lastIndexOf('.'));
                args[args.length - 1] = new String[] {className};
                logEnabledBody(listener, (String) args[0], (String[]) args[1]);
            }
            AppMethodBeat.B(16894);
        }

        /**
         * Debug-level write for onProviderDisabled.
         */
        private static void logDisabledBody(RealtimeLocationListener listener, String message, String[] options) {
            AppMethodBeat.x(16897);
            MifiLog.d(message, options);
            AppMethodBeat.B(16897);
        }

        /**
         * Same tag replacement, then logDisabledBody.
         */
        private static void logDisabledAdvice(RealtimeLocationListener listener, String message, String[] options, JoinPoint thisJoinPoint, MifiLogAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            AppMethodBeat.x(16906);
            Object[] args = proceedingJoinPoint.getArgs();
            if (args != null && args.length > 0) {
                String pathName = proceedingJoinPoint.getSourceLocation().getFileName();
                String className = pathName.substring(0, pathName.lastIndexOf('.'));
                args[args.length - 1] = new String[] {className};
                logDisabledBody(listener, (String) args[0], (String[]) args[1]);
            }
            AppMethodBeat.B(16906);
        }
    }

    /**
     * Debug-level write for the granted-permission message in getRealtimeLocation.
     */
    private static final void logPermissionGranted(String msg, String[] args, JoinPoint joinPoint) {
        AppMethodBeat.x(17637);
        MifiLog.d(msg, args);
        AppMethodBeat.B(17637);
    }

    /**
     * Takes the message and options from the join point's arguments and puts a one-element array
     * holding the Factory file name without its extension in the last slot, so "Utils.java"
     * becomes "Utils". It then logs through logPermissionGranted. An empty argument array skips
     * the log.
     */
    private static final void logPermissionGrantedAdvice(String message, String[] options, JoinPoint thisJoinPoint, MifiLogAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.x(17647);
        Object[] args = proceedingJoinPoint.getArgs();
        if (args != null && args.length > 0) {
            String pathName = proceedingJoinPoint.getSourceLocation().getFileName();
            String className = pathName.substring(0, pathName.lastIndexOf('.'));
            args[args.length - 1]=new String[] {className};
            logPermissionGranted((String) args[0], (String[]) args[1], proceedingJoinPoint);
        }
        AppMethodBeat.B(17647);
    }

    /**
     * Warning-level write that also carries the exception thrown by requestSingleUpdate.
     */
    private static final void logRealtimeLocationError(String msg, Throwable tr, String[] args, JoinPoint joinPoint) {
        AppMethodBeat.x(17648);
        MifiLog.w(msg, tr, args);
        AppMethodBeat.B(17648);
    }

    /**
     * Here the arguments are message, throwable and options, so the tag goes into slot 2 and the
     * throwable is read from slot 1.
     */
    private static final void logRealtimeLocationErrorAdvice(String message, Throwable tr, String[] options, JoinPoint thisJoinPoint, MifiLogAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.x(17655);
        Object[] args = proceedingJoinPoint.getArgs();
        if (args != null && args.length > 0) {
            String pathName = proceedingJoinPoint.getSourceLocation().getFileName();
            String className = pathName.substring(0, pathName.lastIndexOf('.'));
            args[args.length - 1]=new String[] {className};
            logRealtimeLocationError((String) args[0], (Throwable) args[1], (String[]) args[2], proceedingJoinPoint);
        }
        AppMethodBeat.B(17655);
    }

    /**
     * Warning-level write for the permission-denied message.
     */
    private static final void logPermissionDenied(String msg, String[] args, JoinPoint joinPoint) {
        AppMethodBeat.x(17657);
        MifiLog.w(msg, args);
        AppMethodBeat.B(17657);
    }

    /**
     * Tag replacement in slot 1, then logPermissionDenied.
     */
    private static final void logPermissionDeniedAdvice(String message, String[] options, JoinPoint thisJoinPoint, MifiLogAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.x(17668);
        Object[] args = proceedingJoinPoint.getArgs();
        if (args != null && args.length > 0) {
            String pathName = proceedingJoinPoint.getSourceLocation().getFileName();
            String className = pathName.substring(0, pathName.lastIndexOf('.'));
            args[args.length - 1]=new String[] {className};
            logPermissionDenied((String) args[0], (String[]) args[1], proceedingJoinPoint);
        }
        AppMethodBeat.B(17668);
    }

    /**
     * Debug-level write for the width computed by getScreenWidthInDP.
     */
    private static final void logScreenWidthInDp(String msg, String[] args, JoinPoint joinPoint) {
        AppMethodBeat.x(17678);
        MifiLog.d(msg, args);
        AppMethodBeat.B(17678);
    }

    /**
     * Tag replacement in slot 1, then logScreenWidthInDp.
     */
    private static final void logScreenWidthInDpAdvice(String message, String[] options, JoinPoint thisJoinPoint, MifiLogAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.x(17689);
        Object[] args = proceedingJoinPoint.getArgs();
        if (args != null && args.length > 0) {
            String pathName = proceedingJoinPoint.getSourceLocation().getFileName();
            String className = pathName.substring(0, pathName.lastIndexOf('.'));
            args[args.length - 1]=new String[] {className};
            logScreenWidthInDp((String) args[0], (String[]) args[1], proceedingJoinPoint);
        }
        AppMethodBeat.B(17689);
    }

    /**
     * Info-level write, the only info-level log in this class, used for each shown toast.
     */
    private static final void logToast(String msg, String[] args, JoinPoint joinPoint) {
        AppMethodBeat.x(17692);
        MifiLog.i(msg, args);
        AppMethodBeat.B(17692);
    }

    /**
     * Tag replacement in slot 1, then logToast with the "Toast: " message.
     */
    private static final void logToastAdvice(String message, String[] options, JoinPoint thisJoinPoint, MifiLogAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.x(17705);
        Object[] args = proceedingJoinPoint.getArgs();
        if (args != null && args.length > 0) {
            String pathName = proceedingJoinPoint.getSourceLocation().getFileName();
            String className = pathName.substring(0, pathName.lastIndexOf('.'));
            args[args.length - 1]=new String[] {className};
            logToast((String) args[0], (String[]) args[1], proceedingJoinPoint);
        }
        AppMethodBeat.B(17705);
    }

    /**
     * Warning-level write with the exception from the keyguard lookup.
     */
    private static final void logKeyguardFailure(String msg, Throwable tr, String[] args, JoinPoint joinPoint) {
        AppMethodBeat.x(17709);
        MifiLog.w(msg, tr, args);
        AppMethodBeat.B(17709);
    }

    /**
     * Three arguments as in the realtime-location error, so the tag replaces slot 2 and the
     * throwable comes from slot 1.
     */
    private static final void logKeyguardFailureAdvice(String message, Throwable tr, String[] options, JoinPoint thisJoinPoint, MifiLogAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.x(17726);
        Object[] args = proceedingJoinPoint.getArgs();
        if (args != null && args.length > 0) {
            String pathName = proceedingJoinPoint.getSourceLocation().getFileName();
            String className = pathName.substring(0, pathName.lastIndexOf('.'));
            args[args.length - 1]=new String[] {className};
            logKeyguardFailure((String) args[0], (Throwable) args[1], (String[]) args[2], proceedingJoinPoint);
        }
        AppMethodBeat.B(17726);
    }

    /**
     * Warning-level write when showDialog drops a dialog.
     */
    private static final void logDialogAfterStateSaved(String msg, String[] args, JoinPoint joinPoint) {
        AppMethodBeat.x(17729);
        MifiLog.w(msg, args);
        AppMethodBeat.B(17729);
    }

    /**
     * Tag replacement in slot 1, then logDialogAfterStateSaved.
     */
    private static final void logDialogAfterStateSavedAdvice(String message, String[] options, JoinPoint thisJoinPoint, MifiLogAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.x(17747);
        Object[] args = proceedingJoinPoint.getArgs();
        if (args != null && args.length > 0) {
            String pathName = proceedingJoinPoint.getSourceLocation().getFileName();
            String className = pathName.substring(0, pathName.lastIndexOf('.'));
            args[args.length - 1]=new String[] {className};
            logDialogAfterStateSaved((String) args[0], (String[]) args[1], proceedingJoinPoint);
        }
        AppMethodBeat.B(17747);
    }

    /**
     * Error-level write for a failed jsonToMap parse.
     */
    private static final void logJsonToMapFailure(String msg, String[] args, JoinPoint joinPoint) {
        AppMethodBeat.x(17751);
        MifiLog.e(msg, args);
        AppMethodBeat.B(17751);
    }

    /**
     * Tag replacement in slot 1, then logJsonToMapFailure.
     */
    private static final void logJsonToMapFailureAdvice(String message, String[] options, JoinPoint thisJoinPoint, MifiLogAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.x(17762);
        Object[] args = proceedingJoinPoint.getArgs();
        if (args != null && args.length > 0) {
            String pathName = proceedingJoinPoint.getSourceLocation().getFileName();
            String className = pathName.substring(0, pathName.lastIndexOf('.'));
            args[args.length - 1]=new String[] {className};
            logJsonToMapFailure((String) args[0], (String[]) args[1], proceedingJoinPoint);
        }
        AppMethodBeat.B(17762);
    }

    /**
     * Error-level write for a JSONException in mapToJson.
     */
    private static final void logMapToJsonFailure(String msg, String[] args, JoinPoint joinPoint) {
        AppMethodBeat.x(17763);
        MifiLog.e(msg, args);
        AppMethodBeat.B(17763);
    }

    /**
     * Tag replacement in slot 1, then logMapToJsonFailure.
     */
    private static final void logMapToJsonFailureAdvice(String message, String[] options, JoinPoint thisJoinPoint, MifiLogAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.x(17778);
        Object[] args = proceedingJoinPoint.getArgs();
        if (args != null && args.length > 0) {
            String pathName = proceedingJoinPoint.getSourceLocation().getFileName();
            String className = pathName.substring(0, pathName.lastIndexOf('.'));
            args[args.length - 1]=new String[] {className};
            logMapToJsonFailure((String) args[0], (String[]) args[1], proceedingJoinPoint);
        }
        AppMethodBeat.B(17778);
    }

    /**
     * Error-level write for a JSONException in mapArrayListToJson.
     */
    private static final void logMapListToJsonFailure(String msg, String[] args, JoinPoint joinPoint) {
        AppMethodBeat.x(17781);
        MifiLog.e(msg, args);
        AppMethodBeat.B(17781);
    }

    /**
     * Tag replacement in slot 1, then logMapListToJsonFailure.
     */
    private static final void logMapListToJsonFailureAdvice(String message, String[] options, JoinPoint thisJoinPoint, MifiLogAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.x(17794);
        Object[] args = proceedingJoinPoint.getArgs();
        if (args != null && args.length > 0) {
            String pathName = proceedingJoinPoint.getSourceLocation().getFileName();
            String className = pathName.substring(0, pathName.lastIndexOf('.'));
            args[args.length - 1]=new String[] {className};
            logMapListToJsonFailure((String) args[0], (String[]) args[1], proceedingJoinPoint);
        }
        AppMethodBeat.B(17794);
    }

    /**
     * Error-level write for a failed jsonToMapArrayList parse.
     */
    private static final void logJsonToMapArrayListFailure(String msg, String[] args, JoinPoint joinPoint) {
        AppMethodBeat.x(17796);
        MifiLog.e(msg, args);
        AppMethodBeat.B(17796);
    }

    /**
     * Tag replacement in slot 1, then logJsonToMapArrayListFailure.
     */
    private static final void logJsonToMapArrayListFailureAdvice(String message, String[] options, JoinPoint thisJoinPoint, MifiLogAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.x(17810);
        Object[] args = proceedingJoinPoint.getArgs();
        if (args != null && args.length > 0) {
            String pathName = proceedingJoinPoint.getSourceLocation().getFileName();
            String className = pathName.substring(0, pathName.lastIndexOf('.'));
            args[args.length - 1]=new String[] {className};
            logJsonToMapArrayListFailure((String) args[0], (String[]) args[1], proceedingJoinPoint);
        }
        AppMethodBeat.B(17810);
    }

    /**
     * Builds each static part from a Factory named "Utils.java" for this class. Each method
     * signature gives the declaring type, the method name, parameter types and names, and the
     * return type. The advice methods read the file name back from these parts to form the "Utils"
     * tag, so changing the Factory name changes every log tag here.
     */
    private static void initJoinPoints() {
        AppMethodBeat.x(17859);
        Factory factory = new Factory("Utils.java", Utils.class);
        gpsLastKnownLocationPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "getLastKnownLocation", "android.location.LocationManager", "java.lang.String", "provider", "", "android.location.Location"), 105);
        networkLastKnownLocationPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "getLastKnownLocation", "android.location.LocationManager", "java.lang.String", "provider", "", "android.location.Location"), 109);
        getLocationPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getLocation", "com.xiaomi.jr.common.utils.Utils", "android.content.Context", "context", "", "android.location.Location"), 77);
        permissionGrantedLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 136);
        realtimeLocationErrorLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:java.lang.Throwable:[Ljava.lang.String;", "message:t:options", "", "void"), 175);
        permissionDeniedLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 182);
        getPrimaryClipPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "getPrimaryClip", "android.content.ClipboardManager", "", "", "", "android.content.ClipData"), 287);
        setPrimaryClipPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "setPrimaryClip", "android.content.ClipboardManager", "android.content.ClipData", "clip", "", "void"), 298);
        screenWidthInDpLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 352);
        toastLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 419);
        keyguardFailureLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:java.lang.Throwable:[Ljava.lang.String;", "message:t:options", "", "void"), 428);
        dialogAfterStateSavedLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 513);
        jsonToMapFailureLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 595);
        mapToJsonFailureLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 613);
        mapListToJsonFailureLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 640);
        jsonToMapArrayListFailureLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 667);
        AppMethodBeat.B(17859);
    }
}
