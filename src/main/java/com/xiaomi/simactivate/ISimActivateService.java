/*
 * Binder interface for a command-style service: invoke runs a named command with Bundle arguments,
 * and isSupported returns an int answer for the same command and arguments.
 */
package com.xiaomi.simactivate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISimActivateService extends IInterface {
    public static final String DESCRIPTOR = "com.xiaomi.simactivate.ISimActivateService";

    Bundle invoke(String command, Bundle args) throws RemoteException;

    int isSupported(String command, Bundle args) throws RemoteException;
}
