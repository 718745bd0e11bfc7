/*
 * A checkable option row for a list of terms: it shows a title, a fee and an optional mark taken
 * from a TermData holder. Once inflated from XML, the row looks up its three text views in
 * onFinishInflate. bindData must run after that, and so must setChecked, which mirrors the checked
 * state onto all three texts and swaps the row's background between two drawables.
 */
package com.norlatix.counter.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norlatix.counter.R;

public class TermItem extends ConstraintLayout implements Checkable {
    private TextView titleView;
    private TextView feeView;
    private TextView markView;

    private Context context;

    private boolean checked;


    /**
     * Plain value holder that a caller fills before passing it to bindData.
     */
    public static class TermData {
        public String name;
        public String title;
        public String fee;
        public String mark;
    }

    public TermItem(Context context) {
        this(context, null);
    }

    public TermItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TermItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.title);
        feeView = findViewById(R.id.term_fee);
        markView = findViewById(R.id.term_mark);
    }

    /**
     * Title and fee are always set. An empty or null mark hides the mark view so it takes no
     * space, and any other value shows it with that text.
     */
    public void bindData(TermData data) {
        titleView.setText(data.title);
        feeView.setText(data.fee);
        if (TextUtils.isEmpty(data.mark)) {
            markView.setVisibility(GONE);
        } else {
            markView.setVisibility(VISIBLE);
            markView.setText(data.mark);
        }
    }

    /**
     * Setting the selected state on each text lets their resources change appearance with the row.
     * The background swap makes the whole row show the choice.
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        titleView.setSelected(checked);
        feeView.setSelected(checked);
        markView.setSelected(checked);

        if (checked) {
            setBackgroundResource(R.drawable.norlatix_counter_term_bg_p);
        } else {
            setBackgroundResource(R.drawable.norlatix_counter_term_bg_n);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so that a toggle also updates the text states and the
        // background.
        setChecked(!isChecked());
    }
}
