package loan.verification;

import com.google.gson.annotations.SerializedName;

public class LivenessConfigResponse {
    /**
     * Copied to DetectorConfig.detectorId; the license goes into its options map.
     */
    @SerializedName("faceProvider")
    public int faceProvider;
    @SerializedName("license")
    public String license;
}
