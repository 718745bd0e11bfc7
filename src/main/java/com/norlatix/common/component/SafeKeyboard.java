/*
 * Keeps one current field and a visible flag in static state shared by every page, and asks the
 * input method manager to show or hide the soft input. Changes are reported to two static listener
 * lists: setCurrent tells focus listeners which field lost the keyboard and which gained it. show
 * and hide report visibility, but only when the flag actually changes. The methods with longer
 * names delegate to the short ones.
 */
package com.norlatix.common.component;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The keyboard of the wallet's secret fields (passwords, card numbers, captchas): one at a time,
 * shown for the field that has it, with listeners for when it shows or hides.
 */
public class SafeKeyboard {
    /**
     * Copy-on-write lists let a listener add or remove itself while a notification loop runs over
     * them.
     */
    private static final List<KeyboardVisibilityListener> sVisibilityListeners = new CopyOnWriteArrayList<>();
    private static final List<OnEditTextFocusChangeListener> sFocusListeners = new CopyOnWriteArrayList<>();
    private static EditText sCurrent;
    private static boolean sVisible;

    public static void addVisibilityListener(KeyboardVisibilityListener listener) {
        // Null and duplicate listeners are ignored, so each one is called at most once per change.
        if (listener != null && !sVisibilityListeners.contains(listener)) {
            sVisibilityListeners.add(listener);
        }
    }

    public static void removeVisibilityListener(KeyboardVisibilityListener listener) {
        sVisibilityListeners.remove(listener);
    }

    public static void registerFocusChangeListener(OnEditTextFocusChangeListener listener) {
        if (listener != null && !sFocusListeners.contains(listener)) {
            sFocusListeners.add(listener);
        }
    }

    public static void unregisterFocusChangeListener(OnEditTextFocusChangeListener listener) {
        sFocusListeners.remove(listener);
    }

    /**
     * Makes field the one the keyboard types into; null hides the keyboard and forgets the field.
     */
    public static void setCurrent(EditText field) {
        // Clearing sends no focus-loss notice; it only hides the keyboard for the last field.
        if (field == null) {
            if (sCurrent != null) {
                hide(sCurrent);
            }
            sCurrent = null;
            return;
        }
        EditText previous = sCurrent;
        sCurrent = field;
        // Setting the same field again sends nothing. Switching from a to b calls each focus
        // listener with (a, false), then (b, true).
        if (previous != field) {
            if (previous != null) {
                notifyFocus(previous, false);
            }
            notifyFocus(field, true);
        }
    }

    public static void setCurrentKeyboard(EditText field) {
        setCurrent(field);
    }

    public static void show(View view) {
        if (view instanceof EditText) {
            setCurrent((EditText) view);
        }
        view.requestFocus();
        InputMethodManager imm = inputMethodManager(view.getContext());
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
        // Reported visible even when no input method manager is available.
        setVisible(true);
    }

    public static void showKeyboard(View view) {
        show(view);
    }

    public static void hide(View view) {
        if (view != null) {
            InputMethodManager imm = inputMethodManager(view.getContext());
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // The flag is cleared even for a null view; a null view only skips the input-method call.
        setVisible(false);
    }

    public static void hideKeyboard(View view) {
        hide(view);
    }

    /**
     * Hides the keyboard and forgets the field of a page that goes away.
     */
    public static void release(View view) {
        // Falls back to the current field when no view is given.
        hide(view != null ? view : sCurrent);
        sCurrent = null;
    }

    private static void setVisible(boolean visible) {
        // Repeated show or hide calls notify listeners only on the first change.
        if (sVisible == visible) {
            return;
        }
        sVisible = visible;
        for (KeyboardVisibilityListener listener : sVisibilityListeners) {
            listener.onVisibilityChanged(visible);
        }
    }

    private static void notifyFocus(EditText field, boolean hasFocus) {
        for (OnEditTextFocusChangeListener listener : sFocusListeners) {
            listener.onFocusChange(field, hasFocus);
        }
    }

    private static InputMethodManager inputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public interface OnEditTextFocusChangeListener {
        void onFocusChange(View view, boolean hasFocus);
    }
}
