/*
 * Screen that lists the user's cards with favourite, edit and delete controls. The base class
 * loads the list and calls handleCardList, which feeds showCardList. Clicks from the adapter go to
 * a CardFolderListOperations created in onCreate. That object's listener shows a loading view
 * while a request runs and reloads the list after a success. The adapter's handlers use the
 * operations field directly, so it is set in onCreate.
 */
package com.xiaomi.jr.card.list;

import android.os.Bundle;
import android.view.View;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.card.model.CardSummary;
import com.xiaomi.jr.common.app.ActivityChecker;

import cardapi.CardRequestFactory;

import app.cardfolder.CardFolderStat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CardFolderManagementActivity extends CardFolderListBaseActivity {

    private CardFolderListOperations operations;
    private CardFolderManagementAdapter adapter;

    /**
     * A null or empty list shows the empty view; otherwise the list is shown. The adapter is built
     * once, and later lists replace its data through setCards. The error view is hidden in every
     * case.
     */
    private void showCardList(ArrayList<CardSummary> cards) {
        AppMethodBeat.x(42221);
        if (cards == null || cards.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new CardFolderManagementAdapter(cards,
                        new CardFolderManagementAdapter.ClickEventHandler() {
                            @Override
                            public void onDeleteCard(CardSummary card) {
                                AppMethodBeat.x(42163);
                                operations.confirmDeleteCard(card);
                                AppMethodBeat.B(42163);
                            }

                            @Override
                            public void onEditCard(CardSummary card) {
                                AppMethodBeat.x(42166);
                                operations.editCard(card);
                                AppMethodBeat.B(42166);
                            }

                            @Override
                            public void onFavStateChanged(CardSummary card) {
                                AppMethodBeat.x(42160);
                                // Passes the adapter's current list so changeFavState can find an
                                // existing favourite without a request.
                                operations.changeFavState(card, adapter.getCards());
                                AppMethodBeat.B(42160);
                            }
                        });
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.setCards(cards);
            }
        }
        mErrorView.setVisibility(View.GONE);
        AppMethodBeat.B(42221);
    }

    @Override
    protected void handleCardList(
            CardRequestFactory.CardRequestParams info, ArrayList<CardSummary> cards) {
        AppMethodBeat.x(42203);
        // The base class handles the list first; this override only adds the display step.
        super.handleCardList(info, cards);
        showCardList(cards);
        AppMethodBeat.B(42203);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(42199);
        super.onCreate(savedInstanceState);
        setTitle(R.string.card_folder_management_title);

        CardFolderStat.trackAppExpose("card_folder_management");
        OperationsListener listener = new OperationsListener(this);
        operations = new CardFolderListOperations(this, listener, "card_folder_management");
        AppMethodBeat.B(42199);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }

    /**
     * Static and holding the activity weakly, so it does not keep the screen alive. It ignores the
     * operation type.
     */
    private static class OperationsListener implements CardFolderListOperations.Listener {

        private WeakReference<CardFolderListBaseActivity> activityRef;

        OperationsListener(CardFolderListBaseActivity activity) {
            AppMethodBeat.x(42171);
            activityRef = new WeakReference<>(activity);
            AppMethodBeat.B(42171);
        }

        @Override
        public void onDidHandle(int type, boolean success) {
            AppMethodBeat.x(42180);
            CardFolderListBaseActivity activity = activityRef.get();
            if (!ActivityChecker.isActivityAvailable(activity)) {
                AppMethodBeat.B(42180);
                return;
            }

            activity.hideLoadingView();
            if (success) {
                // Any successful operation reloads the whole list from the base class; a failure
                // only hides the loading view.
                activity.getCardList(true, false);
            }
            AppMethodBeat.B(42180);
        }

        @Override
        public void onWillHandle(int type) {
            AppMethodBeat.x(42174);
            CardFolderListBaseActivity activity = activityRef.get();
            if (!ActivityChecker.isActivityAvailable(activity)) {
                AppMethodBeat.B(42174);
                return;
            }

            activity.showLoadingView();
            AppMethodBeat.B(42174);
        }
    }
}
