/*
 * A ring-payment panel: it inflates a layout with a disconnected group and a connected group, and
 * taps on the connected group are passed to an optional listener as a confirmation. Nothing here
 * switches between the two groups, so which one shows depends on the layout and on callers.
 */
package com.norlatix.counter.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norlatix.wallet.platform.R;

public class RingPaymentView extends LinearLayout {
    private ViewGroup disconnectedView;
    private ViewGroup connectedView;
    private OnUserClickListener listener;

    /**
     * Callback for a tap on the connected group.
     */
    public interface OnUserClickListener {
        void onConfirm();
    }

    public RingPaymentView(Context context) {
        this(context, null);
    }

    public RingPaymentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingPaymentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.norlatix_ring_view, this);
        disconnectedView = findViewById(R.id.ring_disconnect);
        connectedView = findViewById(R.id.ring_connnected);
        // The click handler reads the listener field at tap time, so a listener set after
        // inflation, or later replaced, is the one called.
        connectedView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * Null is allowed and turns confirmation callbacks off.
     */
    public void setOnUserClickListener(OnUserClickListener listener) {
        this.listener = listener;
    }


}
