/*
 * Holds the text views for an owner's name and ID card number. It inflates nothing itself, so both
 * views must come from this view's own XML children. They are looked up once inflation finishes
 * and stay protected so subclasses can fill them.
 */
package com.norlatix.bindcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bindcard.R;

/**
 * A {@link android.view.ViewGroup} displays owner's name and ID card number.
 *
 */
public class IDCardView extends LinearLayout {
    private static final int[] GROUP_POSITIONS = { 6, 10, 14 };

    protected TextView nameView;
    protected TextView idCardNumberView;

    public IDCardView(Context context) {
        this(context, null);
    }

    public IDCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IDCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * XML children are attached only when inflation completes, so the lookup waits until here;
     * without matching ids, findViewById leaves the fields null.
     */
    @Override
    protected void onFinishInflate() {
        AppMethodBeat.x(71429);
        super.onFinishInflate();
        nameView = findViewById(R.id.name);
        idCardNumberView = findViewById(R.id.id_card_number);
        AppMethodBeat.B(71429);
    }
}
