/*
 * Accepts everything: checkProvider returns true without reading the provider or configs.
 */
package verify.liveness;

import com.xiaomi.jr.verification.IVerificationProvider;

import java.util.Map;

public final class ProviderChecker {

    public static boolean checkProvider(IVerificationProvider provider, Map configs) {
        return true;
    }
}
