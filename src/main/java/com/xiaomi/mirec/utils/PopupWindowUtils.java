/*
 * Creates and shows a wrap-content popup at a given window position and returns it, so the caller
 * can dismiss it later.
 */
package com.xiaomi.mirec.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupWindowUtils {

    /**
     * Shows content in a popup at (x, y) of the anchor's window.
     */
    public static PopupWindow showPop(View anchor, View content, int x, int y, boolean focusable) {
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        // A background drawable is set so that outside touches and back presses can dismiss the
        // popup on older platforms; ColorDrawable(0) is fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Outside-touch dismissal is tied to focusable, so the one flag turns both on or off.
        popupWindow.setOutsideTouchable(focusable);
        // NO_GRAVITY makes x and y offsets from the window's top-left corner; the anchor only
        // supplies the window token.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        return popupWindow;
    }
}
