/*
 * Shows the user's bound bank cards in a RecyclerView and lets them add cards, open a help page
 * and reach NFC settings. doInflateView looks up the views, and doActivityCreated then builds the
 * adapter, layout manager, touch helper, listeners and popup menu, so it must run before any data
 * arrives. The presenter made in onCreatePresenter is asked for data, and the list, progress,
 * errors and NFC state change when it calls back through the IRecyclerBankCardContract.View
 * methods. Tapping a card swaps the list for a detail layout of copied card views plus an options
 * view; back press or a tap on that layout swaps it back. inDetailStatus, selectedPosition and
 * textLinkWasVisible carry that state between the two switch methods, and doActivityResult
 * refetches data after bind-card or detail pages return OK.
 */
package com.norlatix.bankcard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.bankcard.R;
import com.norlatix.bankcard.component.BankCardDetailStatusLayout;
import com.norlatix.bankcard.component.BankCardItemViewHolder;
import com.norlatix.bankcard.component.BankCardListLayoutManager;
import com.norlatix.bankcard.component.BankCardOptionsView;
import com.norlatix.bankcard.component.IRecyclerBankCardContract;
import com.norlatix.bankcard.component.RecyclerBankCardListAdapter;
import com.norlatix.bankcard.component.RecyclerBankCardOrderManager;
import com.norlatix.bankcard.component.RecyclerItemClickListener;
import com.norlatix.bankcard.component.SimpleItemTouchHelperCallback;
import com.norlatix.bankcard.data.BoundBankCardInfo;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IStepActivity;
import com.norlatix.common.base.IStepFragment;
import com.norlatix.common.component.CommonErrorView;
import com.norlatix.common.component.CommonPopupMenu;
import com.norlatix.common.data.Image;
import com.norlatix.common.data.Session;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.item.CommonMenuListItem;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.tsm.TsmUtils;
import com.miui.tsmclientsdk.MiTsmManager;
import com.xiaomi.jr.common.utils.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

import app.menu.MenuAdapter;

import app.util.WalletLog;
import app.stat.MiStatistics;
import app.transition.ViewLocationTransition;
import app.bankcard2.BankCardListPresenter;

public class RecyclerBankCardListFragment extends BasePaymentFragment
        implements IRecyclerBankCardContract.View {
    /**
     * Shared by the WalletLog and android.util.Log calls, so both kinds of log line can be
     * filtered together.
     */
    private static final String TAG = "BankCardListFragment";

    /**
     * Each code is the previous one plus one, so they count 1, 2, 3, 4 and stay distinct;
     * doActivityResult branches on each, treating REQUEST_CODE_OPEN_NFC the same as
     * REQUEST_CODE_BIND_CARD.
     */
    public static final int REQUEST_CODE_BIND_CARD = 1;
    public static final int REQUEST_CODE_CARD_DETAIL = REQUEST_CODE_BIND_CARD + 1;
    public static final int REQUEST_CODE_OPEN_NFC = REQUEST_CODE_CARD_DETAIL + 1;
    public static final int REQUEST_CODE_BIND_CARD_NO_CARD_BEFORE = REQUEST_CODE_OPEN_NFC + 1;

    private RecyclerView recyclerView;
    private BankCardListLayoutManager layoutManager;
    private RecyclerBankCardListAdapter bankCardListAdapter;
    private TextView textLink;
    private ItemTouchHelper itemTouchHelper;
    private ImageView backButton;
    private ImageView moreButton;
    private RecyclerBankCardOrderManager orderManager;
    private MenuAdapter menuListAdapter;
    private ViewGroup floatButtonContainer;
    private ViewGroup sceneRoot;
    private ImageView promotionButton;
    private Button addButton;
    private CommonPopupMenu popupMenu;
    /**
     * Each entry's summary holds a tag such as "norlatix_faq" that menuItemClickListener matches
     * to choose the action.
     */
    private ArrayList<CommonMenuListItem.MenuItemData> menuItems = new ArrayList<>();

    private boolean fromHomePage;
    private CommonErrorView errorView;
    /**
     * Set true by the first updateBankCardData and never reset here; while false, errors and
     * progress take over the page instead of the list.
     */
    private boolean hasLoadedData;
    /**
     * -1 means no card chosen; an item click sets it, and it is then used both as an adapter
     * position and as a RecyclerView child index.
     */
    private int selectedPosition = -1;
    private BankCardOptionsView optionsView;
    private boolean nfcAvailable = false;
    /**
     * True from switchToDetailStatus until switchToListStatus; doBackPressed and switchToListView
     * use it to decide whether to leave detail status.
     */
    private boolean inDetailStatus = false;
    /**
     * Saved on entering detail status so that leaving it shows the link again only if it was shown
     * before.
     */
    private boolean textLinkWasVisible = false;
    /**
     * Holds the one float-button animation in flight; each show or hide ends it and makes a new
     * set, and doPause ends it.
     */
    private AnimatorSet animatorSet = new AnimatorSet();

    /**
     * Dispatches popup menu clicks by the tag kept in the item's summary; the early returns for
     * bad input skip the dismiss at the end, so the popup stays open in those cases.
     */
    private AdapterView.OnItemClickListener menuItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (id <= -1) {
                WalletLog.debugWithTag(TAG, "id : " + id);
                return;
            }

            if (RecyclerBankCardListFragment.this.menuListAdapter == null) {
                WalletLog.debugWithTag(TAG, "mMenuListAdapter is null");
                return;
            }

            // The cast expects every row that MenuAdapter gives the popup to be a
            // CommonMenuListItem.
            final CommonMenuListItem.MenuItemData itemData =
                    ((CommonMenuListItem) view).getItemData();
            if (itemData == null) {
                WalletLog.debugWithTag(TAG, "item data is null "
                        + "position : " + position);
                return;
            }

            WalletLog.debugWithTag(TAG, "onItemClick tag : " + itemData.summary);
            if (TextUtils.equals("norlatix_faq", itemData.summary)) {
                EntryManager.getInstance().openUrlFromFragment(
                        "norlatix.faq.bankCardList",
                        RecyclerBankCardListFragment.this,
                        "https://app.paywallet.example?id=norlatix.faq.bankCardList&hybrid_up_mode=back",
                        null, -1);
            } else if (TextUtils.equals("norlatix_bind_card", itemData.summary)) {
                // Unlike bindBankCard, this menu path always opens "norlatix.bindCard" and never
                // the NFC "norlatix.bindAllCard" entry.
                Bundle bundle = new Bundle();
                bundle.putString("miref", "bankCardList");
                bundle.putBoolean("skipIntroPage", hasSkipIntroFlag());
                EntryManager.getInstance().enterByIdFromFragment("norlatix.bindCard",
                        RecyclerBankCardListFragment.this, bundle, REQUEST_CODE_BIND_CARD);
                MiStatistics.recordNorlatixEvent("CardListPopMenuItem");
            } else if (TextUtils.equals("norlatix_dalmedor_settings", itemData.summary)) {
                // The same tag covers two actions, matching the label chosen in setupMenuItems:
                // open TSM settings when they can be opened, otherwise install a launcher
                // shortcut.
                if (MiTsmManager.canOpenTSMSettings(getHostActivity())) {
                    RecyclerBankCardListFragment.this.startActivity(TsmUtils.createSettingsIntent());
                } else {
                    RecyclerBankCardListFragment.this.addNfcShortcut();
                }
            }

            // Reached for every tag, including unknown ones, so any accepted click closes the
            // menu.
            RecyclerBankCardListFragment.this.popupMenu.dismiss(false);
        }
    };

    /**
     * Returns false when there is no session, so a missing session counts as no NFC session.
     */
    private boolean hasNfcSessionFlag() {
        Session session = getSession();
        return session != null && session.getUserConfig().isNfcSession();
    }

    /**
     * A null extraData leaves the link text and listener as they were; whether the link shows is
     * decided by the layout manager's extra-space listener.
     */
    private void showExtraInfo(final BoundBankCardInfo.ExtraData extraData) {
        if (extraData == null) {
            return;
        }

        textLink.setText(extraData.mTitle);
        Drawable drawable;
        int color;
        // Insured cards get the green safe icon and text colour, all others the gray ones.
        if (extraData.mIsInsured) {
            drawable = getResources()
                    .getDrawable(R.drawable.norlatix_bindcard_safe_insured);
            color = getResources()
                    .getColor(R.color.norlatix_color_bank_card_extra_link_green);
        } else {
            drawable = getResources()
                    .getDrawable(R.drawable.norlatix_bindcard_safe_uninsured);
            color = getResources()
                    .getColor(R.color.norlatix_color_bank_card_extra_link_gray);
        }
        textLink.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        textLink.setTextColor(color);
        // extraData is final so this listener can hold it and open its mEntryData when the link is
        // tapped.
        textLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WalletLog.debugWithTag(TAG, "text link view clicked");
                EntryManager.getInstance().enterFromFragment(
                        RecyclerBankCardListFragment.this, extraData.mEntryData, null, -1);
            }
        });
    }

    /**
     * Requires selectedPosition to name a card in the adapter and throws IllegalArgumentException
     * otherwise. The options view is created and initialized with the current nfcAvailable only
     * once, then reused; later NFC changes reach it through updateNfcBankCardAvailability.
     */
    private void showOptionsView() {
        BriefBankCard bankCard = bankCardListAdapter.getCard(selectedPosition);
        if (bankCard == null) {
            throw new IllegalArgumentException("bankCard is null,position:" + selectedPosition +
                     ",mListAdapter itemCount" + bankCardListAdapter.getItemCount());
        }

        if (optionsView == null) {
            optionsView = createOptionsView();
            optionsView.initialize(this, nfcAvailable);
        }

        // Runs on every call so the reused options view always shows the newly selected card.
        optionsView.loadExtraInfo(getSession(), bankCard);
    }

    /**
     * Sends the launcher INSTALL_SHORTCUT broadcast with "duplicate" set to false; the nested
     * intent with the double-click action and event_source extra is what the shortcut fires when
     * tapped. The success toast is shown right after sending, without any reply from the launcher.
     */
    private void addNfcShortcut() {
        Intent shortCutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortCutIntent.putExtra("duplicate", false);
        shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                "com.norlatix.wallet:string/norlatix_cards_nfc_shortcut_name");
        shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(getHostActivity(),
                        R.drawable.norlatix_cards_pay_shortcut));

        Intent intent = new Intent();
        intent.setAction("com.miui.intent.action.DOUBLE_CLICK");
        intent.putExtra("event_source", "shortcut_of_all_cards");

        shortCutIntent.putExtra("android.intent.extra.shortcut.INTENT", intent);

        getHostActivity().sendBroadcast(shortCutIntent);
        showToast(R.string.norlatix_cards_nfc_create_shortcut_success);
    }

    /**
     * FAQ and add-card items are always added; the NFC item is added only when bank card issue is
     * supported and isTsmVersionAtLeast33 returns false.
     */
    private void setupMenuItems() {
        String faqString = getResources().getString(R.string.norlatix_bank_card_list_faq);
        menuItems.add(CommonMenuListItem.contructMenuItemData(faqString, "norlatix_faq"));
        String addString = getResources()
                .getString(R.string.norlatix_bank_card_list_add_bankcard);
        menuItems.add(CommonMenuListItem.contructMenuItemData(addString, "norlatix_bind_card"));

        if (TsmUtils.isBankCardIssueSupported(getHostActivity())
                && !TsmUtils.isTsmVersionAtLeast33(getHostActivity())) {
            // Same canOpenTSMSettings check as in menuItemClickListener, so the label matches the
            // action the click will take.
            final int settingResourceId = MiTsmManager.canOpenTSMSettings(getHostActivity())
                    ? R.string.norlatix_cards_nfc_settings : R.string.norlatix_cards_nfc_add_shortcut;
            final String settingString = getResources().getString(settingResourceId);
            CommonMenuListItem.MenuItemData settingData = CommonMenuListItem
                    .contructMenuItemData(settingString, "norlatix_dalmedor_settings");

            // add the NFC entry only if no item with the same tag exists yet
            boolean notAdded = true;
            for (int i = 0; i < menuItems.size(); i++) {
                if (settingData.summary.equals(menuItems.get(i).summary)) {
                    notAdded = false;
                    break;
                }
            }

            if (notAdded) {
                menuItems.add(settingData);
            }
        }

        // The popup is built here and moreButton's listener calls popupMenu.show, so this must run
        // before the user can tap that button, as it does at the end of doActivityCreated.
        menuListAdapter = new MenuAdapter(getHostActivity());
        menuListAdapter.setItems(menuItems);

        popupMenu = new CommonPopupMenu(getHostActivity());
        popupMenu.setAdapter(menuListAdapter);
        popupMenu.setOnItemClickListener(menuItemClickListener);
    }

    /**
     * Retries both requests because the error page can stand in for either of them.
     */
    private View.OnClickListener errorRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fetchNfcAvailability();
            fetchBankCardList();
        }
    };

    /**
     * Order matters: the link visibility is saved before hiding, the detail layout is built from
     * the current children while the list is still on screen, and the scene change runs before the
     * options view is loaded and attached. The transitions last 300 ms. The extra fade on the
     * selected card's bottom_layout_info is added only when it is not the last child and there are
     * more than two children; with 4 children, position 1 gets the fade (1 != 3 and 4 > 2) but
     * position 3 does not.
     */
    private void switchToDetailStatus() {
        Log.d(TAG, "switch to detail status, at pos: "
                + selectedPosition);
        inDetailStatus = true;
        textLinkWasVisible = (textLink.getVisibility() == View.VISIBLE);
        textLink.setVisibility(View.GONE);
        BankCardDetailStatusLayout showingView =
                createBankCardDetailStatusLayout(recyclerView.getChildAt(selectedPosition),
                        selectedPosition);
        TransitionSet transitionSet = new TransitionSet()
                .addTransition(new ViewLocationTransition())
                .addTransition(new Fade().addTarget(R.id.options))
                .setDuration(300).setInterpolator(new FastOutSlowInInterpolator());
        if (selectedPosition != (recyclerView.getChildCount() - 1)
                && recyclerView.getChildCount() > 2) {
            transitionSet.addTransition(new Fade().addTarget(
                    showingView.getSelectedView().findViewById(R.id.bottom_layout_info)));
        }
        // Entering the scene replaces sceneRoot's children with showingView, so the RecyclerView
        // leaves the hierarchy until switchToListStatus brings it back.
        TransitionManager.go(
                new Scene(sceneRoot, showingView), transitionSet);
        hideFloatButtonContainer();
        showOptionsView();
        showingView.setOptionsView(optionsView);
    }

    /**
     * The options view is taken off its current parent first because a view can have only one
     * parent and it is attached again on the next detail switch. selectedPosition is kept, and the
     * fade rule matches switchToDetailStatus, using the old position.
     */
    private void switchToListStatus(int oldSelectedPosition, View selectedItemView) {
        Log.d(TAG, "switch to list status, at pos: "
                + selectedPosition);
        if (optionsView != null && optionsView.getParent() != null) {
            ((ViewGroup) optionsView.getParent()).removeView(optionsView);
        }

        inDetailStatus = false;
        TransitionSet transitionSet = new TransitionSet()
                .addTransition(new ViewLocationTransition())
                .setDuration(300);
        if (oldSelectedPosition != (recyclerView.getChildCount() - 1)
                && recyclerView.getChildCount() > 2) {
            transitionSet.addTransition(new Fade().addTarget(
                    selectedItemView.findViewById(R.id.bottom_layout_info)));
        }
        // Going back to a scene made from recyclerView swaps out the detail layout and puts the
        // live list back under sceneRoot.
        TransitionManager.go(
                new Scene(sceneRoot, recyclerView), transitionSet);
        if (textLinkWasVisible) {
            textLink.setVisibility(View.VISIBLE);
        }
        showFloatButtonContainer();
    }

    /**
     * Ending the old set jumps it to its end values and runs its end listener, so a hide still in
     * flight sets GONE before this set makes the container VISIBLE at its start. The container
     * fades in from alpha 0 while rising 200 px back to translationY 0 over 300 ms.
     */
    private void showFloatButtonContainer() {
        animatorSet.end();
        animatorSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator
                .ofFloat(floatButtonContainer, "alpha", 0.0f, 1.0f);
        ObjectAnimator translate = ObjectAnimator
                .ofFloat(floatButtonContainer, "translationY", 200, 0);
        animatorSet.playTogether(alpha, translate);
        animatorSet.setDuration(300).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                floatButtonContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                floatButtonContainer.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.start();
    }

    /**
     * Mirror of showFloatButtonContainer: it fades out while moving down 200 px, and GONE is set
     * only at the end so the fade stays visible while it runs.
     */
    private void hideFloatButtonContainer() {
        animatorSet.end();
        animatorSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator
                .ofFloat(floatButtonContainer, "alpha", 1.0f, 0.0f);
        ObjectAnimator translate = ObjectAnimator
                .ofFloat(floatButtonContainer, "translationY", 0, 200);
        animatorSet.playTogether(alpha, translate);
        animatorSet.setDuration(300).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                floatButtonContainer.setVisibility(View.GONE);
            }
        });
        animatorSet.start();
    }

    /**
     * Only asks the presenter for data; the list changes later when updateBankCardData is called.
     * The cast expects the presenter from onCreatePresenter to implement
     * IRecyclerBankCardContract.Presenter.
     */
    private void fetchBankCardList() {
        ((IRecyclerBankCardContract.Presenter)getPresenter()).fetchBankCardListData();
    }

    /**
     * Its answer arrives through updateNfcBankCardAvailability, which also enables addButton.
     */
    private void fetchNfcAvailability() {
        ((IRecyclerBankCardContract.Presenter)getPresenter()).fetchNfcBankCardAvailability();
    }

    /**
     * The local nfcAvailable is read from the session's user config, not from the field updated by
     * updateNfcBankCardAvailability. The NFC path opens "norlatix.bindAllCard" with an empty bundle,
     * so miref and skipIntroPage are only sent on the "norlatix.bindCard" path.
     */
    private void bindBankCard(String fromName, int requestCode) {
        Bundle bundle = new Bundle();
        final boolean nfcAvailable = getSession().getUserConfig().isNfcCardAvailable();
        WalletLog.debugWithTag(TAG, "bindBankCard nfc available : " + nfcAvailable);
        if (nfcAvailable) {
            EntryManager.getInstance().enterByIdFromFragment("norlatix.bindAllCard",
                    RecyclerBankCardListFragment.this,
                    bundle, requestCode);
        } else {
            bundle.putString("miref", fromName);
            bundle.putBoolean("skipIntroPage", hasSkipIntroFlag());
            EntryManager.getInstance().enterByIdFromFragment("norlatix.bindCard",
                    RecyclerBankCardListFragment.this, bundle, requestCode);
        }
    }

    /**
     * True when either session flag is set; with no session both helpers return false.
     */
    private boolean shouldSkipIntroPage() {
        return hasNfcSessionFlag() || hasSkipIntroFlag();
    }

    private boolean hasSkipIntroFlag() {
        Session session = getSession();
        return session != null && session.getUserConfig().isSkipIntro();
    }

    /**
     * The view is inflated with no parent, so its root layout params are lost and MATCH_PARENT
     * params are set by hand for the layout it will later join.
     */
    private BankCardOptionsView createOptionsView() {
        final BankCardOptionsView view = (BankCardOptionsView) LayoutInflater
                .from(getHostActivity()).inflate(R.layout.norlatix_bank_card_options, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Does nothing outside detail status, and the range check keeps getChildAt from being asked
     * for a child that does not exist.
     */
    public void switchToListView() {
        if (!inDetailStatus) {
            return;
        }

        if (selectedPosition > -1 && selectedPosition < recyclerView.getChildCount()) {
            switchToListStatus(selectedPosition, recyclerView.getChildAt(selectedPosition));
        }
    }

    /**
     * A tap anywhere on the returned layout goes back to the list. The loop copies visible cards
     * in list order: children whose bottom is above the top are skipped, and the loop stops at the
     * first child whose top the layout reports as already filled.
     */
    public BankCardDetailStatusLayout createBankCardDetailStatusLayout(View selectedView,
            int position) {
        BankCardDetailStatusLayout detailStatusLayout = (BankCardDetailStatusLayout) LayoutInflater
                .from(getHostActivity()).inflate(R.layout.norlatix_recycler_bank_card_detail_page, null);
        detailStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToListStatus(selectedPosition, recyclerView.getChildAt(selectedPosition));
            }
        });
        detailStatusLayout
                .initData(position, recyclerView.getHeight(), selectedView.getHeight());
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            // A bottom below zero means the child lies wholly above the visible area.
            if (view.getBottom() >= 0) {
                if (detailStatusLayout.isFilled(view.getTop())) {
                    break;
                }
                BankCardItemViewHolder viewHolder =
                    (BankCardItemViewHolder)recyclerView.findContainingViewHolder(view);
                // Children without a containing view holder are not copied.
                if (viewHolder != null) {
                    // The original and its copy get the same transition name, the child index, so
                    // the transitions can match each card with its copy across the two scenes.
                    String transitionId = String.valueOf(i);
                    ViewCompat.setTransitionName(view, transitionId);
                    BankCardItemViewHolder newViewHolder = viewHolder.copy();
                    newViewHolder.setDisplayMode(0, 1);
                    View itemView = newViewHolder.itemView;
                    ViewCompat.setTransitionName(itemView, transitionId);
                    // Added at index i so the copies keep the list's order inside the detail
                    // layout.
                    detailStatusLayout.addView(itemView, i);
                }
            }
        }
        return detailStatusLayout;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);
        // The bind-card page opens on its own only when the intro is not skipped, the page was
        // opened with miref "homePage", and this is a fresh start rather than a recreation;
        // cancelling that page later finishes this one.
        if (!shouldSkipIntroPage()) {
            if (fromHomePage && savedInstanceState == null) {
                bindBankCard("homePage", RecyclerBankCardListFragment.REQUEST_CODE_BIND_CARD_NO_CARD_BEFORE);
            }
        }
        setTitle(getString(R.string.norlatix_bank_card_list));
        NavigationBarUtils.setNavBarColorCompat(getHostActivity().getWindow(),
                getResources().getColor(R.color.norlatix_color_bank_card_list_background));
        addFlag("jumpbackpoint");

        // Card order is kept under the user's data directory; the adapter uses it and doPause
        // saves it.
        orderManager = new RecyclerBankCardOrderManager(
                getSession().getUserDataDir().getAbsolutePath());
        recyclerView.setHasFixedSize(true);

        bankCardListAdapter = new RecyclerBankCardListAdapter(orderManager);
        recyclerView.setAdapter(bankCardListAdapter);

        layoutManager = new BankCardListLayoutManager(getHostActivity());
        // Two extra spaces show the link at once, one extra space shows it on a later pass of the
        // view's message queue, and none hides it.
        layoutManager.setOnHasExtraSpaceListener(new BankCardListLayoutManager.OnHasExtraSpaceListener() {
            @Override
            public void OnHasExtraSpace(boolean hasExtraSpace, boolean hasTwoExtraSpaces) {
                if (hasExtraSpace) {
                    if (hasTwoExtraSpaces) {
                        textLink.setVisibility(View.VISIBLE);
                    } else {
                        getView().post(new Runnable() {
                            @Override
                            public void run() {
                                textLink.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    textLink.setVisibility(View.GONE);
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // Called after setLayoutManager so the layout manager is attached to a RecyclerView that
        // already uses it.
        layoutManager.attachRecyclerView(recyclerView);
        ItemTouchHelper.Callback callback =
                new SimpleItemTouchHelperCallback(bankCardListAdapter, layoutManager);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView
                .addOnItemTouchListener(new RecyclerItemClickListener(getHostActivity(),
                        new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Log.v(TAG, "on item clicked at position: "
                                        + position + " totalSize: "
                                        + (recyclerView == null ? 0 : recyclerView.getChildCount()));
                                // The position is stored before switching because
                                // switchToDetailStatus and showOptionsView read selectedPosition.
                                selectedPosition = position;
                                switchToDetailStatus();
                            }

                            @Override
                            public void onLongClick(View view, int position) {
                            }

                            @Override
                            public void onDown(int position) {
                                Log.v(TAG, "onDown, position:" + position);
                                // NO_POSITION means the touch is not on a card, so the layout
                                // manager is not told about it.
                                if (position != RecyclerView.NO_POSITION) {
                                    layoutManager.setTouchingPosition(position);
                                }
                            }
                        }));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the parent's back handling directly, so this button leaves the page even
                // in detail status, unlike the overridden doBackPressed.
                RecyclerBankCardListFragment.super.doBackPressed();
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.show(v, null);
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The route is chosen from the session's user config inside bindBankCard, while
                // the event name uses the nfcAvailable field set by the presenter.
                bindBankCard("bankCardList", REQUEST_CODE_BIND_CARD);
                if (nfcAvailable) {
                    MiStatistics.recordNorlatixEvent("CardListFloatButtonNfc");
                } else {
                    MiStatistics.recordNorlatixEvent("CardListFloatButton");
                }
            }
        });

        setupMenuItems();
        // Kept hidden until handleProgress or handleError needs it.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        // A result only matters when it is RESULT_OK; each such case marks this page's own result
        // OK and refetches.
        super.doActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BIND_CARD || requestCode == REQUEST_CODE_OPEN_NFC) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                fetchNfcAvailability();
                fetchBankCardList();
            }
        } else if (requestCode == REQUEST_CODE_CARD_DETAIL) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                fetchBankCardList();
            }
        } else if (requestCode == REQUEST_CODE_BIND_CARD_NO_CARD_BEFORE) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                fetchNfcAvailability();
                fetchBankCardList();
            } else {
                // The automatic bind page opened from doActivityCreated was left without success,
                // so this page closes too.
                finish();
            }
        }
    }

    @Override
    public void doBackPressed() {
        // In detail status, back returns to the list instead of leaving the page.
        if (inDetailStatus) {
            switchToListStatus(selectedPosition, recyclerView.getChildAt(selectedPosition));
        } else {
            super.doBackPressed();
        }
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Only looks up views; every listener and adapter is set up later in doActivityCreated.
        View content = inflater.inflate(R.layout.norlatix_recycler_bankcard_list,
                container, false);
        backButton = content.findViewById(R.id.actionbar_back);
        moreButton = content.findViewById(R.id.actionbar_more);
        recyclerView = content.findViewById(R.id.recycler_bankcard);
        textLink = content.findViewById(R.id.text_link);
        errorView = content.findViewById(R.id.empty);
        floatButtonContainer = content.findViewById(R.id.float_button_container);
        addButton = content.findViewById(R.id.float_button_add);
        promotionButton = content.findViewById(R.id.float_button_promotion);
        sceneRoot = content.findViewById(R.id.scene_root);
        return content;
    }

    @Override
    public void doPause() {
        super.doPause();
        // Card order is saved on each pause, so a reorder survives leaving the page.
        bankCardListAdapter.saveOrder();
        MiStatistics.recordPageEnd(getHostActivity(), "BankCardList");
        // Ending the animation jumps the float buttons to their final state and runs the end
        // listener.
        animatorSet.end();
    }

    @Override
    public void doResume() {
        super.doResume();
        MiStatistics.recordPageStart(getHostActivity(), "BankCardList");
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        if (bundle != null) {
            // Only an exact "homePage" miref sets fromHomePage; a null bundle leaves it false.
            fromHomePage = TextUtils.equals(bundle.getString("miref"), "homePage");
        }
    }

    @Override
    public IPresenter onCreatePresenter() {
        return new BankCardListPresenter();
    }

    @Override
    public void startFragment(Class<? extends IStepFragment> clz, Bundle bundle,
                              String tag, Class<? extends IStepActivity> singleTaskActivity) {
        super.startFragment(clz, bundle, tag, singleTaskActivity);
    }

    /**
     * Shows the error page with a retry action while no card data has been loaded.
     */
    @Override
    public void handleError(int what, String msg, Throwable e) {
        // Once data has loaded, errors leave the list on screen with nothing shown; what and e are
        // not read.
        if (!hasLoadedData) {
            errorView.showError(msg, errorRetryListener);
        }
    }

    /**
     * start progress or stop progress.
     */
    @Override
    public void handleProgress(int what, boolean show) {
        // Only request 0 is handled and others are ignored; hiding progress only stops the spinner
        // and leaves visibility as it is.
        if (what == 0) {
            if (show) {
                if (hasLoadedData) {
                    recyclerView.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                    addButton.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    addButton.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    errorView.startProgress();
                }
            } else {
                errorView.stopProgress();
            }
        }
    }

    @Override
    public void updateBankCardData(boolean addable, List<BriefBankCard> briefBankCards,
                                   final BoundBankCardInfo.ExtraData extraData,
                                   final BoundBankCardInfo.ExtraData promotionData) {
        // Set first so that later progress callbacks keep the list on screen instead of the
        // progress page.
        hasLoadedData = true;
        errorView.setVisibility(View.GONE);
        addButton.setVisibility(View.VISIBLE);
        // Tells the layout manager whether a link exists, which feeds the extra-space listener
        // that shows or hides textLink.
        layoutManager.setHasExtraData(extraData != null);
        showExtraInfo(extraData);
        recyclerView.setVisibility(View.VISIBLE);
        bankCardListAdapter.setCards(briefBankCards);
        if (addable) {
            addButton.setVisibility(View.VISIBLE);
        }
        if (promotionData != null) {
            promotionButton.setVisibility(View.VISIBLE);
            // An empty title falls back to a generic string so the image button still has an
            // accessibility description.
            String accessibilityDesc = TextUtils.isEmpty(promotionData.mTitle) ? getResources().getString(R.string.norlatix_activity_infomation) : promotionData.mTitle;
            promotionButton.setContentDescription(accessibilityDesc);
            Image.Options placeholderOptions = Image.Options.create(
                    getResources().getDimensionPixelSize(
                            R.dimen.norlatix_bank_card_float_button_promotion_img_width),
                    getResources().getDimensionPixelSize(
                            R.dimen.norlatix_bank_card_float_button_promotion_img_height),
                    2);
            Image.with(getHostActivity()).load(promotionData.mImage, placeholderOptions)
                    .into(promotionButton);
            // The listener holds the final promotionData and opens its mEntryData from the host
            // activity.
            promotionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WalletLog.debugWithTag(TAG, "promotion image view clicked");
                    EntryManager.getInstance().enterFromActivity(
                            RecyclerBankCardListFragment.this.getHostActivity(), promotionData.mEntryData, null, -1);
                }
            });
        }
        Log.d(TAG, "update bank card data size: "
                + (briefBankCards == null ? 0 : briefBankCards.size()));
    }

    @Override
    public void updateNfcBankCardAvailability(boolean nfcAvailable) {
        WalletLog.debugWithTag(TAG, "updateNfcBankCardAvailability : " + nfcAvailable);
        this.nfcAvailable = nfcAvailable;
        // The add button is enabled once NFC availability is known.
        addButton.setEnabled(true);
        bankCardListAdapter.setNfcEnabled(this.nfcAvailable);
        if (optionsView != null) {
            optionsView.updateNfcBankcardAvailability(this.nfcAvailable);
        }
        // Every item is notified with the payload Integer 2, so RecyclerView can pass that payload
        // to onBindViewHolder instead of fully rebinding each card.
        bankCardListAdapter
                .notifyItemRangeChanged(0, bankCardListAdapter.getItemCount(), Integer.valueOf(2));
    }
}
