package com.dorvoro.web.hybrid;

import android.net.Uri;
import android.text.TextUtils;

/** Whether a page may call the features of a config: its host must match one of the origins. */
public class HybridPermissionManager {
    private final Config mConfig;

    public HybridPermissionManager(Config config) {
        mConfig = config;
    }

    public boolean isValid(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String origin : mConfig.getPermissions()) {
            if (origin.equals("*") || origin.equalsIgnoreCase(host)) {
                return true;
            }
            if (origin.startsWith("*.") && (host.endsWith(origin.substring(1))
                    || host.equalsIgnoreCase(origin.substring(2)))) {
                return true;
            }
        }
        return false;
    }
}
