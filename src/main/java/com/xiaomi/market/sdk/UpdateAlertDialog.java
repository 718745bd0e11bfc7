/*
 * A bottom-anchored update prompt that replaces AlertDialog's content with a custom layout holding
 * a title, a message and two buttons. Builder.create collects the texts and button string-resource
 * IDs, passes them to the dialog through setTitle, setMessage and setButton, positions the window
 * and shows it. Showing runs onCreate, which inflates the layout and puts the saved texts and
 * listeners into the views. The setters may run before or after onCreate, so each one stores its
 * value in a field and also updates the view if it already exists.
 */
package com.xiaomi.market.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 更新提示弹窗<br /><br />
 */
public class UpdateAlertDialog extends AlertDialog {

    /**
     * Null until onCreate inflates the layout, which is why every setter checks it before use.
     */
    private TextView titleView;

    private TextView messageView;

    private Button positiveButton;

    private Button negativeButton;

    /**
     * Kept so that onCreate can apply a title that was set before the views existed.
     */
    private CharSequence title;

    private CharSequence message;

    private CharSequence positiveButtonText;

    private CharSequence negativeButtonText;

    /**
     * May be null; the button's click handler then only dismisses the dialog.
     */
    private View.OnClickListener positiveButtonListener;

    private View.OnClickListener negativeButtonListener;

    public UpdateAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(61338);
        super.onCreate(savedInstanceState);

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.update_dialog_layout, null);
        // Replaces the content AlertDialog would build, so only this layout's title, message and
        // buttons are shown.
        setContentView(rootView);

        titleView = rootView.findViewById(R.id.title_text);
        messageView = rootView.findViewById(R.id.message_text);
        positiveButton = rootView.findViewById(R.id.positive_button);
        negativeButton = rootView.findViewById(R.id.negative_button);

        // The texts are applied here because setters called before onCreate could only store them;
        // the sizes set in code override any sizes from the layout.
        titleView.setText(title);
        titleView.setTextSize(18);
        messageView.setText(message);
        messageView.setTextSize(16);
        positiveButton.setText(positiveButtonText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AppMethodBeat.x(62579);
                // The listener is read from the field at click time, so a setButton call after
                // show takes effect; it runs before dismiss, and dismiss runs even when no
                // listener is set.
                if (positiveButtonListener != null) {
                    positiveButtonListener.onClick(v);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.B(62579);
            }
        });

        negativeButton.setText(negativeButtonText);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AppMethodBeat.x(61852);
                if (negativeButtonListener != null) {
                    negativeButtonListener.onClick(v);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.B(61852);
            }
        });
        AppMethodBeat.B(61338);
    }

    /**
     * Overloads AlertDialog.setButton with a View listener and does not call super; any
     * whichButton other than BUTTON_NEGATIVE or BUTTON_POSITIVE, such as BUTTON_NEUTRAL, changes
     * nothing.
     */
    public void setButton(int whichButton, CharSequence text,
                          View.OnClickListener listener) {
        AppMethodBeat.x(61316);
        switch (whichButton) {
            case DialogInterface.BUTTON_NEGATIVE:
                negativeButtonText = text;
                negativeButtonListener = listener;
                // Before onCreate the view is null, so only the fields are stored and onCreate
                // applies them later.
                if (negativeButton != null) {
                    negativeButton.setText(text);
                }
                break;
            case DialogInterface.BUTTON_POSITIVE:
                positiveButtonText = text;
                positiveButtonListener = listener;
                if (positiveButton != null) {
                    positiveButton.setText(text);
                }
                break;
            default:
                break;
        }
        AppMethodBeat.B(61316);
    }

    @Override
    public void setMessage(CharSequence message) {
        AppMethodBeat.x(61306);
        // The super call keeps AlertDialog's own message state in step, while the custom layout
        // displays this.message.
        super.setMessage(message);
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
        AppMethodBeat.B(61306);
    }

    @Override
    public void setTitle(CharSequence title) {
        AppMethodBeat.x(61296);
        super.setTitle(title);
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
        AppMethodBeat.B(61296);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        /**
         * Stays 0 unless setPositiveButton is called, and create passes it to context.getText, so
         * both button setters must be called before create.
         */
        private int positiveButtonTextRes;
        private View.OnClickListener positiveButtonListener;
        private int negativeButtonTextRes;
        private View.OnClickListener negativeButtonListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonTextRes, View.OnClickListener listener) {
            this.positiveButtonTextRes = positiveButtonTextRes;
            positiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonTextRes, View.OnClickListener listener) {
            this.negativeButtonTextRes = negativeButtonTextRes;
            negativeButtonListener = listener;
            return this;
        }

        /**
         * 判断手机是否为全屏手势
         *
         * @param context 调用判断的上下文
         * @return true-全面屏手势，false-传统按键
         */
        private boolean isGestureNavigationEnabled(Context context) {
            AppMethodBeat.x(62562);
            boolean enabledHideGestureLineState = false;
            try {
                // A missing hide_gesture_line setting defaults to 1 and so counts as button
                // navigation; for example, absent gives 1, then false, then the without-gesture
                // offset. A read failure prints the stack trace and also returns false.
                int hideGestureLine = Settings.Global.getInt(context.getContentResolver(), "hide_gesture_line", 1);
                enabledHideGestureLineState = hideGestureLine == 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppMethodBeat.B(62562);
            return enabledHideGestureLineState;
        }

        public UpdateAlertDialog create() {
            AppMethodBeat.x(62554);
            // Constructing the dialog does not run onCreate, so the setter calls below only fill
            // fields while the views are still null.
            UpdateAlertDialog alertDialog = new UpdateAlertDialog(context);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    context.getText(negativeButtonTextRes), negativeButtonListener);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    context.getText(positiveButtonTextRes), positiveButtonListener);
            Window win = alertDialog.getWindow();
            if (win != null) {
                // With bottom gravity, params.y is an offset up from the bottom edge, and the
                // transparent window background leaves only the layout's own drawing visible.
                win.setGravity(Gravity.BOTTOM);
                win.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams params = win.getAttributes();
                // 根据是否是全面屏，设置和传统按键有效区域的不同高度
                if (isGestureNavigationEnabled(context)) {
                    params.y = context.getResources().getDimensionPixelSize(R.dimen
                            .update_dialog_margin_bottom_with_gesture);
                } else {
                    params.y = context.getResources().getDimensionPixelSize(R.dimen
                            .update_dialog_margin_bottom_without_gesture);
                }
                // The attributes are written back so the changed y offset takes effect on the same
                // window.
                alertDialog.getWindow().setAttributes(params);
            }
            // create also shows the dialog, which runs onCreate and fills the views, so callers
            // receive a dialog that is already visible.
            alertDialog.show();
            AppMethodBeat.B(62554);
            return alertDialog;
        }
    }
}
