/*
 * Turns feed and video events into statistics reports per stock id, reached through a lazily
 * created shared instance. Click and exposure calls store an O2OExposureParam in two 200-entry LRU
 * caches. Playback calls (start, resume, pause, complete) look the param up in the click cache to
 * time viewing, and support, collect, share, comment and dislike look it up in the exposure cache.
 * Each report sets the param's type code and hands the param to O2OStatHelper.exposure, so one
 * cached object carries whatever type was set last. A click on the video detail page waits in a 7
 * second timer held in pair, which pause and complete check before reporting a view.
 */
package com.xiaomi.mirec.statistics;

import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;

import com.xiaomi.mirec.statistics.model.O2OExposureParam;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class O2OStatProxy implements IO2OStatListener {

    public static final String TAG = O2OStatProxy.class.getSimpleName();

    /**
     * Type codes set on a param just before each report and sent as its type.
     */
    public static final int DOT_TYPE_EXPOSURE = 1;
    public static final int DOT_TYPE_CLICK = 2;
    public static final int DOT_TYPE_VIEW = 3;
    public static final int DOT_TYPE_SUPPORT = 4;
    public static final int DOT_TYPE_COLLECT = 8;
    public static final int DOT_TYPE_SHARE = 9;
    public static final int DOT_TYPE_COMMENT = 13;
    public static final int DOT_TYPE_DISLIKE = 20;

    /**
     * Last batch given to the list form of onExpose, which onDislike scans when the exposure cache
     * misses; that call stores the caller's own list, not a copy.
     */
    private List<O2OExposureParam> currentExposeList = new CopyOnWriteArrayList<>();
    /**
     * Keyed by stock id and used by the action reports; past 200 entries LruCache evicts the least
     * recently used one, after which actions on that id report nothing unless it is in
     * currentExposeList.
     */
    private LruCache<String, O2OExposureParam> mO2OExposureParamMap = new LruCache<>(200);
    /**
     * Keyed by stock id and holding clicked or auto-started params whose playback is timed; an
     * entry here also blocks a second click report for that id until it is evicted.
     */
    private LruCache<String, O2OExposureParam> mO2OClickParamMap = new LruCache<>(200);
    /**
     * Pending delayed detail-page click: first is the stock id, second the timer subscription;
     * null when none is pending.
     */
    private Pair<String, Disposable> pair;

    /**
     * The holder class is initialized on first access, so the instance is created lazily and only
     * once under JVM class-initialization rules.
     */
    public static O2OStatProxy getInstance() {
        return O2OStatProxy.Wrapper.proxy;
    }

    public static class Wrapper {
        static O2OStatProxy proxy = new O2OStatProxy();
    }

    /**
     * Starts timing only for a param known from a click or auto start whose timer is not running
     * (startTime <= 0, as pause and complete leave it at -1); a second onStart while timing does
     * nothing, unlike onResume.
     */
    @Override
    public void onStart(String docId, boolean updateSession, boolean reportReplay) {
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        O2OExposureParam param = mO2OClickParamMap.get(docId);
        if (param != null && param.getStartTime() <= 0) {
            param.setStartTime(System.currentTimeMillis());
            if (updateSession) {
                O2OSessionStatProxy.getInstance().onStart(param.getTrace_id(), docId);
            }
            // An auto-started play reports the continuous-play VV once and clears the flag, so a
            // later start of the same param falls to the else branch.
            if (param.isAutoStart()) {
                O2OStatHelper.eventTrack(param.getPath(), "视频", "播放", "连播VV",
                        buildO2OExtraPlay(param.getItem_category()));
                param.setAutoStart(false);
            } else if (param.getOriginDuration() > 0 && reportReplay) {
                O2OStatHelper.eventTrack(param.getPath(), "视频", "播放", "非连播VV",
                        buildO2OExtraPlay(param.getItem_category()));
            }
        }
    }

    /**
     * Resets the start time even if timing is already running, so time before a resume with no
     * pause is dropped; no VV event is sent.
     */
    @Override
    public void onResume(String docId, boolean updateSession) {
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        O2OExposureParam param = mO2OClickParamMap.get(docId);
        if (param != null) {
            param.setStartTime(System.currentTimeMillis());
            if (updateSession) {
                O2OSessionStatProxy.getInstance().onStart(param.getTrace_id(), docId);
            }
        }
    }

    /**
     * Replaces any click-cache entry for the stock id and flags it, so the next onStart reports
     * the continuous-play VV; the stock id must be non-null, as LruCache.put rejects null keys.
     */
    @Override
    public void onAutoStart(O2OExposureParam param) {
        if (param == null) {
            return;
        }
        param.setAutoStart(true);
        mO2OClickParamMap.put(param.getStockId(), param);
    }

    /**
     * Like onResume, but also reports the non-continuous VV whenever originDuration is positive,
     * with no reportReplay check.
     */
    public void onRestart(String docId, boolean updateSession) {
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        O2OExposureParam param = mO2OClickParamMap.get(docId);
        if (param != null) {
            param.setStartTime(System.currentTimeMillis());
            if (updateSession) {
                O2OSessionStatProxy.getInstance().onStart(param.getTrace_id(), docId);
            }
            if (param.getOriginDuration() > 0) {
                O2OStatHelper.eventTrack(param.getPath(), "视频", "播放", "非连播VV",
                        buildO2OExtraPlay(param.getItem_category()));
            }
        }
    }

    /**
     * Closes the view interval only if one is running, e.g. start 10000 and now 25000 give
     * duration 15000 ms; setting startTime to -1 makes a repeated pause a no-op and lets the next
     * onStart begin timing again.
     */
    @Override
    public void onPause(String docId, boolean updateSession) {
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        O2OExposureParam param = mO2OClickParamMap.get(docId);
        if (param != null && param.getStartTime() > 0) {
            long duration = System.currentTimeMillis() - param.getStartTime();
            param.setDuration(duration);
            param.setType(DOT_TYPE_VIEW);
            param.setStartTime(-1);
            // With no pending detail-page click the view is reported at once; otherwise
            // clickDotedAndDispose clears the pending click, and the view goes out only if that
            // click was for this docId and its timer had already fired, so a pause 3 seconds after
            // a detail-page click sends neither click nor view.
            if (pair == null || clickDotedAndDispose(docId)) {
                O2OStatHelper.exposure(param.getPath(), param.getEid(), param);
            }

            if (updateSession) {
                O2OSessionStatProxy.getInstance().onPause(param.getTrace_id(), docId);
            }
        }
    }

    /**
     * Ends timing exactly as onPause does, pending-click rule included, but tells the session
     * proxy of completion instead of a pause.
     */
    @Override
    public void onComplete(String docId, boolean updateSession) {
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        O2OExposureParam param = mO2OClickParamMap.get(docId);
        if (param != null && param.getStartTime() > 0) {
            long playDuration = System.currentTimeMillis() - param.getStartTime();
            param.setDuration(playDuration);
            param.setType(DOT_TYPE_VIEW);
            param.setStartTime(-1);
            if (pair == null || clickDotedAndDispose(docId)) {
                O2OStatHelper.exposure(param.getPath(), param.getEid(), param);
            }

            if (updateSession) {
                O2OSessionStatProxy.getInstance().onComplete(param.getTrace_id(), docId);
            }
            // The completion event needs a positive originDuration and carries that value as
            // stored plus the measured play time in milliseconds.
            if (param.getOriginDuration() > 0) {
                O2OStatHelper.eventTrack(param.getPath(), "视频", "完成播放", "完成播放",
                        buildO2OExtraComplete(param.getItem_category(),
                                param.getOriginDuration(), playDuration));
            }
        }
    }

    /**
     * Reports one exposure and one click for a stock id, at most once while the id stays in the
     * click cache, including after an auto start.
     */
    @Override
    public void onClickAndExpose(O2OExposureParam param, boolean updateSession) {
        if (param == null) {
            return;
        }
        if (mO2OClickParamMap.get(param.getStockId()) != null) {
            return;
        }
        // The exposure is sent on a clone, so the exposure cache keeps a separate object whose
        // type the click below does not overwrite; if the clone is null, no exposure is sent but
        // the click still is.
        O2OExposureParam copy = (O2OExposureParam) param.clone();
        if (copy != null) {
            onExpose(copy, updateSession);
        }
        // The original goes into the click cache, so the later playback calls time this object.
        mO2OClickParamMap.put(param.getStockId(), param);
        param.setType(DOT_TYPE_CLICK);
        // On the video detail page the click is delayed 7 seconds and a pause or complete may
        // cancel it; elsewhere it is reported at once.
        if ("视频详情页".equals(param.getPath())) {
            dotClickForVideoDetail(param);
        } else {
            O2OStatHelper.exposure(param.getPath(), param.getEid(), param);
        }
        if (updateSession) {
            O2OSessionStatProxy.getInstance().onClick(param);
        }
    }

    /**
     * Reports only a click, at most once per cached stock id; the same object goes into both
     * caches, so later action reports overwrite the type on the object that playback also uses.
     */
    @Override
    public void onClick(O2OExposureParam param, boolean updateSession) {
        if (param == null) {
            return;
        }
        if (mO2OClickParamMap.get(param.getStockId()) != null) {
            return;
        }
        mO2OClickParamMap.put(param.getStockId(), param);
        mO2OExposureParamMap.put(param.getStockId(), param);
        param.setType(DOT_TYPE_CLICK);
        O2OStatHelper.exposure(param.getPath(), param.getEid(), param);
        if (updateSession) {
            O2OSessionStatProxy.getInstance().onClick(param);
        }
    }


    /**
     * param must be non-null; unlike clicks, every call reports again and replaces the cached
     * entry.
     */
    @Override
    public void onExpose(O2OExposureParam param, boolean updateSession) {
        param.setType(DOT_TYPE_EXPOSURE);
        O2OStatHelper.exposure(param.getPath(), param.getEid(), param);
        mO2OExposureParamMap.put(param.getStockId(), param);
        if (updateSession) {
            O2OSessionStatProxy.getInstance().onExpose(param);
        }
    }

    /**
     * Caches every param and sends the whole batch in one report, using the first element's path
     * and eid for all of them.
     */
    @Override
    public void onExpose(List<O2OExposureParam> paramList, boolean updateSession) {
        if (paramList == null || paramList.size() == 0) {
            return;
        }
        currentExposeList = paramList;
        for (O2OExposureParam param : paramList) {
            // A null element ends the method: earlier elements are already typed and cached, but
            // no batch report is sent.
            if (param == null) {
                return;
            }
            param.setType(DOT_TYPE_EXPOSURE);
            mO2OExposureParamMap.put(param.getStockId(), param);
            if (updateSession) {
                O2OSessionStatProxy.getInstance().onExpose(param);
            }
        }
        O2OExposureParam param = paramList.get(0);
        O2OStatHelper.exposure(param.getPath(), param.getEid(), paramList);
    }

    /**
     * Reports from the exposure cache, or, when the id was evicted or never cached there, for
     * every matching entry of the last exposed batch.
     */
    @Override
    public void onDislike(String docId, String key, String value) {
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        O2OExposureParam param = mO2OExposureParamMap.get(docId);
        if (param != null) {
            dotDislike(param, key, value);
        } else if (currentExposeList.size() > 0) {
            for (O2OExposureParam p : currentExposeList) {
                if (p.getStockId().equals(docId)) {
                    dotDislike(p, key, value);
                }
            }
        }
    }

    /**
     * The action reports share one pattern: find the param in the exposure cache, overwrite its
     * type and report it; an unknown or evicted id sends nothing.
     */
    @Override
    public void onSupport(String docId) {
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        O2OExposureParam param = mO2OExposureParamMap.get(docId);
        if (param != null) {
            param.setType(DOT_TYPE_SUPPORT);
            O2OStatHelper.exposure(param.getPath(), param.getEid(), param);
        }
    }

    @Override
    public void onCollect(String docId) {
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        O2OExposureParam param = mO2OExposureParamMap.get(docId);
        if (param != null) {
            param.setType(DOT_TYPE_COLLECT);
            O2OStatHelper.exposure(param.getPath(), param.getEid(), param);
        }
    }

    @Override
    public void onShare(String docId) {
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        O2OExposureParam param = mO2OExposureParamMap.get(docId);
        if (param != null) {
            param.setType(DOT_TYPE_SHARE);
            O2OStatHelper.exposure(param.getPath(), param.getEid(), param);
        }
    }

    @Override
    public void onComment(String docId) {
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        O2OExposureParam param = mO2OExposureParamMap.get(docId);
        if (param != null) {
            param.setType(DOT_TYPE_COMMENT);
            O2OStatHelper.exposure(param.getPath(), param.getEid(), param);
        }
    }

    /**
     * The key source keeps its value as a string and any other key wraps it in a one-element list,
     * e.g. key reason with value x gives {reason=[x]}; this map replaces earlier feedback and
     * stays on the cached object.
     */
    private void dotDislike(O2OExposureParam param, String key, String value) {
        if (param == null) {
            return;
        }
        Map<String, Object> feedBackMap = new HashMap<>(1);
        if ("source".equals(key)) {
            feedBackMap.put(key, value);
        } else {
            List<String> list = new ArrayList<>();
            list.add(value);
            feedBackMap.put(key, list);
        }
        param.setFeed_back(feedBackMap);
        param.setType(DOT_TYPE_DISLIKE);
        O2OStatHelper.exposure(param.getPath(), param.getEid(), param);
    }

    /**
     * A pending click for another stock id is cancelled and replaced; one for the same id keeps
     * its timer, so repeat clicks do not restart the 7 seconds.
     */
    private void dotClickForVideoDetail(O2OExposureParam param) {
        if (pair != null && !pair.first.equals(param.getStockId())) {
            if (pair.second != null) {
                pair.second.dispose();
            }
            pair = null;
        }
        if (pair == null) {
            // The click on the video detail page is reported after a 7 second delay
            Disposable disposable = Observable.timer(7, TimeUnit.SECONDS)
                    .subscribe(tick -> {
                        // Path, eid and type are read from param when the timer fires, so a type
                        // set on this object meanwhile is what gets sent; Observable.timer runs on
                        // RxJava's computation scheduler by default, so this report is made off
                        // the main thread.
                        O2OStatHelper.exposure(param.getPath(), param.getEid(), param);
                    }, Throwable::printStackTrace);
            // pair is not cleared when the timer fires; it stays until a pause, a complete or a
            // click for another id.
            pair = new Pair<>(param.getStockId(), disposable);
        }
    }

    /**
     * When a disposable is set, disposes it and clears pair, then returns true only if the pair
     * was for docId and was already disposed, which for RxJava's lambda subscriber holds once the
     * timer has fired; with no disposable it returns false and leaves pair alone.
     */
    private boolean clickDotedAndDispose(String docId) {
        if (pair != null && pair.second != null) {
            boolean dispose = docId.equals(pair.first);
            boolean clicked = pair.second.isDisposed();
            pair.second.dispose();
            pair = null;
            return clicked && dispose;
        }
        return false;
    }

    /**
     * Built by plain concatenation, e.g. short gives {"item_category":"short"}, and a null
     * category becomes the text null inside the quotes.
     */
    public static String buildO2OExtraPlay(String item_category) {
        return "{\"item_category\":\"" + item_category + "\"}";
    }

    /**
     * e.g. ("a", 60, 58000) gives {"item_category":
     * "a","video_duration":60,"play_duration":58000}.
     */
    public static String buildO2OExtraComplete(String item_category, long video_duration, long play_duration) {
        return "{\"item_category\": \"" + item_category + "\"," + "\"video_duration\":" + video_duration + ","
                + "\"play_duration\":" + play_duration + "}";
    }

}
