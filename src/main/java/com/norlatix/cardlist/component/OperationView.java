/*
 * Shows a short list of bank services for one card, with a trailing "more" row, and forwards the
 * tapped row's entry to an IEntryListener. loadOperationalInfo marks the card as current and shows
 * the progress bar. It then serves the services from a cache in this view, keyed by bank name,
 * type and tail number, or requests them through CardListApi. Replies are cached whichever card is
 * current. showServices and the error path act only while the replying card is the same object as
 * cardInfo, so a late reply for an earlier card does not replace the panel.
 */
package com.norlatix.cardlist.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.cardlist.R;
import com.norlatix.cardlist.api.CardListApi;
import com.norlatix.cardlist.data.BankServiceItem;
import com.norlatix.cardlist.data.BankServiceResult;
import com.norlatix.cardlist.data.CardInfo;
import com.norlatix.common.data.Session;
import com.norlatix.common.data.ViewAdapter;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.entry.IEntryListener;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.rx.RxUtils;

import app.util.WalletLog;

import org.json.JSONObject;

/**
 * View in card list detail page, used as entry for each card item if available
 */
public class OperationView extends FrameLayout {

    /**
     * The card whose services are wanted now. It is compared by reference, so a different CardInfo
     * object for the same card counts as a new card.
     */
    private CardInfo cardInfo;

    /**
     * The outer key is the string from cardKey, and the value is the server's service map. Nothing
     * removes entries, so the cache grows by one entry per distinct card loaded in this view.
     */
    private Map<String, Map<String, ArrayList<BankServiceItem>>> cardServiceCache;

    private ProgressBar progressBar;

    private ListView listView;

    private View errorView;

    private ServiceAdapter adapter;

    private IEntryListener entryListener;

    /**
     * Clicks are routed through onItemClick, the instrumented method, so every tap is tracked.
     */
    private AdapterView.OnItemClickListener itemClickListener =
            (parent, view, position, id) -> OperationView.this.onItemClick(parent, view, position, id);

    public OperationView(@NonNull Context context) {
        this(context, null);
    }

    public OperationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public OperationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(81652);

        // The cache is created before initView, so it exists before any load can run.
        cardServiceCache = new LinkedHashMap<>();
        initView(context);

        AppMethodBeat.B(81652);
    }

    private void initView(Context context) {
        AppMethodBeat.x(81670);

        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.norlatix_card_list_options, this, true);

        listView = rootView.findViewById(android.R.id.list);
        errorView = rootView.findViewById(R.id.error_view);
        progressBar = rootView.findViewById(R.id.detail_progress);

        adapter = new ServiceAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        AppMethodBeat.B(81670);
    }

    public void loadOperationalInfo(Session session, CardInfo cardInfo, IEntryListener listener) {
        AppMethodBeat.x(81688);
        // A null card is rejected before any view state changes, and the trace is closed before
        // the throw.
        if (cardInfo == null) {
            IllegalArgumentException e = new IllegalArgumentException("cardInfo is null");
            AppMethodBeat.B(81688);
            throw e;
        }
        // Each call replaces the listener, so clicks go to whoever loaded the panel last.
        entryListener = listener;
        // The list is hidden and the progress bar shown before the cache lookup. On a cache hit,
        // showServices switches them back in the same call.
        listView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        this.cardInfo = cardInfo;

        // Example: bank name "Bank", type 2 and tail number "6789" give the key "Bank26789".
        String key = cardKey(cardInfo);
        Map<String, ArrayList<BankServiceItem>> bankServices = cardServiceCache.get(key);
        if (bankServices != null) {
            showServices(cardInfo, bankServices);
        } else {
            requestBankService(cardInfo);
        }
        AppMethodBeat.B(81688);
    }

    @SensorsDataInstrumented
    private void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        AppMethodBeat.x(81782);
        // Rows with a negative id are only logged and get no entry.
        if (id > -1) {
            BankServiceItem item = (BankServiceItem) adapter.getItem(index);
            // For the credit card bill entry, the bank name and tail number are written into the
            // item's own extra data, so repeated taps overwrite the same two keys.
            if (TextUtils.equals(item.getEntry().mId, "norlatix.creditCardBillDetail")) {
                item.getEntry().mExtraData.put("bankName", cardInfo.getBankName());
                item.getEntry().mExtraData.put("tailNo", cardInfo.getTailNo());
            }

            WalletLog.debugWithTag("operationView", "entry id : " + item.getEntry().mId);
            if (entryListener != null) {
                entryListener.onEntry(item.getEntry());
            } else {
                WalletLog.debugWithTag("operationView", "mEntryListener is null");
            }
        } else {
            WalletLog.debugWithTag("operationView", "id : " + id);
        }
        // Tracking runs for every click, including rows that were only logged.
        SensorsDataAutoTrackHelper.trackListView((AdapterView) parent, view, index);
        AppMethodBeat.B(81782);
    }

    private String cardKey(CardInfo info) {
        AppMethodBeat.x(81695);

        String key = info.getBankName() + info.getType() + info.getTailNo();

        AppMethodBeat.B(81695);
        return key;
    }

    private void requestBankService(CardInfo cardInfo) {
        AppMethodBeat.x(81747);

        NorlatixCallback callback = new NorlatixCallback(getContext()) {
            protected void handleBankService(BankServiceResult result) {
                AppMethodBeat.x(81574);
                // The parent's success handling runs before the result is cached and shown.
                super.handleSuccess(result);

                WalletLog.debugWithTag("operationView", "get bank service info success");
                String key = cardKey(cardInfo);
                // The result is cached even when the user has moved to another card, so returning
                // to this card needs no request.
                cardServiceCache.put(key, result.mBankServicesMap);
                showServices(cardInfo, result.mBankServicesMap);
                AppMethodBeat.B(81574);
            }

            @Override
            protected void handleError(int code, String message, Throwable t) {
                AppMethodBeat.x(81582);
                super.handleError(code, message, t);

                WalletLog.debugWithTag("operationView", "get bank service info failed : " + message);
                // The error view is shown only if this request's card is still current, so a stale
                // failure cannot hide a newer card's list.
                if (cardInfo == OperationView.this.cardInfo) {
                    showError();
                }
                AppMethodBeat.B(81582);
            }

            @Override
            protected void handleSuccess(NorlatixResponse result) {
                AppMethodBeat.x(81584);
                handleBankService((BankServiceResult) result);
                AppMethodBeat.B(81584);
            }
        };

        // The Call is built from the card's fields, and executeCall delivers the outcome to the
        // callback's handleSuccess or handleError.
        RxUtils.executeCall(
                ServiceFactory.get(CardListApi.class).
                        loadBankService(cardInfo.getCardType(), cardInfo.getBankName(),
                                cardInfo.getTailNo(), cardInfo.getExtra()),
                callback);

        AppMethodBeat.B(81747);
    }

    private void showServices(CardInfo info, Map<String, ArrayList<BankServiceItem>> serviceMap) {
        AppMethodBeat.x(81724);
        // A stale card is ignored by reference check, which keeps late cached or network results
        // from replacing the current card's list.
        if (info != cardInfo) {
            AppMethodBeat.B(81724);
            return;
        }
        listView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        errorView.setVisibility(GONE);
        ArrayList<BankServiceItem> items = new ArrayList<>();

        // A single count runs across all map entries in iteration order. Example: lists of sizes 2
        // and 4 give both items of the first list and one of the second, and any later list breaks
        // at its first element. The list shows min(3, total) services plus the more row.
        int max = 3;
        int count = 0;
        for (Map.Entry<String, ArrayList<BankServiceItem>> itemEntry : serviceMap.entrySet()) {
            ArrayList<BankServiceItem> bankServiceList = itemEntry.getValue();
            for (int i = 0; i < bankServiceList.size(); i++) {
                if (count++ < max) {
                    items.add(bankServiceList.get(i));
                } else {
                    break;
                }
            }
        }
        // The "more" row is added on every shown list and marked as having an entry. Its entry
        // comes from buildMoreEntry and can be null if that failed.
        BankServiceItem item = new BankServiceItem();
        item.setServiceName(getContext().getString(R.string.norlatix_card_detail_more_operation));
        item.setEntry(buildMoreEntry(info));
        item.setHasEntry(true);
        items.add(item);
        // The adapter is set on the list again before the new items are given to it.
        listView.setAdapter(adapter);
        adapter.setItems(items);
        AppMethodBeat.B(81724);
    }

    private void showError() {
        AppMethodBeat.x(81752);

        errorView.setVisibility(VISIBLE);
        listView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        AppMethodBeat.B(81752);
    }

    /**
     * Builds a local entry with id norlatix.cardDetail whose extra is the card as JSON. Any
     * exception while building it is logged and gives null.
     */
    private EntryData buildMoreEntry(CardInfo cardInfo) {
        AppMethodBeat.x(81739);

        EntryData entry = null;
        try {
            JSONObject entryJson = new JSONObject();
            entryJson.put("id", "norlatix.cardDetail");
            entryJson.put("type", EntryData.Type.LOCAL.toString());
            entryJson.put("extra", CardInfo.toJson(cardInfo));
            entry = EntryFactory.fromJsonObject(entryJson);
        } catch (Exception e) {
            Log.d("operationView", "create more entry failed", e);
        }
        AppMethodBeat.B(81739);
        return entry;
    }

    /**
     * Adapts BankServiceItem objects to list rows. newView inflates a row and calls bind on it
     * once, and bindView casts a row and calls rebind with the item.
     */
    private static class ServiceAdapter extends ViewAdapter {

        private LayoutInflater inflater;

        ServiceAdapter(Context context) {
            super(context);
            AppMethodBeat.x(81598);

            inflater = LayoutInflater.from(context);

            AppMethodBeat.B(81598);
        }

        @Override
        public void bindView(View view, int index, Object item) {
            AppMethodBeat.x(81613);

            bindServiceItem(view, index, (BankServiceItem) item);

            AppMethodBeat.B(81613);
        }

        @Override
        public View newView(Context context, int index, Object item, ViewGroup parent) {
            AppMethodBeat.x(81617);

            View view = createServiceItemView(context, index, (BankServiceItem) item, parent);

            AppMethodBeat.B(81617);
            return view;
        }

        public void bindServiceItem(View view, int index, BankServiceItem item) {
            AppMethodBeat.x(81609);

            // The cast relies on every row having been made by createServiceItemView.
            SimpleCardServiceListItem itemView = (SimpleCardServiceListItem) view;
            itemView.rebind(item);

            AppMethodBeat.B(81609);
        }

        public View createServiceItemView(Context context, int index, BankServiceItem serviceItem, ViewGroup parent) {
            AppMethodBeat.x(81604);

            // attachToRoot is false so that the ListView adds the row itself, while parent still
            // supplies the layout params.
            SimpleCardServiceListItem itemView = (SimpleCardServiceListItem)
                    inflater.inflate(R.layout.norlatix_simple_card_service_list_item, parent, false);
            itemView.bind();

            AppMethodBeat.B(81604);
            return itemView;
        }
    }

}
