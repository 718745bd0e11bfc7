/*
 * Infers soft keyboard visibility from layout changes of the activity content view and reports
 * each change to a listener. addLayoutListener installs one global layout listener, replacing any
 * earlier one, and removeLayoutListener detaches it. Both do nothing when the content view was not
 * found.
 */
package com.xiaomi.jr.norlatix.safekeyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

@SuppressWarnings({"WeakerAccess", "unused"})
public class KeyboardObserver {
    private View rootView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyboardObserver(View view) {
        // The view's context must itself be an Activity, or this cast throws.
        Activity activity = (Activity) view.getContext();
        rootView = activity.findViewById(android.R.id.content);
    }

    public final void removeLayoutListener() {
        if (rootView == null) {
            return;
        }

        if (layoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }

    public final void addLayoutListener(KeyboardVisibilityListener visibilityListener) {
        if (rootView == null) {
            return;
        }

        if (layoutListener != null) {
            removeLayoutListener();
        }

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visibleFrame = new Rect();
            // Starts as false, so a first layout with the keyboard hidden reports nothing; after
            // that, only real transitions are reported.
            private boolean visible;

            @Override
            public void onGlobalLayout() {

                rootView.getWindowVisibleDisplayFrame(visibleFrame);
                // This is the pixel difference between the whole window and its visible part. For
                // example, a root height of 2340 and a visible height of 1400 give 940, which is
                // above 300, so the keyboard counts as shown.
                int heightDiff = rootView.getRootView().getHeight() - visibleFrame.height();
                // 大于300是软键盘显示的阈值
                boolean currentVisibility = heightDiff > 300;
                if (currentVisibility == visible) {
                    return;
                }

                visible = currentVisibility;

                if (visibilityListener != null) {
                    visibilityListener.onKeyboardVisibilityChanged(currentVisibility);
                }
            }
        };

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public interface KeyboardVisibilityListener {

        void onKeyboardVisibilityChanged(boolean visibility);
    }

}
