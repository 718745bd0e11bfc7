/*
 * Single-method binder interface: a Bundle request goes in and a Bundle reply comes back, or
 * RemoteException is thrown.
 */
package com.xiaomi.udevid;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IUDevIdService extends IInterface {
    public static final String DESCRIPTOR = "com.xiaomi.udevid.IUDevIdService";

    Bundle getUDevIdFromSystemAccount(Bundle bundle) throws RemoteException;
}
