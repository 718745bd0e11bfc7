/*
 * Coordinates the showing and timed hiding of TopToast views. show() looks up a record by the
 * toast's tag in a small LRU cache. A new record posts a show message, while an existing one posts
 * an update message. Both paths also post a delayed timeout that asks the toast to hide. All
 * messages go to one Handler on the main looper with the record as the message object, so removing
 * that record's messages clears the pending timeout before a new one is scheduled. When the toast
 * finishes animating out, it calls onDismissed to drop its record.
 */
package com.xiaomi.mirec.toptoast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.collection.LruCache;

import java.lang.ref.WeakReference;

/**
 * Top Toast Management class.
 */
class TopToastManager {
    private static final String TAG = "TopToastManager";

    // Dismiss events
    public static final int DISMISS_EVENT_SWIPE = 0;
    /**
     * Passed by TopToast when a hide requested during the in-animation is carried out after that
     * animation ends; timeouts pass DISMISS_EVENT_TIMEOUT and TopToast.dismiss() passes
     * DISMISS_EVENT_CONSECUTIVE.
     */
    public static final int DISMISS_EVENT_ACTION = 1;
    public static final int DISMISS_EVENT_TIMEOUT = 2;
    public static final int DISMISS_EVENT_MANUAL = 3;
    public static final int DISMISS_EVENT_CONSECUTIVE = 4;

    // Toast status
    public static final int STATUS_SHOW = 1;
    /**
     * The order of these values matters: TopToast.hideView treats any status below
     * STATUS_ANIMATE_IN (SHOW, or the initial 0) as "still animating in" and defers the hide as
     * STATUS_HIDE_DELAY.
     */
    public static final int STATUS_ANIMATE_IN = 2;
    public static final int STATUS_HIDE = 3;
    public static final int STATUS_HIDE_DELAY = 4;
    public static final int STATUS_ANIMATE_OUT = 5;
    public static final int STATUS_DISMISS = 6;

    /**
     * The instance is created when Holder is first loaded by getInstance(), and JVM class
     * initialization makes that creation happen once.
     */
    private static class Holder {
        public static TopToastManager instance = new TopToastManager();
    }

    private TopToastManager() {
    }

    static TopToastManager getInstance() {
        return Holder.instance;
    }

    /**
     * Keys are the tag TopToast.make sets from the target parent, so there is one record per
     * parent; past 10 keys the least recently used record is evicted.
     */
    private LruCache<String, TopToastRecord> recordLruCache = new LruCache<>(10);


    private static final int MSG_TIMEOUT = 0;
    private static final int MSG_SHOW = 1;
    private static final int MSG_UPDATE = 2;

    /**
     * Used when a record's duration is 0 (short) or negative (long); positive durations are taken
     * as milliseconds.
     */
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;

    /**
     * For example, showing the same text again keeps the record and restarts its timeout, showing
     * new text on the same parent rewrites the record in place, and the first show for a parent
     * creates the record and adds the view.
     */
    public void show(TopToast topToast, int duration, CharSequence text) {
        // Find top toast record by tag, create one if it does not exist
        final String key = (String) topToast.getTag();
        TopToastRecord record = recordLruCache.get(key);
        if (record != null && record.isMatch(text)) {
            record.duration = duration;
            // already recorded: update the duration and restart the timeout
            updateTopToastLocked(record);
        } else {
            // Text changed on an existing record: the record and view are reused, so the toast
            // animates in again with the new text instead of being added a second time.
            if (record != null && !record.isMatch(text)) {
                record.duration = duration;
                record.message = text;
                updateTopToastLocked(record);
            } else {
                record = new TopToastRecord(topToast, duration, text);
                recordLruCache.put(key, record);
                scheduleTimeoutLocked(record);
            }
        }
    }

    public void dismiss(TopToast topToast, int event) {
        TopToastRecord record = recordLruCache.get((String) topToast.getTag());
        // A missing record, such as after dismissal or eviction, makes this a no-op.
        cancelTopToast(record, event);
    }


    /**
     * Returns true only when a live toast was asked to hide; false when the record is null or the
     * weakly held toast is gone.
     */
    private boolean cancelTopToast(TopToastRecord record, int event) {
        if (record == null) {
            return false;
        }
        final TopToast topToast = record.getTopTost();
        if (topToast != null) {
            topToast.hideView(event);
            return true;
        } else {
            return false;
        }
    }

    private void showTopToast(final TopToastRecord record) {
        if (record == null) {
            return;
        }
        TopToast topToast = record.getTopTost();
        if (topToast != null) {
            topToast.showView();
        }

    }

    private void updateTopToast(final TopToastRecord record) {
        if (record == null) {
            return;
        }
        TopToast topToast = record.getTopTost();
        if (topToast != null) {
            topToast.updateView();
        }
    }

    /**
     * Duration 0 becomes 1500 ms, -1 becomes 2750 ms, and 4000 stays 4000. Earlier messages for
     * this record are removed first, so a repeated show gets the full new time instead of the old
     * timeout firing early.
     */
    private void updateTopToastLocked(TopToastRecord record) {
        final int duration;
        if (record.duration > 0) {
            duration = record.duration;
        } else if (record.duration == 0) {
            duration = SHORT_DURATION_MS;
        } else {
            duration = LONG_DURATION_MS;
        }
        mHandler.removeCallbacksAndMessages(record);
        // Sent without delay, so the update is handled before the new timeout.
        mHandler.sendMessage(Message.obtain(mHandler, MSG_UPDATE, record));
        mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_TIMEOUT, record), duration);
    }

    /**
     * Same duration rule as the update path, but MSG_SHOW makes the toast add itself to its parent
     * if needed before animating in.
     */
    private void scheduleTimeoutLocked(TopToastRecord record) {
        final int duration;
        if (record.duration > 0) {
            duration = record.duration;
        } else if (record.duration == 0) {
            duration = SHORT_DURATION_MS;
        } else {
            duration = LONG_DURATION_MS;
        }
        mHandler.removeCallbacksAndMessages(record);
        mHandler.sendMessage(Message.obtain(mHandler, MSG_SHOW, record));
        mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_TIMEOUT, record), duration);
    }

    /**
     * If the toast is still animating in, hideView only marks the hide as delayed and it runs when
     * the animation ends.
     */
    private void handleTimeout(TopToastRecord record) {
        cancelTopToast(record, DISMISS_EVENT_TIMEOUT);
    }

    private void handleShow(TopToastRecord record) {
        showTopToast(record);
    }

    private void handleUpdate(TopToastRecord record) {
        updateTopToast(record);
    }

    /**
     * Called by TopToast after its view is removed; the next show for this key then builds a fresh
     * record and takes the MSG_SHOW path.
     */
    public void onDismissed(String key) {
        recordLruCache.remove(key);
    }

    /**
     * Main-looper handler, so showView, updateView and hideView always run on the UI thread.
     */
    private final android.os.Handler mHandler =
            new android.os.Handler(Looper.getMainLooper(), new android.os.Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    switch (message.what) {
                        case MSG_TIMEOUT:
                            handleTimeout((TopToastRecord) message.obj);
                            return true;
                        case MSG_SHOW:
                            handleShow((TopToastRecord) message.obj);
                            return true;
                        case MSG_UPDATE:
                            handleUpdate((TopToastRecord) message.obj);
                            return true;
                    }
                    // Unknown message codes are not handled here.
                    return false;
                }
            });

    /**
     * Record of one top toast
     */
    private static class TopToastRecord {

        private int duration;
        private CharSequence message;
        /**
         * Held weakly so the cache does not keep the view, and through it its context, reachable.
         */
        private WeakReference<TopToast> toast1WeakReference;

        TopToastRecord(TopToast topToast, int duration, CharSequence message) {
            this.message = message;
            this.duration = duration;
            toast1WeakReference = new WeakReference<>(topToast);
        }

        /**
         * 判断message是否一致
         */
        public boolean isMatch(CharSequence newMessage) {
            // A null stored message never matches; otherwise the result comes from the stored
            // message's equals.
            if (message != null && message.equals(newMessage)) {
                return true;
            }
            return false;
        }

        /**
         * Returns null once the toast has been garbage collected.
         */
        public TopToast getTopTost() {
            if (toast1WeakReference != null) {
                return toast1WeakReference.get();
            }
            return null;
        }
    }
}
