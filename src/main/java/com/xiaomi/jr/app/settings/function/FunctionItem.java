/*
 * Gson model of a single configuration item: id and name.
 */
package com.xiaomi.jr.app.settings.function;

import com.google.gson.annotations.SerializedName;

public class FunctionItem {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;
}
