/*
 * Follows or unfollows content sources and records click statistics for those actions.
 * toggleSubscribe picks the subscribe or unsubscribe endpoint, runs it on IO, delivers on the main
 * thread, turns a status other than 200 into a StatusErrorException and passes the response data
 * as a String to onComplete. eventTrackClickAction builds a small parameter map and sends it as
 * JSON with fixed event labels.
 */
package com.xiaomi.mirec.utils.net;

import android.app.Activity;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.exception.StatusErrorException;
import com.xiaomi.mirec.model.NewsModeBase;
import com.xiaomi.mirec.net.RetrofitServiceFactory;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.utils.GsonUtil;
import com.xiaomi.mirec.utils.NetworkUtil;
import com.xiaomi.mirec.utils.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class SubscribeServiceUtil {

    /**
     * Position codes passed as pos to eventTrackClickAction and stored under KEY_SOURCE.
     */
    public static final String POSITION_NEWS_DETAIL = "1";
    public static final String POSITION_VIDEO_DETAIL = "2";
    public static final String POSITION_AUTHOR_DETAIL = "3";
    public static final String POSITION_RECOMMEND_SUBSCRIBE_LIST = "4";

    /**
     * These labels are sent to O2OStatHelper exactly as written, so any change alters the recorded
     * event names.
     */
    public static final String EVENT_CATEGORY_SUBSCRIBE = "关注";
    public static final String EVENT_CATEGORY_UNSUBSCRIBE = "取消关注";
    public static final String EVENT_ACTION_CLICK = "点击";
    public static final String EVENT_NAME_SUBSCRIBE = "内容源关注";
    public static final String EVENT_NAME_UNSUBSCRIBE = "内容源取消关注";
    public static final String KEY_POSITION = "position";
    public static final String KEY_SOURCE = "source";

    /**
     * 无网络时提示用户，有网络时不做处理
     *
     * @param id         自媒体id
     * @param subscribe  true为关注，false为取消关注
     * @param onComplete 请求完成的回调
     * @param onError    异常的回调
     */
    public static void toggleSubscribeWithLogin(Activity activity, final String id, final boolean subscribe, final Consumer<String> onComplete, final Consumer<Throwable> onError) {

        if (!NetworkUtil.isNetAvailable()) {
            ToastHelper.toast(R.string.common_no_net_tip);
        }
    }

    /**
     * 空实现
     *
     * @param id         自媒体id
     * @param subscribe  true为关注，false为取消关注
     * @param onComplete 请求完成的回调
     * @param onError    异常的回调
     */
    public static void toggleSubscribeIfLogined(final String id, final boolean subscribe, final Consumer<String> onComplete, final Consumer<Throwable> onError) {
    }

    /**
     * Both callbacks may be null. The call is not tied to any lifecycle, so callbacks can run
     * after the calling screen has gone.
     */
    public static void toggleSubscribe(String id, boolean subscribe, final Consumer<String> onComplete, final Consumer<Throwable> onError) {
        (subscribe
                ? RetrofitServiceFactory.getSubscribeService().subscribe(id)
                : RetrofitServiceFactory.getSubscribeService().unsubscribe(id))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseNewsMode -> {
                    if (baseNewsMode.getStatus() != 200) {
                        // An exception thrown here skips map and onComplete and goes straight to
                        // the error consumer.
                        throw new StatusErrorException("Error status : " + baseNewsMode.getStatus());
                    }
                })
                .map(baseNewsMode -> (String) baseNewsMode.getData())
                .subscribe(s -> {
                    if (onComplete != null) {
                        onComplete.accept(s);
                    }
                }, throwable -> {
                    // Every error is printed first, then passed to onError if one was given.
                    throwable.printStackTrace();
                    if (onError != null) {
                        onError.accept(throwable);
                    }
                });
    }

    /**
     * pos is always stored under "source", and channelId is added under "position" only when
     * subscribing. pos "1" with channel "c" gives a JSON object with source "1" and position "c";
     * an unsubscribe sends only source.
     */
    public static void eventTrackClickAction(String pos, boolean subscribe, String channelId) {
        Map<String, String> param = new HashMap<>();
        param.put(KEY_SOURCE, pos);
        if (subscribe) {
            param.put(KEY_POSITION, channelId);
            O2OStatHelper.eventTrack(EVENT_CATEGORY_SUBSCRIBE, EVENT_ACTION_CLICK, EVENT_NAME_SUBSCRIBE, GsonUtil.toJson(param));
        } else {
            O2OStatHelper.eventTrack(EVENT_CATEGORY_UNSUBSCRIBE, EVENT_ACTION_CLICK, EVENT_NAME_UNSUBSCRIBE, GsonUtil.toJson(param));
        }
    }

}
