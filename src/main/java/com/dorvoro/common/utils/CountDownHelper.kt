/*
 * Counts down totalTimeInMillis in steps of interval, reporting to an optional Listener through a
 * Handler on the creating thread's looper. start records the first start time once and derives the
 * remaining time from the wall clock, so resume continues from real elapsed time. pause and cancel
 * drop pending ticks, and doTick reschedules itself until the remaining time reaches zero.
 */
package com.dorvoro.common.utils

import android.os.Handler
import android.os.Message

class CountDownHelper(
    private val totalTimeInMillis: Long,
    private val interval: Long,
    private val listener: Listener?
) {

    interface Listener {
        fun onStart(millisUntilFinished: Long)
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
        fun onCancel()
    }

    abstract class CountDownListenerImpl : Listener {
        override fun onStart(millisUntilFinished: Long) {}
        override fun onTick(millisUntilFinished: Long) {}
        override fun onCancel() {}
    }

    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (!paused) {
                doTick()
            }
        }
    }

    private var millisUntilFinished: Long = totalTimeInMillis
    private var startTime: Long = 0

    private var paused: Boolean = false

    fun isRunning(): Boolean {
        // True only between the first tick and zero; with total 3000 it holds for 1..2999 but not
        // for 3000 or 0.
        return !paused && millisUntilFinished in 1L..<totalTimeInMillis
    }

    fun isPaused(): Boolean = paused

    fun start() {
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()
        }
        val spentTime = System.currentTimeMillis() - startTime
        // Paused time still counts because startTime is never reset, so a 10 s countdown resumed
        // 12 s after its first start finishes at once.
        if (spentTime >= totalTimeInMillis) {
            millisUntilFinished = 0
            listener?.onFinish()
            return
        }
        millisUntilFinished = totalTimeInMillis - spentTime
        listener?.onStart(millisUntilFinished)
        doTick()
    }

    fun cancel() {
        millisUntilFinished = 0
        mHandler.removeCallbacksAndMessages(null)
        listener?.onCancel()
    }

    fun pause() {
        if (!paused) {
            paused = true
            mHandler.removeCallbacksAndMessages(null)

        }
    }

    fun resume() {
        if (paused) {
            start()
            paused = false
        }
    }

    fun doTick() {
        // With total 1000 and interval 300, onStart gets 1000 and the ticks report 700, 400 and
        // 100. The next step reaches -200 and calls onFinish.
        millisUntilFinished -= interval
        if (millisUntilFinished <= 0) {
            listener?.onFinish()
        } else {
            listener?.onTick(millisUntilFinished)
            mHandler.sendEmptyMessageDelayed(0, interval)
        }
    }
}
