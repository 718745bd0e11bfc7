package com.xiaomi.mirec.video.custom_view;

import com.xiaomi.mirec.settings.NewsSettings;
import com.xiaomi.mirec.videoplayer.listener.OnNetStrategy;

/**
 * Plays on a mobile network without asking once the user was asked (and agreed) in this run,
 * or when the setting says never to ask.
 */
public class CustomNetStrategy implements OnNetStrategy {

    public static boolean hasAlerted;

    @Override
    public boolean isMobileNetPlay() {
        return hasAlerted || NewsSettings.getNoWifiVideoAlertInt() != 0;
    }
}
