/*
 * Static accessors for one private SharedPreferences file, each pairing a key constant inherited
 * from CommonPrefKeys with a typed default. Every call looks up the file through the context held
 * by ApplicationStatus, so that context must exist before any accessor runs. Writes go through
 * apply, which updates the in-memory values at once and writes to disk in the background, so a
 * read right after a write sees the new value. NewsSettings uses the package-private string reader
 * to keep its own settings in the same file.
 */
package com.xiaomi.mirec.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.GsonUtil;

import java.util.List;

/**
 * 通用偏好设置，key 见 {@link CommonPrefKeys}
 */
public class CommonPref implements CommonPrefKeys {

    /**
     * Changing this name starts a new, empty preference file, and values saved under the old name
     * are no longer read.
     */
    private static final String PREF_NAME = "mirec_common_pref";

    /**
     * The file is looked up on each call rather than cached; the platform hands back the same
     * instance for a given name, so each call costs only a lookup.
     */
    private static SharedPreferences sp() {
        return ApplicationStatus.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    /**
     * Each put opens its own editor and applies it alone, so several puts are separate commits,
     * not one atomic batch.
     */
    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        return getString(key, "");
    }

    /**
     * Package-private so NewsSettings can read with its own defaults; if a key holds a value of
     * another type, the platform throws ClassCastException.
     */
    static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    /**
     * A missing key reads as the given default; the private long and int accessors are reached
     * only through the named getters and setters below.
     */
    private static long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    private static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    private static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    private static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static String getEid() {
        return getString(EID_FROM_SERVER);
    }

    public static void setEid(String eid) {
        putString(EID_FROM_SERVER, eid);
    }

    public static boolean showCopyNewsUrl() {
        return getBoolean(TEST_SHOW_COPY_NEWS_URL, false);
    }

    public static void setShowCopyNewsUrl(boolean show) {
        putBoolean(TEST_SHOW_COPY_NEWS_URL, show);
    }

    public static boolean showCp() {
        return getBoolean(TEST_SHOW_CP, false);
    }

    public static void setShowCp(boolean show) {
        putBoolean(TEST_SHOW_CP, show);
    }

    public static String getCpKey() {
        return getString(CP_KEY);
    }

    public static void setCpKey(String cpKey) {
        putString(CP_KEY, cpKey);
    }

    public static boolean isVideoSilence() {
        return getBoolean(VIDEO_SILENCE, false);
    }

    public static void setVideoSilence(boolean silence) {
        putBoolean(VIDEO_SILENCE, silence);
    }

    public static boolean isABVideoDetail() {
        return getBoolean(AB_TEST_VIDEO_DETAIL, false);
    }

    /**
     * Zero when no duration was ever stored.
     */
    public static long getRefreshDuration() {
        return getLong(REFRESH_DURATION, 0);
    }

    public static void setRefreshDuration(long duration) {
        putLong(REFRESH_DURATION, duration);
    }

    /**
     * The key is built per tab and channel, e.g. fromTab home and channel tech give
     * channel_last_update_time_home_tech. The setter builds the same key, so both must keep this
     * format. Zero means no time was stored.
     */
    public static long getChannelLastUpdateTime(String fromTab, String channel) {
        return getLong("channel_last_update_time_" + fromTab + "_" + channel, 0);
    }

    public static void setChannelLastUpdateTime(String fromTab, String channel, long time) {
        putLong("channel_last_update_time_" + fromTab + "_" + channel, time);
    }

    public static boolean isInNoviceTask() {
        return getBoolean(IN_NOVICE_TASK, false);
    }

    public static void setInNoviceTask(boolean inNoviceTask) {
        putBoolean(IN_NOVICE_TASK, inNoviceTask);
    }

    /**
     * Returns the string passed to the setter exactly as it was stored; no parsing happens here.
     */
    public static String getTimeSpentEveryday() {
        return getString(TIME_SPENT_EVERYDAY);
    }

    public static void setTimeSpentEveryday(String json) {
        putString(TIME_SPENT_EVERYDAY, json);
    }

    public static String getOnlineTaskTimeInfo() {
        return getString(ONLINE_TASK_TIME_INFO);
    }

    public static void setOnlineTaskTimeInfo(String json) {
        putString(ONLINE_TASK_TIME_INFO, json);
    }

    /**
     * A single string value whose format is decided by the code that calls the setter.
     */
    public static String getRecRefreshPopCurShowTimesAndDate() {
        return getString(REC_REFRESH_POP_CUR_SHOW_TIMES_AND_DATE);
    }

    public static void setRecRefreshPopCurShowTimesAndDate(String value) {
        putString(REC_REFRESH_POP_CUR_SHOW_TIMES_AND_DATE, value);
    }

    /**
     * Defaults to true, unlike every other boolean flag here, so the pop is allowed until
     * something stores false.
     */
    public static boolean getRecRefreshPopCanShow() {
        return getBoolean(REC_REFRESH_POP_CAN_SHOW, true);
    }

    public static void setRecRefreshPopCanShow(boolean canShow) {
        putBoolean(REC_REFRESH_POP_CAN_SHOW, canShow);
    }

    /**
     * A plain int count that reads as zero until it is set.
     */
    public static int getMaxChangePopCount() {
        return getInt(MAX_CHANGE_CONTENT_POP_COUNT, 0);
    }

    public static void setMaxChangePopCount(int count) {
        putInt(MAX_CHANGE_CONTENT_POP_COUNT, count);
    }

    /**
     * Zero means no suggestion update time was stored.
     */
    public static long getLastSuggestionUpdateTime() {
        return getLong(UPDATE_SUGGESTION_ITEMS_TIME, 0);
    }

    public static void updateSuggestionUpdateTime(long time) {
        putLong(UPDATE_SUGGESTION_ITEMS_TIME, time);
    }

    public static void setDenyPhoneAutoLogin(boolean deny) {
        putBoolean(DENY_PHONE_AUTO_LOGIN, deny);
    }

    public static void setTopicPublishHint(String hint) {
        putString(TOPIC_PUBLISH_HINT, hint);
    }

    public static void setDefaultTopicTitle(String title) {
        putString(DEFAULT_TOPIC_TITLE, title);
    }

    public static void setDefaultTopicId(String id) {
        putString(DEFAULT_TOPIC_ID, id);
    }

    public static void setNewsTaskTime(int seconds) {
        putInt(NEWS_TASK_TIME, seconds);
    }

    public static int getVideoTaskTime() {
        return getInt(VIDEO_TASK_TIME, 0);
    }

    public static void setVideoTaskTime(int seconds) {
        putInt(VIDEO_TASK_TIME, seconds);
    }

    public static void setMaxAwardAlertCount(int count) {
        putInt(MAX_ALERT_COUNT_AWARD, count);
    }

    public static int getRestartAppInSecond() {
        return getInt(RESTART_APP_IN_SECOND, 0);
    }

    public static void setRestartAppInSecond(int seconds) {
        putInt(RESTART_APP_IN_SECOND, seconds);
    }

    public static void setLockReadInterval(long interval) {
        putLong(LOCK_READ_INTERVAL, interval);
    }

    public static String getLastCheckConfigVersionAndTime() {
        return getString(CHECK_CONFIG_UPDATE_VERSION_AND_TIME);
    }

    public static void setLastCheckConfigVersionAndTime(String value) {
        putString(CHECK_CONFIG_UPDATE_VERSION_AND_TIME, value);
    }

    /**
     * Serialises the list to JSON through GsonUtil and stores that text, so reading it back needs
     * a Gson parse with a target type.
     */
    public static void setSignAwardInfo(List list) {
        putString(SIGN_AWARD, GsonUtil.toJson(list));
    }

    public static long getUpdateItemTime() {
        return getLong(UPDATE_ITEM_TIME, 0);
    }

    public static void setUpdateItemTime(long time) {
        putLong(UPDATE_ITEM_TIME, time);
    }

    public static void setIsShowInvitationInput(boolean show) {
        putBoolean(SP_KEY_IS_SHOW_INVITATION_INPUT, show);
    }

    public static boolean isDebugModeOpen() {
        return getBoolean(DEBUG_MODE, false);
    }

    public static long getDebugModeTime() {
        return getLong(DEBUG_MODE_TIME, 0);
    }

    public static String getAppChannel() {
        return getString(APP_CHANNEL);
    }

    public static void setAppChannel(String channel) {
        putString(APP_CHANNEL, channel);
    }

    public static boolean getLoginTemp() {
        return getBoolean(LOGIN_TEMP, false);
    }

    public static void setLoginTemp(boolean loginTemp) {
        putBoolean(LOGIN_TEMP, loginTemp);
    }
}
