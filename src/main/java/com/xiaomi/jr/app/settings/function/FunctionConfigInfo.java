/*
 * Gson model of the function configuration: an "all" string plus a list of groups.
 */
package com.xiaomi.jr.app.settings.function;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FunctionConfigInfo {
    @SerializedName("all")
    String all;

    @SerializedName("categories")
    ArrayList<FunctionGroup> categories;
}
