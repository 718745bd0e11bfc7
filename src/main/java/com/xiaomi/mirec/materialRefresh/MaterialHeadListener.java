package com.xiaomi.mirec.materialRefresh;

/**
 * Events of the pull-to-refresh header.
 */
public interface MaterialHeadListener {

    /**
     * released is true when a pull is let go (a refresh may start), false when a new pull begins.
     */
    interface OnReleaseStateChangeListener {
        void onReleaseStateChange(boolean released);
    }
}
