package tsmmodel;

/** A page's request that only says how long to wait for the secure element (CPLC, service status). */
public class TimeoutRequest {
    public long timeoutMillis;
}
