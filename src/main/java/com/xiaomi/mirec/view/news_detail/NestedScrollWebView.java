/*
 * Adds the NestedScrollingChild2 protocol to a web view's touch handling through a
 * NestedScrollingChildHelper. A down event starts a vertical touch nested scroll. Each move first
 * offers its distance to the parent, lets the web view scroll what remains, then reports the
 * consumed and leftover distance. Up or cancel stops the touch scroll. Every scroll change is
 * forwarded to an optional listener, and two getters expose the page height and the visible
 * bottom.
 */
package com.xiaomi.mirec.view.news_detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.xiaomi.mirec.webview.WebViewEx;

/**
 * A web view that takes part in nested scrolling: vertical drags are offered to the parent first
 * (see {@link NewsDetailViewGroup}), and its own scroll changes are reported to a listener.
 */
public class NestedScrollWebView extends WebViewEx implements NestedScrollingChild2 {

    private final NestedScrollingChildHelper childHelper = new NestedScrollingChildHelper(this);
    /**
     * Output arrays reused by every dispatch call, so a move event allocates nothing; consumed[1]
     * receives the parent's vertical share.
     */
    private final int[] consumed = new int[2];
    private final int[] offset = new int[2];
    private NewsDetailViewGroup.ScrollChangedListener scrollChangedListener;
    /**
     * Y of the previous touch event, so each move works with its own increment only.
     */
    private int lastY;

    public NestedScrollWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public void setScrollChangedListener(NewsDetailViewGroup.ScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    /**
     * The height of the whole page content.
     */
    public int getScrollRange() {
        return computeVerticalScrollRange();
    }

    /**
     * How far down the page the bottom edge of the view is.
     */
    public int getWebViewCurrentHeight() {
        // For example, scrollY 300 and height 800 give 1100.
        return getScrollY() + getHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            // Passes only the new top offset; horizontal changes also reach the listener, with t
            // unchanged.
            scrollChangedListener.onScrollChanged(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up; lastY 500 and y 480 give dy 20.
                int dy = lastY - y;
                lastY = y;
                // If the parent takes 15 of 20, dy drops to 5 and the event is shifted down by 15,
                // so the web view's own drag tracking sees a shorter move.
                if (dispatchNestedPreScroll(0, dy, consumed, offset, ViewCompat.TYPE_TOUCH)) {
                    dy -= consumed[1];
                    event.offsetLocation(0, consumed[1]);
                }
                int before = getScrollY();
                boolean handled = super.onTouchEvent(event);
                // The web view's share is measured as the change in scrollY around its own
                // handling; with dy 5 and 3 scrolled, 2 are reported to the parent as unconsumed.
                int used = getScrollY() - before;
                dispatchNestedScroll(0, used, 0, dy - used, offset, ViewCompat.TYPE_TOUCH);
                // Returns here so the move is not handled a second time by the super call at the
                // end.
                return handled;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends only the touch-type scroll; stopNestedScroll2 ends both types.
                stopNestedScroll(ViewCompat.TYPE_TOUCH);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Ends both the touch and the fling nested scroll.
     */
    public void stopNestedScroll2(int type) {
        // With TYPE_TOUCH this stops touch, then non-touch; any other value stops that type, then
        // touch.
        stopNestedScroll(type);
        stopNestedScroll(type == ViewCompat.TYPE_TOUCH ? ViewCompat.TYPE_NON_TOUCH : ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // All nested scrolling state lives in childHelper; these overrides only delegate to it.
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return childHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        childHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return childHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }
}
