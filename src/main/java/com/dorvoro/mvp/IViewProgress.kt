package com.dorvoro.mvp

interface IViewProgress {
    /**
     * Shows (isStart true) or hides the progress of the operation progressId; -1 is any operation.
     */
    fun handleProgress(progressId: Int, isStart: Boolean)
}
