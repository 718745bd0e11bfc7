/*
 * Gathers the SDK's constants: its version, action names, ID-card OCR type codes and a photo
 * request code. getSDKVersion wraps the version in a JSON message and hands it to SDK.setData.
 */
package com.example.zxjt108.engine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk的配置
 */
public class SDKConfig {
    public static final String sdk_ver = "1.0.8";
    //视频录制版本
    public static final String ACTION_Video = "video";
    //视频录制队列版本
    public static final String ACTION_VideoQueue = "videoQueue";
    public static final String ACTION_BankScan = "bankScan";

    public static final String Type_idcardocr_single = "single";
    public static final String Type_idcardocr_1 = "1";
    public static final String Type_idcardocr_2 = "2";

    //单拍照
    public static final String ACTION_Photo = "photo";

    //活体
    public static final String ACTION_FaceId = "FaceId";

    public static final String ACTION_weixinSendOneTimeMessage = "weixinSendOneTimeMessage";
    //拍照的请求码
    public static final int ACCOUNT_REQUESTCODE_PHOTO = 22;

    //获取基础控件SDK版本
    public static final String ACTION_JTBaseControlVersion = "JTBaseControlVersion";

    //获取基础控件SDK版本
    public static void getSDKVersion() {
        try {
            JSONObject objParam = new JSONObject();
            objParam.put("action", ACTION_JTBaseControlVersion);

            JSONObject paramVer = new JSONObject();
            paramVer.put("version", sdk_ver);
            objParam.put("param", paramVer);

            // With the current constants, the string passed is
            // {"action":"JTBaseControlVersion","param":{"version":"1.0.8"}}.
            SDK.setData(objParam.toString());
        } catch (JSONException e) {
            // If building the JSON throws, the error is only printed and SDK.setData is not
            // called.
            e.printStackTrace();
        }
    }
}
