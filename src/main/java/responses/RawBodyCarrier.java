package responses;

/**
 * A response type that keeps the unparsed body text beside the fields Gson fills
 * (JsonConverterFactory sets it).
 */
public class RawBodyCarrier {
    private transient String rawBody;

    public void setRawBody(String rawBody) {
        this.rawBody = rawBody;
    }
}
