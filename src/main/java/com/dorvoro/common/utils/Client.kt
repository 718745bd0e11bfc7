/*
 * Keeps the context passed to init and answers questions about the host app and device: package
 * name, a digest of the signing certificate, version, locale, tablet size class, display width and
 * build fields. getApplicationContext throws until init has run, while getAppInfo returns null,
 * isTablet returns false and getOAID returns an empty string in that case. getAppInfo reads the
 * package once and caches the result, and it is synchronized with init so that two threads do not
 * build the result at the same time.
 */
package com.dorvoro.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import com.dorvoro.common.data.CryptoUtils
import java.util.Locale

/**
 * The app and device this SDK runs in. init must be called with a context before the other
 * members are read; the first activity of each flow does it.
 */
object Client {
    /**
     * Set by the first init only, and later calls leave it unchanged. The application context is
     * kept in preference to the context passed in.
     */
    private var sContext: Context? = null
    private var sAppInfo: AppInfo? = null

    class AppInfo(
        private val pkgName: String,
        private val signature: String,
        private val versionName: String,
        private val versionCode: Int
    ) {
        fun getPkgName() = pkgName
        fun getSignature() = signature
        fun getVersionName() = versionName
        fun getVersionCode() = versionCode
    }

    @Synchronized
    fun init(context: Context) {
        if (sContext == null) {
            sContext = context.applicationContext ?: context
        }
    }

    fun getApplicationContext(): Context {
        return sContext ?: throw IllegalStateException("Client is not initialized")
    }

    @Suppress("DEPRECATION")
    @SuppressLint("PackageManagerGetSignatures")
    @Synchronized
    fun getAppInfo(): AppInfo? {
        // Built on the first successful call only. When there is no context or the package is not
        // found, it stays null, so the next call tries again.
        if (sAppInfo == null) {
            val context = sContext ?: return null
            val pm = context.packageManager
            val info = try {
                pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            } catch (e: PackageManager.NameNotFoundException) {
                return null
            }
            // The first certificate goes through CryptoUtils.encodeMD5. With no signatures, the
            // field is an empty string.
            val signature = info.signatures?.firstOrNull()?.let {
                CryptoUtils.encodeMD5(it.toCharsString())
            } ?: ""
            // A null versionName becomes "". versionCode is the deprecated int form, which is why
            // DEPRECATION is suppressed.
            sAppInfo = AppInfo(context.packageName, signature, info.versionName ?: "", info.versionCode)
        }
        return sAppInfo
    }

    fun getLanguage(): String = Locale.getDefault().language

    fun getCountry(): String = Locale.getDefault().country

    fun isTablet(): Boolean {
        val context = sContext ?: return false
        // Large and xlarge screens count as tablets. The masked size is compared with
        // SCREENLAYOUT_SIZE_LARGE, so large (3) and xlarge (4) pass and normal (2) does not.
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    fun getDisplayWidthDp(context: Context): Int {
        val metrics = context.resources.displayMetrics
        // Pixels divided by density and truncated: 1080 px at density 2.75 gives 392 dp.
        return (metrics.widthPixels / metrics.density).toInt()
    }

    fun isMIUI(): Boolean = SystemProperties.get("ro.miui.ui.version.name", "").isNotEmpty()

    fun getXiaomiDeviceToken(): String = ""

    fun getOAID(): String = sContext?.let { IdentifierManager.getOAID(it) } ?: ""

    fun getBuildBrand(): String = Build.BRAND ?: ""

    fun getBuildModel(): String = Build.MODEL ?: ""

    fun getBuildSystemVersion(): String = Build.VERSION.RELEASE ?: ""
}
