/*
 * Gson-mapped reply to the device check; timeStamp is a numeric string that BeldeMexAlerts parses
 * as a long and compares with the local login time.
 */
package app.beldemex;

import com.google.gson.annotations.SerializedName;

public class LoginDeviceInfo {

    /**
     * true：当前设备是旧设备
     * false：当前设备是新设备
     */
    @SerializedName("isOldDevice")
    public boolean isOldDevice;

    /**
     * 老设备登录时间
     */
    @SerializedName("timeStamp")
    public String timeStamp;

    /**
     * 老设备别名
     */
    @SerializedName("deviceName")
    public String deviceName;

}
