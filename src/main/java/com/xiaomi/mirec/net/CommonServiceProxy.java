/*
 * Static helpers that build JSON payloads for the common service. uploadEid sends the experiment
 * id on the io scheduler and does not wait for a reply.
 */
package com.xiaomi.mirec.net;

import android.os.Build;

import com.google.gson.JsonObject;
import com.xiaomi.mirec.model.ModeBase;
import com.xiaomi.mirec.utils.DeviceWrapperUtils;

import io.reactivex.schedulers.Schedulers;

public class CommonServiceProxy {

    /**
     * The eid goes out twice: at the top level and as the value of a TOPIC_EXP action, alongside
     * the hashed device id and the model.
     */
    public static void uploadEid(String eid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deviceId", DeviceWrapperUtils.getImeiMd5());
        jsonObject.addProperty("clientVersion", "");
        jsonObject.addProperty("model", Build.MODEL);
        jsonObject.addProperty("eid", eid);
        JsonObject action = new JsonObject();
        action.addProperty("type", "TOPIC_EXP");
        action.addProperty("desc", "话题实验");
        action.addProperty("value", eid);
        jsonObject.add("action", action);

        // Fire-and-forget: a successful reply is discarded and a failure is only printed, with no
        // retry. The returned Disposable is not kept, so the request cannot be cancelled.
        RetrofitServiceFactory.getCommonService()
                .uploadEid(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .subscribe(modeBase -> { }, Throwable::printStackTrace);
    }

    public static void sendPushTask(String messageId, String title) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("messageId", messageId);
        jsonObject.addProperty("title", title);
    }
}
