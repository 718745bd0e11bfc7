/*
 * Shows cards in a RecyclerView and switches between that list and a detail layout for a tapped
 * card, using animated scene changes. Once the layout is inflated and the activity is created, the
 * adapter is wired to the card and entry click listeners. The presenter then drives the screen
 * through updateView, handleProgress and showError. A card tap builds a fresh detail layout and
 * transitions the root view to it; a tap on that layout, the back key, or a card-detail entry
 * transitions back. mViewState records the scene shown, so back press knows whether to return to
 * the list or leave.
 */
package com.norlatix.cardlist.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.cardlist.R;
import com.norlatix.cardlist.component.CardListDetailStatusLayout;
import com.norlatix.cardlist.data.CardInfo;
import com.norlatix.cardlist.data.IListData;
import com.norlatix.cardlist.presenter.CardListConstract;
import com.norlatix.cardlist.recycler.CardListAdapter;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.pub.BaseFragment;
import com.norlatix.common.component.CommonErrorView;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.entry.IEntryListener;

import java.util.List;

import app.util.WalletLog;

import transition.VerticalPositionTransition;

import presenter.CardListPresenter;

public class CardListFragment extends BaseFragment implements CardListConstract.View {
    private static final String TAG = "CardListFragment";

    /**
     * Request codes passed to EntryManager so results from the add-card and card-detail entries
     * can be told apart; getEntryRequestCode maps entry ids to them.
     */
    private static final int TAKE_ACTION_ADD_CARD = 101;
    private static final int TAKE_ACTION_DETAIL = 102;
    /** 界面状态：主界面 */
    private static final int STATE_LIST = 1;
    /** 界面状态：详情界面 */
    private static final int STATE_DETAIL = 2;

    /**
     * Acts as both the progress and the error display; it and the recycler view are swapped by
     * visibility.
     */
    private CommonErrorView mErrorView;
    private ViewGroup mRootView;
    private RecyclerView mRecyclerView;
    private CardListAdapter mAdapter;
    /**
     * The listeners are made once as fields, so the same instances go to the adapter and to every
     * detail layout.
     */
    private CardItemClickListener mCardClickListener = (cardInfo, pos) -> onCardItemClicked(cardInfo, pos);
    private IEntryListener mEntryListener = entryData -> onEntryClicked(entryData);
    /** 当前所处界面状态 */
    private int mViewState;

    @Override
    public IPresenter onCreatePresenter() {
        return new CardListPresenter();
    }

    //**************
    // Life Cycle *
    //*************

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned unattached for the caller to place.
        View contentView = inflater.inflate(R.layout.norlatix_card_list, root, false);
        mErrorView = contentView.findViewById(R.id.empty);
        mRootView = contentView.findViewById(R.id.root_view);
        mRecyclerView = contentView.findViewById(R.id.recycler_view);
        return contentView;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);

        mAdapter = new CardListAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Listeners can only be set once the adapter exists; the state starts at STATE_LIST
        // because the inflated layout shows the list.
        mAdapter.setListeners(mCardClickListener, mEntryListener);

        mViewState = STATE_LIST;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.norlatix_card_list_menu, menu);
    }

    @Override
    public boolean doOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.add) {
            // Opens the bind-card entry with TAKE_ACTION_ADD_CARD, so its result comes back to
            // this fragment under that code.
            EntryManager.getInstance().enterByIdFromFragment("norlatix.bindCard", this, null, TAKE_ACTION_ADD_CARD);
            return true;
        }
        return super.doOptionsItemSelected(item);
    }

    @Override
    public void doBackPressed() {
        // While the detail scene is showing, back returns to the list instead of leaving the
        // fragment.
        if (mViewState == STATE_DETAIL) {
            switchToList();
        } else {
            super.doBackPressed();
        }
    }

    //*********************
    // UI Implementations *
    //********************

    @Override
    public void handleProgress(int pageType, boolean inProgress) {
        // Only page type 1 drives progress. Starting it hides the list behind the error view;
        // stopping only stops the spinner and leaves visibility for updateView or showError to
        // settle.
        if (pageType == 1) {
            if (inProgress) {
                mErrorView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mErrorView.startProgress();
            } else {
                mErrorView.stopProgress();
            }
        }
    }

    @Override
    public void showError(int pageType, String reason) {
        // pageType is ignored here; retry reloads through the presenter.
        mErrorView.showError(reason, v ->
                onRetryClicked(v));
    }

    @Override
    public void updateView(List<IListData> datas) {
        // Any data update hides the error view and shows the list, undoing what handleProgress
        // set.
        mErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.update(datas);
    }

    //*************************************
    // Private/Public callbacks & methods *
    //*************************************

    private int getEntryRequestCode(EntryData data) {
        // Null or unknown ids give -1; for example, "norlatix.cardDetail" gives 102.
        if (data == null) {
            return -1;
        } else if (TextUtils.equals(data.mId, "norlatix.bindCard")) {
            return TAKE_ACTION_ADD_CARD;
        } else if (TextUtils.equals(data.mId, "norlatix.cardDetail")) {
            return TAKE_ACTION_DETAIL;
        } else {
            return -1;
        }
    }

    private void onEntryClicked(EntryData entryData) {
        WalletLog.debugWithTag(TAG, "entry clicked entry id : " + entryData.mId);
        // Only the bind-card and card-detail ids get a request code other than -1.
        EntryManager.getInstance().enterFromFragment(this, entryData, null, getEntryRequestCode(entryData));

        // Launching the card-detail entry also returns this fragment to the list scene and sets
        // mViewState to STATE_LIST.
        if (TextUtils.equals(entryData.mId, "norlatix.cardDetail")) {
            switchToList();
        }
    }

    private void onCardItemClicked(CardInfo cardInfo, int pos) {
        WalletLog.debugWithTag(TAG, "card item clicked position : " + pos);
        // cardInfo is unused; only the position chooses the item expanded in the detail view.
        switchToDetail(pos);
    }

    /**
     * The cast needs the presenter from onCreatePresenter, which is a CardListPresenter.
     */
    private void onRetryClicked(View v) {
        ((CardListPresenter) getPresenter()).refreshList();
    }

    private void onDetailBackClicked(View v) {
        switchToList();
    }

    /**
     * 切换到详情界面, 并显示列表中的 selectedPos 项
     *
     * @param selectedPos 详情界面中被选中的项
     */
    private void switchToDetail(int selectedPos) {
        WalletLog.debugWithTag(TAG, "switch to detail");
        // A new detail layout is built on each switch. It is given the recycler view and the entry
        // listener, so its entry clicks also go through onEntryClicked.
        CardListDetailStatusLayout detailLayout = new CardListDetailStatusLayout(getActivity());
        detailLayout.setOnClickListener(v -> onDetailBackClicked(v));
        // 客户端来控制需要展开的详情界面
        detailLayout.setSelectedPos(selectedPos);
        detailLayout.loadData(getSession(), mRecyclerView, mEntryListener);

        VerticalPositionTransition verticalPosTrans = new VerticalPositionTransition();
        // Fade targets only the detail layout's optional view, while the vertical position
        // transition moves the rest; both run for 300 ms with fast-out-slow-in easing.
        android.transition.Transition fadeTrans = new Fade()
                .addTarget(detailLayout.getOptionalView());
        TransitionSet transSet = new TransitionSet()
                .addTransition(verticalPosTrans)
                .addTransition(fadeTrans)
                .setDuration(300)
                .setInterpolator(new FastOutSlowInInterpolator());
        // 给卡列表中的所有 item 设置 transition name, 为 SharedElementTransition 做准备，
        // 用于从切换前列表中点击的 item, 到 切换后选中的 detail
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            // Only currently attached children are named, by child index rather than adapter
            // position; for example, the third visible row gets "2".
            View item = mRecyclerView.getChildAt(i);
            ViewCompat.setTransitionName(item, String.valueOf(i));
        }
        // The scene replaces the content of mRootView with detailLayout; the state is set
        // afterwards, so back press then sees STATE_DETAIL.
        TransitionManager.go(new Scene(mRootView, detailLayout), transSet);

        mViewState = STATE_DETAIL;
    }

    /**
     * 切换到卡列表
     */
    private void switchToList() {
        WalletLog.debugWithTag(TAG, "switch to list");
        VerticalPositionTransition verticalTrans = new VerticalPositionTransition();
        TransitionSet transition = new TransitionSet()
                .addTransition(verticalTrans)
                .setDuration(300);
        // Puts mRecyclerView back as the root's content with only the vertical position transition
        // for 300 ms, without fade or a custom interpolator.
        TransitionManager.go(new Scene(mRootView, mRecyclerView), transition);
        mViewState = STATE_LIST;
    }
}
