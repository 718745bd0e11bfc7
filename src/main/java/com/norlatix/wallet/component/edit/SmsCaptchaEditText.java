/*
 * Restricts an SMS verification-code field to digits only, with at most 20 characters. The
 * constructor installs an input filter that tests every edit against the text it would produce.
 * getSmsCaptcha reads the text back and checks it again. Cut, copy and paste from the context menu
 * first notify an optional listener and then run the normal handling.
 */
package com.norlatix.wallet.component.edit;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class SmsCaptchaEditText extends SafeEditText {
    /**
     * Used as the largest length the filter accepts: a result of 20 characters passes and 21 is
     * rejected.
     */
    private static final int MINI_LENGTH = 20;

    private InputFilter digitFilter;
    private OnTextContextMenuListener textContextMenuListener;

    public interface OnTextContextMenuListener {
        void onTextCut();
        void onTextCopy();
        void onTextPaste();
    }

    public SmsCaptchaEditText(Context context) {
        this(context, null);
    }

    public SmsCaptchaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.x(87439);
        digitFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                    int dstart, int dend) {
                AppMethodBeat.x(87427);
                // Applies the edit to a copy of the current text, so the checks see the full
                // would-be result and not just the inserted part.
                String result = new SpannableStringBuilder(dest).replace(dstart, dend, source, start,
                    end).toString();

                // Returning null keeps the edit as is, so deleting all the text is always allowed.
                if (TextUtils.isEmpty(result)) {
                    AppMethodBeat.B(87427);
                    return null;
                }

                // An edit past the limit is dropped whole, not cut down: pasting "123" into 19
                // digits gives 22 characters, so nothing is inserted.
                if (result.length() > MINI_LENGTH) {
                    AppMethodBeat.B(87427);
                    return "";
                }

                // Only the inserted characters are checked for digits; a deletion has none, so it
                // passes.
                CharSequence contentToCommit = source.subSequence(start, end);
                for (int i = 0; i < contentToCommit.length(); i++) {
                    if (!Character.isDigit(contentToCommit.charAt(i))) {
                        AppMethodBeat.B(87427);
                        return "";
                    }
                }
                AppMethodBeat.B(87427);
                return null;
            }
        };
        setFilters(new InputFilter[] { digitFilter });
        AppMethodBeat.B(87439);
    }

    /**
     * Returns null for empty text or for any non-digit, such as "12a4"; "0042" comes back
     * unchanged, leading zeros included.
     */
    public String getSmsCaptcha() {
        AppMethodBeat.x(87447);
        String content = getText().toString();
        if (TextUtils.isEmpty(content)) {
            AppMethodBeat.B(87447);
            return null;
        }

        for (int i = 0; i < content.length(); i++) {
            if (!Character.isDigit(content.charAt(i))) {
                AppMethodBeat.B(87447);
                return null;
            }
        }

        AppMethodBeat.B(87447);
        return content;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        AppMethodBeat.x(87456);
        // The listener is told before super runs, whether or not super then handles the item;
        // other ids skip the listener.
        switch (id) {
            case android.R.id.cut:
                if (null != textContextMenuListener) {
                    textContextMenuListener.onTextCut();
                }
                break;
            case android.R.id.copy:
                if (null != textContextMenuListener) {
                    textContextMenuListener.onTextCopy();
                }
                break;
            case android.R.id.paste:
                if (null != textContextMenuListener) {
                    textContextMenuListener.onTextPaste();
                }
                break;
            default:
                break;
        }
        boolean result = super.onTextContextMenuItem(id);
        AppMethodBeat.B(87456);
        return result;
    }

    public void setTextContextMenuListener(
            OnTextContextMenuListener textContextMenuListener) {
        this.textContextMenuListener = textContextMenuListener;
    }
}
