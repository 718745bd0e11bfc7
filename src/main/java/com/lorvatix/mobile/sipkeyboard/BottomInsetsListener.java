/*
 * Keeps the keyboard above the mandatory system gesture area: on each insets pass it derives a
 * bottom margin, stores it on the controller and writes it into the keyboard view's LinearLayout
 * params.
 */
package com.lorvatix.mobile.sipkeyboard;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import com.lorvatix.mobile.sipkeyboard.view.KeyboardView;

/**
 * 监听系统手势区域的 Insets
 * 使键盘位于屏幕系统手势区域之上
 */
final class BottomInsetsListener implements View.OnApplyWindowInsetsListener {

    private KeyboardView container;
    private SipKeyboardController keyboard;

    BottomInsetsListener(SipKeyboardController controller, KeyboardView container) {
        keyboard = controller;
        this.container = container;
    }

    @Override
    public final WindowInsets onApplyWindowInsets (View v, WindowInsets insets) {
        Insets mandatoryGestureInsets = insets.getMandatorySystemGestureInsets();
        // No gesture inset means no margin; otherwise the key spacing is added on top so the keys
        // clear the gesture strip.
        keyboard.bottomMargin = mandatoryGestureInsets.bottom == 0 ? 0 : mandatoryGestureInsets.bottom + SipKeyboardController.keySpacing;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
        if (params.bottomMargin != keyboard.bottomMargin) {
            params.bottomMargin = keyboard.bottomMargin;
        }
        // The params were edited in place, so this relayout is what makes the new margin take
        // effect.
        if (null != keyboard.keyboardContainer) keyboard.keyboardContainer.requestLayout();
        return insets.consumeSystemWindowInsets();
    }
}
