/*
 * Shows a payment info page with a balance, a bank card count, an optional extra settings entry
 * and a list of NFC cards, or an authorization error page when CtaStore has not passed.
 * doInflateView picks the layout and binds its views, and the NorlatixInfoContracts.View methods
 * (initView or initCTAErrorView, updatePayInfo, updateNFCCardInfo and the error handlers) then
 * fill or hide them. Clicks on the page's areas check the login state first, then open a deeplink
 * or an entry with request code 2001. An ActivityResult event with that code, or a successful
 * login, makes the presenter fetch data again. standaloneMode, read from the host intent, decides
 * whether the page title shows and whether scrolling cross-fades it with the toolbar title.
 */
package com.norlatix.info.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.pub.BaseActivity;
import com.norlatix.common.base.pub.BaseFragment;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.info.R;
import com.norlatix.info.adapter.NFCCardsAdapter;
import com.norlatix.info.data.NorlatixInfoResult;
import com.norlatix.info.data.NFCCardInfo;
import com.norlatix.info.presenter.NorlatixInfoContracts;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.account.common.AccountNotifier;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.beldemex.LoginValidity;

import java.util.List;

import app.click.SimpleClickListener;

import app.theme2.NightModeManager;
import app.util.EmptyCheckUtils;
import app.util.MiuiUtils;
import app.util.WalletLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import info.presenter.NorlatixInfoPresenter;

import account.ChildAccountDialog;

import app.cta.CtaStore;

import app.account.AccountUtils;
import app.stat.MiStatistics;
import app.stat.PageEventTracker;
import app.eventbus.EventBusUtils;
import app.misc.AppConstants;
import activity.result.ActivityResult;
import statusbar.StatusBarHelper;

public class NorlatixInfoFragment extends BaseFragment implements NorlatixInfoContracts.View {
    private static final String TAG = "NorlatixInfoFragment";

    /**
     * Set only when the authorized layout is inflated; it stays null on the error page, as do the
     * other views from this layout.
     */
    private TextView balanceNum;
    private TextView bankCardNum;
    private Layer balanceClickArea;
    private Layer bankCardClickArea;
    private Layer moreSettingClickArea;
    /**
     * Set only on the error page, so onConfigurationChanged checks it for null before touching its
     * margins.
     */
    private ImageView errorView;
    private Button confirmButton;
    private ScrollView scrollView;
    private TextView title;
    private TextView toolbarTitle;
    private TextView moreSettingTitle;

    /**
     * Height of the page title in pixels, measured after layout in setupScrollBehavior. It is the
     * scroll distance over which the two titles cross-fade and the limit for snapping.
     */
    private int scrollThreshold;
    /**
     * True when the host intent is a fullscreen intent. It is set in doCreate and read again in
     * onConfigurationChanged.
     */
    private boolean standaloneMode;

    private Group nfcInfoGroup;
    private RecyclerView nfcCardsList;
    private NFCCardsAdapter nfcCardsAdapter;

    private void setupScrollBehavior() {
        AppMethodBeat.i(24127);
        // Keeps scrolling in the outer ScrollView, so its scroll listener sees every movement,
        // including movement over the card list.
        nfcCardsList.setNestedScrollingEnabled(false);
        // A view's height is zero until it is laid out, so the height is read in a posted runnable
        // that runs after the pending layout pass.
        title.post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(23875);
                scrollThreshold = title.getHeight();
                AppMethodBeat.o(23875);
            }
        });
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
        // Returns false so the ScrollView still handles the touch as usual; this listener only
        // adds the snap on ACTION_UP.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppMethodBeat.i(23919);
                // Snap to either fully showing or fully hiding the page title after the finger lifts
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Snapping only applies while the title is at least partly on screen; past the
                    // threshold the scroll stays where it is.
                    if (scrollView.getScrollY() <= scrollThreshold) {
                        // Posted so the scroll position is read after the ScrollView has handled
                        // the same ACTION_UP.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                AppMethodBeat.i(23896);
                                int y = 0;
                                // With a threshold of 100, a scrollY of 60 is at least 50, so the
                                // view scrolls to 100 and hides the title; a scrollY of 40 scrolls
                                // back to 0.
                                if (scrollView.getScrollY() >= scrollThreshold / 2) {
                                    y = scrollThreshold;
                                }
                                scrollView.smoothScrollTo(0, y);
                                AppMethodBeat.o(23896);
                            }
                        });
                    }
                }
                AppMethodBeat.o(23919);
                return false;
            }
        });
        AppMethodBeat.o(24127);
    }

    /**
     * The outcome is delivered to loginCallback, which refetches data on success.
     */
    private void loginXiaomiAccount() {
        AppMethodBeat.i(24078);
        XiaomiAccountManager.getInstance().login(getHostActivity(), loginCallback);
        AppMethodBeat.o(24078);
    }

    private void bindClickListeners() {
        AppMethodBeat.i(24074);
        balanceClickArea.setOnClickListener(clickListener);
        bankCardClickArea.setOnClickListener(clickListener);
        AppMethodBeat.o(24074);
    }

    /**
     * Shared by the balance, bank card and more-setting areas; the branch is chosen by the clicked
     * view's id.
     */
    private SimpleClickListener clickListener = new SimpleClickListener() {
        @Override
        protected void onSingleClick(View view) {
            AppMethodBeat.i(23854);
            super.onSingleClick(view);
            // With no current account, the click only starts a login and opens nothing.
            if (AccountUtils.getCurrentAccount() == null) {
                loginXiaomiAccount();
            } else if (LoginValidity.shouldLogout(getHostActivity().getApplicationContext())) {
                MifiLog.d("login-protection", "NorlatixInfoFragment: doLogin");
                loginXiaomiAccount();
            } else {
                ChildAccountDialog.showChildAccountDialogIfNeeded(getHostActivity().getApplicationContext());
                Bundle args = new Bundle();
                // 2001 is the code onEvent checks before refetching, so pages opened here use it
                // to get a refresh when they return.
                args.putInt("__mifi_request_code", 2001);
                if (standaloneMode) {
                    // In standalone mode the target is started with FLAG_ACTIVITY_NEW_TASK.
                    args.putInt("__mifi_intent_flags", Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // The cast works because onCreatePresenter creates a NorlatixInfoPresenter. The
                // result can be null before any data has arrived.
                NorlatixInfoResult norlatixInfoResult = ((NorlatixInfoPresenter) getPresenter()).getNorlatixInfoResult();
                int viewId = view.getId();
                if (viewId == R.id.balance_click_area) {
                    WalletLog.debugWithTag(TAG, "balanceClickArea click");
                    String defaultUrl = AppConstants.BALANCE_URL;
                    // Falls back to AppConstants.BALANCE_URL when no result has arrived yet or its
                    // balanceUrl is empty.
                    String balanceUrl = norlatixInfoResult == null || TextUtils.isEmpty(norlatixInfoResult.balanceUrl)
                            ? defaultUrl
                            : norlatixInfoResult.balanceUrl;
                    DeeplinkUtils.openDeeplink(getHostActivity(),
                            getResources().getString(R.string.norlatix_info_balance),
                            balanceUrl, null, args);
                    PageEventTracker.trackClick("balance_click_view",
                            "NorlatixInfo");
                } else if (viewId == R.id.bank_card_click_area) {
                    WalletLog.debugWithTag(TAG, "bankCardArea click");
                    // Without a server-given list URL, the card list is opened through the
                    // EntryManager entry "norlatix.cardList", with the same request code.
                    if (norlatixInfoResult != null && !TextUtils.isEmpty(norlatixInfoResult.bankCardListUrl)) {
                        String url = norlatixInfoResult.bankCardListUrl;
                        DeeplinkUtils.openDeeplink(getHostActivity(),
                                getResources().getString(R.string.norlatix_info_payment_card),
                                url, null,
                                args);
                    } else {
                        EntryManager.getInstance().enterByIdFromFragment("norlatix.cardList",
                                NorlatixInfoFragment.this, args, 2001);
                    }
                    PageEventTracker.trackClick("bankcard_click_view",
                            "NorlatixInfo");
                } else if (viewId == R.id.more_setting_click_area) {
                    WalletLog.debugWithTag(TAG, "moreSettingArea click");
                    boolean hasExtra = ((NorlatixInfoPresenter) getPresenter()).hasExtraUrl();
                    // extraUrl is used only when a result exists and the presenter reports an
                    // extra URL; otherwise the fixed MORE_SETTING_URL opens.
                    if (norlatixInfoResult != null && hasExtra) {
                        DeeplinkUtils.openDeeplink(getHostActivity(), null, norlatixInfoResult.extraUrl, null, args);
                    } else {
                        DeeplinkUtils.openDeeplink(getHostActivity(), null, AppConstants.MORE_SETTING_URL, null, args);
                    }
                    PageEventTracker.trackClick("moresetting_click_view",
                            "NorlatixInfo");
                }
            }
            AppMethodBeat.o(23854);
        }
    };

    private AccountNotifier.AccountLoginCallback loginCallback = new AccountNotifier.AccountLoginCallback() {
        @Override
        public void onLoginResult(int resultCode) {
            AppMethodBeat.i(23868);
            // Only a successful login refetches; other codes are just logged.
            if (resultCode == Activity.RESULT_OK) {
                WalletLog.debugWithTag(TAG, "xiaomi account login success");
                ((NorlatixInfoContracts.Presenter) getPresenter()).fetchData();
            } else {
                WalletLog.debugWithTag(TAG, "xiaomi account login failed, code: " + resultCode);
            }
            AppMethodBeat.o(23868);
        }
    };

    // Cross-fades the page title and the toolbar title while the page title scrolls away
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        AppMethodBeat.i(24254);
        // Example with a threshold of 100 and scrollY 30: the offset is 0.7, so the title alpha is
        // 0.7 and the toolbar title alpha is 0.3.
        if (scrollY <= scrollThreshold) {
            float offset = (scrollThreshold - scrollY) * 1.0f / scrollThreshold;
            // Offsets under 0.05, such as scrollY 97 of 100, count as fully scrolled, so the page
            // title is fully hidden a few pixels early.
            if (offset < 0.05f) {
                offset = 0.0f;
            }
            // A negative scrollY, from overscroll, would give an offset above 1, so it is clamped.
            if (offset > 1.0f) {
                offset = 1.0f;
            }
            toolbarTitle.setAlpha(1.0f - offset);
            title.setAlpha(offset);
        } else {
            toolbarTitle.setAlpha(1.0f);
            title.setAlpha(0.0f);
        }
        AppMethodBeat.o(24254);
    }

    @SensorsDataInstrumented
    private void onBackClicked(View v) {
        AppMethodBeat.i(24256);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(24256);
    }

    private void setupToolbar() {
        // Called from initView, initCTAErrorView and onConfigurationChanged, so it sets every
        // toolbar property again each time rather than relying on earlier state.
        AppMethodBeat.i(24113);
        BaseActivity baseActivity = (BaseActivity) getHostActivity();
        if (baseActivity != null) {
            baseActivity.setTitle(R.string.norlatix_info_title);
            toolbarTitle = baseActivity.getToolbarTitleText();
            toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.norlatix_info_text_size_title));
            toolbarTitle.setTextColor(getResources().getColor(R.color.norlatix_text_color_black_alpha_80_daynight));
            // The medium sans-serif typeface is applied inside a try; on an exception the stack
            // trace is printed and the default typeface stays.
            try {
                toolbarTitle.setTypeface(android.graphics.Typeface.create("sans-serif-medium",
                        android.graphics.Typeface.NORMAL));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // In standalone mode the page title is hidden, so the toolbar title must be visible
            // from the start. Otherwise it mirrors the page title's alpha, which onScrollChanged fades.
            if (standaloneMode) {
                toolbarTitle.setAlpha(1.0f);
            } else {
                toolbarTitle.setAlpha(1.0f - title.getAlpha());
            }
        }

        // The toolbar is looked up in the host activity's own layout, not in this fragment's view.
        Toolbar toolbar = getHostActivity().findViewById(R.id.toolbar);

        toolbar.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.norlatix_info_toolbar_height));
        toolbar.setBackgroundColor(getHostActivity().getResources().getColor(R.color.norlatix_color_white_daynight));

        // Standalone mode hides both the page title and the up arrow; otherwise a back icon is
        // shown that calls onBackClicked.
        if (standaloneMode) {
            title.setVisibility(View.GONE);
            getActionBar().setDisplayHomeAsUpEnabled(false);
        } else {
            title.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.norlatix_action_bar_back);
            toolbar.setNavigationOnClickListener(view -> onBackClicked(view));
        }
        AppMethodBeat.o(24113);
    }

    @Override
    protected boolean isTransNavSupported() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityResult result) {
        AppMethodBeat.i(24135);
        WalletLog.debugWithTag(TAG, "receive event : " + this);
        if (result.getRequestCode() == 2001) {
            ((NorlatixInfoContracts.Presenter) getPresenter()).fetchData();
        }
        AppMethodBeat.o(24135);
    }

    /**
     * The entry is made visible and clickable in every case. Its title and content description are
     * replaced only when show is true and a result exists; otherwise the layout's text stays.
     */
    private void showExtraEntry(boolean show) {
        AppMethodBeat.i(24172);
        moreSettingClickArea.setVisibility(View.VISIBLE);
        NorlatixInfoResult norlatixInfoResult = ((NorlatixInfoPresenter) getPresenter()).getNorlatixInfoResult();
        if (norlatixInfoResult != null && show) {
            moreSettingTitle.setText(norlatixInfoResult.extraTitle);
            moreSettingClickArea.setContentDescription(norlatixInfoResult.extraTitle);
        }
        moreSettingClickArea.setOnClickListener(clickListener);
        AppMethodBeat.o(24172);
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.i(24081);
        super.doActivityCreated(savedInstanceState);
        AppMethodBeat.o(24081);
    }

    @Override
    public void doCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(24018);
        super.doCreate(savedInstanceState);
        // Registration here is paired with the unregister in doDestroy, so events reach this
        // instance only between the two.
        EventBusUtils.register(this);
        // Read from the host activity's intent at creation; setupToolbar and initView both depend
        // on it.
        standaloneMode = MiuiUtils.isFullscreenIntent(getHostActivity().getIntent());
        AppMethodBeat.o(24018);
    }

    @Override
    public void doDestroy() {
        AppMethodBeat.i(24234);
        super.doDestroy();
        EventBusUtils.unregister(this);
        AppMethodBeat.o(24234);
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(24071);
        View view;
        // The error layout binds only confirmButton, errorView and title, so code that uses the
        // other views must run only with the authorized layout.
        if (!CtaStore.isPassed()) {
            view = inflater.inflate(R.layout.norlatix_info_error, container, false);
            confirmButton = view.findViewById(R.id.confirm_authorize);
            errorView = view.findViewById(R.id.error_view);
            title = view.findViewById(R.id.title);
        } else {
            view = inflater.inflate(R.layout.norlatix_info, container, false);
            // The root of norlatix_info must be a ScrollView or this cast fails.
            scrollView = (ScrollView) view;
            balanceNum = view.findViewById(R.id.balance_num);
            bankCardNum = view.findViewById(R.id.bank_card_num);
            balanceClickArea = view.findViewById(R.id.balance_click_area);
            bankCardClickArea = view.findViewById(R.id.bank_card_click_area);
            moreSettingClickArea = view.findViewById(R.id.more_setting_click_area);
            nfcCardsList = view.findViewById(R.id.nfc_cards_rv);
            nfcInfoGroup = view.findViewById(R.id.nfc_info_group);
            title = view.findViewById(R.id.title);
            moreSettingTitle = view.findViewById(R.id.more_setting_title);
        }
        AppMethodBeat.o(24071);
        return view;
    }

    @Override
    public void doPause() {
        AppMethodBeat.i(24037);
        super.doPause();
        if (CtaStore.isPassed()) {
            MiStatistics.recordPageEnd(getHostActivity(), "NorlatixInfo");
        }
        AppMethodBeat.o(24037);
    }

    @Override
    public void doResume() {
        AppMethodBeat.i(24029);
        super.doResume();
        // true when the system is not in dark mode, so the status bar style follows the light or
        // dark theme.
        boolean isColorDark = !NightModeManager.isSystemInDarkMode();
        StatusBarHelper.setStatusBarDark(getHostActivity(), isColorDark);
        // Page statistics are recorded only when CtaStore has passed, the same check doPause makes
        // for the page end.
        if (CtaStore.isPassed()) {
            MiStatistics.recordPageStart(getHostActivity(), "NorlatixInfo");
        }
        CtaStore.setSessionFlag(false);
        AppMethodBeat.o(24029);
    }

    @Override
    public void handleCardInfoError(int error) {
        AppMethodBeat.i(24200);
        WalletLog.debugWithTag(TAG, "handleCardInfoError :" + error);
        nfcInfoGroup.setVisibility(View.GONE);
        AppMethodBeat.o(24200);
    }

    @Override
    public void handleError(int errorCode, String msg) {
        AppMethodBeat.i(24218);
        showExtraEntry(false);
        AppMethodBeat.o(24218);
    }

    @Override
    public void initCTAErrorView() {
        AppMethodBeat.i(24217);
        setupToolbar();
        // Only the error layout binds confirmButton, so this method is for the error page only.
        confirmButton.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                AppMethodBeat.i(23937);
                super.onSingleClick(view);
                // Opens a fresh instance in a new NorlatixInfoActivity and closes this one. The new
                // instance checks CtaStore.isPassed() again in doInflateView.
                startFragmentForResult(NorlatixInfoFragment.class, null, 0, null,
                        NorlatixInfoActivity.class);
                finish();
                AppMethodBeat.o(23937);
            }
        });
        AppMethodBeat.o(24217);
    }

    @Override
    public void initView() {
        AppMethodBeat.i(24213);
        setupToolbar();
        if (standaloneMode) {
            title.setVisibility(View.GONE);
        } else {
            setupScrollBehavior();
            // The page title starts fully visible at the top, so the toolbar title starts hidden,
            // overriding the alpha set by setupToolbar; onScrollChanged fades it in as the page
            // scrolls.
            toolbarTitle.setAlpha(0.0f);
        }
        bindClickListeners();
        AppMethodBeat.o(24213);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        AppMethodBeat.i(24229);
        super.onConfigurationChanged(configuration);

        // The host intent may differ after a change, so standaloneMode is read again before the
        // toolbar is rebuilt.
        standaloneMode = MiuiUtils.isFullscreenIntent(getHostActivity().getIntent());
        setupToolbar();
        if (errorView != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) errorView.getLayoutParams();
            // Only the top margin is replaced, with the dimension resolved for the new
            // configuration; the other margins are kept.
            params.setMargins(params.leftMargin, getResources().getDimensionPixelSize(R.dimen.norlatix_info_logo_margin_top),
                    params.rightMargin, params.bottomMargin);
            errorView.setLayoutParams(params);
        }
        AppMethodBeat.o(24229);
    }

    @Override
    public IPresenter onCreatePresenter() {
        AppMethodBeat.i(24040);
        NorlatixInfoPresenter presenter = new NorlatixInfoPresenter();
        AppMethodBeat.o(24040);
        return presenter;
    }

    @Override
    public void updateNFCCardInfo(List<NFCCardInfo> cardInfo) {
        AppMethodBeat.i(24193);
        WalletLog.debugWithTag(TAG, "updateNFCCardInfo");
        // A null or empty list hides the whole NFC section.
        if (EmptyCheckUtils.isCollectionEmpty(cardInfo)) {
            nfcInfoGroup.setVisibility(View.GONE);
        } else {
            nfcInfoGroup.setVisibility(View.VISIBLE);
            // The layout manager, spacing decoration and adapter are created once; later calls
            // pass the new list to update, so the decoration is not added twice.
            if (nfcCardsAdapter == null) {
                nfcCardsList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
                nfcCardsList.addItemDecoration(new LinearSpacingItemDecoration());
                nfcCardsAdapter = new NFCCardsAdapter(getHostActivity(), cardInfo);
                nfcCardsList.setAdapter(nfcCardsAdapter);
            } else{
                nfcCardsAdapter.update(cardInfo);
            }
        }
        AppMethodBeat.o(24193);
    }

    @Override
    public void updatePayInfo(NorlatixInfoResult result) {
        AppMethodBeat.i(24163);
        WalletLog.debugWithTag(TAG, "updatePayInfo");
        // A null result hides both numbers and leaves the more-setting entry unchanged.
        if (result == null) {
            balanceNum.setVisibility(View.GONE);
            bankCardNum.setVisibility(View.GONE);
        } else {
            // An empty balance leaves the view's visibility and text as they were; the same holds
            // for the bank card number below.
            if (!TextUtils.isEmpty(result.balance)) {
                balanceNum.setVisibility(View.VISIBLE);
                balanceNum.setText(result.balance);
                // The content description joins the localized label and the value, for example the
                // balance label followed by the balance text.
                balanceClickArea.setContentDescription(getResources().getString(
                        R.string.norlatix_info_balance) + result.balance);
            }
            if (!TextUtils.isEmpty(result.bankcardNum)) {
                bankCardNum.setVisibility(View.VISIBLE);
                bankCardNum.setText(result.bankcardNum);
                bankCardClickArea.setContentDescription(getResources().getString(
                        R.string.norlatix_info_payment_card) + result.bankcardNum);
            }
            // The extra entry's custom title is shown only when the presenter reports an extra
            // URL.
            showExtraEntry(((NorlatixInfoPresenter) getPresenter()).hasExtraUrl());
        }
        AppMethodBeat.o(24163);
    }

    /**
     * Inner class so it can reach the fragment's getResources(); it sets only the top offset of
     * each row.
     */
    public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            AppMethodBeat.i(23960);
            // The first row gets the 8 spacing as its top gap and every other row the 12 spacing,
            // so the first card sits closer to the section header.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = getResources().getDimensionPixelOffset(R.dimen.norlatix_info_margin_8);
            } else {
                outRect.top = getResources().getDimensionPixelOffset(R.dimen.norlatix_info_margin_12);
            }
            AppMethodBeat.o(23960);
        }
    }
}
