package com.xiaomi.mirec.videoplayer.base;

/**
 * Player settings; the cache path also prefixes the player's user agents.
 */
public class PlayerConfig {

    private String cachePath;

    public static PlayerConfig createDefaultConfig() {
        PlayerConfig config = new PlayerConfig();
        config.cachePath = "mirec";
        return config;
    }

    public String getCachePath() {
        return cachePath;
    }
}
