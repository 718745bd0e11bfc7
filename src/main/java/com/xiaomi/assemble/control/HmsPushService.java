/*
 * Receives HMS push callbacks. Messages with a non-empty data payload are logged and handed to
 * FeatureFlags.handleMessageData. Each new token goes through HmsPushManager.uploadToken, which
 * caches and uploads it unless it is already synced.
 */
package com.xiaomi.assemble.control;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.mipush.sdk.FeatureFlags;

public class HmsPushService extends HmsMessageService {

    public HmsPushService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        //透传消息处理
        MifiLog.d("ASSEMBLE_PUSH-hps", "message received..." + remoteMessage.getMessageId());
        //有数据时交由小米PushSDK处理
        if (remoteMessage.getData().length() > 0) {
            MifiLog.d("ASSEMBLE_PUSH-hps", "Message data payload: " + remoteMessage.getData());
            if (remoteMessage.getNotification() != null) {
                MifiLog.d("ASSEMBLE_PUSH-hps", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            }
            // Messages whose data string is empty are only logged by id.
            FeatureFlags.handleMessageData(this, remoteMessage.getData());
        }
    }

    /**
     * 华为返回的新Token，缓存并上传
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        MifiLog.d("ASSEMBLE_PUSH-hps", "onNewToken:" + token);
        // The service is the upload context; the upload itself runs on the main thread.
        HmsPushManager.uploadToken(this, token);
    }
}
