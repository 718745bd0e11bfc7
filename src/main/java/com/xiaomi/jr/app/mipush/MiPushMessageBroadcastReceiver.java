/*
 * Receives the push SDK's callbacks and routes each message. A pass-through message is handled
 * only when an account is logged in. Its content is parsed as JSON into an OnlinePushMessage, and
 * a top or bottom type opens the matching popup activity when PushUtils allows it. Otherwise, or
 * when parsing fails, the raw content goes to MessageDispatcher. Arriving notifications are read
 * aloud through SpeechPlayer, clicked ones are dispatched, and command results are logged; a
 * successful registration also subscribes and stores the registration id.
 */
package com.xiaomi.jr.app.mipush;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norlatix.push.MessageDispatcher;
import com.norlatix.push.SpeechPlayer;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.common.utils.DeviceIdUtils;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import app.util.WalletLog;

public class MiPushMessageBroadcastReceiver extends PushMessageReceiver {
    private static final String TAG = "MiPushMessageBroadcastR";

    private void clearNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(R.string.app_name);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage pushMessage) {
        MifiLog.v("onReceivePassThroughMessage is called. " + pushMessage.toString(), new String[0]);

        // When no one is logged in, a pass-through message gets no popup, no click report and no
        // dispatch.
        if (!XiaomiAccountManager.getInstance().isLogin()) {
            return;
        }
        MifiLog.v("content:" + context.getString(R.string.recv_message, pushMessage.getContent()), new String[0]);

        handlePassthroughPushMessage(context, pushMessage);
    }

    private void handlePassthroughPushMessage(Context context, MiPushMessage pushMessage) {
        if (pushMessage == null) {
            WalletLog.infoWithTag(TAG, "handlePassthroughPushMessage is called. but pushMessage = null");
            return;
        }
        // Every non-null pass-through message is reported to the SDK as clicked before its type is
        // known, whether it ends as a popup or a dispatch.
        MiPushClient.reportMessageClicked(context.getApplicationContext(), pushMessage);

        try {
            Gson gson = new Gson();
            // Null content makes Gson return null and malformed JSON throws. Either way, reading
            // type fails or never happens, so control lands in the catch below and the content
            // still reaches the dispatcher.
            OnlinePushMessage onlinePushMessage = gson.fromJson(pushMessage.getContent(), OnlinePushMessage.class);
            Intent intent = null;
            // Type matching is left to PushUtils; a type that matches neither check leaves intent
            // null.
            if (PushUtils.isTopButton(onlinePushMessage.type)) {
                intent = new Intent(context.getApplicationContext(), TopPushMessageActivity.class);
            } else if (PushUtils.isBottomButton(onlinePushMessage.type)) {
                intent = new Intent(context.getApplicationContext(), BottomPushMessageActivity.class);
            }

            // The message is dispatched as a normal one whenever canShowOnlineMessage refuses.
            if (intent != null && PushUtils.canShowOnlineMessage()) {
                // The parsed message travels to the activity as a Parcelable extra. The new-task
                // flag is required when an activity is started from a non-activity context such as
                // this receiver's.
                intent.putExtra("com.xiaomi.jr.extra_online_message", onlinePushMessage);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // shown as a popup, so the message is not dispatched
                return;
            } else {
                // Reached for an unrecognized type and also for a recognized one that
                // canShowOnlineMessage refused; both then fall through to the dispatcher.
                MifiLog.v("unknown online push type:" + onlinePushMessage.type, new String[0]);
            }
        } catch (Throwable e) {
            // Catching Throwable turns any parse or launch failure into a plain dispatch instead
            // of dropping the message.
            e.printStackTrace();
        }

        MessageDispatcher.dispatch(context, pushMessage.getContent());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage pushMessage) {
        super.onNotificationMessageArrived(context, pushMessage);
        WalletLog.infoWithTag(TAG, "onNotificationMessageArrived is called. ");
        String text = pushMessage.getContent();
        String ext = pushMessage.getDescription();

        if (!TextUtils.isEmpty(text)) {
            // The content is the text to speak and the description goes along as the extra
            // argument; empty content skips speech.
            SpeechPlayer.speak(context.getApplicationContext(), text, ext);
        } else {
            WalletLog.info("message.content is null. ");
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        MifiLog.i("onCommandResult is called. " + message.toString(), new String[0]);

        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are read null-safely, so a missing list or too few entries leaves the argument
        // null; for example, a one-entry list gives cmdArg2 = null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        if ("register".equals(command)) {
            // A result code of 0 counts as success for every command below.
            if (message.getResultCode() == 0L) {
                log = context.getString(R.string.register_success);
                // Only a successful registration subscribes and persists the registration id,
                // which is taken from the first command argument.
                MiPushManager.subscribe(context);
                DeviceIdUtils.saveRegId(cmdArg1);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                log = context.getString(R.string.set_alias_success, cmdArg1);
            } else {
                log = context.getString(R.string.set_alias_fail, message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                log = context.getString(R.string.unset_alias_success, cmdArg1);
            } else {
                log = context.getString(R.string.unset_alias_fail, message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                log = context.getString(R.string.subscribe_topic_success, cmdArg1);
            } else {
                log = context.getString(R.string.subscribe_topic_fail, message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                log = context.getString(R.string.unsubscribe_topic_success, cmdArg1);
            } else {
                log = context.getString(R.string.unsubscribe_topic_fail, message.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                log = context.getString(R.string.set_account_success, cmdArg1);
            } else {
                log = context.getString(R.string.set_account_fail, message.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                log = context.getString(R.string.unset_account_success, cmdArg1);
            } else {
                log = context.getString(R.string.unset_account_fail, message.getReason());
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                log = context.getString(R.string.set_accept_time_success, cmdArg1, cmdArg2);
                Message msg = Message.obtain();
                msg.what = 1;
                msg.arg1 = !cmdArg1.equals(cmdArg2) ? 1 : 0;
            } else {
                log = context.getString(R.string.set_accept_time_fail, message.getReason());
            }
        } else {
            // Unrecognized commands log the SDK's reason text; if that is empty, the check below
            // logs nothing.
            log = message.getReason();
        }

        if (!TextUtils.isEmpty(log)) {
            MifiLog.i(log, new String[0]);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage pushMessage) {
        super.onNotificationMessageClicked(context, pushMessage);

        if (pushMessage == null) {
            WalletLog.infoWithTag(TAG, "onNotificationMessageClicked is called. but pushMessage = null");
            return;
        }

        // Clicked notifications go straight to the dispatcher, without the login check or popup
        // handling used for pass-through messages.
        MessageDispatcher.dispatch(context, pushMessage.getContent());
    }
}
