/*
 * Gson model of the system verification reply; requestSystemVerify reads only status.
 */
package loan.verification;

import com.google.gson.annotations.SerializedName;

public class CertStatusResponse {
    @SerializedName("certId")
    public String certId;
    @SerializedName("status")
    public int status;
}
