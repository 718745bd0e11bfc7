/*
 * An accessibility delegate that lets the owner's keyboard controller gate two event types.
 * Selection-changed events sent through sendAccessibilityEvent, and text-changed events sent
 * through sendAccessibilityEventUnchecked, go out only when the owner has a controller and that
 * controller reports accessibility as enabled. Otherwise those events are dropped. All other event
 * types pass straight to the default delegate.
 */
package com.lorvatix.mobile.sipedit.internal;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.lorvatix.mobile.sipkeyboard.SipKeyboardController;
import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * 为自定义的EditText类控制辅助功能的启用和禁用
 */
final class AccessibilityGuard extends View.AccessibilityDelegate {
    /**
     * The owner is read again on every event, so a keyboardController assigned after construction
     * still takes effect.
     */
    private SipEditTextCore owner;

    AccessibilityGuard(SipEditTextCore owner) {
        this.owner = owner;
        AppMethodBeat.x(47063);
        AppMethodBeat.B(47063);
    }

    /**
     * Check if accessibility is enabled before we send the selection changed event.
     */
    @Override
    public final void sendAccessibilityEvent(View host, int eventType) {
        AppMethodBeat.x(47071);
        // A null controller is treated the same as disabled accessibility, so the event is
        // silently dropped.
        if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
            final SipKeyboardController controller = owner.keyboardController;
            if (controller != null && controller.isAccessibilityEnabled()) {
                super.sendAccessibilityEvent(host, eventType);
            }
            AppMethodBeat.B(47071);
            return;
        }

        // Every event type other than selection-changed is forwarded without any check.
        super.sendAccessibilityEvent(host, eventType);
        AppMethodBeat.B(47071);
    }

    /**
     * Check if accessibility is enabled before we send the text changed event.
     */
    @Override
    public final void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        AppMethodBeat.x(47080);
        // This is the same gate as above, applied to the unchecked path and keyed on text-changed
        // events instead.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED) {
            final SipKeyboardController controller = owner.keyboardController;
            if (controller != null && controller.isAccessibilityEnabled()) {
                super.sendAccessibilityEventUnchecked(host, event);
            }
            AppMethodBeat.B(47080);
            return;
        }

        super.sendAccessibilityEventUnchecked(host, event);
        AppMethodBeat.B(47080);
    }
}
