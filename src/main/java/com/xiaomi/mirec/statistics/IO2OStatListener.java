/*
 * Callbacks for card-list statistics keyed by content id. They cover playback start, resume, pause
 * and completion with an ad flag; support, collect, comment, share and dislike; and clicks and
 * exposures that take one O2OExposureParam or a list of them, together with a flag for whether to
 * report the session.
 */
package com.xiaomi.mirec.statistics;

import com.xiaomi.mirec.statistics.model.O2OExposureParam;

import java.util.List;

/**
 * @Description: 基于卡片清单的session 接口定义
 */
public interface IO2OStatListener {
    void onAutoStart(O2OExposureParam o2OExposureParam);

    void onStart(String contentId, boolean isAd, boolean isImmediately);

    void onResume(String contentId, boolean isAd);

    void onComplete(String contentId, boolean isAd);

    void onSupport(String contentId);

    void onCollect(String contentId);

    void onComment(String contentId);

    void onDislike(String contentId, String dislikeReason, String path);

    void onClick(O2OExposureParam o2OExposureParam, boolean shouldDotSession);

    void onClickAndExpose(O2OExposureParam o2OExposureParam, boolean shouldDotSession);

    void onExpose(O2OExposureParam o2OExposureParam, boolean shouldDotSession);

    void onExpose(List<O2OExposureParam> data, boolean shouldDotSession);

    void onPause(String contentId, boolean isAd);

    void onShare(String contentId);
}
