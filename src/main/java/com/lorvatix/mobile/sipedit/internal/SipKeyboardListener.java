/*
 * Routes secure-keyboard events to the owning SipEditTextCore. Text input and delete first cancel
 * any pending cursor-hide message. When the controller's settings are enabled, input is accepted
 * without checks and delete rebuilds a "•" text from the cursor position. Otherwise input is
 * checked by inputLimit when one is set, and delete trims the plain text. The done, shown and
 * hidden events go to the owner first and then to the optional delegator. getInputBounds reports
 * the owner's rectangle on screen.
 */
package com.lorvatix.mobile.sipedit.internal;

import com.lorvatix.mobile.sipedit.SipEditTextDelegator;
import com.lorvatix.mobile.sipkeyboard.KeyboardEventListener;
import com.selrerio.apm.trace.core.AppMethodBeat;

final class SipKeyboardListener implements KeyboardEventListener {
	private SipEditTextCore owner;

	private SipKeyboardListener(SipEditTextCore owner) {
		this.owner = owner;
		AppMethodBeat.x(47144);
		AppMethodBeat.B(47144);
	}

	SipKeyboardListener(SipEditTextCore owner, byte unused) {
		this(owner);
	}

	@Override
	public final void onTextInput(String text) {
		AppMethodBeat.x(47155);
		// message 2 hides the cursor
		owner.handler.removeMessages(2);
		// Insertion runs only after the pending hide has been removed, so the cursor is not hidden
		// in the middle of typing.
		SipEditTextCore.insertText(owner, text);
		AppMethodBeat.B(47155);
	}

	@Override
	public final boolean shouldAcceptInput(String text) {
		AppMethodBeat.x(47162);
		// on encrypted mode, just bypass the validation
		if (owner.keyboardController.getSettings().isEnabled()) {
			AppMethodBeat.B(47162);
			return true;
		}

		// When there is no limit, any input is accepted.
		if (owner.inputLimit == null) {
			AppMethodBeat.B(47162);
			return true;
		}
		// The outcome depends entirely on the limit, for example the AmountLimit that
		// AmountSipEditText installs.
		boolean validationPassed = owner.inputLimit.validate(owner, text);
		AppMethodBeat.B(47162);
		return validationPassed;
	}

	@Override
	public final void onDeletePressed() {
		AppMethodBeat.x(47183);
		// Cancels a pending cursor hide, just as text input does.
		owner.handler.removeMessages(2);
		if (owner.keyboardController.getSettings().isEnabled()) {
			// In this mode a cursor at 0 still rebuilds the text, because the check is >= 0.
			if (SipEditTextCore.getCursorPosition(owner) >= 0) {
				owner.setText(SipEditTextCore.buildMaskedText(SipEditTextCore.getCursorPosition(owner), "•"));
			}
		} else {
			// A cursor at 0 is skipped, since substring(0, -1) would throw. Everything from
			// cursor-1 onward is cut: for example, "12345" with the cursor at 3 becomes "12".
			if (SipEditTextCore.getCursorPosition(owner) > 0) {
				owner.setText(owner.getText().toString().substring(0, SipEditTextCore.getCursorPosition(owner) - 1));
			}
		}
		// Reapplies the cursor position read after the text change, on both branches.
		SipEditTextCore.setCursorPosition(owner, SipEditTextCore.getCursorPosition(owner));
		AppMethodBeat.B(47183);
	}

	@Override
	public final void onDonePressed() {
		AppMethodBeat.x(47189);
		if (owner.delegator != null) {
			owner.delegator.afterClickDone(owner);
		}
		AppMethodBeat.B(47189);
	}

	@Override
	public final void onKeyboardHidden() {
		AppMethodBeat.x(47200);
		// The owner's handler runs before the delegator. The same order holds for shown, where
		// beforeKeyboardShow follows the owner's onKeyboardShown.
		owner.onKeyboardHidden();
		if (owner.delegator != null) {
			SipEditTextDelegator delegator = owner.delegator;
			delegator.afterKeyboardHidden(owner, owner.getKeyboardHeight());
		}
		AppMethodBeat.B(47200);
	}

	@Override
	public final void onKeyboardShown() {
		AppMethodBeat.x(47206);
		owner.onKeyboardShown();
		if (owner.delegator != null) {
			SipEditTextDelegator delegator = owner.delegator;
			delegator.beforeKeyboardShow(owner, owner.getKeyboardHeight());
		}
		AppMethodBeat.B(47206);
	}

	@Override
	public final int[] getInputBounds() {
		AppMethodBeat.x(47219);
		// The order is x, y, width and height, with x and y taken from getLocationOnScreen.
		int[] bounds = new int[4];
		int[] location = new int[2];
		owner.getLocationOnScreen(location);
		// x
		bounds[0] = location[0];
		// y
		bounds[1] = location[1];
		// width
		bounds[2] = owner.getWidth();
		// height
		bounds[3] = owner.getHeight();
		AppMethodBeat.B(47219);
		return bounds;
	}

	@Override
	public final void clearText() {
		AppMethodBeat.x(47222);
		// Empties the text in both modes, with no check on the settings flag.
		owner.setText("");
		AppMethodBeat.B(47222);
	}
}
