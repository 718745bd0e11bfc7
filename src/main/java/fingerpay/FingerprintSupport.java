package fingerpay;

import android.content.Context;

import com.norlatix.wallet.extension.fingerprint.IFingerprintDataProvider;
import com.norlatix.wallet.extension.fingerprint.IFingerprintPayProvider;

import app.counter.filter.FilterItem;
import extension.ExtensionManager;

/**
 * Fingerprint pay as the pay screens reach it: the fingerprint bundle's pay provider
 * (entry.fingerprintPay) and data provider (entry.fingerprintData), created from the extension
 * registry. Without the bundle there is no provider, no bind id and no fingerprint pay.
 */
public class FingerprintSupport {

    private static <T> T create(String id, Class<T> type) {
        FilterItem item = ExtensionManager.getInstance().getModule(id);
        return item == null ? null : ExtensionManager.getInstance().createInstance(item.getValue(), type);
    }

    public static IFingerprintPayProvider getFingerPayProvider() {
        return create("entry.fingerprintPay", IFingerprintPayProvider.class);
    }

    public static String getFingerBindId(Context context, String userId) {
        IFingerprintDataProvider provider = create("entry.fingerprintData", IFingerprintDataProvider.class);
        return provider == null ? null : provider.getFingerprintBindId(context, userId);
    }

    public static boolean isFingerPayAvailable(Context context, String userId) {
        IFingerprintDataProvider provider = create("entry.fingerprintData", IFingerprintDataProvider.class);
        return provider != null && provider.isFingerprintPayAvailable(context, userId);
    }
}
