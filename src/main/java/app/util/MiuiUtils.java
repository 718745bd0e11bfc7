/*
 * Static helpers that read device and system facts once, while the class loads: the isMiui flag,
 * the two device-codename flags and the tablet flag. Most public getters return an empty string, 0
 * or false when isMiui is false. init must run before getImeiList or getDeviceToken, because both
 * read the stored appContext, which stays null until then. Fullscreen and multi-window checks
 * combine bits from the intent's miui flags with the intent's flags, its "miui.extra.splitmode"
 * extra and the system screen layout. The screen size is worked out on first call and cached in a
 * public static array.
 */
package app.util;

import com.xiaomi.jr.common.utils.ReflectUtils2;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

import com.norlatix.common.data.MiuiBuild;
import com.norlatix.common.utils.TelephonyUtils;
import com.xiaomi.jr.common.utils.IntentFlagUtils;
import com.xiaomi.jr.common.utils.MifiLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.SystemPropertyReader;

/**
 * 一些miui相关工具类
 */

public class MiuiUtils {
    public static final boolean isTablet;
    private static boolean isMiui;
    private static Context appContext;
    public static int[] screenSize;

    public static final boolean isCetusDevice;
    public static final boolean isZizhanDevice;

    static {
        // isMiui is true whenever the version-code property is non-empty, whatever its content.
        isMiui = !TextUtils.isEmpty(SystemPropertyReader.getProperty(
                "ro.miui.ui.version.code", ""));
        isZizhanDevice = isZizhanDevice();
        isCetusDevice = isCetusDevice();
        // These finals are set once, at class load, and never change while the process runs.
        isTablet = isTabletDevice();
    }



    /**
     * 通过反射调用 intent.addMiuiFlags(16)
     *
     * @param intent 待添加flag的intent
     */
    public static void addMiuiFlag(Intent intent) {
        try {
            // Reflection lets this compile and run where Intent has no addMiuiFlags(int); on such
            // devices the error is logged and the intent is left unchanged.
            Method method = intent.getClass().getMethod("addMiuiFlags", int.class);

            final int flag = 1 << 4;
            method.invoke(intent, flag);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            MifiLog.w("reflect addMiuiFlag error: " + e);
        }
    }



    public static String getMiuiVersionName() {
        if (!isMiui()) {
            return "";
        }
        String versionName = SystemPropertyReader.readProperty("ro.miui.ui.version.name");
        return !TextUtils.isEmpty(versionName) ? versionName : "";
    }

    public static int getMiuiVersionCode() {
        // Returns 0 both off isMiui and when the property is missing or unreadable, so 0 alone
        // doesn't tell the two cases apart.
        return !isMiui() ? 0 : SystemPropertyReader.getInt("ro.miui.ui.version.code", 0);
    }

    public static String getMiuiReleaseType() {
        // Checks run in order alpha, development, stable, and the first match wins; if none
        // matches, the result is "".
        if (isMiui()) {
            if (MiuiBuild.isAlphaBuild())
                return "alpha";
            if (MiuiBuild.isDevelopmentBuild())
                return "development";
            if (MiuiBuild.isStableBuild())
                return "stable";
        }
        return "";
    }

    public static String getImeiList() {
        if (!isMiui()) {
            return "";
        }
        int size = TelephonyUtils.getPhoneCount();
        if (size < 1) {
            return "";
        }

        List<String> imeis = new ArrayList<>();
        // Empty IMEIs are skipped, so with two slots where only slot 1 has a value, the result is
        // that single IMEI with no ";".
        for (int i = 0; i < size; i++) {
            String imei = TelephonyUtils.getImei(getAppContext(), i);
            if (!TextUtils.isEmpty(imei)) {
                imeis.add(imei);
            }
        }
        return TextUtils.join(";", imeis);
    }

    /**
     * 获取屏幕支持的最大分辨率，结果会被缓存
     *
     * @return {width, height}
     */
    public static int[] getScreenSize(Context context) {
        // Once cached, the context argument is ignored and callers share the same array instance.
        if (screenSize != null) {
            return screenSize;
        }
        DisplayManager dm = context.getSystemService(DisplayManager.class);
        Display display = dm.getDisplay(Display.DEFAULT_DISPLAY);
        Display.Mode[] modes = display.getSupportedModes();

        for (Display.Mode mode : modes) {
            WalletLog.debugWithTag("MiuiUtils", mode.toString());
        }
        // After sorting, modes[0] is the mode with the most pixels. For example, 1080x2400
        // (2,592,000 pixels) sorts ahead of 720x1600 (1,152,000).
        Arrays.sort(modes, (mode1, mode2) -> compareDisplayModes(mode1, mode2));
        screenSize = new int[] {modes[0].getPhysicalWidth(), modes[0].getPhysicalHeight()};
        return screenSize;
    }

    // 按像素数从大到小排序
    private static int compareDisplayModes(Display.Mode mode1, Display.Mode mode2) {
        // Subtracting mode1's area from mode2's gives a negative result when mode1 is larger,
        // which puts larger modes first.
        return (mode2.getPhysicalWidth() * mode2.getPhysicalHeight())
                - (mode1.getPhysicalWidth() * mode1.getPhysicalHeight());
    }

    /**
     * Miui内部安全设备token
     */
    public static String getDeviceToken() {
        String token = "";
        if (isMiui()) {
            ContentProviderClient client = null;
            try {
                // Any failure, whether a missing provider, a remote error or bad JSON, is logged
                // and leaves token as "".
                client = getAppContext().getContentResolver().acquireContentProviderClient(
                        Uri.parse("content://com.miui.analytics.server.AnalyticsProvider"));
                token = readDeviceToken(client);
            } catch (Exception e) {
                Log.e("MiuiUtils", "Error when get device token", e);
            } finally {
                if (client != null) {
                    // The client is released in finally, so it's freed whether or not the read
                    // throws.
                    client.release();
                }
            }
        }
        return token;
    }

    private static Context getAppContext() {
        return appContext;
    }

    private static String readDeviceToken(ContentProviderClient client) throws RemoteException, JSONException {
        if (client == null) {
            return "";
        }
        // The JSON string under "device_token_json" must hold a "token" key. If it doesn't,
        // getString throws JSONException, and getDeviceToken catches it.
        Bundle bundle = client.call("getDeviceValidationToken", "", new Bundle());
        if (bundle == null) {
            return "";
        }
        String token1 = bundle.getString("device_token_json");
        if (TextUtils.isEmpty(token1)) {
            return "";
        }
        return new JSONObject(token1).getString("token");
    }

    public static boolean isMiui() {
        return isMiui;
    }


    private static boolean isCetusDevice() {
        return "cetus".equals(Build.DEVICE);
    }

    public static boolean isLargeScreen() {
        // Masking keeps only the screen-size bits, and >= LARGE means XLARGE layouts also count as
        // large.
        return (Resources.getSystem().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static boolean isZizhanDevice() {
        return "zizhan".equals(Build.DEVICE);
    }

    /**
     * 以下设备有特殊适配
     */
    public static final boolean isSpecialDevice() {
        return isTablet || isCetusDevice || isZizhanDevice();
    }

    public static boolean isScreenFingerprintSupported() {
        if (!isMiui()) {
            return false;
        }
        boolean isSupported = false;
        try {
            // android.os.SystemProperties is reached by reflection. Any failure is logged, and the
            // method returns false.
            Class cls = ReflectUtils2.findClass("android.os.SystemProperties");
            Method method = ReflectUtils2.getMethod(cls, "getBoolean", String.class, boolean.class);
            isSupported = (Boolean) method.invoke(null, "ro.hardware.fp.fod", false);
        } catch (Exception e) {
            Log.e("MiuiUtils", "isScreenFingerprintSupported exception");
        }
        Log.d("MiuiUtils", "isScreenFingerprintSupported:" + isSupported);
        return isSupported;
    }

    /**
     * 根据 intent 的 miui flag 及分屏状态判断是否全屏
     */
    public static boolean isFullscreenIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        // A multi-window result counts only when the "miui.extra.splitmode" extra lacks bit 0x8.
        // With the extra absent, it defaults to 0 and doesn't override.
        boolean isInMultiWindow = isInMultiWindow(intent)
                && (intent.getIntExtra(
                "miui.extra.splitmode", 0) & 0x8) == 0;
        // Either miui flag bit 0x10 or 0x4 marks the intent as fullscreen. For example, flags 0x10
        // on a normal screen with no NEW_TASK flag give true, while on a large screen they give
        // false unless splitmode has 0x8.
        return ((IntentFlagUtils.getMiuiFlags(intent) & 0x10) != 0
                || (IntentFlagUtils.getMiuiFlags(intent) & 0x4) != 0)
                && !isInMultiWindow;
    }

    private static boolean isTabletDevice() {
        String characteristics = SystemPropertyReader.readProperty("ro.build.characteristics");
        // A substring test, so any characteristics value containing "tablet" matches; a missing
        // property gives false.
        return characteristics != null && characteristics.contains("tablet");
    }

    private static boolean isInMultiWindow(Intent intent) {
        if (intent == null) {
            return false;
        }
        // Any one of three conditions is enough: miui flag bit 0x8, FLAG_ACTIVITY_NEW_TASK, or a
        // large screen.
        return (IntentFlagUtils.getMiuiFlags(intent) & 0x8) != 0
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0
                || isLargeScreen();
    }

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity argument
        // isn't retained by this static field.
        appContext = context.getApplicationContext();
    }

    static final void logWarning(String message, String[] options, JoinPoint joinPoint) {
        MifiLog.w(message, options);
    }
}
