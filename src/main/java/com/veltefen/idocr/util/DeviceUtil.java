/*
 * Builds device identifier strings and provides hex, IP-address and host-resolution helpers.
 * getDeviceId joins three parts: a hex manufacturer code, a time code of at least six hex digits
 * from getDateCode, and an ID from getUniqueId. That ID is a 17-character slice of an MD5 hash
 * over the model, Android ID, build time, fingerprint and a random UUID. The ID is cached in a
 * static field after first use, so later calls in the same process reuse it while the time code
 * changes on every call. toHex and fromHex convert between bytes and uppercase hex, and the delay
 * test relies on them.
 */
package com.veltefen.idocr.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeviceUtil {


    /**
     * Empty until getUniqueId runs; getDeviceId checks for emptiness to decide whether to generate
     * an ID.
     */
    private static String cachedDeviceId = "";


    /**
     * 创建唯一设备ID
     */
    public static String getDeviceId(Context context) {
        AppMethodBeat.x(347);
        StringBuilder sb = new StringBuilder();
        String code;
        String mPutChFactory = Build.MANUFACTURER;
        // Build.MANUFACTURER is compared exactly, including case, against each PosVendor in turn,
        // and no match falls back to PosVendor.Other.
        if (mPutChFactory.equals(PosVendor.HZRPOS.getManufacturer())) {
            code = PosVendor.HZRPOS.getCode();
        } else if (mPutChFactory.equals(PosVendor.WANGPOS.getManufacturer())) {
            code = PosVendor.WANGPOS.getCode();
        } else if (mPutChFactory.equals(PosVendor.SHENGTENGPOS.getManufacturer())) {
            code = PosVendor.SHENGTENGPOS.getCode();
        } else if (mPutChFactory.equals(PosVendor.LIANDIPOS.getManufacturer())) {
            code = PosVendor.LIANDIPOS.getCode();
        } else if (mPutChFactory.equals(PosVendor.SUNMI.getManufacturer())) {
            code = PosVendor.SUNMI.getCode();
        } else if (mPutChFactory.equals(PosVendor.SAMSUNG.getManufacturer())) {
            code = PosVendor.SAMSUNG.getCode();
        } else if (mPutChFactory.equals(PosVendor.VIVO.getManufacturer())) {
            code = PosVendor.VIVO.getCode();
        } else if (mPutChFactory.equals(PosVendor.HUAWEI.getManufacturer())) {
            code = PosVendor.HUAWEI.getCode();
        } else if (mPutChFactory.equals(PosVendor.ZTE.getManufacturer())) {
            code = PosVendor.ZTE.getCode();
        } else if (mPutChFactory.equals(PosVendor.OPPO.getManufacturer())) {
            code = PosVendor.OPPO.getCode();
        } else if (mPutChFactory.equals(PosVendor.LG.getManufacturer())) {
            code = PosVendor.LG.getCode();
        } else if (mPutChFactory.equals(PosVendor.HTC.getManufacturer())) {
            code = PosVendor.HTC.getCode();
        } else if (mPutChFactory.equals(PosVendor.Coolpad.getManufacturer())) {
            code = PosVendor.Coolpad.getCode();
        } else if (mPutChFactory.equals(PosVendor.CMCC.getManufacturer())) {
            code = PosVendor.CMCC.getCode();
        } else if (mPutChFactory.equals(PosVendor.HUIYINGPOS.getManufacturer())) {
            code = PosVendor.HUIYINGPOS.getCode();
        } else {
            code = PosVendor.Other.getCode();
        }
        // The vendor code is parsed as base 2 and rendered in hex, e.g. "1010" becomes "a"; a code
        // with other digits would make parseInt throw NumberFormatException.
        sb.append(Integer.toHexString(Integer.parseInt(code, 2))).append(getDateCode())
                .append(TextUtils.isEmpty(cachedDeviceId) ? getUniqueId(context) : cachedDeviceId);
        LogUtil.log();
        String deviceId = sb.toString();
        AppMethodBeat.B(347);
        return deviceId;
    }

    /**
     * 创建Id
     *
     * @return 返回唯一ID
     */
    public static String getUniqueId(Context context) {
        AppMethodBeat.x(352);
        StringBuilder uniqueId = new StringBuilder();
        // Each call hashes a fresh random UUID, so calling it again produces a different ID and
        // overwrites the cache.
        cachedDeviceId = buildHashedId(context);
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = UUID.randomUUID().toString().replace("-", "");
        }
        // Pads to 17 characters: a 15-character ID gets "fa", a 17-character hash gets nothing,
        // and a 32-character UUID gives a negative length, for which makePadding returns "".
        uniqueId.append(cachedDeviceId).append(makePadding(17 - cachedDeviceId.length()));
        String s = uniqueId.toString();
        AppMethodBeat.B(352);
        return s;
    }


    /**
     * 解析域名得到 IP地址
     */
    public static String resolveHost(String hostName) throws UnknownHostException {
        AppMethodBeat.x(427);
        // Does a DNS lookup for a host name and may block on the network; a literal IP string is
        // returned without a lookup.
        InetAddress address = InetAddress.getByName(hostName);
        String hostAddress = address.getHostAddress();
        AppMethodBeat.B(427);
        return hostAddress;

    }


    private static String getAndroidId(Context mContext) {
        AppMethodBeat.x(444);
        String id;
        try {
            // Any exception gives ""; a null result appears as the text "null" when buildHashedId
            // appends it.
            id = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            id = "";
        }
        AppMethodBeat.B(444);
        return id;
    }

    private static String buildHashedId(Context mContext) {
        AppMethodBeat.x(438);
        StringBuilder sb = new StringBuilder();
        sb.append(Build.MODEL)
                .append(getAndroidId(mContext))
                .append(getBuildTime())
                .append(getBuildFingerprint())
                .append(UUID.randomUUID().toString().replace("-", ""));
        // md5Hex returns 32 lowercase hex characters, and substring(8, 25) takes characters 8
        // through 24 as the 17-character ID.
        String encodedStr = md5Hex(sb.toString());
        encodedStr.substring(8, 25);
        LogUtil.log();
        String uniqueId = encodedStr.substring(8, 25);
        AppMethodBeat.B(438);
        return uniqueId;
    }

    private static String md5Hex(String str) {
        AppMethodBeat.x(496);
        char md5String[] = null;
        char[] hexDigits = {
                '0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f'
        };
        try {
            byte[] btInput = str.getBytes();
            // MD5 digests are always 16 bytes, so the result is 32 characters; e.g. byte 0x3c
            // becomes "3c".
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            md5String = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is promoted to int with sign extension before >>> 4, and & 0xf keeps
                // only the high nibble: (byte) 0xAB is -85, and -85 >>> 4 & 0xf gives 10, which is
                // 'a'.
                md5String[k++] = hexDigits[byte0 >>> 4 & 0xf];
                md5String[k++] = hexDigits[byte0 & 0xf];
            }
            String result = new String(md5String);
            AppMethodBeat.B(496);
            return result;
        } catch (Exception e) {
        }
        // Returns null when the digest cannot be created or hashing fails.
        AppMethodBeat.B(496);
        return null;
    }

    public static boolean isIpAddress(String address) {
        AppMethodBeat.x(424);
        // "".endsWith(address) is true only when address is empty, so null and empty input both
        // return false.
        if (address == null || "".endsWith(address)) {
            AppMethodBeat.B(424);
            return false;
        }
        String regex = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(address);
        boolean rs = m.matches();
        AppMethodBeat.B(424);
        return rs;
    }

    private static String getBuildTime() {
        AppMethodBeat.x(451);
        String buildTime;
        try {
            // Build.TIME is the build timestamp in milliseconds, written as decimal text.
            buildTime = String.valueOf(Build.TIME);
        } catch (Exception e) {
            e.printStackTrace();
            buildTime = "";
        }
        AppMethodBeat.B(451);
        return buildTime;
    }

    private static String getBuildFingerprint() {
        AppMethodBeat.x(461);
        String fp;
        try {
            fp = Build.FINGERPRINT;
        } catch (Exception e) {
            e.printStackTrace();
            fp = "";
        }
        AppMethodBeat.B(461);
        return fp;
    }

    // 以 "fab" 循环填充到指定长度
    private static String makePadding(int paddingLength) {
        AppMethodBeat.x(364);
        int count = paddingLength / 3;
        int last = paddingLength % 3;
        String repeated = "";
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < count; i++) {
            result.append("fab");
        }
        if (last == 1) {
            result.append("f");
        } else if (last == 2) {
            result.append("fa");
        }
        repeated = result.toString();
        AppMethodBeat.B(364);
        return repeated;
    }


    // 距本半年开始的秒数（除首日外多加一天），以至少6位十六进制表示
    private static String getDateCode() {
        AppMethodBeat.x(396);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int second1 = 0;
        Calendar beginCal = Calendar.getInstance();
        // Months 1 to 6 count from January 1 00:00 and months 7 to 12 from July 1 00:00, in the
        // local time zone. On the first day of the half-year the extra day is left out, so the
        // value jumps by 86400 at that first midnight.
        if (month < 7) {
            beginCal.set(year, 0, 1, 0, 0, 0);
            second1 = (int) (24 * 60 * 60 + (calendar.getTimeInMillis() - beginCal.getTimeInMillis()) / 1000);
            if (month == 1 && day == 1) {
                second1 = (int) ((calendar.getTimeInMillis() - beginCal.getTimeInMillis()) / 1000);
            }
        } else {
            beginCal.set(year, 6, 1, 0, 0, 0);
            second1 = (int) (24 * 60 * 60 + (calendar.getTimeInMillis() - beginCal.getTimeInMillis()) / 1000);
            if (month == 7 && day == 1) {
                second1 = (int) ((calendar.getTimeInMillis() - beginCal.getTimeInMillis()) / 1000);
            }
        }
        String paddedString = Integer.toHexString(second1);
        // Left-pads with zeros to 6 digits: 86410 elapsed seconds on January 2 give 86410 + 86400
        // = 172810, hex "2a30a", padded to "02a30a". Values of 7 or more digits get no padding.
        int padLength = 5 + 1 - paddedString.length();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < padLength; i++) {
            result.append("0");
        }
        String code = result.append(paddedString).toString();
        AppMethodBeat.B(396);
        return code;
    }


    /**
     * Writes two uppercase digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0AFF". 0xFF & removes
     * sign extension, an empty array gives "", and null throws.
     */
    public static String toHex(byte[] buffer) {
        AppMethodBeat.x(403);
        String hexStr = "";
        for (int i = 0; i < buffer.length; i++) {
            String connect = Integer.toHexString(0xFF & buffer[i]);
            if (connect.length() == 1) {
                connect = '0' + connect;
            }
            hexStr += connect.toUpperCase();
        }
        AppMethodBeat.B(403);
        return hexStr;
    }


    public static byte[] fromHex(String hex) {
        AppMethodBeat.x(415);
        // An empty string returns null; an odd length gets a trailing "0", so "ABC" decodes as
        // "ABC0" = {0xAB, 0xC0}, and lowercase input is accepted.
        if (hex.equals("")) {
            AppMethodBeat.B(415);
            return null;
        }
        if ((hex.length() % 2) != 0) {
            hex = hex + "0";
        }
        hex = hex.toUpperCase();
        byte[] img = new byte[hex.length() / 2];
        char[] cs = hex.toCharArray();
        for (int i = 0; i < img.length; i++) {
            // Each pair gives the high nibble shifted left 4, ORed with the low nibble; e.g. "A7"
            // gives 10 << 4 | 7 = 167, stored as (byte) -89.
            img[i] = (byte) ((byte) ("0123456789ABCDEF".indexOf(cs[2 * i]) << 4) | (byte) ("0123456789ABCDEF".indexOf(cs[2 * i + 1])));
        }
        AppMethodBeat.B(415);
        return img;
    }
}
