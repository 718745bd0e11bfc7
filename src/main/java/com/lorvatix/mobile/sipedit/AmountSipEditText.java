/*
 * A text field for entering amounts, built on SipEditText. Each constructor runs init only after
 * the superclass constructor has finished. init fixes the keyboard to NUMBER_DECIMAL_KEYBOARD and
 * installs an AmountLimit built with 0 and 2 as inputLimit. The integer-length and
 * decimal-precision accessors all cast inputLimit to AmountLimit, so they work only while
 * inputLimit still holds that object. setSipKeyboardType is overridden to do nothing, so init has
 * to reach the keyboard type through super.
 */
package com.lorvatix.mobile.sipedit;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvatix.mobile.sipkeyboard.SIPKeyboardType;
import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * 金额输入控件,仅包含数字的键盘
 */
public class AmountSipEditText extends SipEditText {
    public AmountSipEditText(Context context) {
        super(context);
        AppMethodBeat.x(46020);
        init();
        AppMethodBeat.B(46020);
    }

    public AmountSipEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.x(46024);
        init();
        AppMethodBeat.B(46024);
    }

    public AmountSipEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(46029);
        init();
        AppMethodBeat.B(46029);
    }

    public void init() {
        AppMethodBeat.x(46031);
        // The super call is required because this class's own setSipKeyboardType override discards
        // its argument.
        super.setSipKeyboardType(SIPKeyboardType.NUMBER_DECIMAL_KEYBOARD);
        // Every accessor below casts this field, so replacing it with another type makes them
        // throw ClassCastException.
        inputLimit = new AmountLimit(0, 2);
        AppMethodBeat.B(46031);
    }

    /**
     * 获取整数的最大长度
     *
     * @return the max length of the integer part
     */
    public int getIntPartMaxLen() {
        AppMethodBeat.x(46033);
        // The value is read straight from the AmountLimit installed by init, so it changes
        // whenever setIntPartMaxLen writes to that same object.
        int intPartMaxLen = ((AmountLimit) inputLimit).getIntPartMaxLen();
        AppMethodBeat.B(46033);
        return intPartMaxLen;
    }

    /**
     * 设置整数部分最大长度
     *
     * @param intPartMaxLen 整数部分最大长度
     */
    public void setIntPartMaxLen(int intPartMaxLen) {
        // The new length is stored in the AmountLimit rather than in this view.
        AppMethodBeat.x(46035);
        ((AmountLimit) inputLimit).setIntPartMaxLen(intPartMaxLen);
        AppMethodBeat.B(46035);
    }


    /**
     * Get the maximum precision of decimal part
     *
     * @return the maximum precision of decimal part
     */
    public int getDecimalPrecision() {
        AppMethodBeat.x(46037);
        int decimalPrecision = ((AmountLimit) inputLimit).getDecimalPrecision();
        AppMethodBeat.B(46037);
        return decimalPrecision;
    }

    /**
     * Set the maximum precision for the decimal part
     *
     * @param decimalPrecision maximum precision of decimal part
     */
    public void setDecimalPrecision(int decimalPrecision) {
        // As with the integer length, the setting lives in the AmountLimit held by inputLimit.
        AppMethodBeat.x(46039);
        ((AmountLimit) inputLimit).setDecimalPrecision(decimalPrecision);
        AppMethodBeat.B(46039);
    }

    /**
     * 键盘类型固定为带小数点的数字键盘,不允许修改
     */
    @Override
    public void setSipKeyboardType(SIPKeyboardType keyboardType) {

    }
}
