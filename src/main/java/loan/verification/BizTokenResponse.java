/*
 * Gson model of the biz token reply; getBizToken copies it into a BizTokenResult only when success
 * is true, moving userId, nonce and sign into extras.
 */
package loan.verification;

import com.google.gson.annotations.SerializedName;

public class BizTokenResponse {

    @SerializedName("bizToken")
    public String bizToken;
    @SerializedName("bizId")
    public String bizId;
    @SerializedName("userId")
    public String userId;
    @SerializedName("nonce")
    public String nonce;
    @SerializedName("sign")
    public String sign;
    @SerializedName("salvage")
    public boolean salvage;
    @SerializedName("success")
    public boolean success;

}
