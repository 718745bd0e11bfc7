/*
 * Collects string keys and integer codes shared by the network layer: a header name with its
 * values, the JSON field names for error code and description, and the numeric result codes in
 * Mgc. The Mgc codes are grouped into bands, each bounded by a *_START and *_END constant. This
 * means a code's category can be found with one range check, start <= code <= end, rather than by
 * matching every constant. Nothing here has behaviour; every member is a compile-time constant.
 */
package com.norlatix.network.data

class HttpConstants {

    companion object {
        /**
         * Header name; the HEADER_VALUE_ constants below are the values for this key.
         */
        const val HEADER_KEY_CLIENT_CONTROL = "Client-control"
        const val HEADER_VALUE_LOGIN = "needLogin"
        const val HEADER_VALUE_NEED_DEVICE = "needDeviceId"
        const val HEADER_VALUE_ENCRYPT = "needEncrypt"
        const val HEADER_VALUE_SKIP_ALL = "skipAll"

        /**
         * The two error-code keys differ only in the case of one letter; JSON key lookup is
         * case-sensitive, so a parser has to try both spellings.
         */
        const val KEY_ERR_CODE = "errcode"
        const val KEY_ERR_CODE_V2 = "errCode"
        const val KEY_ERR_DESC = "errDesc"
    }

    /**
     * Codes fall into four groups. First are 200, 201 and 401. Next come three seven-digit bands
     * starting with 1, 2 and 3, and last are three nine-digit business bands.
     */
    object Mgc {
        /**
         * SUCCESS and HTTP_UNAUTHORIZED match the HTTP status numbers 200 and 401. DEFAULT_ERROR,
         * however, is 201, which HTTP treats as a success, so these values are not plain HTTP
         * statuses.
         */
        const val SUCCESS = 200
        const val HTTP_UNAUTHORIZED = 401

        const val DEFAULT_ERROR = 201

        /**
         * System band 1000000..1999999, with subgroups set by the next digits. For example,
         * 101xxxx holds user and pay-password codes and 102xxxx holds bank-card codes.
         * SYSTEM_BANKCARD_BIND_ERROR = 1020003 lies between SYSTEM_ERROR_START and
         * SYSTEM_ERROR_END, so a range check classes it as a system code.
         */
        const val SYSTEM_ERROR_START = 1000000
        const val SYSTEM_DEFAULT_ERROR = 1000001
        const val SYSTEM_REDIS_ERROR = 1000002
        const val SYSTEM_NETWORK_ERROR = 1000003
        const val SYSTEM_DB_ERROR = 1000004
        const val SYSTEM_CAPTCHA_SEND_ERROR = 1000005
        const val SYSTEM_PROCESS_ID_EMPTY = 1000006
        const val SYSTEM_PROCESS_ERROR = 1000007
        const val SYSTEM_USER_QUERY_ERROR = 1010001
        const val SYSTEM_PAYPASS_NOT_SETTED = 1010002
        const val SYSTEM_PAYPASS_HAS_SETTED = 1010003
        const val SYSTEM_PAYPASS_SET_ERROR = 1010004
        const val SYSTEM_PAYPASS_VALIDATE_ERROR = 1010005
        const val SYSTEM_PAYPASS_QUERY_ERROR = 1010006
        const val SYSTEM_CAPTCHA_VALIDATE_ERROR = 1010007
        const val SYSTEM_NEED_DIALOG_ERROR = 1010012
        const val SYSTEM_BANKCARD_NO_ERROR = 1020001
        const val SYSTEM_BANKCARD_INFO_ERROR = 1020002
        const val SYSTEM_BANKCARD_BIND_ERROR = 1020003
        const val SYSTEM_BANKCARD_QUERY_ERROR = 1020004
        const val SYSTEM_BANKCARD_UNBIND_ERROR = 1020005
        const val SYSTEM_ACCOUNT_QUERY_ERROR = 1030001
        const val SYSTEM_TRADE_CREATE_ERROR = 1030002
        const val SYSTEM_TRADE_SAVE_ERROR = 1030003
        const val SYSTEM_TRADE_PAY_ERROR = 1030004
        const val SYSTEM_TRADE_QUERY_ERROR = 1030005
        const val SYSTEM_GATE_TRADE_CREATE_ERROR = 1040001
        const val SYSTEM_GATE_TRADE_PAY_ERROR = 1040002
        const val SYSTEM_ERROR_END = 1999999

        /**
         * User band 2000000..2999999. The constants are not in numeric order: the 203xxxx trade
         * codes come before the 202xxxx bank-card codes, and 2010033 comes last. Several numbers,
         * such as 2010011..2010015, are absent, so only the range check, not the listing order,
         * decides membership.
         */
        const val USER_ERROR_START = 2000000
        const val USER_ACCOUNT_FROZEN_ERROR = 2000001
        const val USER_INVALID_CALL_ERROR = 2000002
        const val USER_SERVICE_TOKEN_EXPIRED = 2000003
        const val USER_PROCESS_EXPIRED = 2000004
        const val USER_ADVICE_UPDATE_VERSION = 2000005
        const val USER_MUST_UPDATE_VERSION = 2000006
        const val USER_ORDER_INFO_ERROR = 2010001
        const val USER_CAPTCHA_VALIDATE_ERROR = 2010002
        const val USER_PAYPASS_VALIDATE_ERROR = 2010003
        const val USER_ORDER_ID_ERROR = 2010004
        const val USER_ACCOUNT_INFO_ERROR = 2010005
        const val USER_TRADE_ID_ERROR = 2010006
        const val USER_LOGIN_PASS_VALIDATE_ERROR = 2010007
        const val USER_PAYPASS_FROZE_PAY_TODAY = 2010008
        const val USER_PAYPASS_FROZE_PAY_FOREVER = 2010009
        const val USER_IDENTITY_OTHER_USE_ERROR = 2010010
        const val USER_TRADE_PAYUSER_ERROR = 2010016
        const val USER_NOT_VERIFIED_ERROR = 2010017
        const val USER_BIND_IDENTITY_ERROR = 2010018
        const val USER_IDENTITY_NOT_MATCH_ERROR = 2010020
        const val USER_NEED_IDENTITY_VERIFY_ERROR = 2010021
        const val USER_IDENTITY_NEED_REVIEW = 2010022
        const val USER_IDENTITY_VERIFY_FAILED = 2010023
        const val USER_RMS_BIND_IDENTITY_ERROR = 2010027
        const val USER_TRADE_EXPIRED = 2030001
        const val USER_TRADE_HAS_PAID = 2030002
        const val USER_TRADE_CANCEL = 2030003
        const val USER_BANKCARD_INFO_ERROR = 2020001
        const val USER_BANKCARD_STATUS_ERROR = 2020002
        const val USER_BANKCARD_UNSUPPORT_ERROR = 2020003
        const val USER_BANKCARD_HAS_BINDED_ERROR = 2020004
        const val USER_BANKCARD_BIND_ONLY_PAY_ERROR = 2020005
        const val USER_BANKCARD_NEED_OPEN_CARD_IN_CHINA_UNION_PAY = 2020006
        const val USER_BANKCARD_CREDIT_UNSUPPORT_ERROR = 2020007
        const val USER_BANKCARD_CAN_NOT_UNBIND_ERROR = 2020010
        const val USER_TRANSFER_ONESELF = 2040001
        const val USER_TRANSFER_NOT_VERIFIED_ERROR = 2040002
        const val USER_TRANSFER_ACCOUNT_FROZEN_ERROR = 2040003
        const val USER_TRANSFER_USER_NOT_EXIST = 2040004
        const val USER_AGE_LIMITED = 2010033
        const val USER_ERROR_END = 2999999

        /**
         * Throttling band 3000000..3999999; for example, 3000004 passes the check for this band
         * and fails the checks for the system and user bands.
         */
        const val THROTTING_ERROR_START = 3000000
        const val THROTTING_VISITS_TOO_FREQUENT = 3000001
        const val THROTTING_NEED_SMS_CAPTCHA = 3000002
        const val THROTTING_NEED_CVV2 = 3000003
        const val THROTTING_NEED_PAYPASS = 3000004
        const val THROTTING_FINGERPRINT_CHANGED = 3000005
        const val THROTTING_NEED_EXTRA_INFO = 3000006
        const val THROTTING_ERROR_END = 3999999

        /**
         * Each business band is the matching seven-digit band multiplied by 100:
         * 100000000..199999999 against 1000000..1999999. The plain bands end at 3999999, below
         * 100000000, so no code can fall in both kinds.
         */
        const val BUSINESS_SYSTEM_ERROR_START = 100000000
        const val BUSINESS_SYSTEM_ERROR_END = 199999999

        const val BUSINESS_USER_ERROR_START = 200000000
        const val BUSINESS_USER_ERROR_END = 299999999

        const val BUSINESS_THROTTING_ERROR_START = 300000000
        const val BUSINESS_THROTTING_ERROR_END = 399999999
    }

}
