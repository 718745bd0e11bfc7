/*
 * Shows a card's icon, bank name and card type, inflated from its own layout into this row.
 * Construction inflates the layout and looks up the three child views. It then applies two
 * optional XML attributes that size the icon and both texts in pixels. Callers fill the texts with
 * the setters and load the icon from a URL.
 */
package com.norlatix.bindcard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bindcard.R;
import com.norlatix.common.data.Image;

/**
 * A {@link android.view.ViewGroup} displays a bank card icon, its name and type.
 *
 */
public class CardInfoView extends LinearLayout {
    private ImageView iconView;
    private TextView bankNameView;
    private TextView cardTypeView;

    public CardInfoView(Context context) {
        this(context, null);
    }

    public CardInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        AppMethodBeat.x(71260);
        initViews(attrs);
        AppMethodBeat.B(71260);
    }

    private void initViews(AttributeSet attrs) {
        AppMethodBeat.x(71265);
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // its newly added children.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.norlatix_card_type, this, true);

        iconView = layout.findViewById(R.id.iv_icon_card_type);
        bankNameView = layout.findViewById(R.id.tv_bank_name_card_type);
        cardTypeView = layout.findViewById(R.id.tv_card_type_card_type);

        // views must be looked up before their sizes are applied
        setParams(attrs);
        AppMethodBeat.B(71265);
    }

    private void setParams(AttributeSet attrs) {
        AppMethodBeat.x(71285);
        // Views built from code pass null attrs and keep the sizes from the inflated layout.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Norlatix_CardType);
            // -1 is the default when the attribute is absent, and only positive sizes are applied,
            // so 0 is ignored too. For example, a 24dp icon at density 2 becomes 48px for both
            // width and height.
            int iconSize = a.getDimensionPixelSize(R.styleable.Norlatix_CardType_cardTypeIconSize, -1);
            if (iconSize > 0) {
                ViewGroup.LayoutParams params = iconView.getLayoutParams();
                params.width = iconSize;
                params.height = iconSize;
                iconView.setLayoutParams(params);
            }

            int textSize = a.getDimensionPixelSize(R.styleable.Norlatix_CardType_cardTypeTextSize, -1);
            if (textSize > 0) {
                // getDimensionPixelSize already returned pixels, so the unit is PX; the default sp
                // unit would scale the value a second time.
                bankNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                cardTypeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            // Recycling hands the TypedArray back for reuse; it must not be read after this call.
            a.recycle();
        }
        AppMethodBeat.B(71285);
    }

    public void setBankName(String name) {
        AppMethodBeat.x(71287);
        bankNameView.setText(name);
        AppMethodBeat.B(71287);
    }

    public void setCardType(String cardType) {
        AppMethodBeat.x(71292);
        cardTypeView.setText(cardType);
        AppMethodBeat.B(71292);
    }

    /**
     * Configures the placeholder drawable before the URL and targets iconView through the fluent
     * Image loader.
     */
    public void setIcon(String url) {
        AppMethodBeat.x(71296);
        Image.with(getContext())
                .placeholder(R.drawable.norlatix_default_icon)
                .load(url)
                .into(iconView);
        AppMethodBeat.B(71296);
    }

}
