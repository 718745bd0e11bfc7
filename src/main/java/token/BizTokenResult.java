package token;

import java.util.Map;

/** A detector's business token with its id, as an adapter fetched it, plus provider extras. */
public class BizTokenResult {
    public String bizToken;
    public String bizId;
    public boolean salvage;
    public Map<String, String> extras;
}
