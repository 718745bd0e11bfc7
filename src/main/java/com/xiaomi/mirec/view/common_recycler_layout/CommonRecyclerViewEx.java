/*
 * Extends CommonRecyclerView with scroll-driven paging. A scroll listener added at construction
 * watches for the list settling near or at its end. When it does, it raises isLoadingMore,
 * remembers the current last content item and calls the OnLoadMoreListener if load-more is
 * enabled. The pending flag is cleared only from onScrolled, and the idle handler refuses to start
 * while it is set, so a new request follows a change in the data or the footer status. The
 * LoadMoreFooterView is built here but attached only through enableLoadMore, and the remaining
 * methods forward to the adapter, the layout or the footer.
 */
package com.xiaomi.mirec.view.common_recycler_layout;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;

public class CommonRecyclerViewEx extends CommonRecyclerView{
    private boolean enableLoadMore = false;             //标识是否使用加载更多功能

    private LoadMoreFooterView footerView;
    /**
     * Handed to setLayoutManager(int) in initView and again by setLayoutType; what each value
     * selects is decided by that method.
     */
    private int layoutType = 1;
    private boolean isPreload = false;
    private boolean isLoadingMore = false;     // 是否正在加载更多
    /**
     * Number of items from the end that triggers a preload, fixed at 3 in this class. With 20
     * content items, a settled scroll whose last visible position is 17 or more starts a load.
     */
    private int preloadSize = 3;

    private OnLoadMoreListener onLoadMoreListener;
    /**
     * This is the last content item at the moment a load began. The load counts as finished once a
     * different object is last, or once the footer no longer shows loading.
     */
    private ViewObject lastViewObject;


    public CommonRecyclerViewEx(Context context) {
        super(context);
        initView();
    }


    public CommonRecyclerViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public CommonRecyclerViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView(){
        footerView = new LoadMoreFooterView(getContext());
        footerView.setStatus(LoadMoreFooterView.FooterStatus.idle);

        setLayoutManager(layoutType);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&!isLoadingMore) {

                    // When position 0 is completely visible, neither branch below requests more,
                    // so a list short enough to fit on screen never loads more from scrolling.
                    boolean isRefresh = getFirstCompletelyVisibleItemPosition() == 0;
                    int listSize = getCommonAdapter().getContentItemCount();
                    int lastPosition = getLastCompletelyVisibleItemPosition();
                    int lastVisibleItemPosition = getLastVisibleItemPosition();
                    // Bottom means the last completely visible position reaches the last content
                    // index; an empty list never counts.
                    boolean reachBottom = listSize > 0 && lastPosition >= listSize - 1;

                    // Preload is checked first and sets isLoadingMore, which stops the bottom
                    // check below from issuing a second call in the same event.
                    if (isPreload && !isRefresh && listSize > 0 && lastVisibleItemPosition >= listSize - preloadSize) {
                        // The flag is raised even with no listener or with load-more disabled.
                        // Nothing here moves the footer to loading, so unless other code does, the
                        // next onScrolled clears the flag again.
                        isLoadingMore = true;
                        lastViewObject =  getCommonAdapter().getViewObject(listSize - 1);
                        if(onLoadMoreListener != null && enableLoadMore){
                            onLoadMoreListener.loadMore(listSize, lastPosition);
                        }
                    }

                    if (!isRefresh) {
                        if (reachBottom && !isLoadingMore) {
                            isLoadingMore = true;
                            lastViewObject =  getCommonAdapter().getViewObject(listSize - 1);
                            if(onLoadMoreListener != null && enableLoadMore){
                                onLoadMoreListener.loadMore(listSize, lastPosition);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The comparison is by reference. Appending items changes the last object and ends
                // the pending load on the next scroll; so does a footer that no longer shows loading
                // (a failed or empty page, or no load started at all).
                if (isLoadingMore && (lastViewObject != getCommonAdapter().getViewObject(getCommonAdapter().getContentItemCount() - 1)
                        || footerView.getStatus() != LoadMoreFooterView.FooterStatus.loading)) {
                    isLoadingMore = false;
                    lastViewObject = null;
                }
            }
        });
    }
    /**
     * 必须调用此方法才能启用加载更多的功能
     * */
    public void enableLoadMore() {
        // The footer is handed to the base class before the flag is set. disableLoadMore clears
        // only the flag, so the footer stays attached and scroll detection keeps running without
        // calling the listener.
        setFooterView(footerView);
        enableLoadMore = true;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
        setLayoutManager(layoutType);
    }

    public void disableLoadMore() {
        this.enableLoadMore = false;
    }

    public boolean isPreload() {
        return isPreload;
    }

    public void setPreload(boolean preload) {
        isPreload = preload;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }


    @Override
    public FooterRecyclerViewAdapter getAdapter() {
        // Narrows the return type so callers reach getList on the footer adapter without a cast.
        return getCommonAdapter();
    }

    public void notifyItemChanged(Object object) {
        getAdapter().notifyItemChanged(getAdapter().getList().indexOf(object));
    }

    public void setColumnNum(int columnNum) {
        setSpanCount(columnNum);
    }

    public void setRecyclerViewNestScrollEnabled(boolean enable) {
        setNestedScrollingEnabled(enable);
    }


    public boolean isViewObjectVisible(ViewObject viewObject) {
        if (viewObject == null) {
            return false;
        }
        // The list index from indexOf is compared against the first and last visible positions,
        // both ends inclusive.
        int position = getAdapter().getList().indexOf(viewObject);
        if (position == -1) {
            return false;
        }

        int firstVisible = getFirstVisibleItemPosition();
        int lastVisible = getLastVisibleItemPosition();

        if (position >= firstVisible && position <= lastVisible) {
            return true;
        }
        return false;
    }

    public void setFooterListener(LoadMoreFooterView.FooterClickListener footerListener) {
        if(footerView != null) {
            footerView.setFooterListener(footerListener);
        }
    }

    public LoadMoreFooterView getFooterView() {
        return footerView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * The footer reads this only on its next setStatus, so it keeps its current look until its
     * status changes.
     */
    public void setFooterEnable(boolean enable) {
        if (footerView != null) {
            footerView.setEnable(enable);
        }
    }
}
