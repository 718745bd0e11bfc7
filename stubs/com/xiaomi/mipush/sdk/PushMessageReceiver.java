/*
 * Stand-in for the MiPush SDK's PushMessageReceiver: the app's receiver of what the push service
 * sends (action RECEIVE_MESSAGE, declared in the manifest). The extra "message_type" tells a
 * pass-through message, a notification that arrived, a notification that was clicked and a
 * command result apart; "key_message" holds the MiPushMessage or MiPushCommandMessage.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_MESSAGE_TYPE = "message_type";
    public static final String EXTRA_MESSAGE = "key_message";
    public static final int TYPE_PASS_THROUGH = 1;
    public static final int TYPE_ARRIVED = 2;
    public static final int TYPE_CLICKED = 3;
    public static final int TYPE_COMMAND = 4;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        switch (intent.getIntExtra(EXTRA_MESSAGE_TYPE, 0)) {
            case TYPE_PASS_THROUGH:
                onReceivePassThroughMessage(context, (MiPushMessage) message);
                break;
            case TYPE_ARRIVED:
                onNotificationMessageArrived(context, (MiPushMessage) message);
                break;
            case TYPE_CLICKED:
                onNotificationMessageClicked(context, (MiPushMessage) message);
                break;
            case TYPE_COMMAND:
                onCommandResult(context, (MiPushCommandMessage) message);
                break;
            default:
                break;
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
