/*
 * Builds a flat string map describing the app package, device model and brand, OS version, Android
 * ID, serial, CPU ABI and current network class. collectDeviceInfo calls each private helper once,
 * stores its result under a fixed key, passes the whole map to DebugLog and returns it. Some
 * values can be null. The serial is null on Android Q and above, or when access is denied. HashMap
 * accepts these null values.
 */
package device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.util2.SystemPropertyReader;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoCollector {

    public static Map<String, String> collectDeviceInfo(Context context) {
        AppMethodBeat.enter(2768);
        Map<String, String> infoMap = new HashMap<>();

        String packageName = context.getPackageName();
        infoMap.put("app", packageName);
        // The "system" key always holds the string "1".
        infoMap.put("system", String.valueOf(1));

        infoMap.put("device", Build.DEVICE);
        infoMap.put("model", Build.MODEL);
        infoMap.put("brand", Build.BRAND);
        infoMap.put("version", Build.VERSION.RELEASE);
        infoMap.put("sdk", String.valueOf(Build.VERSION.SDK_INT));

        String androidId = getAndroidId(context);
        infoMap.put("androidId", androidId);

        String serial = getSerial();
        infoMap.put("serial", serial);

        String cpuAbi = getCpuAbi();
        infoMap.put("cpuAbi", cpuAbi);

        String networkType = getNetworkType2(context);
        infoMap.put("networkType", networkType);

        // This is printed only when DebugLog.enabled is true, and the printed map then includes
        // the Android ID and serial.
        DebugLog.logDebug("DeviceInfo", "get device info :" + infoMap);
        AppMethodBeat.exit(2768);
        return infoMap;
    }

    private static String getAndroidId(Context context) {
        AppMethodBeat.enter(2773);
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        AppMethodBeat.exit(2773);
        return androidId;
    }

    private static String getCpuAbi() {
        AppMethodBeat.enter(2784);
        // Passes an empty string as the default for when the property is absent.
        String cpuAbi = SystemPropertyReader.getProperty("ro.product.cpu.abi", "");
        AppMethodBeat.exit(2784);
        return cpuAbi;
    }

    private static boolean isWifiConnected(Context context) {
        AppMethodBeat.enter(2806);
        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the Wi-Fi network is checked; a missing NetworkInfo counts as not connected.
        NetworkInfo networkInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean connected = (networkInfo != null && networkInfo.isConnected());
        AppMethodBeat.exit(2806);
        return connected;
    }

    /**
     * Wi-Fi takes priority: when it is connected, the cellular type is never consulted. Otherwise
     * the TelephonyManager type is grouped into generation labels. For example, NETWORK_TYPE_HSPAP
     * gives "3G", and any unlisted type gives "Unknown".
     */
    private static String getNetworkType2(Context context) {
        AppMethodBeat.enter(2800);
        if (isWifiConnected(context)) {
            AppMethodBeat.exit(2800);
            return "Wifi";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = tm.getNetworkType();
        // The exit is recorded before the switch because every case returns directly from inside
        // it.
        AppMethodBeat.exit(2800);
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM: {
                return "2G";
            }
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA :
            case TelephonyManager.NETWORK_TYPE_HSUPA :
            case TelephonyManager.NETWORK_TYPE_HSPA  :
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:{
                return "3G";
            }
            case TelephonyManager.NETWORK_TYPE_LTE:
            // The raw value 18 is also mapped to "4G".
            case 18:{
                return "4G";
            }
            case  TelephonyManager.NETWORK_TYPE_NR:{
                return "5G";
            }
            default: {
                return "Unknown";
            }
        }
    }

    /**
     * Covers three API ranges. From Q upward it returns null without trying. Below O it reads the
     * Build.SERIAL field. From O up to below Q it calls Build.getSerial, which can throw
     * SecurityException; in that case the trace is printed and the method falls through to return
     * null.
     */
    private static String getSerial() {
        AppMethodBeat.enter(2781);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppMethodBeat.exit(2781);
            return null;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String serial = Build.SERIAL;
            AppMethodBeat.exit(2781);
            return serial;
        } else {
            try {
                String serial = Build.getSerial();
                AppMethodBeat.exit(2781);
                return serial;
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        AppMethodBeat.exit(2781);
        return null;
    }
}
