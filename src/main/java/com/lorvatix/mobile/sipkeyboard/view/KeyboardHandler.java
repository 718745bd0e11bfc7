/*
 * Drives key repeat for KeyboardView. Each MSG_KEY_REPEAT message fires onKeyAction for the view's
 * touchedKey and schedules the next message after keyRepeatDelay, so repeating goes on until the
 * view removes pending messages.
 */
package com.lorvatix.mobile.sipkeyboard.view;

import android.os.Message;

import androidx.annotation.NonNull;

import com.lorvatix.mobile.util.SafeHandler;
import com.selrerio.apm.trace.core.AppMethodBeat;

final class KeyboardHandler extends SafeHandler {
    KeyboardHandler(KeyboardView view) {
        super(view);
    }

    @Override
    protected final void handleSafely(Message msg, @NonNull Object state) {
        AppMethodBeat.x(52553);
        KeyboardView view = (KeyboardView) state;
        if (msg.what == MSG_KEY_REPEAT && view.keyListener != null) {
            view.keyListener.onKeyAction(view.touchedKey);
            this.sendEmptyMessageDelayed(MSG_KEY_REPEAT, KeyboardView.keyRepeatDelay);
        }
        AppMethodBeat.B(52553);
    }

    static final int MSG_KEY_REPEAT = 111;
}
