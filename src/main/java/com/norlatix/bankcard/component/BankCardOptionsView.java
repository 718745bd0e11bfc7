/*
 * Shows the service options for one selected bank card. loadExtraInfo records the card and fills a
 * ListView, either from a per-card cache or through a bank service provider module whose callback
 * caches the result and then fills the list. Each fill takes up to three entries plus a fixed
 * "more operations" entry, and shows shortcuts to open NFC or fast-pay cards depending on the card
 * and the device. Results for a card that is no longer current are dropped. initialize must run
 * after inflation and before loadExtraInfo, because it creates the adapter and wires the click
 * handlers that open entries through the owning fragment.
 */
package com.norlatix.bankcard.component;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.norlatix.bankcard.R;
import com.norlatix.bankcard.ui.RecyclerBankCardListFragment;
import com.norlatix.common.data.Session;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.tsm.TsmUtils;
import com.norlatix.wallet.extension.IBankCardServiceProvider;
import com.norlatix.wallet.extension.IBankCardServiceProvider.CardEntryInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import bankcard.list.SimpleServiceListAdapter;

import app.util.WalletLog;

import app.stat.MiStatistics;

import org.json.JSONObject;

import extension.ExtensionManager;

import app.counter.filter.FilterItem;

public class BankCardOptionsView extends FrameLayout {
    private static final String TAG = "BankCardOptionsView";
    private LinearLayout openNfcCardLayout;
    private LinearLayout openFastCardLayout;
    private ListView listView;
    private View errorView;
    private ProgressBar progressView;
    private RecyclerBankCardListFragment fragment;
    private BriefBankCard bankCard;
    private boolean nfcBankCardAvailable;
    private boolean nfcSupported;
    /**
     * Keyed by buildCacheKey. Entries are only ever added here, so each card's services are
     * fetched once per view instance.
     */
    private Map<String, Map<String, ArrayList<CardEntryInfo>>> serviceCache = new LinkedHashMap<>();
    private SimpleServiceListAdapter adapter;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows with a negative id are logged and ignored without opening an entry.
            if (id <= -1L) {
                WalletLog.debugWithTag(TAG, "id : " + id);
                return;
            }

            CardEntryInfo info = (CardEntryInfo) adapter.getItem(position);
            WalletLog.debugWithTag(TAG, "entry id : " + info.entryData.mId);
            Bundle entryArgs = new Bundle();
            // Only the credit card bill detail entry receives the card's bank name and tail number
            // as arguments.
            if (TextUtils.equals(info.entryData.mId, "norlatix.creditCardBillDetail")) {
                entryArgs.putString("bankName", bankCard.mBankName);
                entryArgs.putString("tailNo", bankCard.mCardTailNum);
            }
            EntryManager.getInstance().enterFromFragment(fragment, info.entryData, entryArgs,
                    2);
            // The "more operations" row built by buildMoreEntry carries this id, so opening it
            // also switches the fragment back to its list view.
            if (TextUtils.equals(info.entryData.mId, "norlatix.bankCardDetail")) { // 点击更多操作后,需要返回到列表页
                fragment.switchToListView();
            }
        }
    };

    public BankCardOptionsView(Context context) {
        super(context);
    }

    public BankCardOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private IBankCardServiceProvider.Callback loadCallback = new IBankCardServiceProvider.Callback() {
        @Override
        public void onLoadSuccess(BriefBankCard card, Map<String, ArrayList<CardEntryInfo>> map) {
            // The map is cached even when the card is no longer current, so switching back to that
            // card later fills from the cache.
            String key = buildCacheKey(card);
            serviceCache.put(key, map);
            populateServiceList(card, map);
        }

        @Override
        public void onLoadError(BriefBankCard card) {
            showErrorView(card);
        }
    };

    private void populateServiceList(BriefBankCard card, Map<String, ArrayList<CardEntryInfo>> map) {
        // Compares by reference against the card most recently passed to loadExtraInfo, so a late
        // result for an earlier card leaves the view unchanged.
        if(card != bankCard) {
            return; // 已切换到其他银行卡
        }
        // The fast-card shortcut appears only when the card is not already a fast card.
        openFastCardLayout.setVisibility(bankCard.mIsFastCard ? View.GONE : View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        // The NFC shortcut needs device support, NFC card availability, and a card that supports
        // NFC pay but is not already an NFC card.
        boolean showNfcSection = nfcSupported && nfcBankCardAvailable && bankCard.mSupportNfcPay && !bankCard.mIsNfcCard;
        openNfcCardLayout.setVisibility(showNfcSection ? View.VISIBLE : View.GONE);
        ArrayList<CardEntryInfo> entryList = new ArrayList<>();
        int maxOption = 3;
        int count = 0;
        // Takes entries across groups in map iteration order until three are collected. The break
        // leaves only the inner loop, so later groups are visited but add nothing. For example,
        // with two groups of 2 items, the list gets both of the first and one of the second, then
        // the more row, giving four rows.
        for (Map.Entry<String, ArrayList<CardEntryInfo>> entry : map.entrySet()) {
            ArrayList<CardEntryInfo> list = entry.getValue();
            for (int i = 0; i < list.size(); i++) {
                if (count >= maxOption) {
                    break;
                }
                count++;
                entryList.add(list.get(i));
            }
        }
        // Always appended last, so the list has at least one row even when the map is empty.
        CardEntryInfo moreEntryInfo = new CardEntryInfo();
        moreEntryInfo.title = getContext().getString(R.string.norlatix_bank_card_more_operation);
        // May be null if building the entry failed.
        moreEntryInfo.entryData = buildMoreEntry(card);
        moreEntryInfo.enabled = true;
        entryList.add(moreEntryInfo);
        adapter.setItems(entryList);
    }

    private String buildCacheKey(BriefBankCard card) {
        // Plain concatenation with no separator, so two cards whose bank name, type and tail
        // number join to the same string share a cache slot.
        return card.mBankName + card.mCardType + card.mCardTailNum;
    }

    /**
     * Builds a local entry whose extra is the card's JSON, used to open the card detail page. On
     * any exception it logs and returns null.
     */
    private EntryData buildMoreEntry(BriefBankCard card) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", "norlatix.bankCardDetail");
            jsonObject.put("type", EntryData.Type.LOCAL.toString());
            jsonObject.put("extra", BriefBankCard.toJson(card));
            return EntryFactory.fromJsonObject(jsonObject);
        } catch (Exception e) {
            Log.d(TAG, "create more entry failed", e);
        }
        return null;
    }

    private void showErrorView(BriefBankCard card) {
        // Errors for a card that is no longer current are ignored.
        if(bankCard == card) {
            errorView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        }
    }

    public void initialize(final RecyclerBankCardListFragment fragment, boolean cardAvailable) {
        this.fragment = fragment;
        nfcBankCardAvailable = cardAvailable;
        // Read once here, so later changes to device support are not picked up. NFC card
        // availability, by contrast, can be changed through updateNfcBankcardAvailability.
        nfcSupported = TsmUtils.isBankCardIssueSupported(fragment.getActivity());
        openNfcCardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.switchToListView();
                EntryManager.getInstance().enterByIdFromFragment("norlatix.bindNfcCard", fragment, null, 3);
                MiStatistics.recordNorlatixEvent("DetailViewOpenNfcLayout");
            }
        });

        openFastCardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.switchToListView();
                Bundle args = new Bundle();
                args.putString("miref", "bankCardDetailInfo");
                EntryManager.getInstance().enterByIdFromFragment("norlatix.bindCard", fragment, args, 1);
                MiStatistics.recordNorlatixEvent("DetailViewOpenFastLayout");
            }
        });
        // The adapter exists only after this call, and populateServiceList uses it, so initialize
        // must precede any fill.
        adapter = new SimpleServiceListAdapter(fragment.getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Rejects a null card. Otherwise it shows progress and then either fills the list
     * synchronously from the cache or asks the provider. A missing provider module or a thrown
     * exception shows the error view, as does a null provider instance.
     */
    public void loadExtraInfo(Session session, BriefBankCard bankCard) {
        if (bankCard == null) {
            throw new IllegalArgumentException("bankCard is null");
        }
        listView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        // Set before the cache lookup and the provider call so that populateServiceList and
        // showErrorView accept results for this card.
        this.bankCard = bankCard;
        String cacheKey = buildCacheKey(bankCard);
        Map<String, ArrayList<CardEntryInfo>> serviceMap = serviceCache.get(cacheKey);
        if (serviceMap != null) {
            populateServiceList(bankCard, serviceMap);
            return;
        }
        // If the provider module is not registered, the error view is shown directly.
        FilterItem item = ExtensionManager.getInstance().getModule("entry.bankServiceProvider");
        if(item == null) {
            loadCallback.onLoadError(bankCard);
            return;
        }
        try {
            IBankCardServiceProvider serviceProvider = ExtensionManager.getInstance().createInstance(item.getValue(), IBankCardServiceProvider.class);
            if(serviceProvider != null) {
                serviceProvider.load(session, this.bankCard, loadCallback);
            } else {
                loadCallback.onLoadError(bankCard);
            }
        } catch (Exception e) {
            loadCallback.onLoadError(bankCard);
        }
    }

    /**
     * Only stores the flag; the NFC shortcut's visibility changes on the next fill.
     */
    public void updateNfcBankcardAvailability(boolean nfcBankCardAvailable) {
        this.nfcBankCardAvailable = nfcBankCardAvailable;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up from the inflated children, and every other method relies on these being set.
        listView = findViewById(android.R.id.list);
        openNfcCardLayout = findViewById(R.id.open_nfc_card);
        openFastCardLayout = findViewById(R.id.open_fast_card);
        errorView = findViewById(R.id.error_view);
        progressView = findViewById(R.id.detail_progress);
    }
}
