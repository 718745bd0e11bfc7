/*
 * Runnable that KeyboardView's touch handling posts after a press shorter than 16 ms. When run, it
 * ends that press through the view's dispatchLongPress.
 */
package com.lorvatix.mobile.sipkeyboard.view;

import android.view.MotionEvent;

import com.selrerio.apm.trace.core.AppMethodBeat;

final class LongPressTask implements Runnable {
    LongPressTask(KeyboardView view, MotionEvent event) {
        this.view = view;
        this.event = event;
        AppMethodBeat.x(52526);
        AppMethodBeat.B(52526);
    }

    @Override
    public final void run() {
        AppMethodBeat.x(52531);
        view.dispatchLongPress();
        AppMethodBeat.B(52531);
    }

    private KeyboardView view;
    private MotionEvent event;
}
