package com.jalvirex.fxc.open.base;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

/**
 * The parameters a screen was opened with, read from its intent's extras under the names of the
 * getters ("imgType", "mainColor", "moduleName"...).
 */
public class IntentTransformer {
    private final Intent intent;

    public IntentTransformer(Intent intent) {
        this.intent = intent;
    }

    private String text(String name) {
        Object value = intent.getExtras() == null ? null : intent.getExtras().get(name);
        return value == null ? null : String.valueOf(value);
    }

    public String getModuleName() {
        return text("moduleName");
    }

    public String getUserId() {
        return text("userId");
    }

    public String getImgType() {
        return text("imgType");
    }

    public String getMainColor() {
        return text("mainColor");
    }

    public String getAction() {
        return text("action");
    }

    public String getTopTips() {
        return text("topTips");
    }

    public String getBottomTips() {
        return text("bottomTips");
    }

    public String getIsAlbum() {
        return text("isAlbum");
    }

    public String getIsTake() {
        return text("isTake");
    }

    public String getFileUploadKey() {
        return text("fileUploadKey");
    }

    public String getWatermarkImgName() {
        return text("watermarkImgName");
    }

    /** 1 (the default) uploads the photos; any other value skips the upload. */
    public int getIsAppUpload() {
        String value = text("isAppUpload");
        return value == null ? 1 : Integer.parseInt(value);
    }

    public boolean getIsNeedOcrAffirmView() {
        return "1".equals(text("isNeedOcrAffirmView")) || "true".equals(text("isNeedOcrAffirmView"));
    }

    /** Every extra of the intent as a request parameter (the upload adds its own). */
    public HashMap<String, String> createParameterMap() {
        HashMap<String, String> map = new HashMap<>();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null) {
                    map.put(key, String.valueOf(value));
                }
            }
        }
        return map;
    }
}
