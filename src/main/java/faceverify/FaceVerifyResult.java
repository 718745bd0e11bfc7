package faceverify;

import verify.liveness.VerificationResponse;

/**
 * The generic verification's result: the process and partner it ran for and, on success, the
 * pass, data and sign that the partner checks.
 */
public class FaceVerifyResult extends VerificationResponse {
    public String processId;
    public String partnerId;
    public String pass;
    public String data;
    public String sign;
}
