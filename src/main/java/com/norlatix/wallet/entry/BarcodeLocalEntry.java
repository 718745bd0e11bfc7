/*
 * Opens a barcode scanner screen for a result, or sends the user to an app market when no scanner
 * is installed. enterForResult tries two scan actions in turn. For each action, createEntryIntent
 * builds the intent and enterIfResolvable launches it only if the package manager resolves an
 * activity. If neither action resolves, MarketUtils.openMarket is called with a scanner package
 * name and the same request code. available always returns true, so a missing scanner is handled
 * when the entry is used, not by hiding the entry.
 */
package com.norlatix.wallet.entry;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;

import app.util.MarketUtils;

@Entry(id = "norlatix.barcode", isExported = false)
public class BarcodeLocalEntry implements IEntry {

    /**
     * Builds an implicit intent with no component, so the action alone selects the target. It adds
     * a "miref" extra and a "fromApp" value set to the caller's package name, merged in through a
     * Bundle.
     */
    @NonNull
    private Intent createEntryIntent(ContextEnterInterface enterInterface, String action) {
        AppMethodBeat.i(88924);
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("miref", "wallet");

        Bundle bundle = new Bundle();
        bundle.putString("fromApp", enterInterface.getContext().getPackageName());
        intent.putExtras(bundle);
        AppMethodBeat.o(88924);
        return intent;
    }

    /**
     * Returns true only when an activity resolved and enter was called. False means nothing was
     * launched, so the caller can try the next action.
     */
    private boolean enterIfResolvable(
            ContextEnterInterface enterInterface, int requestCode, String action) {
        AppMethodBeat.i(88931);
        Intent intent = createEntryIntent(enterInterface, action);
        if (enterInterface.getContext().getPackageManager().
                resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            enterInterface.enter(intent, requestCode);
            AppMethodBeat.o(88931);
            return true;
        }
        AppMethodBeat.o(88931);
        return false;
    }

    @Override
    public void enterForResult(ContextEnterInterface enterInterface, Bundle args, int reqCode) {
        AppMethodBeat.i(88943);
        // The first action is tried before the generic android-prefixed one, so it wins when both
        // resolve.
        if (enterIfResolvable(enterInterface, reqCode, "miui.intent.action.scanbarcode")) {
            AppMethodBeat.o(88943);
            return;
        }
        if (enterIfResolvable(enterInterface, reqCode, "android.intent.action.scanbarcode")) {
            AppMethodBeat.o(88943);
            return;
        }

        //如果还未安装扫码相关的app，则跳转到应用商店
        MarketUtils.openMarket(enterInterface, "com.xiaomi.scanner", reqCode);
        AppMethodBeat.o(88943);
    }

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public String getId() {
        // Kept identical to the id in the @Entry annotation.
        return "norlatix.barcode";
    }
}
