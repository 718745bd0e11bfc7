/*
 * Decides whether the stored login should end, either because it is older than a fixed limit or
 * because a persisted force-logout flag is set. The login record is stored as Gson JSON in shared
 * preferences. loadLoginInfo reads it and feeds its time to getLoginTime and then isLoginExpired.
 * shouldLogout combines that check with the flag that setForceLogout writes and shouldForceLogout
 * reads.
 */
package com.xiaomi.jr.beldemex;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.common.utils.DigestUtils;

import java.io.Serializable;

public class LoginValidity {

    /**
     * 90 days in milliseconds: 90*24*60*60 = 7,776,000 still fits an int, and the 1000L factor
     * makes the product the long 7,776,000,000.
     */
    private static final long PROTECTION_LIMIT = 90 * 24 * 60 * 60 * 1000L;

    private static class LoginInfo implements Serializable {
        private static final Gson gson = new Gson();
        private long time;
        private String id;

        public LoginInfo(long time, String id) {
            this.time = time;
            // Only the DigestUtils.md5 result of the id is kept, and isSameId runs its argument
            // through the same call before comparing.
            this.id = DigestUtils.md5(id);
        }

        public static LoginInfo fromJson(String json) {
            return gson.fromJson(json, LoginInfo.class);
        }

        public boolean isSameId(String id) {
            return !TextUtils.isEmpty(this.id) && this.id.equals(DigestUtils.md5(id));
        }

        public String toJson() {
            return gson.toJson(this);
        }
    }

    private static LoginInfo loadLoginInfo(Context context) {
        String json = SharedPrefsUtils.getString(context, "user_profile", "PREF_KEY_LOGIN_INFO");
        if (!TextUtils.isEmpty(json)) {
            // Malformed JSON makes Gson throw here, and nothing in this class catches it.
            return LoginInfo.fromJson(json);
        }

        return null;
    }

    public static long getLoginTime(Context context) {
        LoginInfo info = loadLoginInfo(context);
        long time = info == null ? 0L : info.time;
        MifiLog.d("login-protection", "getTime: " + time);
        return time;
    }

    public static boolean shouldLogout(Context context) {
        // Short-circuits: when the login is already expired, the force flag is not read.
        return isLoginExpired(context) || shouldForceLogout(context);
    }

    public static boolean shouldForceLogout(Context context) {
        boolean force = SharedPrefsUtils.getBooleanWithDefault(context, "user_settings", "PREF_KEY_FORCE_LOGOUT", false);
        MifiLog.d("login-protection", "shouldForceLogout: " + force);
        return force;
    }

    public static boolean isLoginExpired(Context context) {
        long nowTime = System.currentTimeMillis();
        long lastTime = getLoginTime(context);
        if (lastTime == 0)
            MifiLog.d("login-protection", "no init time");
        else if (nowTime - lastTime < 0)
            MifiLog.d("login-protection", "error time");
        // A missing record (time 0) or a clock behind the stored time never counts as expired. For
        // example, stored at T with now at T plus 91 days gives a difference above the limit, so
        // the result is true.
        return lastTime != 0 && nowTime - lastTime >= PROTECTION_LIMIT;
    }

    public static void setForceLogout(Context context, boolean force) {
        MifiLog.d("login-protection", "setForceLogout: " + force);
        SharedPrefsUtils.putBoolean(context, "user_settings", "PREF_KEY_FORCE_LOGOUT", force);
    }
}
