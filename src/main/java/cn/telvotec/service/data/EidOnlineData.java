package cn.telvotec.service.data;

import com.google.gson.annotations.SerializedName;
import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONObject;

/** Reply of the eID service's requests; the digital id request answers its QR code. */
public class EidOnlineData extends NorlatixResponse {
    @SerializedName("qrCode")
    public String mQrCode;

    @Override
    protected void doParse(JSONObject json) {
        mQrCode = json.optString("qrCode");
    }
}
