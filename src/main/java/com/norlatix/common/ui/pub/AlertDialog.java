/*
 * A dialog configured through Builder that shows one of three layouts: a list of items, a message
 * with optional agreement links and a checkbox, or a caller-supplied view. Builder setters fill
 * one AlertParams object, and create hands that object to a new dialog. Nothing is built until
 * onCreate, which picks the layout, finds the views, calls updateViews to fill them and wire the
 * buttons, then sizes and places the window. Items take precedence over a custom view, and a
 * custom view takes precedence over the message layout.
 */
package com.norlatix.common.ui.pub;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.util.AmountFormatter;
import app.util.MiuiUtils;
import app.util.WalletLog;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;
import com.norlatix.common.model.Agreement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import adapter.TextListAdapter;

public class AlertDialog extends Dialog implements DialogInterface {

    /**
     * Set by Builder.create before the dialog is shown; onCreate and updateViews read it, and
     * onCreate writes width and layoutType back into it.
     */
    private AlertParams params;
    /**
     * These view fields stay null until onCreate, and any field whose id is missing from the
     * chosen layout stays null after it.
     */
    private TextView messageView;
    /**
     * The license fields are looked up only for the message layout; the list and custom-view
     * layouts leave them null.
     */
    private LinearLayout licenseLayout;
    private CheckBox licenseCheck;
    private TextView licenseText;
    private TextView titleView;
    /**
     * Bound to R.id.button1, while positiveButton is bound to R.id.button2.
     */
    private Button negativeButton;
    private Button positiveButton;
    /**
     * Rebuilt on every updateViews call: an ArrayAdapter for single choice, otherwise a
     * TextListAdapter.
     */
    private ListAdapter listAdapter;


    public interface OnAgreementClickListener {
        void onClick(String url);
    }

    private static class AlertParams {
        /**
         * onCreate compares only against the center value, so any non-zero layoutType other than
         * 2, including 1, gives the bottom layout.
         */
        private static final int POP_ALERT_DIALOG = 1;
        private static final int POP_CENTER_DIALOG = 2;

        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;

        private int layoutType = 0;  // 0 picks by device, else POP_ALERT_DIALOG or POP_CENTER_DIALOG

        /**
         * Always overwritten in onCreate by the norlatix_pad_alert_dialog_width dimension.
         */
        private int width = WindowManager.LayoutParams.MATCH_PARENT; // pop dialog width
        private int height = WindowManager.LayoutParams.WRAP_CONTENT; // pop dialog height
        /**
         * Selects the vertical variant of the list or message layout; it has no effect with a
         * custom view.
         */
        private boolean verticalLayout;
        /**
         * Null leaves the adapter's own color; the color is applied only to lists that are not
         * single-choice.
         */
        private Integer textColor;
        private List<Agreement> agreements;
        private View view;
        private CharSequence[] items;
        private boolean singleChoice;
        /**
         * The default of -1 preselects no row; updateViews checks a row only for values of 0 or
         * more.
         */
        private int checkedItem = -1;
        private DialogInterface.OnClickListener itemClickListener;
        private OnAgreementClickListener agreementClickListener;
        /**
         * Drives both back-key cancel and touch-outside cancel.
         */
        private boolean cancelable;
        /**
         * When true, the message view gets link movement so ClickableSpans inside the message
         * respond to taps.
         */
        private boolean messageLinkable;
    }
    private ListView listView;

    /**
     * Fills the views found in onCreate from params, so it must run after setContentView. It
     * follows the same three cases as onCreate: items fill the list, no custom view fills the
     * message and license row, and a custom view gets only the title and buttons. A button whose
     * text is null keeps the layout's visibility and gets no click handler.
     */
    private void updateViews() {
        AppMethodBeat.x(25670);
        if (titleView != null) {
            // A null or empty title hides the title view instead of leaving a blank gap.
            if (!TextUtils.isEmpty(params.title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(params.title);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
        if (params.items != null) {
            if (listView != null) {
                // The listener is captured here, so a later builder change to it does not reach
                // this dialog.
                final DialogInterface.OnClickListener itemListener = params.itemClickListener;
                if (params.singleChoice) {
                    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    listAdapter = new ArrayAdapter<>(getContext(), R.layout.norlatix_alert_list_single_item,
                            android.R.id.text1, params.items);
                } else {
                    TextListAdapter textListAdapter = new TextListAdapter<>(getContext(),
                            R.layout.norlatix_alert_dialog_list_item,R.id.title, params.items);
                    if (params.textColor != null) {
                        textListAdapter.setTextColor(params.textColor);
                    }
                    listAdapter = textListAdapter;
                }
                listView.setAdapter(listAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        AppMethodBeat.x(25202);
                        // The listener runs before the row is checked, and the dialog does not
                        // dismiss itself here; the listener decides whether to close it.
                        itemListener.onClick(AlertDialog.this, position);
                        listView.setItemChecked(position, true);
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);

                        AppMethodBeat.B(25202);
                    }
                });

                if (params.checkedItem >= 0) {
                    listView.setItemChecked(params.checkedItem, true);
                }
            }
        } else if (params.view == null) {
            // A null message leaves messageView with whatever visibility the layout gives it.
            if (params.message != null) {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(params.message);
            }
            if (params.messageLinkable) {
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
                // The transparent highlight stops a tapped link from showing a colored background.
                messageView.setHighlightColor(Color.TRANSPARENT);
            }
            if (params.agreements == null || params.agreements.isEmpty()) {
                licenseLayout.setVisibility(View.GONE);

            } else {
                licenseLayout.setVisibility(View.VISIBLE);
                // Link movement is needed for the agreement spans in licenseText to receive
                // clicks.
                licenseText.setText(buildLicenseText());
                licenseText.setHighlightColor(Color.TRANSPARENT);
                licenseText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        if (params.negativeText != null) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(params.negativeText);
            final DialogInterface.OnClickListener listener = params.negativeListener;
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    AppMethodBeat.x(25232);
                    if (listener != null) {
                        listener.onClick(AlertDialog.this, DialogInterface.BUTTON_NEGATIVE);
                    }
                    // The negative button dismisses the dialog whether or not a listener was set.
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);

                    AppMethodBeat.B(25232);
                }
            });
        }
        if (params.positiveText != null) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(params.positiveText);
            final DialogInterface.OnClickListener listener = params.positiveListener;
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    AppMethodBeat.x(25258);
                    // This gate applies only when agreements were given and the license row is
                    // visible. In that case an unchecked box shows a toast and returns without
                    // calling the listener or dismissing.
                    if (null != params.agreements && !params.agreements.isEmpty() && licenseLayout.getVisibility() == View.VISIBLE) {
                        if (!licenseCheck.isChecked()) {
                            AmountFormatter.showToast(getContext(),
                                    getContext().getResources().getString(R.string.miui_dialog_license_toast));
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            AppMethodBeat.B(25258);
                            return;
                        }
                    }
                    if (listener != null) {
                        listener.onClick(AlertDialog.this, DialogInterface.BUTTON_POSITIVE);
                    }
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);

                    AppMethodBeat.B(25258);
                }
            });
        }

        // cancelable defaults to false, so back and outside touches do nothing unless
        // setCancelable(true) is called.
        setCancelable(params.cancelable);
        setCanceledOnTouchOutside(params.cancelable);

        AppMethodBeat.B(25670);
    }

    /**
     * Builds the license sentence from the base string followed by each agreement title wrapped in
     * 《 and 》, with each wrapped title carrying its own clickable span. Offsets are taken from the
     * builder length right after each append, so each span stays correct as more titles follow. A
     * click passes that agreement's url to the agreement listener, if one was set.
     */
    private CharSequence buildLicenseText() {
        AppMethodBeat.x(25698);
        String text = getContext().getResources().getString(R.string.miui_dialog_license_text);
        SpannableStringBuilder msg = new SpannableStringBuilder(text);
        final OnAgreementClickListener agreementListener = params.agreementClickListener;
        for (Agreement agreement : params.agreements) {
            msg.append("《").append(agreement.mTitle).append("》");
            // Counts the two bracket characters added around each title.
            int startEndOffset = 2;
            // Start is one before the title so the span includes 《. For base "ab" and title "cd",
            // msg is "ab《cd》", start = 6 - 2 - 2 = 2 and end = 2 + 2 + 2 = 6.
            int start = msg.length() - agreement.mTitle.length() - startEndOffset;
            int end = start + agreement.mTitle.length() + startEndOffset;
            msg.setSpan(new LicenseSpan(agreement.mUrl) {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    AppMethodBeat.x(25270);
                    WalletLog.debugWithTag("AlertDialog", "license clicked");
                    if (agreementListener != null) {
                        agreementListener.onClick(url);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);

                    AppMethodBeat.B(25270);
                }

                // Sets only the color and does not call the superclass, so the link is drawn
                // without ClickableSpan's default underline.
                @Override
                public void updateDrawState(TextPaint ds) {
                    AppMethodBeat.x(25273);
                    ds.setColor(getContext().getResources().getColor(R.color.airstar_color_blue));
                    AppMethodBeat.B(25273);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        AppMethodBeat.B(25698);
        return msg;
    }

    /**
     * Protected so callers go through Builder, which supplies params before the dialog can be
     * shown.
     */
    protected AlertDialog(Context context) {
        super(context);
    }

    /**
     * Runs when the dialog is first created for showing, and every branch reads params, so
     * Builder.create must have supplied it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(25587);
        if (getWindow() != null) {
            // The no-title feature is requested before setContentView, because window features
            // must be set before content is added.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (params.items != null) {
            if (params.verticalLayout) {
                setContentView(R.layout.norlatix_alert_dialog_list_vertical);
            } else {
                setContentView(R.layout.norlatix_alert_dialog_list);
            }
        } else if (params.view == null) {
            if (params.verticalLayout) {
                setContentView(R.layout.norlatix_alert_dialog_vertical);
            } else {
                setContentView(R.layout.norlatix_alert_dialog);
            }
            licenseLayout = findViewById(R.id.ll_license);
            licenseCheck = findViewById(R.id.check);
            licenseText = findViewById(R.id.license);
        } else {
            setContentView(params.view);
        }
        // These lookups run for every layout; ids that a custom view lacks leave those fields
        // null.
        messageView = findViewById(R.id.message);
        titleView = findViewById(R.id.alertTitle);
        negativeButton = findViewById(R.id.button1);
        positiveButton = findViewById(R.id.button2);
        listView = findViewById(R.id.list);

        // Fills the views before the window is sized and placed.
        updateViews();

        // POP settings
        params.width = getContext().getResources().getDimensionPixelSize(R.dimen.norlatix_pad_alert_dialog_width);
        // Example: layoutType 0 on a device where MiuiUtils.isSpecialDevice returns true becomes
        // 2, so the window below is centered with the center background. Otherwise it becomes 1
        // and the window sits at the bottom.
        if (params.layoutType == 0) {
            if (MiuiUtils.isSpecialDevice()) {
                params.layoutType = AlertParams.POP_CENTER_DIALOG;
            } else {
                params.layoutType = AlertParams.POP_ALERT_DIALOG;
            }
        }

        if (getWindow() != null) {
            // Width comes from the dimension read above; height is the builder value, which
            // defaults to WRAP_CONTENT.
            getWindow().setLayout(params.width, params.height);
            if (params.layoutType == AlertParams.POP_CENTER_DIALOG) {
                getWindow().setGravity(Gravity.CENTER);
                getWindow().setBackgroundDrawableResource(R.drawable.norlatix_alert_center_dialog_bg);
            } else {
                getWindow().setGravity(Gravity.BOTTOM);
                getWindow().setBackgroundDrawableResource(R.drawable.norlatix_alert_dialog_bg);
            }
        }
        AppMethodBeat.B(25587);
    }

    /**
     * Carries the agreement url into the anonymous span built in buildLicenseText.
     */
    private abstract static class LicenseSpan extends ClickableSpan {

        String url;

        LicenseSpan(String url) {
            this.url = url;
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public TextView getMessageView() {
        return messageView;
    }

    public static class Builder {
        private AlertParams params;
        private Context context;

        public Builder(Context context) {
            AppMethodBeat.x(25400);
            this.context = context;
            this.params = new AlertParams();

            AppMethodBeat.B(25400);
        }

        /**
         * Each call builds a new dialog that shares this builder's params object, so later setter
         * calls also affect dialogs that are created but not yet shown.
         */
        public AlertDialog create() {
            AppMethodBeat.x(25494);
            AlertDialog dialog = new AlertDialog(context);
            dialog.setParams(params);

            AppMethodBeat.B(25494);
            return dialog;
        }

        /**
         * Agreements appear only in the message layout, not with items or a custom view.
         */
        public Builder setAgreements(List<Agreement> agreements,OnAgreementClickListener listener) {
            AppMethodBeat.x(25489);
            params.agreements = agreements;
            params.agreementClickListener = listener;

            AppMethodBeat.B(25489);
            return this;
        }

        /**
         * set layout type
         * AlertParams.POP_ALERT_DIALOG = 1;
         * AlertParams.POP_CENTER_DIALOG = 2;
         * @param layoutType can be above two types
         * @return Builder
         */
        public Builder setLayoutType(int layoutType) {
            // Passing 0 restores the automatic choice by device in onCreate.
            AppMethodBeat.x(25411);
            params.layoutType = layoutType;

            AppMethodBeat.B(25411);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            AppMethodBeat.x(25421);
            params.cancelable = cancelable;

            AppMethodBeat.B(25421);
            return this;
        }

        public Builder setMessageLinkable(boolean messageLinkable) {
            AppMethodBeat.x(25466);
            params.messageLinkable = messageLinkable;

            AppMethodBeat.B(25466);
            return this;
        }

        /**
         * Items switch the dialog to the list layout, which takes precedence over setView and
         * setMessage. singleChoice is not reset, so calling this after setSingleChoiceItems keeps
         * single-choice mode.
         */
        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            AppMethodBeat.x(25447);
            params.items = items;
            params.itemClickListener = listener;

            AppMethodBeat.B(25447);
            return this;
        }

        /**
         * Text color applied to the list items.
         */
        public Builder setTextColor(int textColor) {
            // Ignored for single-choice lists, whose ArrayAdapter never receives it.
            AppMethodBeat.x(25459);
            params.textColor = textColor;

            AppMethodBeat.B(25459);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            AppMethodBeat.x(25403);
            params.message = message;

            AppMethodBeat.B(25403);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            AppMethodBeat.x(25435);
            // The text is resolved from the resource when this setter is called, not when the
            // dialog is shown.
            params.negativeText = context.getText(textId);
            params.negativeListener = listener;

            AppMethodBeat.B(25435);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            AppMethodBeat.x(25437);
            params.negativeText = text;
            params.negativeListener = listener;

            AppMethodBeat.B(25437);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            AppMethodBeat.x(25426);
            params.positiveText = context.getText(textId);
            params.positiveListener = listener;

            AppMethodBeat.B(25426);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            AppMethodBeat.x(25430);
            params.positiveText = text;
            params.positiveListener = listener;

            AppMethodBeat.B(25430);
            return this;
        }

        /**
         * A checkedItem below 0 preselects nothing.
         */
        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            AppMethodBeat.x(25455);
            params.items = items;
            params.checkedItem = checkedItem;
            params.itemClickListener = listener;
            params.singleChoice = true;

            AppMethodBeat.B(25455);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            AppMethodBeat.x(25417);
            params.title = title;

            AppMethodBeat.B(25417);
            return this;
        }

        /**
         * Has no effect when items are set.
         */
        public Builder setView(View view) {
            AppMethodBeat.x(25441);
            params.view = view;

            AppMethodBeat.B(25441);
            return this;
        }

        public Builder setHeight(int height) {
            // Sets the window height that onCreate passes to setLayout.
            AppMethodBeat.x(25474);
            params.height = height;

            AppMethodBeat.B(25474);
            return this;
        }
    }

    private void setParams(AlertParams params) {
        this.params = params;
    }
}
