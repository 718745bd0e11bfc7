/*
 * Static checks that classify SE pay query answers from the union pay SDK. They test whether the
 * SE name and type match the fixed pair, whether an error code means no card, and whether an error
 * description is one of four recoverable ones.
 */
package com.norlatix.channel.union;

import android.text.TextUtils;

public class UPPayUtils {
    public static final String UPPAY_SENAME = "Mi Pay";
    public static final String UPPAY_SETYPE = "25";

    /**
     * error proxy code
     */
    public static final String ERROR_CODE_NO_NORLATIX_CARD = "02";

    /**
     * error description
     */
    public static final String ERROR_DESC_UNLOGIN = "[ 304 ]";
    public static final String ERROR_DESC_SEARCH_PHONE_CLOSE = "[ 305 ]";
    public static final String ERROR_DESC_NFC_CLOSE = "[ 307 ]";
    public static final String ERROR_DESC_SETTINGS_NORLATIX_DEFAULT = "[ 308 ]";

    /**
     * on available
     */
    public static boolean available(String seName, String seType) {
        return UPPAY_SENAME.equals(seName) && UPPAY_SETYPE.equals(seType);
    }

    /**
     * TextUtils.equals tolerates null, so a null description simply returns false.
     */
    public static boolean isIgnoreErrorDesc(String errorDesc) {
        return TextUtils.equals(ERROR_DESC_UNLOGIN, errorDesc)
                || TextUtils.equals(ERROR_DESC_SEARCH_PHONE_CLOSE, errorDesc)
                || TextUtils.equals(ERROR_DESC_NFC_CLOSE, errorDesc)
                || TextUtils.equals(ERROR_DESC_SETTINGS_NORLATIX_DEFAULT, errorDesc);
    }

    public static boolean isNoCardError(String errorCode) {
        return ERROR_CODE_NO_NORLATIX_CARD.equals(errorCode);
    }

    /**
     * on error
     */
    public static boolean availableOnError(String seName, String seType,
            String errorCode, String errorDesc) {
        // Example: the matching name and type with code "02" gives true; the matching pair with an
        // unlisted code and description gives false, as does any mismatched pair.
        return available(seName, seType) && (isIgnoreErrorDesc(errorDesc) || isNoCardError(errorCode));
    }

    // private to ensure utils class never create new instance
    private UPPayUtils() {
    }
}
