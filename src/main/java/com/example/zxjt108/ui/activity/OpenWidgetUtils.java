/*
 * Routes a JSON request by its "action" field: "video" opens VideosActivity with the whole JSON,
 * and "videoQueue" joins or leaves a queue through the caller's AnychatQueueEntry.
 * "JTBaseControlVersion" calls SDKConfig.getSDKVersion. Parse errors are only printed and unknown
 * actions are ignored, so the caller gets nothing back either way.
 */
package com.example.zxjt108.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.example.zxjt108.engine.SDKConfig;
import com.example.zxjt108.ui.activity.queue.AnychatQueueEntry;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenWidgetUtils {

    public static void openSDK(Context context, String json, AnychatQueueEntry anychatEntry) {
        try {
            JSONObject openJson = new JSONObject(json);
            // getString throws when "action" is missing, which ends in the catch below with
            // nothing opened.
            String action = openJson.getString("action");
            //根据表json传进来的参数判断打开视频或排队
            switch (action) {
                case "video": //普通视频
                    startVideo(context, json);
                    break;
                case "videoQueue": //排队视频
                    startVideoQueue(context, json, anychatEntry);
                    break;
                case "JTBaseControlVersion": ///处理 获取Android SDK版本
                    SDKConfig.getSDKVersion();
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 普通视频（点击图标开启视频）
     * @param context
     * @param json
     */
    private static void  startVideo(Context context, String json){
        // The raw JSON string goes in as the "videoInfos" extra, not a parsed object.
        Intent intent = new Intent(context, VideosActivity.class);
        /*取Key 对应的value*/
        intent.putExtra("videoInfos", json);
        context.startActivity(intent);
    }

    /**
     * 排队视频（网页被调起来入队）
     * @param context
     * @param json
     */
    private static void startVideoQueue(Context context, String json, AnychatQueueEntry anychatEntry) {

        // With a null entry no queue action runs; the exception thrown and caught in the else
        // branch only prints a stack trace.
        if (anychatEntry != null) {
            try {
                JSONObject jsonBody = new JSONObject(json);
                // optBoolean gives false when "intoQueue" is missing, so such a request leaves the
                // queue. A missing "param" object throws instead and ends in the catch. When
                // joining, the whole JSON is passed on, because parseData reads "param" itself.
                Boolean intoQueue = jsonBody.getJSONObject("param").optBoolean("intoQueue");
                if (intoQueue){
                    /*-------视频排队----------*/
                    anychatEntry.startAnychat(context, json);
                }else {
                    /*-----------------退出排队---------------*/
                    anychatEntry.quitQueue();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                throw new Exception("AnychatQueueEntry can not be null,please new AnychatQueueEntry()");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
