/*
 * A numeric input row that inflates a layout with an edit field, camera, FAQ and clear buttons, a
 * bottom line and an error message, then configures them from XML attributes. Every text change
 * goes through one TextWatcher, which switches between hint and typed text sizes, reapplies the
 * formatter when a type is set, notifies the text listener and refreshes the spaced accessibility
 * description. Focus changes arrive either from a plain focus listener on the edit field or from
 * the static SafeKeyboard registry, depending on useSafeKeyboard. Both paths recolor the bottom
 * line, but only while the error flag is clear. Callers set the error state through showError and
 * receive clicks through optional listeners set after construction.
 */
package com.norlatix.bindcard.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatix.bindcard.R;
import com.norlatix.common.component.SafeKeyboard;
import com.norlatix.common.data.AccessibilityUtils2;
import com.norlatix.common.data.FormatterUtils;
import com.norlatix.wallet.component.edit.SafeEditText;

import app.click.SimpleClickListener;

import app.util.WalletLog;

/**
 * Each constructor funnels into the three-argument one, so initView runs exactly once, after the
 * superclass is built.
 */
public class InputNumberView extends LinearLayout {

    private static final String TAG = "InputNumberView";

    private SafeEditText editText;
    private View cameraView;
    private View faqView;
    private View clearView;
    private View bottomLineView;
    private TextView errMsgView;
    private View inputWrapperView;

    private OnCameraClickListener cameraClickListener;
    private OnClearClickListener clearClickListener;
    private OnFaqClickListener faqClickListener;
    private OnEditTextFocusChangeListener editTextFocusChangeListener;
    private OnTextChangeListener textChangeListener;

    /**
     * Drawable or color resource ids for the bottom line in its three states. They stay 0 when the
     * view is built without attributes.
     */
    private int normalLineBg;
    private int focusLineBg;
    private int errorLineBg;
    /**
     * While this is true, focus changes leave the bottom line alone, so the error color stays
     * until showError(false) is called.
     */
    private boolean error;
    /**
     * The last formatted string. Because it starts null, the first non-null format result is
     * always applied; after that, an unchanged result skips the reformat.
     */
    private String formattedText;
    private FormatterUtils.FormatterType formatterType;

    /**
     * Both sizes are in pixels and are applied with COMPLEX_UNIT_PX: hintTextSize while the field
     * is empty, textSize once it holds text.
     */
    private int hintTextSize;
    private int textSize;
    private CharSequence faqTitle;
    private CharSequence faqContent;

    /**
     * This stays false when attrs is null. When attributes are given it defaults to true, and
     * onAttachedToWindow uses it to decide whether to re-register with SafeKeyboard.
     */
    private boolean useSafeKeyboard;

    private View typeLayout;
    private TextView typeMsgView;
    private ImageView typeIconView;

    public InputNumberView(Context context) {
        this(context, null);
    }

    public InputNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Field initializers run after super() returns but before the constructor body, so this
     * listener, the safe keyboard listener and textWatcher already exist when initView attaches
     * them.
     */
    private OnFocusChangeListener focusChangeListener = (view, hasFocus) -> onSystemFocusChange(view, hasFocus);

    private SafeKeyboard.OnEditTextFocusChangeListener safeKeyboardFocusListener = (focusView, hasFocus) ->
            onSafeKeyboardFocusChange(focusView, hasFocus);

    /**
     * Runs only when a formatter type is set. The watcher is detached around applyFormat so that
     * any edit applyFormat makes to the field does not re-enter afterTextChanged and call this
     * method again.
     */
    private void formatText(String initS) {
        if (formatterType != null) {
            String formatText = FormatterUtils.format(initS, formatterType);
            // If the formatted string matches the one stored last time, nothing is applied. This
            // stops repeated formatting passes for the same text.
            if (!formatText.equals(formattedText)) {
                formattedText = formatText;
                editText.removeTextChangedListener(textWatcher);
                FormatterUtils.applyFormat(editText, formatterType);
                editText.addTextChangedListener(textWatcher);
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            WalletLog.debugWithTag("InputNumberView", "afterTextChanged");
            // An empty field shows the hint, so it uses the hint size. Clearing "1234" back to ""
            // switches the field from textSize to hintTextSize.
            if (s.length() == 0) {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);
            } else {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            // A disabled field, for example after enableInput(false), is not reformatted, but the
            // listener and the accessibility description are still updated.
            if (isInputEnabled()) {
                formatText(s.toString());
            }
            if (textChangeListener != null) {
                textChangeListener.afterTextChanged(InputNumberView.this, editText, s.toString());
            }
            // This reads the field again rather than using s, so the description reflects any
            // change formatText just made.
            AccessibilityUtils2.setSpacedContentDescription(editText, editText.getText().toString());
        }
    };

    /**
     * Finds every child view first, because the watcher, applyAttributes and the click wiring all
     * dereference these fields. The watcher is attached before applyAttributes sets text sizes,
     * hint and filters.
     */
    private void initView(Context ctx, AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        // With attachToRoot true, the layout's children are added to this LinearLayout and the
        // returned view is this view itself.
        View inputNumberView = layoutInflater.inflate(R.layout.norlatix_item_input_number, this, true);
        editText = inputNumberView.findViewById(R.id.et_number_input_number_item);
        cameraView = inputNumberView.findViewById(R.id.rl_camera_input_number_item);
        faqView = inputNumberView.findViewById(R.id.rl_faq_input_number_item);
        clearView = inputNumberView.findViewById(R.id.rl_clear_input_number_item);
        bottomLineView = inputNumberView.findViewById(R.id.v_bottom_line_input_number_item);
        errMsgView = inputNumberView.findViewById(R.id.tv_err_msg_input_number_item);
        inputWrapperView = inputNumberView.findViewById(R.id.rl_input_wrapper_input_number_item);

        typeLayout = inputNumberView.findViewById(R.id.ll_type_input_number_item);
        typeIconView = inputNumberView.findViewById(R.id.im_type_input_number_icon);
        typeMsgView = inputNumberView.findViewById(R.id.tv_type_input_number_msg);
        editText.addTextChangedListener(textWatcher);

        applyAttributes(ctx, attrs);
        // Each click handler only logs and forwards the event. With no listener set, the click
        // does nothing.
        cameraView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                super.onSingleClick(v);
                WalletLog.debugWithTag(TAG, "camera view clicked");
                if (cameraClickListener != null) {
                    cameraClickListener.onCameraClick(InputNumberView.this);
                }
            }
        });

        faqView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                super.onSingleClick(v);
                WalletLog.debugWithTag(TAG, "faq view clicked");
                if (faqClickListener != null) {
                    // The FAQ listener receives the stored title and content rather than the view.
                    // Both are null unless they came from attributes or a setter.
                    faqClickListener.onFaqClick(faqTitle, faqContent);
                }
            }
        });

        clearView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                super.onSingleClick(v);
                WalletLog.debugWithTag(TAG, "clear view clicked");
                if (clearClickListener != null) {
                    clearClickListener.onClearClick(InputNumberView.this);
                }
            }
        });
    }

    /**
     * The SafeKeyboard registry can report focus for edit fields outside this view, and the outer
     * listener is told about each of them. The bottom line changes only when this view's own field
     * gained or lost focus.
     */
    private void onSafeKeyboardFocusChange(View view, boolean focus) {
        WalletLog.debugWithTag(TAG, "safe keyboard onFocusChange hasFocus : " + focus);
        if (editTextFocusChangeListener != null) {
            editTextFocusChangeListener.onFocusChange(InputNumberView.this, view, focus);
        }
        if (view == editText) {
            updateBottomLine(focus);
        }
    }

    /**
     * This listener is attached only to this view's edit field, so no view check is needed before
     * updating the line.
     */
    private void onSystemFocusChange(View view, boolean focus) {
        WalletLog.debugWithTag(TAG, "system Keyboard onFocusChange hasFocus : " + focus);
        if (editTextFocusChangeListener != null) {
            editTextFocusChangeListener.onFocusChange(InputNumberView.this, view, focus);
        }

        updateBottomLine(focus);
    }

    private void updateBottomLine(boolean focus) {
        if (focus) {
            if (!error) {
                bottomLineView.setBackgroundResource(focusLineBg);
            }
        } else {
            if (!error) {
                bottomLineView.setBackgroundResource(normalLineBg);
            }
        }
    }

    /**
     * With null attrs only the text sizes are set, to the resource defaults. No focus listener is
     * attached and the line resource fields stay 0.
     */
    private void applyAttributes(Context ctx, AttributeSet attrs) {
        // These defaults are read before the attrs check, so a view created in code with null
        // attrs still has valid text sizes.
        hintTextSize = ctx.getResources().getDimensionPixelSize(R.dimen.norlatix_bind_card_input_num_item_hint_text_size);
        textSize = ctx.getResources().getDimensionPixelSize(R.dimen.norlatix_bind_card_input_num_item_text_size);
        if (attrs != null) {
            TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.Norlatix_BindCard_InputNumItem);

            useSafeKeyboard = a.getBoolean(R.styleable.Norlatix_BindCard_InputNumItem_useSafeKeyboard, true);
            WalletLog.debugWithTag(TAG, "use safe keyboard : " + useSafeKeyboard);

            if (useSafeKeyboard) {
                // An input type of 0 is passed when the attribute is missing. Its meaning is
                // defined by SafeEditText.
                int extendedInputType = a.getInt(R.styleable.Norlatix_BindCard_InputNumItem_extendedInputType, 0);
                editText.useSafeKeyboard(extendedInputType);

                // The registration is static and outlives this view, so onDetachedFromWindow
                // removes it.
                SafeKeyboard.registerFocusChangeListener(safeKeyboardFocusListener);
            } else {
                // The system focus listener is attached only on this branch. With the safe
                // keyboard enabled, focus reaches the view only through SafeKeyboard.
                editText.setOnFocusChangeListener(focusChangeListener);
            }

            String characterSet = a.getString(R.styleable.Norlatix_BindCard_InputNumItem_inputNumCharacterSet);
            // A missing or empty character set keeps the field's existing key listener.
            if (!TextUtils.isEmpty(characterSet)) {
                editText.setKeyListener(DigitsKeyListener.getInstance(characterSet));
            }

            // The -1 default means a missing or non-positive length leaves the filters alone. A
            // positive value replaces all existing filters with a single LengthFilter.
            int maxLen = a.getInteger(R.styleable.Norlatix_BindCard_InputNumItem_inputNumMaxLen, -1);
            if (maxLen > 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
            }

            // A positive pixel height overrides the input wrapper's layout height. Any other value
            // keeps the height from the layout.
            int height = a.getDimensionPixelSize(R.styleable.Norlatix_BindCard_InputNumItem_inputNumInputHeight, -1);
            if (height > 0) {
                ViewGroup.LayoutParams params = inputWrapperView.getLayoutParams();
                params.height = height;
                inputWrapperView.setLayoutParams(params);
            }

            String hint = a.getString(R.styleable.Norlatix_BindCard_InputNumItem_inputNumInputHint);
            editText.setHint(hint);

            int hintColor = a.getColor(R.styleable.Norlatix_BindCard_InputNumItem_inputNumInputHintColor, -1);
            // hasValue is checked because -1 cannot serve as a "not set" marker: as an ARGB int it
            // is 0xFFFFFFFF, opaque white, which is a real color.
            if (a.hasValue(R.styleable.Norlatix_BindCard_InputNumItem_inputNumInputHintColor)) {
                editText.setHintTextColor(hintColor);
            } else {
                Resources res = getResources();
                editText.setHintTextColor(res.getColor(R.color.norlatix_color_input_hint));
            }

            int hintSize = a.getDimensionPixelSize(R.styleable.Norlatix_BindCard_InputNumItem_inputNumInputHintTextSize,
                    -1);
            if (hintSize > 0) {
                hintTextSize = hintSize;
            } else {
                hintTextSize = ctx.getResources().getDimensionPixelSize(R.dimen.norlatix_bind_card_input_num_item_hint_text_size);
            }
            // The field starts empty, so it starts at the hint size. afterTextChanged switches to
            // textSize when text arrives.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);

            int textSizeA = a.getDimensionPixelSize(R.styleable.Norlatix_BindCard_InputNumItem_inputNumInputTextSize, -1);
            if (textSizeA > 0) {
                textSize = textSizeA;
            } else {
                textSize = ctx.getResources().getDimensionPixelSize(R.dimen.norlatix_bind_card_input_num_item_text_size);
            }

            int inputTextColor = a.getColor(R.styleable.Norlatix_BindCard_InputNumItem_inputNumInputTextColor, -1);
            if (a.hasValue(R.styleable.Norlatix_BindCard_InputNumItem_inputNumInputTextColor)) {
                editText.setTextColor(inputTextColor);
            }

            // Resource ids, not color ints, because updateBottomLine and showError pass them to
            // setBackgroundResource.
            normalLineBg = a.getResourceId(R.styleable.Norlatix_BindCard_InputNumItem_inputNumBottomLineBgNormal,
                    R.color.norlatix_home_action_bar_username_text_color_alpha);
            focusLineBg = a.getResourceId(R.styleable.Norlatix_BindCard_InputNumItem_inputNumBottomLineBgFocus,
                    R.color.airstar_color_blue);
            errorLineBg = a.getResourceId(R.styleable.Norlatix_BindCard_InputNumItem_inputNumBottomLineBgError,
                    R.color.airstar_color_warning);

            // A missing attribute gives null, which leaves the error message empty.
            String errMsg = a.getString(R.styleable.Norlatix_BindCard_InputNumItem_inputNumErrMsgText);
            errMsgView.setText(errMsg);

            int errMsgSize = a.getDimensionPixelSize(R.styleable.Norlatix_BindCard_InputNumItem_inputNumErrMsgTextSize,
                    -1);
            if (errMsgSize > 0) {
                errMsgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, errMsgSize);
            } else {
                errMsgView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.norlatix_bind_card_input_num_item_err_msg_size));
            }

            int errMsgColor = a.getColor(R.styleable.Norlatix_BindCard_InputNumItem_inputNumErrMsgTextColor, -1);
            if (a.hasValue(R.styleable.Norlatix_BindCard_InputNumItem_inputNumErrMsgTextColor)) {
                errMsgView.setTextColor(errMsgColor);
            } else {
                Resources res = getResources();
                errMsgView.setTextColor(res.getColor(R.color.airstar_color_warning));
            }

            boolean showFaq = a.getBoolean(R.styleable.Norlatix_BindCard_InputNumItem_inputNumShowFaq, false);
            faqView.setVisibility(showFaq ? VISIBLE : GONE);

            boolean showClear = a.getBoolean(R.styleable.Norlatix_BindCard_InputNumItem_inputNumShowClear, false);
            clearView.setVisibility(showClear ? VISIBLE : GONE);

            boolean showCamera = a.getBoolean(R.styleable.Norlatix_BindCard_InputNumItem_inputNumShowCamera, false);
            cameraView.setVisibility(showCamera ? VISIBLE : GONE);

            faqTitle = a.getString(R.styleable.Norlatix_BindCard_InputNumItem_inputNumFaqTitle);
            faqContent = a.getText(R.styleable.Norlatix_BindCard_InputNumItem_inputNumFaqContent);

            // The TypedArray is recycled only after its last read. Reading it afterwards is not
            // allowed.
            a.recycle();
        }
    }

    /**
     * Disabling also removes focusability, so the field cannot take focus. The dimmer text color
     * marks it read-only, and afterTextChanged stops formatting while it is disabled.
     */
    public void enableInput(boolean enable) {
        editText.setEnabled(enable);
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
        if (enable) {
            editText.setTextColor(getResources().getColor(R.color.norlatix_home_action_bar_username_text_color));
        } else {
            editText.setTextColor(getResources().getColor(R.color.norlatix_text_color_bind_card_input_hint));
        }
    }

    public int getClearViewVisibility() {
        return clearView.getVisibility();
    }

    /**
     * This counts raw characters, including spaces, so it can exceed getInputText().length(). For
     * "12 ", it returns 3 while getInputText returns "12".
     */
    public int getInputLength() {
        return editText.length();
    }

    public String getInputText() {
        return editText.getText().toString().trim();
    }

    public boolean isInputEnabled() {
        return editText.isEnabled();
    }

    public void setBottomLineBgResource(int resId) {
        bottomLineView.setBackgroundResource(resId);
    }

    public void setErrMsg(int resId) {
        errMsgView.setText(resId);
    }

    public void setErrMsg(String errMsg) {
        errMsgView.setText(errMsg);
    }

    public void setErrMsgViewVisibility(int visibility) {
        errMsgView.setVisibility(visibility);
    }

    public void setFaqContent(String faqContent) {
        this.faqContent = faqContent;
    }

    public void setFaqContent(int resId) {
        setFaqContent(getResources().getString(resId));
    }

    public void setFaqTitle(int resId) {
        setFaqTitle(getResources().getString(resId));
    }

    public void setFaqTitle(String faqTitle) {
        this.faqTitle = faqTitle;
    }

    /**
     * Clearing the text fires afterTextChanged with "", which resets the text size and runs
     * formatText with the new type.
     */
    public void setFormatterType(FormatterUtils.FormatterType formatterType) {
        this.formatterType = formatterType;

        setInputText("");
    }

    public void setInputHint(int resId) {
        editText.setHint(resId);
    }

    public void setInputHint(String hint) {
        editText.setHint(hint);
    }

    public void setInputSelection(int index) {
        editText.setSelection(index);
    }

    public void setInputText(int resId) {
        editText.setText(resId);
    }

    public void setInputText(String text) {
        editText.setText(text);
    }

    public void showClearView(boolean show) {
        clearView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The error flag is stored first so that later focus changes keep the error color. The message
     * is hidden with INVISIBLE rather than GONE, which keeps its layout space.
     */
    public void showError(boolean error) {

        this.error = error;
        if (error) {
            bottomLineView.setBackgroundResource(errorLineBg);
            errMsgView.setTextColor(getResources().getColor(R.color.airstar_color_warning));
            errMsgView.setVisibility(VISIBLE);
        } else {
            errMsgView.setVisibility(INVISIBLE);
            // When the error clears, the line follows the current focus. It does not always return
            // to the normal color.
            if (editText.hasFocus()) {
                bottomLineView.setBackgroundResource(focusLineBg);
            } else {
                bottomLineView.setBackgroundResource(normalLineBg);
            }
        }
    }

    public void showFaqView(boolean show) {
        faqView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Does nothing when input is disabled. Otherwise the field takes focus and the cursor moves to
     * the end of the current text.
     */
    public void showSoftInput() {
        if (isInputEnabled()) {
            editText.requestFocus();
            editText.setSelection(editText.getText().toString().length());
        }
    }

    /**
     * Text set directly on the returned field still passes through the internal watcher and the
     * formatter.
     */
    public SafeEditText getEditText() {
        return editText;
    }

    public void setCameraClickListener(OnCameraClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    public void setClearClickListener(OnClearClickListener clearClickListener) {
        this.clearClickListener = clearClickListener;
    }

    public void setFaqClickListener(OnFaqClickListener faqClickListener) {
        this.faqClickListener = faqClickListener;
    }

    public void setOnEditTextFocusChangeListener(OnEditTextFocusChangeListener listener) {
        this.editTextFocusChangeListener = listener;
    }

    /**
     * This restores the SafeKeyboard registration that onDetachedFromWindow removed, so a
     * reattached view gets focus events again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useSafeKeyboard) {
            SafeKeyboard.registerFocusChangeListener(safeKeyboardFocusListener);
        }
    }

    /**
     * The safe keyboard's listener list is static, so a view that leaves its window drops its
     * listener there; it comes back when the view is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        SafeKeyboard.unregisterFocusChangeListener(safeKeyboardFocusListener);
        super.onDetachedFromWindow();
    }

    public void setOnTextChangeListener(OnTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    /**
     * Called from the camera button's single-click handler with this view as the source.
     */
    public interface OnCameraClickListener {
        void onCameraClick(InputNumberView view);
    }

    public interface OnClearClickListener {
        void onClearClick(InputNumberView view);
    }

    /**
     * The editText argument is the view that changed focus. On the SafeKeyboard path it can be a
     * field outside this view.
     */
    public interface OnEditTextFocusChangeListener {
        void onFocusChange(InputNumberView view, View editText, boolean hasFocus);
    }

    /**
     * Receives the stored FAQ title and content, either of which can be null.
     */
    public interface OnFaqClickListener {
        void onFaqClick(CharSequence title, CharSequence content);
    }

    /**
     * Called after every text change and after any formatting. The text is the untrimmed string as
     * it was passed to the watcher.
     */
    public interface OnTextChangeListener {
        void afterTextChanged(InputNumberView view, EditText editText, String text);
    }

}
