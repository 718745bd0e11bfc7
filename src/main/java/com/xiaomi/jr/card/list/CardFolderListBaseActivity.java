/*
 * Loads the card list from CardService and switches the screen between loading, error and content
 * views. onCreate binds the views, registers a local refresh receiver and starts the first
 * request. The Retrofit callback holds the activity weakly, hides the loading view, then either
 * shows an error view or passes the summaries to handleCardList. handleCardList decrypts them with
 * the key from the same request params. A refresh broadcast or the error view's retry button
 * re-enters getCardList, and the receiver registered in onCreate is unregistered in onDestroy.
 */
package com.xiaomi.jr.card.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.card.list.view.CardFolderListEmptyView;
import com.xiaomi.jr.card.model.CardSummary;
import com.xiaomi.jr.card.view.CardFolderErrorView;
import com.xiaomi.jr.common.app.ActivityChecker;

import cardapi.CardRequestFactory;
import cardapi.CardService;
import com.xiaomi.jr.http.model.ApiResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardFolderListBaseActivity extends com.miui.supportlite.app.Activity {
    /**
     * Assigned in registerRefreshReceiver; unregisterRefreshReceiver dereferences it, so
     * registration must have run first.
     */
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Created with the activity so the same instance is registered and later unregistered.
     */
    private RefreshReceiver refreshReceiver = new RefreshReceiver(this);
    /**
     * Delivered only through LocalBroadcastManager, so only senders in this process can trigger a
     * refresh.
     */
    public static final String CARD_FOLDER_LIST_REFRESH_ACTION =
            "com.xiaomi.jr.card.list.CARD_FOLDER_LIST_REFRESH";

    public final static int LIST_RESULT_CODE = 1;

    private static class RefreshReceiver extends BroadcastReceiver {

        /**
         * Weak, so the receiver held by LocalBroadcastManager does not keep the activity reachable
         * after it is gone.
         */
        private WeakReference<CardFolderListBaseActivity> activityRef;

        RefreshReceiver(CardFolderListBaseActivity activity) {
            AppMethodBeat.x(41557);
            this.activityRef = new WeakReference<>(activity);
            AppMethodBeat.B(41557);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            AppMethodBeat.x(41566);
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            CardFolderListBaseActivity activity = this.activityRef.get();
            // A cleared reference or an unavailable activity ends the call before any view is
            // touched.
            if (!ActivityChecker.isActivityAvailable(activity)) {
                AppMethodBeat.B(41566);
                return;
            }
            if (intent.getAction().equals(CARD_FOLDER_LIST_REFRESH_ACTION)) {
                // createAdapter is false, so the current content stays visible and only the
                // loading view is shown over it.
                activity.getCardList(true, false);
            }
            AppMethodBeat.B(41566);
        }
    }

    private static class CardListCallback implements Callback<ApiResponse<List<CardSummary>>> {

        WeakReference<CardFolderListBaseActivity> activityRef;
        /**
         * Kept with the callback so handleCardList decrypts with the key belonging to this very
         * request, even if a newer request was started since.
         */
        CardRequestFactory.CardRequestParams request;

        public CardListCallback(CardFolderListBaseActivity activity,
                CardRequestFactory.CardRequestParams request) {
            AppMethodBeat.x(41580);
            this.activityRef = new WeakReference<>(activity);
            this.request = request;
            AppMethodBeat.B(41580);
        }

        private CardFolderListBaseActivity getActivity() {
            AppMethodBeat.x(41610);
            CardFolderListBaseActivity activity = activityRef != null ? activityRef.get() : null;
            AppMethodBeat.B(41610);
            return activity;
        }

        @Override
        public void onFailure(Call<ApiResponse<List<CardSummary>>> call, Throwable t) {
            AppMethodBeat.x(41605);
            CardFolderListBaseActivity activity = getActivity();
            // The activity may be null once the weak reference is cleared. Nothing is touched
            // unless isActivityAvailable accepts it.
            if (!ActivityChecker.isActivityAvailable(activity)) {
                AppMethodBeat.B(41605);
                return;
            }
            activity.hideLoadingView();
            // A transport failure shows error code 1, while onResponse shows 0 for a missing or
            // unsuccessful body.
            activity.showErrorView(1);
            AppMethodBeat.B(41605);
        }

        @Override
        public void onResponse(Call<ApiResponse<List<CardSummary>>> call,
                Response<ApiResponse<List<CardSummary>>> response) {
            AppMethodBeat.x(41598);

            CardFolderListBaseActivity activity = getActivity();
            if (!ActivityChecker.isActivityAvailable(activity)) {
                AppMethodBeat.B(41598);
                return;
            }
            activity.hideLoadingView();
            ApiResponse<List<CardSummary>> result = response.body();
            // For a non-2xx HTTP status Retrofit leaves body() null, so that case also lands in
            // the error branch.
            if (result != null && result.isSuccess()) {
                ArrayList<CardSummary> cardSummaries = (ArrayList<CardSummary>) result.getData();
                activity.handleCardList(this.request, cardSummaries);

            } else {
                activity.showErrorView(0);
            }
            AppMethodBeat.B(41598);
        }
    }

    protected View mLoadingView;
    protected RecyclerView mRecyclerView;
    protected View mTitleBar;
    protected CardFolderListEmptyView mEmptyView;
    protected CardFolderErrorView mErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(41641);
        super.onCreate(savedInstanceState);

        // The view lookups below depend on this layout and must follow setContentView.
        setContentView(R.layout.activity_card_folder_list_base);

        mErrorView = findViewById(R.id.error_view);
        mLoadingView = findViewById(R.id.loading_view);
        mRecyclerView = findViewById(R.id.card_list_view);
        mTitleBar = findViewById(R.id.title_bar);
        mEmptyView = findViewById(R.id.empty_view);
        registerRefreshReceiver();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The first load shows the loading view and hides every content view until the callback
        // answers.
        this.getCardList(true, true);
        AppMethodBeat.B(41641);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.x(41649);
        super.onDestroy();
        unregisterRefreshReceiver();
        AppMethodBeat.B(41649);
    }

    private void registerRefreshReceiver() {
        AppMethodBeat.x(41654);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter(CARD_FOLDER_LIST_REFRESH_ACTION);
        localBroadcastManager.registerReceiver(refreshReceiver, filter);
        AppMethodBeat.B(41654);
    }

    private void unregisterRefreshReceiver() {
        AppMethodBeat.x(41657);
        localBroadcastManager.unregisterReceiver(refreshReceiver);
        AppMethodBeat.B(41657);
    }

    /**
     * Each call builds fresh params and a new callback, so overlapping requests each decrypt with
     * their own key. createAdapter decides whether the title, list, error and empty views are
     * hidden first.
     */
    protected void getCardList(boolean showProgress, boolean createAdapter) {
        AppMethodBeat.x(41665);
        if (showProgress) {
            showLoadingView();
        }
        if (createAdapter) {
            hideAllViews();
        }
        CardRequestFactory.CardRequestParams params = CardRequestFactory.create(this);
        CardService.getInstance().getCardList(params.request).enqueue(
                new CardListCallback(this, params));
        AppMethodBeat.B(41665);
    }

    /**
     * Decrypts each summary in place with the key from the params that produced the request; a
     * null list is skipped. An override that does not call this leaves the summaries undecrypted.
     */
    protected void handleCardList(CardRequestFactory.CardRequestParams params,
            ArrayList<CardSummary> cardSummaries) {
        AppMethodBeat.x(41673);
        if (cardSummaries != null) {
            for (CardSummary summary : cardSummaries) {
                summary.decrypt(params.key);
            }
        }
        AppMethodBeat.B(41673);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        AppMethodBeat.x(41702);
        getCardList(true, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(41702);
    }

    /**
     * The loading view is left alone here; only showLoadingView and hideLoadingView change it.
     */
    protected void hideAllViews() {
        AppMethodBeat.x(41689);
        mTitleBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        AppMethodBeat.B(41689);
    }

    protected void showErrorView(int error) {
        AppMethodBeat.x(41679);
        mTitleBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        // Retry restarts a full load: the loading view is shown and every content view, this error
        // view included, is hidden again.
        mErrorView.show(error, view -> onRetryClick(view));
        AppMethodBeat.B(41679);
    }

    protected void showLoadingView() {
        AppMethodBeat.x(41691);
        mLoadingView.setVisibility(View.VISIBLE);
        AppMethodBeat.B(41691);
    }

    protected void hideLoadingView() {
        AppMethodBeat.x(41696);
        mLoadingView.setVisibility(View.GONE);
        AppMethodBeat.B(41696);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
