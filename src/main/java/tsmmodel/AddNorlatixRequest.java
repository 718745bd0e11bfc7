package tsmmodel;

/** A page's request to add a wallet card to the secure element. */
public class AddNorlatixRequest {
    public String enrollInfo;
    public long timeoutMillis;
}
