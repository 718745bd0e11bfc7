/*
 * Hides a floating keyboard when the user touches outside its window, above the keyboard and
 * outside the input field's vertical span; touches are never consumed.
 */
package com.lorvatix.mobile.sipkeyboard;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击键盘外部时
 * 如果此时弹出类型键盘时将键盘隐藏掉
 */

final class OutsideTouchListener implements View.OnTouchListener {

    private SipKeyboardController keyboard;

    OutsideTouchListener(SipKeyboardController sipKeyboardController) {
        keyboard = sipKeyboardController;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            float y = event.getRawY();
            int[] location = new int[2];
            keyboard.keyboardContainer.getLocationOnScreen(location);
            // With no listener the bounds stay all zero, so any touch with y above 0 counts as
            // outside the input.
            int[] keyboardBounds = new int[4];
            if (keyboard.keyboardListener != null) {
                keyboardBounds = keyboard.keyboardListener.getInputBounds();
            }

            // 弹窗且键盘正在显示
            if (keyboard.settings.isFloating() && keyboard.keyboardShown) {
                // 点击非键盘区域则隐藏键盘
                if (y < location[1] && (y < keyboardBounds[1] || y > keyboardBounds[1] + keyboardBounds[3])) {
                    keyboard.hide();
                }
            }
        }
        // Returning false lets the event continue to other handlers.
        return false;
    }
}
