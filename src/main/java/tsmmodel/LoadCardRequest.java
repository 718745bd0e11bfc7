package tsmmodel;

/** A page's request to load a wallet card onto the secure element. */
public class LoadCardRequest {
    public String loadInfo;
    public long timeoutMillis;
}
