/*
 * Tracks which child of the inner container a touch lands on, so scrolling can be switched off.
 * dispatchTouchEvent records the child under each press. While scrolling is locked, it swallows
 * moves and also swallows a release or cancel that ends over a different child, so no click fires
 * there. onScrollChanged keeps the vertical offset that findChildAt needs to map touch points into
 * content coordinates. onFinishInflate supplies the container that findChildAt walks.
 */
package com.norlatix.bindcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bindcard.R;

/**
 * A {@link ScrollView} whose scrolling can be locked. While locked, a touch
 * released over a different child of the container than the one pressed is swallowed.
 *
 */
public class CardInfoScrollView extends ScrollView {
    /**
     * Last vertical scroll offset reported by onScrollChanged; zero until the first scroll.
     */
    private int scrollY;
    /**
     * Child index found at the latest ACTION_DOWN, or -1 when the press hit no child.
     */
    private int pressedChildIndex;

    private boolean scrollLocked;
    private LinearLayout containerLayout;

    public CardInfoScrollView(Context context) {
        this(context, null);
    }

    public CardInfoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        AppMethodBeat.x(71178);
        // -1 means no child has been pressed yet; both full constructors start from this state and
        // unlocked.
        pressedChildIndex = -1;
        resetScrollLock();
        AppMethodBeat.B(71178);
    }

    public CardInfoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        AppMethodBeat.x(71184);
        pressedChildIndex = -1;
        resetScrollLock();
        AppMethodBeat.B(71184);
    }

    /**
     * Adds scrollY to turn a view-relative y into a content y, then returns the first container
     * child whose bottom lies below it, or -1 past the last child. For example, scrollY 200 and y
     * 50 give content y 250; child bottoms 100 and 300 then yield index 1.
     */
    private int findChildAt(int y) {
        AppMethodBeat.x(71241);
        int offsetY = scrollY + y;
        int res = -1;
        for (int i=0; i<containerLayout.getChildCount(); i++) {
            if (offsetY < containerLayout.getChildAt(i).getBottom()) {
                res = i;
                break;
            }
        }
        AppMethodBeat.B(71241);
        return res;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AppMethodBeat.x(71231);

        int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;
        // The pressed child is recorded on every press, locked or not, so it is current if
        // scrolling gets locked mid-gesture.
        if (MotionEvent.ACTION_DOWN == action) {
            pressedChildIndex = findChildAt((int) ev.getY());
        }

        // Consuming moves here keeps them from the ScrollView, so a locked view never scrolls.
        if (MotionEvent.ACTION_MOVE == action && !isScrollable()) {
            AppMethodBeat.B(71231);
            return true;
        }

        // When the press and release fall on different children while locked, the event is eaten
        // and the child never sees the release.
        if ((MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action)
                && findChildAt((int) ev.getY()) != pressedChildIndex && !isScrollable()) {
            setPressed(false); // to remove pressing status of children
            // Redraw so the cleared pressed state shows at once.
            invalidate();
            AppMethodBeat.B(71231);
            return true;
        }

        boolean isDown = super.dispatchTouchEvent(ev);
        AppMethodBeat.B(71231);
        return isDown;
    }

    @Override
    protected void onFinishInflate() {
        AppMethodBeat.x(71197);
        super.onFinishInflate();
        containerLayout = findViewById(R.id.container);
        AppMethodBeat.B(71197);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AppMethodBeat.x(71248);
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the new vertical offset that findChildAt adds to touch points.
        scrollY = t;
        AppMethodBeat.B(71248);
    }

    private void resetScrollLock() {
        scrollLocked = false;
    }

    public boolean isScrollable() {
        return !scrollLocked;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollLocked = !scrollable;
    }
}
