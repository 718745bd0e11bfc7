// Stand-in for HMS Push's RemoteMessage: a pushed message as HMS Core delivers it in a Bundle
// (message id, data payload, notification body).
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getMessageId() {
        return bundle.getString("message_id");
    }

    public String getData() {
        String data = bundle.getString("data");
        return data == null ? "" : data;
    }

    public Notification getNotification() {
        String body = bundle.getString("notification_body");
        return body == null ? null : new Notification(body);
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
