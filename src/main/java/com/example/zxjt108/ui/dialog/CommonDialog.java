package com.example.zxjt108.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.zxjt108.base.widget.R;

/**
 * The account-opening pages' dialog: a title, a message and one or two buttons, in the colours
 * the caller gives (message text, first button, second button). Fields are read when it is shown.
 */
public class CommonDialog extends Dialog {
    public interface ButtonListener {
        void onFirstButtonClick();

        void onSecondButtonClick();
    }

    public String title;
    public String message;
    public boolean singleButton;
    public String firstButtonText = "确定";
    public String secondButtonText = "取消";
    /** Colour resource of the line between the buttons; -1 for none. */
    public int lineColorRes = -1;
    public ButtonListener listener;

    private final float textSize;
    private final int messageColor;
    private final int firstButtonColor;
    private final int secondButtonColor;

    public CommonDialog(Context context, float textSize, int messageColor, int firstButtonColor, int secondButtonColor) {
        super(context, R.style.openaccount_CustomDialog);
        this.textSize = textSize;
        this.messageColor = messageColor;
        this.firstButtonColor = firstButtonColor;
        this.secondButtonColor = secondButtonColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_zxjt);
        TextView titleView = findViewById(R.id.dialog_title);
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        TextView messageView = findViewById(R.id.dialog_message);
        messageView.setText(message);
        messageView.setTextSize(textSize);
        messageView.setTextColor(messageColor);
        Button first = findViewById(R.id.dialog_first_button);
        Button second = findViewById(R.id.dialog_second_button);
        View line = findViewById(R.id.dialog_button_line);
        first.setText(firstButtonText);
        first.setTextColor(firstButtonColor);
        first.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFirstButtonClick();
            }
        });
        second.setText(secondButtonText);
        second.setTextColor(secondButtonColor);
        second.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSecondButtonClick();
            }
        });
        second.setVisibility(singleButton ? View.GONE : View.VISIBLE);
        if (lineColorRes != -1 && !singleButton) {
            line.setBackgroundColor(getContext().getResources().getColor(lineColorRes));
        } else {
            line.setVisibility(View.GONE);
        }
    }
}
