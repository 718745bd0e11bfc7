package com.xiaomi.jr.feature.island;

import com.google.gson.annotations.SerializedName;

/**
 * A task notice: what a page passes to DynamicIsland.show/remove, and what the task server answers
 * when a task is reported finished (showNotice, taskPointCount, taskTargetUrl).
 */
public class DynamicNoticeParam {
    @SerializedName("taskCode")
    public String taskCode;
    /** "visit" (count down viewTime seconds, then report) or "notify" (show the points at once). */
    @SerializedName("taskType")
    public String taskType;
    /** The page tag of the page that started the task. */
    @SerializedName("from")
    public String from;
    @SerializedName("taskPointCount")
    public int taskPointCount;
    @SerializedName("taskTargetUrl")
    public String taskTargetUrl;
    /** Seconds to stay on the page. */
    @SerializedName("viewTime")
    public int viewTime;
    /** 1 when the notice is to be shown. */
    @SerializedName("showNotice")
    public int showNotice;
}
