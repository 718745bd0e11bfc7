/*
 * Wraps a DenominationEditText in an inflated layout with a clear button, a unit label and an
 * underline, and caps amounts at 999999999 hundredths. Each amount the inner field reports drives
 * updateUnitView. A positive value shows the clear button and, from 100000 hundredths up, a
 * magnitude label, while -1 hides both. Clearing empties the field, which in turn reports -1.
 * getEditTextContent exposes the amount as a decimal string of hundredths.
 */
package com.norlatix.wallet.component.edit;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.component.MiuiDigitFontManager;
import com.norlatix.wallet.platform.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import braneto.view.editview.EditView;

/**
 * 金额输入框
 */
public class DenominationEditView extends EditView {
    /**
     * 999999999 cents is 9,999,999.99 in whole units. initView() applies this to the inner field,
     * replacing its Integer.MAX_VALUE default.
     */
    private final long
            maxDenomination = 999999999L;//默认最大金额限制，单位为"分"

    private final long unitThreshold = 100000L;//默认超过1000元则显示"千元"作为单位

    private DenominationEditText denominationEditText;

    private ImageView closeButton;

    private View lineView;

    public DenominationEditView(@NonNull Context context) {
        this(context, null);
    }

    public DenominationEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DenominationEditView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String getUnitText(long denomination) {
        AppMethodBeat.x(86254);
        // Thresholds are in hundredths and checked from largest down, so the first match wins. For
        // example, 2500000 is below 1E7 but at least 1E6, giving the ten_thousand label, while
        // 99999 gets an empty string and no label.
        String unit = denomination >= 1E8 ? getResources()
                .getString(R.string.miui_denominate_symbol_text,
                        getResources().getString(R.string.miui_denominate_million))
                : denomination >= 1E7 ? getResources()
                        .getString(R.string.miui_denominate_symbol_text,
                                getResources().getString(
                                        R.string.miui_denominate_hundred_thousand))
                        : denomination >= 1E6 ? getResources()
                                .getString(R.string.miui_denominate_symbol_text,
                                        getResources().getString(
                                                R.string.miui_denominate_ten_thousand))
                                : denomination >= unitThreshold ? getResources()
                                        .getString(R.string.miui_denominate_symbol_text,
                                                getResources().getString(
                                                        R.string.miui_denominate_thousand))
                                        : "";
        AppMethodBeat.B(86254);
        return unit;
    }


    private void updateUnitView(TextView unitTextView, long denomination) {
        AppMethodBeat.x(86300);
        // Takes the value the inner field reports, so 0 and -1 (unparsable or out-of-range text)
        // both hide the clear button and the unit label.
        if (denomination > 0) {
            closeButton.setVisibility(View.VISIBLE);
            String unit = getUnitText(denomination);
            if (!TextUtils.isEmpty(unit)) {
                unitTextView.setVisibility(View.VISIBLE);
                unitTextView.setText(unit);
            } else {
                unitTextView.setVisibility(View.GONE);
            }
        } else {
            closeButton.setVisibility(View.GONE);
            unitTextView.setVisibility(View.GONE);
        }
        AppMethodBeat.B(86300);
    }

    // 初始化子视图
    @Override
    protected void initView() {
        AppMethodBeat.x(86232);
        // Views are looked up by id right after inflating, so the layout must provide edit, close,
        // line and unit. The edit view must be a DenominationEditText or the assignment fails at
        // runtime.
        inflate(getContext(), R.layout.norlatix_denominate_edit_view, this);
        denominationEditText = findViewById(R.id.edit);
        closeButton = findViewById(R.id.close);
        lineView = findViewById(R.id.line);
        TextView unitTextView = findViewById(R.id.unit);
        denominationEditText
                .setTypeface(MiuiDigitFontManager.getTypeface(getContext(), MiuiDigitFontManager.DigitType.MITYPE.toInt()));
        denominationEditText.setMaxDenomination(maxDenomination);
        // The lambda captures the local unitTextView, so no field needs to hold it.
        denominationEditText.setDenominationEditChangedListener(denomination ->
                updateUnitView(unitTextView, denomination)
        );
        closeButton.setOnClickListener(this::onClearClicked);
        AppMethodBeat.B(86232);
    }

    @Override
    public EditText getEditText() {
        AppMethodBeat.x(86279);
        EditText denominationEditText = getDenominationEditText();
        AppMethodBeat.B(86279);
        return denominationEditText;
    }

    @Override
    public String getEditTextContent() {
        AppMethodBeat.x(86257);
        // Gives "-1" when the amount is invalid, otherwise whole hundredths such as "1234" for
        // 12.34.
        String target = String.valueOf(denominationEditText.getDenomination());
        AppMethodBeat.B(86257);
        return target;
    }

    public void setHintText(String hint) {
        AppMethodBeat.x(86264);
        SpannableString spannableString = new SpannableString(hint);
        // The size span covers the whole hint, so the hint can use its own text size apart from
        // the typed amount.
        spannableString.setSpan(new AbsoluteSizeSpan(
                        getResources().getDimensionPixelSize(R.dimen.airstar_edit_view_denominate_hint_size))
                , 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        denominationEditText.setHint(new SpannedString(spannableString));
        AppMethodBeat.B(86264);
    }

    public void setLineBackground(@ColorRes int res) {
        AppMethodBeat.x(86269);
        lineView.setBackgroundColor(getResources().getColor(res));
        AppMethodBeat.B(86269);
    }

    public DenominationEditText getDenominationEditText() {
        return denominationEditText;
    }

    @SensorsDataInstrumented
    private void onClearClicked(View view) {
        AppMethodBeat.x(86283);
        // Goes through the inner field's filter and watcher, and the empty text reports -1, which
        // hides the clear button and unit. If the field is disabled, the watcher skips reporting
        // and both stay as they were.
        denominationEditText.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(86283);
    }
}
