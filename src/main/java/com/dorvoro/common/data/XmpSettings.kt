/*
 * Shared string keys for settings and result data, plus two process-wide flags on a singleton.
 * XmpThemeInfo reads its JSON through the theme and color keys here. isStaging selects the
 * environment name that environment reports. The payment_ prefixed keys form a separate group from
 * the short keys above them.
 */
package com.dorvoro.common.data

import com.selrerio.apm.trace.core.AppMethodBeat

object XmpSettings {
    /**
     * KEY in settings
     */

    const val KEY_LANGUAGE = "la"
    const val KEY_COUNTRY = "co"
    const val KEY_ID = "id"
    const val KEY_VERSION = "version"
    const val KEY_TITLE = "title"
    const val KEY_NAME = "name"
    const val KEY_SUMMARY = "summary"
    const val KEY_PACKAGE = "package"
    const val KEY_MODEL = "model"
    const val KEY_APK_SIGN = "apkSign"
    const val KEY_DEVICE_ID = "deviceId"
    const val KEY_USER_ID = "userId"
    const val KEY_SESSION = "session"
    const val KEY_FRAGMENT = "fragment"
    const val KEY_CAN_CANCEL = "canCancel"
    /**
     * These four color keys and the four instmnt keys below name the color strings that
     * ThemeInfo.parse converts with Color.parseColor. Renaming any of them changes which JSON
     * fields a theme is read from.
     */
    const val KEY_ORDER_FEE_COLOR = "orderFeeColor"
    const val KEY_RADIO_BTN_BG_COLOR = "radioBtnBgColor"
    const val KEY_BTN_BG_COLOR = "btnBgColor"
    const val KEY_BTN_TEXT_COLOR = "btnTxtColor"
    const val KEY_FONTS_INFO = "fontsInfo"
    const val KEY_FAQ_URL = "faqUrl"
    const val KEY_INSTALLMENT_BORDER_COLOR_SELECTED = "instmntSelectedFrameColor"
    const val KEY_INSTALLMENT_SOLID_COLOR_SELECTED = "instmntSelectedBgColor"
    const val KEY_INSTALLMENT_TEXT_COLOR_SELECTED = "instmntSelectedTxtColor"
    const val KEY_INSTALLMENT_DETAIL_TEXT_COLOR_SELECTED = "instmntDetailSelectedTxtColor"
    /**
     * XmpThemeInfo.parse looks up the day and night theme objects under these two keys in the same
     * JSON object.
     */
    const val KEY_THEME_INFO_DAY = "dayThemeInfo"
    const val KEY_THEME_INFO_NIGHT = "nightThemeInfo"
    const val KEY_THEME_INFO = "themeInfo"
    const val KEY_PHONE_TYPE = "phoneType"
    const val KEY_BRAND = "brand"
    const val KEY_SYSTEM_VERSION = "systemVersion"
    const val KEY_UPAY_SDK_VERSION = "upaySdkVersion"
    const val KEY_SUPPORT_PAY_TYPES = "supportPayTypes"
    const val KEY_URL = "url"
    const val KEY_VERSION_CODE = "versionCode"

    /**
     * Keys for values such as the result type, outcome, error code and description, and request
     * code, kept apart from the device and styling keys above.
     */
    const val KEY_TYPE = "type"
    const val KEY_RESULT = "result"
    const val KEY_ENTRY = "entry"
    const val KEY_ACCOUNT = "account"
    const val KEY_FROM = "from"
    const val KEY_ERR_CODE = "errcode"
    const val KEY_ERR_DESC = "errDesc"
    const val KEY_REQUEST_CODE = "requestCode"

    const val KEY_XIAOMI_DEVICE_TOKEN = "xiaomiDeviceToken"
    const val KEY_OAID = "oaid"

    /**
     * Keys sharing the payment_ prefix, used for fragment flags, arguments, results and jump-back
     * state.
     */
    const val KEY_FRAGMENT_FLAG = "payment_fragment_flag"
    const val KEY_FRAGMENT_ARGUMENTS = "payment_fragment_arguments"
    const val KEY_FRAGMENT_RESULT_WHO = "payment_fragment_result_who"
    const val KEY_FRAGMENT_REQUEST_CODE = "payment_fragment_request_code"
    const val KEY_FRAGMENT_RESULT = "payment_fragment_result"
    const val KEY_JUMP_BACK_CONTINUE = "payment_jump_back_continue"
    const val KEY_JUMP_BACK_RESULT = "payment_jump_back_result"

    /**
     * The object's initializer contains only the two AppMethodBeat calls and sets no field.
     */
    init {
        AppMethodBeat.x(77468)
        AppMethodBeat.B(77468)
    }

    /**
     * - isDebugMode: 调试模式
     * - isStaging: 测试地址
     */
    var isDebugMode = false

    /**
     * A plain mutable flag on the singleton, so a change is seen by every later reader of
     * environment.
     */
    var isStaging = false

    /**
     * Computed on every read rather than stored, so toggling isStaging takes effect at once. true
     * gives "staging" and false gives "online".
     */
    val environment: String get() = if (isStaging) "staging" else "online"
}
