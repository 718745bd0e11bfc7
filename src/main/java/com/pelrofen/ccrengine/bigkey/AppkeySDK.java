/*
 * Licenses a native card-recognition engine from an app key, and reports usage. initIDCardScan is
 * the entry point: it records the package name, the signing-certificate MD5 and a persisted device
 * id, then picks one of two paths from the position of the last '-' in the key. Long keys
 * initialize the engine with the key itself, read a report type and vendor id out of it, and may
 * start background report and auth tasks whose server replies are cached in SharedPreferences
 * under "AUTHINFO". Other keys check cached or freshly fetched "AUTHINFOOPEN" data, and on success
 * initialize the engine with the secret the server returned. The final code is also copied into
 * CommonUtil.code, and each HTTP exchange is appended to CommonUtil.webLoginfo.
 */
package com.pelrofen.ccrengine.bigkey;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.pelrofen.ccrengine.CommonUtil;
import com.pelrofen.nativelib.BankCardScan;
import com.xiaomi.jr.common.utils.ServiceMappingUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The instance fields are filled in by initIDCardScan and read by the request, report and
 * device-id methods, so those need it to have run first; getDeviceId dereferences preferences
 * directly.
 */
public class AppkeySDK {
    public static final int AUTH_SUCCESS = 0;
    public static final int ERROR_APP = 205;
    public static final int ERROR_APP_KEY = 102;
    public static final int ERROR_DEVICE_NUM_LIMITED = 104;
    public static final int ERROR_EXPIRED = 103;
    public static final int ERROR_INNER = 202;
    public static final int ERROR_PACKAGENAME = 101;
    public static final int ERROR_SIGNATURE = 201;
    public static final int INTERNET_ERROR = 204;
    public static final int SERVER_ERROR = 203;
    public static final String VERSION_2 = "1.0.10.20170505";
    /**
     * Static, so a vendor decoded from one key is shared by every instance and goes into every
     * later report URL.
     */
    private static String vendorId = "Acme";
    private String appKey;
    private String deviceId;
    private String packageName;
    private SharedPreferences preferences;
    /**
     * Overwritten by both parse methods with the server's "secret" field, even when the parsed
     * error code is non-zero; the open-key path passes it to initEngine as the key.
     */
    private String secret = "";
    /**
     * Comes from getReportType: 1 reports on each init, 2 reports only after a delay, and any
     * non-zero value, including -1 for an unparsable digit, turns on the cached auth check.
     */
    private int reportType = 0;
    private String encryptKey = "ENCRYPT_KEY_PLACEHOLDER";
    private String signatureMd5;

    /**
     * Returns 0 on success, or an error constant, a raw native code or an HTTP status. The branch
     * test uses lastIndexOf, which is -1 when the key has no '-'. A 30-character key with its last
     * '-' at index 27 takes the engine path. "abc-def" gives 3 and takes the open path, as does
     * any key without '-', whatever its length.
     */
    public int initIDCardScan(Context context, String appKey) {
        int deadLine;
        int code = 0;
        this.appKey = appKey;
        // Returns before preferences or any other field is set, and without updating
        // CommonUtil.code.
        if (this.appKey == null) {
            return 102;
        }
        this.preferences = context.getSharedPreferences("CCREngnie", 0);
        String packageName = context.getPackageName();
        this.packageName = packageName;
        this.signatureMd5 = getSignatureMd5(context, packageName);
        Log.d("SDK", " pkg " + packageName + " " + this.signatureMd5);
        // getDeviceId reads this.preferences, so it must come after the assignment above.
        this.deviceId = getDeviceId(context);
        int lineNum = this.appKey.lastIndexOf("-");
        Log.d("Test--linenum", String.valueOf(lineNum));
        if ((lineNum == 0 && this.appKey.length() >= 26) || lineNum >= 26) {
            code = initEngine(context, this.appKey);
            Log.d("Test--Auth-code", String.valueOf(code));
            // Report type, vendor and auth are looked at only when the native engine accepted the
            // key; otherwise code is the engine's error.
            if (code == 0) {
                this.reportType = getReportType(this.appKey);
                Log.d("Test---type_of_report", String.valueOf(this.reportType));
                String vend = getVenodrId(this.appKey);
                if (vend != null) {
                    vendorId = vend;
                }
                int i = this.reportType;
                if (i == 1) {
                    startReportThread();
                } else if (i == 2) {
                    // The first-run time is persisted, so the delay counts from the first init on
                    // this install and not from each launch.
                    long installTime = this.preferences.getLong("PELROFEN-SDK-INSTALL-TIME", -1);
                    if (installTime == -1) {
                        installTime = System.currentTimeMillis();
                        this.preferences.edit().putLong("PELROFEN-SDK-INSTALL-TIME", installTime).commit();
                    }
                    // report only once this delay (in ms) has passed since the first install
                    final long reportTime = installTime + 1471228928L;
                    if (System.currentTimeMillis() > reportTime) {
                        startReportThread();
                    }
                }
                // With no cached reply, the auth request runs on a background thread and code
                // stays the engine's 0. With a cached reply, it is parsed with isInit false, which
                // may replace code or block on a network refetch.
                if (this.reportType != 0) {
                    SharedPreferences sp = this.preferences;
                    String packagename = this.packageName;
                    String signatureMd52 = this.signatureMd5;
                    String info = sp.getString("AUTHINFO", null);
                    if (TextUtils.isEmpty(info)) {
                        Log.d("Test-Local-No-content", "");
                        startAuthThread(context, packagename, this.appKey, signatureMd52, sp);
                    } else {
                        Log.d("Test--Local-content", info);
                        code = parseAuthResult(info, signatureMd52, context, packagename, this.appKey, false);
                    }
                }
            }
        } else {
            SharedPreferences sp2 = context.getSharedPreferences("CCREngnie", 0);
            String packagename2 = context.getPackageName();
            String signatureMd53 = getSignatureMd5(context, packagename2);
            Log.d("SDK", " pkg " + packagename2 + " " + signatureMd53);
            // An empty cache is treated like an expired license (103), so it goes straight to the
            // network.
            String info2 = sp2.getString("AUTHINFOOPEN", null);
            if (!TextUtils.isEmpty(info2)) {
                deadLine = parseOpenAuthResult(info2, signatureMd53);
            } else {
                deadLine = 103;
            }
            // Any non-zero cached result triggers a blocking request on the calling thread. A
            // valid cached result is accepted at once and only refreshed in the background.
            if (deadLine != 0) {
                deadLine = requestOpenAuthInfo(context, packagename2, this.appKey, signatureMd53, sp2);
            } else {
                new Thread(new OpenAuthRequestTask(this, context, packagename2, this.appKey, signatureMd53, sp2)).start();
            }
            if (deadLine == 0) {
                // The engine key on this path is the server-supplied secret, not the app key.
                initEngine(context, this.secret);
            }
            code = deadLine;
        }
        Log.d("Test--Auth-Finish---code", String.valueOf(code));
        // Static, so other code can read the last init result without holding this instance.
        CommonUtil.code = code;
        Log.d("acmelog:", CommonUtil.getPkgSigKeyLog(context, appKey));
        return code;
    }

    private void startAuthThread(Context context, String packagename, String appKey, String signatureMd5, SharedPreferences sp) {
        new Thread(new AuthRequestTask(this, context, packagename, appKey, signatureMd5, sp)).start();
    }

    /**
     * Maps native return values to SDK codes: 1 gives 0, -1 gives 102, -2 gives 205 and -3 gives
     * 103. Any other value passes through unchanged, so a native 0 also reads as success.
     */
    private int initEngine(Context context, String appKey) {
        int code;
        // If opening an asset fails, the copy loop does not advance its index, so the next file
        // fills that slot and the last entry stays null.
        String[] filepaths = copyModelFiles(context);
        int authorization = BankCardScan.InitEngine(context, filepaths[0], filepaths[1], appKey);
        Log.d("GetVersion", BankCardScan.GetVersion());
        if (authorization == -1) {
            code = 102;
        } else if (authorization == -2) {
            code = ERROR_APP;
        } else if (authorization == -3) {
            code = 103;
        } else if (authorization != 1) {
            code = authorization;
        } else {
            code = 0;
        }
        return code;
    }

    /**
     * Copies the two model assets into app-private storage and returns their absolute paths in
     * asset order. An existing copy is rewritten only when it is missing or its length differs
     * from the asset stream's available() count.
     */
    String[] copyModelFiles(Context context) {
        String[] fileNames = {"DB1.dat", "DB2.dat"};
        String[] files = new String[2];
        int index = 0;
        for (int i = 0; i < 2; i++) {
            String fileName = fileNames[i];
            try {
                InputStream is = context.getResources().getAssets().open(fileName);
                long length = is.available();
                byte[] localBuffer = new byte[1024];
                File outfile = context.getFileStreamPath(fileName);
                long localLength = outfile.length();
                int nextIndex = index + 1;
                FileOutputStream fos = null;
                try {
                    // The path is recorded before copying, so a failed write still reports the
                    // path of a possibly partial file.
                    files[index] = outfile.getAbsolutePath();
                    if (!outfile.exists() || length != localLength) {
                        fos = new FileOutputStream(outfile);
                        while (true) {
                            int bytesRead = is.read(localBuffer);
                            if (bytesRead == -1) {
                                break;
                            }
                            fos.write(localBuffer, 0, bytesRead);
                        }
                        is.close();
                        fos.close();
                    }
                    index = nextIndex;
                } catch (Exception e) {
                    index = nextIndex;
                    e.printStackTrace();
                } finally {
                    is.close();
                    if (fos != null) {
                        fos.close();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return files;
    }

    private String getSignatureMd5(Context context, String packageName) {
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES. Only the first certificate is hashed, and
            // any failure or an empty array yields null.
            Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, 64).signatures;
            if (signatures.length == 0) {
                return null;
            }
            return md5Hex(signatures[0].toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each digest byte becomes two uppercase hex digits, giving 32 characters for MD5. The & 15
     * masks away sign extension, so byte -1 (0xFF) becomes "FF" and not an out-of-range index.
     */
    private String md5Hex(byte[] data) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data);
            byte[] digestBytes = md5.digest();
            char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
            StringBuilder signatureMD5 = new StringBuilder();
            for (byte b : digestBytes) {
                signatureMD5.append(DIGITS[(b >> 4) & 15]);
                signatureMD5.append(DIGITS[b & 15]);
            }
            return signatureMD5.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * isInit true means a fresh server reply: error 0 with a non-empty secret fails as 201 unless
     * the secret, with colons removed and uppercased ("ab:cd…" becomes "ABCD…"), equals the
     * signature MD5. isInit false means a cached reply: 103 forces a synchronous refetch, and any
     * other error becomes 0 after maybe starting a background refresh. Missing fields read as 0
     * through optInt and optLong.
     */
    private int parseAuthResult(String authResult, String signatureMd5, Context context, String packageName, String appKey, boolean isInit) {
        int code;
        try {
            JSONObject json = new JSONObject(authResult);
            code = json.optInt("error");
            String secret1 = json.optString("secret");
            long deadLine = json.optLong("deadLine");
            this.secret = secret1;
            Log.d("Test-Local--content--detail:", "error:" + code + ",secret：" + secret1 + ",deadLine" + deadLine);
            if (isInit) {
                if (code == 0) {
                    Log.d("secret:", "secret:" + secret1 + ",signature：" + signatureMd5);
                    if (!TextUtils.isEmpty(secret1) && !TextUtils.equals(signatureMd5, secret1.replace(":", "").toUpperCase())) {
                        Log.d("secret:", "secret:" + secret1 + ",signature：" + signatureMd5);
                        code = 201;
                    }
                }
            } else if (code == 103) {
                // requestAuthInfo parses its reply with isInit true, so this refetch cannot
                // recurse back into this branch.
                code = requestAuthInfo(context, packageName, appKey, signatureMd5, this.preferences);
            } else {
                // deadLine is compared in seconds. A missing deadLine reads as 0 and is therefore
                // always past, which starts a refresh.
                long currentTime = System.currentTimeMillis() / 1000;
                Log.d("Test-Time:deadLine date:", stampToDate(String.valueOf(1000 * deadLine)));
                Log.d("Test-Time:", "currentTime:" + currentTime + ",deadLine：" + deadLine);
                if (currentTime > deadLine) {
                    startAuthThread(context, packageName, appKey, signatureMd5, this.preferences);
                }
                code = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed or non-JSON text, such as a plain error page, becomes 202.
            code = 202;
        }
        return code;
    }

    /**
     * Sends the package, device id and key as newline-separated "name:value" lines. A 200 body is
     * saved under AUTHINFO before it is parsed, so the next init reads it from cache. Any other
     * status is returned as is (e.g. 500), unlike requestOpenAuthInfo, which maps it to 203. Every
     * exception becomes 204.
     */
    int requestAuthInfo(Context context, String packageName, String appKey, String signatureMd5, SharedPreferences sp) {
        HttpURLConnection connection = null;
        try {
            String postData = "app_id:" + packageName + "\ndevice_id:" + getDeviceId(context) + "\napp_key:" + appKey;
            String urlStr = "https://auth.example/bcr/BCRSDK_Update_Usage_2?app_key=" + appKey + "&app_id=" + packageName;
            CommonUtil.webLoginfo = CommonUtil.webLoginfo + postData + "\n" + urlStr;
            Log.d("Test---HTTP--urlStr", urlStr);
            Log.d("Test---HTTP--postData", postData);
            connection = (HttpURLConnection) new URL(ServiceMappingUtils.toEnvUrl(urlStr)).openConnection();
            connection.setRequestMethod("POST");
            connection.getOutputStream().write(postData.getBytes());
            int responseCode = connection.getResponseCode();
            CommonUtil.webLoginfo = CommonUtil.webLoginfo + "\n" + responseCode + "\n";
            Log.d("Test---HTTP--CODE", String.valueOf(responseCode));
            if (responseCode == 200) {
                String authInfo = readStream(connection.getInputStream());
                CommonUtil.webLoginfo = CommonUtil.webLoginfo + authInfo + "\n";
                Log.d("Test---HTTP--saveAuthInfo", authInfo);
                sp.edit().putString("AUTHINFO", authInfo).commit();
                return parseAuthResult(authInfo, signatureMd5, context, packageName, appKey, true);
            }
            return responseCode;
        } catch (UnknownHostException e) {
            CommonUtil.webLoginfo = CommonUtil.webLoginfo + e.getMessage() + "\n";
            return 204;
        } catch (Exception e) {
            CommonUtil.webLoginfo = CommonUtil.webLoginfo + e.getMessage() + "\n";
            e.printStackTrace();
            return 204;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Each line is re-joined with "\n", so the result carries a trailing newline, which JSONObject
     * tolerates as whitespace.
     */
    private static String readStream(InputStream is) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
        StringBuffer sb = new StringBuffer();
        while (true) {
            String line = bufferedReader.readLine();
            if (line == null) {
                return sb.toString();
            }
            sb.append(line + "\n");
        }
    }

    private void startReportThread() {
        new Thread(new ReportRequestTask(this)).start();
    }

    /**
     * Sends a GET with 3-second connect and read timeouts, and logs only the status code; the
     * return value is always null. The language tag is cut to five characters, e.g. "zh_CN_#Hans"
     * becomes "zh_cn".
     */
    String reportSdkInfo() {
        HttpURLConnection connection = null;
        try {
            String platform = "Android" + Build.VERSION.RELEASE;
            String model = Build.MODEL;
            Locale locale = Locale.getDefault();
            String lang = locale.toString().toLowerCase();
            lang = lang.substring(0, lang.length() > 5 ? 5 : lang.length());
            String urlstr = "https://updates.example/app/query_updates2?ID=" + urlEncode(this.deviceId) + "&PL=" + urlEncode(platform) + "&PV=" + VERSION_2 + "&P=IDCardSDK&VE=" + vendorId + "&M=" + urlEncode(model) + "&L=" + locale.getCountry() + "&LANG=" + lang;
            connection = (HttpURLConnection) new URL(ServiceMappingUtils.toEnvUrl(urlstr)).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            int statusCode = connection.getResponseCode();
            connection.disconnect();
            Log.d("report info: ", urlstr);
            Log.d("report code", String.valueOf(statusCode));
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Uses form encoding, so a space becomes '+'. If UTF-8 is rejected, the raw text is returned.
     */
    private static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return text;
        }
    }

    /**
     * Sources are tried in order: the cached value, the telephony id, "ro.serialno" read by
     * reflection, android_id, and finally the current time in milliseconds. The result is
     * encrypted and persisted, so even the time fallback stays stable across calls. If decrypting
     * a cached value fails, the stored string is returned as it is.
     */
    public String getDeviceId(Context context) {
        SharedPreferences sp = this.preferences;
        String deviceId = sp.getString("DEVICEID", null);
        if (deviceId != null) {
            try {
                deviceId = AESEncryptor.decrypt(this.encryptKey, deviceId);
            } catch (Exception e) {
                Log.d("AESEncryptor", "AESEncryptor error");
            }
            return deviceId;
        }
        try {
            deviceId = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
        } catch (Exception e2) {
            Log.d("TelephonyManager", "TelephonyManager error");
        }
        boolean needGetSn = false;
        if (!TextUtils.isEmpty(deviceId)) {
            if (deviceId != null) {
                int count = 0;
                for (char s : deviceId.toCharArray()) {
                    if (s == '0') {
                        count++;
                    }
                }
                // An id with more than ten '0' characters, such as "000000000000000" with fifteen,
                // is treated as a placeholder, and the serial number is tried instead.
                if (count > 10) {
                    needGetSn = true;
                }
            } else {
                needGetSn = true;
            }
        } else {
            needGetSn = true;
        }
        if (needGetSn) {
            try {
                Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
                deviceId = (String) SystemProperties.getMethod("get", String.class).invoke(SystemProperties, "ro.serialno");
            } catch (Exception e3) {
                Log.d("ro.serialno", "ro.serialno error");
            }
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = String.valueOf(System.currentTimeMillis());
        }
        try {
            deviceId = AESEncryptor.encrypt(this.encryptKey, deviceId);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        sp.edit().putString("DEVICEID", deviceId).commit();
        return deviceId;
    }

    /**
     * A pure check with no network or refresh: error 0 becomes 201 on a signature mismatch (same
     * colon-stripping rule as parseAuthResult), or 103 once the deadLine in seconds has passed;
     * other error codes are returned unchanged.
     */
    private int parseOpenAuthResult(String authResult, String signatureMd5) {
        int code;
        try {
            JSONObject json = new JSONObject(authResult);
            code = json.optInt("error");
            String secret1 = json.optString("secret");
            long deadLine = json.optLong("deadLine");
            this.secret = secret1;
            long currentTime = System.currentTimeMillis() / 1000;
            if (code == 0) {
                if (!TextUtils.isEmpty(secret1) && !TextUtils.equals(signatureMd5, secret1.replace(":", "").toUpperCase())) {
                    code = 201;
                } else if (currentTime > deadLine) {
                    code = 103;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 202;
        }
        return code;
    }

    /**
     * Same endpoint and body as requestAuthInfo. It sets doOutput, maps any non-200 status to 203,
     * and caches the body under AUTHINFOOPEN before checking it with parseOpenAuthResult.
     */
    int requestOpenAuthInfo(Context context, String packageName, String appKey, String signatureMd5, SharedPreferences sp) {
        HttpURLConnection connection = null;
        try {
            String postData = "app_id:" + packageName + "\ndevice_id:" + getDeviceId(context) + "\napp_key:" + appKey;
            String urlStr = "https://auth.example/bcr/BCRSDK_Update_Usage_2?app_key=" + appKey + "&app_id=" + packageName;
            URL url = new URL(ServiceMappingUtils.toEnvUrl(urlStr));
            CommonUtil.webLoginfo = CommonUtil.webLoginfo + postData + "\n" + urlStr;
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.getOutputStream().write(postData.getBytes());
            int responseCode = connection.getResponseCode();
            CommonUtil.webLoginfo = CommonUtil.webLoginfo + responseCode + "\n";
            if (responseCode != 200) {
                return 203;
            }
            String authInfo = readStream(connection.getInputStream());
            CommonUtil.webLoginfo = CommonUtil.webLoginfo + authInfo + "\n";
            Log.d("Test---HTTP--saveAuthInfo--OPNE", authInfo);
            sp.edit().putString("AUTHINFOOPEN", authInfo).commit();
            return parseOpenAuthResult(authInfo, signatureMd5);
        } catch (UnknownHostException e) {
            CommonUtil.webLoginfo = CommonUtil.webLoginfo + e.getMessage() + "\n";
            return 204;
        } catch (Exception e) {
            CommonUtil.webLoginfo = CommonUtil.webLoginfo + e.getMessage() + "\n";
            e.printStackTrace();
            return 204;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * With the last '-' at index h > 0, it reads the five characters from h-6 to h-2, skipping the
     * report-type digit at h-1; otherwise it reads indices 20 to 24. These are parsed as hex, and
     * 20000000 is added. "24E31" gives 151089, which returns "20151089"; "00000" gives 20000000,
     * which is below 20150000 and so returns null. Non-hex text returns "error".
     */
    public static String getExpireDate(String key) {
        String expireString;
        int headIndex = key.lastIndexOf(45);
        try {
            if (headIndex > 0) {
                expireString = key.substring(headIndex - 6, headIndex - 1);
            } else {
                expireString = key.substring(20, 25);
            }
            int expire = Integer.parseInt(expireString, 16) + 20000000;
            if (expire < 20150000) {
                return null;
            }
            return String.valueOf(expire);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "error";
        }
    }

    /**
     * Returns null when the key has no '-' or only a leading one. Letters wrap within their case:
     * 'a' becomes 'n', and 'z' becomes 135, then 135-122+97-1 = 109, which is 'm'. Other
     * characters are copied unchanged.
     */
    public static String getVenodrId(String key) {
        int headIndex = key.lastIndexOf(45);
        if (headIndex > 0) {
            try {
                // the vendor id after the last '-' is stored ROT13-shifted
                String name = key.substring(headIndex + 1);
                char[] temp = new char[name.length()];
                for (int i = 0; i < name.length(); i++) {
                    int c = name.charAt(i);
                    if (c >= 97 && c <= 122) {
                        int c2 = c + 13;
                        if (c2 > 122) {
                            c2 = ((c2 - 122) + 97) - 1;
                        }
                        temp[i] = (char) c2;
                    } else if (c >= 65 && c <= 90) {
                        int c3 = c + 13;
                        if (c3 > 90) {
                            c3 = ((c3 - 90) + 65) - 1;
                        }
                        temp[i] = (char) c3;
                    } else {
                        temp[i] = (char) c;
                    }
                }
                String s = new String(temp);
                return s;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Reads the single character just before the last '-', or the key's last character when there
     * is none at index above 0. For "...1-xyz" this yields 1, and a non-digit yields -1.
     */
    public static int getReportType(String key) {
        String type;
        try {
            int headIndex = key.lastIndexOf(45);
            if (headIndex > 0) {
                type = key.substring(headIndex - 1, headIndex);
            } else {
                type = key.substring(key.length() - 1, key.length());
            }
            int flag = Integer.parseInt(type);
            return flag;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns true unless the device reports both a permanent menu key and a back key.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !(hasMenuKey && hasBackKey);
    }

    /**
     * Expects epoch milliseconds as decimal text, so callers holding seconds must multiply by 1000
     * first. Formatting uses the default time zone.
     */
    public static String stampToDate(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = new Long(time).longValue();
        Date date = new Date(lt);
        return simpleDateFormat.format(date);
    }

    /**
     * A fixed string that is separate from VERSION_2, which is the version sent in usage reports.
     */
    public String getSDKVersion() {
        return "Acme_Android_BankCardReco_SDK_v2.14.1.20170801";
    }
}
