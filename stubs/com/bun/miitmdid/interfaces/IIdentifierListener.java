// Stand-in for the MSA OAID SDK's IIdentifierListener (com.bun.miitmdid): told once the SDK has
// looked up the device's identifiers.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
