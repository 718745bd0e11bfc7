/*
 * Hosts a NewsDetailViewGroup, which stacks a web view above a recycler list, along with a loading
 * view and error and empty views that come from stubs, and switches between them based on web view
 * callbacks. When a page starts, the loading view shows and the group is hidden. The first
 * progress report above 80 fires renderDone. A finished local page gets the stored document
 * injected, and a load error switches to the error view. setDocument and onPageFinished can happen
 * in either order, because each checks the state the other leaves behind. The scroll helpers treat
 * the web view's scroll plus the group's scroll as one combined offset.
 */
package com.xiaomi.mirec.view.news_detail;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.Router.Router;
import com.xiaomi.mirec.settings.NewsSettings;
import com.xiaomi.mirec.utils.NetworkUtil;
import com.xiaomi.mirec.utils.QuickClickUtils;
import com.xiaomi.mirec.utils.TextSizeHandler;
import com.xiaomi.mirec.view.common_recycler_layout.CommonRecyclerViewEx;
import com.xiaomi.mirec.view.common_recycler_layout.FooterRecyclerViewAdapter;
import com.xiaomi.mirec.view.common_recycler_layout.LoadMoreFooterView;
import com.xiaomi.mirec.view.common_recycler_layout.LoadingStateDelegate;
import com.xiaomi.mirec.view.common_recycler_layout.OnLoadMoreListener;
import com.xiaomi.mirec.webview.BaseClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class NewsDetailLayout extends FrameLayout {
    private boolean enableLoadMore = false;
    private LoadingStateDelegate loadingStateDelegate;
    private View mEmptyLayout;
    private View.OnClickListener emptyViewClickListener;
    private View mErrorLayout;
    private View.OnClickListener errorLayoutClickListener;
    /**
     * Set true only when a non-blank page finishes, and reset when a page starts; setDocument
     * reads it to decide whether to inject now or wait for onPageFinished.
     */
    private boolean isPageFinished = false;
    private RenderDoneInterface renderDoneInterface;
    private NewsDetailWebView webView;
    private CommonRecyclerViewEx commonRecyclerView;
    /**
     * Inserted verbatim as the argument of the initialArticle JavaScript call, so it must be a
     * valid JavaScript expression; if it is null, the call becomes initialArticle(null).
     */
    private String document;
    private LoadMoreFooterView footerView;
    private Disposable disposable;
    private View loadingView;
    /**
     * Makes renderDone fire once per load; onPageStarted sets it back to true.
     */
    private boolean isLoadingShow = true;
    private NewsDetailViewGroup newsDetailViewGroup;
    /**
     * True when the last loadUrl argument began with "file"; only then does renderWebView inject
     * the document.
     */
    private boolean isNativeMode = false;
    /**
     * Set by onReceivedError and cleared on page start. It forces the error view even when the
     * list has items, and it allows the error click to reload the web view.
     */
    private boolean isWebError = false;

    /**
     * Web view callbacks that drive the loading, error and rendering state for each page load.
     */
    private BaseClient baseClient = new BaseClient() {
        @Override
        public void onPageStarted(String url) {
            isPageFinished = false;
            isWebError = false;
            isLoadingShow = true;
            loadingView.setVisibility(VISIBLE);
            if (mErrorLayout != null) {
                mErrorLayout.setVisibility(GONE);
            }
            // INVISIBLE rather than GONE keeps the group measured and laid out while the loading
            // view covers it.
            newsDetailViewGroup.setVisibility(INVISIBLE);
        }

        @Override
        public void onPageFinished(String url) {
            // Loading about:blank also reports a finish; it is ignored so it neither marks the
            // page finished nor injects the document.
            if ("about:blank".equals(url)) {
                return;
            }
            isPageFinished = true;
            renderWebView();
            if (renderDoneInterface != null) {
                renderDoneInterface.onPageFinished();
            }
        }

        @Override
        public void onProgressChanged(int newProgress) {
            // For example, a first report of 85 clears the flag and fires renderDone, and a later
            // report of 95 does nothing until the next page start.
            if (newProgress > 80 && isLoadingShow) {
                isLoadingShow = false;
                if (renderDoneInterface != null) {
                    renderDoneInterface.renderDone();
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(String url) {
            // Both paths return true, so the web view never navigates to a mirec-scheme URL
            // itself; a quick repeat tap is swallowed without routing.
            if (Router.isMirecScheme(url)) {
                if (QuickClickUtils.isQuick()) {
                    return true;
                }
                Router.invokeUrl(getContext(), url);
                return true;
            }
            return super.shouldOverrideUrlLoading(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The flag is set before setLoadingState(2) so the error layout is chosen even when
            // the list already holds items.
            isWebError = true;
            setLoadingState(2);
            //加载空字符串是为了清理掉webview可能残留的无语义的数据
            disposable = AndroidSchedulers.mainThread().scheduleDirect(() -> {
                view.evaluateJavascript("javascript: document.body.innerHTML=\"\";", null);
                disposable = null;
            }, 100, TimeUnit.MILLISECONDS);
        }
    };

    public NewsDetailLayout(Context context) {
        super(context);
        init();
    }

    public NewsDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void hideLoadingView(){
        newsDetailViewGroup.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
    }

    private void init() {
        // Inflating with attachToRoot true returns this layout itself, so the lookups below search
        // its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.news_detail_layout, this, true);
        newsDetailViewGroup = view.findViewById(R.id.news_detail_view_group);
        webView = newsDetailViewGroup.getWebView();
        commonRecyclerView = newsDetailViewGroup.getRecyclerView();
        loadingView = view.findViewById(R.id.loading_view);
        ViewStub errorViewStub = view.findViewById(R.id.error_view_stub);
        ViewStub emptyViewStub = view.findViewById(R.id.empty_view_stub);
        footerView = new LoadMoreFooterView(getContext());
        footerView.setStatus(LoadMoreFooterView.FooterStatus.idle);
        // The error and empty layouts come back later from setViewState, which is why mErrorLayout
        // and mEmptyLayout stay null until setLoadingState first needs them.
        loadingStateDelegate = new LoadingStateDelegate(null,
                null, null,
                null, null, errorViewStub, null, emptyViewStub);
        // The client must be in place before any loadUrl call, or the state flags would miss that
        // page's callbacks.
        webView.setBaseClient(baseClient);
        // The saved text scale setting indexes the TextSizeHandler table, and the value it selects
        // becomes the web view's text zoom.
        setFontSize(TextSizeHandler.mTextSize[NewsSettings.getTextScaleInt()]);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
        isNativeMode = url.startsWith("file");
    }

    /**
     * Callers must guarantee the page has finished and the document has been set, which is why it
     * runs from both onPageFinished and setDocument.
     */
    private void renderWebView() {
        if (isNativeMode) {
            if (webView != null) {
                webView.evaluateJs("javascript:initialArticle(" + document + ")", null);
            }
        }
    }

    /**
     * The client is removed before the reference is dropped so pooled reuse of the web view no
     * longer calls back into this layout; recycle hands the web view back to WebViewPool.
     */
    public void onDestroy() {
        webView.removeBaseClient(baseClient);
        webView = null;
        newsDetailViewGroup.recycle();
        if(disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * If the page has not finished yet, the stored value is picked up by onPageFinished instead.
     */
    public void setDocument(String document) {
        this.document = document;
        if (isPageFinished) {
            renderWebView();
        }
    }

    public boolean isPageFinished() {
        return isPageFinished;
    }

    public void setScrollChangedListener(NewsDetailViewGroup.ScrollChangedListener listener) {
        newsDetailViewGroup.setScrollChangedListener(listener);
    }

    public void setRenderDoneInterface(RenderDoneInterface renderDoneInterface) {
        this.renderDoneInterface = renderDoneInterface;
    }

    public void setFontSize(int fontsize) {
        webView.setTextZoom(fontsize);
    }

    public void enableLoadMore() {
        commonRecyclerView.setFooterView(footerView);
        enableLoadMore = true;
    }

    public void disableLoadMore() {
        enableLoadMore = false;
    }

    /**
     * The combined offset is the web view scroll plus the group scroll; for example, web 1200 and
     * group 300 give 1500.
     */
    public int getWebViewPosition() {
        return webView.getScrollY() + newsDetailViewGroup.getScrollY();
    }

    /**
     * This is the inverse of getWebViewPosition. With a scroll range of 3000 and a height of 1000,
     * the web view can scroll at most 2000. For 1500, the web view goes to 1500 and the group to
     * 0; for 2300, the web view goes to 2000 and the group to 300.
     */
    public void webViewScrollTo(int scrollY) {
        if (scrollY < webView.getScrollRange() - webView.getHeight()) {
            commonRecyclerView.scrollToPositionWithOffset(0, 0);
            newsDetailViewGroup.scrollTo(0, 0);
            webView.scrollTo(0, scrollY);
        } else {
            webView.scrollTo(0, webView.getScrollRange() - webView.getHeight());
            commonRecyclerView.scrollToPosition(0);
            newsDetailViewGroup.scrollTo(0, scrollY - webView.getScrollRange() + webView.getHeight());
        }
    }

    /**
     * Pins the web view at its end and scrolls the group by one web view height, so the list
     * starts at the top of the viewport before it positions itself.
     */
    public void recyclerViewScrollToPosition(int position, int offset) {
        webView.scrollTo(0, webView.getScrollRange() - webView.getHeight());
        newsDetailViewGroup.scrollTo(0, webView.getHeight());
        commonRecyclerView.scrollToPositionWithOffset(position, offset);
    }

    /**
     * The web view is still partly on screen while the group offset is less than its height.
     */
    public boolean isWebViewShow() {
        return newsDetailViewGroup.getScrollY() < webView.getHeight();
    }

    public boolean isRecyclerViewShow() {
        return newsDetailViewGroup.getScrollY() > 0;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public FooterRecyclerViewAdapter getAdapter() {
        return commonRecyclerView.getCommonAdapter();
    }

    /**
     * The item is found by equality with indexOf in the adapter's list.
     */
    public void notifyItemChanged(Object object) {
        getAdapter().notifyItemChanged(getAdapter().getList().indexOf(object));
    }

    /**
     * The check covers calls that come before init assigns the recycler view, such as the one from
     * the View constructor; the mode goes only to the list.
     */
    @Override
    public void setOverScrollMode(int overScrollMode) {
        if (commonRecyclerView != null) {
            commonRecyclerView.setOverScrollMode(overScrollMode);
        }
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        commonRecyclerView.addOnScrollListener(onScrollListener);
    }

    public int getFirstVisibleItemPosition() {
        return commonRecyclerView.getFirstVisibleItemPosition();
    }

    public int getLastVisibleItemPosition() {
        return commonRecyclerView.getLastVisibleItemPosition();
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        commonRecyclerView.scrollToPositionWithOffset( position, offset);
    }

    /**
     * Stored so that an error layout inflated later by setLoadingState gets the same wrapper. Each
     * click runs the caller's listener, then reloads only for a web error on a real URL, then
     * reports the click to analytics.
     */
    public void setErrorViewClickListener(OnClickListener errorViewClickListener) {
        this.errorLayoutClickListener = errorViewClickListener;
        if (mErrorLayout != null) {
            mErrorLayout.setOnClickListener(view -> {
                if (errorViewClickListener != null) {
                    errorViewClickListener.onClick(view);
                }
                if (isWebError && !TextUtils.isEmpty(webView.getUrl()) && !"about:blank".equals(webView.getUrl())) {
                    webView.reload();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    public CommonRecyclerViewEx getCommonRecyclerView() {
        return commonRecyclerView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return commonRecyclerView.getLayoutManager();
    }

    /**
     * Stored for the same reason as the error listener: the empty layout exists only after
     * setLoadingState(3).
     */
    public void setEmptyViewClickListener(OnClickListener emptyViewClickListener) {
        this.emptyViewClickListener = emptyViewClickListener;
        if (mEmptyLayout != null) {
            mEmptyLayout.setOnClickListener(emptyViewClickListener);
        }
    }

    public void setNormalView() {
        loadingStateDelegate.setNormalViewInVisible();
    }

    public void setFooterListener(LoadMoreFooterView.FooterClickListener footerListener) {
        if (footerView != null) {
            footerView.setFooterListener(footerListener);
        }
    }

    public LoadMoreFooterView getFooterView() {
        return footerView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        commonRecyclerView.setOnLoadMoreListener(listener);
    }

    /**
     * Status 2 means error, 3 means empty, and any other value goes straight to the delegate. A
     * list with items turns error or empty into state 1, except that an error coming from the web
     * view always shows the error layout. The error tip text depends on whether the network is
     * available.
     */
    public void setLoadingState(int status) {
        if (status == 2) {
            loadingView.setVisibility(GONE);
            if (commonRecyclerView.getList().size() > 0 && !isWebError) {
                loadingStateDelegate.setViewState(1);
            } else {
                mErrorLayout = loadingStateDelegate.setViewState(2);
                TextView errorView = mErrorLayout.findViewById(R.id.tv_error_tips);
                if (errorView != null) {
                    if (NetworkUtil.isNetAvailable()) { //有网络了
                        errorView.setText(R.string.load_error_tip);
                    } else { //断网了
                        errorView.setText(R.string.network_error_tips);
                    }
                }
                setErrorViewClickListener(errorLayoutClickListener);
            }
        } else if (status == 3) {
            if (commonRecyclerView.getList().size() > 0) {
                loadingStateDelegate.setViewState(1);
            } else {
                mEmptyLayout = loadingStateDelegate.setViewState(3);
                setEmptyViewClickListener(emptyViewClickListener);
            }
        } else {
            loadingStateDelegate.setViewState(status);
        }
    }

    /**
     * renderDone fires when progress first passes 80; onPageFinished fires after the finished
     * page's document injection.
     */
    public interface RenderDoneInterface {
        void renderDone();

        void onPageFinished();
    }

    public int getWebViewCurrentHeight() {
        return webView.getWebViewCurrentHeight();
    }

    public int getWebViewScrollRange(){
        return webView.getScrollRange();
    }

    /**
     * Cuts off both the web view's nested scroll and the list's scroll.
     */
    public void stopScroll() {
        newsDetailViewGroup.stopScroll();
    }
}
