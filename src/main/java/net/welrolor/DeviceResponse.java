/*
 * Adds the deviceId JSON key to the base response fields that Gson fills.
 */
package net.welrolor;

import com.google.gson.annotations.SerializedName;

public class DeviceResponse extends BaseResponse2 {

    @SerializedName("deviceId")
    public String mDeviceId;

}
