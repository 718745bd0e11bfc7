package app.misc;

/**
 * The app's URLs: its pages, API hosts and the link prefixes it trusts. The hosts are
 * placeholders; ServiceMappingUtils points them at the hosts of the environment in use.
 */
public class AppConstants {
    /** The app's web pages. */
    public static final String BASE_URL = "https://finance.example/";
    /** The app's own links, which open native pages. */
    public static final String APP_URL = "https://app.example/";
    /** The app's API. */
    public static final String HOST_URL = "https://api.finance.example/";
    public static final String API_BASE_URL = HOST_URL;
    public static final String SERVICE_BASE_URL = "https://help.example/";
    public static final String PASSPORT_BASE_URL = "https://accounts.example/";

    public static final String HOME_URL = APP_URL + "home";
    public static final String defaultUrl = HOME_URL;
    public static final String START_PAGE_URL = HOME_URL;
    public static final String FINANCE_HOME_URL = BASE_URL + "home";
    public static final String MAIN_TAB_URL = APP_URL + "tab";
    public static final String MAIN_PAGE_URL = APP_URL + "main";
    public static final String TAB_PAGE_URL = APP_URL + "tabPage";
    public static final String TAB_PAGE_ALT_URL = BASE_URL + "tabPage";
    public static final String FLUTTER_CONTAINER_URL = APP_URL + "flutter";
    public static final String SETTINGS_URL = APP_URL + "settings";
    /** The prefix of the links of the app's older native pages (the card folder guard's settings link). */
    public static final String DEEPLINK_PREFIX = "https://api.wallet.example/app/";
    public static final String MORE_SETTING_URL = DEEPLINK_PREFIX + "moresettings";
    public static final String VISITOR_URL = APP_URL + "visitor";
    public static final String VISITOR_HOME_URL = BASE_URL + "visitor/home";
    public static final String VISITOR_HOME_ALIAS = "visitor_home";
    public static final String PICK_WIDGET_URL = APP_URL + "pickWidget";
    public static final String CARD_FOLDER_URL = APP_URL + "cardFolder";
    public static final String CARD_DETECT_URL = APP_URL + "cardDetect";
    public static final String CARD_DISPLAY_URL = APP_URL + "cardDisplay";
    public static final String WEIXIN_MINI_PROGRAM_URL = APP_URL + "weixinMiniProgram";

    public static final String CTA_DETAIL_URL = BASE_URL + "uc/s/app_setting/cta";
    public static final String PERSONAL_INFO_URL = BASE_URL + "uc/s/app_setting/personal_info";
    public static final String THIRD_PARTY_INFO_URL = BASE_URL + "uc/s/app_setting/third_party_info";
    public static final String USER_AGREEMENT_URL = BASE_URL + "uc/s/app_setting/agreements/agreement_latest.html";
    public static final String WITHDRAW_AGREE_URL = BASE_URL + "uc/s/app_setting/withdraw_agree";
    public static final String CANCEL_ACCOUNT_URL = BASE_URL + "uc/s/app_setting/cancel_account";
    public static final String AUTHORIZATION_MANAGEMENT_URL = BASE_URL + "uc/s/app_setting/authorization";
    public static final String BALANCE_URL = BASE_URL + "balance";
    public static final String GAS_STATION_HOMEPAGE = BASE_URL + "gasStation";
    public static final String FEEDBACK_URL = SERVICE_BASE_URL + "feedback";
    public static final String HELP_CENTER_URL = SERVICE_BASE_URL + "help";
    public static final String ONLINE_SERVICE_URL = SERVICE_BASE_URL + "service";

    public static final String SYSTEM_VERIFY = HOST_URL + "jr/api/system/verify";
    public static final String VERIFY_TIMES = HOST_URL + "jr/api/system/verifyTimes";
    /** The function settings of the current user, fetched by URL. */
    public static final String functionConfigType = HOST_URL + "jr/api/functionConfig";

    /** Links of the app's former pages, now tabs of the main page. */
    public static final String OLD_MINE_URL = "mifi://mine";
    public static final String OLD_FUND_URL = "mifi://fund";
    public static final String OLD_LOAN_URL = "mifi://loan";
    public static final String OLD_INSURANCE_URL = "mifi://insurance";

    /** Prefixes of the links the app trusts. */
    public static final String SCHEME_PREFIX = "mifi://";
    public static final String ALIPAY_PREFIX = "alipays://";
    public static final String WCHAT_PREFIX = "weixin://";
    public static final String DEFAULT_URL_PREFIX = BASE_URL;
    public static final String APP_URL_PREFIX = APP_URL;
    public static final String TRUSTED_PREFIX = SERVICE_BASE_URL;
}
