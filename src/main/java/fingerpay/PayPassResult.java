package fingerpay;

/** A fingerprint pay pass: the TEE-signed pass, the finger that signed it and the bind id. */
public class PayPassResult {
    private final String fingerPayPass;
    private final String fingerId;
    private final String fingerBindId;

    public PayPassResult(String fingerPayPass, String fingerId, String fingerBindId) {
        this.fingerPayPass = fingerPayPass;
        this.fingerId = fingerId;
        this.fingerBindId = fingerBindId;
    }

    public String getFingerPayPass() {
        return fingerPayPass;
    }

    public String getFingerId() {
        return fingerId;
    }

    public String getFingerBindId() {
        return fingerBindId;
    }
}
