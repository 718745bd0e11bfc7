/*
 * Holds shared constants for the app: the Mgc interface of numeric result codes and three debug
 * switches. Every named error code apart from SUCCESS and DEFAULT_ERROR lies in one of three
 * seven-digit bands: system errors from 1000000, user errors from 2000000 and throttling errors
 * from 3000000. The digits after the leading one group the codes by topic. The three switches are
 * computed once in the static initializer, the first time the class is initialized, and never
 * change after that.
 */
package com.norlatix.common.data;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.cloudconfig.CloudFlags;

import java.io.File;

public class CommonConstants {

    /**
     * Fields declared in an interface are implicitly public, static and final, so the explicit
     * modifiers add nothing. Callers can compare a received code against a band's START and END
     * values to find its category.
     */
    public interface Mgc {
        public static final int SUCCESS = 200;
        public static final int DEFAULT_ERROR = 201;

        /**
         * The business bands are the plain bands multiplied by 100. For example, 100000000 is 100
         * times 1000000, and 199999999 is 100 times 1999999 plus 99.
         */
        public static final int BUSINESS_SYSTEM_ERROR_START = 100000000;
        public static final int BUSINESS_SYSTEM_ERROR_END = 199999999;
        public static final int BUSINESS_USER_ERROR_START = 200000000;
        public static final int BUSINESS_USER_ERROR_END = 299999999;
        public static final int BUSINESS_THROTTING_ERROR_START = 300000000;
        public static final int BUSINESS_THROTTING_ERROR_END = 399999999;

        /**
         * A code belongs to a band when START <= code <= END. For example, 1020003 is at least
         * 1000000 and at most 1999999, so it is a system error.
         */
        public static final int SYSTEM_ERROR_START = 1000000;
        public static final int SYSTEM_ERROR_END = 1999999;
        public static final int USER_ERROR_START = 2000000;
        public static final int USER_ERROR_END = 2999999;
        public static final int THROTTING_ERROR_START = 3000000;
        public static final int THROTTING_ERROR_END = 3999999;

        // 系统异常
        public static final int SYSTEM_DEFAULT_ERROR = 1000001;
        /**
         * These system codes all start with 100, the general system group.
         */
        public static final int SYSTEM_REDIS_ERROR = 1000002;
        public static final int SYSTEM_NETWORK_ERROR = 1000003;
        public static final int SYSTEM_DB_ERROR = 1000004;
        public static final int SYSTEM_CAPTCHA_SEND_ERROR = 1000005;
        public static final int SYSTEM_PROCESS_ID_EMPTY = 1000006;
        public static final int SYSTEM_PROCESS_ERROR = 1000007;

        // 用户信息错误
        public static final int SYSTEM_USER_QUERY_ERROR = 1010001;
        public static final int SYSTEM_PAYPASS_NOT_SETTED = 1010002;
        public static final int SYSTEM_PAYPASS_HAS_SETTED = 1010003;
        public static final int SYSTEM_PAYPASS_SET_ERROR = 1010004;
        public static final int SYSTEM_PAYPASS_VALIDATE_ERROR = 1010005;
        public static final int SYSTEM_PAYPASS_QUERY_ERROR = 1010006;
        public static final int SYSTEM_CAPTCHA_VALIDATE_ERROR = 1010007;
        public static final int SYSTEM_NEED_DIALOG_ERROR = 1010012;
        public static final int TRADE_NEED_QUERY_RESULT = 1010017;

        // 银行卡错误
        public static final int SYSTEM_BANKCARD_NO_ERROR = 1020001;
        public static final int SYSTEM_BANKCARD_INFO_ERROR = 1020002;
        public static final int SYSTEM_BANKCARD_BIND_ERROR = 1020003;
        public static final int SYSTEM_BANKCARD_QUERY_ERROR = 1020004;
        public static final int SYSTEM_BANKCARD_UNBIND_ERROR = 1020005;

        // 交易信息错误
        public static final int SYSTEM_ACCOUNT_QUERY_ERROR = 1030001;
        public static final int SYSTEM_TRADE_CREATE_ERROR = 1030002;
        public static final int SYSTEM_TRADE_SAVE_ERROR = 1030003;
        public static final int SYSTEM_TRADE_PAY_ERROR = 1030004;
        public static final int SYSTEM_TRADE_QUERY_ERROR = 1030005;

        // 网关通道错误
        public static final int SYSTEM_GATE_TRADE_CREATE_ERROR = 1040001;
        public static final int SYSTEM_GATE_TRADE_PAY_ERROR = 1040002;


        // 用户重要信息错误
        public static final int USER_ORDER_INFO_ERROR = 2010001;
        public static final int USER_PAYPASS_VALIDATE_ERROR = 2010003;
        public static final int USER_CAPTCHA_VALIDATE_ERROR = 2010002;
        public static final int USER_ORDER_ID_ERROR = 2010004;
        public static final int USER_ACCOUNT_INFO_ERROR = 2010005;
        public static final int USER_TRADE_ID_ERROR = 2010006;
        public static final int USER_LOGIN_PASS_VALIDATE_ERROR = 2010007;
        public static final int USER_PAYPASS_FROZE_PAY_TODAY = 2010008;
        public static final int USER_PAYPASS_FROZE_PAY_FOREVER = 2010009;
        public static final int USER_IDENTITY_OTHER_USE_ERROR = 2010010;
        public static final int USER_NOT_VERIFIED_ERROR = 2010017;
        public static final int USER_TRADE_PAYUSER_ERROR = 2010016;
        public static final int USER_BIND_IDENTITY_ERROR = 2010018;

        public static final int USER_IDENTITY_NOT_MATCH_ERROR = 2010020;
        public static final int USER_NEED_IDENTITY_VERIFY_ERROR = 2010021;
        public static final int USER_IDENTITY_NEED_REVIEW = 2010022;
        public static final int USER_IDENTITY_VERIFY_FAILED = 2010023;

        public static final int USER_RMS_BIND_IDENTITY_ERROR = 2010027;

        // 升级相关错误码
        public static final int USER_ADVICE_UPDATE_VERSION = 2000005;
        public static final int USER_MUST_UPDATE_VERSION = 2000006;

        // bind card相关错误码 (202X)
        public static final int USER_BANKCARD_INFO_ERROR = 2020001;
        public static final int USER_BANKCARD_STATUS_ERROR = 2020002;
        public static final int USER_BANKCARD_UNSUPPORT_ERROR = 2020003;
        public static final int USER_BANKCARD_HAS_BINDED_ERROR = 2020004;
        public static final int USER_BANKCARD_BIND_ONLY_PAY_ERROR = 2020005;
        public static final int USER_BANKCARD_NEED_OPEN_CARD_IN_CHINA_UNION_PAY = 2020006;
        public static final int USER_BANKCARD_CREDIT_UNSUPPORT_ERROR = 2020007;
        public static final int USER_BANKCARD_CAN_NOT_UNBIND_ERROR = 2020010;

        // 用户转账相关风控(204X)
        public static final int USER_TRANSFER_ONESELF = 2040001;
        public static final int USER_TRANSFER_NOT_VERIFIED_ERROR = 2040002;
        public static final int USER_TRANSFER_ACCOUNT_FROZEN_ERROR = 2040003;
        public static final int USER_TRANSFER_USER_NOT_EXIST = 2040004;

        // 用户通用错误码
        public static final int USER_ACCOUNT_FROZEN_ERROR = 2000001;
        public static final int USER_INVALID_CALL_ERROR = 2000002;
        public static final int USER_SERVICE_TOKEN_EXPIRED = 2000003;
        public static final int USER_PROCESS_EXPIRED = 2000004;

        // 交易相关错误码（203X）
        public static final int USER_TRADE_EXPIRED = 2030001;
        public static final int USER_TRADE_HAS_PAID = 2030002;
        public static final int USER_TRADE_CANCEL = 2030003;

        // Throtting 相关错误码 (300X)
        public static final int THROTTING_VISITS_TOO_FREQUENT = 3000001;
        public static final int THROTTING_NEED_SMS_CAPTCHA = 3000002;
        public static final int THROTTING_NEED_CVV2 = 3000003;
        public static final int THROTTING_NEED_PAYPASS = 3000004;
        public static final int THROTTING_FINGERPRINT_CHANGED = 3000005;
        public static final int THROTTING_NEED_EXTRA_INFO = 3000006;
    }

    /**
     * The three flags are static final and are set only in the static block below.
     */
    public static final boolean isDebug;
    public static final boolean isDebugFlag;
    public static final boolean isServerTesting;

    static {
        AppMethodBeat.x(15604);
        // Only whether the file exists is checked, not what it contains. A file created or deleted
        // after the class has loaded is not noticed until the process restarts.
        isDebug = new File("/data/system/payment_debug").exists();
        // This copies CloudFlags.staging once at class initialization, so later changes to that
        // field are not seen here.
        isDebugFlag = CloudFlags.staging;
        // This uses the same existence-only check as isDebug, on a separate path under
        // /data/system.
        isServerTesting = new File("/data/system/server_testing").exists();
        AppMethodBeat.B(15604);
    }
}
