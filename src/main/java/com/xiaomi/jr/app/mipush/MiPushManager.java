/*
 * Registers the app with MiPush and keeps the push alias, user account and accept time in line
 * with the signed-in account. init creates the notification channels and registers only in the
 * main process, but installs MiPushLogger in every process. subscribe and unsubscribe read the
 * Xiaomi id; with an id they set or clear the alias or user account, and without one they only
 * write a log line through the MifiLogAspect around-advice, using join points built in the static
 * initializer. Setting an alias first unsets every other alias the SDK reports.
 */
package com.xiaomi.jr.app.mipush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.ProcessUtils;
import com.xiaomi.jr.scaffold.SidebarConfig;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.PushConfiguration;

import app.account.AccountUtils;
import app.util.WalletLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MiPushManager {
    /**
     * Static parts for the null-id log lines in subscribe and unsubscribe; both describe
     * MifiLog.i(message, options) and are assigned in the class initializer, before either method
     * can run.
     */
    private static JoinPoint.StaticPart subscribeNullPoint;
    private static JoinPoint.StaticPart unsubscribeNullPoint;

    static {
        AppMethodBeat.x(8199);
        initJoinPoints();
        AppMethodBeat.B(8199);
    }

    /**
     * Channels exist only from API 26, so on older versions this does nothing.
     */
    private static void createChannel(Context context, String channelId, String channelName, String description) {
        AppMethodBeat.x(8121);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Every channel gets default importance; on API 26 and later, creating a channel whose
            // id already exists updates its name and description rather than adding a second
            // channel.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(description);
            context.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
        AppMethodBeat.B(8121);
    }

    private static void createChannels(Context context) {
        AppMethodBeat.x(8111);
        // The five channel ids are fixed strings, their visible names come from string resources,
        // and none gets a description.
        createChannel(context, "personal", context.getString(R.string.channel_personal), null);
        createChannel(context, "welfare", context.getString(R.string.channel_welfare), null);
        createChannel(context, "system", context.getString(R.string.channel_system), null);
        createChannel(context, "notice", context.getString(R.string.channel_notice), null);
        createChannel(context, "activity", context.getString(R.string.channel_activity), null);
        AppMethodBeat.B(8111);
    }

    private static String getPushAdsAlias() {
        AppMethodBeat.x(8141);
        String accountName = AccountUtils.getAccountName();
        // No account name means no alias; configureAliasAndTime treats the empty result as a
        // signal to return early.
        if (TextUtils.isEmpty(accountName)) {
            AppMethodBeat.B(8141);
            return "";
        }
        // The account name is appended with no separator, e.g. account "abc" gives
        // "com.xiaomi.miui.pushads.sdkabc".
        String alias = "com.xiaomi.miui.pushads.sdk" + accountName;
        AppMethodBeat.B(8141);
        return alias;
    }

    private static void initJoinPoints() {
        AppMethodBeat.x(8210);
        Factory factory = new Factory("MiPushManager.java", MiPushManager.class);
        subscribeNullPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 53);
        unsubscribeNullPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 67);
        AppMethodBeat.B(8210);
    }

    private static boolean isAliasValid(Context context, String alias) {
        return (context == null || alias == null) ? false : true;
    }

    private static boolean isMainProcess(Context context) {
        AppMethodBeat.x(8104);
        boolean isMainProcess = ProcessUtils.isMainProcess(context);
        AppMethodBeat.B(8104);
        return isMainProcess;
    }

    static final void logSubscribe(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(8201);
        MifiLog.i(message, options);
        AppMethodBeat.B(8201);
    }

    static final void logUnsubscribe(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(8203);
        MifiLog.i(message, options);
        AppMethodBeat.B(8203);
    }

    public static void init(Context context) {
        AppMethodBeat.x(8101);
        // Secondary processes skip channel creation and registration but still receive the logger
        // below.
        if (isMainProcess(context)) {
            createChannels(context);
            ThirdPushConfigManager.IThirdPushConfigDelegate delegate = ThirdPushConfigManager.getDelegate();
            // configPushInfo runs before the delegate is asked for its PushConfiguration; without
            // a delegate, registration uses a default PushConfiguration.
            if (delegate != null) {
                delegate.configPushInfo();
            }
            if (delegate != null) {
                MiPushClient.registerPush(context, SidebarConfig.appName, SidebarConfig.appVersion, delegate.getPushConfiguration(context));
            } else {
                MiPushClient.registerPush(context, SidebarConfig.appName, SidebarConfig.appVersion, new PushConfiguration());
            }
        }
        // Installed after registration in the main process and on its own in every other process.
        Logger.setLogger(context, new MiPushLogger());
        AppMethodBeat.B(8101);
    }

    /**
     * Does nothing for a null context. The four numbers are logged as startHour:startMin~endHour:endMin, e.g. 6, 0, 23, 0
     * logs "setAcceptTime: 6:0~23:0".
     */
    private static void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category) {
        AppMethodBeat.x(8190);
        if (context != null) {
            WalletLog.debugWithTag("MiPushManager", "setAcceptTime: " + startHour + ":" + startMin + "~" + endHour + ":" + endMin);
            MiPushClient.setAcceptTime(context, startHour, startMin, endHour, endMin, category);
        }
        AppMethodBeat.B(8190);
    }

    /**
     * Other aliases are removed before alias is passed to MiPushClient.setAlias. The log masks all but the
     * last two characters, so "ab12" logs "**12".
     */
    private static void setAlias(Context context, String alias) {
        AppMethodBeat.x(8153);
        if (context != null) {
            // With a null context this step is skipped, and isAliasValid then fails too, so
            // nothing is changed.
            unsetOtherAliases(context, alias);
        }
        if (isAliasValid(context, alias)) {
            WalletLog.debugWithTag("MiPushManager", "setAlias alias = **" + alias.substring(alias.length() - 2, alias.length()));
            MiPushClient.setAlias(context, alias, null);
        }
        AppMethodBeat.B(8153);
    }

    private static void setSingleAlias(Context context, String userAccount) {
        AppMethodBeat.x(8088);
        // The Xiaomi id is bound as the user account rather than as an alias; unsubscribe removes
        // it with unsetUserAccount.
        MiPushClient.setUserAccount(context, userAccount, null);
        AppMethodBeat.B(8088);
    }

    /**
     * Passes every non-empty entry from MiPushClient.getAllAlias to MiPushClient.unsetAlias. A null context does
     * nothing.
     */
    private static void unsetAllAliases(Context context) {
        AppMethodBeat.x(8182);
        if (context != null) {
            for (String alias : MiPushClient.getAllAlias(context)) {
                if (!TextUtils.isEmpty(alias)) {
                    // The same two-character mask as in setAlias is used here.
                    WalletLog.debugWithTag("MiPushManager", "unsetAllAlias alias = **" + alias.substring(alias.length() - 2, alias.length()));
                    MiPushClient.unsetAlias(context, alias, null);
                }
            }
        }
        AppMethodBeat.B(8182);
    }

    /**
     * An empty keptAlias hands off to unsetAllAliases. Otherwise the entry equal to keptAlias is kept and
     * every other non-empty entry goes to MiPushClient.unsetAlias.
     */
    private static void unsetOtherAliases(Context context, String keptAlias) {
        AppMethodBeat.x(8173);
        if (TextUtils.isEmpty(keptAlias)) {
            unsetAllAliases(context);
        } else if (context == null) {
            AppMethodBeat.B(8173);
            return;
        } else {
            for (String alias : MiPushClient.getAllAlias(context)) {
                // The kept alias is left alone so that setAlias can set it right after;
                // TextUtils.equals compares contents.
                if (!TextUtils.isEmpty(alias) && !TextUtils.equals(alias, keptAlias)) {
                    WalletLog.debugWithTag("MiPushManager", "unsetOtherAlias alias = **" + alias.substring(alias.length() - 2, alias.length()));
                    MiPushClient.unsetAlias(context, alias, null);
                }
            }
        }
        AppMethodBeat.B(8173);
    }

    private static void unsubscribeTopic(Context context, String userAccount) {
        AppMethodBeat.x(8091);
        MiPushClient.unsetUserAccount(context, userAccount, null);
        AppMethodBeat.B(8091);
    }

    /**
     * A null context or an account with no name returns early and leaves aliases and accept time
     * unchanged. Otherwise the push-ads alias replaces all others and pushes are accepted from
     * 6:00 to 23:00 with a null category.
     */
    public static void configureAliasAndTime(Context context) {
        AppMethodBeat.x(8134);
        if (context == null) {
            AppMethodBeat.B(8134);
            return;
        }
        String pushAdsAlias = getPushAdsAlias();
        if (TextUtils.isEmpty(pushAdsAlias)) {
            AppMethodBeat.B(8134);
            return;
        }
        setAlias(context, pushAdsAlias);
        setAcceptTime(context, 6, 0, 23, 0, null);
        AppMethodBeat.B(8134);
    }

    public static void subscribe(Context context) {
        try {
            AppMethodBeat.x(8072);
            String xiaomiId = XiaomiAccountManager.getXiaomiId();
            if (!TextUtils.isEmpty(xiaomiId)) {
                // Only this package uses the push-ads alias and accept time; any other package
                // binds the Xiaomi id as the user account instead.
                if ("com.norlatix.wallet".equals(context.getPackageName())) {
                    configureAliasAndTime(context);
                } else {
                    setSingleAlias(context, xiaomiId);
                }
            } else {
                // With no id nothing is registered and only a log line is written; the state order
                // must match the casts in SubscribeLogClosure.run.
                String[] options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(subscribeNullPoint, null, null, "subscribe xiaomi id is null", options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] closureState = {"subscribe xiaomi id is null", options, joinPoint};
                aspect.aroundCallAutoTaggedMifiLog(new SubscribeLogClosure(closureState).linkClosureAndJoinPoint(0));
            }
            AppMethodBeat.B(8072);
        } catch (Throwable throwable) {
            // Any throwable from the advice or the MiPush calls is rethrown unchanged without
            // being declared.
            throw rethrowUnchecked(throwable);
        }
    }

    public static void unsubscribe(Context context) {
        try {
            AppMethodBeat.x(8085);
            String xiaomiId = XiaomiAccountManager.getXiaomiId();
            if (!TextUtils.isEmpty(xiaomiId)) {
                // The user account is unset first, then every non-empty alias the SDK reports.
                unsubscribeTopic(context, xiaomiId);
                unsetAllAliases(context);
            } else {
                String[] options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(unsubscribeNullPoint, null, null, "unsubscribe xiaomi id is null", options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                // The state order must match the casts in UnsubscribeLogClosure.run.
                Object[] closureState = {"unsubscribe xiaomi id is null", options, joinPoint};
                aspect.aroundCallAutoTaggedMifiLog(new UnsubscribeLogClosure(closureState).linkClosureAndJoinPoint(0));
            }
            AppMethodBeat.B(8085);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
