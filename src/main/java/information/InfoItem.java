/*
 * Holds one named value and how often it was recorded, serialized under the JSON keys name, value
 * and count.
 */
package information;

import com.google.gson.annotations.SerializedName;

/**
 * 信息内容
 */
public class InfoItem {

    /**
     * 信息名
     */
    @SerializedName("name")
    public String name;

    /**
     * 信息
     */
    @SerializedName("value")
    public String value;

    @SerializedName("count")
    public int count;

}
