package pinning;

import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Certificate pinning switch of the developer tool (ToolConfigLoader). Since Android N an app
 * trusts only the system's CAs; with pinning switched off by the tool, apply() makes the app's
 * HTTPS connections trust the device's whole CA store, the user's added CAs included, so that a
 * developer can inspect the traffic.
 */
public class CertPinningHelper {
    public static boolean disabled;

    public static void apply() {
        try {
            KeyStore store = KeyStore.getInstance("AndroidCAStore");
            store.load(null);
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(store);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, factory.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
