/*
 * Opens the secure keyboard on click when it is not already showing, and reports every click to
 * the Sensors analytics helper. The input type is TYPE_NULL while openKeyboard runs and is then
 * set to TYPE_CLASS_TEXT.
 */
package com.lorvatix.mobile.sipedit.internal;

import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 点击时显示键盘的事件监听器
 */
final class KeyboardToggleClickListener implements OnClickListener {
	private SipEditTextCore owner;

	private KeyboardToggleClickListener(SipEditTextCore owner) {
		this.owner = owner;
		AppMethodBeat.x(47101);
		AppMethodBeat.B(47101);
	}

	KeyboardToggleClickListener(SipEditTextCore owner, byte unused) {
		this(owner);
	}

	@SensorsDataInstrumented
	@Override
	public final void onClick(View v) {
		AppMethodBeat.x(47114);
		// If the keyboard is already showing, a click changes nothing except the tracking call
		// below.
		if (!owner.isKeyboardShowing()) {
			owner.setInputType(InputType.TYPE_NULL);
			SipEditTextCore.openKeyboard(owner);
			owner.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		// Tracking runs on every click, including clicks where the keyboard was not opened.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		AppMethodBeat.B(47114);
	}
}
