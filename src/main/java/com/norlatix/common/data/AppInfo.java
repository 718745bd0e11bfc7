/*
 * Gathers facts about this app and the device it runs on for requests and statistics, each read
 * from the platform when asked. One lazily created instance holds the application context. The
 * static readers reach it through getInstance(), so the first call of any of them builds the
 * instance from BundleApplication's context. Readers that group related values (telephony,
 * display, version, Wi-Fi, CPU) return a new small object built around the current system manager
 * or metrics. Most lookups turn a missing service, package or permission into an empty string,
 * zero or null rather than an exception.
 */
package com.norlatix.common.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.distinfo.ApkDistHelper;
import app.util2.SystemPropertyReader;

import com.xiaomi.jr.common.utils.DeviceIdUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Locale;

import plugin.base.BundleApplication;

/**
 * What the requests and the statistics tell about this app and the device: package, version,
 * signature, locale, network, model and screen.
 */
public class AppInfo {
    /**
     * Created on the first getInstance() call and kept for the life of the process.
     */
    private static AppInfo sInstance;

    private final Context mContext;

    private AppInfo(Context context) {
        // Keeps the application context rather than whatever was passed in, so the process-wide
        // instance never holds on to an activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that two threads making the first call at once still build only one
     * instance.
     */
    public static synchronized AppInfo getInstance() {
        if (sInstance == null) {
            sInstance = new AppInfo(BundleApplication.getAppContext());
        }
        return sInstance;
    }

    public static AppInfo get() {
        return getInstance();
    }

    public String getPackageName() {
        return mContext.getPackageName();
    }

    public String getAppBundle() {
        return getPackageName();
    }

    public String getVersionName() {
        PackageInfo info = getPackageInfo(0);
        // Returns an empty string both when the package info cannot be read and when it has no
        // version name.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public String getAppVersion() {
        return getVersionName();
    }

    public int getVersionCode() {
        PackageInfo info = getPackageInfo(0);
        // Zero stands for an unreadable package.
        return info == null ? 0 : info.versionCode;
    }

    public String getAppTitle() {
        ApplicationInfo info = mContext.getApplicationInfo();
        return String.valueOf(mContext.getPackageManager().getApplicationLabel(info));
    }

    /**
     * SHA-1 of the first signing certificate, in hex; empty when the package has none.
     */
    public String getApkSign() {
        // The flag asks the package manager to fill in the signatures array, which is not filled
        // in without it.
        PackageInfo info = getPackageInfo(PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        Signature signature = info.signatures[0];
        try {
            // Hashes the raw certificate bytes; any failure from the digest or the formatting is
            // turned into an empty string by the catch below.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits of its unsigned value, so a byte of
                // -1 gives "ff" and the 20-byte digest gives 40 characters; Locale.US keeps the
                // digits ASCII.
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public int getScreenHeight() {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The width of a dialog: the shorter side of the screen, so it fits in both orientations.
     */
    public int getDialogWidth() {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // For a 1080 by 2340 screen this gives 1080 in portrait, and again in landscape, where the
        // metrics read 2340 by 1080.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Returns null when the package manager does not know this package; the public readers map
     * that to an empty string or zero.
     */
    private PackageInfo getPackageInfo(int flags) {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * "wifi", "mobile" or "none".
     */
    public static String getNetworkType() {
        NetworkInfo info = getActiveNetwork();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // A connected network of any type other than Wi-Fi, such as Ethernet, is reported as
        // "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * "1" on a metered network, else "0".
     */
    public static String getNetworkMeter() {
        ConnectivityManager cm = (ConnectivityManager) getInstance().mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service the answer is "0".
        return cm != null && cm.isActiveNetworkMetered() ? "1" : "0";
    }

    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getInstance().mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null both when there is no connectivity service and when no network is active;
        // getNetworkType treats either as "none".
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    /**
     * The MIUI version name, empty on other systems.
     */
    public static String getMiuiVersion() {
        try {
            // SystemProperties is not in the public SDK, so it is reached by reflection; its
            // two-argument get takes a key and a default.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, "ro.miui.ui.version.name", "");
        } catch (Exception e) {
            // Any reflection failure, such as the class or method being absent, yields an empty
            // string, the same as an unset property.
            return "";
        }
    }

    /**
     * Whether screens keep their running tasks across a configuration change, pausing them while
     * the activity is recreated.
     */
    public static boolean supportsChangingConfigurations() {
        // Returns true unconditionally, without consulting the device or its configuration.
        return true;
    }

    public static String getOaid() {
        return DeviceIdUtils.getOaid(getInstance().mContext);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBuildType() {
        return Build.TYPE;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSystemVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getSystemRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getOs() {
        return "android";
    }

    public static String getPlatform() {
        return Build.BOARD;
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getBuildDisplay() {
        return Build.DISPLAY;
    }

    public static String getBuildTags() {
        return Build.TAGS;
    }

    public static String getBuildHost() {
        return Build.HOST;
    }

    public static String getAndroidId() {
        // Read from the secure settings on each call; nothing is cached here.
        return Settings.Secure.getString(getInstance().mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The channel the apk was distributed through, from its distribution info. */
    public static String getApkChannel() {
        return ApkDistHelper.getChannel(getInstance().mContext);
    }

    /** The id the server gave this device; null until an upload has succeeded. */
    public static String getDeviceId() {
        // Delegates to DeviceManager's shared instance, so the value depends on that manager's
        // state.
        return DeviceManager.getInstance().getDeviceId();
    }

    /** The channel the system image was built for. */
    public static String getRomChannel() {
        return SystemPropertyReader.getProperty("ro.miui.cust_variant", "");
    }

    /** The device's configuration: locale, screen layout and touch screen. */
    public static String getDeviceConfig() {
        return getInstance().mContext.getResources().getConfiguration().toString();
    }

    /** The names of the device's sensors, comma-separated. */
    public static String getSensorList() {
        SensorManager manager = (SensorManager) getInstance().mContext.getSystemService(Context.SENSOR_SERVICE);
        if (manager == null) {
            return "";
        }
        StringBuilder names = new StringBuilder();
        // Joins the names of every sensor type, putting a comma before each name but the first:
        // sensors A, B and C give "A,B,C", and a device with none gives "".
        for (Sensor sensor : manager.getSensorList(Sensor.TYPE_ALL)) {
            if (names.length() > 0) {
                names.append(',');
            }
            names.append(sensor.getName());
        }
        return names.toString();
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static long getUpTime() {
        return SystemClock.uptimeMillis();
    }

    public static long getBootTime() {
        // Wall-clock time minus time since boot: at a clock of 1,000,000,000 ms and 600,000 ms
        // elapsed this gives 999,400,000, and changing the system clock moves the result.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    /** Bytes of the data partition. */
    public static String getTotalStorage() {
        // Total size, not free space, of the partition holding app data, as a decimal string.
        return String.valueOf(new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes());
    }

    /**
     * Each of these factories builds a new wrapper around the service or metrics as they are now,
     * so repeated calls share no state.
     */
    public static TelephonyInfo getTelephonyInfo() {
        return new TelephonyInfo((TelephonyManager) getInstance().mContext.getSystemService(Context.TELEPHONY_SERVICE));
    }

    public static DisplayInfo getDisplayInfo() {
        return new DisplayInfo(getInstance().mContext.getResources().getDisplayMetrics());
    }

    public static VersionInfo getVersionInfo() {
        return new VersionInfo(getInstance());
    }

    public static WifiInfo getWifiInfo() {
        return new WifiInfo((WifiManager) getInstance().mContext.getSystemService(Context.WIFI_SERVICE));
    }

    public static CpuInfo getCpuInfo() {
        return new CpuInfo();
    }

    /**
     * The network identity that a trade request sends: the device's IPv4 address and its Wi-Fi MAC.
     */
    public static class BaseParams {
        private final String ip;
        private final String mac;

        private BaseParams(String ip, String mac) {
            this.ip = ip;
            this.mac = mac;
        }

        public static BaseParams create() {
            // Both values are taken once, at creation; a later network change does not reach this
            // object.
            return new BaseParams(com.xiaomi.jr.common.utils.NetworkUtils.d(true), getWifiInfo().getMac());
        }

        /**
         * Returns the ip value captured in create().
         */
        public String getRiskParams() {
            return ip;
        }

        /**
         * Returns the Wi-Fi MAC captured in create(), null when the Wi-Fi details were
         * unavailable.
         */
        public String getDeviceParams() {
            return mac;
        }
    }

    /**
     * The SIM and network operator. Values that need a permission the app lacks are null.
     */
    public static class TelephonyInfo {
        /**
         * Null when the telephony service is absent; every getter checks it first.
         */
        private final TelephonyManager tm;

        TelephonyInfo(TelephonyManager tm) {
            this.tm = tm;
        }

        /**
         * This getter and the next five, with getPhoneType, do not catch SecurityException; only
         * the identifier, location and software-version getters below do.
         */
        public String getCarrier() {
            return tm == null ? null : tm.getSimOperator();
        }

        public String getSimOperatorName() {
            return tm == null ? null : tm.getSimOperatorName();
        }

        public String getSimCountryIso() {
            return tm == null ? null : tm.getSimCountryIso();
        }

        public String getNetworkOperator() {
            return tm == null ? null : tm.getNetworkOperator();
        }

        public String getNetworkOperatorName() {
            return tm == null ? null : tm.getNetworkOperatorName();
        }

        public String getCountryIso() {
            return tm == null ? null : tm.getNetworkCountryIso();
        }

        public int getPhoneType() {
            // With no telephony service the type reads as PHONE_TYPE_NONE.
            return tm == null ? TelephonyManager.PHONE_TYPE_NONE : tm.getPhoneType();
        }

        public String getIccid() {
            try {
                // A SecurityException from a missing permission is reported as null, the same as
                // having no telephony service.
                return tm == null ? null : tm.getSimSerialNumber();
            } catch (SecurityException e) {
                return null;
            }
        }

        public String getImsi() {
            try {
                return tm == null ? null : tm.getSubscriberId();
            } catch (SecurityException e) {
                return null;
            }
        }

        public String getCellLocation() {
            try {
                Object location = tm == null ? null : tm.getCellLocation();
                // Returns the location object's toString() form, or null when there is none.
                return location == null ? null : location.toString();
            } catch (SecurityException e) {
                return null;
            }
        }

        public String getDeviceSoftwareVersion() {
            try {
                return tm == null ? null : tm.getDeviceSoftwareVersion();
            } catch (SecurityException e) {
                return null;
            }
        }
    }

    public static class DisplayInfo {
        private final DisplayMetrics metrics;

        DisplayInfo(DisplayMetrics metrics) {
            this.metrics = metrics;
        }

        /** "width*height" in pixels. */
        public String getResolution() {
            // For example, 1080 by 2340 pixels gives "1080*2340".
            return metrics.widthPixels + "*" + metrics.heightPixels;
        }

        public int getDensity() {
            return metrics.densityDpi;
        }

        /** The diagonal in inches. */
        public double getScreenSize() {
            // Pixels divided by the physical dots per inch on each axis give the sides in inches:
            // at 1080 by 2340 pixels and 400 dpi on both axes they are 2.7 and 5.85, and the
            // diagonal is about 6.44.
            double width = metrics.widthPixels / (double) metrics.xdpi;
            double height = metrics.heightPixels / (double) metrics.ydpi;
            return Math.sqrt(width * width + height * height);
        }
    }

    public static class VersionInfo {
        /**
         * The getters read through this AppInfo on each call, so values come from the package
         * manager at call time, not at construction.
         */
        private final AppInfo info;

        VersionInfo(AppInfo info) {
            this.info = info;
        }

        public String getVersionName() {
            return info.getVersionName();
        }

        public int getVersionCode() {
            return info.getVersionCode();
        }

        public String getPackageName() {
            return info.getPackageName();
        }

        public String getApkSign() {
            return info.getApkSign();
        }
    }

    /** The Wi-Fi connection; values that need a permission the app lacks are null. */
    public static class WifiInfo {
        private final android.net.wifi.WifiInfo connection;
        private final DhcpInfo dhcp;

        /**
         * Both lookups share one try. If getDhcpInfo is refused after getConnectionInfo succeeded,
         * the connection is kept and only the DHCP info stays null.
         */
        WifiInfo(WifiManager manager) {
            android.net.wifi.WifiInfo info = null;
            DhcpInfo dhcpInfo = null;
            try {
                if (manager != null) {
                    info = manager.getConnectionInfo();
                    dhcpInfo = manager.getDhcpInfo();
                }
            } catch (SecurityException e) {
                // no Wi-Fi details
            }
            // Assigned after the try so that the final fields are set exactly once on every path.
            connection = info;
            dhcp = dhcpInfo;
        }

        public String getMac() {
            return connection == null ? null : connection.getMacAddress();
        }

        public String getSsid() {
            return connection == null ? null : connection.getSSID();
        }

        public String getBssid() {
            return connection == null ? null : connection.getBSSID();
        }

        /** The gateway's IPv4 address, dotted. */
        public String getGateway() {
            // A gateway of zero means none was handed out, and is reported as null.
            if (dhcp == null || dhcp.gateway == 0) {
                return null;
            }
            int ip = dhcp.gateway;
            return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
        }
    }

    /** The processor, from /proc/cpuinfo and the CPU frequency files. */
    public static class CpuInfo {
        /**
         * Filled once by the constructor and only read by the getters.
         */
        private final Map<String, String> fields = new HashMap<>();

        CpuInfo() {
            // If the file cannot be opened or read, the map keeps whatever was parsed before the
            // failure, and the getters return null for the rest.
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Each "key : value" line is split at its first colon; lines with no colon, or
                    // starting with one, are skipped.
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        String key = line.substring(0, colon).trim();
                        // The file can repeat keys, one block per core, so only the first
                        // occurrence of each key is kept.
                        if (!fields.containsKey(key)) {
                            fields.put(key, line.substring(colon + 1).trim());
                        }
                    }
                }
            } catch (IOException e) {
                // not readable here
            }
        }

        public String getCpuType() {
            String type = fields.get("Processor");
            // Falls back to the "model name" key when there is no "Processor" key, and gives null
            // if neither exists.
            return type != null ? type : fields.get("model name");
        }

        /** The highest frequency of the first core, in kHz. */
        public String getCpuSpeed() {
            // Read afresh on each call, not cached; only the first line is used, trimmed, and an
            // empty or unreadable file gives null.
            try (BufferedReader reader = new BufferedReader(
                    new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
                String line = reader.readLine();
                return line == null ? null : line.trim();
            } catch (IOException e) {
                return null;
            }
        }

        public String getCpuHardware() {
            // Null when /proc/cpuinfo had no such key.
            return fields.get("Hardware");
        }

        public String getCpuSerial() {
            return fields.get("Serial");
        }
    }
}
