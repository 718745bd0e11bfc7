/*
 * Hides the hint view held by a MouthHintView, reading its package-private view field directly.
 */
package com.megvii.meglive_sdk.util2;

import android.view.View;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * Hides the hint view if it is visible.
 *
 */
public final class HideHintRunnable implements Runnable {
    final MouthHintView hintView;

    public HideHintRunnable(MouthHintView mouthHintView) {
        this.hintView = mouthHintView;
    }

    @Override
    public final void run() {
        AppMethodBeat.x(68485);
        // Only a visible view is changed; an invisible or already gone view is left as it is.
        if (hintView.view.getVisibility() == View.VISIBLE) {
            hintView.view.setVisibility(View.GONE);
        }
        AppMethodBeat.B(68485);
    }
}
