package app.model;

/** The outcome of a server check: whether it passed, and the server's code and description. */
public class StatusInfo {
    private final boolean success;
    private final int errorCode;
    private final String errorDesc;

    public StatusInfo(boolean success, int errorCode, String errorDesc) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
