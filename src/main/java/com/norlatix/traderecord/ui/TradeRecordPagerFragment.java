/*
 * Shows one trade type's records as a paged list inside the trade-record pager. The type tag and
 * description arrive as fragment arguments: the tag becomes the listType request parameter, and
 * the description goes into the empty and end-of-list messages. Loading starts only when the list
 * is empty and the page is inflated and visible. Each successful query either replaces the list on
 * the first page or appends to it, then advances the page. Tapping a record opens its detail
 * screen for a result, and a RESULT_OK return reloads the list.
 */
package com.norlatix.traderecord.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.RequestParams;
import com.norlatix.common.data.ViewAdapter;
import com.norlatix.common.ui.pub.CommonPadActivity;
import com.norlatix.traderecord.R;
import com.norlatix.traderecord.data.TradeRecord;
import com.norlatix.traderecord.data.TradeRecordItem;
import com.norlatix.traderecord.ui.item.TradeRecordListItem;
import com.norlatix.wallet.adapter.PageableContract;
import com.norlatix.wallet.ui.pub.PageableFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import traderecord.TradeRecordPageableQuery;

public class TradeRecordPagerFragment extends PageableFragment {
    private TradeRecordAdapter recordAdapter;
    private String tradeType;
    private String tradeDesc;

    @Override
    protected void handleArguments(Bundle arguments) {
        AppMethodBeat.x(78651);
        super.handleArguments(arguments);
        // Falls back to the "consume" tag when the argument is missing; the description has no
        // default and may be null.
        tradeType = arguments.getString("tradeTabItemType", "consume");
        tradeDesc = arguments.getString("tradeTabItemDes");
        AppMethodBeat.B(78651);
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(78645);
        super.doActivityCreated(savedInstanceState);
        // The adapter must exist before onLazyLoad runs, since the empty check reads its items.
        // Calling onLazyLoad here starts the query for a page that is already visible.
        recordAdapter = new TradeRecordAdapter(getHostActivity());
        mRecordList.setAdapter(recordAdapter);
        mRecordList.setOnItemClickListener(itemClickListener);
        onLazyLoad();
        AppMethodBeat.B(78645);
    }

    @Override
    protected void onLazyLoad() {
        AppMethodBeat.x(78663);
        // A missing adapter or item list counts as empty, so it will query; a page that already
        // holds records is not reloaded when it becomes visible again.
        boolean isEmpty = recordAdapter == null || recordAdapter.getItems() == null || recordAdapter.getItems().isEmpty();
        if (isEmpty && hasInflateView() && isPageVisibleToUser()) {
            startQuery();
        }
        AppMethodBeat.B(78663);
    }

    @Override
    public RequestParams onPrepareParameters() {
        AppMethodBeat.x(78673);
        RequestParams requestParams = new RequestParams();
        // An empty or null tag sends no listType parameter at all.
        if (!TextUtils.isEmpty(tradeType)) {
            requestParams.add("listType", tradeType);
        }
        AppMethodBeat.B(78673);
        return requestParams;
    }

    @Override
    public void onQuerySuccess(Object result) {
        AppMethodBeat.x(78703);
        // The pageable query hands results back as Object; they are cast to TradeRecord and
        // handled by the overload below.
        onQuerySuccess((TradeRecord) result);
        AppMethodBeat.B(78703);
    }

    public void onQuerySuccess(TradeRecord result) {
        AppMethodBeat.x(78693);
        ArrayList<TradeRecordItem> items = result.mTradeList;
        // An empty result ends loading with a message. On the first page it says there are no
        // records, and on later pages that there are no more; when the tab has a description, the
        // of-type variants insert it into the text.
        if (items == null || items.isEmpty()) {
            boolean isFirstPage = isFirstPage();
            String errorText = "";

            if (TextUtils.isEmpty(tradeDesc)) {
                errorText = isFirstPage ? getString(R.string.norlatix_trade_record_empty) : getString(R.string.norlatix_trade_record_nomore);
            } else {
                errorText = isFirstPage ? getString(R.string.norlatix_trade_record_empty_of_type, tradeDesc) : getString(R.string.norlatix_trade_record_nomore_of_type, tradeDesc);
            }
            showEmptyError(errorText);
            AppMethodBeat.B(78693);
            return;
        }
        // Records are added and nextPage is called only when the result has items, so an empty
        // page does not advance the page.
        if (isFirstPage()) {
            recordAdapter.setItems(items);
        } else {
            recordAdapter.appendItems(items, true);
        }
        nextPage();
        AppMethodBeat.B(78693);
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle data) {
        AppMethodBeat.x(78700);
        super.doFragmentResult(requestCode, resultCode, data);
        // Reload when the detail page (request 1) returns RESULT_OK
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            startQuery();
        }
        AppMethodBeat.B(78700);
    }

    @Override
    @NonNull
    protected PageableContract.PageableQuery getQueryInterface() {
        AppMethodBeat.x(78668);
        TradeRecordPageableQuery tradeRecordPageableQuery = new TradeRecordPageableQuery(getHostActivity(), this);
        AppMethodBeat.B(78668);
        return tradeRecordPageableQuery;
    }

    /**
     * Request code 1 here is the one doFragmentResult checks to reload the list after the detail
     * screen returns RESULT_OK.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AppMethodBeat.x(78592);
            // Rows with an id of -1 or below, and clicks while the adapter is missing or empty,
            // open nothing, but the click is still tracked.
            if (id <= -1 || recordAdapter == null || recordAdapter.getCount() == 0) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                AppMethodBeat.B(78592);
                return;
            }
            TradeRecordItem tr = (TradeRecordItem) recordAdapter.getItem(position);
            Bundle args = new Bundle();
            // The detail screen receives the record's own id and type tag, not this tab's tag.
            args.putString("tradeId", tr.tradeId);
            args.putString("tradeType", tr.tradeTypeTag);
            startFragmentForResult(TradeDetailFragment.class, args, 1, null, CommonPadActivity.class);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            AppMethodBeat.B(78592);
        }
    };

    /**
     * Each row view is inflated and bound once in createView, and each reuse of that view goes
     * through bindView, which rebinds the new record onto it.
     */
    private class TradeRecordAdapter extends ViewAdapter {
        private LayoutInflater inflater;

        TradeRecordAdapter(Context context) {
            super(context);
            AppMethodBeat.x(78603);
            inflater = LayoutInflater.from(context);
            AppMethodBeat.B(78603);
        }

        @Override
        public void bindView(View view, int i, Object item) {
            AppMethodBeat.x(78616);
            // Every item is cast to TradeRecordItem, so the adapter expects only records taken
            // from query results.
            bindView(view, i, (TradeRecordItem) item);
            AppMethodBeat.B(78616);
        }

        @Override
        public View newView(Context context, int i, Object item, ViewGroup viewGroup) {
            AppMethodBeat.x(78621);
            View view = createView(context, i, (TradeRecordItem) item, viewGroup);
            AppMethodBeat.B(78621);
            return view;
        }

        public void bindView(View view, int i, TradeRecordItem tradeRecord) {
            AppMethodBeat.x(78612);
            ((TradeRecordListItem) view).rebind(tradeRecord);
            AppMethodBeat.B(78612);
        }

        public View createView(Context context, int i, TradeRecordItem tradeRecord, ViewGroup viewGroup) {
            AppMethodBeat.x(78608);
            TradeRecordListItem tradeRecordListItem = (TradeRecordListItem)inflater.inflate(R.layout.norlatix_trade_record_item, viewGroup, false);
            tradeRecordListItem.bind();
            AppMethodBeat.B(78608);
            return tradeRecordListItem;
        }
    }
}
