/*
 * Stand-in for the TEE vendor's HIDL interface vendor.xiaomi.hardware.tidaservice@1.0 (a device
 * HAL, not served): the declared methods that the 1.2 interface in the tree builds on.
 */
package vendor.xiaomi.hardware.tidaservice.V1_0;

import android.hidl.base.V1_0.IBase;
import android.os.RemoteException;

import java.util.ArrayList;

public interface ITidaService extends IBase {
    boolean contains(String keyId) throws RemoteException;

    int generateKeyPair(String keyId, String challenge) throws RemoteException;

    int signInit(String keyId, String isTestKey) throws RemoteException;

    int signUpdate(String input) throws RemoteException;

    ArrayList<Byte> sign() throws RemoteException;

    int removeAllKey() throws RemoteException;

    String getFpIds() throws RemoteException;
}
