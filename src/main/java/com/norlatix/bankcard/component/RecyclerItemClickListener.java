/*
 * Turns touches on a RecyclerView into down, tap and long-press callbacks carrying the layout
 * position of the child under the finger. Each event passes through onInterceptTouchEvent, which
 * records that child and the RecyclerView and then feeds a GestureDetector whose listener reads
 * this shared state.
 */
package com.norlatix.bankcard.component;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    /**
     * Child under the latest event, or null when the event falls between items; the gesture
     * callbacks read it after onInterceptTouchEvent sets it.
     */
    private View childView;
    private RecyclerView recyclerView;
    private OnItemClickListener clickListener;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        AppMethodBeat.x(21897);
        this.clickListener = listener;
        // gestureListener is a field initializer, so it is already assigned when the constructor
        // body runs.
        this.gestureDetector = new GestureDetector(context, gestureListener);
        AppMethodBeat.B(21897);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        AppMethodBeat.x(21907);
        childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        this.recyclerView = recyclerView;
        gestureDetector.onTouchEvent(motionEvent);
        AppMethodBeat.B(21907);
        // Returning false never claims the gesture, so the RecyclerView keeps its own scrolling
        // and dragging while this listener only observes.
        return false;

    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        AppMethodBeat.x(21911);
        gestureDetector.onTouchEvent(motionEvent);
        AppMethodBeat.B(21911);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            AppMethodBeat.x(21856);
            // Reports the layout position on every press, before any tap or long press is known.
            int position = recyclerView.getChildLayoutPosition(childView);
            Log.d("RecyclerItemClick", "on Down at： " + position);
            if (clickListener != null) {
                clickListener.onDown(position);
            }
            AppMethodBeat.B(21856);
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            AppMethodBeat.x(21866);
            // Nothing is reported when the tap lands outside every child or no listener is set.
            if (childView != null && clickListener != null) {
                int position = recyclerView.getChildLayoutPosition(childView);
                Log.d("RecyclerItemClick", "on single top up at： " + position);
                clickListener.onItemClick(childView, position);
            }
            AppMethodBeat.B(21866);
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            AppMethodBeat.x(21880);
            Log.v("RecyclerItemClick", "onLongPress");
            if (childView != null && clickListener != null) {
                int position = recyclerView.getChildLayoutPosition(childView);
                Log.d("RecyclerItemClick", "on long press at : " + position);
                clickListener.onLongClick(childView, position);
            }
            AppMethodBeat.B(21880);

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            AppMethodBeat.x(21883);
            Log.v("RecyclerItemClick", "onFling, velocityY:" + velocityY);
            AppMethodBeat.B(21883);
            return false;
        }
    };

    /**
     * Positions come from getChildLayoutPosition, so they can differ from adapter positions while
     * an update is pending.
     */
    public interface OnItemClickListener {
        public void onItemClick(View v, int position);

        public void onLongClick(View v, int position);

        public void onDown(int position);
    }
}
