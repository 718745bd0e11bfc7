/*
 * Holds the three request fields that Gson serializes to JSON, each under its declared name.
 */
package app.device;

import com.google.gson.annotations.SerializedName;

public class VerifyRequestBody {
    @SerializedName("encLivenessData")
    public String encLivenessData;
    @SerializedName("image")
    public String image;
    @SerializedName("megliveData")
    public String megliveData;
}
