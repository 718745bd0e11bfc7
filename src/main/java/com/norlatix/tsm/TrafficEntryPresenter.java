/*
 * Drives the entry screen's card load. loadCardInfo shows progress and hands fetchCardInfo to
 * RxUtils.subscribe. Both the success and error callbacks hide progress and call
 * onLoadCardInfoComplete, so the view proceeds whether or not the refresh failed.
 */
package com.norlatix.tsm;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.Presenter;

import app.rx.RxUtils;
import rx.Subscriber;
import app.util.WalletLog;

public class TrafficEntryPresenter extends Presenter<TrafficEntryContact$View> implements TrafficEntryContact$Presenter {

    private static final String logTag;

    static {
        AppMethodBeat.x(36783);
        logTag = TrafficEntryPresenter.class.getSimpleName();
        AppMethodBeat.B(36783);
    }

    public TrafficEntryPresenter() {
        super(TrafficEntryContact$View.class);
    }

    @Override
    public void loadCardInfo() {
        AppMethodBeat.x(36757);
        WalletLog.debugWithTag(logTag, "start load card info");
        getView().handleProgress(0, true);
        RxUtils.subscribe(TrafficEntryPresenter::fetchCardInfo,
                ret -> this.onCardInfoLoaded((Void) ret),
                ret -> this.onCardInfoError((Throwable) ret));

        AppMethodBeat.B(36757);
    }

    /**
     * Emits one null item and completes, or reports the exception. The view reads the refreshed
     * values from TransCardInfoManager; they are not passed through the stream.
     */
    private static void fetchCardInfo(Subscriber subscriber) {
        AppMethodBeat.x(36780);
        try {
            TransCardInfoManager.getInstance().refreshFromService();
            subscriber.onNext(null);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
        AppMethodBeat.B(36780);
    }

    private void onCardInfoLoaded(Void result) {
        AppMethodBeat.x(36773);
        WalletLog.debugWithTag(logTag, "get card info success");
        getView().handleProgress(0, false);
        getView().onLoadCardInfoComplete();
        AppMethodBeat.B(36773);
    }

    /**
     * The throwable is dropped; the view decides from the manager's current values, which may be
     * cached values or defaults.
     */
    private void onCardInfoError(Throwable error) {
        AppMethodBeat.x(36766);
        WalletLog.debugWithTag(logTag, "get card info failed");
        getView().handleProgress(0, false);
        getView().onLoadCardInfoComplete();
        AppMethodBeat.B(36766);
    }
}
