/*
 * Fetches trade records one page at a time and reports each step to a required QueryCallback. A
 * query sends the callback's own parameters plus pageNo and pageSize through the trade record API.
 * It calls onPreQuery first, then onQuerySuccess or onQueryError, then onPostQuery. The loading
 * flag makes queryFirstPage and queryNextPage ignore calls while a request is out. queryNextPage
 * does not advance the page, so the caller must call nextPage first; pageNo stays 0 until
 * queryFirstPage resets it to 1.
 */
package traderecord;

import android.content.Context;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.RequestParams;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.traderecord.data.TradeRecord;
import com.norlatix.wallet.adapter.PageableContract;

import traderecord2.TradeRecordApiProvider;
import app.rx.RxUtils;

public class TradeRecordPageableQuery implements PageableContract.PageableQuery {
    private PageableContract.QueryCallback callback;
    private Context context;
    private final int firstPageNo = 1;
    private final int defaultPageSize = 20;
    private boolean loading;
    private int pageNo;
    private int pageSize = 20;

    public TradeRecordPageableQuery(Context context, PageableContract.QueryCallback queryCallback) {
        AppMethodBeat.i(77512);
        // A null callback is rejected up front because every query step calls into it.
        if (queryCallback != null) {
            this.context = context;
            this.callback = queryCallback;
            AppMethodBeat.o(77512);
            return;
        }
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException("callback is null");
        AppMethodBeat.o(77512);
        throw illegalArgumentException;
    }

    /**
     * Starts from the callback's parameters, or from an empty set if the callback returns null,
     * and adds the current page number and size; the page size stays 20 because nothing changes
     * it.
     */
    protected final RequestParams buildParameters() {
        AppMethodBeat.i(77525);
        RequestParams onPrepareParameters = this.callback.onPrepareParameters();
        if (onPrepareParameters == null) {
            onPrepareParameters = new RequestParams();
        }
        onPrepareParameters.put("pageNo", this.pageNo);
        onPrepareParameters.put("pageSize", this.pageSize);
        AppMethodBeat.o(77525);
        return onPrepareParameters;
    }

    public void loadTradeRecords() {
        AppMethodBeat.i(77543);
        // Set before the request, so a second call made before the response arrives is dropped by
        // the query methods.
        this.loading = true;
        this.callback.onPreQuery();
        RxUtils.executeCall(TradeRecordApiProvider.getTradeRecordApi().getTradeRecord(buildParameters().toMap()), new NorlatixCallback(this.context) {

            public void handleTradeRecord(TradeRecord tradeRecord) {
                AppMethodBeat.i(77475);
                super.handleSuccess(tradeRecord);
                Log.d("PageableTradeRecodAdapt", "getTradeRecord success");
                TradeRecordPageableQuery.this.callback.onQuerySuccess(tradeRecord);
                // loading is cleared before onPostQuery in both outcomes, so the callback can
                // start the next query from onPostQuery without it being ignored.
                TradeRecordPageableQuery.this.loading = false;
                TradeRecordPageableQuery.this.callback.onPostQuery();
                AppMethodBeat.o(77475);
            }

            @Override // com.norlatix.common.http.NorlatixCallback
            public void handleError(int errorCode, String errorDesc, Throwable error) {
                AppMethodBeat.i(77490);
                super.handleError(errorCode, errorDesc, error);
                Log.d("PageableTradeRecodAdapt", "getTradeRecord failed, code: " + errorCode + ", msg: " + errorDesc, error);
                TradeRecordPageableQuery.this.callback.onQueryError(errorCode, errorDesc);
                TradeRecordPageableQuery.this.loading = false;
                TradeRecordPageableQuery.this.callback.onPostQuery();
                AppMethodBeat.o(77490);
            }

            @Override // com.norlatix.common.http.NorlatixCallback
            public void handleSuccess(NorlatixResponse response) {
                AppMethodBeat.i(77495);
                // The response is cast to TradeRecord; a response of any other type throws
                // ClassCastException here.
                handleTradeRecord((TradeRecord) response);
                AppMethodBeat.o(77495);
            }
        });
        AppMethodBeat.o(77543);
    }

    @Override // com.norlatix.wallet.adapter.PageableContract.PageableQuery
    public void queryFirstPage() {
        AppMethodBeat.i(77532);
        if (this.loading) {
            AppMethodBeat.o(77532);
            return;
        }
        resetPageNo();
        loadTradeRecords();
        AppMethodBeat.o(77532);
    }

    @Override // com.norlatix.wallet.adapter.PageableContract.PageableQuery
    public void queryNextPage() {
        AppMethodBeat.i(77537);
        if (this.loading) {
            AppMethodBeat.o(77537);
            return;
        }
        loadTradeRecords();
        AppMethodBeat.o(77537);
    }

    private void resetPageNo() {
        this.pageNo = 1;
    }

    @Override // com.norlatix.wallet.adapter.PageableContract.PageableQuery
    public boolean isFirstPage() {
        return this.pageNo == 1;
    }

    @Override // com.norlatix.wallet.adapter.PageableContract.PageableQuery
    public void nextPage() {
        this.pageNo++;
    }
}
