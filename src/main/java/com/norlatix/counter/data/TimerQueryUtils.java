package com.norlatix.counter.data;

import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.wallet.exception.QueryTimeoutException;

import rx.Observable;
import rx.Subscriber;

/**
 * Utils to query timer aware data for null data;
 * <p>
 * Note: query interval will be set automatically;
 */
public class TimerQueryUtils {
    /**
     * The first attempt runs at once, and after failure n the wait is delays[n] seconds, so index
     * 0 is never slept on. These values allow up to 8 attempts with at most 1+1+2+3+5+8+13 = 33
     * seconds of waiting.
     */
    private static final int[] RETRY_DELAYS = new int[]{0, 1, 1, 2, 3, 5, 8, 13};

    /**
     * Utils to timer query null data with a timeout exception;
     *
     * @param queryAction data query function, throws a {@link QueryTimeoutException} if not finished yet;
     *
     * @return an Observable object, maybe with QueryTimeoutException if finally failed after all retries;
     */
    public static <T> Observable<T> queryWithRetry(Observable.OnSubscribe<T> queryAction) {
        AppMethodBeat.x(80851);
        Observable<T> retryQuery = queryWithRetryDelays(queryAction, RETRY_DELAYS);
        AppMethodBeat.B(80851);
        return retryQuery;
    }

    /**
     * Utils to timer query null data with a timeout exception;
     *
     * @param queryAction data query function, throws a {@link QueryTimeoutException} if not finished yet;
     * @param retryDelays delays in seconds between attempts, its length is the maximum number of attempts;
     * @return an Observable object, maybe with QueryTimeoutException if finally failed after all retries;
     */
    public static <T> Observable<T> queryWithRetryDelays(Observable.OnSubscribe<T> queryAction, int[] retryDelays) {
        AppMethodBeat.x(80854);
        RetrySubscriber<T> subscriber = new RetrySubscriber<>(queryAction).setDelays(retryDelays);
        Observable<T> observable = Observable.create((Observable.OnSubscribe<T>) subscriber);
        AppMethodBeat.B(80854);
        return observable;
    }

    /**
     * attemptCount and finished are never reset, so each subscription to the same Observable runs
     * on a fresh instance.
     */
    private static class RetrySubscriber<T> implements Observable.OnSubscribe {
        private int attemptCount = 0;
        private Observable.OnSubscribe<T> source;
        private int[] delays;
        private boolean finished = false;

        RetrySubscriber(Observable.OnSubscribe<T> queryAction) {
            this.source = queryAction;
        }

        private void handleError(Subscriber<? super T> subscriber, Throwable e) {
            AppMethodBeat.x(80827);
            // Every callback advances attemptCount by exactly one, which lets isDone use an
            // equality test.
            attemptCount++;
            if (e instanceof QueryTimeoutException) {
                if (!isDone()) {
                    try {
                        // Since isDone() was false here, attemptCount < delays.length and the
                        // index is in range. The sleep blocks the subscribing thread.
                        Thread.sleep(delays[attemptCount] * 1000L);
                    } catch (InterruptedException e1) {
                        // Restoring the flag makes any later sleep throw at once, so the remaining
                        // attempts run without delay.
                        Thread.currentThread().interrupt();
                        Log.d("TimerQueryUtils", "interrupted", e1);
                    }
                } else {
                    subscriber.onError(e);
                    finished = true;
                }
            } else {
                // Only QueryTimeoutException is retried. Any other error ends the query on the
                // first occurrence.
                subscriber.onError(e);
                finished = true;
            }
            AppMethodBeat.B(80827);
        }

        private void handleNext(Subscriber<? super T> subscriber, T t) {
            AppMethodBeat.x(80806);
            attemptCount++;
            subscriber.onNext(t);
            subscriber.onCompleted();
            finished = true;
            AppMethodBeat.B(80806);
        }

        private RetrySubscriber<T> setDelays(int[] delays) {
            AppMethodBeat.x(80781);
            junit.framework.Assert.assertNotNull(delays);
            junit.framework.Assert.assertTrue(delays.length > 0);
            // delays.length is the attempt cap that isDone checks.
            this.delays = delays;
            AppMethodBeat.B(80781);
            return this;
        }

        @Override
        public void call(Object subscriber) {
            AppMethodBeat.x(80833);
            new RetrySubscriber<T>(source).setDelays(delays).runQuery((Subscriber<? super T>) subscriber);
            AppMethodBeat.B(80833);
        }

        /**
         * 执行查询
         */
        public void runQuery(Subscriber<? super T> subscriber) {
            AppMethodBeat.x(80790);
            // source must call onNext or onError before call() returns, because only those
            // callbacks change the loop condition.
            do {
                // 轮询查询
                Log.d("TimerQueryUtils", "querying");
                source.call(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                        // ignore, onNext completes the outer subscriber;
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppMethodBeat.x(80752);
                        handleError(subscriber, e);
                        AppMethodBeat.B(80752);
                    }

                    @Override
                    public void onNext(T t) {
                        AppMethodBeat.x(80757);
                        handleNext(subscriber, t);
                        AppMethodBeat.B(80757);
                    }
                });
            } while (!isDone());

            Log.d("TimerQueryUtils", "query finished");
            AppMethodBeat.B(80790);
        }

        private boolean isDone() {
            // Done after a result, after a non-timeout error, or once all attempts are used.
            return finished || attemptCount == delays.length;
        }
    }

}
