/*
 * Gson model of fingerprint binding: whether a fingerprint is bound and whether its bound id is
 * still valid; both stay false when the JSON omits them.
 */
package app.fingerprint;

import com.google.gson.annotations.SerializedName;

public class FingerBindStatus {
    /**
     * 是否已绑定指纹
     */
    @SerializedName("fingerBindStatus")
    private boolean isFingerBound;

    /**
     * 绑定的指纹 id 是否仍有效
     */
    @SerializedName("isFingerBindIdValid")
    private boolean isFingerBindIdValid;

    public boolean isFingerBindIdValid() {
        return isFingerBindIdValid;
    }

    public boolean isFingerBound() {
        return isFingerBound;
    }

}
