package com.xiaomi.mirec.videoplayer.util;

import com.xiaomi.mirec.utils.ApplicationStatus;

import java.io.File;

public class FileUtils {

    /**
     * The player's cache folder (video data and HTTP cache), created when missing.
     */
    public static File getXKCacheDirectory() {
        File dir = new File(ApplicationStatus.getApplicationContext().getCacheDir(), "video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
