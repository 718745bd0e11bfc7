/*
 * Accepts every character and string and never changes the text, so attaching it turns the watcher
 * into a pass-through.
 */
package com.norlatix.common.data;

import android.text.Editable;

public class NoOpFormatter extends InputFormatter {
    @Override
    public void formatEditable(Editable editable) {
    }

    @Override
    protected boolean hasSeparatorIn(CharSequence s, int start, int count) {
        return false;
    }

    @Override
    public boolean isValid(String str) {
        return true;
    }

    @Override
    public boolean isAllowedChar(char c) {
        return true;
    }
}
