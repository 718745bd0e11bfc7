package com.xiaomi.jr.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.xiaomi.jr.scaffold.ActivityStack;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the app's dialog fragments by tag. A dialog is shown on the activity that context is, or
 * on the top tracked activity when context is not one (the application, for example); with no
 * live activity it is not shown.
 */
public class DialogManager {
    private static final Map<String, WeakReference<DialogFragment>> dialogs = new HashMap<>();

    /**
     * Returns false when there is no activity to show it on.
     */
    public static boolean showDialog(DialogFragment dialog, Context context, String tag) {
        FragmentActivity activity = hostOf(context);
        if (activity == null) {
            return false;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        synchronized (dialogs) {
            dialogs.put(tag, new WeakReference<>(dialog));
        }
        return true;
    }

    /**
     * Whether the dialog last shown under tag is still on screen.
     */
    public static boolean isShowing(String tag) {
        DialogFragment dialog;
        synchronized (dialogs) {
            WeakReference<DialogFragment> ref = dialogs.get(tag);
            dialog = ref == null ? null : ref.get();
        }
        return dialog != null && dialog.isAdded() && !dialog.isRemoving();
    }

    public static void dismissDialog(DialogFragment dialog) {
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
        synchronized (dialogs) {
            dialogs.values().removeIf(ref -> ref.get() == null || ref.get() == dialog);
        }
    }

    private static FragmentActivity hostOf(Context context) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityStack.getInstance().peekTop();
        if (!(activity instanceof FragmentActivity) || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return (FragmentActivity) activity;
    }
}
