/*
 * Binder interface whose methods take positional int, String and boolean arguments and return a
 * Bundle or a boolean. Each call can throw RemoteException when the binder transaction fails, and
 * DESCRIPTOR is the interface token.
 */
package com.xiaomi.simactivate.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPhoneNumService extends IInterface {
    public static final String DESCRIPTOR = "com.xiaomi.simactivate.service.IPhoneNumService";

    Bundle blockObtainPhoneNum(int i, String str, int i2, boolean z) throws RemoteException;

    boolean invalidatePhoneNum(int i, String str, int i2) throws RemoteException;

    boolean invalidateVerifiedToken(int i, String str, int i2) throws RemoteException;

    boolean isSupport(int i, String str, String str2) throws RemoteException;
}
