/*
 * Reduces a string map to a fixed allow-list of device, network and location keys and returns what
 * remains as a JSON string, and wraps CipherUtil and KeyWrapper for key generation and value
 * encryption. toFilteredJson asks isAllowedKey about each entry; the cipher wrappers share no
 * state with it.
 */
package com.xiaomi.jr.common.utils;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.Map;

import org.json.JSONObject;

import crypto.CipherUtil;
import crypto.KeyWrapper;

public class DeviceParamsFilter {
    /**
     * Matching is exact and case-sensitive, so Country or OAID would be dropped.
     */
    private static final String[] ALLOWED_KEYS = {
            "country", "oaid", "androidId", "idfa", "idfv", "longitude", "latitude",
            "bssid", "ssid", "por",
    };

    public static String getDeviceIdentity() {
        AppMethodBeat.enter(16024);
        String identity = CipherUtil.generateKey();
        AppMethodBeat.exit(16024);
        return identity;
    }

    public static String transformValue(String key, String value) {
        AppMethodBeat.enter(16028);
        // key is decoded by KeyWrapper.decodeKey first, and the decoded form is what encrypts
        // value.
        String result = KeyWrapper.encrypt(KeyWrapper.decodeKey(key), value);
        AppMethodBeat.exit(16028);
        return result;
    }

    public static String lookupValue(String key, String ciphertext) {
        AppMethodBeat.enter(16030);
        // Both arguments go straight to CipherUtil.encrypt in the given order.
        String result = CipherUtil.encrypt(key, ciphertext);
        AppMethodBeat.exit(16030);
        return result;
    }

    public static String toFilteredJson(Map<String, String> map) throws Exception {
        AppMethodBeat.enter(16050);
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> it : map.entrySet()) {
            String key = it.getKey();
            String value = it.getValue();
            if (isAllowedKey(key)) {
                // A null value makes JSONObject.put drop the key, so it is absent from the output.
                json.put(key, value);
            }
        }
        String result = json.toString();
        AppMethodBeat.exit(16050);
        return result;
    }

    public static boolean isAllowedKey(String key) {
        AppMethodBeat.enter(16020);
        for (String allowedKey : ALLOWED_KEYS) {
            // A null key simply compares unequal here instead of throwing.
            if (allowedKey.equals(key)) {
                AppMethodBeat.exit(16020);
                return true;
            }
        }
        AppMethodBeat.exit(16020);
        return false;
    }
}
