/*
 * Gson model of an installment entry: whether to show it, its url and its display content.
 */
package app.payment;

import com.google.gson.annotations.SerializedName;

public class InstallmentEntry {
    @SerializedName("showEntrance")
    public boolean showEntrance;

    @SerializedName("url")
    public String url;

    @SerializedName("content")
    public String content;
}
