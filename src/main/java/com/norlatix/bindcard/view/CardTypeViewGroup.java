/*
 * Presents a debit option and a credit option that act as a radio pair. Clicks on either row go
 * through selectCard. selectCard records the choice in checked, restyles both rows and tells the
 * listener, but only when the choice actually changes. Each option can be disabled separately,
 * which hides its check mark, shows its alternative label and greys its name. A disabled row no
 * longer delivers clicks, though selectCard can still pick it from code.
 */
package com.norlatix.bindcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bindcard.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * A {@link android.view.ViewGroup} contains 2 clickable card type buttons.
 *
 */
public class CardTypeViewGroup extends LinearLayout {
    private View debitLayout;
    private TextView debitNameView;
    private ImageView debitCheckView;
    private TextView debitUselessView;

    private View creditLayout;
    private TextView creditNameView;
    private ImageView creditCheckView;
    private TextView creditUselessView;

    /**
     * True for debit, false for credit, and null until selectCard first runs.
     */
    private Boolean checked;
    /**
     * Optional; while null, selection changes notify no one.
     */
    private OnCheckedChangeListener checkedChangeListener;

    public CardTypeViewGroup(Context context) {
        this(context, null);
    }

    public CardTypeViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardTypeViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        AppMethodBeat.x(71317);
        initViews();
        AppMethodBeat.B(71317);
    }

    private void initViews() {
        AppMethodBeat.x(71336);
        LayoutInflater.from(getContext()).inflate(R.layout.norlatix_bind_card_card_type_group, this);

        debitLayout = findViewById(R.id.rl_debit_card_type_group);
        debitNameView = findViewById(R.id.tv_name_debit_card_type_group);
        debitCheckView = findViewById(R.id.iv_check_debit_card_type_group);
        creditLayout = findViewById(R.id.rl_credit_card_type_group);
        creditNameView = findViewById(R.id.tv_name_credit_card_type_group);
        creditCheckView = findViewById(R.id.iv_check_credit_card_type_group);
        debitUselessView = findViewById(R.id.tv_name_debit_card_type_useless);
        creditUselessView = findViewById(R.id.tv_name_credit_card_type_useless);

        // Both rows route through selectCard, so taps and calls from code share one styling path.
        debitLayout.setOnClickListener(view -> onDebitCardClick(view));
        creditLayout.setOnClickListener(view -> onCreditCardClick(view));
        AppMethodBeat.B(71336);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    @SensorsDataInstrumented
    private void onDebitCardClick(View view) {
        AppMethodBeat.x(71415);
        selectCard(true);
        // Reports the click to the Sensors Data auto-track helper after the selection has been
        // applied.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(71415);
    }

    @SensorsDataInstrumented
    private void onCreditCardClick(View view) {
        AppMethodBeat.x(71412);
        selectCard(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(71412);
    }

    /**
     * Unboxes checked, so this throws NullPointerException if called before any card has been
     * selected.
     */
    public boolean isDebitChecked() {
        AppMethodBeat.x(71369);
        boolean checkedValue = checked;
        AppMethodBeat.B(71369);
        return checkedValue;
    }

    public void selectCard(boolean isDebit) {
        AppMethodBeat.x(71402);
        // Reselecting the current option returns without restyling or firing the listener; while
        // checked is null, the first call always proceeds.
        if (checked != null
                && checked == isDebit) {
            AppMethodBeat.B(71402);
            return;
        }

        checked = isDebit;
        if (isDebit) {
            debitLayout.setBackgroundResource(R.drawable.norlatix_bind_card_card_type_bg_selected);
            debitNameView.setTextColor(getResources().getColor(R.color.airstar_color_blue));
            debitCheckView.setImageResource(R.drawable.miui_pub_radio_check);
            creditLayout.setBackgroundResource(R.drawable.norlatix_bind_card_card_type_bg_normal);
            // The unselected row's name takes the hint color when that row is disabled; for
            // example, selecting debit while credit is disabled leaves the credit name grey.
            creditNameView.setTextColor(getResources().getColor(creditLayout.isEnabled()
                    ? R.color.airstar_text_color : R.color.airstar_text_hint_color));
            creditCheckView.setImageResource(R.drawable.miui_pub_radio_uncheck);
        } else {
            creditLayout.setBackgroundResource(R.drawable.norlatix_bind_card_card_type_bg_selected);
            creditNameView.setTextColor(getResources().getColor(R.color.airstar_color_blue));
            creditCheckView.setImageResource(R.drawable.miui_pub_radio_check);
            debitLayout.setBackgroundResource(R.drawable.norlatix_bind_card_card_type_bg_normal);
            debitNameView.setTextColor(getResources().getColor(debitLayout.isEnabled()
                    ? R.color.airstar_text_color : R.color.airstar_text_hint_color));
            debitCheckView.setImageResource(R.drawable.miui_pub_radio_uncheck);
        }

        // Receives true for debit, the same value isDebitChecked returns.
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(checked);
        }
        AppMethodBeat.B(71402);
    }

    public void setCreditText(String text) {
        AppMethodBeat.x(71365);
        creditNameView.setText(text);
        AppMethodBeat.B(71365);
    }

    public void setCreditViewEnabled(boolean isEnabled) {
        AppMethodBeat.x(71359);
        // Does nothing when the state is unchanged, so repeated calls touch neither visibility nor
        // color.
        if (isEnabled != creditLayout.isEnabled()) {
            // A disabled View does not run its click listener, so tapping can no longer pick
            // credit.
            creditLayout.setEnabled(isEnabled);
            creditCheckView.setVisibility(isEnabled ? VISIBLE : GONE);
            // The check mark and the alternative label swap places, one gone while the other
            // shows.
            creditUselessView.setVisibility(isEnabled ? GONE : VISIBLE);
            if (!isEnabled) {
                creditNameView.setTextColor(getResources().getColor(R.color.airstar_text_hint_color));
            }
        }
        AppMethodBeat.B(71359);
    }

    public void setDebitText(String text) {
        AppMethodBeat.x(71362);
        debitNameView.setText(text);
        AppMethodBeat.B(71362);
    }

    public void setDebitViewEnabled(boolean isEnabled) {
        AppMethodBeat.x(71347);
        // Mirrors setCreditViewEnabled for the debit row.
        if (isEnabled != debitLayout.isEnabled()) {
            debitLayout.setEnabled(isEnabled);
            debitCheckView.setVisibility(isEnabled ? VISIBLE : GONE);
            debitUselessView.setVisibility(isEnabled ? GONE : VISIBLE);
            if (!isEnabled) {
                debitNameView.setTextColor(getResources().getColor(R.color.airstar_text_hint_color));
            }
        }
        AppMethodBeat.B(71347);
    }

    /**
     * Fired by selectCard each time the selection changes.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isDebitChecked);
    }
}
