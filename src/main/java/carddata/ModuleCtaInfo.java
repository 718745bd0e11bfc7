package carddata;

import com.google.gson.annotations.SerializedName;

/** A module entry of an app page (the card folder's quick card): its tab and its function id. */
public class ModuleCtaInfo {
    @SerializedName("tabId")
    public String tabId;
    @SerializedName("fId")
    public String fId;
}
