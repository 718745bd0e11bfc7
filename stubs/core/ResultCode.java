// Stand-in for the Mi SafetyDetect SDK's result code: 0 means allowed / success; the client's own
// refusals and failures have fixed values (1000 internal error, 1001 service died, 1004 released
// while waiting).
package core;

public class ResultCode {
    public static final int INTERNAL_ERROR = 1000;
    public static final ResultCode ALLOWED = new ResultCode(0);
    public static final ResultCode MAIN_THREAD = new ResultCode(1002);
    public static final ResultCode DUPLICATE = new ResultCode(1003);

    public final int value;

    public ResultCode(int value) {
        this.value = value;
    }
}
