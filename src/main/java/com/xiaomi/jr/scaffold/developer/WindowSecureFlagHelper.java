/*
 * Lets a debug switch keep FLAG_SECURE off an activity's window by wrapping the window's callback.
 * setSecureFlagDisabled sets a static flag, and the interceptor's process reads it. Only when the
 * flag is set does process replace the window callback with a forwarder that captures the previous
 * callback and passes each event it declares through to it. The forwarder's one extra step is in
 * onWindowAttributesChanged, where it clears FLAG_SECURE whenever new attributes carry it while
 * the flag is still set. The flag must therefore be set before process runs for an activity;
 * turning it off later leaves the wrapper in place but stops the clearing.
 */
package com.xiaomi.jr.scaffold.developer;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.lifecycle.Interceptor;

/**
 * Holds only static members: one flag and one shared Interceptor instance.
 */
public class WindowSecureFlagHelper {
    /**
     * Shared by every activity and read in two places: when process decides whether to wrap, and
     * on each attribute change inside an installed wrapper.
     */
    private static boolean secureFlagDisabled = false;

    /**
     * For wrapping, this only affects activities processed after the call. Wrappers that are
     * already installed follow the new value at their next attribute change.
     */
    public static void setSecureFlagDisabled(boolean disabled) {
        secureFlagDisabled = disabled;
    }

    /**
     * Holds no per-activity state of its own; everything an activity needs is captured by the
     * anonymous callback created in process.
     */
    public static final Interceptor secureFlagInterceptor = new Interceptor() {
        @Override
        public boolean process(Activity activity, Bundle outState) {
            AppMethodBeat.x(5249);
            // When the flag is off nothing is wrapped, so the activity keeps its original
            // callback.
            if (secureFlagDisabled) {
                // The window is captured so the wrapper can later clear the flag on this same
                // window.
                Window window = activity.getWindow();
                // Captured once, and each later call on the wrapper forwards to this object. A
                // callback set on the window afterwards by other code replaces the wrapper rather
                // than being wrapped by it. Calling process twice for one activity nests a second
                // wrapper around the first.
                Window.Callback original = window.getCallback();
                window.setCallback(new Window.Callback() {
                    @Override
                    public boolean dispatchKeyEvent(KeyEvent event) {
                        AppMethodBeat.x(5069);
                        // Boolean events report not handled (false) when there was no earlier
                        // callback, because the && short-circuits.
                        boolean ret = original != null && original.dispatchKeyEvent(event);
                        AppMethodBeat.B(5069);
                        return ret;
                    }

                    @Override
                    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
                        AppMethodBeat.x(5077);
                        boolean ret = original != null && original.dispatchKeyShortcutEvent(event);
                        AppMethodBeat.B(5077);
                        return ret;
                    }

                    @Override
                    public boolean dispatchTouchEvent(MotionEvent event) {
                        AppMethodBeat.x(5085);
                        boolean ret = original != null && original.dispatchTouchEvent(event);
                        AppMethodBeat.B(5085);
                        return ret;
                    }

                    @Override
                    public boolean dispatchTrackballEvent(MotionEvent event) {
                        AppMethodBeat.x(5093);
                        boolean ret = original != null && original.dispatchTrackballEvent(event);
                        AppMethodBeat.B(5093);
                        return ret;
                    }

                    @Override
                    public boolean dispatchGenericMotionEvent(MotionEvent event) {
                        AppMethodBeat.x(5101);
                        boolean ret = original != null && original.dispatchGenericMotionEvent(event);
                        AppMethodBeat.B(5101);
                        return ret;
                    }

                    @Override
                    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
                        AppMethodBeat.x(5109);
                        boolean ret = original != null && original.dispatchPopulateAccessibilityEvent(event);
                        AppMethodBeat.B(5109);
                        return ret;
                    }

                    @Nullable
                    @Override
                    public View onCreatePanelView(int featureId) {
                        AppMethodBeat.x(5117);
                        // Methods that return an object yield null when no earlier callback
                        // exists.
                        View view = original != null ? original.onCreatePanelView(featureId) : null;
                        AppMethodBeat.B(5117);
                        return view;
                    }

                    @Override
                    public boolean onCreatePanelMenu(int featureId, @NonNull Menu menu) {
                        AppMethodBeat.x(5127);
                        boolean ret = original != null && original.onCreatePanelMenu(featureId, menu);
                        AppMethodBeat.B(5127);
                        return ret;
                    }

                    @Override
                    public boolean onPreparePanel(int featureId, @Nullable View view, @NonNull Menu menu) {
                        AppMethodBeat.x(5132);
                        boolean ret = original != null && original.onPreparePanel(featureId, view, menu);
                        AppMethodBeat.B(5132);
                        return ret;
                    }

                    @Override
                    public boolean onMenuOpened(int featureId, @NonNull Menu menu) {
                        AppMethodBeat.x(5141);
                        boolean ret = original != null && original.onMenuOpened(featureId, menu);
                        AppMethodBeat.B(5141);
                        return ret;
                    }

                    @Override
                    public boolean onMenuItemSelected(int featureId, @NonNull MenuItem item) {
                        AppMethodBeat.x(5147);
                        boolean ret = original != null && original.onMenuItemSelected(featureId, item);
                        AppMethodBeat.B(5147);
                        return ret;
                    }

                    @Override
                    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
                        AppMethodBeat.x(5164);
                        if (original != null) {
                            // The original sees the attributes first, so its handling runs before
                            // the flag is stripped.
                            original.onWindowAttributesChanged(attrs);
                        }
                        // strip FLAG_SECURE again whenever it gets set while disabled
                        if (secureFlagDisabled && (attrs.flags & WindowManager.LayoutParams.FLAG_SECURE) != 0) {
                            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        }
                        AppMethodBeat.B(5164);
                    }

                    @Override
                    public void onContentChanged() {
                        AppMethodBeat.x(5169);
                        if (original != null) {
                            // Void callbacks are forwarded only when an earlier callback exists
                            // and are otherwise dropped.
                            original.onContentChanged();
                        }
                        AppMethodBeat.B(5169);
                    }

                    @Override
                    public void onWindowFocusChanged(boolean hasFocus) {
                        AppMethodBeat.x(5173);
                        if (original != null) {
                            original.onWindowFocusChanged(hasFocus);
                        }
                        AppMethodBeat.B(5173);
                    }

                    @Override
                    public void onAttachedToWindow() {
                        AppMethodBeat.x(5176);
                        if (original != null) {
                            original.onAttachedToWindow();
                        }
                        AppMethodBeat.B(5176);
                    }

                    @Override
                    public void onDetachedFromWindow() {
                        AppMethodBeat.x(5181);
                        if (original != null) {
                            original.onDetachedFromWindow();
                        }
                        AppMethodBeat.B(5181);
                    }

                    @Override
                    public void onPanelClosed(int featureId, @NonNull Menu menu) {
                        AppMethodBeat.x(5188);
                        if (original != null) {
                            original.onPanelClosed(featureId, menu);
                        }
                        AppMethodBeat.B(5188);
                    }

                    @Override
                    public boolean onSearchRequested() {
                        AppMethodBeat.x(5195);
                        // Without an earlier callback, the search request is reported as not
                        // handled.
                        boolean ret = original != null && original.onSearchRequested();
                        AppMethodBeat.B(5195);
                        return ret;
                    }

                    @Override
                    public boolean onSearchRequested(SearchEvent searchEvent) {
                        AppMethodBeat.x(5202);
                        boolean ret = original != null && original.onSearchRequested(searchEvent);
                        AppMethodBeat.B(5202);
                        return ret;
                    }

                    @Nullable
                    @Override
                    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
                        AppMethodBeat.x(5211);
                        // Both action-mode overloads forward unchanged, and a null result means no
                        // action mode was supplied.
                        ActionMode mode = original != null ? original.onWindowStartingActionMode(callback) : null;
                        AppMethodBeat.B(5211);
                        return mode;
                    }

                    @Nullable
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
                        // Per the annotation, this overload targets API 23 and up, and the call is
                        // forwarded to the original with the same type.
                        AppMethodBeat.x(5219);
                        ActionMode mode = original != null ? original.onWindowStartingActionMode(callback, type) : null;
                        AppMethodBeat.B(5219);
                        return mode;
                    }

                    @Override
                    public void onActionModeStarted(ActionMode mode) {
                        AppMethodBeat.x(5226);
                        if (original != null) {
                            // Action-mode start and finish notifications go only to the original,
                            // and the wrapper keeps no record of them.
                            original.onActionModeStarted(mode);
                        }
                        AppMethodBeat.B(5226);
                    }

                    @Override
                    public void onActionModeFinished(ActionMode mode) {
                        AppMethodBeat.x(5230);
                        if (original != null) {
                            original.onActionModeFinished(mode);
                        }
                        AppMethodBeat.B(5230);
                    }
                });
            }
            AppMethodBeat.B(5249);
            // Returns false whether or not a wrapper was installed, so callers get no signal about
            // which happened.
            return false;
        }
    };
}
