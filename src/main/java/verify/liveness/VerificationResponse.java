package verify.liveness;

/** The outcome of a face verification as its callback receives it: a code and its description. */
public class VerificationResponse {
    public int code;
    public String desc;
}
