/*
 * Runs cursor messages for the owner that SafeHandler passes in as the target. Message 1 makes the
 * cursor visible, message 2 hides it through SipEditTextCore.hideCursor, and any other code is
 * ignored.
 */
package com.lorvatix.mobile.sipedit.internal;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.lorvatix.mobile.util.SafeHandler;
import com.selrerio.apm.trace.core.AppMethodBeat;

final class KeyboardHandler extends SafeHandler {
	KeyboardHandler(SipEditTextCore owner, Looper looper) {
		super(owner, looper);
	}

	@Override
	protected final void handleSafely(Message message, @NonNull Object targetObject) {
		AppMethodBeat.x(47241);
		SipEditTextCore target = (SipEditTextCore) targetObject;

		// SipKeyboardListener removes pending message 2 on text input and on delete, which cancels
		// a scheduled hide.
		switch (message.what) {
			// show cursor
			case 1: {
				target.setCursorVisible(true);
				break;
			}
			// hide cursor
			case 2: {
				SipEditTextCore.hideCursor(target);
				break;
			}
			default:
				break;
		}
		AppMethodBeat.B(47241);
	}
}
