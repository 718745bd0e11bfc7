/*
 * Base for formatters that keep an EditText's text in shape while the user types. One
 * SeparatorWatcher per formatter calls formatEditable after each edit, but skips an edit whose
 * changed span holds a separator, as judged by the subclass's hasSeparatorIn. Subclasses decide
 * which characters are allowed and what counts as valid; sanitize and format apply the same rules
 * to a plain String outside any view.
 */
package com.norlatix.common.data;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.widget.EditText;

import com.selrerio.apm.trace.core.AppMethodBeat;

public abstract class InputFormatter {
    private TextWatcher watcher = new SeparatorWatcher();

    public abstract void formatEditable(Editable editable);

    protected abstract boolean hasSeparatorIn(CharSequence s, int start, int count);

    public abstract boolean isAllowedChar(char c);

    public abstract boolean isValid(String str);

    class SeparatorWatcher implements TextWatcher {
        /**
         * editing is true while formatEditable runs, so the inserts and deletes it makes re-enter
         * this watcher and are ignored instead of recursing; skipNext marks an edit that involves
         * a separator and is cleared in afterTextChanged.
         */
        private boolean editing = false;
        private boolean skipNext;

        private void skipNextChange() {
            this.skipNext = true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            AppMethodBeat.i(17598);
            // Here s is the old text and start..start+count is the span about to be replaced, so
            // deleting a separator sets skipNext.
            if (!this.editing && !this.skipNext) {
                if (count > 0 && InputFormatter.this.hasSeparatorIn(s, start, count)) {
                    skipNextChange();
                }
                AppMethodBeat.o(17598);
                return;
            }
            AppMethodBeat.o(17598);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            AppMethodBeat.i(17600);
            // Here the span is the newly inserted text, so typing or pasting a separator also
            // skips formatting for this edit.
            if (!this.editing && !this.skipNext) {
                if (count > 0 && InputFormatter.this.hasSeparatorIn(s, start, count)) {
                    skipNextChange();
                }
                AppMethodBeat.o(17600);
                return;
            }
            AppMethodBeat.o(17600);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            AppMethodBeat.i(17608);
            if (this.skipNext) {
                this.skipNext = false;
                AppMethodBeat.o(17608);
            } else if (this.editing) {
                AppMethodBeat.o(17608);
            } else {
                this.editing = true;
                InputFormatter.this.formatEditable(editable);
                this.editing = false;
                AppMethodBeat.o(17608);
            }
        }
    }

    public void attach(EditText editText) {
        // Removing first keeps repeated attach calls from registering the same watcher twice on
        // one EditText.
        editText.removeTextChangedListener(this.watcher);
        editText.addTextChangedListener(this.watcher);
    }

    public String sanitize(String str) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        stripInvalidChars(spannableStringBuilder);
        return spannableStringBuilder.toString();
    }

    public void stripInvalidChars(Editable editable) {
        int i = 0;
        // The index advances only when a character is kept, because delete shifts the rest left;
        // in "1a2" the 'a' at 1 is deleted and '2' is then checked at 1.
        while (i < editable.length()) {
            if (!isAllowedChar(editable.charAt(i))) {
                editable.delete(i, i + 1);
            } else {
                i++;
            }
        }
    }

    /**
     * Unlike sanitize, this runs the full subclass formatting, which in the grouping subclasses
     * also strips disallowed characters.
     */
    public String format(String str) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        formatEditable(spannableStringBuilder);
        return spannableStringBuilder.toString();
    }
}
