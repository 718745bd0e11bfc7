package com.dorvoro.web.sdk;

import android.app.Activity;

/**
 * Where a wallet payment goes: the wallet app's counter (the one kept until release or an account
 * change), and for installments the wallet app or, with useH5, its H5 page.
 */
public final class NorlatixFactory {
    private static INorlatix sNorlatix;
    private static ICreditInstallment sInstallment;
    private static boolean sInstallmentH5;

    private NorlatixFactory() {
    }

    /** The wallet has no H5 counter of its own, so useH5 still pays in the app. */
    public static synchronized INorlatix get(Activity activity, boolean useH5) {
        if (sNorlatix == null) {
            sNorlatix = new NorlatixAppImpl(activity);
        }
        return sNorlatix;
    }

    public static synchronized ICreditInstallment getInstallment(Activity activity, boolean useH5) {
        if (sInstallment == null || sInstallmentH5 != useH5) {
            sInstallment = useH5 ? new InstallmentWebImpl() : new InstallmentAppImpl(activity);
            sInstallmentH5 = useH5;
        }
        return sInstallment;
    }

    public static synchronized void release() {
        sNorlatix = null;
        sInstallment = null;
    }

    /** Another user signed in: the next payment starts afresh. */
    public static synchronized void onAccountChanged() {
        release();
    }
}
