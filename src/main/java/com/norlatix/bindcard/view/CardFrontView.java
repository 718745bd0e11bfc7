/*
 * LinearLayout that looks up its child views after inflation and gives the card-number view a
 * digit typeface. The loading drawable is read from resources at construction. The protected view
 * fields are meant for subclasses and stay null until onFinishInflate runs.
 */
package com.norlatix.bindcard.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bindcard.R;
import com.norlatix.common.component.MiuiDigitFontManager;
import com.norlatix.counter.component.pub.AgreementCheckBox;

public class CardFrontView extends LinearLayout {
    public CardFrontView(Context context) {
        this(context, null);
    }

    public CardFrontView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardFrontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(71101);
        mLoadingDrawable =
                getResources().getDrawable(R.drawable.norlatix_bind_card_bank_logo_loading);
        AppMethodBeat.B(71101);
    }

    @Override
    protected void onFinishInflate() {
        AppMethodBeat.x(71114);
        super.onFinishInflate();
        mBankLogo = findViewById(R.id.bank_logo);
        mCardNumView = findViewById(R.id.card_num);
        mAgreementCheckBox = findViewById(R.id.agreement);
        mValidDateLayout = findViewById(R.id.valid_date_layout);
        mValidDateInput = findViewById(R.id.valid_date_input);

        // Must come after the lookups, since it uses mCardNumView.
        applyDigitFont();
        AppMethodBeat.B(71114);
    }

    private void applyDigitFont() {
        AppMethodBeat.x(71126);
        // Uses the same typeface request as BankCardNumTextView.initPaint, and a null result keeps
        // the current typeface. That view draws with the TextView's own paint, so setTypeface here
        // also reaches its per-character drawing, though its baseline was measured with the
        // earlier font.
        Typeface typeface = MiuiDigitFontManager.getTypeface(getContext(), 2);
        if (typeface != null) {
            mCardNumView.setTypeface(typeface);
        }
        AppMethodBeat.B(71126);
    }

    private Drawable mLoadingDrawable;
    protected ImageView mBankLogo;

    protected BankCardNumTextView mCardNumView;

    protected AgreementCheckBox mAgreementCheckBox;

    protected View mValidDateLayout;

    protected TextView mValidDateInput;
}
