/*
 * Static factory methods that build the package's Navigator implementations (dialog,
 * increase-dialog, result-bundle, bundle and entry navigators), each carrying a request code. The
 * two dialog variants construct the navigator first and attach the listener before returning it,
 * so callers receive it already wired.
 */
package com.norlatix.counter.data;

import android.os.Bundle;

import com.norlatix.common.entry.EntryData;
import com.norlatix.wallet.data.DialogInfo;

public final class NavigatorFactory {
    public static Navigator createDialogNavigator(DialogInfo dialogInfo, int requestCode, DialogNavigator.IDialogListener listener) {
        DialogNavigator navigator = new DialogNavigator(dialogInfo, requestCode);
        navigator.setListener(listener);
        return navigator;
    }

    /**
     * Unlike the plain dialog variant, requestCode comes first here and the listener is attached
     * through setDialogListener rather than setListener.
     */
    public static Navigator createIncreaseDialogNavigator(int requestCode, IncreaseDialogInfo increaseDialogInfo, DialogNavigator.IDialogListener listener) {
        IncreaseDialogNavigator navigator = new IncreaseDialogNavigator(increaseDialogInfo, requestCode);
        navigator.setDialogListener(listener);
        return navigator;
    }

    public static Navigator createBundleNavigator(int requestCode, Bundle data) {
        return new ResultNavigator(requestCode, data);
    }

    /**
     * Same as createBundleNavigator, but passes an extra tag to ResultNavigator's three-argument
     * constructor.
     */
    public static Navigator createTaggedBundleNavigator(int requestCode, Bundle data, String tag) {
        return new ResultNavigator(requestCode, data, tag);
    }

    /**
     * Takes the bundle before the request code and builds a BundleNavigator, whereas
     * createBundleNavigator takes them the other way round and builds a ResultNavigator.
     */
    public static Navigator createBundleFirstNavigator(Bundle data, int requestCode) {
        return new BundleNavigator(data, requestCode);
    }

    public static Navigator createEntryNavigator(EntryData entry, int requestCode) {
        return new EntryNavigator(entry, requestCode);
    }

    public static Navigator createEntryBundleNavigator(EntryData entry, int requestCode, Bundle args) {
        return new EntryNavigator(entry, requestCode, args);
    }
}
