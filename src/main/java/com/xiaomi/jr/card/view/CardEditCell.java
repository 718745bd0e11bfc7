/*
 * A form row that shows a title on the left and, depending on its cell type, a text field, a date
 * button with a picker icon, a text field with a copy icon, or an on/off switch. The first
 * constructor stores its arguments before init inflates the layout, because init and bindViews
 * read those fields to pick which views are shown and how they are wired. Typed text passes
 * through one watcher that filters it by input type, then by maximum length, and reports it to the
 * TextListener. Picked dates go to the same listener, and switch changes go to the
 * CheckedListener.
 */
package com.xiaomi.jr.card.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.miui.supportlite.app.Activity;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.common.utils.Utils;

import java.util.Calendar;

import ixnovia.widget.DatePicker;
import padding.ZeroPadding;

public class CardEditCell extends RelativeLayout {
    private String title;
    private String content;
    private String hint;
    private CellType cellType;
    private int maxLength;
    private InputType inputType;
    private TextListener textListener;
    private SwitchCompat switchView;
    private CheckedListener checkedListener;

    public interface TextListener {
        void onTextChanged(String text);
    }

    public interface CheckedListener {
        void onCheckedChanged(boolean isChecked);
    }

    public enum CellType {
        // 文本编辑
        EDIT,
        // 日期选择
        BUTTON,
        // 复制并按钮
        COPY,
        // 开关
        SWITCH,
    }

    public enum InputType {
        CHINESE, // 纯汉字
        CHINESE_DIGIT, // 汉字或数字
        LETTER_DIGIT, // 英文或数字
    }

    /**
     * The only constructor that sets the fields. The other three leave cellType null, so no branch
     * in bindViews matches and the text field gets no key listener.
     */
    public CardEditCell(Context context, String title, String content, String hint, CellType cellType, TextListener textListener, int maxLength) {
        super(context);

        this.textListener = textListener;
        this.title = title;
        this.content = content;
        this.hint = hint;
        this.cellType = cellType;
        this.maxLength = maxLength;

        init(context);
    }

    public CardEditCell(Context context) {
        super(context);

        init(context);
    }

    public CardEditCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public CardEditCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Always reads the text field, even in BUTTON and SWITCH cells where it is hidden. Those cells
     * report the date or switch state through their listeners.
     */
    public String getRightText() {
        EditText editText = (EditText) findViewById(R.id.info);
        return editText.getText().toString();
    }

    /**
     * switchView is assigned in bindViews for every cell type, so this can be called after
     * construction. The listener only fires in SWITCH cells, where onSwitchChanged is attached.
     */
    public void setSwitchEnabled(boolean enabled, CheckedListener listener) {
        switchView.setEnabled(enabled);
        checkedListener = listener;
    }

    /**
     * The watcher reads this field on each change, so the new type applies from the next edit on.
     * Text already in the field is not filtered again.
     */
    public void setInputType(InputType inputType) {
        this.inputType = inputType;
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.card_edit_cell, this, true);

        TextView leftTextView = (TextView) findViewById(R.id.left);
        leftTextView.setText(title);

        bindViews(context);

        EditText infoText = (EditText) findViewById(R.id.info);
        if (content != null) {
            infoText.setText(content);
        }
        if (hint != null) {
            infoText.setHint(hint);
        }
        // Keeping the field's own key listener only for EDIT leaves COPY cells (and any cell
        // without a type) showing text the keyboard cannot edit.
        KeyListener keyListener = infoText.getKeyListener();
        infoText.setKeyListener(cellType == CellType.EDIT ? keyListener : null);

        watchInput(infoText);
    }

    private void onDateButtonClick(Button button, View v) {
        showDatePicker(button);
    }

    private void onPickerButtonClick(Button button, View v) {
        showDatePicker(button);
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(isChecked);
        }
    }

    private void bindViews(Context context) {
        EditText infoText = (EditText) findViewById(R.id.info);
        ImageView copyImage = (ImageView) findViewById(R.id.copy);
        switchView = (SwitchCompat) findViewById(R.id.card_cell_switch);
        Button dateButton = (Button) findViewById(R.id.cell_date_picker);

        if (cellType == CellType.EDIT) {
            infoText.setVisibility(VISIBLE);
            dateButton.setVisibility(GONE);
            copyImage.setVisibility(GONE);
            switchView.setVisibility(GONE);
        } else if (cellType == CellType.BUTTON) {
            infoText.setVisibility(GONE);
            dateButton.setVisibility(VISIBLE);
            copyImage.setVisibility(VISIBLE);
            copyImage.setImageResource(R.drawable.card_data_picker_button);
            copyImage.setOnClickListener(v -> onPickerButtonClick(dateButton, v));
            switchView.setVisibility(GONE);

            setUpButton(dateButton);
        } else if (cellType == CellType.COPY) {
            infoText.setVisibility(VISIBLE);
            dateButton.setVisibility(GONE);
            copyImage.setImageResource(R.drawable.card_icon_copy);
            // Copying uses the content passed in, not what the field later shows, so the icon is
            // hidden when there was none at build time.
            copyImage.setVisibility(content == null ? GONE : VISIBLE);
            copyImage.setOnClickListener(v -> copyContent(context, v));
            switchView.setVisibility(GONE);
        } else if (cellType == CellType.SWITCH) {
            infoText.setVisibility(GONE);
            dateButton.setVisibility(GONE);
            copyImage.setVisibility(GONE);
            switchView.setVisibility(VISIBLE);

            // Only the exact string "true" turns the switch on. Null or any other value leaves it
            // off.
            switchView.setChecked("true".equals(content));
            switchView.setOnCheckedChangeListener(this::onSwitchChanged);
        }
    }

    private void setUpButton(Button dateButton) {
        dateButton.setText(content);
        dateButton.setOnClickListener(v -> onDateButtonClick(dateButton, v));
    }

    private void showDatePicker(Button dateButton) {
        // content is expected as three dash-separated numbers. Anything that splits into another
        // count falls back to today, while a non-numeric part makes Integer.parseInt throw
        // NumberFormatException.
        String[] parts = !TextUtils.isEmpty(content) ? content.split("-") : null;

        int year;
        int month;
        int day;

        if (parts != null && parts.length == 3) {
            year = Integer.parseInt(parts[0]);
            // The picker and Calendar count months from zero, so a month part of 3 becomes 2 here.
            month = Integer.parseInt(parts[1]) - 1;
            day = Integer.parseInt(parts[2]);
        } else {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        // getContext() must be the supportlite Activity, or this cast throws ClassCastException.
        ixnovia.app.DatePickerDialog dialog = new ixnovia.app.DatePickerDialog((Activity) getContext(),
                (view, year1, monthOfYear, dayOfMonth) -> onDateSet(dateButton, view, year1, monthOfYear, dayOfMonth),
                year, month, day);
        dialog.show();
    }

    private void onDateSet(Button button, DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Adds back the month offset removed in showDatePicker and pads month and day with
        // ZeroPadding.pad at width 2. For example, monthOfYear 2 and dayOfMonth 9 give "-03-09".
        // Storing the result in content makes the next picker open on this date.
        String date = year + "-" + ZeroPadding.pad(2, (monthOfYear + 1))
                + "-" + ZeroPadding.pad(2, dayOfMonth);
        content = date;
        button.setText(date);
        if (null != textListener) {
            textListener.onTextChanged(date);
        }
    }

    private void watchInput(EditText infoText) {
        View centerLine = findViewById(R.id.line);
        TextView outRemindView = (TextView) findViewById(R.id.remind);

        infoText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Character checks run before the length check, so a change that needs filtering
                // skips the length limit on that pass. Empty text passes all three checks.
                if ((inputType == InputType.CHINESE) && !isAllChinese(s)) {
                    filterInput(s, infoText, this, "[^\u4e00-\u9fa5]", R.string.card_addition_input_chinese);
                } else if ((inputType == InputType.LETTER_DIGIT) && !isAllLetterOrDigit(s)) {
                    filterInput(s, infoText, this, "[^a-zA-Z0-9]", R.string.card_addition_input_letter_or_digit);
                } else if ((inputType == InputType.CHINESE_DIGIT) && !isAllChineseOrDigit(s)) {
                    filterInput(s, infoText, this, "[^0-9\u4e00-\u9fa5]", R.string.card_addition_input_chinese_or_digit);
                } else if ((maxLength > 0) && (s.length() > maxLength)) {
                    // setText re-enters this watcher while it is still attached. The nested pass
                    // sees text of exactly maxLength and takes the else branch, hiding the
                    // reminder. The outer pass then continues and shows the reminder and red line,
                    // so they stay visible.
                    infoText.setText(s.toString().substring(0, maxLength));
                    // Puts the cursor at the end of the truncated text.
                    infoText.setSelection(maxLength);

                    outRemindView.setText(getContext().getString(R.string.card_addition_text_length_limit));
                    centerLine.setBackgroundColor(getResources().getColor(R.color.card_addition_cell_remind_color));
                    outRemindView.setVisibility(VISIBLE);

                    if (null != textListener) {
                        textListener.onTextChanged(infoText.getText().toString());
                    }
                } else {
                    centerLine.setBackgroundColor(getResources().getColor(R.color.card_addition_cell_line_color));
                    outRemindView.setVisibility(GONE);
                    if (null != textListener) {
                        textListener.onTextChanged(infoText.getText().toString());
                    }
                }

            }
        });
    }

    /**
     * Shows the reminder toast, then strips every character the pattern matches. For a CHINESE
     * cell, input "ab中" becomes "中". The line colour and reminder view are left as they were.
     */
    private void filterInput(Editable item, EditText inputText, TextWatcher watcher, String filterPattern, int remindTextId) {
        Utils.showToast(getContext(), remindTextId, Toast.LENGTH_SHORT);
        String filtered = removePattern(filterPattern, item.toString());
        // Detach the watcher so replacing the text does not re-trigger filtering
        inputText.removeTextChangedListener(watcher);
        // Editing the Editable in place keeps the same field buffer. trim also drops leading and
        // trailing whitespace left by the pattern.
        item.replace(0, item.length(), filtered.trim());
        // Reattached right after the replace, so only the user's next change is watched.
        inputText.addTextChangedListener(watcher);
        if (null != textListener) {
            textListener.onTextChanged(item.toString());
        }
    }

    private String removePattern(String pattern, String input) {
        return input.replaceAll(pattern, "");
    }

    private void copyContent(Context context, View v) {
        ClipData clipData = ClipData.newPlainText("content", content);
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(clipData);
        Utils.showToast(getContext(), R.string.card_addition_copy_success, Toast.LENGTH_SHORT);
    }


    /**
     * Character.isDigit also accepts non-ASCII digits, such as full-width ones. Such text passes
     * this check even though the CHINESE_DIGIT filter pattern keeps only 0-9.
     */
    public static boolean isAllChineseOrDigit(Editable s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c) || isChineseChar(c)) {
                continue;
            }

            return false;
        }

        return true;
    }

    /**
     * Accepts only ASCII letters and digits, the same set the LETTER_DIGIT filter pattern keeps.
     */
    public static boolean isAllLetterOrDigit(Editable s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                continue;
            }

            return false;
        }

        return true;
    }

    public static boolean isAllChinese(Editable s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (isChineseChar(c)) {
                continue;
            }

            return false;
        }

        return true;
    }

    /**
     * The range matches the one in the filter patterns, so a character that fails this test is
     * exactly one the CHINESE patterns remove.
     */
    public static boolean isChineseChar(char c) {
        return c >= 0x4e00 && c <= 0x9fa5;
    }

}
