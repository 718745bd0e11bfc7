package certapi;

import app.cloudconfig.CloudFlags;
import app.http2.RequestSignInterceptor;

/**
 * Where the identity-verification API lives and the key its requests are sealed with. The API is
 * served by the app's API host, so it shares that host's public key.
 */
public class ApiConfig {
    public static final String baseUrl = CloudFlags.staging
            ? "http://staging.api.example/"
            : "https://api.example/";

    /** The server's RSA public key, Base64 X.509. */
    public static final String publicKey = RequestSignInterceptor.publicKey;

    private ApiConfig() {
    }
}
