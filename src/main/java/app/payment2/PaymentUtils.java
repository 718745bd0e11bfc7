/*
 * Two bridges to external system components: one launches a scan-pay activity in a fixed package
 * with the pay string as an extra, the other asks a content provider for a feature word and tests
 * one bit of it.
 */
package app.payment2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class PaymentUtils {

    public static void startScanPay(Context context, String payString){
        AppMethodBeat.x(73382);
        Intent intent = new Intent("com.miui.nextpay.action.SCAN_PAY");
        // Pinning the package means only that app can take the action; if it is absent,
        // startActivity throws ActivityNotFoundException.
        intent.setPackage("com.miui.nextpay");
        Bundle params = new Bundle();
        params.putString("payString", payString);
        intent.putExtras(params);
        context.startActivity(intent);
        AppMethodBeat.B(73382);
    }


    public static boolean isTsmFeatureEnabled(Context context) {
        AppMethodBeat.x(73372);
        try {
            Bundle bundle = context.getContentResolver().call(Uri.parse("content://com.miui.dalmedor.provider.feature"), "feature", null, null);
            // A null bundle, or any exception from the provider call, lands in the catch and
            // yields false.
            boolean enableNfcPay = (bundle.getInt("feature_value") & 0x200) != 0;
            AppMethodBeat.B(73372);
            return enableNfcPay;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.B(73372);
            return false;
        }

    }

}
