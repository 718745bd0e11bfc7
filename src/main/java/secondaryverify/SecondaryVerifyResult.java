package secondaryverify;

import verify.liveness.VerificationResponse;

/** The loan system verification's result: whether the request succeeded and the cert status. */
public class SecondaryVerifyResult extends VerificationResponse {
    public boolean bizSuccess;
    public int status;
}
