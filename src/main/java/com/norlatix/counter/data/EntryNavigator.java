/*
 * Holds an entry target, a request code and optional arguments so that navigate can later open
 * that entry from a given fragment through EntryManager.
 */
package com.norlatix.counter.data;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryManager;

public class EntryNavigator implements Navigator {
    private Bundle args;
    private EntryData entryData;
    private int requestCode;

    EntryNavigator(EntryData entryData, int requestCode) {
        this(entryData, requestCode, null);
    }

    /**
     * Returns EntryManager's own result; args is null when the two-argument constructor was used.
     */
    @Override
    public boolean navigate(Fragment fragment) {
        AppMethodBeat.enter(71631);
        boolean navigated = EntryManager.getInstance().enterFromFragment(fragment, this.entryData, this.args, this.requestCode);
        AppMethodBeat.exit(71631);
        return navigated;
    }

    EntryNavigator(EntryData entryData, int requestCode, Bundle args) {
        this.requestCode = requestCode;
        this.entryData = entryData;
        this.args = args;
    }
}
