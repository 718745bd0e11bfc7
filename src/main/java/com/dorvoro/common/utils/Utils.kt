/*
 * Helpers for Android apps: converting key-value data between Bundle, JSONObject and Map, reading
 * and writing default shared preferences, resolving and launching intents, showing or hiding the
 * soft keyboard, converting dp or sp to pixels, formatting prices and durations, reading assets
 * and showing toasts. The methods share no mutable state, so they can be called in any order. A
 * few delegate to each other: openIntentUri parses with parseIntentUri and then checks with
 * isIntentAvailable, the toast overloads all end in the three-argument version, and the Long price
 * overload forwards to the Double one. Most failures are caught, logged through XmpLog, and
 * returned as false or null.
 */
package com.dorvoro.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.preference.PreferenceManager
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.dorvoro.common.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URISyntaxException
import java.text.DecimalFormat
import java.util.Scanner

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object Utils {
    /**
     * Pads to at least two digits, so 5 gives "05" while 123 stays "123"; values are never
     * truncated.
     */
    private fun formatTwoDigits(input: Long): String = String.format("%02d", input)

    private var initFlag: Int = 0
    init {
        initFlag = 1
    }

    /**
     * Returns true only if every argument is non-null and non-empty; blank text such as " "
     * passes, and with no arguments the loop never runs, so the result is true.
     */
    fun checkStrings(vararg strs: String?): Boolean {
        for (str in strs) {
            if (str.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }

    fun collapseSoftInputMethod(context: Context, view: View) {
        (context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            view.windowToken, 0
        )
    }

    /**
     * Returns null for a null or empty bundle. Only Int, Boolean and String values are copied; any
     * other type, such as Long or a nested Bundle, is skipped. Int and Boolean become JSON
     * strings, so 5 is stored as "5".
     */
    fun convertBundle2Json(bundle: Bundle?): JSONObject? {
        if (null == bundle || bundle.isEmpty) return null

        val objJson = JSONObject()
        var key: String
        var value: Any?

        for (keys in bundle.keySet()) {
            key = keys
            value = bundle[key]

            try {
                when (value) {
                    is Int, is Boolean -> objJson.put(key, value.toString())
                    is String -> {
                        try {
                            // A String holding JSON object text is nested as an object, so {"a":1}
                            // stays structured; any other text, including array text, falls back
                            // to a plain string.
                            objJson.put(key, JSONObject(value.toString()))
                        } catch (e: Exception) {
                            objJson.put(key, value.toString())
                        }
                    }
                    else -> {}
                }
            } catch (e: JSONException) {
                // A JSONException from put discards the partial object, and the whole call returns
                // null.
                return null
            }
        }
        return objJson
    }

    /**
     * Returns null for null input or on a JSONException. Ints become strings, Booleans stay
     * booleans, and anything else becomes its toString form. For example, {"n":3,"ok":true} gives
     * n="3" and ok=true.
     */
    fun convertJson2Bundle(jsonObj: JSONObject?): Bundle? {
        if (null == jsonObj) return null

        val bundle = Bundle()
        try {
            val iterator = jsonObj.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val objValue = jsonObj.get(key)
                when (objValue) {
                    is Int -> bundle.putString(key, objValue.toString())
                    is Boolean -> bundle.putBoolean(key, objValue)
                    is String -> bundle.putString(key, objValue)
                    else -> bundle.putString(key, objValue.toString())
                }
            }
        } catch (e: JSONException) {
            XmpLog.e("Utils", "convertJson2Bundle failed", e)
            return null
        }
        return bundle
    }

    /**
     * Int, Boolean and String values are kept as they are, and nested objects or arrays become
     * JSON text. Other types, such as Long or Double, are logged and left out. A JSONException
     * yields null instead of a partial map.
     */
    fun convertJson2Map(jsonObj: JSONObject?): Map<String, Any>? {
        if (null == jsonObj) return null

        val map: MutableMap<String, Any> = mutableMapOf()
        try {
            val iterator = jsonObj.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val objValue = jsonObj.get(key)
                when (objValue) {
                    is Int, is Boolean, is String -> map[key] = objValue
                    is JSONObject, is JSONArray -> map[key] = objValue.toString()
                    else -> XmpLog.e("Utils", "can not convert types except for int string and string key:$key")
                }
            }
        } catch (e: JSONException) {
            return null
        }
        return map
    }

    /**
     * Ints are stored as their decimal string, Booleans as booleans and Strings unchanged; every
     * other type is logged and omitted, so the bundle can have fewer keys than the map.
     */
    fun convertMap2Bundle(dataMap: Map<String, Any>?): Bundle? {
        if (null == dataMap) return null

        val bundle = Bundle()
        var key: String
        var value: Any?
        for (keyStr in dataMap.keys) {
            key = keyStr
            value = dataMap[key]

            when (value) {
                is Int -> bundle.putString(key, value.toInt().toString())
                is Boolean -> bundle.putBoolean(key, value)
                is String -> bundle.putString(key, value)
                else -> XmpLog.e("Utils", "can not convert types except for int string and string key:$key")
            }
        }
        return bundle
    }

    fun dial(activity: Activity, number: String) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call; the
        // number goes into the URI unencoded.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
        // If no activity can handle the intent, nothing is started and nothing is reported.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    fun dp2px(context: Context, dpValue: Float): Int {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, which is 28.
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun ensureOnMainThread() {
        // Also throws on threads with no Looper, because myLooper() is then null and differs from
        // the main looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("current thread is not main")
        }
    }

    fun fromHtml(source: String?): Spanned {
        // A null source is treated as empty text, which gives an empty Spanned.
        return Html.fromHtml(source ?: "")
    }

    /**
     * All preference helpers here use the context's default shared preferences file. The setters
     * call apply(), so a getter sees the new value at once even before it is written to disk.
     */
    fun getBooleanPref(context: Context?, key: String?, defaultValue: Boolean): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(key, defaultValue)
    }

    /**
     * Price is in hundredths: 123456 becomes 1234.56 and is formatted as "1,234.56". Grouping and
     * decimal separators follow the default locale.
     */
    fun getFormattedPrice(price: Double): String {
        val formatter = DecimalFormat("#,##0.00")
        return formatter.format(price / 100.0f)
    }

    fun getFormattedPrice(price: Long): String = getFormattedPrice(price.toDouble())

    /**
     * No grouping separator: 123456 gives "1234.56", rounded to two decimals.
     */
    fun getFullPrice(price: Double): String {
        return String.format("%.2f", price / 100.0)
    }

    fun getLongPref(context: Context?, key: String?, defaultValue: Long): Long {
       return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defaultValue)
    }

    fun getStringPre(context: Context?, key: String?, defaultValue: String?): String? {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString(key, defaultValue)
    }

    /**
     * True only when the package has a launchable entry, so an installed app without a launcher
     * activity reports false.
     */
    fun isAppExists(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getLaunchIntentForPackage(packageName) != null
        } catch (e: Exception) {
            XmpLog.e("Utils", "Utils isAppExists Exception ", e)
            false
        }
    }

    /**
     * Only a process whose name equals the package name and whose importance is foreground counts;
     * processes with other names are ignored. Errors are logged at debug level and give false.
     */
    fun isInForeground(context: Context): Boolean {
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val appProcesses = activityManager.runningAppProcesses
            if (appProcesses != null && appProcesses.isNotEmpty()) {
                val packageName: String = context.packageName
                for (appProcess in appProcesses) {
                    if (packageName == appProcess.processName && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            XmpLog.d("Utils", "check is app in foreground failed", e)
        }
        return false
    }

    /**
     * Looks up Activity.isInMultiWindowMode by reflection and calls it on the context. If the
     * context is not an Activity, is null, or the method is missing, the exception is swallowed
     * and the result stays false.
     */
    fun isInMultiWindowMode(context: Context?): Boolean {
        var rest = false

        try {
            val isMultiWindowModeMethod = Class.forName("android.app.Activity")
                .getMethod("isInMultiWindowMode")
            rest = isMultiWindowModeMethod.invoke(context) as Boolean
        } catch (ignored: Exception) {
        }
        return rest
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun isInnerIntent(context: Context, intent: Intent): Boolean {
        // Flags 0 resolve the activity that would handle the intent; the result is true only when
        // that activity belongs to this app's own package, and false when nothing resolves.
        val activityInfo = intent.resolveActivityInfo(context.packageManager, 0)

        return if (activityInfo != null) {
            TextUtils.equals(context.packageName, activityInfo.packageName)
        } else false
    }

    fun isIntentAvailable(context: Context, intent: Intent): Boolean {
        // MATCH_DEFAULT_ONLY limits matches to activities that accept CATEGORY_DEFAULT, the same
        // matching startActivity uses for implicit intents.
        val isIntentSafe = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return isIntentSafe != null
    }

    fun isLandScape(context: Context): Boolean {
        return try {
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        } catch (ignored: Exception) {
            false
        }
    }

    fun isNightMode(context: Context): Boolean {
        // The mask keeps only the night bits of uiMode; UI_MODE_NIGHT_UNDEFINED counts as not
        // night.
        val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    fun join(delimiter: CharSequence, vararg tokens: Any?): String {
        // Each token's string form is joined with the delimiter, for example join("-", 1, "a")
        // gives "1-a".
        return TextUtils.join(delimiter, tokens)
    }

    fun joinUrl(baseUrlString: String, appendUrlString: String): String {
        if (TextUtils.isEmpty(baseUrlString)) return appendUrlString
        if (TextUtils.isEmpty(appendUrlString)) return baseUrlString

        // Trims one trailing slash and one leading slash so a single slash joins the parts:
        // "a.com/" and "/x" give "a.com/x".
        return baseUrlString.removeSuffix("/") + "/" + appendUrlString.removePrefix("/")
    }

    // launch app by package name, return true if success else false
    fun launchApp(context: Context, packageName: String): Boolean {
        var result = false
        try {
            val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
            if (launchIntent != null) {
                if (context !is Activity) {
                    // A non-Activity context can only start an activity with
                    // FLAG_ACTIVITY_NEW_TASK. Assigning flags replaces whatever flags the launch
                    // intent already had.
                    launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(launchIntent)
                result = true
            }
        } catch (e: Exception) {
            XmpLog.e("Utils", "Utils launchApp getLaunchIntentForPackage exception ", e)
            // Any exception thrown while resolving or starting the app makes the call return
            // false.
            return false
        }
        return result
    }

    fun openIntentUri(context: Context, intentUri: String): Boolean {
        // Returns false when the URI is null or cannot be parsed, or when no activity resolves it;
        // it starts the intent only after isIntentAvailable succeeds.
        val intent = parseIntentUri(intentUri)
        intent?.let {
            if (isIntentAvailable(context, it)) {
                context.startActivity(it)
                return true
            }
            return false
        }
        return false
    }

    fun parseIntentUri(intentUri: String?): Intent? {
        return try {
            if (null != intentUri) {
                // URI_INTENT_SCHEME accepts "intent:" URIs, which can encode action, component and
                // extras, as well as ordinary URIs.
                Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME)
            } else null
        } catch (e: URISyntaxException) {
            XmpLog.e("Utils", "Utils parseIntentUri URISyntaxException ", e)
            null
        }
    }

    fun putStringPre(context: Context?, key: String?, value: String?) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(key, value).apply()
    }

    /**
     * Creates the destination file if it is missing; FileOutputStream then truncates it, so an
     * existing file is overwritten. A missing parent directory raises IOException, which returns
     * false.
     */
    fun retrieveFileFromAssets(context: Context, srcPath: String, destPath: String): Boolean {
        try {
            val saveFile = File(destPath)
            saveFile.createNewFile()
            val fileContent = ByteArray(1024)
            var readBytes: Int
            context.assets.open(srcPath).use { input ->
                FileOutputStream(saveFile).use { fos ->
                    while (input.read(fileContent).also { readBytes = it } > 0) {
                        fos.write(fileContent, 0, readBytes)
                    }
                }
            }
            return true
        } catch (e: IOException) {
            XmpLog.e("Utils", "Utils retrieveFileFromAssets IOException ", e)
        }
        return false
    }

    /**
     * Lines are appended with no separator, so an asset holding "a" and "b" on two lines yields
     * "ab". An IOException from opening the asset gives null.
     */
    fun retrieveStringFromAssets(context: Context, fileName: String): String? {
        var text: String?
        try {
            val builder = StringBuilder()
            context.assets.open(fileName).use {
                Scanner(it).use { scanner ->
                    while (scanner.hasNextLine()) builder.append(scanner.nextLine())
                    text = builder.toString()
                }
            }
        } catch (exception: IOException) {
            text = null
        }
        return text
    }

    fun setBooleanPref(context: Context?, key: String?, value: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean(key, value).apply()
    }

    fun setLongPref(context: Context?, key: String?, value: Long) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong(key, value).apply()
    }

    fun showSoftInputMethod(context: Context, view: View, show: Boolean) {
        val systemService = context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE)
        val inputMethodManager = systemService as InputMethodManager
        if (show) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it; hiding uses the view's
            // window token, like collapseSoftInputMethod.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun showToast(context: Context, descRes: Int) {
        // Resolves the string resource and shows it through the String overload with the short
        // duration.
        showToast(context, context.getString(descRes))
    }

    fun sp2px(context: Context, spValue: Float): Int {
        // scaledDensity includes the user's font scale, so the same sp value gives more pixels
        // with larger system text.
        return (spValue * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    fun toMinuteSecond(ctx: Context, millis: Long): String {
        val dayStr = ctx.getString(R.string.xmp_time_formatter_day_symbol)
        val hourStr = ctx.getString(R.string.xmp_time_formatter_hour_symbol)
        val minuteStr = ctx.getString(R.string.xmp_time_formatter_minute_symbol)
        val secondStr = ctx.getString(R.string.xmp_time_formatter_second_symbol)

        // Splits the total by successive remainder and division, and drops any part under one
        // second. For example, 90061000 ms is 90061 s: 1 s, then 1501 min gives 1 min, then 25 h
        // gives 1 h and 1 day.
        var allSeconds = millis / 1000L
        val seconds = (allSeconds % 60L)
        allSeconds /= 60L
        val minutes = (allSeconds % 60L)
        allSeconds /= 60L
        val hours = (allSeconds % 24L)
        val days = allSeconds / 24L
        // The day part appears only when days is positive and is not zero-padded; hours, minutes
        // and seconds are always two digits, like "01".
        return if (days > 0) {
            "${days}${dayStr}${formatTwoDigits(hours)}${hourStr}${formatTwoDigits(minutes)}${minuteStr}${formatTwoDigits(seconds)}${secondStr}"
        } else {
            "${formatTwoDigits(hours)}${hourStr}${formatTwoDigits(minutes)}${minuteStr}${formatTwoDigits(seconds)}${secondStr}"
        }
    }

    fun showToast(context: Context, descRes: String) {
        // Uses the short duration by default.
        showToast(context, descRes, Toast.LENGTH_SHORT)
    }

    // show toast with custom duration
    fun showToast(context: Context?, descRes: String, duration: Int /*Toast.LENGTH_LONG Toast.LENGTH_SHORT*/) {
        // The text is logged before the empty check, so empty requests are logged too; they show
        // no toast.
        XmpLog.d("Utils", "showToast: $descRes")
        if (TextUtils.isEmpty(descRes)) return
        Toast.makeText(context, descRes, duration).show()
    }
}
