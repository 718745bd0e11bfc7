package wxconfig

import android.content.Context
import android.content.pm.PackageManager

/**
 * The app's WeChat registration: its WeChat app id, from the manifest's application meta-data
 * "WX_APP_ID". Null when the app declares none.
 */
class WxAppInfo private constructor(val appId: String) {
    companion object {
        private const val META_APP_ID = "WX_APP_ID"

        fun fromContext(context: Context): WxAppInfo? {
            return try {
                val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                info.metaData?.getString(META_APP_ID)?.takeIf { it.isNotEmpty() }?.let { WxAppInfo(it) }
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }
    }
}
