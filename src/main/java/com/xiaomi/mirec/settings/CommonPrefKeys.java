/*
 * Names the string keys under which user preference values are stored and read back. Each field of
 * an interface is implicitly public static final, and as compile-time constants these strings are
 * copied into the classes that use them, so a changed value takes effect only in classes rebuilt
 * against it. Every value here is distinct, and a new key needs a string not already listed, or
 * two constants would read and write one stored entry. Changing an existing string leaves values
 * saved under the old one unread.
 */
package com.xiaomi.mirec.settings;

/**
 * 用户偏好设置的key
 */
public interface CommonPrefKeys {
    String COMMENT_MESSAGE_REPLY_COUNT = "comment_message_reply_count";//评论页显示的消息数
    String COMMENT_MESSAGE_LETTER_COUNT = "comment_message_Letter_count";//评论页显示的私信数
    String COMMENT_MESSAGE_SUPPORT_COUNT = "comment_message_support_count";//评论页显示的点赞数
    String USER_ICON_URL = "user_icon_url";//用户头像url

    String DEBUG_MODE = "debug_mode";//调试模式
    String DEBUG_MODE_TIME = "debug_mode_time";//调试模式开启时间
    String CHECK_VERSION_TIME = "check_version_time";//检查版本的时间

    String LAUNCH_APP_TIME = "launch_app_time";//本地记录的启动时间
    String UPDATE_ITEM_TIME = "udpate_item_time"; // 上次update接口调用时间
    String UPDATE_SUGGESTION_ITEMS_TIME = "update_suggestion_time"; // 上次update接口获取suggestion items时间

    String TOPIC_SQUARE_TITLE = "topic_square_title";
    String TOPIC_PUBLISH_HINT = "topic_publish_hint";
    String TOPIC_EDIT_HINT_SHOW = "topic_edit_hint_show";
    String DEFAULT_TOPIC_TITLE = "default_topic_title";
    String DEFAULT_TOPIC_ID = "default_topic_id";
    String IS_SHOW_TOPIC_RED_DOT = "is_show_topic_red_dot";

    String TASK_COUNT_DOWN_INFO = "task_count_down_info";
    String APP_CHANNEL = "app_channel";
    String CP_KEY = "cp_key";

    String TEST_SHOW_CP = "test_show_cp";
    String TEST_SHOW_COPY_NEWS_URL = "test_show_copy_news_url";
    String UPDATE_LOGIN_INFO = "update_login_info";
    /**
     * Name and string differ here: saved values live under refresh_config, so that text, not the
     * constant name, is what must stay unchanged.
     */
    String REFRESH_DURATION = "refresh_config";  // refresh duration

    String IS_HIDE_PUBLISH_BTN = "is_hide_publish_btn"; //是否隐藏发布按钮
    String NEED_COPY_CACHE = "need_copy_cache"; // 是否copy缓存数据到默认目录

    String IS_NEW_DEVICE = "is_new_device"; // 是否是第一次开启app
    String PUSH_REG_ID = "push_reg_id"; //推送id


    String AGREE_PRIVACY_POLICY = "agree_privacy_policy";//是否同意隐私协议
    String FORCE_UPDATE_VERSION_CODE = "force_update_version_code"; //强制升级包版本号
    String FORCE_UPDATE_MESSAGE = "force_update_message";
    String FORCE_UPDATE_URL = "force_update_url";  // 强制升级包下载地址
    String FORCE_UPDATE_PKG_SIZE = "force_update_pkg_size"; // 强制升级包大小
    String RESTART_APP_IN_SECOND = "restart_app_in_second"; // 重新启动app时间间隔
    String TIME_SPENT_EVERYDAY = "time_spent_everyday";  // 用户每天在app停留时间
    /**
     * One key holds two facts, a version and a time, so the code that writes it and the code that
     * reads it have to agree on how both share one stored value.
     */
    String CHECK_CONFIG_UPDATE_VERSION_AND_TIME = "check_config_update_version_time";
    String EID_FROM_SERVER = "eid_from_server";           // 服务端下发的eid
    String NEW_DEVICE_MODEL = "new_device_model";         // 服务端下发的机型
    String LAST_LOCK_READ_SHOW_TIMESTAMP = "last_lock_read_show_timestamp";  // 保存最后一次锁屏阅读展示的时间戳
    String LOCK_READ_INTERVAL = "lock_read_interval"; // 锁屏阅读时间间隔
    /**
     * The constant says send while the stored string says receive; lookups go by the string, so
     * receive_noti_for_pull_live_time is what must stay as written.
     */
    String SEND_NOTI_FOR_PULL_LIVE_TIME = "receive_noti_for_pull_live_time";

    String INTEGER_COIN_BOX_OFFLINE = "integer_coin_box_offline";
    String LOGIN_TEMP = "login_temp";
    String LOGIN_TIME = "login_time"; //保存活动中点击登录点击操作的时间
    String LAST_LOGIN_CHECK_TIME = "last_login_check_time";
    String SIGN_AWARD = "sign_award"; // 签到奖励
    String DENY_PHONE_AUTO_LOGIN = "deny_phone_auto_login"; // 是否拒绝手机号自动登录
    String LAST_AUTO_SIGN_TIME = "last_auto_sign_time";
    String ONLINE_TASK_TIME_INFO = "online_task_time_info"; // 在岗
    String VIDEO_TASK_TIME = "video_task_time"; // 阅读视频任务
    String NEWS_TASK_TIME = "news_task_time"; // 阅读文章任务

    String IN_NOVICE_TASK = "in_novice_task";
    String FIRST_TIME_INTO_APP = "first_time_into_app";  // 第一次使用app
    String AB_TEST_VIDEO_DETAIL = "ab_test_video_detail";  // abtest视频详情页
    String SHOW_NEW_USER_INTRODUCE_ONCE = "show_new_user_introduce_once";
    String SHOW_HAND_INTRODUCE = "show_hand_introduce";
    String SHOW_SLIDE_CLICK_INTRODUCE = "show_slide_click_introduce";
    String VIDEO_SILENCE = "video_silence";
    String SP_KEY_IS_SHOW_INVITATION_INPUT = "show_invitation_input";
    String WIFI_AUTO_PLAY_SWITCH_STATUS = "wifi_auto_play_switch_status";

    /**
     * Unlike its neighbours this string is camel case; String keys compare character for
     * character, so maxChangePopCount must stay exactly as written to reach values already saved.
     */
    String MAX_CHANGE_CONTENT_POP_COUNT = "maxChangePopCount"; // 内容替换最大弹窗次数
    String SHOW_AWARD_ALERT_COUNT_EVERY_DAY = "show_can_award_alert_count_every_day";
    String MAX_ALERT_COUNT_AWARD = "max_alert_count_award";

    String REC_REFRESH_POP_CAN_SHOW = "rec_refresh_pop_can_show";   // 是否可以展示弹窗
    /**
     * Like GUIDE_LOGIN_SHOW_TIME_AND_COUNT below, this key keeps two facts, a count and a date, in
     * one entry, so writers and readers must join and split them the same way.
     */
    String REC_REFRESH_POP_CUR_SHOW_TIMES_AND_DATE = "rec_refresh_pop_show_times_and_date"; // 刷新弹窗今天展示次数及日期
    String GUIDE_LOGIN_SHOW_TIME_AND_COUNT = "guide_login_show_time";  // 弹窗的展示时间以及展示了几次

}
