/*
 * Builds encrypted password and request parameters for wallet requests, and offers to restore the
 * app's hidden desktop icon. The encryption helpers read a per-name "encryptPriority" value from
 * the session storage, and that value picks the path. The password either goes through
 * splitPayPass or is RSA-encrypted with a stored public key. A whole request can also be wrapped
 * into a single encrypted field. The icon helpers call a home-screen content provider, and at most
 * once per 24 hours a dialog asks that provider to restore the icon.
 */
package com.norlatix.wallet.data;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.lorvatix.mobile.messagecrypto.CodeException;
import com.lorvatix.mobile.messagecrypto.MessageCrypto;
import com.norlatix.common.data.RequestParams;
import com.norlatix.common.data.Session;
import com.norlatix.wallet.platform.R;
import com.miui.supportlite.app.AlertDialog;
import com.xiaomi.jr.common.utils.CommonConfig;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.dialog.DialogManager;

import java.security.PublicKey;
import java.util.Map;
import java.util.TreeMap;

import app.stat.PageEventTracker;
import app.util.RsaUtils;
import app.util.WalletLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletUtils {

    /**
     * Returns null for null or empty params, so callers must handle a null result. Otherwise each
     * value becomes a JSON string or a nested object.
     */
    public static JSONObject toJsonObject(RequestParams params) {
        if (params == null || params.isEmpty()) {
            return null;
        }

        // Copying into a TreeMap orders the keys alphabetically, so the same params always produce
        // the same JSON text before encryption.
        final TreeMap<String, Object> p = new TreeMap<>(params.getParams());

        JSONObject jsonParams = new JSONObject();

        try {
            for (String key : p.keySet()) {
                Object value = p.get(key);
                // Integers and Booleans are stored as text, so 3 becomes "3" and true becomes
                // "true". A value of any other type, such as Long, Double or null, matches no
                // branch and is left out of the result.
                if (value instanceof Integer || value instanceof Boolean) {
                    jsonParams.put(key, value.toString());
                } else if (value instanceof String) {
                    try {
                        // A string that parses as a JSON object is nested as an object, so
                        // "{\"a\":1}" stays structured. A plain string like "abc" fails to parse
                        // and is stored as "abc".
                        JSONObject jsonObject = new JSONObject((String) value);
                        jsonParams.put(key, jsonObject);
                    } catch (Exception e) {
                        jsonParams.put(key, value.toString());
                    }
                }
            }
        } catch (JSONException e) {
            // One failing put discards the whole object rather than returning a partial one.
            return null;
        }

        return jsonParams;
    }

    /**
     * 为请求密码参数设置加密信息
     */
    public static RequestParams buildEncryptedParams(String type, String pass, Session session) {
        RequestParams params = new RequestParams();

        // The encryption path is chosen per type. When the stored priority is missing or
        // unrecognised, the request falls through to the RSA branch.
        String encryptedMethod = session.getStorage().getString(type, "encryptPriority");
        if (TextUtils.equals(encryptedMethod, "CFCA_SIP")) {
            params.add("encryptedMethod", "CFCA_SIP");
            // In this branch the incoming pass holds two parts joined by ';'. The first part is
            // sent as payPass and the second as clientRandom.
            Pair<String, String> passPair = splitPayPass(pass);
            params.add("payPass", passPair.first);
            params.add("clientRandom", passPair.second);
            params.add("encrypted", true);
        } else {
            String pubKey = session.getStorage().getString(type, "pubKey");
            // If the stored key cannot be parsed, encryptPayPass returns null and payPass is added
            // with that null value.
            String encryptedPwd = encryptPayPass(type, pass, pubKey);
            params.add("encryptedMethod", "RSA_DOUBLE_MD5");
            params.add("payPass", encryptedPwd);
            params.add("encrypted", true);
        }

        return params;
    }

    /**
     * Appends the type to the password before RSA encryption. For example, pass "123456" and type
     * "pay" encrypt the string "123456pay".
     */
    private static String encryptPayPass(String type, String pass, String pubKey) {
        PublicKey key = RsaUtils.parsePublicKey(pubKey);
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(pass);
        builder.append(type);
        String p = builder.toString();
        return RsaUtils.encryptWithPublicKey(key, p);
    }

    /**
     * Returns the original map unchanged when params is empty, when the stored priority is not the
     * split-pass method, when messageCrypto is null, or when encryption fails. Only on success
     * does it return a new map with the single key encryptInfo.
     */
    public static Map<String, Object> encryptParamsToMap(Session session, String interfaceName, RequestParams params, MessageCrypto messageCrypto) {
        if (params.isEmpty()) {
            return params.getParams();
        }
        String encryptedMethod = session.getStorage().getString(interfaceName, "encryptPriority");
        String encryptResult = null;
        if (TextUtils.equals("CFCA_SIP", encryptedMethod) && messageCrypto != null) {
            // toJsonObject sorts the keys and flattens the values before the JSON is encrypted as
            // one message.
            JSONObject jsonObject = toJsonObject(params);
            try {
                String plainText = jsonObject.toString();
                // The second argument is a fixed Base64 string passed to encryptMessage together
                // with the JSON bytes.
                byte[] cipherData = messageCrypto.encryptMessage(plainText.getBytes(),
                        "MIIDazCCAxCgAwIBAgIFRWJJECIwDAYIKoEcz1UBg3UFADBcMQswCQYDVQQGEwJDTjEwMC4GA1UECgwnQ2hpbmEgRmluYW5jaWFsIENlcnRpZmljYXRpb24gQXV0aG9yaXR5MRswGQYDVQQDDBJDRkNBIEFDUyBTTTIgT0NBMzEwHhcNMjIwODAyMDgzOTM3WhcNMjcwODAyMDgzOTM3WjCBnjELMAkGA1UEBhMCQ04xGzAZBgNVBAoMEkNGQ0EgQUNTIFNNMiBPQ0EzMTETMBEGA1UECwwKQ0ZDQSBPQ0EzMTEZMBcGA1UECwwQT3JnYW5pemF0aW9uYWwtMTFCMEAGA1UEAww5Q0ZDQUDmjbfku5jnnb/pgJrogqHku73mnInpmZDlhazlj7hATjkxMTUwMTAwNTY2OTE2ODI3WEA0MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAEZZRKj0g9ESzQlrns4Iv6TkedO6Gm6ANywByNo0T+hm2gpQnWH7GiL4I8TnJLPeVtYd68cJQ1ROfq0u4XoN6eGKOCAXgwggF0MGwGCCsGAQUFBwEBBGAwXjAoBggrBgEFBQcwAYYcaHR0cDovL29jc3AuY2ZjYS5jb20uY24vb2NzcDAyBggrBgEFBQcwAoYmaHR0cDovL2NybC5jZmNhLmNvbS5jbi9vY2EzMS9vY2EzMS5jZXIwHwYDVR0jBBgwFoAUCNjRJsRIfZzsrJjp8X9iuYDOqUUwDAYDVR0TAQH/BAIwADBIBgNVHSAEQTA/MD0GCGCBHIbvKgEEMDEwLwYIKwYBBQUHAgEWI2h0dHA6Ly93d3cuY2ZjYS5jb20uY24vdXMvdXMtMTQuaHRtMD0GA1UdHwQ2MDQwMqAwoC6GLGh0dHA6Ly9jcmwuY2ZjYS5jb20uY24vb2NhMzEvU00yL2NybDIzMTEuY3JsMA4GA1UdDwEB/wQEAwIGwDAdBgNVHQ4EFgQUTT4pst1q6wGS6iSutAfmAbBzoh4wHQYDVR0lBBYwFAYIKwYBBQUHAwIGCCsGAQUFBwMEMAwGCCqBHM9VAYN1BQADRwAwRAIgQc1+7lOb07ns0xBKcu0QT2XZWQvq/9iYVudWKfHc3eoCIFXBPNTBoUgAKWBzOUzo9q0akc/ygRLjmmzMdp5by3CN");
                // NO_WRAP keeps the Base64 output on one line, with no inserted newlines.
                encryptResult = Base64.encodeToString(cipherData, Base64.NO_WRAP);
            } catch (CodeException e) {
                WalletLog.debugWithTagAndThrowable("WalletUtils", "GM encrypt params failed", e);
            }
        }

        // An empty result covers both an encryption failure and a skipped encryption, so both fall
        // back to sending the plain parameters.
        if (TextUtils.isEmpty(encryptResult)) {
            return params.getParams();
        }

        RequestParams gmParams = new RequestParams();
        gmParams.add("encryptInfo", encryptResult);

        return gmParams.getParams();
    }

    /**
     * For an empty or null input it returns ("", "").
     */
    public static Pair<String, String> splitPayPass(String payPass) {
        if (TextUtils.isEmpty(payPass)) {
            return new Pair<String, String>("", "");
        }

        // For "abc;xyz" this gives ("abc", "xyz"), and for "abc" it gives ("abc", ""). With
        // "a;b;c" only the first two pieces are kept, giving ("a", "b").
        String[] result = payPass.split(";");
        return new Pair<String, String>(result[0], result.length > 1 ? result[1] : "");
    }

    /**
     * Reports hidden only when the provider's bundle has "result" equal to the string "true". A
     * null bundle, any other value or an exception all give false.
     */
    public static boolean isAppHidden(Context context) {
        try {
            Bundle result = callHomeHideProvider(context, "isAppHidded");
            if (result != null) {
                return TextUtils.equals(result.getString("result"), "true");
            }
        } catch (Exception e) {
            MifiLog.d("resolve app desktop icon hidden failed", e);
        }

        return false;
    }

    /**
     * The app runs in its restricted mode, where sign-in is not pushed at start.
     */
    public static boolean isRestricted(Context context) {
        return CommonConfig.isRestrictedMode;
    }

    /**
     * The wallet's work once the home has shown: offer to restore a hidden desktop icon.
     */
    public static void init(Context context) {
        checkRestoreDesktopIcon(context);
    }

    public static boolean isWalletPackage(Context context) {
        return TextUtils.equals("com.norlatix.wallet", context.getPackageName()) ;
    }

    /**
     * Wraps isAppHidden as the background task whose Boolean result is handed to
     * showRestoreDesktopDialog.
     */
    private static Boolean checkAppHidden(Context context) throws Exception{
        return isAppHidden(context);
    }

    private static void showRestoreDesktopDialog(Context context, Boolean isHidden) {
        if (!isHidden) {
            return;
        }
        // The stored time defaults to 0, so on first use the elapsed time is always at least a day
        // and the dialog can show.
        long lastTime = SharedPrefsUtils.getLong(context, "user_settings", "restoreDesktopIconTime", 0l);
        long currentTime = System.currentTimeMillis();

        // show at most once a day
        if (currentTime - lastTime < 86400000L) {
            // 86400000 ms is 24 × 60 × 60 × 1000, one day.
            return;
        }

        // Cancelable is false, so the user must choose one of the two buttons to close the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.norlatix_restore_desktop_dialog_title).setMessage(R.string.norlatix_restore_desktop_dialog_content).setCancelable(false)
                .setPositiveButton(R.string.norlatix_restore_desktop_dialog_button_confirm, (d, w) -> onRestoreConfirm(context, "norlatix_restore_desktop_icon_dialog", d, w))
                .setNegativeButton(R.string.norlatix_restore_desktop_dialog_button_refuse, (d, w) -> onRestoreCancel("norlatix_restore_desktop_icon_dialog", d, w)).create();

        DialogManager.showDialog(dialog, context, "norlatix_restore_desktop_icon_dialog");

        MifiLog.d("show restore desktop icon dialog, at: " + currentTime);

        // The timestamp is saved when the dialog is shown, not when it is answered. Refusing
        // therefore also suppresses it for the next day.
        SharedPrefsUtils.putLong(context, "user_settings", "restoreDesktopIconTime", currentTime);
        PageEventTracker.trackPageEvent("dialogPage", "norlatix_restore_desktop_icon_dialog");
    }

    private static void onRestoreCancel(String pageName, DialogInterface dialog, int which) {
        dialog.dismiss();
        PageEventTracker.trackItemClick(pageName, "cancel");
    }

    /**
     * Asks the provider to restore the icon before dismissing the dialog, then records the confirm
     * click.
     */
    private static void onRestoreConfirm(Context context, String pageName, DialogInterface dialog, int which) {
        restoreHiddenApp(context);
        dialog.dismiss();
        PageEventTracker.trackItemClick(pageName, "confirm");
    }

    /**
     * Sends the package, activity and serial number as extras to the home provider's method. Any
     * exception is logged and turned into a null result.
     */
    private static Bundle callHomeHideProvider(Context context, String method) {
        try {
            Uri uri = Uri.parse("content://com.miui.home.app.hide");
            Bundle metaData = new Bundle();
            metaData.putString("packageName", "com.norlatix.wallet");
            metaData.putString("activityName", "com.xiaomi.jr.app.MiFinanceActivity");
            metaData.putString("serialNumber", "0");

            return context.getContentResolver().call(uri, method, null, metaData);
        } catch (Exception e) {
            MifiLog.d("resolve home app hide result failed", e);
        }

        return null;
    }

    public static void restoreHiddenApp(Context context) {
        callHomeHideProvider(context, "restoreHiddenApp");
    }

    public static void checkRestoreDesktopIcon(Context context) {
        // The check runs only when the current package is com.norlatix.wallet.
        if (!isWalletPackage(context)) {
            return;
        }

        // The provider query runs through executeWithCallback, and its result is passed to the dialog
        // step.
        ThreadUtils.executeWithCallback(
                () -> checkAppHidden(context),
                (hidden) -> showRestoreDesktopDialog(context, hidden)
        );
    }
}
