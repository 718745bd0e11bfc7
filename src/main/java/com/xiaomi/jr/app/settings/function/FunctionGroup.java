/*
 * Gson model of one configuration category, with its id, display name and list of items.
 */
package com.xiaomi.jr.app.settings.function;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FunctionGroup {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("items")
    public ArrayList<FunctionItem> items;
}
