/*
 * Shows trade records in tabs, one tab and one pager page per trade type. On creation it requests
 * the trade types, turns each returned type into a tab, and then moves to the tab whose tag
 * matches the "tradeType" intent extra. The tab bar and the ViewPager stay in step in both
 * directions: a tab click sets the pager's current item, and a page swipe marks the matching tab
 * selected. The shared tabItems list feeds both the tab bar and the pager adapter, so the
 * adapter's pages come from whatever the trade-type request has added. While the request runs, the
 * error view shows progress; a failed request hides the content and offers a retry that repeats
 * the same request.
 */
package com.norlatix.traderecord.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.pub.BaseActivity;
import com.norlatix.common.component.CommonErrorView;
import com.norlatix.common.component.ScrollingTabContainer;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.traderecord.R;
import com.norlatix.traderecord.data.TradeType;
import com.norlatix.traderecord.data.TradeTypeItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.stat.MiStatistics;

import java.util.ArrayList;

import app.rx.RxUtils;

import app.util.WalletLog;

import traderecord2.TradeRecordApiProvider;

public class TradeRecordActivity extends BaseActivity {
    /**
     * Passed to setOffscreenPageLimit, so up to four pages on each side of the current one stay
     * alive instead of being destroyed while swiping.
     */
    private static int pageLimit = 4;

    private LinearLayout recordContainer;
    private ScrollingTabContainer tabContainer;
    private ViewPager viewPager;
    private CommonErrorView errorView;
    private TradeTabPagerAdapter pagerAdapter;
    /**
     * Tag of the tab to open first, read from the launching intent; it is only used once tabs
     * exist, after the trade-type request succeeds.
     */
    private String tradeType;

    /**
     * Filled by handleTradeTypes and read by the adapter's getCount and getItem and by the
     * onPageSelected range check.
     */
    private ArrayList<ScrollingTabContainer.TabItem> tabItems = new ArrayList<>();

    /**
     * Retry action handed to the error view after a failed request; it reruns the whole trade-type
     * load, which shows progress again.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            AppMethodBeat.x(78380);
            loadTradeTypes();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.B(78380);
        }
    };

    /**
     * A tab click only moves the pager; the tab highlight then follows through
     * pageChangeListener.onPageSelected.
     */
    private ScrollingTabContainer.OnTabClickListener tabClickListener = new ScrollingTabContainer.OnTabClickListener() {
        @Override
        public void onTabClicked(int position) {
            AppMethodBeat.x(78389);
            viewPager.setCurrentItem(position);
            AppMethodBeat.B(78389);
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(final int position) {
            AppMethodBeat.x(78399);
            // Ignores positions that have no tab, for example while tabItems is still empty, so
            // setTabSelected never gets an index past the tab list.
            if (position < 0 || position >= tabItems.size()) {
                AppMethodBeat.B(78399);
                return;
            }
            tabContainer.setTabSelected(position);
            AppMethodBeat.B(78399);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(78453);
        super.handleCreate(savedInstanceState);
        setContentView(R.layout.norlatix_trade_record);
        setTitle(R.string.norlatix_trade_record_title);
        recordContainer = findViewById(R.id.record_container);
        tabContainer = findViewById(R.id.record_tab_bar);
        viewPager = findViewById(R.id.viewpager);
        errorView = findViewById(R.id.empty);
        // The adapter is built before any tabs exist, so its count stays zero until setTabs
        // notifies it.
        pagerAdapter = new TradeTabPagerAdapter(getSupportFragmentManager());
        viewPager.setOffscreenPageLimit(pageLimit);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setOnPageChangeListener(pageChangeListener);
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(pagerAdapter);
        }
        tabContainer.setTabClickListener(tabClickListener);
        // The request is asynchronous, so the tabs and pages are filled in later by its callback,
        // not by the time this method returns.
        loadTradeTypes();
        // Runs here and again in onConfigurationChanged, so the padding dimensions are reread from
        // resources for the current configuration.
        applyContentPadding();
        AppMethodBeat.B(78453);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppMethodBeat.x(78456);
        getMenuInflater().inflate(R.menu.norlatix_faq_menu, menu);
        AppMethodBeat.B(78456);
        return true;
    }

    @Override
    protected boolean doOptionsItemSelected(MenuItem item) {
        AppMethodBeat.x(78464);
        int id = item.getItemId();

        // The help item opens the trade-record FAQ page through the entry manager and consumes the
        // event; every other item falls through to the base class.
        if (id == R.id.faq_item) {
            EntryManager.getInstance().openUrlFromActivity("norlatix.faq.tradeRecord", this, "https://app.wallet.example?id=norlatix.faq.tradeRecord&hybrid_up_mode=back", null, -1);
            AppMethodBeat.B(78464);
            return true;
        }

        boolean doOptionsItemSelected = super.doOptionsItemSelected(item);
        AppMethodBeat.B(78464);
        return doOptionsItemSelected;
    }

    @Override
    public void doResume() {
        AppMethodBeat.x(78468);
        super.doResume();
        // Paired with recordPageEnd in doPause under the same page name.
        MiStatistics.recordPageStart(this, "TradeRecord");
        AppMethodBeat.B(78468);
    }

    @Override
    public void doPause() {
        AppMethodBeat.x(78473);
        super.doPause();
        MiStatistics.recordPageEnd(this, "TradeRecord");
        AppMethodBeat.B(78473);
    }

    @Override
    protected void handleIntent(Intent intent) {
        AppMethodBeat.x(78478);
        super.handleIntent(intent);
        // Null when the extra is absent; it is later passed unchanged to setTabSelectedByTag.
        tradeType = intent.getStringExtra("tradeType");
        AppMethodBeat.B(78478);
    }

    private void loadTradeTypes() {
        AppMethodBeat.x(78486);
        errorView.startProgress();

        RxUtils.executeCall(TradeRecordApiProvider.getTradeRecordApi().getTradeType(),
                new NorlatixCallback(this) {
                    @Override
                    protected void handleSuccess(NorlatixResponse value) {
                        AppMethodBeat.x(78372);
                        // The response is passed on as a TradeType, which handleTradeTypes relies
                        // on.
                        handleTradeTypes((TradeType)value);
                        AppMethodBeat.B(78372);
                    }

                    @Override
                    protected void handleError(int errorCode, String description, Throwable e) {
                        AppMethodBeat.x(78370);
                        // Base error handling runs first; then the content container is hidden and
                        // the error view shows the description with a retry button wired to
                        // retryClickListener.
                        super.handleError(errorCode, description, e);

                        WalletLog.errorWithTagAndThrowable("TradeRecordActivity", "getTradeType handleError called." + "code:" + errorCode + ", desc:" + description, e);
                        errorView.stopProgress();
                        recordContainer.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        errorView.showError(description, retryClickListener);
                        AppMethodBeat.B(78370);
                    }

                    protected void handleTradeTypes(TradeType response) {
                        AppMethodBeat.x(78356);
                        super.handleSuccess(response);
                        WalletLog.debugWithTag("TradeRecordActivity", "getTradeType handleSuccess called!");
                        errorView.stopProgress();
                        recordContainer.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.GONE);

                        // Each returned type becomes a tab in response order, keeping its id,
                        // description and tag. A type with id 2000 gets no tab and no page: for
                        // types with ids 1000, 2000 and 3000, there are two tabs, at positions 0
                        // and 1.
                        for (TradeTypeItem item : response.mTradeTypes) {
                            if (item.id != 2000) {
                                tabItems.add(createTabItem(item.id, item.desc, item.tag));
                            }
                        }
                        setTabs(tabItems);
                        AppMethodBeat.B(78356);
                    }
                });
        AppMethodBeat.B(78486);
    }

    /**
     * Does nothing on a null or empty list, so a response with only id 2000 types leaves no tabs.
     * Otherwise it adds the tabs to the bar and tells the adapter its count changed. Only then
     * does it select the tradeType tab, because the pager can only move to a page the adapter
     * already reports.
     */
    private void setTabs(ArrayList<ScrollingTabContainer.TabItem> items) {
        AppMethodBeat.x(78504);
        if (items == null || items.isEmpty()) {
            AppMethodBeat.B(78504);
            return;
        }
        tabContainer.addTabs(items, 0);
        pagerAdapter.notifyDataSetChanged();
        selectTabByType(tradeType);
        AppMethodBeat.B(78504);
    }

    /**
     * The position parameter receives the trade type's id, not a list index. The description fills
     * both the visible text and the description, and the type's tag becomes the tab tag that the
     * pages and selectTabByType use.
     */
    private ScrollingTabContainer.TabItem createTabItem(int position, String des, String type) {
        AppMethodBeat.x(78496);
        ScrollingTabContainer.TabItem tabItem = new ScrollingTabContainer.TabItem();
        tabItem.id = position;
        tabItem.text = des;
        tabItem.description = des;
        tabItem.tag = type;
        AppMethodBeat.B(78496);
        return tabItem;
    }

    /**
     * The tab bar picks the tab whose tag equals tradeType and returns its index, which the pager
     * then moves to.
     */
    private void selectTabByType(String tradeType) {
        AppMethodBeat.x(78507);
        int selected = tabContainer.setTabSelectedByTag(tradeType);
        viewPager.setCurrentItem(selected);
        AppMethodBeat.B(78507);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        AppMethodBeat.x(78512);
        super.onConfigurationChanged(newConfig);
        applyContentPadding();
        AppMethodBeat.B(78512);
    }

    /**
     * Only the horizontal padding of the window content view is replaced; top and bottom keep
     * their current values.
     */
    private void applyContentPadding() {
        AppMethodBeat.x(78522);
        View contentView = findViewById(android.R.id.content);
        int paddingStart = getResources().getDimensionPixelSize(R.dimen.norlatix_content_padding_start);
        int paddingEnd = getResources().getDimensionPixelSize(R.dimen.norlatix_content_padding_end);
        contentView.setPadding(paddingStart, contentView.getPaddingTop(), paddingEnd, contentView.getPaddingBottom());
        AppMethodBeat.B(78522);
    }

    /**
     * Each page is a new TradeRecordPagerFragment whose arguments carry the tab's tag and
     * description under the keys the fragment reads in handleArguments.
     */
    private class TradeTabPagerAdapter extends FragmentPagerAdapter {
        public TradeTabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            AppMethodBeat.x(78418);
            if (position < 0 || position >= tabItems.size()) {
                AppMethodBeat.B(78418);
                return null;
            }
            ScrollingTabContainer.TabItem tabItem = tabItems.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("tradeTabItemType", tabItem.tag);
            bundle.putString("tradeTabItemDes", tabItem.description);
            Fragment fragment = new TradeRecordPagerFragment();
            fragment.setArguments(bundle);
            AppMethodBeat.B(78418);
            return fragment;
        }

        @Override
        public int getCount() {
            AppMethodBeat.x(78423);
            // The page count is the tab count, so pages appear only after setTabs calls
            // notifyDataSetChanged.
            int size = tabItems.size();
            AppMethodBeat.B(78423);
            return size;
        }
    }
}
