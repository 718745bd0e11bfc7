/*
 * A clickable table row that acts like a radio button: a click can check it but never uncheck it.
 * Subclasses build their content in initialize, which runs once inflation has finished. A listener
 * hears about each setChecked call, and the notifying flag stops a listener that calls setChecked
 * on the same row from recursing.
 */
package com.norlatix.wallet.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TableRow;

public abstract class RadioTableRow<T> extends TableRow implements Checkable {
    /**
     * Exposed through getIndex. Only subclasses assign it.
     */
    protected int index;
    protected boolean checked;

    private boolean notifying;
    private OnCheckedChangeListener checkedChangeListener;

    protected abstract void initialize();

    public RadioTableRow(Context context) {
        this(context, null);
    }

    public RadioTableRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        setClickable(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initialize();
    }

    @Override
    public boolean performClick() {
        // toggle runs before the click listener, so that listener already sees the new checked
        // state.
        toggle();

        final boolean handled = super.performClick();
        if (!handled) {
            // View only makes a sound effect if the onClickListener was
            // called, so we'll need to make one here instead.
            playSoundEffect(android.view.SoundEffectConstants.CLICK);
        }

        return handled;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;

        // A nested call made during notification still updates the state, but it does not notify
        // again.
        if (notifying) {
            return;
        }

        notifying = true;

        if (checkedChangeListener != null) {
            checkedChangeListener.onChecked(this, checked);
        }

        notifying = false;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // An already checked row stays checked. Unchecking needs an explicit setChecked(false),
        // for example from a listener that manages a group of rows.
        if (!isChecked()) {
            setChecked(!checked);
        }
    }

    public int getIndex() {
        return index;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onChecked(RadioTableRow row, boolean checked);
    }

    /**
     * An immutable holder for two strings.
     */
    public static class Pair2 {
        public final String first;
        public final String second;

        public Pair2(String first, String second) {
            this.first = first;
            this.second = second;
        }

    }
}
