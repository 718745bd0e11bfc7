/*
 * A coupon summary row: it shows a coupon description and, when the coupon page can be opened, a
 * navigation arrow. The row starts unclickable. setNavigatable switches the arrow and clickability
 * together and records a statistics event each time navigation is enabled. setCouponDesc hides the
 * description whenever its text is empty.
 */
package com.norlatix.counter.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norlatix.wallet.platform.R;

import app.stat.MiStatistics;

public class CouponSelectView extends LinearLayout {
    private ImageView arrowView;
    private TextView descView;

    public CouponSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.norlatix_counter_coupon_select, this);

        descView = findViewById(R.id.coupon_desc);
        arrowView = findViewById(R.id.coupon_arrow);
        // The row starts unclickable until setNavigatable(true) is called.
        setClickable(false);
    }

    /**
     * Hides the description for null or empty text, but still assigns the text so the view never
     * keeps a stale value.
     */
    public void setCouponDesc(String desc) {
        if (TextUtils.isEmpty(desc)) {
            descView.setVisibility(GONE);
        } else {
            descView.setVisibility(VISIBLE);
        }
        descView.setText(desc);
    }

    /**
     * True shows the arrow and makes the row clickable, and logs plus reports an event on every
     * such call. False hides the arrow and turns clicks off again.
     */
    public void setNavigatable(boolean navigatable) {
        if (navigatable) {
            Log.d("CouponSelectView", "show_coupon_page_navigatable");
            MiStatistics.recordGroupEvent("Coupon", "show_coupon_page_navigatable");
            arrowView.setVisibility(VISIBLE);
            setClickable(true);
        } else {
            arrowView.setVisibility(GONE);
            setClickable(false);
        }
    }
}
