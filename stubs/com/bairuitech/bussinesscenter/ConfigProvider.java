// Stand-in for AnyChat's business-centre ConfigProvider: the call settings saved on the device
// (preferences "anychat_config"), defaults where none are saved.
package com.bairuitech.bussinesscenter;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigProvider {
    public static ConfigEntity getConfig(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("anychat_config", Context.MODE_PRIVATE);
        ConfigEntity config = new ConfigEntity();
        config.configMode = prefs.getInt("configMode", config.configMode);
        config.videoBitrate = prefs.getInt("videoBitrate", config.videoBitrate);
        config.videoQuality = prefs.getInt("videoQuality", config.videoQuality);
        config.videoFps = prefs.getInt("videoFps", config.videoFps);
        config.videoPreset = prefs.getInt("videoPreset", config.videoPreset);
        config.videoCapDriver = prefs.getInt("videoCapDriver", config.videoCapDriver);
        config.videoShowDriver = prefs.getInt("videoShowDriver", config.videoShowDriver);
        return config;
    }
}
