/*
 * LinearLayout that, once inflated, keeps references to its child text views with the ids
 * tail_number and cvv2 so that subclasses can fill them.
 */
package com.norlatix.bindcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bindcard.R;

public class CardBackView extends LinearLayout {
    public CardBackView(Context context) {
        this(context, null);
    }

    public CardBackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        AppMethodBeat.x(71051);
        super.onFinishInflate();
        // Children exist only after inflation finishes, so both fields are null before this runs
        // and stay null if an id is missing from the layout.
        mTailNumberView = findViewById(R.id.tail_number);
        mCvv2View = findViewById(R.id.cvv2);
        AppMethodBeat.B(71051);
    }

    protected TextView mTailNumberView;
    protected TextView mCvv2View;
}
