package com.norlatix.common.task;

import com.norlatix.common.exception.PaymentException;

import app.rx.RxUtils;

import rx.Observable;

/**
 * A request task: start() makes a new result, has doLoad fill it off the main thread and hands it
 * (or the PaymentException that stopped it) to the subscriber on the main thread.
 */
public abstract class RxTask<R> {
    private final Class<R> mResultClass;

    protected RxTask(Class<R> resultClass) {
        mResultClass = resultClass;
    }

    protected abstract void doLoad(R result) throws PaymentException;

    public Observable<R> start() {
        return RxUtils.createObservable(subscriber -> {
            try {
                R result = mResultClass.newInstance();
                doLoad(result);
                subscriber.onNext(result);
                subscriber.onCompleted();
            } catch (PaymentException | ReflectiveOperationException e) {
                subscriber.onError(e);
            }
        });
    }
}
