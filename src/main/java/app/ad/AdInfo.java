/*
 * Holds one ad. It is filled by Gson from the JSON keys given in @SerializedName, or by
 * AdDatabaseHelper.cursorToAd from a table row, and AdDatabaseHelper.saveAds reads it through the
 * getters. Only mType has no accessor and no column, so it is lost on a save and load round trip.
 */
package app.ad;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * {@link AdInfo#mId} 主键，广告id
 * {@link AdInfo#mUrl} 落地页url
 * {@link AdInfo#mImage} 广告图片的下载链接url地址
 * {@link AdInfo#mBtnImage} 跳转按钮图片的下载链接url地址
 * {@link AdInfo#mBtnText} 跳转按钮中的文字
 * {@link AdInfo#mStartTime} 广告的起始时间
 * {@link AdInfo#mEndTime} 广告的结束时间
 * {@link AdInfo#mType} 广告类型
 * {@link AdInfo#mDuration} 广告图在界面中的展现时长
 * {@link AdInfo#stat} 广告对应的神策数据
 * {@link AdInfo#mPrior} 是否优先展示
 */

public class AdInfo {
    /**
     * Some fields are public and others private, but the database code goes only through the
     * accessors.
     */
    @SerializedName("id")
    public String mId;
    @SerializedName("url")
    public String mUrl;
    @SerializedName("image")
    public String mImage;
    @SerializedName("btnImage")
    private String mBtnImage;
    @SerializedName("btnText")
    private String mBtnText;
    /**
     * Compared inclusively with System.currentTimeMillis in getAvailableAds, together with
     * mEndTime.
     */
    @SerializedName("startTime")
    public long mStartTime;
    @SerializedName("endTime")
    public long mEndTime;
    @SerializedName("type")
    public int mType;
    /**
     * Stored in an integer column and restored with Cursor.getLong.
     */
    @SerializedName("duration")
    public long mDuration;

    /**
     * Saved as 1 or 0 and restored as true only when the stored value is 1.
     */
    @SerializedName("prior")
    private boolean mPrior;
    /**
     * Persisted as a JSON string through SensorsDataManager.mapToJson.
     */
    @SerializedName("stat")
    private Map<String, String> stat;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    public String getBtnImage() {
        return mBtnImage;
    }

    public void setBtnImage(String btnImage) {
        this.mBtnImage = btnImage;
    }

    public String getBtnText() {
        return mBtnText;
    }

    public void setBtnText(String btnText) {
        this.mBtnText = btnText;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public boolean isPrior() {
        return mPrior;
    }

    public void setPrior(boolean isPrior) {
        this.mPrior = isPrior;
    }

    /**
     * Raw Map types are used, so the String-to-String typing of the field is not checked at these
     * call sites.
     */
    public Map getStat() {
        return stat;
    }

    public void setStat(Map stat) {
        this.stat = stat;
    }
}
