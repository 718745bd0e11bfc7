/*
 * A collapsible one-line text block: it inflates a layout holding a text view and an arrow icon,
 * and tapping the arrow switches between the two states. The view starts collapsed to a single
 * ellipsized line. Expanding lifts the line limit, and the `expanded` flag records which state is
 * showing. The text setters only forward to the inner text view, so callers can fill it at any
 * time after construction.
 */
package com.norlatix.counter.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.norlatix.counter.R;

import app.click.SimpleClickListener;

public class CollapsibleTextView extends LinearLayout {
    private TextView contentView;
    private ImageView arrowView;

    /**
     * Read by the arrow's click handler to choose the next state; only collapse() and expand()
     * change it.
     */
    private boolean expanded = false;

    public CollapsibleTextView(@NonNull Context context) {
        this(context, null);
    }

    public CollapsibleTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsibleTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the newly added children.
        View rootView = layoutInflater.inflate(R.layout.norlatix_collapsible_textview, this, true);

        contentView = rootView.findViewById(R.id.tv_content);
        arrowView = rootView.findViewById(R.id.iv_arrow_cb);
        // The listener is attached once, here; each tap flips the state by calling the opposite
        // method from the one that set it.
        arrowView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                super.onSingleClick(v);
                if (expanded) {
                    collapse();
                } else {
                    expand();
                }
            }
        });

        // initialize as collapsed, for 1-line text by default
        collapse();
    }

    /**
     * Limits the text to one line ending in an ellipsis, points the arrow at expanding, and
     * requests a new layout so the view's height shrinks to match.
     */
    private void collapse() {
        contentView.setMaxLines(1);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        arrowView.setContentDescription(getResources().getText(R.string.norlatix_text_expand));
        arrowView.setImageResource(R.drawable.norlatix_agreement_arrow_expand);
        expanded = false;
        requestLayout();
    }

    /**
     * Integer.MAX_VALUE removes the line limit, so the text view grows to show every line once the
     * layout request below is served.
     */
    private void expand() {
        contentView.setMaxLines(Integer.MAX_VALUE);
        arrowView.setContentDescription(getResources().getText(R.string.norlatix_text_collapse));
        arrowView.setImageResource(R.drawable.norlatix_agreement_arrow_collapse);
        expanded = true;
        requestLayout();
    }

    public void setText(@StringRes int stringId) {
        contentView.setText(stringId);
    }

    public void setText(String string) {
        contentView.setText(string);
    }

    /**
     * The size is applied as raw pixels, not scaled units, so a value of 42 means 42 px on every
     * screen density.
     */
    public void setTextSize(float size) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextColor(@ColorInt int color) {
        contentView.setTextColor(color);
    }
}
