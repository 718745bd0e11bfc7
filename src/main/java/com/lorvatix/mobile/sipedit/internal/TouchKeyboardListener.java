/*
 * Consumes every touch event on the view. Only ACTION_UP opens the secure keyboard, and it does so
 * with the input type temporarily set to TYPE_NULL. That up event is then passed to the owner's
 * own onTouchEvent before the type is set to TYPE_CLASS_TEXT.
 */
package com.lorvatix.mobile.sipedit.internal;

import android.annotation.SuppressLint;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * 键盘控件触屏事件监听器
 */
@SuppressLint("ClickableViewAccessibility")
final class TouchKeyboardListener implements OnTouchListener {
	private SipEditTextCore owner;

	private TouchKeyboardListener(SipEditTextCore owner) {
		this.owner = owner;
		AppMethodBeat.x(47248);
		AppMethodBeat.B(47248);
	}

	TouchKeyboardListener(SipEditTextCore owner, byte unused) {
		this(owner);
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		AppMethodBeat.x(47254);
		// Down and move events are consumed without being forwarded, so the owner's touch handling
		// sees only the up event.
		if (event.getAction() != MotionEvent.ACTION_UP) {
			AppMethodBeat.B(47254);
			return true;
		}
		// The type is always set to TYPE_CLASS_TEXT afterwards, whatever it was before.
		owner.setInputType(InputType.TYPE_NULL);
		SipEditTextCore.openKeyboard(owner);
		// The up event is forwarded while TYPE_NULL is still set, and after the keyboard has been
		// opened.
		owner.onTouchEvent(event);
		owner.setInputType(InputType.TYPE_CLASS_TEXT);
		AppMethodBeat.B(47254);
		return true;
	}
}
