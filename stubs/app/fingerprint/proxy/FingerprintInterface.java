/*
 * Stand-in for the device vendor's fingerprint interface that the v22 and hennessy fingerprint
 * back-ends identify through: the callback of an identification. See delegate.FingerprintDelegate.
 */
package app.fingerprint.proxy;

public interface FingerprintInterface {
    interface IdentifyCallback {
        void onIdentified(int fpId);

        void onNoMatch();
    }
}
