/*
 * Check-box-style view whose text embeds a clickable title that opens the agreements, with an
 * arrow that toggles between a two-line ellipsized form and the full text. setAgreement copies the
 * agreements and rebuilds the text. A tap on the title first notifies the text listener, then
 * either reports the single agreement or shows a dialog listing all of them. isChecked always
 * returns true, and the check button is hidden at construction.
 */
package com.norlatix.bindcard.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bindcard.R;
import com.norlatix.common.model.Agreement;
import com.norlatix.common.ui.pub.AlertDialog;
import com.norlatix.counter.component.pub.NorlatixCheckBox;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collection;

import app.click.SimpleClickListener;

import app.util.WalletLog;

public class BindCardAgreementCheckBox extends NorlatixCheckBox {

    public BindCardAgreementCheckBox(Context context) {
        this(context, null);
    }

    public BindCardAgreementCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BindCardAgreementCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppMethodBeat.x(70860);
        mAgreements = new ArrayList<>();
        mExpand = false;
        // initArrow looks up the arrow in this view's layout and starts collapsed. No state
        // listener can be set yet, so no listener hears this first collapse.
        initArrow();
        AppMethodBeat.B(70860);
    }

    private void collapse() {
        AppMethodBeat.x(70880);
        // Two lines with a trailing ellipsis is the collapsed form.
        setMaxLines(2);
        setEllipsize(TextUtils.TruncateAt.END);
        mArrowView.setImageResource(R.drawable.norlatix_agreement_arrow_expand);
        mArrowView.setContentDescription(getResources()
                .getString(R.string.norlatix_bind_card_license_expand));
        if (mStateChangeListener != null) {
            mStateChangeListener.onStateChanged(false);
        }
        AppMethodBeat.B(70880);
    }

    private void expand() {
        AppMethodBeat.x(70890);
        // Lifts the line limit; the END ellipsis stays set but only applies when text is cut off.
        setMaxLines(Integer.MAX_VALUE);
        mArrowView.setImageResource(R.drawable.norlatix_agreement_arrow_collapse);
        mArrowView.setContentDescription(getResources()
                .getString(R.string.norlatix_bind_card_license_collapse));
        if (mStateChangeListener != null) {
            mStateChangeListener.onStateChanged(true);
        }
        AppMethodBeat.B(70890);
    }

    private void initArrow() {
        AppMethodBeat.x(70869);
        // A transparent highlight hides the background normally drawn behind the clickable span
        // while it is pressed.
        setHighlightColor(getResources().getColor(android.R.color.transparent));
        mArrowView = findViewById(R.id.iv_arrow_cb);
        mArrowView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                AppMethodBeat.x(70763);
                super.onSingleClick(v);
                // mExpand starts false to match the initial collapse, so the first tap expands.
                mExpand = !mExpand;
                if (mExpand) {
                    expand();
                } else {
                    collapse();
                }
                AppMethodBeat.B(70763);
            }
        });

        collapse();
        // The check icon is hidden; with isChecked fixed to true, the view acts as a plain
        // agreement line.
        showCheckButton(false);
        AppMethodBeat.B(70869);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.norlatix_bind_card_agreement_check_box;
    }

    private void updateAgreementText(boolean needSMS, boolean isDebitCard) {
        AppMethodBeat.x(70923);
        // An empty list hides the whole view and leaves the previous text and span as they were.
        if (mAgreements.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            String tag = getResources().getString(R.string.norlatix_bind_card_license_title);
            String license;
            // needSMS selects the one-click text; otherwise the card type selects the debit or
            // credit wording. Each resource takes the title as its format argument.
            if (needSMS) {
                license =
                        getResources().getString(R.string.norlatix_oneclick_bind_card_license, tag);
            } else {
                license = getResources()
                        .getString(isDebitCard ?
                                        R.string.norlatix_bind_card_license_debit_card :
                                        R.string.norlatix_bind_card_license_credit_card,
                                tag);
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder(license);
            // Locates the title inside the formatted text so that only that part becomes
            // clickable; a title missing from the text gives -1, and setSpan would throw.
            final int tagStart = license.indexOf(tag);
            final int tagEnd = tagStart + tag.length();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @SensorsDataInstrumented
                private void onAgreementItemClick(DialogInterface dialog,
                        int which) {
                    AppMethodBeat.x(70841);
                    // The row index maps straight into mAgreements because the dialog items were
                    // built in list order.
                    Agreement agreement = mAgreements.get(which);
                    if (mAgreementClickListener != null) {
                        mAgreementClickListener.onClicked(agreement.mTitle, agreement.mUrl);
                    }
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    AppMethodBeat.B(70841);
                }

                @SensorsDataInstrumented
                private void onConfirmClick(DialogInterface dialog, int which) {
                    AppMethodBeat.x(70832);
                    WalletLog.debugWithTag(
                            "BindCardAgreementCheckBox",
                            "confirm btn clicked");
                    dialog.dismiss();
                    // Confirming closes the dialog and then marks the box checked.
                    setChecked(true);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    AppMethodBeat.B(70832);
                }

                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    AppMethodBeat.x(70824);
                    // The text listener hears every tap, before any agreement is reported or the
                    // dialog is built.
                    if (mAgreementTextClickListener != null) {
                        mAgreementTextClickListener.onClick();
                    }
                    int n = mAgreements.size();
                    // With exactly one agreement there is no chooser: its title and URL go
                    // straight to the listener, and nothing more happens if no listener is set.
                    if (n == 1) {
                        if (mAgreementClickListener != null) {
                            Agreement agreement = mAgreements.get(0);
                            mAgreementClickListener.onClicked(agreement.mTitle,
                                    agreement.mUrl);
                        }
                    } else {
                        CharSequence[] items = new CharSequence[mAgreements.size()];
                        for (int i = 0; i < mAgreements.size(); i++) {
                            String title = mAgreements.get(i).mTitle;
                            // Titles are wrapped in book-title brackets unless they are empty or
                            // already contain the opening one. Example: "Privacy Terms" becomes
                            // "《Privacy Terms》".
                            if (!TextUtils.isEmpty(title) && !title.contains("《")) {
                                title = "《" + title + "》";
                            }
                            items[i] = title;
                        }
                        AlertDialog.Builder alertDialogBuilder =
                                new AlertDialog.Builder(getContext());
                        alertDialogBuilder.setItems(items, (dialogInterface,
                                i) -> onAgreementItemClick(dialogInterface, i));
                        alertDialogBuilder
                                .setTextColor(getResources().getColor(
                                        R.color.airstar_color_blue));
                        alertDialogBuilder.setTitle(getResources().getString(
                                R.string.norlatix_bind_card_license_dialog_title));
                        alertDialogBuilder.setPositiveButton(getResources()
                                .getString(R.string.norlatix_bind_card_license_dialog_btn_confirm),
                                (dialog,
                                        which) -> onConfirmClick(dialog, which));
                        // The dialog can be dismissed without confirming, which leaves the checked
                        // state alone.
                        alertDialogBuilder.setCancelable(true);
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    AppMethodBeat.B(70824);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    AppMethodBeat.x(70827);
                    // Sets only the colour and skips super, so the default underline from
                    // ClickableSpan is not applied.
                    ds.setColor(getResources().getColor(
                            com.norlatix.wallet.platform.R.color.airstar_color_blue));
                    AppMethodBeat.B(70827);
                }
            };
            ssb.setSpan(clickableSpan, tagStart, tagEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(ssb);
        }
        AppMethodBeat.B(70923);
    }

    public void setAgreement(boolean needSMS, boolean isDebitCard,
            Collection<Agreement> agreements) {
        AppMethodBeat.x(70897);
        // The previous agreements are replaced, not merged; a null collection throws from addAll.
        mAgreements.clear();
        mAgreements.addAll(agreements);
        updateAgreementText(needSMS, isDebitCard);
        AppMethodBeat.B(70897);
    }

    public void setAgreementTextClickListener(AgreementTextClickListener listener) {
        mAgreementTextClickListener = listener;
    }

    public void setOnAgreementClickedListener(OnAgreementClickedListener listener) {
        mAgreementClickListener = listener;
    }

    @Override
    public boolean isChecked() {
        // Always reports checked, whatever setChecked was given.
        return true;
    }

    @Override
    public void showCheckButton(boolean showButton) {
        AppMethodBeat.x(70932);
        // iconContainer is inherited from the base check box.
        iconContainer.setVisibility(showButton ? View.VISIBLE : View.GONE);
        AppMethodBeat.B(70932);
    }

    public interface OnAgreementClickedListener {
        void onClicked(String title, String url);
    }

    public interface AgreementTextClickListener {
        void onClick();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mStateChangeListener = listener;
    }

    public interface OnStateChangeListener {
        void onStateChanged(boolean isExpand);
    }

    private AgreementTextClickListener mAgreementTextClickListener;
    private boolean mExpand;
    private ImageView mArrowView;
    private OnAgreementClickedListener mAgreementClickListener;
    /**
     * Copy of the agreements from the last setAgreement call; the span and the dialog read it at
     * tap time.
     */
    private ArrayList<Agreement> mAgreements;
    private OnStateChangeListener mStateChangeListener;
}
