/*
 * Declares three ways to show a dialog: from texts and listeners, the same with an icon beside the
 * title, or a ready DialogFragment under a tag.
 */
package com.xiaomi.jr.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.DialogFragment;

/**
 * Shows the app's confirmation dialogs.
 */
public interface IDialogDelegate {
    void showDialog(Context context, String title, String message, String positiveText,
            boolean cancelable, boolean canceledOnTouchOutside, String negativeText, String tag,
            DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener, String extra);

    /**
     * Takes the same parameters as the overload above, with titleIconDrawable inserted after
     * title, so the two calls differ only in that one argument.
     */
    void showDialog(Context context, String title, Drawable titleIconDrawable, String message,
            String positiveText, boolean cancelable, boolean canceledOnTouchOutside,
            String negativeText, String tag, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener, String extra);

    void showDialog(Context context, DialogFragment dialog, String tag);
}
