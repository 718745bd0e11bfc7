// Stand-in for the Thinkive framework's ConfigManager (not served): the system configuration
// items of the hosting app, read from the class-path file thinkive_configuration.properties; an
// item the file does not set answers null.
package com.android.thinkive.framework.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigManager {
    private static ConfigManager instance;
    private final Properties system = new Properties();

    private ConfigManager() {
        try (InputStream in = ConfigManager.class.getResourceAsStream("/thinkive_configuration.properties")) {
            if (in != null) {
                system.load(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public String getSystemConfigValue(String name) {
        return system.getProperty(name);
    }
}
