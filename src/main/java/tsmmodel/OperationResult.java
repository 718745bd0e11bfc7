package tsmmodel;

/** The answer of a TSM operation; it stays a failure (-1) until the service answers. */
public class OperationResult {
    public int resultCode = -1;
    public String resultMsg;
    public String extra;
}
