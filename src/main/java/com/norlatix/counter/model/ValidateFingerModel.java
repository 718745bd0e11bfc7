/*
 * Checks on a background thread whether fingerprint payment can be used, and lets callers wait for
 * the answer by process id. validateFinger registers a future under the process id before starting
 * the check. runValidation completes that future and then the Rx stream, and saveFingerResult
 * writes the outcome and trade id into session data on the main thread. awaitResult reads the
 * registered future, and removeTask discards it.
 */
package com.norlatix.counter.model;

import android.os.HandlerThread;
import android.util.Log;

import com.norlatix.common.base.FutureTaskWrapper;
import com.norlatix.common.data.Session;

import rx.android.schedulers.AndroidSchedulers;

import fingerprint.FingerprintHelper;

import rx.Observable;
import rx.schedulers.Schedulers;

import rx.Scheduler;
import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class ValidateFingerModel {
    public interface IFingerValidateListener {
        void onFingerValidate(boolean canUseFinger);
    }

    private static final ValidateFingerModel instance = new ValidateFingerModel();

    /**
     * Keyed by process id and guarded by synchronizing on the map. A second validateFinger call
     * for the same id replaces the earlier future.
     */
    private final Map<String, FutureTaskWrapper<Boolean>> pendingResults = new HashMap<>();

    private HandlerThread thread;

    private ValidateFingerModel() {
        super();
    }

    private void stopThread() {
        if (null != thread) {
            thread.quit();
            thread = null;
        }
    }

    private Scheduler getScheduler() {
        return Schedulers.io();
    }

    private void saveFingerResult(Session session, final String processId, final String tradeId,
            Boolean canUseFinger) {
        session.getData().put(processId, "canUseFinger", canUseFinger);
        session.getData().put(processId, "tradeId", tradeId);
        stopThread();
    }

    private void onValidateError(Throwable e) {
        stopThread();
    }

    private static void runValidation(Session session, String processId, String tradeId, FutureTaskWrapper future, Subscriber subscriber) {
        try {
            boolean r = FingerprintHelper.isPayAvailable(session.getContext(), session.getUserId());
            // The future is completed before the subscriber is notified, so a thread blocked in
            // awaitResult is released without waiting for delivery on the main thread.
            future.set(r);
            subscriber.onNext(r);
            subscriber.onCompleted();
            Log.d("counter_FingerM", "valid finger result: " + r);
        } catch (Exception e) {
            // A failed check completes the future exceptionally, and awaitResult reports that as
            // false.
            future.setException(e);
            subscriber.onError(e);
            Log.d("counter_FingerM", "valid finger failed.", e);
        }
    }

    /**
     * Blocks for up to 3000 ms while holding the map's lock. Returns false when no task is
     * registered, when the check failed, or when the wait runs out.
     */
    public boolean awaitResult(String processId) {
        synchronized (pendingResults) {
            FutureTask<Boolean> future = pendingResults.get(processId);
            if (null != future) {
                try {
                    return future.get(3000L, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    public void removeTask(String processId) {
        synchronized (pendingResults) {
            pendingResults.remove(processId);
        }
    }

    public void validateFinger(final Session session, final String processId, final String tradeId) {
        Log.d("counter_FingerM", "valid finger");
        FutureTaskWrapper<Boolean> future = new FutureTaskWrapper<>();
        synchronized (pendingResults) {
            pendingResults.put(processId, future);
        }

        Observable.<Boolean>create(subscriber -> runValidation(session, processId, tradeId, future, subscriber))
                .subscribeOn(getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> saveFingerResult(session, processId, tradeId, r),
                        e -> onValidateError(e));
    }

    public static ValidateFingerModel getInstance() {
        return instance;
    }
}
