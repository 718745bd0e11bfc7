/*
 * Wraps a recycler list in a pull-to-refresh container, with loading, error and empty overlays,
 * all inflated from one layout at construction. Most public methods forward to the inner
 * CommonRecyclerViewEx, so scrolling, paging, adapter access and visibility queries act on that
 * view. setRefreshing reads the enablePullToRefresh flag, which only enablePullRefresh and
 * disablePullRefresh change, and shows the spinner only while the flag is true. setLoadingState
 * routes states 2 and 3 by whether the list already holds items. With items it shows a top toast
 * and sets state 1; without items it keeps the view LoadingStateDelegate returns and reattaches
 * the click listeners stored here.
 */
package com.xiaomi.mirec.view.common_recycler_layout;

import android.content.Context;
import androidx.annotation.LayoutRes;
import androidx.core.util.Pair;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.materialRefresh.MaterialHeadListener;
import com.xiaomi.mirec.materialRefresh.MaterialRefreshLayout;
import com.xiaomi.mirec.toptoast.TopToastUtil;
import com.xiaomi.mirec.utils.NetworkUtil;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;

import java.util.List;

public class CommonRecyclerLayout extends FrameLayout {

    private MaterialRefreshLayout mRefreshLayout;
    private CommonRecyclerViewEx commonRecyclerView;
    private ViewStub errorViewStub;
    private ViewStub emptyViewStub;
    private ImageView mLoadingLayout;
    /**
     * Read by setRefreshing and isEnablePullRefresh. It starts true even though initView disables
     * the refresh layout itself.
     */
    private boolean enablePullToRefresh = true;

    private LoadingStateDelegate loadingStateDelegate;

    /**
     * Handed to the recycler view inside initView, so it must hold its final value before initView
     * runs. Only the int constructor changes it from 1.
     */
    private int layoutType = 1;

    public CommonRecyclerLayout(Context context) {
        super(context, null);
        initView();
    }

    /**
     * The type is stored before initView so that setLayoutType in initView receives it and not the
     * default of 1.
     */
    public CommonRecyclerLayout(Context context, int type) {
        super(context, null);
        layoutType = type;
        initView();
    }

    public CommonRecyclerLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView();
    }

    public CommonRecyclerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With attachToRoot true, inflate returns this layout, so each findViewById below searches
        // the freshly inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_recycler_layout, this, true);
        mRefreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.refresh_layout);
        commonRecyclerView = (CommonRecyclerViewEx) view.findViewById(R.id.common_recycler_view);
        errorViewStub = (ViewStub) view.findViewById(R.id.error_view_stub);
        emptyViewStub = (ViewStub) view.findViewById(R.id.empty_view_stub);
        mLoadingLayout = (ImageView) view.findViewById(R.id.loading_anim_mask);

        // Pull gestures stay off until enablePullRefresh or setDefaultOnRefreshListener switches
        // them on.
        mRefreshLayout.setEnabled(false);
        // The delegate gets only the refresh layout, loading mask and the two stubs; the other
        // slots are passed as null.
        loadingStateDelegate = new LoadingStateDelegate(mRefreshLayout, null, mLoadingLayout, null, null, errorViewStub, null, emptyViewStub);
        commonRecyclerView.setLayoutType(layoutType);
        // Keeps up to 10 off-screen item views ready for reuse before they go back to the shared
        // pool.
        commonRecyclerView.setItemViewCacheSize(10);
        commonRecyclerView.setDrawingCacheEnabled(true);
        commonRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }


    public void enableLoadMore() {
        commonRecyclerView.enableLoadMore();
    }

    public void smoothScrollToPosition(int position) {
        commonRecyclerView.smoothScrollToPosition(position);
    }

    public void disableLoadMore() {
        commonRecyclerView.disableLoadMore();
    }

    public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // Enabling first means a listener set here can be triggered by a pull right away.
        enablePullRefresh();
        mRefreshLayout.setOnRefreshListener(listener);
    }

    public boolean isPreload() {
        return commonRecyclerView.isPreload();
    }

    public void setPreload(boolean preload) {
        commonRecyclerView.setPreload(preload);
    }

    public boolean isEnablePullRefresh() {
        return enablePullToRefresh;
    }

    public boolean isEnableLoadMore() {
        return commonRecyclerView.isEnableLoadMore();
    }

    public void enablePullRefresh() {
        this.enablePullToRefresh = true;
        mRefreshLayout.setEnabled(true);
    }

    public void disablePullRefresh() {
        this.enablePullToRefresh = false;
        mRefreshLayout.setEnabled(false);
    }

    public void setRefreshing(boolean refreshing) {
        // A request to show the spinner while pull-to-refresh is disabled becomes
        // setRefreshing(false), so the spinner is never shown in that state.
        if (enablePullToRefresh && refreshing) {
            mRefreshLayout.setRefreshing(true);
        } else {
            mRefreshLayout.setRefreshing(false);
        }

    }

    public void prepare() {
        // Only GONE is changed. INVISIBLE keeps the refresh layout in layout passes without
        // drawing it, while VISIBLE and INVISIBLE are left alone.
        if (mRefreshLayout.getVisibility() == GONE) {
            mRefreshLayout.setVisibility(INVISIBLE);
        }
    }

    public void scrollVerticallyToPosition(int position, boolean smooth) {
        commonRecyclerView.scrollVerticallyToPosition(position, smooth);
    }

    public FooterRecyclerViewAdapter getAdapter() {
        return commonRecyclerView.getCommonAdapter();
    }

    /**
     * 通知更新数据
     */
    public void notifyItemChanged(Object data) {
        // indexOf matches by equals. If data is not in the list, the index is -1 and that is what
        // notifyItemChanged receives.
        getAdapter().notifyItemChanged(getAdapter().getList().indexOf(data));
    }
    /**
     * 自定义多列
     */
    public void setColumnNum(int num) {
        commonRecyclerView.setSpanCount(num);
    }

    /**
     * 设置是否支持嵌套滑动
     */
    public void setRecyclerViewNestScrollEnabled(boolean enabled) {
        commonRecyclerView.setNestedScrollingEnabled(enabled);
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        // Covers calls made before initView has assigned the field, because superclass
        // constructors run first. super is not called, so only the inner list gets the mode.
        if (commonRecyclerView != null) {
            commonRecyclerView.setOverScrollMode(overScrollMode);
        }
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener){
        commonRecyclerView.addOnScrollListener(listener);
    }
    public void removeOnScrollListener(RecyclerView.OnScrollListener listener){
        commonRecyclerView.removeOnScrollListener(listener);
    }
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer){
        commonRecyclerView.registerAdapterDataObserver(observer);
    }
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer){
        commonRecyclerView.unregisterAdapterDataObserver(observer);
    }

    public int getFirstCompletelyVisibleItemPosition() {
        return commonRecyclerView.getFirstCompletelyVisibleItemPosition();
    }

    public int getLastCompletelyVisibleItemPosition() {
        return commonRecyclerView.getLastCompletelyVisibleItemPosition();
    }

    public List<ViewObject> getList() {
        return commonRecyclerView.getList();
    }

    public boolean isViewObjectVisible(ViewObject vo) {
        return commonRecyclerView.isViewObjectVisible(vo);
    }

    public Pair<Integer, Integer> getTopPositionAndOffset() {
        return commonRecyclerView.getTopPositionAndOffset();
    }

    public int getFirstVisibleItemPosition() {
        return commonRecyclerView.getFirstVisibleItemPosition();
    }

    public void scrollToPositionWithOffset(int firstVisibleItemPosition, int offset) {
        commonRecyclerView.scrollToPositionWithOffset(firstVisibleItemPosition, offset);
    }

    public int getLastVisibleItemPosition() {
        return commonRecyclerView.getLastVisibleItemPosition();
    }

    /**
     * True when the fully visible range does not span every item. With 10 items, first 0 and last
     * 9 gives 9 == 9, so false; first 2 and last 6 gives 4 != 9, so true.
     */
    public boolean isFullOfItem() {
        int itemCount = getAdapter().getItemCount();
        int firstItem = getFirstCompletelyVisibleItemPosition();
        int lastItem = getLastCompletelyVisibleItemPosition();
        return lastItem - firstItem != itemCount - 1;
    }


    /**
     * Stored so the listener can be attached once setLoadingState produces the error view, which
     * may happen after this setter runs.
     */
    private View.OnClickListener errorLayoutClickListener;

    public void setErrorViewClickListener(OnClickListener errorLayoutClickListener) {
        this.errorLayoutClickListener = errorLayoutClickListener;
        // Before any error view exists, the listener is only kept for later.
        if (mErrorLayout != null) {
            mErrorLayout.setOnClickListener(this.errorLayoutClickListener);
        }
    }

    public CommonRecyclerViewEx getCommonRecyclerView() {
        return commonRecyclerView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return commonRecyclerView.getLayoutManager();
    }

    private OnClickListener emptyViewClickListener;

    public void setEmptyViewClickListener(OnClickListener emptyViewListener) {
        emptyViewClickListener = emptyViewListener;
        if (mEmptyLayout != null) {
            mEmptyLayout.setOnClickListener(emptyViewListener);
        }
    }

    /**
     * Both stay null until setLoadingState obtains a view for state 2 or 3 with an empty list.
     */
    private View mErrorLayout;
    private View mEmptyLayout;

    public void setEmptyView(@LayoutRes int emptyView) {
        // -1 means keep the current layout. ViewStub only uses the layout resource when it
        // inflates, so this must run before the stub is first shown.
        if (emptyViewStub != null && emptyView != -1) {
            emptyViewStub.setLayoutResource(emptyView);
        }
    }


    public void setErrorView(@LayoutRes int errorView) {
        if (errorViewStub != null && errorView != -1) {
            errorViewStub.setLayoutResource(errorView);
        }
    }

    public int getViewState() {
        return loadingStateDelegate.getViewState();
    }

    public void hideLoading() {
        loadingStateDelegate.hideLoading();
    }

    public void setNormalView() {
        loadingStateDelegate.setNormalViewInVisible();
    }

    public ViewObject getVoByData(Object data) {
        return commonRecyclerView.getVoByData(data);
    }

    public void setFooterListener(LoadMoreFooterView.FooterClickListener listener) {
        commonRecyclerView.setFooterListener(listener);
    }

    public LoadMoreFooterView getFooterView() {
        return commonRecyclerView.getFooterView();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        commonRecyclerView.setOnLoadMoreListener(listener);
    }

    public void setFooterEnable(boolean enable) {
        commonRecyclerView.setFooterEnable(enable);
    }




    public void setLoadingState(int state) {

        // State 2 with items, for example 5 loaded rows, keeps the rows on screen with a toast.
        // With 0 rows it swaps in the error view.
        if (state == 2) {
            if (commonRecyclerView.getList().size() > 0) {
                TopToastUtil.showTopToast(this, getContext().getString(R.string.toast_net_error));
                loadingStateDelegate.setViewState(1);
            } else {
                mErrorLayout = loadingStateDelegate.setViewState(2);
                // The tip view is looked up by id and may be absent in a layout given through
                // setErrorView, hence the null check.
                TextView tvErrorTip = (TextView) mErrorLayout.findViewById(R.id.tv_error_tips);
                if (tvErrorTip != null) {
                    // The tip text depends on connectivity: one message when a network is
                    // available, another when it is not.
                    if (NetworkUtil.isNetAvailable()) {
                        tvErrorTip.setText(R.string.load_error_tip);
                    } else {
                        tvErrorTip.setText(R.string.network_error_tips);
                    }
                }
                // Reattaches the stored listener to the newly obtained error view, since the view
                // did not exist when the listener was set.
                setErrorViewClickListener(errorLayoutClickListener);
            }
        } else if (state == 3) {//返回空的处理
            if (commonRecyclerView.getList().size() > 0) {
                TopToastUtil.showTopToast(this, getContext().getString(R.string.toast_empty_data));
                loadingStateDelegate.setViewState(1);
            } else {
                mEmptyLayout = loadingStateDelegate.setViewState(3);
                setEmptyViewClickListener(emptyViewClickListener);
            }
        } else {
            // Every state other than 2 and 3 goes to the delegate unchanged, and the returned view
            // is not kept.
            loadingStateDelegate.setViewState(state);
        }
    }

    public void setOnReleaseStateChangeListener(MaterialHeadListener.OnReleaseStateChangeListener listener) {
        // Guarded because the refresh layout is null only if this runs before initView.
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnReleaseStateChangeListener(listener);
        }
    }

    public void setContentVisibility(int visibility) {
        // Acts only when this frame has exactly one child; with any other child count the call
        // does nothing.
        if (getChildCount() == 1) {
            View child = getChildAt(0);
            child.setVisibility(visibility);
        }
    }
}
