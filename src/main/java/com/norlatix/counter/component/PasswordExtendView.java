/*
 * A constraint-layout container for a password screen's extra options. It keeps the context it was
 * built with and, once inflated from XML, looks up an agreement text view and a guide switch among
 * its children. Those lookups happen only in onFinishInflate, so the fields stay null when the
 * view is created in code.
 */
package com.norlatix.counter.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norlatix.counter.R;

public class PasswordExtendView extends ConstraintLayout {
    private TextView agreementText;
    private Switch guideSwitch;
    private Context context;

    public PasswordExtendView(Context context) {
        this(context, null);
    }

    public PasswordExtendView(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr rather than 0, so the superclass receives that value as the
        // default style attribute.
        this(context, attrs, -1);
    }

    public PasswordExtendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        agreementText = findViewById(R.id.fp_agreement_text);
        guideSwitch = findViewById(R.id.fp_guide_switch);
    }
}
