/*
 * Checks how the screen was opened and whether it sits on the app's own task. It reads the launch
 * extras once, after layout inflation. That decides whether swipe-back is allowed and records the
 * source in activityRef. For push and deep-link launches it also logs a start event with a JSON
 * extra built by getExtra. Subclasses call onDataLoaded when content arrives; it reports click or
 * exposure stats for the recorded source once per instance, and lets detail screens hook in
 * through dotStartIfNeeded.
 */
package com.xiaomi.mirec.activity;

import android.app.ActivityManager;
import android.text.TextUtils;

import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.statistics.O2OStatProxy;
import com.xiaomi.mirec.statistics.model.O2OExposureParam;
import com.xiaomi.mirec.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查退到specialtopic还是app task
 */
public abstract class CheckBackActivity extends BaseBackActivity {

    /**
     * Tab id to index table used only by getTabIndex; it holds one entry, "newsTab" mapped to 0.
     */
    private static Map<String, Integer> map = new HashMap<>();

    static {
        map.put("newsTab", 0);
    }

    protected boolean checkBack = false;
    /**
     * Stays true when checkBack is off, so swipe-back is not restricted by default.
     */
    protected boolean atAppTask = true;//直接返回app task

    public String activityRef = "";
    private boolean hasDot = false;
    private String backToTab;

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        // Boolean.valueOf is true only for the string "true" (any case); a missing extra gives
        // false.
        checkBack = Boolean.valueOf(getIntent().getStringExtra("checkBack"));
        if (checkBack) {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);
            // True when this activity's task is the first entry returned by getRunningTasks(1).
            atAppTask = getTaskId() == info.id;
            // Because setSwipeBackEnable also ANDs with atAppTask, this leaves swipe-back on
            // exactly when atAppTask is true.
            setSwipeBackEnable(atAppTask);
            backToTab = getIntent().getStringExtra("backToTab");
        }
        String stringExtra1 = getIntent().getStringExtra("ref");
        // Keeps the empty default when "ref" is absent, so the equals checks below and later never
        // run on null.
        activityRef = stringExtra1 == null ? activityRef : stringExtra1;
        if (activityRef.equals("deep_link") || activityRef.equals("push")) {
            String eventType = getIntent().getStringExtra("start_source");
            String contentId = getIntent().getStringExtra("docId");
            String topicId = getIntent().getStringExtra("topicId");
            String target = getIntent().getStringExtra("url");
            if (activityRef.equals("deep_link")) {
                O2OStatHelper.eventTrack("启动", "Deeplink", "调起APP", getExtra(eventType, contentId, topicId, target));
            } else {
                O2OStatHelper.eventTrack("Push", "点击", "调起日活", getExtra(eventType, contentId, topicId, target));
            }
        }
    }

    /**
     * Skips null or empty values, so only present keys reach the JSON; for example, only docId
     * "42" gives {"docId":"42"}. The url is stored under the key "url_encode".
     */
    public static String getExtra(String eventType, String contentId, String topicId, String target) {
        Map<String, String> extra = new HashMap<>();
        if (!TextUtils.isEmpty(eventType)) {
            extra.put("start_source", eventType);
        }
        if (!TextUtils.isEmpty(contentId)) {
            extra.put("docId", contentId);
        }
        if (!TextUtils.isEmpty(topicId)) {
            extra.put("topicId", topicId);
        }
        if (!TextUtils.isEmpty(target)) {
            extra.put("url_encode", target);
        }
        return GsonUtil.toJson(extra);
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        // Once atAppTask is false, swipe-back stays disabled whatever a subclass requests.
        super.setSwipeBackEnable(atAppTask && enable);
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void onDataLoaded(NormalNewsItem data) {
        // hasDot makes the reporting below run at most once per activity instance, even if data
        // loads again.
        if (hasDot) {
            return;
        }
        if (activityRef.equals("push") || activityRef.equals("deep_link")) {
            // Push and deep-link sources send click plus exposure, search sends click only, and
            // any other source sends nothing.
            O2OStatProxy.getInstance().onClickAndExpose(O2OExposureParam.toO2OExposureParam(data, activityRef), false);
        } else if (activityRef.equals("search")) {
            O2OStatProxy.getInstance().onClick(O2OExposureParam.toO2OExposureParam(data, activityRef), false);
            //O2O的独立统计
        }
        if (this instanceof NewsDetailActivity || this instanceof AtlasActivity) {
            dotStartIfNeeded();
        }
        hasDot = true;
    }

    //override this method
    public void dotStartIfNeeded() {
    }

    /**
     * Matches exactly the three sources that onDataLoaded reports on.
     */
    public boolean isPushOrDeeplinkOrSearch() {
        return activityRef.equals("push") || activityRef.equals("deep_link") || activityRef.equals("search");
    }

    private int getTabIndex(String id) {
        // Unknown ids fall back to 0, the same index as "newsTab".
        if (map.containsKey(id)) {
            return map.get(id);
        }
        return 0;
    }
}
