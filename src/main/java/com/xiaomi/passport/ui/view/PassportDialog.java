/*
 * A configurable dialog whose chained setters store the title, message, three optional buttons, a
 * custom view or single-choice list, and a loading-progress flag in fields. onCreate, which the
 * platform runs when the dialog is first shown, reads those fields once and binds them to the
 * views of the dialog layout, so setters called after that no longer change what is displayed.
 * Button and list taps call the caller's listener and then dismiss the dialog. String messages are
 * turned into link-styled text whose links open a web activity, and the static factory builds a
 * one-button dialog from pass-through error info.
 */
package com.xiaomi.passport.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.account.passportsdk.account_sso.R;
import com.xiaomi.accountsdk.account.serverpassthrougherror.data.PassThroughErrorInfo;
import com.xiaomi.accountsdk.utils.UIUtils;
import com.xiaomi.passport.ui.internal.PassportJsbWebViewActivity;
import com.xiaomi.passport.ui.internal.util.LinkSpanHelper;

public class PassportDialog extends Dialog {
    /**
     * Read only in onCreate, where it toggles the progress view.
     */
    private boolean mShowLoadingProgress;

    private String mTitle;
    private TextView mTvTitle;
    private CharSequence mMessage;
    private TextView mTvMessage;

    private View mContent;
    private FrameLayout mFlContent;

    /**
     * Each button config pairs a label (first) with an optional click listener (second); a null
     * pair or an empty label hides that button in onCreate.
     */
    private Pair<String, View.OnClickListener> mNegativeButtonConfig;
    private Pair<String, View.OnClickListener> mNeutralButtonConfig;
    private Pair<String, View.OnClickListener> mPositiveButtonConfig;

    private Button mBtnNeutral;
    private Button mBtnNegative;
    private Button mBtnPositive;

    private View mBtnLeftSpace;
    private View mBtnRightSpace;

    private LinearLayout mBtnGroup;

    private Pair<Pair<String[], Integer>, DialogInterface.OnClickListener> mListConfig;

    /**
     * Always uses the PassportTheme_Dialog style; there is no constructor taking another theme.
     */
    public PassportDialog(@NonNull Context context) {
        super(context, R.style.PassportTheme_Dialog);
    }

    /**
     * Returns null when the tips text is empty, so callers must check before showing. A null or
     * empty title just hides the title view, and the OK button has no listener, so tapping it only
     * dismisses.
     */
    public static PassportDialog create(Context context, PassThroughErrorInfo passThroughErrorInfo) {
        AppMethodBeat.x(95246);

        if (TextUtils.isEmpty(passThroughErrorInfo.getTips())) {
            AppMethodBeat.B(95246);
            return null;
        }

        PassportDialog passportDialog = new PassportDialog(context)
                .setMessage(passThroughErrorInfo.getTips())
                .setTitle(passThroughErrorInfo.getTitle())
                .setPositiveButton(context.getString(android.R.string.ok), null);
        AppMethodBeat.B(95246);
        return passportDialog;
    }

    @Override
    public void dismiss() {
        AppMethodBeat.x(95247);
        // Button and list handlers call dismiss after the caller's listener, which may already
        // have closed the dialog; the guard skips super.dismiss in that case.
        if (!isShowing()) {
            AppMethodBeat.B(95247);
            return;
        }

        super.dismiss();
        AppMethodBeat.B(95247);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(95223);
        super.onCreate(savedInstanceState);
        // The layout must provide the ids looked up below: title, message, negative, neutral,
        // positive, button_group, space_left, space_right, content and progress.
        setContentView(R.layout.passport_layout_dialog);

        /* Title */
        mTvTitle = findViewById(R.id.title);
        if (TextUtils.isEmpty(mTitle)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mTitle);
        }

        /* Message */
        mTvMessage = findViewById(R.id.message);
        if (TextUtils.isEmpty(mMessage)) {
            mTvMessage.setVisibility(View.GONE);
        } else {
            mTvMessage.setVisibility(View.VISIBLE);
            // Needed so the clickable link spans built in setMessage(String) react to taps.
            mTvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            mTvMessage.setText(mMessage);
        }

        /* Negative Button */
        mBtnNegative = findViewById(R.id.negative);
        if (mNegativeButtonConfig == null || TextUtils.isEmpty(mNegativeButtonConfig.first)) {
            mBtnNegative.setVisibility(View.GONE);
        } else {
            mBtnNegative.setVisibility(View.VISIBLE);
            mBtnNegative.setText(mNegativeButtonConfig.first);
            // The caller's listener runs before dismiss, so it still sees the dialog showing, and
            // the dialog closes whether or not a listener was given.
            mBtnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    AppMethodBeat.x(92848);
                    if (mNegativeButtonConfig.second != null) {
                        mNegativeButtonConfig.second.onClick(view);
                    }
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    AppMethodBeat.B(92848);
                }
            });
        }

        /* Neutral Button */
        mBtnNeutral = findViewById(R.id.neutral);
        if (mNeutralButtonConfig == null || TextUtils.isEmpty(mNeutralButtonConfig.first)) {
            mBtnNeutral.setVisibility(View.GONE);
        } else {
            mBtnNeutral.setVisibility(View.VISIBLE);
            mBtnNeutral.setText(mNeutralButtonConfig.first);
            mBtnNeutral.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    AppMethodBeat.x(75385);
                    if (mNeutralButtonConfig.second != null) {
                        mNeutralButtonConfig.second.onClick(view);
                    }
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    AppMethodBeat.B(75385);
                }
            });
        }

        /* Positive Button */
        mBtnPositive = findViewById(R.id.positive);
        if (mPositiveButtonConfig == null || TextUtils.isEmpty(mPositiveButtonConfig.first)) {
            mBtnPositive.setVisibility(View.GONE);
        } else {
            mBtnPositive.setVisibility(View.VISIBLE);
            mBtnPositive.setText(mPositiveButtonConfig.first);
            mBtnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    AppMethodBeat.x(68609);
                    if (mPositiveButtonConfig.second != null) {
                        mPositiveButtonConfig.second.onClick(view);
                    }
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    AppMethodBeat.B(68609);
                }
            });
        }

        /* Button Group */
        mBtnGroup = findViewById(R.id.button_group);
        mBtnLeftSpace = findViewById(R.id.space_left);
        mBtnRightSpace = findViewById(R.id.space_right);

        // With all three buttons visible this block is skipped, leaving the group orientation,
        // padding and spacers as the layout defines them.
        boolean showThreeButtons = mBtnNegative.getVisibility() == View.VISIBLE
                && mBtnNeutral.getVisibility() == View.VISIBLE
                && mBtnPositive.getVisibility() == View.VISIBLE;

        if (!showThreeButtons) {
            mBtnGroup.setOrientation(LinearLayout.HORIZONTAL);
            if (mBtnNegative.getVisibility() == View.VISIBLE
                    || mBtnNeutral.getVisibility() == View.VISIBLE
                    || mBtnPositive.getVisibility() == View.VISIBLE) {
                // Adds a 32dp top gap above the buttons only when at least one button is shown,
                // and keeps the other three paddings unchanged.
                mBtnGroup.setPadding(mBtnGroup.getPaddingLeft(),
                        (int) UIUtils.dp2px(32, getContext()),
                        mBtnGroup.getPaddingRight(),
                        mBtnGroup.getPaddingBottom());
            }

            int leftSpaceVisibility;
            int rightSpaceVisibility;
            // Spacers sit between neighbouring visible buttons. Negative plus positive only shows
            // both spacers. Otherwise, with only neutral and positive visible, the left is gone
            // and the right visible; with only positive visible, both are gone.
            if (mBtnNegative.getVisibility() == View.VISIBLE
                    && mBtnNeutral.getVisibility() == View.GONE
                    && mBtnPositive.getVisibility() == View.VISIBLE) {
                leftSpaceVisibility = View.VISIBLE;
                rightSpaceVisibility = View.VISIBLE;
            } else {
                leftSpaceVisibility = mBtnNegative.getVisibility() == View.GONE
                        || mBtnNeutral.getVisibility() == View.GONE
                        ? View.GONE : View.VISIBLE;
                rightSpaceVisibility = mBtnNeutral.getVisibility() == View.GONE
                        || mBtnPositive.getVisibility() == View.GONE
                        ? View.GONE : View.VISIBLE;
            }

            mBtnLeftSpace.setVisibility(leftSpaceVisibility);
            mBtnRightSpace.setVisibility(rightSpaceVisibility);
        }

        /* Content View */
        mFlContent = findViewById(R.id.content);
        // A custom view, including the list built by setList, replaces the message, which is
        // hidden even when one was set.
        if (mContent != null) {
            mFlContent.addView(mContent);
            mTvMessage.setVisibility(View.GONE);
        } else {
            // Re-applies the empty-message rule, since the message view's visibility was already
            // settled above.
            mTvMessage.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
        }

        /* Progress View */
        findViewById(R.id.progress).setVisibility(mShowLoadingProgress ? View.VISIBLE : View.GONE);
        AppMethodBeat.B(95223);
    }

    /**
     * The label and listener take effect only if set before the dialog is first shown, because
     * onCreate reads them once.
     */
    public PassportDialog setPositiveButton(String positiveLabel, View.OnClickListener listener) {
        AppMethodBeat.x(95225);
        mPositiveButtonConfig = new Pair<>(positiveLabel, listener);
        AppMethodBeat.B(95225);
        return this;
    }

    public PassportDialog setNegativeButton(String negativeLabel, View.OnClickListener listener) {
        AppMethodBeat.x(95226);
        mNegativeButtonConfig = new Pair<>(negativeLabel, listener);
        AppMethodBeat.B(95226);
        return this;
    }

    public PassportDialog setNeutralButton(String neutralLabel, View.OnClickListener listener) {
        AppMethodBeat.x(95227);
        mNeutralButtonConfig = new Pair<>(neutralLabel, listener);
        AppMethodBeat.B(95227);
        return this;
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        AppMethodBeat.x(95229);
        // Routes to the String overload, so any spans in the title are dropped by toString; null
        // stays null and hides the title.
        this.setTitle(title == null ? null : title.toString());
        AppMethodBeat.B(95229);
    }

    public PassportDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    @Override
    public void setTitle(int resId) {
        AppMethodBeat.x(95232);
        this.setTitle(getContext().getString(resId));
        AppMethodBeat.B(95232);
    }

    /**
     * An empty or null message leaves any earlier message in place. Otherwise LinkSpanHelper
     * styles the links in the text, and taps on them go to a LinkClickListener holding the
     * application context.
     */
    public PassportDialog setMessage(String message) {
        AppMethodBeat.x(95234);
        if (!TextUtils.isEmpty(message)) {
            mMessage = LinkSpanHelper.adaptLinkStyleAndAction(getContext(),
                    message,
                    null,
                    false,
                    new LinkClickListener(getContext().getApplicationContext()));
        }
        AppMethodBeat.B(95234);
        return this;
    }

    /**
     * Stores the text as given, with no link adaptation, so an empty value here does clear an
     * earlier message.
     */
    public PassportDialog setMessage(CharSequence message) {
        mMessage = message;
        return this;
    }

    public PassportDialog setLoadingProgressVisible(boolean visible) {
        mShowLoadingProgress = visible;
        return this;
    }

    public PassportDialog setView(View view) {
        mContent = view;
        return this;
    }

    /**
     * Builds a vertical list with one row per item and installs it through setView, replacing any
     * earlier custom view. A row uses the selected layout only when its index equals checkedItems,
     * so a value outside 0 to items.length - 1 (for example -1) marks no row. clickListener is
     * called without a null check, so it must not be null.
     */
    public PassportDialog setList(final String[] items,
                                  int checkedItems,
                                  final DialogInterface.OnClickListener clickListener) {
        AppMethodBeat.x(95239);
        mListConfig = new Pair<>(new Pair<>(items, checkedItems), clickListener);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        for (int i = 0; i < items.length; i++) {
            // A final copy of the loop index, so each row's click handler reports its own
            // position.
            final int index = i;
            View.inflate(getContext(), index == checkedItems
                    ? R.layout.passport_layout_dialog_list_item_selected
                    : R.layout.passport_layout_dialog_list_item_unselected, linearLayout);
            // View.inflate attaches the new row to linearLayout, so it lands at child position
            // index; this holds only while each item layout adds exactly one view.
            View view = linearLayout.getChildAt(index);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    AppMethodBeat.x(67441);
                    // Reports the dialog and the tapped row's index (0 for the first item), then
                    // dismisses the dialog.
                    clickListener.onClick(PassportDialog.this, index);
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    AppMethodBeat.B(67441);
                }
            });

            TextView tvText = view.findViewById(R.id.text);
            tvText.setText(items[index]);
        }
        setView(linearLayout);
        AppMethodBeat.B(95239);
        return this;
    }

    @Override
    public void show() {
        AppMethodBeat.x(95241);
        super.show();
        // Each show stretches the dialog window to the full screen width, while the height wraps
        // its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppMethodBeat.B(95241);
    }

    public void show(int resId) {
        AppMethodBeat.x(95243);
        // Sets the message as plain text, without link spans. It shows only if onCreate has not
        // yet run, since the message view is bound there once.
        mMessage = getContext().getString(resId);
        show();
        AppMethodBeat.B(95243);
    }

    /**
     * Opens tapped message links in PassportJsbWebViewActivity.
     */
    private static class LinkClickListener implements LinkSpanHelper.OnSpanLinkClickListener {
        public final Context appContext;

        public LinkClickListener(Context appContext) {
            this.appContext = appContext;
        }

        @Override
        public void onLinkClicked(View widget, String url) {
            AppMethodBeat.x(70852);
            Intent intent = PassportJsbWebViewActivity.makeIntent(appContext, url);
            // The listener starts the activity from the application context rather than an
            // activity, which requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
            AppMethodBeat.B(70852);
        }
    }
}
