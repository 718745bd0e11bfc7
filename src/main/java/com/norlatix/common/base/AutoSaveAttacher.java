/*
 * Adds the matching auto-save decorator to a decoratable that implements AutoSave, choosing it
 * from the runtime type.
 */
package com.norlatix.common.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.decorator.AutoSaveActivity;
import com.norlatix.common.decorator.AutoSaveFragment;

public class AutoSaveAttacher {
    public static void attachAutoSave(LifecycleDecoratable decoratable) {
        AppMethodBeat.x(7861);
        // Decoratables without AutoSave are skipped. An AutoSave that is neither Activity nor
        // Fragment gets no decorator. One that is both would get both.
        if (decoratable instanceof AutoSave) {
            if (decoratable instanceof Activity) {
                decoratable.decorate(new AutoSaveActivity());
            }
            if (decoratable instanceof Fragment) {
                decoratable.decorate(new AutoSaveFragment());
            }
        }
        AppMethodBeat.B(7861);
    }
}
