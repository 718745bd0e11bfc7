package com.xiaomi.jr.feature.island;

import com.google.gson.annotations.SerializedName;

/**
 * The server's configuration of a view task: seconds to stay, and whether to show the notice.
 */
public class TaskConfigParam {
    @SerializedName("viewTime")
    public int viewTime;
    @SerializedName("showNotice")
    public int showNotice;
}
