/*
 * Provides the shared layout for rows in the pay-type list. The constructor looks up every child
 * view once. Subclasses call bind, which must chain to super so the coupon label gets its click
 * handler, and then use the helpers to fill the icon, texts, label and the radio/arrow slot. The
 * adapter pushes per-row state in before bind: setArrowVisible must come before bindPayInfo reads
 * it, and setCouponClickListener decides where label taps go.
 */
package com.norlatix.counter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.common.data.Image;
import com.norlatix.counter.R;
import com.norlatix.counter.model.PayType;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Common layout for Counter pay list items.
 * Subclass will plug in the differentiated parts.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    private ImageView iconView;
    private TextView titleView;
    private TextView summaryView;
    private View labelGroup;
    private TextView labelText;
    private View labelArrow;
    private ImageView radioView;
    private ImageView arrowView;
    private ImageView schemeIconView;

    private OnItemCouponClickListener couponClickListener;
    /**
     * Read only by bindPayInfo, so it must be set before bind to match the current row; it keeps
     * its value across recycled binds until set again.
     */
    private boolean arrowVisible = false;

    /**
     * findViewById gives null for ids missing from the inflated layout; bind tolerates a missing
     * label group, while the other helpers expect their view to be present.
     */
    BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.icon);
        titleView = itemView.findViewById(R.id.title);
        summaryView = itemView.findViewById(R.id.summary);
        labelGroup = itemView.findViewById(R.id.label_group);
        labelText = itemView.findViewById(R.id.label_text);
        labelArrow = itemView.findViewById(R.id.label_arrow);
        radioView = itemView.findViewById(R.id.radio);
        arrowView = itemView.findViewById(R.id.arrow);
        schemeIconView = itemView.findViewById(R.id.scheme_icon);
    }

    @CallSuper
    public void bind(PayType payType, int position) {
        if (labelGroup != null) {
            // Registered again on every bind so the lambda captures the pay type and position of
            // the row this recycled holder now shows.
            labelGroup.setOnClickListener(v -> handleClick(payType, position, v));
        }
    }

    @SensorsDataInstrumented
    private void handleClick(PayType payType, int position, View v) {
        // A label tap reaches the listener only while the label arrow is visible, which the
        // adapter allows only when several coupons apply to the row.
        if (couponClickListener != null && labelArrow.getVisibility() == View.VISIBLE) {
            couponClickListener.onClicked(payType, position);
        }
        // The tap is reported to the auto-tracking helper whether or not the listener ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Expects a resolved color value, as setTextColor does; UnavailableViewHolder passes one
     * obtained from getColor.
     */
    void setTextColors(int colorId) {
        titleView.setTextColor(colorId);
        summaryView.setTextColor(colorId);
    }

    /**
     * A null or empty summary or label sets its view to GONE so the row shrinks. Example: label "2
     * coupons" with arrowVisible false shows the text without an arrow, and taps on it are then
     * ignored.
     */
    protected void bindPayInfo(String title, String summary, String label) {
        titleView.setText(title);

        if (TextUtils.isEmpty(summary)) {
            summaryView.setVisibility(View.GONE);
        } else {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(summary);
        }

        if (TextUtils.isEmpty(label)) {
            labelGroup.setVisibility(View.GONE);
        } else {
            labelGroup.setVisibility(View.VISIBLE);
            labelArrow.setVisibility(arrowVisible ? View.VISIBLE : View.GONE);
            labelText.setText(label);
        }
    }

    /**
     * Forces the icon visible, undoing a GONE left by loadIconUrl on a recycled holder.
     */
    void loadIconRes(int res) {
        iconView.setVisibility(View.VISIBLE);
        Image.with(iconView.getContext()).load(res).into(iconView);
    }

    /**
     * The card scheme's icon (UnionPay, Visa...) beside the bank's; an empty URL hides it.
     */
    void loadSchemeIcon(String iconUrl) {
        if (TextUtils.isEmpty(iconUrl)) {
            schemeIconView.setVisibility(View.GONE);
        } else {
            schemeIconView.setVisibility(View.VISIBLE);
            Image.with(schemeIconView.getContext()).load(iconUrl).into(schemeIconView);
        }
    }

    /**
     * An empty URL hides the icon rather than leaving the image from a previous binding.
     */
    protected void loadIconUrl(String iconUrl) {
        if (TextUtils.isEmpty(iconUrl)) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            Image.with(iconView.getContext()).load(iconUrl).into(iconView);
        }
    }

    /**
     * The radio wins when both flags are true; passing false twice hides both, as unavailable rows
     * do.
     */
    void setRadioOrArrow(boolean showRadio, boolean showArrow) {
        if (showRadio) {
            radioView.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.GONE);
        } else if (showArrow) {
            arrowView.setVisibility(View.VISIBLE);
            radioView.setVisibility(View.GONE);
        } else {
            arrowView.setVisibility(View.GONE);
            radioView.setVisibility(View.GONE);
        }
    }

    void setIconAlpha(float alpha) {
        iconView.setAlpha(alpha);
    }

    void setLabelAlpha(float alpha) {
        labelText.setAlpha(alpha);
    }

    public void setCouponClickListener(OnItemCouponClickListener listener) {
        couponClickListener = listener;
    }

    void setArrowVisible(boolean visible) {
        arrowVisible = visible;
    }

    /**
     * Only toggles the selected drawable state; the adapter's selectedIndex decides which row gets
     * it.
     */
    public void setRadioSelected(boolean selected) {
        radioView.setSelected(selected);
    }

    /**
     * Implemented by the adapter's notifyCouponClicked.
     */
    interface OnItemCouponClickListener {
        void onClicked(PayType payType, int position);
    }
}
