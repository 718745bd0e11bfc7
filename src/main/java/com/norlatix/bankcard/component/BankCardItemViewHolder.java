package com.norlatix.bankcard.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.bankcard.R;
import com.norlatix.common.data.Image;
import com.norlatix.counter.model.BriefBankCard;

/**
 * One card of the local card list, drawn as the card: its face (the card's art, else gold or
 * silver by its place), bank logo and name, type and tail number, and the NFC mark. In the stack
 * only the last card shows its tail number; a dragged card is lifted.
 */
public class BankCardItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
    /** The plain faces that cards without their own art take in turn; NULL is "not chosen yet". */
    public enum BankCardFace {
        GOLD, SILVER, NULL
    }

    private final Context context;
    private final ImageView faceView;
    private final ImageView logoView;
    private final TextView nameView;
    private final TextView typeView;
    private final TextView tailView;
    private final View nfcTag;
    private BriefBankCard bankCard;
    private BankCardFace cardFace = BankCardFace.NULL;
    private boolean nfcTagVisible;
    private int position;
    private int count;

    public BankCardItemViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.norlatix_recycler_bankcard_item, parent, false));
        this.context = context;
        faceView = itemView.findViewById(R.id.bank_card_face_img);
        logoView = itemView.findViewById(R.id.bank_logo);
        nameView = itemView.findViewById(R.id.bank_name);
        typeView = itemView.findViewById(R.id.bank_type);
        tailView = itemView.findViewById(R.id.tail_number);
        nfcTag = itemView.findViewById(R.id.nfc_tag);
    }

    public void setBankCard(BriefBankCard bankCard) {
        this.bankCard = bankCard;
    }

    public void setNfcTagVisible(boolean visible) {
        nfcTagVisible = visible;
        nfcTag.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCardFace(BankCardFace face) {
        cardFace = face;
        if (bankCard != null && !TextUtils.isEmpty(bankCard.mBankCardFaceUrl)) {
            Image.with(context).load(bankCard.mBankCardFaceUrl).placeholder(faceRes(face)).into(faceView);
        } else {
            faceView.setImageResource(faceRes(face));
        }
    }

    /** Its place in a list of count cards: only the last one shows its tail number. */
    public void setPosition(int position, int count) {
        this.position = position;
        this.count = count;
        tailView.setVisibility(position == count - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /** Shows the card as the card at position of count, as a copy of it is shown beside the list. */
    public void setDisplayMode(int position, int count) {
        setPosition(position, count);
    }

    public void refreshView() {
        if (bankCard == null) {
            return;
        }
        nameView.setText(bankCard.mBankName);
        typeView.setText(bankCard.mCardTypeName);
        tailView.setText(context.getString(R.string.norlatix_bank_card_tail_number, bankCard.mCardTailNum));
        if (TextUtils.isEmpty(bankCard.mBankIcon)) {
            logoView.setImageResource(R.drawable.norlatix_default_icon);
        } else {
            Image.with(context).load(bankCard.mBankIcon).placeholder(R.drawable.norlatix_default_icon).into(logoView);
        }
    }

    /** A new holder showing the same card, for the detail page's transition. */
    public BankCardItemViewHolder copy() {
        BankCardItemViewHolder copy = new BankCardItemViewHolder(context, (ViewGroup) itemView.getParent());
        copy.setBankCard(bankCard);
        copy.setCardFace(cardFace);
        copy.setNfcTagVisible(nfcTagVisible);
        copy.setPosition(position, count);
        copy.refreshView();
        return copy;
    }

    @Override
    public void onItemSelected() {
        itemView.setTranslationZ(itemView.getResources().getDisplayMetrics().density * 8);
    }

    @Override
    public void onItemClear() {
        itemView.setTranslationZ(0);
    }

    private static int faceRes(BankCardFace face) {
        return face == BankCardFace.SILVER ? R.drawable.norlatix_bank_card_face_silver : R.drawable.norlatix_bank_card_face_gold;
    }
}
