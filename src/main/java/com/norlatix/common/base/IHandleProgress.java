package com.norlatix.common.base;

/**
 * A view that shows or hides the progress of one of its presenter's operations, told apart by what.
 */
public interface IHandleProgress {
    void handleProgress(int what, boolean show);
}
