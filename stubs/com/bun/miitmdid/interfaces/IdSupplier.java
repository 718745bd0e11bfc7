// Stand-in for the MSA OAID SDK's IdSupplier (com.bun.miitmdid), a device-identifier SDK that no
// registry serves: what the SDK found out about the device's OAID.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();
}
