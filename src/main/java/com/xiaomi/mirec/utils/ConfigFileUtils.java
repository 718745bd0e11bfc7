/*
 * Saves and reads string config files by name in a config folder under the app's files directory,
 * through FileUtils.
 */
package com.xiaomi.mirec.utils;

import java.io.File;

/**
 * 配置文件：每个名字一个文件，放在应用的 files/config 目录下
 */
public class ConfigFileUtils {

    private static File getConfigFile(String name) {
        File dir = new File(ApplicationStatus.getApplicationContext().getFilesDir(), "config");
        // The folder is ensured on every access, so a first save or read needs no setup step.
        FileUtils.createOrExistsDir(dir);
        return new File(dir, name);
    }

    public static void saveConfigFile(String name, String content) {
        FileUtils.writeFileFromString(getConfigFile(name), content);
    }

    /**
     * Returns null when nothing was saved under the name.
     */
    public static String readConfigFile(String name) {
        return FileUtils.readFile2String(getConfigFile(name));
    }
}
