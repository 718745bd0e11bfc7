/*
 * Turns the flat text that the keystore returns for a signed ASK or BAK into a JSON object string.
 * Each parser finds every field name with indexOf and takes its value from one character past the
 * name up to one character before the next name. The names must therefore appear in a fixed order,
 * ending with sign, whose value runs to the end. parseStringToJsonString picks the parser by type
 * code.
 */
package com.norlatix.fingerprint.sdk.common;

import org.json.JSONException;
import org.json.JSONObject;

public class TEESignUtils {
    private static final String KEY_PKX = "pkX";
    private static final String KEY_PKY = "pkY";
    private static final String KEY_APP_NAME = "appName";
    private static final String KEY_KEY_ALG = "keyAlg";
    private static final String KEY_TZID = "tzId";
    private static final String KEY_CPU_MODEL = "cpuModel";
    private static final String KEY_SIGN = "sign";
    private static final String KEY_FINGER_SET = "fingerSet";
    private static final String KEY_USER_ID = "userId";

    private static final String TAG = "TEESignUtils";

    /**
     * Codes passed in by FPDataWrapper to choose the ASK or BAK layout.
     */
    public static final int PARSE_TYPE_ASK = 1;
    public static final int PARSE_TYPE_BAK = 2;

    /**
     * Expected field order: appName, cpuModel, keyAlg, pkX, pkY, tzId, sign.
     */
    private static String parseASKStringToJsonString(String strASK) {
        String json = null;
        int keyAppNameIndex = strASK.indexOf(KEY_APP_NAME);
        int keyCpuModelIndex = strASK.indexOf(KEY_CPU_MODEL);
        int keyKeyAlgIndex = strASK.indexOf(KEY_KEY_ALG);
        int keyPkxIndex = strASK.indexOf(KEY_PKX);
        int keyPkyIndex = strASK.indexOf(KEY_PKY);
        int keyTzIdIndex = strASK.indexOf(KEY_TZID);
        int keySignIndex = strASK.indexOf(KEY_SIGN);
        // With appName at index 0 the value starts at 0 + 7 + 1 = 8, past the name and one
        // separator; if cpuModel starts at 12 the end bound is 11, giving characters 8 to 10. A
        // missing name makes indexOf return -1, and an out-of-range pair throws
        // StringIndexOutOfBoundsException, which is not caught here.
        String appName = strASK.substring(keyAppNameIndex + KEY_APP_NAME.length() + 1,
                keyCpuModelIndex - 1);
        String cpuModel = strASK.substring(keyCpuModelIndex + KEY_CPU_MODEL.length() + 1,
                keyKeyAlgIndex - 1);
        String keyAlg = strASK.substring(keyKeyAlgIndex + KEY_KEY_ALG.length() + 1,
                keyPkxIndex - 1);
        String pkx = strASK.substring(keyPkxIndex + KEY_PKX.length() + 1, keyPkyIndex - 1);
        String pky = strASK.substring(keyPkyIndex + KEY_PKY.length() + 1, keyTzIdIndex - 1);
        String tzid = strASK.substring(keyTzIdIndex + KEY_TZID.length() + 1, keySignIndex - 1);
        // Being the last field, sign takes everything to the end of the string.
        String sign = strASK.substring(keySignIndex + KEY_SIGN.length() + 1);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(KEY_APP_NAME, appName);
            jsonObj.put(KEY_CPU_MODEL, cpuModel);
            jsonObj.put(KEY_KEY_ALG, keyAlg);
            jsonObj.put(KEY_PKX, pkx);
            jsonObj.put(KEY_PKY, pky);
            jsonObj.put(KEY_TZID, tzid);
            jsonObj.put(KEY_SIGN, sign);
            json = jsonObj.toString();
        } catch (JSONException e) {
            // A JSON failure drops the whole result instead of returning a partial object.
            return null;
        }

        return json;
    }

    /**
     * BAK layout adds fingerSet after appName and userId after tzId: appName, fingerSet, keyAlg,
     * pkX, pkY, tzId, userId, sign.
     */
    private static String parseBAKStringToJsonString(String strBAK) {
        String json = null;
        int keyAppNameIndex = strBAK.indexOf(KEY_APP_NAME);
        int keyFingerSetIndex = strBAK.indexOf(KEY_FINGER_SET);
        int keyKeyAlgIndex = strBAK.indexOf(KEY_KEY_ALG);
        int keyPkxIndex = strBAK.indexOf(KEY_PKX);
        int keyPkyIndex = strBAK.indexOf(KEY_PKY);
        int keyTzIdIndex = strBAK.indexOf(KEY_TZID);
        int keyUserIdIndex = strBAK.indexOf(KEY_USER_ID);
        int keySignIndex = strBAK.indexOf(KEY_SIGN);
        String appName = strBAK.substring(keyAppNameIndex + KEY_APP_NAME.length() + 1,
                keyFingerSetIndex - 1);
        String fingerSet = strBAK.substring(keyFingerSetIndex + KEY_FINGER_SET.length() + 1,
                keyKeyAlgIndex - 1);
        String keyAlg = strBAK.substring(keyKeyAlgIndex + KEY_KEY_ALG.length() + 1,
                keyPkxIndex - 1);
        String pkx = strBAK.substring(keyPkxIndex + KEY_PKX.length() + 1, keyPkyIndex - 1);
        String pky = strBAK.substring(keyPkyIndex + KEY_PKY.length() + 1, keyTzIdIndex - 1);
        String tzid = strBAK.substring(keyTzIdIndex + KEY_TZID.length() + 1, keyUserIdIndex - 1);
        String userId = strBAK.substring(keyUserIdIndex + KEY_USER_ID.length() + 1,
                keySignIndex - 1);
        String sign = strBAK.substring(keySignIndex + KEY_SIGN.length() + 1);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(KEY_APP_NAME, appName);
            jsonObj.put(KEY_FINGER_SET, fingerSet);
            jsonObj.put(KEY_KEY_ALG, keyAlg);
            jsonObj.put(KEY_PKX, pkx);
            jsonObj.put(KEY_PKY, pky);
            jsonObj.put(KEY_TZID, tzid);
            jsonObj.put(KEY_USER_ID, userId);
            jsonObj.put(KEY_SIGN, sign);
            json = jsonObj.toString();
        } catch (JSONException e) {
            return null;
        }

        return json;
    }

    public static String parseStringToJsonString(String str, int type) {
        if (type == PARSE_TYPE_ASK) {
            return parseASKStringToJsonString(str);
        }
        if (type == PARSE_TYPE_BAK) {
            return parseBAKStringToJsonString(str);
        }
        // Any type other than the two codes yields null.
        return null;
    }
}
