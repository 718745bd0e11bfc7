/*
 * Provides static helpers for screen-reader support: checking whether touch exploration is active,
 * spacing out a content description character by character, and scheduling a delayed focus event.
 * sendFocusEventDelayed calls isTalkBackEnabled first and returns early when it is false. All
 * delayed work goes through one shared Handler bound to the main Looper.
 */
package com.norlatix.common.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;

/**
 * Android 无障碍相关方法
 */
public class AccessibilityUtils2 {

    /**
     * Created once in the static initializer on the main Looper, so posted runnables run on the UI
     * thread whatever thread called the method.
     */
    private static Handler mainHandler;

    static {
        AppMethodBeat.x(14325);
        mainHandler = new Handler(Looper.getMainLooper());
        AppMethodBeat.B(14325);
    }

    /**
     * 是否开启 TalkBack
     */
    public static boolean isTalkBackEnabled(Context context) {
        AppMethodBeat.x(14322);
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager == null) {
            AppMethodBeat.B(14322);
            return false;
        }

        // Both flags must be true; accessibility being enabled without touch exploration returns
        // false.
        boolean enabled = accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
        AppMethodBeat.B(14322);
        return enabled;
    }

    /**
     * 设置用空格隔开的描述文字，使 TalkBack 可以逐个读出
     */
    public static void setSpacedContentDescription(View view, String text) {
        AppMethodBeat.x(14310);
        if (!TextUtils.isEmpty(text) && view != null) {
            // The regex matches every character not followed by end of input and appends a space
            // after it, so "abc" becomes "a b c" with no trailing space.
            text = text.replaceAll(".(?!$)", "$0 ");
            view.setContentDescription(text);
        }
        AppMethodBeat.B(14310);
    }

    /**
     * TalkBack 开启时，延迟 1500ms 后让控件发送获取焦点事件
     */
    public static void sendFocusEventDelayed(View view) {
        AppMethodBeat.x(14306);
        // view must be non-null here, since its context is read before any check.
        if (!AccessibilityUtils2.isTalkBackEnabled(view.getContext())) {
            AppMethodBeat.B(14306);
            return;
        }
        Log.d("AccessibilityUtils", "TalkBack is Active");
        // The weak reference lets the view be collected if it goes away during the delay; the
        // runnable then does nothing.
        WeakReference<View> ref = new WeakReference<>(view);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.x(14286);
                View v = ref.get();
                if (v != null) {
                    v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
                AppMethodBeat.B(14286);
            }
        };
        // Runnables are never removed, so repeated calls queue repeated focus events, each fired
        // 1500 ms after its own call.
        mainHandler.postDelayed(runnable, 1500);
        AppMethodBeat.B(14306);
    }
}
