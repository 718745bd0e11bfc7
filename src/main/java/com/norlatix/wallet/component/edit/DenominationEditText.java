/*
 * Amount field working in hundredths of a unit, so 1234 stands for 12.34. An input filter judges
 * each proposed edit against the maximum and the decimal-place rules and drops bad edits. A text
 * watcher then trims a leading zero, parses the text, and reports the amount to the single
 * listener, or -1 when the text is unparsable or outside the inclusive min–max range.
 * getDenomination applies the same range check on demand. While the view is disabled, the filter
 * accepts everything and the watcher reports nothing.
 */
package com.norlatix.wallet.component.edit;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.util.AmountFormatter;

public class DenominationEditText extends SafeEditText {

    /**
     * Inclusive bounds in hundredths; the setters change them without rechecking text already
     * entered.
     */
    private long minDenomination;
    private long maxDenomination;
    private DenominationEditChangedListener listener;


    public DenominationEditText(Context context) {
        this(context, null);
    }

    public DenominationEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DenominationEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(86090);
        minDenomination = 1;
        maxDenomination = Integer.MAX_VALUE;

        InputFilter denominationEditFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                    int dstart, int dend) {
                AppMethodBeat.x(86030);
                // Returning null keeps the edit as typed and returning "" drops it. While
                // disabled, every edit is kept unchecked, including setText from code.
                if (!isEnabled()) {
                    AppMethodBeat.B(86030);
                    return null;
                }

                // Checks the whole text as it would look after the edit, not just the inserted
                // characters.
                final String newString = new SpannableStringBuilder(dest).replace(dstart, dend,
                        source, start, end)
                        .toString();
                if (!TextUtils.isEmpty(newString)) {
                    // 超最大金额
                    long denomination = parseDenomination(newString);
                    // Unparsable text gives -1, which never exceeds the maximum, so it passes this
                    // check.
                    if (denomination > maxDenomination) {
                        AppMethodBeat.B(86030);
                        return "";
                    }

                    // 小数部分限制为两位，
                    //如果超过两位，则拒绝输入
                    String[] decimalPart = newString.split("\\.");
                    // "1.234" fails for three decimals. "0.0" passes but "0.00" fails, because a
                    // zero amount may keep only one decimal. "5." splits to just ["5"] since split
                    // drops trailing empty strings, so a trailing point is allowed.
                    if (1 < decimalPart.length) {
                        String s = decimalPart[1];
                        if ((s.length() > 1 && denomination == 0) || s.length() > 2) {
                            AppMethodBeat.B(86030);
                            return "";
                        }
                    } else {
                        // Without a point, a zero such as "00" is rejected, so only one leading
                        // zero can be typed.
                        if (1 == decimalPart.length
                                && decimalPart[0].length() > 1 && denomination == 0) {
                            AppMethodBeat.B(86030);
                            return "";
                        }
                    }
                }
                AppMethodBeat.B(86030);
                return null;
            }
        };

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppMethodBeat.x(86062);
                if (!isEnabled()) {
                    AppMethodBeat.B(86062);
                    return;
                }

                // 删除前面的为零的数字
                if (s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) != '.') {
                    // Turns "05" into "5" while leaving "0.5" alone; editing the Editable here
                    // runs this watcher again on the new text.
                    s.replace(0, 1, "");
                }

                long denomination = parseDenomination(s.toString());
                //最小或者最大限制处理
                long min = minDenomination;
                long max = maxDenomination;
                // With the default minimum of 1, an amount of 0 is also reported as -1.
                if (denomination < min || denomination > max) {
                    denomination = -1;
                }
                if (null != DenominationEditText.this.listener) {
                    DenominationEditText.this.listener.onChange(denomination);
                }
                AppMethodBeat.B(86062);
            }
        };
        setFilters(new InputFilter[] {denominationEditFilter});
        addTextChangedListener(textWatcher);
        setExtendedInputType(2);
        AppMethodBeat.B(86090);
    }

    private long parseCurrentText() {
        AppMethodBeat.x(86131);
        long value = parseDenomination(getText().toString());
        AppMethodBeat.B(86131);
        return value;
    }

    /**
     * 解析金额
     */
    private long parseDenomination(String txt) {
        AppMethodBeat.x(86142);
        long value;
        if (TextUtils.isEmpty(txt)) {
            AppMethodBeat.B(86142);
            return -1;
        }

        try {
            // Rounding keeps floating-point error out, so "12.34" gives 1234. Empty text, or text
            // such as "." that Double.parseDouble rejects, gives -1.
            value = Math.round(Double.parseDouble(txt) * 100.0);
        } catch (NumberFormatException e) {
            AppMethodBeat.B(86142);
            return -1;
        }

        AppMethodBeat.B(86142);
        return value;
    }


    /**
     * 得到面额
     */
    public long getDenomination() {
        AppMethodBeat.x(86125);
        long value = parseCurrentText();
        long min = minDenomination;
        long max = maxDenomination;
        if (value >= min && value <= max) {
            AppMethodBeat.B(86125);
            return value;
        }
        AppMethodBeat.B(86125);
        return -1;
    }

    /**
     * 设置面额
     */
    public void setDenomination(long denomination) {
        AppMethodBeat.x(86100);
        setDenomination(denomination, 0);
        AppMethodBeat.B(86100);
    }

    /**
     * 设置面额
     */
    public void setDenomination(long denomination, int titleType) {
        AppMethodBeat.x(86113);
        if (titleType == 0) {
            // setText passes through the amount filter with nothing before it, so formatted text
            // that breaks the rules becomes empty while enabled. titleType 0 picks
            // formatDenomination and any other value picks formatDenominationForTitle.
            setText(AmountFormatter.formatDenomination(denomination));
        } else {
            setText(AmountFormatter.formatDenominationForTitle(denomination));
        }
        setSelection(getText().length());
        AppMethodBeat.B(86113);
    }

    /**
     * Only one listener is held; a new call replaces the previous one.
     */
    public void setDenominationEditChangedListener(DenominationEditChangedListener listener) {
        this.listener = listener;
    }

    public void setMaxDenomination(long maxDenomination) {
        this.maxDenomination = maxDenomination;
    }

    /**
     * 用于区分输入框金额输入的状态 -1 表示不可用的值
     * 值已经需要转单位 100 例如 100就是1.00
     */
    public interface DenominationEditChangedListener {

        void onChange(long denominate);

    }

    public void setMinDenomination(long minDenomination) {
        this.minDenomination = minDenomination;
    }
}
