/*
 * Builder collects texts, listeners and options. create hands that same Builder object to a new
 * AlertDialog as params, and every lifecycle step reads from it. onCreateDialog sets up the bare
 * window, onCreateView inflates the layout and binds texts and buttons, and onStart places and
 * sizes the window. Because only create sets params, a dialog the system rebuilds without one gets
 * a blank Builder and closes at once. Logging goes through MifiLogAspect with a join point built
 * in this file.
 */
package com.miui.supportlite.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.miui.supportlite.R;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * MIUI-style alert dialog, shown as a DialogFragment: a title, a message or a view from a
 * ViewBuilder, and up to three buttons. Listeners receive the AlertDialog as their
 * DialogInterface.
 *
 * A button click runs its listener and then closes the dialog, except in dialogs with a
 * ViewBuilder: there the listener decides (for instance, only once a box in the view is ticked).
 */
public class AlertDialog extends DialogFragment implements DialogInterface {

    /** Builds the dialog's content view when the dialog creates its views. */
    public interface ViewBuilder {
        /**
         * Called by each onCreateView run, so a rebuilt view gets a fresh content view; the result
         * is added to customPanel next to the message.
         */
        View build(AlertDialog dialog);
    }

    /**
     * The Builder given by create; all settings and listeners are read from it, never copied.
     */
    private Builder params;
    /**
     * Stays null until onCreateView has run, and getMessageView returns it as is.
     */
    private TextView messageView;

    public AlertDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The builder's listeners cannot be saved, so the instance is kept across recreation.
        setRetainInstance(true);
        if (params == null) {
            // Restored after the process was killed: the builder is gone, so close the dialog.
            params = new Builder(requireContext());
            // The blank Builder keeps the later reads of params in onCreateDialog, onCreateView
            // and onDismiss from failing while the dismissal takes effect. Allowing state loss
            // lets this run even after state is saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        log("create dialog: " + params.title);
        // A plain Dialog with its window title removed, since the inflated layout carries its own
        // title view.
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
        if (params.onShowListener != null) {
            // Wraps the listener so it receives this AlertDialog rather than the inner Dialog.
            dialog.setOnShowListener(d -> params.onShowListener.onShow(this));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.supportlite_alert_dialog, container, false);
        TextView titleView = view.findViewById(R.id.alertTitle);
        // A null title or message hides its view; an empty one still shows.
        setText(titleView, params.title);
        messageView = view.findViewById(R.id.message);
        setText(messageView, params.message);
        if (params.viewBuilder != null) {
            ((FrameLayout) view.findViewById(R.id.customPanel)).addView(params.viewBuilder.build(this));
        }
        LinearLayout buttonPanel = view.findViewById(R.id.buttonPanel);
        // Only the exact string "vertical" stacks; null or any other value keeps the layout's
        // side-by-side buttons.
        if ("vertical".equals(params.buttonOrientation)) {
            buttonPanel.setOrientation(LinearLayout.VERTICAL);
            // Full width and zero weight make each button take its own row instead of sharing the
            // width.
            for (int i = 0; i < buttonPanel.getChildCount(); i++) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) buttonPanel.getChildAt(i).getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.weight = 0;
            }
        }
        // button1, button2 and button3 are positive, negative and neutral. A button whose text is
        // null is hidden, though its click handler is still set.
        bindButton(view.findViewById(R.id.button1), params.positiveText, params.positiveListener, BUTTON_POSITIVE);
        bindButton(view.findViewById(R.id.button2), params.negativeText, params.negativeListener, BUTTON_NEGATIVE);
        bindButton(view.findViewById(R.id.button3), params.neutralText, params.neutralListener, BUTTON_NEUTRAL);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // After super.onStart the dialog is showing, so gravity and full-width, content-height
        // sizing are applied to the live window on every start.
        Window window = getDialog().getWindow();
        window.setGravity(params.gravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    private void bindButton(Button button, CharSequence text, OnClickListener listener, int which) {
        setText(button, text);
        // Example: positive pressed in a plain dialog runs listener(this, BUTTON_POSITIVE), then
        // dismisses. With a ViewBuilder the dialog stays open until the listener itself dismisses
        // or cancels.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, which);
            }
            if (params.viewBuilder == null) {
                dismissAllowingStateLoss();
            }
        });
    }

    public TextView getMessageView() {
        return messageView;
    }

    @Override
    public void cancel() {
        // Before the dialog exists this does nothing.
        if (getDialog() != null) {
            getDialog().cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also runs for the blank-Builder dismissal in onCreate, where the listener is null and so
        // is skipped.
        if (params.onDismissListener != null) {
            params.onDismissListener.onDismiss(this);
        }
    }

    /**
     * Every setter returns the builder for chaining. The resource-id overloads resolve their text
     * at once through the builder's context.
     */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private OnClickListener positiveListener;
        private CharSequence negativeText;
        private OnClickListener negativeListener;
        private CharSequence neutralText;
        private OnClickListener neutralListener;
        /**
         * By default the dialog can be cancelled, closes on an outside touch and sits centred.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private int gravity = Gravity.CENTER;
        /**
         * Null means side-by-side buttons.
         */
        private String buttonOrientation;
        private ViewBuilder viewBuilder;
        private OnShowListener onShowListener;
        private OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int textId, OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * The neutral button has no resource-id overload, unlike the other two.
         */
        public Builder setNeutralButton(CharSequence text, OnClickListener listener) {
            this.neutralText = text;
            this.neutralListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /** Where the window sits on the screen, a Gravity value such as Gravity.BOTTOM. */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** "vertical" stacks the buttons; otherwise they sit side by side. */
        public Builder setButtonOrientation(String orientation) {
            this.buttonOrientation = orientation;
            return this;
        }

        public Builder setView(ViewBuilder viewBuilder) {
            this.viewBuilder = viewBuilder;
            return this;
        }

        public Builder setOnShowListener(OnShowListener listener) {
            this.onShowListener = listener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog();
            dialog.params = this;
            // cancelable goes to the DialogFragment, which passes it to its Dialog;
            // canceledOnTouchOutside is applied separately in onCreateDialog.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    /**
     * Describes the MifiLog.d call; it is built once and shared by every log call of this class.
     */
    private static final JoinPoint.StaticPart logPoint;

    static {
        Factory factory = new Factory("AlertDialog.java", AlertDialog.class);
        logPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d",
                "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                "message:options", "", "void"), 0);
    }

    /** Logs through MifiLogAspect, which tags the message with this file's name. */
    private void log(String message) {
        String[] options = new String[0];
        JoinPoint joinPoint = Factory.makeJP(logPoint, this, null, message, options);
        try {
            // The aspect's advice decides when the closure reaches aroundBody; any Throwable it
            // throws comes back wrapped in a RuntimeException.
            MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(
                    new AlertDialogAspectClosure(new Object[]{this, message, options, joinPoint}).linkClosureAndJoinPoint(4096));
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    /** The log call that AlertDialogAspectClosure runs inside the aspect's advice. */
    static final void aroundBody(AlertDialog target, String message, String[] options, JoinPoint joinPoint) {
        // Performs the actual log call, always with an empty options array from log.
        MifiLog.d(message, options);
    }
}
