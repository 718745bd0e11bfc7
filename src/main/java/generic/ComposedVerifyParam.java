package generic;

/** The generic verification's request body, composed by the detector's provider as JSON. */
public class ComposedVerifyParam {
    public String json;
}
