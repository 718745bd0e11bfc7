/*
 * Extension contract for loading entries attached to a bank card. load takes a session and a card
 * and answers through Callback, either with a map from string keys to lists of CardEntryInfo or
 * with an error for that card. CardEntryInfo holds display text and an EntryData, and can check
 * whether its entry is usable on the device.
 */
package com.norlatix.wallet.extension;

import android.content.Context;
import android.content.Intent;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.Session;
import com.norlatix.common.entry.EntryData;
import com.norlatix.core.runtime.ExtensionExecutable;
import com.norlatix.counter.model.BriefBankCard;

import java.util.ArrayList;
import java.util.Map;

import app.util.AmountFormatter;
import app.util.WalletLog;

public interface IBankCardServiceProvider extends ExtensionExecutable {
    void load(Session session, BriefBankCard card, Callback callback);

    interface Callback extends ExtensionExecutable {
        void onLoadSuccess(BriefBankCard card, Map<String, ArrayList<CardEntryInfo>> entryInfoMap);
        void onLoadError(BriefBankCard card);
    }

    public static final String TAG = "IBankCardServiceProvider";


    class CardEntryInfo {
        public String title;
        public String subtitle;
        public EntryData entryData;

        public boolean enabled = false;

        /**
         * Returns false when there is no entry data and true for any non-APP type without further
         * checks. For APP types it returns true only when the package manager finds an activity
         * for the intent parsed from mIntentUri by AmountFormatter.parseIntentUri.
         */
        public boolean canResolveEntry(Context context) {
            AppMethodBeat.x(89516);
            if (entryData == null) {
                WalletLog.debugWithTag(TAG, "mEntryData is null");
                AppMethodBeat.B(89516);
                return false;
            }

            if (entryData.mType != EntryData.Type.APP) {
                WalletLog.debugWithTag(TAG, "mEntryData.mType is not APP");
                AppMethodBeat.B(89516);
                return true;
            }

            Intent intent = new Intent(AmountFormatter.parseIntentUri(entryData.mIntentUri));
            boolean canResolveActivity = intent.resolveActivity(context.getPackageManager()) != null;
            AppMethodBeat.B(89516);
            return canResolveActivity;
        }
    }
}
