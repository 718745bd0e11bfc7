/*
 * Rebuilds the card list's state on a detail page from the list's visible rows. It shows the
 * selected card, up to two other cards, and an OperationView with services for the selected card.
 * setSelectedPos must be called before loadData, which maps each visible RecyclerView child to its
 * adapter item and routes the item to a slot. Each card view is given the child's visible index as
 * its transition name, and cards after the first two extra ones are added to a hidden container.
 * bindCards then fills the slots and chooses the footer margin by how many extra cards show.
 */
package com.norlatix.cardlist.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.cardlist.R;
import com.norlatix.cardlist.data.CardInfo;
import com.norlatix.cardlist.recycler.CardListAdapter;
import com.norlatix.common.data.Session;
import com.norlatix.common.entry.IEntryListener;

/**
 * Card list detail status running on detail page.
 */
public class CardListDetailStatusLayout extends LinearLayout {
    /**
     * Card item selected by user to see detail
     */
    private CardItemView selectedCard;

    /**
     * First card under selected card item, if exists
     */
    private CardItemView firstCard;

    /**
     * Second card under first card item, if exists
     */
    private CardItemView secondCard;

    /**
     * Entry for each card item
     */
    private OperationView operationView;

    /**
     * View for keep the right layout status on detail page
     */
    private ViewGroup footerView;

    /**
     * View for add more card item, make sure that the ui status is right
     */
    private ViewGroup invisibleContainer;

    /**
     * Position for selected item in recycler view
     */
    private int selectedPos;

    public CardListDetailStatusLayout(Context context) {
        this(context, null);
    }

    public CardListDetailStatusLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CardListDetailStatusLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        AppMethodBeat.x(81452);

        initView(context);

        AppMethodBeat.B(81452);
    }

    /**
     * Exposes the operation panel, typed only as View.
     */
    public View getOptionalView() {
        return operationView;
    }

    private void initView(Context context) {
        AppMethodBeat.x(81469);

        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.norlatix_card_list_detail_status, this, true);

        selectedCard = rootView.findViewById(R.id.select);
        operationView = rootView.findViewById(R.id.operation);
        firstCard = rootView.findViewById(R.id.first);
        secondCard = rootView.findViewById(R.id.second);
        footerView = rootView.findViewById(R.id.footer);
        invisibleContainer = rootView.findViewById(R.id.invisible_view);

        AppMethodBeat.B(81469);
    }

    /**
     * The RecyclerView's adapter must be a CardListAdapter, or the cast fails. The listener is
     * handed to the OperationView, which forwards tapped service entries to it.
     */
    public void loadData(Session session, RecyclerView recyclerView, IEntryListener listener) {
        AppMethodBeat.x(81545);

        CardListAdapter adapter = (CardListAdapter) recyclerView.getAdapter();

        CardInfo sel = null;
        CardInfo first = null;
        CardInfo second = null;
        CardInfo cardInfo;
        // Only attached children are walked, not the whole adapter, so off-screen cards never
        // reach this layout.
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            // A child that no longer has an adapter position, or any row whose getItem throws,
            // gets a null cardInfo and is skipped by every branch below.
            int adapterPosition = recyclerView.getChildAdapterPosition(child);
            try {
                cardInfo = (CardInfo) adapter.getItem(adapterPosition);
            } catch (Exception e) {
                Log.d("CardListDetailStatus", "load card info failed, index: " + adapterPosition);
                cardInfo = null;
            }
            // The selected position takes priority. Other cards fill first and then second in
            // visible order, whether they sit above or below the selected row.
            if (cardInfo != null && adapterPosition == selectedPos) {
                sel = cardInfo;
                // The transition name is the child's index among visible children, not its adapter
                // position. For example, visible child 2 gets "2".
                ViewCompat.setTransitionName(selectedCard, String.valueOf(i));
            } else if (cardInfo != null && first == null) {
                first = cardInfo;
                ViewCompat.setTransitionName(firstCard, String.valueOf(i));
            } else if (cardInfo != null && second == null) {
                second = cardInfo;
                ViewCompat.setTransitionName(secondCard, String.valueOf(i));
            } else if (cardInfo != null) {
                // Each later card gets a new CardItemView on every call, added to the hidden
                // container.
                CardItemView cardItemView = new CardItemView(getContext());
                cardItemView.bindData(cardInfo);
                ViewCompat.setTransitionName(cardItemView, String.valueOf(i));
                invisibleContainer.addView(cardItemView);
            }
        }
        // sel stays null when no visible card sits at selectedPos. bindCards binds the selected
        // card in every case, so that card must be on screen.
        bindCards(sel, first, second);

        // Only the selected card drives the service list.
        operationView.loadOperationalInfo(session, sel, listener);
        AppMethodBeat.B(81545);
    }

    private void bindCards(CardInfo selected, CardInfo first, CardInfo second) {
        AppMethodBeat.x(81494);

        // The selected card view is never hidden, unlike the other two.
        selectedCard.bindData(selected);
        if (first == null) {
            firstCard.setVisibility(View.GONE);
        } else {
            firstCard.setVisibility(View.VISIBLE);
            firstCard.bindData(first);
        }
        // The footer margin depends only on whether a second card shows, using the one-card margin
        // when at most one extra card is visible.
        if (second == null) {
            secondCard.setVisibility(View.GONE);
            ((MarginLayoutParams) footerView.getLayoutParams()).
                    bottomMargin = getResources().
                    getDimensionPixelOffset(R.dimen.norlatix_detail_status_footer_margin_bottom_one);
        } else {
            secondCard.setVisibility(View.VISIBLE);
            secondCard.bindData(second);
            ((MarginLayoutParams) footerView.getLayoutParams()).
                    bottomMargin = getResources().
                    getDimensionPixelOffset(R.dimen.norlatix_detail_status_footer_margin_bottom_two);
        }
        AppMethodBeat.B(81494);
    }

    /**
     * sets the position for the selected item.
     *
     * @param pos position for selected item
     */
    public void setSelectedPos(int pos) {
        this.selectedPos = pos;
    }
}
