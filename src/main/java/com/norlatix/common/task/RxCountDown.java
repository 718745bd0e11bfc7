/*
 * Runs a one-second-step countdown with RxJava 1 and reports it through ICountDownListener, after
 * rejecting a negative count or a null listener. Ticks and completion are delivered on the Android
 * main thread. No handle is returned, so the countdown runs until it completes or fails.
 */
package com.norlatix.common.task;

import com.selrerio.apm.trace.core.AppMethodBeat;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class RxCountDown {

    public interface ICountDownListener {
        void OnCompleted();

        void OnError(Throwable th);

        void OnProgress(Long l);

        void OnStart();
    }

    public static void startCountDown(final int count, final ICountDownListener listener) {
        AppMethodBeat.i(24356);
        // Zero is allowed: it emits a single 0 at once and then completes.
        if (count < 0) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("count can't less than zero");
            AppMethodBeat.o(24356);
            throw illegalArgumentException;
        } else if (listener == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("listener can't be null");
            AppMethodBeat.o(24356);
            throw illegalArgumentException;
        } else {
            // ticks once per second and emits the remaining count, down to zero
            Observable.interval(0L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Long, Long>() {
                @Override
                public Long call(Long aLong) {
                    AppMethodBeat.i(24335);
                    // The interval tick starts at 0, so subtracting it gives the seconds left. For
                    // count 3, the ticks 0, 1, 2 and 3 become 3, 2, 1 and 0.
                    Long valueOf = Long.valueOf(count - aLong.longValue());
                    AppMethodBeat.o(24335);
                    return valueOf;
                }
            }).take(count + 1).subscribe(new Subscriber<Long>() {
                @Override
                public void onStart() {
                    AppMethodBeat.i(24310);
                    listener.OnStart();
                    AppMethodBeat.o(24310);
                }

                @Override
                public void onCompleted() {
                    AppMethodBeat.i(24314);
                    listener.OnCompleted();
                    AppMethodBeat.o(24314);
                }

                @Override
                public void onNext(Long aLong) {
                    AppMethodBeat.i(24322);
                    listener.OnProgress(aLong);
                    AppMethodBeat.o(24322);
                }

                @Override
                public void onError(Throwable e) {
                    AppMethodBeat.i(24317);
                    listener.OnError(e);
                    AppMethodBeat.o(24317);
                }
            });
            AppMethodBeat.o(24356);
        }
    }
}
