/*
 * Stand-in for the TEE vendor's HIDL interface vendor.xiaomi.hardware.tidaservice@1.1 (a device
 * HAL, not served): the key-type methods that the 1.2 interface in the tree overrides.
 */
package vendor.xiaomi.hardware.tidaservice.V1_1;

import android.os.RemoteException;

public interface ITidaService extends vendor.xiaomi.hardware.tidaservice.V1_0.ITidaService {
    boolean contains_1_1(int keyType, String keyId) throws RemoteException;

    int generateKeyPair_1_1(int keyType, String keyId, String challenge) throws RemoteException;

    int signInit_1_1(int keyType, String keyId, String isTestKey) throws RemoteException;

    int signUpdate_1_1(int keyType, String input) throws RemoteException;

    int removeAllKey_1_1(int keyType) throws RemoteException;
}
