/*
 * Runs a series of countdowns, one duration in seconds per array slot, through RxCountDown and
 * relays their start, ticks and completion to an AutoQueryCallback. The caller starts each
 * countdown explicitly, and nothing here chains one to the next.
 */
package com.norlatix.common.task;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class AutoQuery {
    private AutoQueryCallback callback;
    /**
     * Errors from a countdown stop at this listener and never reach the callback. Progress values
     * are the seconds remaining.
     */
    private RxCountDown.ICountDownListener listener = new RxCountDown.ICountDownListener() {
        @Override
        public void OnStart() {
            AppMethodBeat.i(23921);
            AutoQuery.this.callback.onStart();
            AppMethodBeat.o(23921);
        }

        @Override
        public void OnCompleted() {
            AppMethodBeat.i(23926);
            AutoQuery.this.callback.onComplete();
            AppMethodBeat.o(23926);
        }

        @Override
        public void OnError(Throwable e) {
        }

        @Override
        public void OnProgress(Long count) {
            AppMethodBeat.i(23931);
            AutoQuery.this.callback.onProgressUpdate(count.longValue());
            AppMethodBeat.o(23931);
        }
    };
    private int[] countDowns;
    private int startedCount = 0;
    private int currentIndex = 0;

    public interface AutoQueryCallback {
        void onComplete();

        void onProgressUpdate(long j);

        void onStart();
    }

    public AutoQuery(int[] countDowns, AutoQueryCallback callback) {
        AppMethodBeat.i(23954);
        this.countDowns = countDowns;
        this.callback = callback;
        AppMethodBeat.o(23954);
    }

    /**
     * Starts the countdown at currentIndex without advancing it, so repeated calls rerun the same
     * duration. startedCount rises on each start, whichever method triggered it.
     */
    public boolean tryStartCountDown() {
        AppMethodBeat.i(23982);
        if (hasMore()) {
            RxCountDown.startCountDown(this.countDowns[this.currentIndex], this.listener);
            this.startedCount++;
            boolean tryStarted = true;
            AppMethodBeat.o(23982);
            return tryStarted;
        }
        AppMethodBeat.o(23982);
        return false;
    }

    /**
     * For countDowns {5, 10}, the first call starts 5 seconds and moves to index 1, the second
     * starts 10 and moves to 2, and a third returns false with nothing started.
     */
    public boolean startNext() {
        AppMethodBeat.i(23969);
        boolean started = tryStartCountDown();
        if (started) {
            this.currentIndex++;
        }
        AppMethodBeat.o(23969);
        return started;
    }

    public int getStartedCount() {
        return this.startedCount;
    }

    public boolean hasMore() {
        return this.currentIndex < this.countDowns.length;
    }
}
