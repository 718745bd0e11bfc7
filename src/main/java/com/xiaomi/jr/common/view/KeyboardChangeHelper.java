/*
 * Detects the soft keyboard showing and hiding by watching how tall the visible window frame is on
 * each global layout pass. keyboardHeight holds the last accepted visible height, not the
 * keyboard's own height. A change of more than 200 pixels against it is reported and becomes the
 * new baseline. register and unregister add and remove this listener on the view's tree observer,
 * so they must be paired.
 */
package com.xiaomi.jr.common.view;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class KeyboardChangeHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Smaller changes in height are ignored and do not move the baseline.
     */
    private static final int FILTER_VALUE = 200;
    private View view;
    private int keyboardHeight = 0;
    private int lastOrientation = Configuration.ORIENTATION_UNDEFINED;
    private OnKeyboardShowListener listener;

    public KeyboardChangeHelper(View view) {
        this.view = view;
    }

    public void register() {
        AppMethodBeat.x(17965);
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        AppMethodBeat.B(17965);
    }

    public void unregister() {
        AppMethodBeat.x(17969);
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        AppMethodBeat.B(17969);
    }

    @Override
    public void onGlobalLayout() {
        AppMethodBeat.x(17961);
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        int height = r.height();
        int orientation = view.getContext().getResources().getConfiguration().orientation;
        // On the first pass, the orientation is only recorded. Execution then falls through to set
        // the first baseline height.
        if (lastOrientation == Configuration.ORIENTATION_UNDEFINED) {
            lastOrientation = orientation;
        } else if (orientation != lastOrientation) {
            lastOrientation = orientation;
            // Rotating changes the window height, so the baseline is reset and no show or hide is
            // reported on that pass.
            keyboardHeight = height;
            if (listener != null) {
                listener.onOrientationChanged(orientation);
            }
            AppMethodBeat.B(17961);
            return;
        }

        if (keyboardHeight == 0) {
            keyboardHeight = height;
            AppMethodBeat.B(17961);
            return;
        }

        if (keyboardHeight == height) {
            AppMethodBeat.B(17961);
            return;
        }

        // Example: with a baseline of 2000 and a new height of 1200, diff is 800, so
        // onKeyboardShow(800) is called and the baseline becomes 1200. A later height of 2000
        // gives a diff of -800 and calls onKeyboardHide.
        int diff = keyboardHeight - height;
        if (diff > FILTER_VALUE) {
            keyboardHeight = height;
            if (listener != null) {
                listener.onKeyboardShow(diff);
            }
        } else if (diff < -FILTER_VALUE) {
            keyboardHeight = height;
            if (listener != null) {
                listener.onKeyboardHide();
            }
        }
        AppMethodBeat.B(17961);
    }

    public void setListener(OnKeyboardShowListener listener) {
        this.listener = listener;
    }

    public interface OnKeyboardShowListener {
        void onKeyboardShow(int diff);
        void onKeyboardHide();
        void onOrientationChanged(int orientation);
    }
}
