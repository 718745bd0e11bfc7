/*
 * Provides a base list page that loads records page by page through a PageableQuery supplied by
 * the subclass and reports progress and errors through its QueryCallback methods. The query is
 * created lazily by startQuery, isFirstPage or nextPage. The retry button, scroll-to-end listener,
 * onPreQuery and the error methods use the field directly, so one of those three methods must run
 * first. Reaching the end of the list asks for the next page. First-page progress and errors
 * appear in the empty view, while later pages use a small progress bar and toasts.
 * setUserVisibleHint drives the onVisible and onLazyLoad hooks for deferred loading.
 */
package com.norlatix.wallet.ui.pub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.ScrollToEndListener;
import com.norlatix.common.base.pub.BaseFragment;
import com.norlatix.common.component.CommonErrorView;
import com.norlatix.wallet.adapter.PageableContract.PageableQuery;
import com.norlatix.wallet.adapter.PageableContract.QueryCallback;
import com.norlatix.wallet.platform.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.AmountFormatter;

public abstract class PageableFragment<TaskResult> extends BaseFragment implements QueryCallback<TaskResult> {

    protected CommonErrorView mEmptyView;
    protected ListView mRecordList;
    protected ViewGroup mHeaderContainerView;
    protected ProgressBar mAppendProgressBar;
    /**
     * Null until one of the lazy getters runs; every later use goes through this single instance.
     */
    private PageableQuery query;
    /**
     * Set once the layout is inflated and never cleared; subclasses read it through
     * hasInflateView, because the visibility hooks can fire before inflation.
     */
    private boolean inflated;
    private String title;
    private boolean pageVisible;
    /**
     * Retry always reloads from the first page, since only first-page errors show this button.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            AppMethodBeat.x(91979);
            query.queryFirstPage();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.B(91979);
        }
    };

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.norlatix_record, container, false);
        mRecordList = root.findViewById(android.R.id.list);
        mHeaderContainerView = root.findViewById(R.id.header_container);
        mAppendProgressBar = root.findViewById(R.id.append_progress);
        mEmptyView = root.findViewById(R.id.empty);

        // Marks that the view fields above are now bound.
        inflated = true;

        return root;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);

        // The title comes from the "fragmentTitle" argument; when it is absent, the page keeps its
        // default title.
        if (title != null) {
            setTitle(title);
        }

        // Hitting the bottom of the list requests the next page; any guard against duplicate or
        // past-the-end requests is up to the query.
        mRecordList.setOnScrollListener(new ScrollToEndListener() {
            @Override
            public void onScrollToEnd() {
                AppMethodBeat.x(91971);
                query.queryNextPage();
                AppMethodBeat.B(91971);
            }
        });

        // The ListView then switches between itself and mEmptyView as its adapter becomes empty or
        // non-empty.
        mRecordList.setEmptyView(mEmptyView);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);

        title = arguments.getString("fragmentTitle");
    }

    /**
     * 返回一个{@link PageableQuery}对象，页面会使用它来加载记录
     *
     * @return 一个具体的{@link PageableQuery}对象
     */
    @NonNull
    protected abstract PageableQuery getQueryInterface();

    /**
     * Like nextPage and startQuery, this creates the query on first use.
     */
    protected boolean isFirstPage() {
        if (query == null) {
            query = getQueryInterface();
        }

        return query.isFirstPage();
    }

    protected void nextPage() {
        if (query == null) {
            query = getQueryInterface();
        }

        query.nextPage();
    }

    @Override
    public void onPostQuery() {
        // Ends both progress displays, whichever one onPreQuery started.
        mEmptyView.stopProgress();
        mAppendProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPreQuery() {
        // A first-page load hides the list and shows a spinner in the empty view; later pages keep
        // the list visible and show the append progress bar below it.
        if (query.isFirstPage()) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecordList.setVisibility(View.GONE);
            mEmptyView.startProgress();
        } else {
            mAppendProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onQueryError(int requestCode, String error) {
        showError(error);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The flag is stored before the hooks run, so isPageVisibleToUser is already current
        // inside onVisible and onInvisible.
        pageVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * Like showError, but the first-page message has no retry button.
     */
    protected void showEmptyError(String message) {
        if (query.isFirstPage()) {
            mEmptyView.showError(message);
        } else {
            AmountFormatter.showToast(getActivity(), message);
        }
    }

    /**
     * First-page failures replace the list area with an error and a retry button; later-page
     * failures keep the loaded rows and only show a toast.
     */
    protected void showError(String error) {
        if (query.isFirstPage()) {
            mEmptyView.showError(error, retryListener);
        } else {
            AmountFormatter.showToast(getActivity(), error);
        }
    }

    /**
     * Always starts from the first page; the page position itself is tracked by the query.
     */
    protected final void startQuery() {
        if (query == null) {
            query = getQueryInterface();
        }

        query.queryFirstPage();
    }

    protected View getHeaderView() {
        return mHeaderContainerView;
    }

    /**
     * Null views and views that already have a parent are skipped, because adding a view that is
     * attached elsewhere would throw in ViewGroup.addView. This also keeps the same header from
     * being added twice.
     */
    protected void addHeaderView(View headerView) {
        if (headerView == null) {
            return;
        }

        if (headerView.getParent() != null) {
            return;
        }

        headerView.setVisibility(View.VISIBLE);
        mHeaderContainerView.addView(headerView);

    }

    /**
     * Empty hook called each time the page becomes visible; subclasses must guard against repeated
     * loads themselves.
     */
    protected void onLazyLoad() {

    }

    protected final boolean hasInflateView() {
        return inflated;
    }

    protected final boolean isPageVisibleToUser() {
        return pageVisible;
    }

    protected void onVisible() {
        onLazyLoad();
    }

    protected void onInvisible() {

    }

}
