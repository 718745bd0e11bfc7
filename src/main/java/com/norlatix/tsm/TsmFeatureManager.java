/*
 * Reads a feature bit field from an external content provider once per process and maps it to a
 * client type code. getFeatureCode and getClientType parse on first use, on the caller's thread.
 * prefetchFeature moves the query to the io scheduler when it is called on the main thread. The
 * volatile featureValue and parsed fields are shared between those threads. parsed is set even
 * when the query fails, so a failure is not retried and leaves the value at 0.
 */
package com.norlatix.tsm;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.selrerio.apm.trace.core.AppMethodBeat;

import rx.Subscriber;

import app.util.WalletLog;

import rx.Observable;
import rx.schedulers.Schedulers;

public class TsmFeatureManager {
    private volatile int featureValue = 0;
    private volatile boolean parsed = false;

    private static TsmFeatureManager INSTANCE;

    static {
        AppMethodBeat.x(36990);
        INSTANCE = new TsmFeatureManager();
        AppMethodBeat.B(36990);
    }

    public static TsmFeatureManager getInstance() {
        return INSTANCE;
    }

    private TsmFeatureManager() {
    }

    public int getClientType(Context context) {
        AppMethodBeat.x(36912);
        int result = mapFeatureValue(getFeatureCode(context));
        AppMethodBeat.B(36912);
        return result;
    }

    public int getFeatureCode(Context context) {
        AppMethodBeat.x(36920);
        if (isClientTypeParsed()) {
            int i = featureValue;
            AppMethodBeat.B(36920);
            return i;
        }

        // A prefetch still running in the background is not awaited; this call queries the
        // provider itself.
        parseFeatureCode(context);
        int i = featureValue;
        AppMethodBeat.B(36920);
        return i;
    }

    public boolean isClientTypeParsed() {
        AppMethodBeat.x(36984);
        WalletLog.debugWithTag("TSM_FeatureManager", "parse tsm client type complete : " + parsed);
        boolean result = parsed;
        AppMethodBeat.B(36984);
        return result;
    }

    public void prefetchFeature(Context context) {
        AppMethodBeat.x(36943);
        if (isClientTypeParsed()) {
            AppMethodBeat.B(36943);
            return;
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            // keep the provider query off the main thread
            Observable.create(subscriberx -> {
                this.parseFeatureOnBackground(context, subscriberx);
            }).subscribeOn(Schedulers.io()).subscribe();
        } else {
            WalletLog.debugWithTag("TSM_FeatureManager", "parse on thread");
            parseFeatureCode(context);
        }
        AppMethodBeat.B(36943);
    }

    private void parseFeatureOnBackground(Context context, Subscriber subscriber) {
        AppMethodBeat.x(36988);
        WalletLog.debugWithTag("TSM_FeatureManager", "parse on main thread");
        parseFeatureCode(context);
        AppMethodBeat.B(36988);
    }

    private void parseFeatureCode(Context context) {
        AppMethodBeat.x(36974);
        long s = System.currentTimeMillis();
        try {
            final Uri uri = Uri.parse("content://com.miui.dalmedor.provider.feature");
            ContentResolver client = context.getContentResolver();
            Bundle result = client.call(uri, "feature", null, null);
            // A null bundle or a provider error throws here and keeps the previous value, 0 unless
            // it was set before.
            featureValue = result.getInt("feature_value");
        } catch (Exception e) {
            WalletLog.errorWithTag("TSM_FeatureManager", "check tsm client type error" + e.getMessage());
        } finally {
            // featureValue is written before this volatile write, so a thread that sees parsed as
            // true also sees the value.
            parsed = true;
            WalletLog.debugWithTag("TSM_FeatureManager", "parse feature code duration : " + (System.currentTimeMillis() - s));
            AppMethodBeat.B(36974);
        }
    }

    public int mapFeatureValue(int featureValue) {
        // Bits 0 and 1 both set gives 102, bit 0 alone gives 103, and bit 0 clear gives 101
        // whatever else is set. For example, 3 gives 102, 1 gives 103, and 2 and 0 give 101.
        if ((featureValue & 0x0001) == 0x0001) {
            if ((featureValue & 0x0002) == 0x0002) {
                return 102;
            } else {
                return 103;
            }
        }
        return 101;
    }
}
