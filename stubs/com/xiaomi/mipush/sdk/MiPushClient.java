/*
 * Stand-in for the MiPush SDK's MiPushClient (the maker's push service, not rebuilt): registration
 * and the aliases, user accounts and accept time of this app, kept in the app's own preferences. Each
 * command is answered as the push service answers it: a command result sent to the app's
 * PushMessageReceiver (action RECEIVE_MESSAGE, to this package).
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public abstract class MiPushClient {
    private static final String PREFS = "mipush_stand_in";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Registers the app; the register result carries the registration id. */
    public static void registerPush(Context context, String appId, String appKey, PushConfiguration configuration) {
        String regId = prefs(context).getString("reg_id", null);
        if (regId == null) {
            // The registration id is made here on the device as a random UUID without dashes and
            // kept in preferences until the app's data is cleared; appKey is ignored. The real
            // MiPushClient sends appId and appKey to the push service, which issues the id.
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString("reg_id", regId).putString("app_id", appId).apply();
        }
        Logger.log("registerPush " + appId);
        sendCommandResult(context, "register", Collections.singletonList(regId), 0L, null);
    }

    /** The registration id, or null before registration. */
    public static String getRegId(Context context) {
        return prefs(context).getString("reg_id", null);
    }

    public static void setAlias(Context context, String alias, String category) {
        change(context, "aliases", alias, true, "set-alias");
    }

    public static void unsetAlias(Context context, String alias, String category) {
        change(context, "aliases", alias, false, "unset-alias");
    }

    public static List<String> getAllAlias(Context context) {
        return new ArrayList<>(prefs(context).getStringSet("aliases", Collections.emptySet()));
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
        change(context, "accounts", userAccount, true, "set-account");
    }

    public static void unsetUserAccount(Context context, String userAccount, String category) {
        change(context, "accounts", userAccount, false, "unset-account");
    }

    public static List<String> getAllUserAccount(Context context) {
        return new ArrayList<>(prefs(context).getStringSet("accounts", Collections.emptySet()));
    }

    public static void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category) {
        String start = String.format("%02d:%02d", startHour, startMin);
        String end = String.format("%02d:%02d", endHour, endMin);
        prefs(context).edit().putString("accept_time", start + "-" + end).apply();
        sendCommandResult(context, "accept-time", Arrays.asList(start, end), 0L, null);
    }

    /** Tells the push service that the app has shown the message itself. */
    public static void reportMessageClicked(Context context, MiPushMessage message) {
        // This stub only logs the message id and sends nothing, whereas the real MiPushClient
        // reports the click to the push service.
        Logger.log("reportMessageClicked " + (message == null ? null : message.getMessageId()));
    }

    private static void change(Context context, String key, String value, boolean add, String command) {
        if (getRegId(context) == null) {
            sendCommandResult(context, command, Collections.singletonList(value), 70000004L, "not registered");
            return;
        }
        Set<String> values = new HashSet<>(prefs(context).getStringSet(key, Collections.emptySet()));
        if (add) {
            values.add(value);
        } else {
            values.remove(value);
        }
        prefs(context).edit().putStringSet(key, values).apply();
        sendCommandResult(context, command, Collections.singletonList(value), 0L, null);
    }

    private static void sendCommandResult(Context context, String command, List<String> arguments, long resultCode, String reason) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE_TYPE, PushMessageReceiver.TYPE_COMMAND);
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE, new MiPushCommandMessage(command, arguments, resultCode, reason));
        context.sendBroadcast(intent);
    }
}
