/*
 * Shows short text toasts from any thread through one shared ToastHelper instance that keeps a
 * single Toast and reuses it. The static overloads resolve string resources through the
 * application context and fill in defaults (short duration, horizontally centred text). They all
 * pass to showToast, which posts the work to the main thread. Only the first Toast created gets
 * its text gravity set, by finding a TextView inside the toast view; later calls change just the
 * text and duration.
 */
package com.xiaomi.mirec.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public class ToastHelper {

    /**
     * Created on the first message shown and reused afterwards; only read or written inside
     * runnables posted to the main looper.
     */
    private Toast toast = null;
    private Handler handler = new Handler(Looper.getMainLooper());

    protected ToastHelper() {
    }

    /**
     * Holder class: the instance is created when this class is first touched, on the first toast
     * call.
     */
    private static class ToastHelperHandler {
        public static final ToastHelper instance = new ToastHelper();
    }

    /**
     * 展示Toast
     *
     * @param msgId
     */
    public static void toast(int msgId) {
        toast(msgId, Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 展示Toast
     *
     * @param msgId
     * @param textGravity
     */
    public static void toast(int msgId, int textGravity) {
        toast(msgId, Toast.LENGTH_SHORT, textGravity);
    }

    /**
     * Returns silently when no application context exists, so the resource id is never resolved in
     * that case.
     */
    public static void toast(int msgId, int duration, int textGravity) {
        Context context = ApplicationStatus.getApplicationContext();
        if (context == null) {
            return;
        }
        String msg = context.getString(msgId);
        toast(msg, duration, textGravity);
    }

    public static void toast(String msg) {
        toast(msg, Toast.LENGTH_SHORT, Gravity.CENTER_HORIZONTAL);
    }

    public static void toast(String msg, int textGravity) {
        toast(msg, Toast.LENGTH_SHORT, textGravity);
    }

    public static void toast(String msg, int duration, int textGravity) {
        ToastHelperHandler.instance.showToast(msg, duration, textGravity);
    }

    private void showToast(String msg, int duration, int textGravity) {
        if (msg == null) {
            return;
        }
        // Posting to the main looper lets callers on any thread show toasts and keeps all access
        // to the toast field on one thread.
        handler.post(() -> {
            Context context = ApplicationStatus.getApplicationContext();
            if (context == null) {
                return;
            }

            if (toast == null) {
                toast = Toast.makeText(context, msg, duration);
                setToastContentGravity(toast, textGravity);
                toast.show();
            } else {
                toast.setText(msg);
                toast.setDuration(duration);
                toast.show();
            }
        });
    }

    /**
     * 通过toast.getView()获取toast所使用的文本， 因为这个View其实是一个
     * ViewGroup，而TextView就是它的一个子元素，所以判断它是否是ViewGroup 的实例，如果是则调用它的getChildAt()
     * 方法得到文本所使用的 TextView。有了TextView之后自然可以设置它的gravity，从而调整Toast文本的位置了。
     *
     * @param textGravity
     */
    private void setToastContentGravity(Toast toast, int textGravity) {
        // Passing -1 as gravity keeps the default text alignment.
        if (toast == null || textGravity == -1) {
            return;
        }
        View toastView = toast.getView();
        // A null view or any other non-ViewGroup view also leaves the alignment untouched.
        if (!(toastView instanceof ViewGroup)) {
            return;
        }
        TextView content = null;
        ViewGroup toastViewGroup = (ViewGroup) toastView;
        int count = toastViewGroup.getChildCount();
        // Only the first TextView child gets the gravity, because the loop returns right after
        // setting it.
        for (int i = 0; i < count; i++) {
            View child = toastViewGroup.getChildAt(i);
            if (child instanceof TextView) {
                content = (TextView) child;
                content.setGravity(textGravity);
                return;
            }
        }
    }
}
