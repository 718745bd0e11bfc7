/*
 * Displays one card summary as a compound view. It inflates its layout into itself once at
 * construction. setItem fills in the masked card id and owner name and hides either when empty. It
 * also switches background, logo, card name and text colours between an ID-card style and an
 * other-card style.
 */
package com.xiaomi.jr.card.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.card.model.CardSummary;

public class CardFolderCardSummaryView extends LinearLayout {
    private Button detailButton;
    private ImageView logoView;
    private TextView cardIdView;
    private TextView cardNameView;
    private TextView ownerNameView;
    private View rootView;

    public CardFolderCardSummaryView(Context context) {
        this(context, null);
    }

    public CardFolderCardSummaryView(Context context, AttributeSet attr) {
        this(context, attr,0);
    }

    public CardFolderCardSummaryView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr,defStyleAttr);
        AppMethodBeat.x(44141);
        initView(context);
        AppMethodBeat.B(44141);
    }

    private void initView(Context context) {
        AppMethodBeat.x(44169);
        // Because the layout is attached to this view, inflate returns this view, so rootView and
        // this are the same object.
        rootView = LayoutInflater.from(context).inflate(R.layout.card_folder_summary, this, true);
        ownerNameView = rootView.findViewById(R.id.name);
        cardIdView = rootView.findViewById(R.id.card_id);
        cardNameView = rootView.findViewById(R.id.card_name);
        logoView = rootView.findViewById(R.id.card_logo);
        detailButton = rootView.findViewById(R.id.detail_button);
        // A non-clickable button does not consume taps, so taps on it reach the enclosing views.
        detailButton.setClickable(false);
        AppMethodBeat.B(44169);
    }

    /**
     * Colours are looked up from Resources without a theme.
     */
    int resolveColor(int res){
        AppMethodBeat.x(44172);
        int color = getResources().getColor(res);
        AppMethodBeat.B(44172);
        return color;
    }

    public void hiddenDetailButton() {
        AppMethodBeat.x(44218);
        detailButton.setVisibility(View.GONE);
        AppMethodBeat.B(44218);
    }

    public void setItem(CardSummary item) {
        AppMethodBeat.x(44213);
        String cardIdTag = item.getMaskedCardId();
        // A null or empty masked id hides the field; it is made visible again on the next call
        // that has one.
        if (TextUtils.isEmpty(cardIdTag)) {
            cardIdView.setVisibility(View.GONE);
        } else {
            cardIdView.setVisibility(View.VISIBLE);
            cardIdView.setText(cardIdTag);
        }
        if (TextUtils.isEmpty(item.getMaskedName())) {
            ownerNameView.setVisibility(View.GONE);
        } else {
            ownerNameView.setVisibility(View.VISIBLE);
            ownerNameView.setText(item.getMaskedName());
        }
        // ID cards use fixed resource text for the name; other cards take the name from
        // getOtherCardInfo().
        if (item.isIdCard()) {
            rootView.setBackgroundResource(R.drawable.card_folder_list_card_bg_id);
            logoView.setImageResource(R.drawable.card_folder_list_card_logo_id);
            cardNameView.setText(R.string.card_folder_id_card);

            cardNameView.setTextColor(resolveColor(R.color.card_folder_card_name_color));
            ownerNameView.setTextColor(resolveColor(R.color.card_folder_id_card_info_color));
            detailButton.setTextColor(resolveColor(R.color.card_folder_card_detail_title_color));
        } else {
            rootView.setBackgroundResource(R.drawable.card_folder_management_card_bg_other);
            logoView.setImageResource(R.drawable.card_folder_list_card_logo_other);
            // The name comes from the summary's other-card info, so this branch needs that info to
            // be present.
            cardNameView.setText(item.getOtherCardInfo().cardName);

            cardNameView.setTextColor(resolveColor(R.color.card_folder_color_white));
            ownerNameView.setTextColor(resolveColor(R.color.card_folder_other_card_info_color));
            detailButton.setTextColor(resolveColor(R.color.card_folder_color_white));
        }
        // Runs after both branches, so the card id always shares the owner name's colours for the
        // chosen style.
        cardIdView.setTextColor(ownerNameView.getTextColors());
        AppMethodBeat.B(44213);
    }
}
