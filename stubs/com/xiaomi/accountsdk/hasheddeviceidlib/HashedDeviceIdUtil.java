// Stand-in for the account SDK's HashedDeviceIdUtil: the device id the account servers see, a hash
// of the Android id so the raw id never leaves the device.
package com.xiaomi.accountsdk.hasheddeviceidlib;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class HashedDeviceIdUtil {
    private final Context mContext;

    public HashedDeviceIdUtil(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /** The hashed id, or null when the device has no Android id. */
    public String getHashedDeviceIdNoThrow() {
        try {
            String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId == null || androidId.isEmpty()) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(androidId.getBytes(StandardCharsets.UTF_8));
            return "an_" + Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            return null;
        }
    }

    public static class GlobalConfig {
        private static final GlobalConfig INSTANCE = new GlobalConfig();

        public static GlobalConfig getInstance() {
            return INSTANCE;
        }

        /** The id source is the Android id on every device here, so there is nothing to set up. */
        public void setupPolicy(Context context) {
        }
    }
}
