/*
 * Gates developer features on the signing certificate of the companion tool package. initialize
 * SHA-hashes each signature, Base64-encodes it and compares it with a stored value, and only a
 * match sets enabled, which the proxy activity reads through isEnabled. After a match it registers
 * the tool command receiver and reads this package's configuration row from the tool's content
 * provider. Each column is copied into static flags for logging, liveness debug, cloud flags,
 * service mapping, static resources, certificate pinning and window security. A staging switch
 * wipes the app data directory, and init_code entries call named methods by reflection, either
 * immediately or delayed on the main looper.
 */
package com.xiaomi.jr.scaffold.developer.tool;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.accountsdk.account.XMPassportSettings;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.common.utils.ServiceMappingUtils;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.common.utils.ReflectUtils2;
import com.xiaomi.jr.common.utils.FileUtils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.ParamTypes;
import com.xiaomi.jr.scaffold.developer.WindowSecureFlagHelper;
import com.xiaomi.jr.web.staticresource.ResourceUpdateManager;

import verify.liveness.LivenessManager;

import app.cloudconfig.CloudFlags;

import pinning.CertPinningHelper;

import java.io.File;
import java.security.MessageDigest;
import java.util.HashSet;

import me.weishu.reflection.Reflection;

import org.json.JSONArray;
import org.json.JSONObject;

public class ToolConfigLoader {
    /**
     * Expected Base64 form of the tool certificate's SHA digest; compared as a plain string.
     */
    private static final String SIGNATURE_BASE64 = "RpNktUEoNBDOWZXaquWclt+m6Gs=";

    /**
     * Stays false unless a signature matches; nothing here resets it to false afterwards.
     */
    private static boolean enabled;

    public static void initialize(Context context) throws Throwable {
        AppMethodBeat.x(5403);
        // Logging is switched off first, so without a match it stays off; only the
        // "mifi_log_enabled" column can turn it back on.
        MifiLog.enabled = false;
        //verify signature
        boolean match = false;
        // Any exception, for example the tool package not being installed, returns early with
        // enabled still false and no receiver registered.
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo("com.xiaomi.jr.tool", PackageManager.GET_SIGNATURES);
            if (pi != null && pi.signatures != null) {
                MessageDigest msgDigest = MessageDigest.getInstance("SHA");
                for (Signature signature : pi.signatures) {
                    msgDigest.update(signature.toByteArray());
                    // digest() also resets the MessageDigest, so each signature is hashed on its
                    // own; a match on any one of several signatures is enough.
                    byte[] digest = msgDigest.digest();
                    String signatureStr = Base64.encodeToString(digest, Base64.NO_WRAP);

                    if (TextUtils.equals(signatureStr, SIGNATURE_BASE64)) {
                        match = true;
                    }
                }
            }
        } catch (Exception e) {
            AppMethodBeat.B(5403);
            return;
        }

        if (!match) {
            AppMethodBeat.B(5403);
            return;
        }

        enabled = true;

        // Reached only after a match, ahead of the reflective init_code calls further down.
        Reflection.unseal(context);
        //register receiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.xiaomi.jr.TOOL_COMMAND");
        Utils.registerReceiver(context, new MiFiAppToolReceiver(), intentFilter);

        // The app query parameter carries this package's name so the provider can answer with this
        // app's row.
        Uri uri = Uri.parse("content://com.xiaomi.jr.tool/configuration?app=" + context.getPackageName());
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // Only the first row is read; an empty cursor leaves every flag at the value it
                // had before.
                if (cursor.moveToFirst()) {
                    int accountEnv = cursor.getInt(cursor.getColumnIndex("account_env"));
                    String serviceMapping = cursor.getString(cursor.getColumnIndex("service_mapping"));
                    // Because logging was forced off at the start, in practice the column alone
                    // decides this; only the exact string "true" counts, and null or any other
                    // text means false.
                    MifiLog.enabled = MifiLog.enabled
                            || TextUtils.equals(cursor.getString(cursor.getColumnIndex("mifi_log_enabled")), "true");
                    boolean faceAuthDebugEnabled = TextUtils.equals(cursor.getString(cursor.getColumnIndex("liveness_debug_enabled")), "true");
                    LivenessManager.enabled = faceAuthDebugEnabled;
                    boolean staticResourceDisabled = TextUtils.equals(cursor.getString(cursor.getColumnIndex("static_resource_disabled")), "true");
                    boolean certPinningDisabled = TextUtils.equals(cursor.getString(cursor.getColumnIndex("cert_pinning_disabled")), "true");
                    XMPassportSettings.ensureApplicationContext((Application) context);
                    // Any nonzero account_env counts as staging; for example 1 gives staging and
                    // also the second CloudFlags argument true, while 2 gives staging with that
                    // argument false.
                    boolean isStaging = accountEnv != 0;
                    boolean lastIsStaging = SharedPrefsUtils.getBoolean(context, "staging_sp", "is_staging");
                    Log.i("TestTool", "oldStaging: " + lastIsStaging + ", newStaging: " + isStaging);
                    // The wipe happens only when the environment changes, e.g. stored false and
                    // account_env 1; the new state is then committed synchronously so the next
                    // start compares against it.
                    if (isStaging != lastIsStaging) {
                        // clear app data, keeping the tinker patch directory
                        File dataDir = context.getFilesDir().getParentFile();
                        HashSet<String> preserveFiles = new HashSet<>();
                        File patchDir = new File(dataDir, "tinker");
                        // The preserve set holds the canonical path of the tinker directory, so
                        // deleteFiles can skip it while clearing the rest of the data directory.
                        preserveFiles.add(patchDir.getCanonicalPath());
                        FileUtils.deleteFiles(dataDir, preserveFiles);

                        //save staging state
                        context.getSharedPreferences("staging_sp", Context.MODE_PRIVATE).edit().putBoolean("is_staging", isStaging).commit();
                    }
                    CloudFlags.setFlags(isStaging, accountEnv == 1);
                    ServiceMappingUtils.setServiceMapping(serviceMapping);
                    // These debug switches copy MifiLog.enabled, so they must come after it is set
                    // from the cursor above.
                    DeeplinkUtils.DEBUG = MifiLog.enabled;
                    FeatureResponder.enabled = MifiLog.enabled;
                    ResourceUpdateManager.disabled = staticResourceDisabled;
                    CertPinningHelper.disabled = certPinningDisabled;
                    // apply runs only when pinning is disabled and the device is on API 24 or
                    // later; on older devices only the static flag changes.
                    if (certPinningDisabled && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        CertPinningHelper.apply();
                    }

                    boolean pageSecureDisabled = TextUtils.equals(cursor.getString(cursor.getColumnIndex("page_secure_disabled")), "true");
                    WindowSecureFlagHelper.setSecureFlagDisabled(pageSecureDisabled);

                    // Expected as a JSON array of objects with class, method, paramTypes,
                    // paramValues and an optional delay in milliseconds.
                    String jsonInitCode = cursor.getString(cursor.getColumnIndex("init_code"));
                    if (!TextUtils.isEmpty(jsonInitCode)) {
                        JSONArray codes = new JSONArray(jsonInitCode);
                        for (int i = 0; i < codes.length(); i++) {
                            JSONObject code = codes.getJSONObject(i);
                            final String clazz = code.getString("class");
                            final String method = code.getString("method");
                            final String paramTypes = code.getString("paramTypes");
                            final String paramValues = code.getString("paramValues");
                            // A missing, zero or negative delay runs the call synchronously inside
                            // initialize.
                            int delay = code.has("delay")? code.getInt("delay") : 0;
                            if (delay > 0) {
                                // Delayed calls go to the main looper; the final locals carry each
                                // entry's strings into the Runnable.
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        invokeInitMethodDelayed(clazz, method, paramTypes, paramValues);
                                    }
                                }, delay);
                            } else {
                                invokeInitMethod(clazz, method, paramTypes, paramValues);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a missing column stops the remaining settings and init_code
            // entries, but already applied flags stay as set.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // Closed on every path, including after an exception.
                cursor.close();
            }
        }
        AppMethodBeat.B(5403);
    }

    /**
     * Resolves the class, builds the parameter type array from comma-separated names (names that
     * ParamTypes recognises as primitive, otherwise Class.forName), parses each value for the type
     * at the same index, and calls the method with a null target object. Exceptions are printed
     * and swallowed, so one bad entry does not stop later ones.
     */
    private static void invokeInitMethod(String clazz, String method, String paramTypes, String paramValues) {
        AppMethodBeat.x(5430);
        Class c = null;
        try {
            c = Class.forName(clazz);
            Class[] classes = null;
            if (!TextUtils.isEmpty(paramTypes)) {
                // Plain comma splitting means a type or value cannot itself contain a comma;
                // "java.lang.String,java.lang.String" yields two entries.
                String[] typeNames = paramTypes.split(",");
                classes = new Class[typeNames.length];
                for (int i = 0 ; i < typeNames.length; i++) {
                    Class typeClass = ParamTypes.primitiveClassForName(typeNames[i]);
                    if (typeClass != null) {
                        classes[i] = typeClass;
                    } else {
                        classes[i] = Class.forName(typeNames[i]);
                    }
                }
            }

            Object[] values = null;
            if (!TextUtils.isEmpty(paramValues)) {
                String[] valueStrings = paramValues.split(",");
                values = new Object[valueStrings.length];
                for (int i = 0 ; i < valueStrings.length; i++) {
                    // Values are paired with types by index, so paramValues is expected to list as
                    // many items as paramTypes.
                    values[i] = ParamTypes.parseValue(valueStrings[i], classes[i]);
                }
            }
            ReflectUtils2.invokeMethod(c, method, classes, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.B(5430);
    }

    /**
     * Entry point for the main-looper Runnable; it forwards to invokeInitMethod unchanged.
     */
    private static void invokeInitMethodDelayed(String clazz, String method, String paramTypes, String paramValues) {
        AppMethodBeat.x(5434);
        invokeInitMethod(clazz, method, paramTypes, paramValues);
        AppMethodBeat.B(5434);
    }

    public static boolean isEnabled() {
        // Read by the proxy activity; true only after initialize found a matching tool signature.
        return enabled;
    }
}
