package app.session;

/**
 * The eID face check in progress: the process the server opened for it and the carrier serial of
 * the eID it binds, kept from the page's arguments for its requests.
 */
public class FaceSession {
    private static final FaceSession INSTANCE = new FaceSession();

    private String carrierSn;
    private String processId;

    public static FaceSession getInstance() {
        return INSTANCE;
    }

    public String getCarrierSn() {
        return carrierSn;
    }

    public void setCarrierSn(String carrierSn) {
        this.carrierSn = carrierSn;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }
}
