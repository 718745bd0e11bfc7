/*
 * Shows the owner's security keyboard when the view gains focus and hides it when focus is lost.
 */
package com.lorvatix.mobile.sipedit.internal;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * 控制键盘显示/隐藏的事件监听器
 */
final class FocusKeyboardListener implements OnFocusChangeListener {
	private SipEditTextCore owner;

	private FocusKeyboardListener(SipEditTextCore owner) {
		this.owner = owner;
		AppMethodBeat.x(47123);
		AppMethodBeat.B(47123);
	}

	/**
	 * This is the only constructor reachable from the package, and it ignores its byte argument.
	 */
	FocusKeyboardListener(SipEditTextCore owner, byte unused) {
		this(owner);
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		AppMethodBeat.x(47134);
		if (hasFocus) {
			owner.showSecurityKeyboard();
		} else {
			owner.hideSecurityKeyboard();
		}
		AppMethodBeat.B(47134);
	}
}
