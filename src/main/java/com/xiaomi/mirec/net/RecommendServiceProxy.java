/*
 * Builds payloads for the recommendation reporting calls and returns their Observables, which send
 * nothing until subscribed. Like and dislike feedback are JSON strings posted as the data field,
 * and a JSONException while building one yields an empty Observable that just completes.
 * recordClickHistory is the one method that subscribes itself, on the io scheduler, dropping
 * results and printing errors.
 */
package com.xiaomi.mirec.net;

import com.xiaomi.mirec.callback.NewsFeedsUISDK;
import com.xiaomi.mirec.utils.DeviceWrapperUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendServiceProxy {

    /**
     * 点赞上报
     *
     * @param isLike
     * @param itemId
     * @param itemType
     */
    public static Observable<String> sendLikeFeedBack(boolean isLike,
                                               String itemId, String itemType) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The app field is the constant "OPEN_REC" here, while dislike and click history use
            // the SDK's app name.
            jsonObject.put("app", "OPEN_REC");
            jsonObject.put("user_id", DeviceWrapperUtils.getImeiMd5());
            jsonObject.put("item_id", itemId);
            jsonObject.put("item_type", itemType);
            jsonObject.put("action_name", "like");
            jsonObject.put("is_revoke", isLike);
            return RetrofitServiceFactory.getRecommendService()
                    .sendFeedBack(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return Observable.empty();
        }
    }

    /**
     * 不喜欢上报
     *
     * @param itemId
     * @param reason
     */
    public static Observable<String> sendDisLikeFeedBack(String itemId, String reason) {
        // Wraps the single reason in a one-item list and reuses the list overload.
        List<String> list = new ArrayList<>();
        list.add(reason);
        return sendDisLikeFeedBack(itemId, list);
    }

    /**
     * 不喜欢上报
     *
     * @param itemId
     * @param reasons
     */
    public static Observable<String> sendDisLikeFeedBack(String itemId, List<String> reasons) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("app", NewsFeedsUISDK.getInstance().getAppName());
            jsonObject.put("user_id", DeviceWrapperUtils.getImeiMd5());
            jsonObject.put("item_id", itemId);
            jsonObject.put("action_name", "dislike");
            JSONArray array = new JSONArray();
            // A null or empty list still sends "reasons" as an empty JSON array.
            if (reasons != null && reasons.size() > 0) {
                for (String reason : reasons) {
                    array.put(reason);
                }
            }
            jsonObject.put("reasons", array);
            return RetrofitServiceFactory.getRecommendService()
                    .sendFeedBack(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return Observable.empty();
        }
    }

    /**
     * 历史点击
     *
     * @param jsonString
     */
    public static void recordClickHistory(String jsonString) {
        // No Disposable is kept, so the request cannot be cancelled and its reply is ignored.
        historyClick(jsonString).subscribeOn(Schedulers.io())
                .subscribe(o -> {
                }, Throwable::printStackTrace);
    }

    /**
     * 历史点击
     *
     * @param jsonString
     */
    public static Observable<String> historyClick(String jsonString) {
        // The id is DeviceWrapperUtils.getImeiMd5(), the same user id the feedback payloads use;
        // historyKeepNum is fixed at 100 and historyType at "HIST_CLICK".
        return RetrofitServiceFactory.getRecommendService().sendClickHistory(DeviceWrapperUtils.getImeiMd5(),
                NewsFeedsUISDK.getInstance().getAppName(),
                jsonString, 100, "HIST_CLICK");
    }

    /**
     * 发送会话上报
     *
     * @param jsonString
     */
    public static Observable<String> sendSession(String jsonString) {
        // Passes the JSON string through unchanged as the session_actions form field.
        return RetrofitServiceFactory.getRecommendService().sendSession(jsonString);
    }

}
