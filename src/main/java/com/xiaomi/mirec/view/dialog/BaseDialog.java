/*
 * Wraps an Android Dialog so subclasses can set content, window background and position through
 * helper methods, most of which first check that the dialog exists. The constructor creates the
 * Dialog, removes its title and applies a default background. Subclasses then call setContentView,
 * which records the root view that findViewById searches. show() skips a finishing or destroyed
 * Activity, showWithOffset and showAtBottom change window gravity and y before showing, and
 * dismiss() also clears the stored context.
 */
package com.xiaomi.mirec.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.xiaomi.mirec.R;

public class BaseDialog {
    protected Context mCtx;
    protected View mRootView;
    protected Dialog mDialog;

    public BaseDialog(Context context) {
        // With a null context nothing is created and mDialog stays null, so the methods that check
        // mDialog do nothing.
        if (context == null) return;
        this.mCtx = context;

        this.mDialog = new Dialog(mCtx);

        // This runs before any subclass sets content, which requestWindowFeature requires.
        setDialogBaseUI();
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        mDialog.setOnCancelListener(onCancelListener);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (mDialog != null) {
            mDialog.setOnDismissListener(onDismissListener);
        }
    }

    protected void setDialogBaseUI() {
        if (mDialog == null) return;

        if (mDialog.getWindow() == null) return;

        // Android accepts window features only before content is added, so this must run before
        // every setContentView call.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBackgroundDrawableResource(R.drawable.dialog_base_background);
    }

    public void setBackgroundDrawableResource(int resId) {
        if (mDialog != null) {
            mDialog.getWindow().setBackgroundDrawableResource(resId);
        }
    }

    public void setBackgroundDrawable(Drawable drawable) {
        if (mDialog != null) {
            mDialog.getWindow().setBackgroundDrawable(drawable);
        }
    }

    public void setContentView(int layoutResId) {
        if (mCtx == null) {
            return;
        }

        // Inflating with a null parent means the layout root's own layout params are not applied;
        // the inflated view becomes mRootView for findViewById.
        this.mRootView = View.inflate(mCtx, layoutResId, null);
        if (mRootView == null) {
            return;
        }

        mDialog.setContentView(mRootView);
    }

    public void setContentView(View view) {
        if (view == null) return;

        this.mRootView = view;
        mDialog.setContentView(mRootView);
    }

    public void setContentView(View view, ViewGroup.MarginLayoutParams layoutParams) {
        if (view == null) return;

        this.mRootView = view;
        mDialog.setContentView(mRootView, layoutParams);
    }

    /**
     * Searches only mRootView, so it returns null until one of the setContentView overloads has
     * run.
     */
    public View findViewById(int resId) {
        return mRootView != null ? mRootView.findViewById(resId) : null;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (mDialog == null) return;

        mDialog.setCanceledOnTouchOutside(cancel);
    }

    public void show() {
        if (mDialog == null) return;
        if (mDialog.isShowing()) return;
        // After dismiss() clears mCtx this returns early, so the same instance is not shown again
        // through show().
        if (mCtx == null) return;

        // A dialog is not attached to an Activity that is finishing or destroyed.
        if (mCtx instanceof Activity) {
            if (((Activity) mCtx).isFinishing()) return;
            if (((Activity) mCtx).isDestroyed()) return;
        }

        mDialog.show();
    }

    public void showWithOffset(int yOffset) {
        if (mDialog == null) return;
        if (mDialog.isShowing()) return;

        final WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        if (layoutParams != null) {
            // The offset is added to the window's current y. With y at 0 and an offset of -150, y
            // becomes -150; a second call would make it -300.
            int curY = layoutParams.y;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            layoutParams.y = curY + yOffset;
            mDialog.getWindow().setAttributes(layoutParams);
        }

        mDialog.show();
    }

    public void showAtBottom(int yOffset) {
        if (mDialog == null) return;
        if (mDialog.isShowing()) return;

        final WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        if (layoutParams != null) {
            // Here y is replaced, not added; with BOTTOM gravity it is the distance up from the
            // bottom edge.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            layoutParams.y = yOffset;
            mDialog.getWindow().setAttributes(layoutParams);
        }

        mDialog.show();
    }

    public void dismiss() {
        // Only a showing dialog is dismissed, and only then is mCtx cleared; exceptions from
        // dismiss are printed and swallowed.
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCtx = null;
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public Context getCtx() {
        return mCtx;
    }

    public View getRootView() {
        return mRootView;
    }
}
