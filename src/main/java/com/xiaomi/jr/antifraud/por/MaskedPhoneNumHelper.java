/*
 * Keeps a process-wide list of phone number strings, taken from PhoneNumSdk account certifications
 * for a given account and refreshed on a background thread. Each refresh builds a new list off the
 * lock, then swaps its contents into the shared list under the lock, so each getPhoneNumbers copy
 * sees either the old set or the new one. A caller may pass a listener, which is told on the main
 * thread once the swap is done. The nested SimStateReceiver triggers a refresh for the
 * AntiFraudManager phone number when the SIM reaches one of several states.
 */
package com.xiaomi.jr.antifraud.por;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.antifraud.AntiFraudManager;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.phonenum.data.AccountCertification;
import com.xiaomi.phonenum.procedure.AccountPhoneNumberSourceFlag;

import phonenum.PhoneNumSdk;

import java.util.ArrayList;
import java.util.List;

public class MaskedPhoneNumHelper {
    /**
     * Shared between refresh threads and readers; touched only while holding lock.
     */
    private static final List<String> phoneNumbers = new ArrayList<>();
    private static final Object lock = new Object();
    /**
     * Main-looper handler, so listeners run on the UI thread whichever thread finished the fetch.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface PhoneNumUpdateListener {
        void onUpdateFinished();
    }

    /**
     * Returns a snapshot copy of the shared list. Each refresh clears and refills the shared list in place.
     */
    public static List<String> getPhoneNumbers() {
        synchronized (lock) {
            return new ArrayList<>(phoneNumbers);
        }
    }

    /**
     * Fire-and-forget variant with no completion listener.
     */
    public static void refreshPhoneNumbers(Context context, String accountName) {
        AppMethodBeat.x(63006);
        refreshPhoneNumbersAsync(context, accountName, null);
        AppMethodBeat.B(63006);
    }

    public static void refreshPhoneNumbersAsync(Context context, String accountName,
                                                PhoneNumUpdateListener phoneNumUpdateListener) {
        AppMethodBeat.x(63011);
        // A null context returns at once, and the listener, if any, is never called.
        if (context == null) {
            AppMethodBeat.B(63011);
            return;
        }

        // Each call starts its own thread, so overlapping refreshes can run together, and the one
        // that reaches the lock last decides the list contents.
        new Thread(() -> fetchPhoneNumbers(context, accountName, phoneNumUpdateListener)).start();
        AppMethodBeat.B(63011);
    }

    private static void fetchPhoneNumbers(Context context, String accountName,
                                          PhoneNumUpdateListener phoneNumUpdateListener) {
        AppMethodBeat.x(63037);
        // Blocking SDK query running on the worker thread started above; a null result leaves the
        // list empty after the swap below.
        AccountCertification[] data = PhoneNumSdk.getInstance(context).getAccountCertifications(context, accountName,
                AccountPhoneNumberSourceFlag
                        .c(2, 1));

        List<String> tmpList = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                if (data[i] != null) {  // may be null
                    String maskedPhoneNum = data[i].c;
                    // Entries whose field c is null or empty are skipped; for example, three
                    // certifications with one empty value give a list of two.
                    if (!TextUtils.isEmpty(maskedPhoneNum)) {
                        tmpList.add(maskedPhoneNum);
                    }
                }
            }
        }

        // Clear and refill happen in one critical section, so a reader never sees the list half
        // replaced.
        synchronized (lock) {
            phoneNumbers.clear();
            phoneNumbers.addAll(tmpList);
        }

        if (phoneNumUpdateListener != null) {
            // Posted after the swap, so the listener can read the new numbers through
            // getPhoneNumbers.
            mainHandler.post(() -> phoneNumUpdateListener.onUpdateFinished());
        }

        AppMethodBeat.B(63037);
    }

    /**
     * Receiver for SIM state change broadcasts; the static instance keeps it registered at most
     * once at a time.
     */
    public static class SimStateReceiver extends BroadcastReceiver {

        private static SimStateReceiver instance;

        public static void register(Context context) {
            AppMethodBeat.x(62944);

            // Repeated register calls are ignored until unregister clears instance.
            if (context != null && instance == null) {
                instance = new SimStateReceiver();
                // On Android 13 and later the receiver is registered with RECEIVER_NOT_EXPORTED,
                // so other apps cannot send broadcasts to it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(instance, new IntentFilter("android.intent.action.SIM_STATE_CHANGED"), Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(instance, new IntentFilter("android.intent.action.SIM_STATE_CHANGED"));
                }
            }

            AppMethodBeat.B(62944);
        }

        public static void unregister(Context context) {
            AppMethodBeat.x(62955);

            if (context != null && instance != null) {
                context.unregisterReceiver(instance);
                // Cleared so that a later register creates and registers a new receiver.
                instance = null;
            }

            AppMethodBeat.B(62955);
        }

        private int getSimState2(Context context) {
            AppMethodBeat.x(62978);

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            // Reads the current SIM state directly rather than from the broadcast intent.
            int simeState = telephonyManager.getSimState();

            AppMethodBeat.B(62978);
            return simeState;
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            AppMethodBeat.x(62969);
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

            // Work moves to ThreadUtils with the application context captured, not the receiver's
            // context.
            if (context != null && intent.getAction().equals("android.intent.action.SIM_STATE_CHANGED")) {
                Context appContext = context.getApplicationContext();
                ThreadUtils.execute(() -> handleSimState(appContext));
            }

            AppMethodBeat.B(62969);
        }

        private void handleSimState(final Context context) {
            AppMethodBeat.x(62986);

            // States not listed, such as SIM_STATE_PIN_REQUIRED, SIM_STATE_PUK_REQUIRED or
            // SIM_STATE_UNKNOWN, fall to default and trigger no refresh.
            switch (getSimState2(context)) {
                case TelephonyManager.SIM_STATE_ABSENT:
                case TelephonyManager.SIM_STATE_READY: // Pick not to handle NETWORK_LOCK
                case TelephonyManager.SIM_STATE_NOT_READY:
                case TelephonyManager.SIM_STATE_PERM_DISABLED:
                case TelephonyManager.SIM_STATE_CARD_IO_ERROR:
                case TelephonyManager.SIM_STATE_CARD_RESTRICTED:
                    // The account name is read from AntiFraudManager at the moment of the change,
                    // and the refresh then starts yet another new thread.
                    String accountName = AntiFraudManager.getInstance().getPhoneNum();
                    refreshPhoneNumbers(context, accountName);
                    break;
                default:
                    break;
            }

            AppMethodBeat.B(62986);
        }
    }
}
