package loan.verification;

import com.google.gson.annotations.SerializedName;

public class LivenessConfigResponse {
    /**
     * Copied to DetectorConfig.providerId; the license goes into its params map.
     */
    @SerializedName("faceProvider")
    public int faceProvider;
    @SerializedName("license")
    public String license;
}
