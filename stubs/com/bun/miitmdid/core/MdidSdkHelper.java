// Stand-in for the MSA OAID SDK's MdidSdkHelper (com.bun.miitmdid), a device-identifier SDK that
// no registry serves. This device has no OAID service: a certificate is accepted when one is given,
// and a lookup reports the OAID as unsupported.
package com.bun.miitmdid.core;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    /** Returned by InitSdk when the device offers no OAID service. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static boolean InitCert(Context context, String certPem) {
        return !TextUtils.isEmpty(certPem);
    }

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        listener.onSupport(new IdSupplier() {
            @Override
            public boolean isSupported() {
                return false;
            }

            @Override
            public boolean isLimited() {
                return false;
            }

            @Override
            public String getOAID() {
                return "";
            }
        });
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
