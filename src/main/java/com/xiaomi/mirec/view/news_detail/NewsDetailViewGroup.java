/*
 * A vertical container that places a pooled web view, sized to exactly its own height, above a
 * recycler list, and scrolls itself to move between the two. It acts as the nested scrolling
 * parent for both children. Each vertical delta is split among its own offset, the web view scroll
 * and the list scroll. A correction listener on the web view keeps the group offset and the web
 * view scroll from both being partial, and it reports their sum to the ScrollChangedListener. The
 * web view comes from WebViewPool under a per-instance uuid and goes back through recycle.
 */
package com.xiaomi.mirec.view.news_detail;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.mirec.view.common_recycler_layout.CommonRecyclerViewEx;

import java.util.UUID;

public class NewsDetailViewGroup extends ViewGroup implements NestedScrollingParent2 {
    private NewsDetailWebView webView;
    private CommonRecyclerViewEx recyclerView;
    /**
     * A random key made for each instance and passed to WebViewPool when the web view is
     * requested.
     */
    private String uuid = UUID.randomUUID().toString();
    private NestedScrollingParentHelper mNestedScrollingParentHelper;
    private ScrollChangedListener listener;

    /**
     * webviewgroup发生滚动时，webviewgroup滚动的距离
     */
    private int mParentScrollY = 0;
    /**
     * webviewgroup发生滚动时，webview滚动的距离
     */
    private int mWebViewScrollY = 0;
    /**
     * Attached to the web view in addWebView and detached in removeWebView.
     */
    private NestedScrollCorrectionListener mWebViewOnScrollChangeListener = new NestedScrollCorrectionListener();


    public NewsDetailViewGroup(Context context) {
        super(context);
        init();
    }

    public NewsDetailViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsDetailViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addWebView();
        recyclerView = new CommonRecyclerViewEx(getContext());
        // The list is added after the web view, and addWebView uses index 0, so the web view is
        // the first child and onLayout places it on top.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Keeps the group offset so the web view listener can report the same combined sum.
        mParentScrollY = t;
        if (listener != null) {
            listener.onScrollChanged(mParentScrollY + mWebViewScrollY);
        }
    }

    public void addWebView() {
        webView = WebViewPool.getInstance().getWebView(getContext(), uuid);
        // A pooled web view may still be attached to an earlier parent, and addView would throw
        // IllegalStateException for a child that already has one.
        if (webView.getParent() != null && webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        addView(webView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webView.setScrollChangedListener(mWebViewOnScrollChangeListener);
        // Both offsets are reset so a reused web view starts at the top of the article.
        scrollTo(0, 0);
        webView.scrollTo(0, 0);
    }


    public void removeWebView() {
        removeView(webView);
        webView.setScrollChangedListener(null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch halts any running scroll of either child so the finger catches the
                // content; returning super still lets the children receive the events.
                stopScroll();
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * The web view is forced to exactly the group's size. Other children may be at most the
     * group's height, which keeps the list no taller than the viewport.
     */
    @Override
    protected void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == webView) {
                child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int height = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int childHeight = child.getMeasuredHeight();
                int childWidth = child.getMeasuredWidth();
                child.layout(0, height, childWidth, height + childHeight);
                height += childHeight;
            }
        }
    }

    public void recycle() {
        WebViewPool.getInstance().recycle(webView);
    }

    public NewsDetailWebView getWebView() {
        return webView;
    }

    public CommonRecyclerViewEx getRecyclerView() {
        return recyclerView;
    }

    public void setScrollChangedListener(ScrollChangedListener listener) {
       this.listener = listener;
    }

    /**
     * Sets the same field as setScrollChangedListener.
     */
    public void setListener(ScrollChangedListener listener) {
        this.listener = listener;
    }

    public interface ScrollChangedListener {
        void onScrollChanged(int scrollY);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        // The untyped callbacks forward with type 0, which is ViewCompat.TYPE_TOUCH.
        return onStartNestedScroll(child, target, axes, 0);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, 0);
    }

    /**
     * 父容器滚动前，此view先执行该方法，决定此view能否消耗该滚动事件
     *
     * @param target   子scrolling view
     * @param dx       水平方向的未消耗的滚动距离
     * @param dy       垂直方向的未消耗的滚动距离
     * @param consumed 数组，用于存储已消耗的滚动距离
     * @param type     滚动类型(Scroll触发-触摸/fling)
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // For dy > 0, the group takes the delta first when the list is the target, until the
        // scroll range is used up. For the web view as target, it does so only when the web view's
        // current height equals its scroll range. Example: range 800, offset 700 and dy 250 scroll
        // the group by 100 and report 100 consumed, which leaves 150 for the child. For dy < 0,
        // the group moves only once the list is back at offset 0, and it stops at 0: offset 150
        // and dy -200 consume -150.
        int scrollY = getScrollY();
        int webViewHeight = webView.getScrollRange();
        int scrollableRange = getScrollRange();
        if (dy > 0) {
            //向上滚动
            if (scrollY == getScrollRange()) {
                return;
            }
            if (target == recyclerView) {
                if (scrollY + dy < scrollableRange) {
                    scrollBy(0, dy);
                    consumed[1] = dy;
                } else {
                    scrollBy(0, scrollableRange - scrollY);
                    consumed[1] = scrollableRange - scrollY;
                }
            } else {
                if (webView.getWebViewCurrentHeight() == webViewHeight) {
                    if (scrollY + dy < scrollableRange) {
                        scrollBy(0, dy);
                        consumed[1] = dy;
                    } else {
                        scrollBy(0, scrollableRange - scrollY);
                        consumed[1] = scrollableRange - scrollY;
                    }

                }
            }
        } else {
            //向下滚动
            int recyclerViewScrollY = recyclerView.computeVerticalScrollOffset();
            if (webView.getWebViewCurrentHeight() <= webViewHeight) {
                if (recyclerViewScrollY == 0) {
                    if (scrollY + dy >= 0) {
                        scrollBy(0, dy);
                        consumed[1] = dy;
                    } else {
                        scrollBy(0, -scrollY);
                        consumed[1] = -scrollY;
                    }
                }
            }
        }
    }

    /**
     * The web view height plus the list height minus the group height, floored at 0; for example,
     * 1000 + 800 - 1000 gives 800.
     */
    public int getScrollRange() {
        int scrollRange = 0;
        if (webView != null) {
            scrollRange = webView.getHeight() + recyclerView.getHeight() - getHeight();
        }
        return scrollRange <= 0 ? 0 : scrollRange;
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0);
    }

    /**
     * 父容器滚动后，此view继续执行该方法，选择消耗剩下的滚动事件
     *
     * @param target       子scrolling view
     * @param dxConsumed   水平方向的已经消耗的滚动距离
     * @param dyConsumed   垂直方向的已经消耗的滚动距离
     * @param dxUnconsumed 水平方向的未消耗的滚动距离
     * @param dyUnconsumed 垂直方向的未消耗的滚动距离
     * @param type         滚动类型(Scroll触发-触摸/fling)
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // For dy > 0 with the web view at its end, the group takes what its range allows. A web
        // view target passes any overflow to the list, or stops its type 1 (non-touch) nested
        // scroll if the list cannot move. Example: range 800, offset 600 and 300 unconsumed scroll
        // the group by 200 and the list by 100. For dy < 0, the group moves only if it would stay
        // above 0. Otherwise the web view moves, clamped at 0: group 0, web 500 and -200 leave the
        // web view at 300.
        if (dyUnconsumed == 0) {
            return;
        }
        int webViewHeight = webView.getScrollRange();
        if (dyUnconsumed > 0) {
            //向上滚动
            if (webView.getWebViewCurrentHeight() == webViewHeight) {
                int distance = getScrollRange() - getScrollY();
                //判断是否能消耗剩下的滚动距离
                if (distance >= dyUnconsumed) {
                    //如果能全部消耗，直接消耗
                    scrollBy(0, dyUnconsumed);
                } else if (distance < dyUnconsumed) {
                    //不能全部消耗，把剩下的给recyclerView
                    scrollBy(0, distance);
                    int dy = dyUnconsumed - distance;
                    if (target == webView) {
                        if (recyclerView.canScrollVertically(dy)) {
                            //recyclerView可以滚动，将剩下的距离给recyclerView
                            recyclerView.scrollBy(0, dy);
                        } else {
                            //recyclerView不能滚动，停止滚动
                            webView.stopNestedScroll(1);
                        }
                    }
                }
            }
        } else if (dyUnconsumed < 0) {
            //viewgroup向下滚动，将剩余的距离都消耗掉
            int webViewScrollY = webView.getScrollY();
            if (getScrollY() + dyUnconsumed > 0) {
                scrollBy(0, dyUnconsumed);
            } else if (webViewScrollY + dyUnconsumed > 0) {
                webView.scrollBy(0, dyUnconsumed);
            } else {
                webView.scrollBy(0, -webViewScrollY);
            }
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        onNestedScrollAccepted(child, target, axes, 0);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        // The helper records the accepted axes; nothing else is tracked here.
        mNestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        onStopNestedScroll(target, 0);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        mNestedScrollingParentHelper.onStopNestedScroll(target, type);
    }

    public void stopScroll() {
        webView.stopNestedScroll2(0);
        recyclerView.stopScroll();
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // Both fling hooks return false, so children fling on their own and the movement arrives
        // as type 1 nested scrolls.
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Accepts any nested scroll that includes the vertical axis, whether it comes from touch
        // or fling.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    private class NestedScrollCorrectionListener implements  ScrollChangedListener {
        @Override
        public void onScrollChanged(int webViewScrollY) {
            // The web view distance still left before its end, given the scroll range minus its
            // height and its current scroll.
            int webViewCanScrollY = webView.getScrollRange() - webView.getHeight() - webViewScrollY;
            int parentScrollY = getScrollY();
            if (parentScrollY == 0 || webViewCanScrollY == 0) {
                //两者无重叠
            } else {
                // Afterwards, either the group is at 0 or the web view is at its end. Example:
                // range 3000, height 1000 and web scroll 1500 leave 500. A group offset of 700
                // gives a group at 200 and a web view at 2000. A group offset of 200 gives a group
                // at 0 and a web view at 1700.
                int distance = parentScrollY - webViewCanScrollY;
                if (distance > 0) {
                    //两者有重叠，将距离补到parentView中去
                    NewsDetailViewGroup.this.scrollTo(0, distance);
                    webView.scrollTo(0, webViewCanScrollY + webViewScrollY);
                } else {
                    NewsDetailViewGroup.this.scrollTo(0, 0);
                    webView.scrollTo(0, webViewScrollY + parentScrollY);
                }
            }
            // Read after any correction, so the reported sum reflects the adjusted web view
            // position.
            mWebViewScrollY = webView.getScrollY();
            if (listener != null) {
                listener.onScrollChanged(mParentScrollY + mWebViewScrollY);
            }
        }
    }
}
