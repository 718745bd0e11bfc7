/*
 * A row of single-digit input boxes for a numeric verification code. The constructor reads the box
 * count, text color and size, cursor and underline backgrounds from XML attributes. It then builds
 * that many SafeEditText children, all sharing one text watcher, key listener and focus listener.
 * Typing a digit moves focus to the first empty box and reports to the OnCodeFinishListener, and
 * onComplete fires once the last box holds a digit. The Delete key clears the last filled box. The
 * result is read back by joining the boxes in order.
 */
package com.norlatix.wallet.component.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.component.MiuiDigitFontManager;
import com.norlatix.common.component.SafeKeyboard;
import com.norlatix.wallet.platform.R;

import java.lang.reflect.Field;

/**
 * 验证码输入框
 */
public class CaptchaSpaceEditText extends LinearLayout {
    private OnCodeFinishListener codeFinishListener; // 验证码输入监听器
    private boolean cursorVisible; // 是否有光标
    private int cursorDrawableRes; // 光标资源
    private int fillBgRes;  //验证码输入后的下划线
    private int normalBgRes;  // 正常的下划线
    private int codeLength; //验证码的长度
    private int textColor; //文本颜色
    private float textSize; // 文本尺寸


    //监听输入方法
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            AppMethodBeat.x(85639);
            // Clearing a box, including deleteLastCode's setText(""), arrives here with length 0
            // and is ignored, so listeners hear only about typed digits.
            if (s.length() == 0) {  //输入为空时不处理
                AppMethodBeat.B(85639);
                return;
            }
            refreshFocus();  //刷新焦点
            if (codeFinishListener != null) {  //使用监听器
                // s is only the changed box's single character, not the whole code.
                codeFinishListener.onTextChange(s.toString());
                // Completion is judged by the last box alone. With 4 boxes holding 1, 2, 3 and 4,
                // the last box is non-empty and onComplete gets "1234".
                if (((EditText) getChildAt(codeLength - 1)).getText().length() > 0) {
                    codeFinishListener.onComplete(getResult());  // 最后一位已输入，回调完成
                }
            }
            AppMethodBeat.B(85639);
        }
    };

    //监听输入键盘
    private final View.OnKeyListener keyListener = (v, keyCode, event) -> {
        AppMethodBeat.x(85817);
        //监听过程中的按键事件，删除时删除上一位
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Runs for each Delete key-down in any box. Returning false lets the key still reach
            // the box's own handling.
            deleteLastCode();
        }
        AppMethodBeat.B(85817);
        return false;
    };

    //监听焦点变化
    private final View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> {
        AppMethodBeat.x(85825);
        if (hasFocus) {
            // Focusing any box, for example by tapping it, passes focus on to the first empty box,
            // so digits are entered strictly in order.
            refreshFocus();
        }
        AppMethodBeat.B(85825);
    };

    /**
     * 刷新光标焦点
     */
    private void refreshFocus() {
        AppMethodBeat.x(85757);
        int childCount = getChildCount();
        // Walks the boxes in order and gives each visited one the filled background. With 4 boxes
        // holding "12", boxes 0 and 1 lose their cursor, box 2 gets the filled background, the
        // cursor and focus, and box 3 is left untouched.
        for (int i = 0; i < childCount; i++) {
            EditText editText = (EditText) getChildAt(i);
            editText.setBackground(getResources().getDrawable(fillBgRes));
            if (editText.getText().length() < 1) { //焦点移到第一个空白框
                editText.setCursorVisible(cursorVisible);
                editText.requestFocus();
                AppMethodBeat.B(85757);
                return;
            }
            editText.setCursorVisible(false); //隐藏光标
            // All boxes are filled: focus ends on the last box.
            if (i == childCount - 1) {
                editText.requestFocus();
            }
        }
        AppMethodBeat.B(85757);
    }

    /**
     * 删除最后一位
     */
    private void deleteLastCode() {
        AppMethodBeat.x(85774);
        // Scans from the last box back, resetting each empty one to the normal background until it
        // meets a filled box. With "12" in 4 boxes, boxes 3 and 2 are reset and box 1 is cleared
        // and focused; the cleared box keeps the filled background.
        for (int i = codeLength - 1; i >= 0; i--) {
            EditText editText = (EditText) getChildAt(i);
            if (editText.getText().length() >= 1) {
                editText.setText("");
                editText.setCursorVisible(cursorVisible);
                editText.requestFocus();
                AppMethodBeat.B(85774);
                return;
            }
            editText.setBackground(getResources().getDrawable(normalBgRes));
        }
        AppMethodBeat.B(85774);
    }

    /**
     * 设置editText
     */
    private void setupEditText(SafeEditText editText) {
        AppMethodBeat.x(85727);
        // Each box starts at the dimension-resource size and, with weight 1, shares any spare row
        // width equally.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.norlatix_check_sms_ceil_width), getResources().getDimensionPixelSize(R.dimen.norlatix_check_sms_ceil_height));  //获取验证码单位大小
        linearLayoutParams.weight = 1.0f;
        linearLayoutParams.gravity = Gravity.CENTER;
        editText.setLayoutParams(linearLayoutParams);
        editText.setGravity(Gravity.CENTER);
        editText.setTextColor(textColor);
        // Pixels, matching textSize, which is read with getDimensionPixelSize.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setCursorVisible(cursorVisible);
        editText.setBackground(getResources().getDrawable(normalBgRes));
        // One character per box, so each key press fills one box and the watcher moves focus on.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});  //每个输入框只能输入1位
        editText.setTypeface(MiuiDigitFontManager.getTypeface(getContext(), MiuiDigitFontManager.DigitType.MITYPE.toInt()));
        // A digits-only keyboard.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        setEditTextCursorDrawable(editText);
        // All boxes share these listener instances, so the handlers work on the whole row through
        // the child list rather than on the view passed in.
        editText.addTextChangedListener(this.textWatcher);
        editText.setOnKeyListener(this.keyListener);
        editText.setOnFocusChangeListener(this.focusChangeListener);
        AppMethodBeat.B(85727);
    }


    /**
     * 创建验证码的输入框
     */
    private void createEditTexts() {
        AppMethodBeat.x(85700);
        // Children are added in index order, and the other methods rely on that order when they
        // cast getChildAt(i) to EditText.
        for (int i = 0; i < this.codeLength; i++) {
            SafeEditText editText = new SafeEditText(getContext());
            setupEditText(editText);
            addView(editText);
        }
        AppMethodBeat.B(85700);
    }


    /**
     * 从控件中获取信息
     */
    public CaptchaSpaceEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AppMethodBeat.x(85689);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CaptchaUnderLineView);
            // Defaults when an attribute is missing: 4 boxes, 16 px text, the listed cursor and
            // underline drawables, and the cursor shown.
            this.codeLength = obtainStyledAttributes.getInteger(R.styleable.CaptchaUnderLineView_captcha_et_number, 4);
            this.textColor = obtainStyledAttributes.getColor(R.styleable.CaptchaUnderLineView_captcha_et_text_color, getResources().getColor(R.color.airstar_text_color));
            this.textSize = (float) obtainStyledAttributes.getDimensionPixelSize(R.styleable.CaptchaUnderLineView_captcha_et_text_size, 16);
            this.cursorDrawableRes = obtainStyledAttributes.getResourceId(R.styleable.CaptchaUnderLineView_captcha_et_cursor, R.drawable.airstar_edittext_cursor_bg);
            this.cursorVisible = obtainStyledAttributes.getBoolean(R.styleable.CaptchaUnderLineView_captcha_et_cursor_visible, true);
            this.normalBgRes = obtainStyledAttributes.getResourceId(R.styleable.CaptchaUnderLineView_captcha_et_normal_bg, R.drawable.sms_captcha_space_underline_normal_bg);
            this.fillBgRes = obtainStyledAttributes.getResourceId(R.styleable.CaptchaUnderLineView_captcha_et_fill_bg, R.drawable.sms_captcha_space_underline_fill_bg);
            obtainStyledAttributes.recycle();
        }
        // Boxes are created only after all attributes are read, because setupEditText uses them.
        createEditTexts();  //创建单元框
        AppMethodBeat.B(85689);
    }

    /**
     * 设置editText的光标资源图(通过反射)
     */
    private void setEditTextCursorDrawable(EditText editText) {
        AppMethodBeat.x(85736);
        if (this.cursorVisible) {
            try {
                // Sets the private TextView cursor resource field by reflection. Any failure is
                // swallowed, and the platform's default cursor remains.
                Field declaredField = TextView.class.getDeclaredField("mCursorDrawableRes");
                declaredField.setAccessible(true);
                declaredField.set(editText, Integer.valueOf(this.cursorDrawableRes));
            } catch (Exception e) {
            }
        }
        AppMethodBeat.B(85736);
    }

    /**
     * 请求第一个输入框焦点
     */
    public void requestFirstFocus() {
        AppMethodBeat.x(85740);
        // Null when the row has no boxes, for example when codeLength is 0.
        EditText editText = (EditText) getChildAt(0);
        if (editText == null) {
            AppMethodBeat.B(85740);
            return;
        }
        editText.requestFocus();
        SafeKeyboard.showKeyboard(editText);
        AppMethodBeat.B(85740);
    }

    /**
     * 设置输入完毕时的监听
     */
    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.codeFinishListener = onCodeFinishListener;
    }

    /**
     * Watches the text of every box.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        // Covers the boxes already added, which the constructor has done. A watcher added here
        // hears each single-box change, not the combined code.
        for (int i = 0; i < getChildCount(); i++) {
            ((EditText) getChildAt(i)).addTextChangedListener(watcher);
        }
    }

    /**
     * 返回值
     */
    public String getResult() {
        AppMethodBeat.x(85787);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < this.codeLength; i++) {
            // Empty boxes add nothing, so a partial entry of "12" in 4 boxes returns "12".
            stringBuilder.append(((EditText) getChildAt(i)).getText());
        }
        String result = stringBuilder.toString();
        AppMethodBeat.B(85787);
        return result;
    }

    /**
     * 作为监听器的回调接口
     */
    public interface OnCodeFinishListener {
        /**
         * Receives the joined code from all boxes.
         */
        void onComplete(String str);

        /**
         * Receives the text of the single box that changed.
         */
        void onTextChange(String str);
    }
}
