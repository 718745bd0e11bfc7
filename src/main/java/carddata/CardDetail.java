package carddata;

import com.google.gson.annotations.SerializedName;

/** One card as the server keeps it: its images and its info, encrypted by the app. */
public class CardDetail {
    @SerializedName("credentialId")
    public String credentialId;
    @SerializedName("commentInfo")
    public String encryptedCommentInfo;
    @SerializedName("secretKey")
    public String encryptedSecretKey;
    @SerializedName("imageIdList")
    public String imageIdList;
}
