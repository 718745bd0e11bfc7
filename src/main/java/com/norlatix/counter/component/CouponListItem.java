/*
 * A checkable row for a coupon list: it shows a coupon's name and, when present, its validity
 * date, plus a radio icon for the checked state. The child views are looked up in onFinishInflate,
 * so the row must be inflated from XML before rebind or setChecked is called. Implementing
 * Checkable lets a list with a choice mode drive the row's checked state through setChecked and
 * toggle.
 */
package com.norlatix.counter.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlatix.counter.R;
import com.norlatix.counter.model.CouponType;

public class CouponListItem extends FrameLayout implements Checkable {
    private TextView titleView;
    private TextView summaryView;
    private ImageView radioView;

    private boolean checked;

    public CouponListItem(@NonNull Context context) {
        super(context);
    }

    public CouponListItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponListItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs once the XML children exist; before that the three view fields are null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.title);
        summaryView = findViewById(R.id.summary);
        radioView = findViewById(R.id.radio);
    }

    /**
     * Fills the row from a CouponType. An empty or null validity date hides the summary line
     * entirely, so no blank line remains in the row.
     */
    public void rebind(CouponType data) {
        titleView.setText(data.getMajorName());

        if (TextUtils.isEmpty(data.getValidDate())) {
            summaryView.setVisibility(GONE);
        } else {
            summaryView.setVisibility(VISIBLE);
            summaryView.setText(data.getValidDate());
        }
    }

    /**
     * Keeps the flag and the radio icon's selected state in step, so the icon's look always
     * matches isChecked().
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        radioView.setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
