/*
 * Builds a dialog from a title, a message, two flags and optional buttons, then hands it to
 * DialogManager under a tag. Each show method goes through buildDialog and then showDialog. They
 * differ only in gravity and in whether a touch outside follows the cancelable flag. None of them
 * passes a custom layout, so layoutId is 0 for every dialog shown from inside this class.
 */
package com.xiaomi.jr.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.miui.supportlite.app.AlertDialog;

/**
 * Confirmation dialogs: a title, a message and up to two buttons, shown through DialogManager
 * under a tag. A null button text leaves that button out.
 */
public class ConfirmDialogHelper {

    /**
     * The builder is returned unshown, so a caller can change it further before passing it to
     * showDialog; the callers here use Gravity.CENTER or Gravity.BOTTOM.
     */
    public static AlertDialog.Builder buildDialog(Context context, int gravity, int layoutId,
            CharSequence title, CharSequence message, boolean cancelable, boolean canceledOnTouchOutside,
            CharSequence positiveText, CharSequence negativeText,
            DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setCanceledOnTouchOutside(canceledOnTouchOutside)
                .setGravity(gravity);
        // A layoutId of 0 means no custom view; any other id is inflated with no parent by the
        // lambda, so the layout root's own layout params are not applied.
        if (layoutId != 0) {
            builder.setView(dialog -> LayoutInflater.from(context).inflate(layoutId, null));
        }
        // The buttons are added independently, so a dialog can have only a negative button, only a
        // positive one, or neither.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder;
    }

    public static void showDialog(Context context, AlertDialog.Builder builder, String tag) {
        // The created dialog must be a DialogFragment for DialogManager to take it;
        // DialogManager's boolean result, false when no live activity exists, is not passed back
        // to the caller.
        DialogManager.showDialog(builder.create(), context, tag);
    }

    public static void showConfirmDialog(Context context, CharSequence title, CharSequence message,
            boolean cancelable, boolean canceledOnTouchOutside, CharSequence positiveText,
            CharSequence negativeText, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener, String tag) {
        showDialog(context, buildDialog(context, Gravity.CENTER, 0, title, message, cancelable,
                canceledOnTouchOutside, positiveText, negativeText, positiveListener, negativeListener), tag);
    }

    /**
     * A touch outside cancels the dialog when it is cancelable.
     */
    public static void showConfirmDialog(Context context, CharSequence title, CharSequence message,
            boolean cancelable, CharSequence positiveText, CharSequence negativeText,
            DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener, String tag) {
        // cancelable is passed for both flags, so cancelable=false gives a dialog that neither the
        // back key nor an outside touch dismisses.
        showConfirmDialog(context, title, message, cancelable, cancelable, positiveText, negativeText,
                positiveListener, negativeListener, tag);
    }

    /**
     * The same dialog at the bottom of the screen.
     */
    public static void showBottomConfirm(Context context, CharSequence title, CharSequence message,
            boolean cancelable, CharSequence positiveText, CharSequence negativeText,
            DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener, String tag) {
        // The only difference from showConfirmDialog is Gravity.BOTTOM in place of Gravity.CENTER.
        showDialog(context, buildDialog(context, Gravity.BOTTOM, 0, title, message, cancelable,
                cancelable, positiveText, negativeText, positiveListener, negativeListener), tag);
    }

    /**
     * The dialog of IDialogDelegate. The support library's dialog has no title icon, so
     * titleIconDrawable is not shown; extra is the caller's own note and not shown either.
     */
    public static void showDialogWithIcon(Context context, String title, Drawable titleIconDrawable,
            String message, String positiveText, boolean cancelable, boolean canceledOnTouchOutside,
            String negativeText, String tag, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener, String extra) {
        // The String arguments are passed on as CharSequence, and the argument order is rearranged
        // to match showConfirmDialog's signature.
        showConfirmDialog(context, title, message, cancelable, canceledOnTouchOutside, positiveText,
                negativeText, positiveListener, negativeListener, tag);
    }
}
