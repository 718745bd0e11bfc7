/*
 * Gson model of the update query response, mapping the server's JSON keys to fields that are read
 * through plain getters.
 */
package app.agreement;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.jr.agreement.AgreementInfo;

import java.util.ArrayList;

/**
 * 协议更新查询响应数据实体类。
 */
public class AgreementUpdateInfo {

    /**
     * Gson leaves this false when the key is absent, and the validity checks then treat the
     * response as having no update.
     */
    @SerializedName("updateFlag")
    private boolean hasUpdate;

    @SerializedName("extraInfo")
    private String extraInfo;

    @SerializedName("privacyProtocolConfigs")
    private ArrayList<AgreementInfo> updateAgreementList;

    @SerializedName("protocolContents")
    private ArrayList<String> updateContents;

    public String getExtraInfo() {
        return extraInfo;
    }

    public ArrayList<AgreementInfo> getUpdateAgreementList() {
        return updateAgreementList;
    }

    public ArrayList<String> getUpdateContents() {
        return updateContents;
    }

    public boolean getHasUpdate() {
        return hasUpdate;
    }
}
