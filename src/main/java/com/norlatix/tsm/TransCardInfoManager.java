/*
 * Holds the process-wide card count and default card type, refreshed from the card service through
 * TsmUtils and cached in private preferences. refreshFromService takes fresh values when the
 * service reports code 0 and persists them. On any other code or an exception it falls back to the
 * cached values. When the service is unsupported it leaves the fields unchanged. Readers share the
 * single instance created eagerly.
 */
package com.norlatix.tsm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

import plugin.base.BundleApplication;

public class TransCardInfoManager {
    private boolean loaded = false;
    private int cardQuantity = 0;
    private String defaultCardType = null;

    private int extraInfo = 0;

    private static final TransCardInfoManager INSTANCE;

    static {
        AppMethodBeat.x(36886);
        INSTANCE = new TransCardInfoManager();
        AppMethodBeat.B(36886);
    }

    private TransCardInfoManager() {
    }

    private Context getContext() {
        AppMethodBeat.x(36827);
        Context context = BundleApplication.getAppContext();
        AppMethodBeat.B(36827);
        return context;
    }

    public void loadFromPreferences() {
        AppMethodBeat.x(36860);
        loaded = true;
        SharedPreferences preferences = getContext().getSharedPreferences("norlatix_trans_card", Context.MODE_PRIVATE);
        // Missing keys give 0 cards and a null type, the same values the fields start with.
        cardQuantity = preferences.getInt("transCardQuantity", 0);
        defaultCardType = preferences.getString("transCardDefaultCardType", null);
        AppMethodBeat.B(36860);
    }

    public void refreshFromService() {
        AppMethodBeat.x(36850);
        boolean available = TsmUtils.isEnterDalmeDorSupported(getContext());
        Log.d("TransCardInfoManager", "isTansCardAvailable:" + available);
        // Returns before touching preferences, so the fields keep their earlier values or
        // defaults.
        if (!available) {
            AppMethodBeat.B(36850);
            return;
        }

        try {
            BaseBundle result = TsmUtils.getTransCardState(getContext());
            // A missing key_result_code reads as 0 and counts as success. A null bundle throws and
            // lands in the fallback below.
            int resultCode = result.getInt("key_result_code");
            Log.d("TransCardInfoManager", "getTransCardInfo code:" + resultCode);
            if (resultCode == 0) {
                loaded = true;
                cardQuantity = result.getInt("key_card_quantity");
                defaultCardType = result.getString("key_default_card_type");
                extraInfo = result.getInt("key_extra_info", 0);
                saveToPreferences();
            } else {
                loadFromPreferences();
            }
        } catch (Exception e) {
            loadFromPreferences();
        }
        AppMethodBeat.B(36850);
    }

    public void saveToPreferences() {
        AppMethodBeat.x(36872);
        SharedPreferences preferences = getContext().getSharedPreferences("norlatix_trans_card", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("transCardQuantity", cardQuantity);
        editor.putString("transCardDefaultCardType", defaultCardType);
        // apply writes to disk asynchronously; the in-memory fields are already current, so
        // callers need not wait.
        editor.apply();
        AppMethodBeat.B(36872);
    }

    public static TransCardInfoManager getInstance() {
        return INSTANCE;
    }

    public int getCardQuantity() {
        return cardQuantity;
    }

    public String getDefaultCardType() {
        return defaultCardType;
    }
}
