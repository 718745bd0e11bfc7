/*
 * Builds explicit intents for a pay-order action and a credit-installment action, each pinned to
 * one of three target packages, and checks whether those intents or packages exist on the device.
 * The private action factories make the Intent, the public getters set its target package, and
 * each isXxxAvailable method hands that intent to canResolveIntent, which asks the PackageManager
 * for a matching activity. The two install checks instead look up package info directly and treat
 * NameNotFoundException as absent. No state is kept between calls.
 */
package com.norlatix.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class SdkUtils {
    public static final String MODULE_TAG = "NorlatixSdk";

    public static final String PACKAGE_AIRSTAR_FINANCIAL = "com.xiaomi.jr";
    public static final String PACKAGE_NORLATIX_WALLET = "com.norlatix.wallet";
    public static final String PACKAGE_NORLATIX_WALLET_TV = "com.norlatix.wallet.tv";

    /**
     * Returns true when resolveActivity with no flags finds an activity for the intent. Every
     * getter here sets a package, so a match can only come from that package; an installed app
     * that does not handle the action still gives false.
     */
    protected static boolean canResolveIntent(Context context, Intent intent) {
        AppMethodBeat.x(88982);
        boolean resolvable = context.getPackageManager().resolveActivity(intent, 0) != null;
        AppMethodBeat.B(88982);
        return resolvable;
    }

    /**
     * A new Intent is built on each call, so the setPackage calls in the getters never change an
     * intent that another caller already holds.
     */
    private static Intent creditInstallmentIntent() {
        AppMethodBeat.x(89031);
        Intent intent = new Intent("com.xiaomi.action.NORLATIX_CREDIT_INSTALLMENT");
        AppMethodBeat.B(89031);
        return intent;
    }

    private static Intent payOrderIntent() {
        AppMethodBeat.x(89029);
        Intent intent = new Intent("com.xiaomi.action.NORLATIX_PAY_ORDER");
        AppMethodBeat.B(89029);
        return intent;
    }

    /**
     * The three counter getters share one action and differ only in the package they set; the two
     * installment getters follow the same pattern with the installment action.
     */
    public static Intent getCounterIntent() {
        AppMethodBeat.x(89013);
        Intent payOrderIntent = payOrderIntent();
        payOrderIntent.setPackage(PACKAGE_NORLATIX_WALLET);
        AppMethodBeat.B(89013);
        return payOrderIntent;
    }

    public static Intent getFinancialCounterIntent() {
        AppMethodBeat.x(89023);
        Intent payOrderIntent = payOrderIntent();
        payOrderIntent.setPackage(PACKAGE_AIRSTAR_FINANCIAL);
        AppMethodBeat.B(89023);
        return payOrderIntent;
    }

    /**
     * Reuses getInstallmentIntent and then overwrites the package it set; the last setPackage call
     * decides the target.
     */
    public static Intent getFinancialInstallmentIntent() {
        AppMethodBeat.x(89027);
        Intent installmentIntent = getInstallmentIntent();
        installmentIntent.setPackage(PACKAGE_AIRSTAR_FINANCIAL);
        AppMethodBeat.B(89027);
        return installmentIntent;
    }

    public static Intent getInstallmentIntent() {
        AppMethodBeat.x(89020);
        Intent creditInstallmentIntent = creditInstallmentIntent();
        creditInstallmentIntent.setPackage(PACKAGE_NORLATIX_WALLET);
        AppMethodBeat.B(89020);
        return creditInstallmentIntent;
    }

    public static Intent getTVCounterIntent() {
        AppMethodBeat.x(89016);
        Intent payOrderIntent = payOrderIntent();
        payOrderIntent.setPackage(PACKAGE_NORLATIX_WALLET_TV);
        AppMethodBeat.B(89016);
        return payOrderIntent;
    }

    public static boolean isFinancialCounterAvailable(Context context) {
        AppMethodBeat.x(88991);
        boolean canResolveIntent = canResolveIntent(context, getFinancialCounterIntent());
        AppMethodBeat.B(88991);
        return canResolveIntent;
    }

    public static boolean isFinancialInstallmentAvailable(Context context) {
        AppMethodBeat.x(88994);
        boolean canResolveIntent = canResolveIntent(context, getFinancialInstallmentIntent());
        AppMethodBeat.B(88994);
        return canResolveIntent;
    }

    /**
     * Checks presence by package name only. Unlike the availability checks, it does not test
     * whether the app handles either action.
     */
    public static boolean isNorlatixWalletInstalled(Context context) {
        AppMethodBeat.x(89002);
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(PACKAGE_NORLATIX_WALLET, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Every exit path, including this early return, repeats the closing AppMethodBeat call
            // with the same number as the opening one. A new return added here needs the same
            // pairing.
            AppMethodBeat.B(89002);
            return false;
        }
        AppMethodBeat.B(89002);
        return true;
    }

    public static boolean isNorlatixWalletTVInstalled(Context context) {
        AppMethodBeat.x(89008);
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(PACKAGE_NORLATIX_WALLET_TV, 0);
        } catch (PackageManager.NameNotFoundException e) {
            AppMethodBeat.B(89008);
            return false;
        }
        AppMethodBeat.B(89008);
        return true;
    }

    public static boolean isNativeCounterAvailable(Context context) {
        AppMethodBeat.x(88984);
        boolean canResolveIntent = canResolveIntent(context, getCounterIntent());
        AppMethodBeat.B(88984);
        return canResolveIntent;
    }

    public static boolean isNativeInstallmentAvailable(Context context) {
        AppMethodBeat.x(88998);
        boolean canResolveIntent = canResolveIntent(context, getInstallmentIntent());
        AppMethodBeat.B(88998);
        return canResolveIntent;
    }

    public static boolean isTVCounterAvailable(Context context) {
        AppMethodBeat.x(88988);
        boolean canResolveIntent = canResolveIntent(context, getTVCounterIntent());
        AppMethodBeat.B(88988);
        return canResolveIntent;
    }
}
