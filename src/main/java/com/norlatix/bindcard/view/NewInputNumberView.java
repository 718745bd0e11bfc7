/*
 * Wraps a single number field in a compound view that adds a formatter, an error line, FAQ, clear
 * and camera buttons and an extended-type row, all set up once from XML attributes at
 * construction. Construction inflates the layout, attaches the text watcher and then reads the
 * attributes. On each edit, the watcher switches the text size between the hint and input sizes.
 * It then reformats the text when a formatter type is set and the field is enabled, notifies the
 * text listener and refreshes the accessibility description. Focus events come either from the
 * system listener or from the safe keyboard's registered listener, depending on useSafeKeyboard,
 * and both forward to the caller's focus listener. Button taps go to listeners set later through
 * the setters.
 */
package com.norlatix.bindcard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bindcard.R;
import com.norlatix.common.component.SafeKeyboard;
import com.norlatix.common.data.AccessibilityUtils2;
import com.norlatix.common.data.FormatterUtils;
import com.norlatix.common.data.Image;
import com.norlatix.wallet.component.edit.SafeEditText;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.AmountFormatter;
import app.util.WalletLog;

/**
 * Compound input field: an edit text with hint/input text sizes, an optional formatter, an error
 * line, and FAQ, clear and camera buttons, configured from Norlatix_BindCard_InputNumItem attributes.
 */
public class NewInputNumberView extends LinearLayout {


    private TextView errMsgView;
    private SafeEditText inputEditText;
    private View faqContainer;
    private View clearContainer;
    private View cameraContainer;
    /**
     * Holds the last formatter output, which applyFormatter compares against so the field is
     * rewritten only when the formatted form changes; it starts null, so the first formatted
     * result always counts as a change.
     */
    private String formattedText;
    /**
     * A null value disables formatting; setFormatterType sets it and also clears the text.
     */
    private FormatterUtils.FormatterType formatterType;
    private View inputWrapper;
    /**
     * Both sizes are in pixels, because applyAttributes reads them with getDimensionPixelSize and
     * every setTextSize call passes COMPLEX_UNIT_PX.
     */
    private int hintTextSize;
    private int inputTextSize;
    /**
     * The FAQ title and content are handed unchanged to the FAQ listener on tap and stay null when
     * neither the attribute nor a setter supplied them.
     */
    private String faqTitle;
    private String faqContent;
    private OnCameraClickListener cameraClickListener;
    private OnFaqClickListener faqClickListener;
    private OnClearClickListener clearClickListener;

    private int bottomLineBlueResId;
    private int bottomLineNormalResId;
    private int bottomLineWarningResId;
    private boolean errorShown;

    private OnEditTextFocusChangeListener focusChangeListener;

    private View typeLayout;
    private ImageView typeIconView;
    private TextView typeMsgView;

    /**
     * Set only in applyAttributes: it defaults to true when attributes are present and stays false
     * when attrs is null. It chooses the keyboard path in focus handling, onAttachedToWindow and
     * showSoftInput.
     */
    private boolean useSafeKeyboard;
    private OnTextChangeListener textChangeListener;

    public NewInputNumberView(Context context) {
        this(context, null);
    }

    public NewInputNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here with null attrs and a zero style, so initView
     * runs exactly once on every construction path.
     */
    public NewInputNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(71957);
        initView(context, attrs);
        AppMethodBeat.B(71957);
    }

    /**
     * Used only when the system keyboard is chosen; applyAttributes sets it on the edit text.
     */
    private View.OnFocusChangeListener systemFocusListener = (v, hasFocus) -> handleSystemFocusChange(v, hasFocus);
    /**
     * Registered with SafeKeyboard rather than with the edit text, so it can receive focus changes
     * for other fields as well; handleSafeFocusChange therefore compares the view.
     */
    private SafeKeyboard.OnEditTextFocusChangeListener safeFocusListener = (v, hasFocus) -> handleSafeFocusChange(v, hasFocus);

    /**
     * Kept in a field so applyFormatter can remove and re-add this exact instance.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            AppMethodBeat.x(71905);
            WalletLog.debugWithTag("InputNumberView", "afterTextChanged");
            // An empty field shows the hint, so the hint size is used; any text switches to the
            // input size. Both sizes are read in applyAttributes and keep the resource defaults when attrs is null.
            if (editable.length() == 0) {
                inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);
            } else {
                inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize);
            }

            // A disabled field is never reformatted, so text placed in it while disabled keeps the
            // form it was given.
            if (isInputEnabled()) {
                applyFormatter(editable.toString());
            }

            if (textChangeListener != null) {
                textChangeListener.afterTextChanged(NewInputNumberView.this, inputEditText, editable.toString());
            }
            // Reads the field's current text instead of the editable's earlier string, so the
            // description reflects any change the formatter made.
            AccessibilityUtils2.setSpacedContentDescription(inputEditText, inputEditText.getText()
                    .toString());
            AppMethodBeat.B(71905);
        }
    };

    /**
     * Runs the configured formatter on the text. FormatterUtils.applyFormat is applied to the field only
     * when the formatted result differs from the last cached result. A null formatterType skips
     * all of this.
     */
    private void applyFormatter(String text) {
        AppMethodBeat.x(72069);
        // For example, if two successive edits format to the same string, the second edit leaves
        // the field alone. Only a new formatted result triggers applyFormat.
        if (formatterType != null) {
            String formattedText = FormatterUtils.format(text, formatterType);
            if (!formattedText.equals(this.formattedText)) {
                this.formattedText = formattedText;
                // The watcher is detached while FormatterUtils.applyFormat works on the field, so any text
                // change it makes does not re-enter afterTextChanged.
                inputEditText.removeTextChangedListener(textWatcher);
                FormatterUtils.applyFormat(inputEditText, formatterType);
                inputEditText.addTextChangedListener(textWatcher);
            }
        }
        AppMethodBeat.B(72069);
    }

    private void initView(Context context, AttributeSet attrs) {
        AppMethodBeat.x(71984);

        // Inflating with attachToRoot true adds the layout's children to this LinearLayout and
        // returns this view, so the lookups below search those children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.norlatix_item_new_input_number, this, true);
        inputEditText = rootView.findViewById(R.id.et_number_input_number_item);
        cameraContainer = rootView.findViewById(R.id.rl_camera_input_number_item);
        faqContainer = rootView.findViewById(R.id.rl_faq_input_number_item);
        clearContainer = rootView.findViewById(R.id.rl_clear_input_number_item);
        errMsgView = rootView.findViewById(R.id.tv_err_msg_input_number_item);
        inputWrapper = rootView.findViewById(R.id.rl_input_wrapper_input_number_item);

        typeLayout = rootView.findViewById(R.id.ll_type_input_number_item);
        typeIconView = rootView.findViewById(R.id.im_type_input_number_icon);
        typeMsgView = rootView.findViewById(R.id.tv_type_input_number_msg);


        // The watcher stays attached for the view's lifetime, except inside applyFormatter.
        inputEditText.addTextChangedListener(textWatcher);
        applyAttributes(context, attrs);

        // Each tap forwards to a listener that may be null, and the tap is tracked whether or not
        // a listener is present.
        cameraContainer.setOnClickListener(v -> handleCameraClick(v));
        faqContainer.setOnClickListener(v -> handleFaqClick(v));
        clearContainer.setOnClickListener(v -> handleClearClick(v));

        AppMethodBeat.B(71984);
    }

    @SensorsDataInstrumented
    private void handleCameraClick(View v) {
        AppMethodBeat.x(72211);
        WalletLog.debugWithTag("InputNumberView", "camera view clicked");
        if (cameraClickListener != null) {
            cameraClickListener.onCameraClick(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.B(72211);
    }

    @SensorsDataInstrumented
    private void handleFaqClick(View v) {
        AppMethodBeat.x(72202);
        WalletLog.debugWithTag("InputNumberView", "faq view clicked");
        if (faqClickListener != null) {
            faqClickListener.onFaqClick(faqTitle, faqContent);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.B(72202);
    }

    @SensorsDataInstrumented
    private void handleClearClick(View v) {
        AppMethodBeat.x(72194);
        WalletLog.debugWithTag("InputNumberView", "clear view clicked");
        if (clearClickListener != null) {
            clearClickListener.onClearClick(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.B(72194);
    }

    /**
     * On the system path the listener is set only on the edit text, so every event here concerns
     * that field and is forwarded as is.
     */
    private void handleSystemFocusChange(View v, boolean hasFocus) {
        AppMethodBeat.x(72186);
        WalletLog.debugWithTag("InputNumberView", "system Keyboard onFocusChange hasFocus : " + hasFocus);
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(this, v, hasFocus);
        }
        updateFocusState(hasFocus);

        AppMethodBeat.B(72186);
    }

    // No focus-dependent styling is applied.
    private void updateFocusState(boolean hasFocus) {
    }

    /**
     * The caller's listener receives every safe-keyboard focus change, including those for other
     * fields, while the internal focus update is limited to this view's own edit text.
     */
    private void handleSafeFocusChange(View v, boolean hasFocus) {
        AppMethodBeat.x(72179);
        WalletLog.debugWithTag("InputNumberView", "safe keyboard onFocusChange hasFocus : " + hasFocus);
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(this, v, hasFocus);
        }

        if (v == inputEditText) {
            updateFocusState(hasFocus);
        }

        AppMethodBeat.B(72179);
    }

    /**
     * Reads the styleable attributes once, at construction. With null attrs only the text sizes are
     * set, to the resource defaults: no focus listener is wired and useSafeKeyboard stays false.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        AppMethodBeat.x(72055);
        // Defaults are read before the attrs check, so both sizes are valid pixel values even when
        // no attributes are given.
        this.hintTextSize = context.getResources().getDimensionPixelSize(R.dimen.norlatix_bind_card_input_num_item_hint_text_size);
        this.inputTextSize = context.getResources().getDimensionPixelSize(R.dimen.norlatix_bind_card_input_num_item_text_size);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.Norlatix_BindCard_InputNumItem
            );

            useSafeKeyboard = typedArray.getBoolean(R.styleable.Norlatix_BindCard_InputNumItem_useSafeKeyboard, true);
            WalletLog.debugWithTag("InputNumberView", "use safe keyboard : " + useSafeKeyboard);
            if (useSafeKeyboard) {
                // InputType.TYPE_NULL is passed through when the attribute is absent.
                int extendedInputType = typedArray.getInt(R.styleable.Norlatix_BindCard_InputNumItem_extendedInputType, InputType.TYPE_NULL);
                inputEditText.useSafeKeyboard(extendedInputType);
                SafeKeyboard.registerFocusChangeListener(safeFocusListener);
            } else {
                inputEditText.setOnFocusChangeListener(systemFocusListener);
            }

            // A non-empty character set limits typing to those characters; an absent or empty
            // attribute keeps the key listener the layout gave the edit text.
            String characterSet = typedArray.getString(R.styleable.Norlatix_BindCard_InputNumItem_inputNumCharacterSet);
            if (!TextUtils.isEmpty(characterSet)) {
                inputEditText.setKeyListener(DigitsKeyListener.getInstance(characterSet));
            }

            // The default of -1 means no limit. A positive value replaces the whole filter array
            // with one length filter, so any filters set earlier are dropped.
            int maxLen = typedArray.getInteger(R.styleable.Norlatix_BindCard_InputNumItem_inputNumMaxLen, -1);
            if (maxLen > 0) {
                InputFilter inputFilter = new InputFilter.LengthFilter(maxLen);
                inputEditText.setFilters(new InputFilter[]{inputFilter});
            }

            // Only a positive height overrides the wrapper's layout params; 0 or a missing
            // attribute keeps the height from the layout.
            int inputHeight = typedArray.getDimensionPixelSize(
                    R.styleable.Norlatix_BindCard_InputNumItem_inputNumInputHeight, -1
            );
            if (inputHeight > 0) {
                ViewGroup.LayoutParams layoutParams = inputWrapper.getLayoutParams();
                layoutParams.height = inputHeight;
                inputWrapper.setLayoutParams(layoutParams);
            }

            String inputHint = typedArray.getString(R.styleable.Norlatix_BindCard_InputNumItem_inputNumInputHint);
            inputEditText.setHint(inputHint);

            int hintTextColor = typedArray.getColor(R.styleable.Norlatix_BindCard_InputNumItem_inputNumInputHintColor, -1);
            // hasValue decides here instead of a comparison with -1, because -1 is opaque white
            // (0xFFFFFFFF) and therefore a real colour.
            if (typedArray.hasValue(R.styleable.Norlatix_BindCard_InputNumItem_inputNumInputHintColor)) {
                inputEditText.setHintTextColor(hintTextColor);
            } else {
                inputEditText.setHintTextColor(getResources().getColor(R.color.norlatix_color_input_hint));
            }

            // A missing or non-positive size falls back to the resource dimension. The field is
            // sized for its hint right away, before any text change reaches the watcher.
            int hintTextSize = typedArray.getDimensionPixelSize(
                    R.styleable.Norlatix_BindCard_InputNumItem_inputNumInputHintTextSize, -1
            );
            if (hintTextSize > 0) {
                this.hintTextSize = hintTextSize;
            } else {
                this.hintTextSize = context.getResources().getDimensionPixelSize(R.dimen.norlatix_bind_card_input_num_item_hint_text_size);
            }
            inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.hintTextSize);

            // The input size is only stored here; the watcher applies it once the field holds
            // text.
            int textSize = typedArray.getDimensionPixelSize(
                    R.styleable.Norlatix_BindCard_InputNumItem_inputNumInputTextSize, -1
            );
            if (textSize > 0) {
                this.inputTextSize = textSize;
            } else {
                this.inputTextSize = context.getResources().getDimensionPixelSize(R.dimen.norlatix_bind_card_input_num_item_text_size);
            }

            // Without the attribute, the text colour comes from the layout.
            int textColor = typedArray.getColor(R.styleable.Norlatix_BindCard_InputNumItem_inputNumInputTextColor, -1);
            if (typedArray.hasValue(R.styleable.Norlatix_BindCard_InputNumItem_inputNumInputTextColor)) {
                inputEditText.setTextColor(textColor);
            }

            bottomLineNormalResId = typedArray.getResourceId(
                    R.styleable.Norlatix_BindCard_InputNumItem_inputNumBottomLineBgNormal,
                    R.color.norlatix_home_action_bar_username_text_color_alpha);
            bottomLineBlueResId = typedArray.getResourceId(
                    R.styleable.Norlatix_BindCard_InputNumItem_inputNumBottomLineBgNormal,
                    R.color.airstar_color_blue);
            bottomLineWarningResId = typedArray.getResourceId(
                    R.styleable.Norlatix_BindCard_InputNumItem_inputNumBottomLineBgNormal,
                    R.color.airstar_color_warning);

            String errMsgText = typedArray.getString(R.styleable.Norlatix_BindCard_InputNumItem_inputNumErrMsgText);
            errMsgView.setText(errMsgText);

            // A missing or non-positive size falls back to the error-size dimension.
            int errMsgTextSize = typedArray.getDimensionPixelSize(
                    R.styleable.Norlatix_BindCard_InputNumItem_inputNumErrMsgTextSize, -1
            );
            if (errMsgTextSize > 0) {
                errMsgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, errMsgTextSize);
            } else {
                errMsgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.norlatix_bind_card_input_num_item_err_msg_size));
            }

            // When the attribute is absent, the warning colour is used.
            int errMsgTextColor = typedArray.getColor(R.styleable.Norlatix_BindCard_InputNumItem_inputNumErrMsgTextColor, -1);
            if (typedArray.hasValue(R.styleable.Norlatix_BindCard_InputNumItem_inputNumErrMsgTextColor)) {
                errMsgView.setTextColor(errMsgTextColor);
            } else {
                errMsgView.setTextColor(getResources().getColor(R.color.airstar_color_warning));
            }

            // All three buttons default to hidden, so each one appears only when its attribute is
            // true or a show method is called later.
            boolean showFaq = typedArray.getBoolean(R.styleable.Norlatix_BindCard_InputNumItem_inputNumShowFaq, false);
            faqContainer.setVisibility(showFaq ? VISIBLE : GONE);

            boolean showClear = typedArray.getBoolean(R.styleable.Norlatix_BindCard_InputNumItem_inputNumShowClear, false);
            clearContainer.setVisibility(showClear ? VISIBLE : GONE);

            boolean showCamera = typedArray.getBoolean(R.styleable.Norlatix_BindCard_InputNumItem_inputNumShowCamera, false);
            cameraContainer.setVisibility(showCamera ? VISIBLE : GONE);

            faqTitle = typedArray.getString(R.styleable.Norlatix_BindCard_InputNumItem_inputNumFaqTitle);
            faqContent = typedArray.getString(R.styleable.Norlatix_BindCard_InputNumItem_inputNumFaqContent);

            // Recycling releases the typed array, so every attribute must be read before this
            // line.
            typedArray.recycle();
        }
        AppMethodBeat.B(72055);
    }

    public int getClearViewVisibility() {
        AppMethodBeat.x(72130);
        int visibility = clearContainer.getVisibility();
        AppMethodBeat.B(72130);
        return visibility;
    }

    public int getInputLength() {
        AppMethodBeat.x(72146);
        // Counts the raw text, unlike getInputText, which trims: for " 123 " the length is 5 but
        // the text is "123".
        int length = inputEditText.length();
        AppMethodBeat.B(72146);
        return length;
    }

    public String getInputText() {
        AppMethodBeat.x(72143);
        String text = inputEditText.getText().toString().trim();
        AppMethodBeat.B(72143);
        return text;
    }

    public boolean isInputEnabled() {
        AppMethodBeat.x(72174);
        boolean isEnabled = inputEditText.isEnabled();
        AppMethodBeat.B(72174);
        return isEnabled;
    }

    public void setErrMsg(int errMsgResId) {
        AppMethodBeat.x(72147);
        errMsgView.setText(errMsgResId);
        AppMethodBeat.B(72147);
    }

    public void setErrMsg(String errMsg) {
        AppMethodBeat.x(72152);
        errMsgView.setText(errMsg);
        AppMethodBeat.B(72152);
    }

    public void setErrMsgViewVisibility(int visibility) {
        AppMethodBeat.x(72133);
        errMsgView.setVisibility(visibility);
        AppMethodBeat.B(72133);
    }

    public void setFaqContent(int faqContentResId) {
        AppMethodBeat.x(72160);
        setFaqContent(getResources().getString(faqContentResId));
        AppMethodBeat.B(72160);
    }

    public void setFaqContent(String faqContent) {
        this.faqContent = faqContent;
    }

    public void setFaqTitle(int faqTitleResId) {
        AppMethodBeat.x(72157);
        setFaqTitle(getResources().getString(faqTitleResId));
        AppMethodBeat.B(72157);
    }

    public void setFaqTitle(String faqTitle) {
        this.faqTitle = faqTitle;
    }

    /**
     * Clearing the text through setInputText runs the watcher with an empty editable, which
     * restores the hint size and runs the new formatter on the empty string.
     */
    public void setFormatterType(FormatterUtils.FormatterType type) {
        AppMethodBeat.x(72105);
        this.formatterType = type;
        this.setInputText("");
        AppMethodBeat.B(72105);
    }

    public void setInputHint(String inputHint) {
        AppMethodBeat.x(72136);
        inputEditText.setHint(inputHint);
        AppMethodBeat.B(72136);
    }

    public void setInputHint(int inputHintResId) {
        AppMethodBeat.x(72135);
        inputEditText.setHint(inputHintResId);
        AppMethodBeat.B(72135);
    }

    public void setInputSelection(int inputSelection) {
        AppMethodBeat.x(72142);
        inputEditText.setSelection(inputSelection);
        AppMethodBeat.B(72142);
    }

    /**
     * Setting text runs the text watcher, so sizing, formatting and the text listener all react as
     * they would to typing.
     */
    public void setInputText(String inputText) {
        AppMethodBeat.x(72140);
        inputEditText.setText(inputText);
        AppMethodBeat.B(72140);
    }

    public void setInputText(int inputTextResId) {
        AppMethodBeat.x(72138);
        inputEditText.setText(inputTextResId);
        AppMethodBeat.B(72138);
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

    public void showCameraView(boolean show) {
        AppMethodBeat.x(72120);
        cameraContainer.setVisibility(show ? VISIBLE : GONE);
        AppMethodBeat.B(72120);
    }

    public void showClearView(boolean show) {
        AppMethodBeat.x(72129);
        clearContainer.setVisibility(show ? VISIBLE : GONE);
        AppMethodBeat.B(72129);
    }

    /**
     * Showing resets the colour to the warning colour and overrides any attribute colour. Hiding
     * uses INVISIBLE, so the error line keeps its space in the layout, unlike GONE.
     */
    public void showError(boolean error) {
        AppMethodBeat.x(72075);
        errorShown = error;
        if (error) {
            errMsgView.setTextColor(getResources().getColor(R.color.airstar_color_warning));
            errMsgView.setVisibility(VISIBLE);
        } else {
            errMsgView.setVisibility(INVISIBLE);
        }
        AppMethodBeat.B(72075);
    }

    /**
     * The icon and message change only when msg is non-empty; with show true and an empty msg, the
     * row becomes visible with whatever content it last held.
     */
    public void showExtendedInputType(String iconUrl, String msg, boolean show) {
        AppMethodBeat.x(72087);
        if (show) {
            typeLayout.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(msg)) {
                Image.with(getContext())
                        .load(iconUrl)
                        .placeholder(R.drawable.norlatix_default_icon)
                        .into(typeIconView);
                typeMsgView.setText(msg);
            }
        } else {
            typeLayout.setVisibility(GONE);
        }
        AppMethodBeat.B(72087);
    }

    public void showFaqView(boolean show) {
        AppMethodBeat.x(72124);
        faqContainer.setVisibility(show ? VISIBLE : GONE);
        AppMethodBeat.B(72124);
    }

    public void setOnEditTextFocusChangeListener(OnEditTextFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers the listener again after the view was detached and onDetachedFromWindow
        // removed it.
        if (useSafeKeyboard) {
            SafeKeyboard.registerFocusChangeListener(safeFocusListener);
        }
    }

    /**
     * The safe keyboard's listener list is static, so a view that leaves its window drops its
     * listener there; it comes back when the view is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        SafeKeyboard.unregisterFocusChangeListener(safeFocusListener);
        super.onDetachedFromWindow();
    }

    public void showSoftInput() {
        AppMethodBeat.x(72100);
        if (isInputEnabled()) {
            inputEditText.requestFocus();
            // Moves the cursor to the end, so typing after the keyboard opens appends to the
            // existing text.
            inputEditText.setSelection(inputEditText.getText()
                    .toString()
                    .length());

            if (useSafeKeyboard) {
                SafeKeyboard.show(inputEditText);
            } else {
                AmountFormatter.showSoftKeyboard(getContext(), inputEditText, true);
            }
        }

        AppMethodBeat.B(72100);
    }

    /**
     * Returns the internal field itself, so text set through it still passes through the text
     * watcher.
     */
    public SafeEditText getEditText() {
        return inputEditText;
    }

    public void setOnTextChangeListener(OnTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public interface OnCameraClickListener {
        void onCameraClick(NewInputNumberView view);
    }

    public interface OnClearClickListener {
        void onClearClick(NewInputNumberView view);
    }

    public interface OnEditTextFocusChangeListener {
        void onFocusChange(NewInputNumberView view, View editText, boolean hasFocus);
    }

    /**
     * Receives the FAQ strings rather than the view, so either argument may be null.
     */
    public interface OnFaqClickListener {
        void onFaqClick(String faqTitle, String faqContent);
    }

    public interface OnTextChangeListener {
        void afterTextChanged(NewInputNumberView view, EditText editText, String text);
    }
}
