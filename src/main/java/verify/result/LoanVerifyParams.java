package verify.result;

/** What the loan system verification sends for one detection, composed by the provider. */
public class LoanVerifyParams {
    public int detectorId;
    public String actionPassport;
    public String bizToken;
    public String bizId;
    public String livenessData;
    public String faceImage;
    public String envImage;
    public String delta;
    public String sign;
    public String extraInfo;
}
