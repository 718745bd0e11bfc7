package tsmmodel;

/** The secure element's CPLC data; it stays a failure (-1) until the service answers. */
public class CplcResult {
    public int resultCode = -1;
    public String resultMsg;
    public String cplc;
}
