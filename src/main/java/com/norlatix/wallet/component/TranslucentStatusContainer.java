/*
 * A FrameLayout that, once inflated from XML, replaces its top padding with the status bar height
 * so its children start below the status bar.
 */
package com.norlatix.wallet.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.Utils;

public class TranslucentStatusContainer extends FrameLayout {
    public TranslucentStatusContainer(Context context) {
        super(context);
    }

    public TranslucentStatusContainer(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TranslucentStatusContainer(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        AppMethodBeat.x(85610);
        super.onFinishInflate();
        int statusBarHeight = Utils.getStatusBarHeight(getContext());
        // Any top padding from XML is overwritten, while left, right and bottom are kept.
        // onFinishInflate does not run for views built in code, so those get no status-bar
        // padding.
        setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        AppMethodBeat.B(85610);
    }
}
