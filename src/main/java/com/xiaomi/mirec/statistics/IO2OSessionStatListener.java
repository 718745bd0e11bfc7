/*
 * Callbacks for statistics of a single-article session, keyed by content id and page path,
 * covering start, pause, completion, likes, dislikes, clicks and exposures.
 */
package com.xiaomi.mirec.statistics;

import com.xiaomi.mirec.statistics.model.O2OExposureParam;

/**
 * @Description: 基于单篇文章清单的session 接口定义
 */
public interface IO2OSessionStatListener {
    void onStart(String contentId, String path);

    void onComplete(String contentId, String path);

    void onLike(String contentId, String path, int likeCount);

    void onDislike(String contentId, String dislikeReason, String path, String desc);

    void onClick(O2OExposureParam o2OExposureParam);

    void onExpose(O2OExposureParam o2OExposureParam);

    void onPause(String contentId, String path);
}
