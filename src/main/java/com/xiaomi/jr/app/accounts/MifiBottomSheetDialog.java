/*
 * A bottom-sheet dialog that opens fully expanded each time it starts, rather than at its
 * collapsed peek height.
 */
package com.xiaomi.jr.app.accounts;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selrerio.apm.trace.core.AppMethodBeat;

public class MifiBottomSheetDialog extends BottomSheetDialog {

    public MifiBottomSheetDialog(@NonNull Context context, @StyleRes int style) {
        super(context, style);
    }

    @Override
    protected void onStart() {
        AppMethodBeat.x(5908);
        super.onStart();
        // This is set after super.onStart so that it applies to the sheet's behavior once the
        // dialog has started.
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        AppMethodBeat.B(5908);
    }

}
