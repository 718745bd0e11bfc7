/*
 * Runs blocking work and network calls on an IO thread and delivers results on the Android main
 * thread through RxJava observables. The generic helpers wrap a caller-supplied OnSubscribe, while
 * the two request helpers run a Retrofit call synchronously inside the observable and route the
 * outcome to a NorlatixCallback. requestNorlatix builds its call lazily on the worker and shares
 * it with the main-thread callbacks through an AtomicReference. executeCall instead takes a call
 * the caller already built.
 */
package app.rx;

import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.http.ApiRequest;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Response;

public class RxUtils {

    /**
     * Used by subscribe and subscribeWithLog, so they get the same scheduler chain as requestNorlatix
     * and executeCall.
     */
    public static <T> Observable<T> createObservable(Observable.OnSubscribe<T> onSubscribe) {
        AppMethodBeat.x(24506);
        // A null onSubscribe fails here with an assertion error, before any observable is built.
        junit.framework.Assert.assertNotNull(onSubscribe);

        // subscribeOn makes onSubscribe run on an IO thread, and observeOn moves every onNext,
        // onError and onCompleted to the main thread, so UI code can be touched in the callbacks.
        Observable<T> observable =
                Observable.create(onSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        AppMethodBeat.B(24506);
        return observable;
    }

    public static <T> Subscription subscribeWithLog(Observable.OnSubscribe<T> onSubscribe,
                                                   final Action1<T> success) {
        AppMethodBeat.x(24496);
        // Errors only go to a verbose log here, so the caller gets no failure signal beyond the
        // success action never running.
        Subscription subscription = createObservable(onSubscribe)
                .subscribe(success, new Action1<Throwable>() {
                     @Override
                     public void call(Throwable throwable) {
                         AppMethodBeat.x(24426);
                         Log.v("RxUtils", "error happened.", throwable);
                         AppMethodBeat.B(24426);
                     }
                 });
        AppMethodBeat.B(24496);
        return subscription;
    }

    public static <T> Subscription subscribe(Observable.OnSubscribe<T> onSubscribe,
                                            final Action1<T> success,
                                            final Action1<Throwable> error) {
        AppMethodBeat.x(24491);
        Subscription subscription =
                createObservable(onSubscribe)
                .subscribe(success, error);
        AppMethodBeat.B(24491);
        return subscription;
    }

    public static <T extends NorlatixResponse> Subscription requestNorlatix(ApiRequest<T> request, final NorlatixCallback<T> callback) {
        AppMethodBeat.x(24535);
        org.junit.Assert.assertNotNull(request);

        // Holds the call created on the worker thread so the callbacks can report it.
        final AtomicReference<Call> call = new AtomicReference<Call>();

        // Nothing runs until subscribe, which is inside this same statement, so the request starts
        // at once; unsubscribing the returned Subscription stops callbacks from being delivered.
        Subscription subscription = Observable.<Response<T>>create(subscriber -> executeNorlatix(request, call, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> notifySuccessRef(callback, call, response),
                        e -> notifyFailureRef(callback, call, e)
                );
        AppMethodBeat.B(24535);
        return subscription;
    }

    public static <T extends NorlatixResponse> Subscription executeCall(Call<T> call, final NorlatixCallback<T> callback) {
        AppMethodBeat.x(24523);
        org.junit.Assert.assertNotNull(call);
        // The given call is executed, not cloned, so a Retrofit call that has already been
        // executed makes execute throw and arrives as a failure.
        Subscription subscription =
                Observable.<Response<T>>create(subscriber -> executeSync(call, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> notifySuccess(callback, call, response),
                        exception -> notifyFailure(callback, call, exception)
                );
        AppMethodBeat.B(24523);
        return subscription;
    }

    private static <T> void executeSync(Call<T> call, Subscriber subscriber) {
        AppMethodBeat.x(24583);
        try {
            // Retrofit's execute returns a Response even for non-2xx HTTP codes, so those reach
            // onNext; only thrown exceptions, such as I/O errors, take the onError path.
            subscriber.onNext(call.execute());
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
        AppMethodBeat.B(24583);
    }

    private static <T extends NorlatixResponse> void notifySuccess(final NorlatixCallback<T> callback,
                                              final Call<T> call,
                                              final Response<T> response) {

        AppMethodBeat.x(24576);
        // Unlike the AtomicReference variants, this path has no null check, so executeCall needs a
        // non-null callback.
        callback.onResponse(call, response);
        AppMethodBeat.B(24576);
    }

    private static <T extends NorlatixResponse> void notifyFailure(final NorlatixCallback<T> callback,
                                          final Call<T> call,
                                          final Throwable e) {
        AppMethodBeat.x(24574);
        callback.onFailure(call, e);
        AppMethodBeat.B(24574);
    }

    private static <T extends NorlatixResponse> void executeNorlatix(ApiRequest<T> request,
                             AtomicReference<Call> call,
                             Subscriber subscriber) {
        AppMethodBeat.x(24568);
        try {
            Call execCall = request.createCall();
            // The call is stored before execute so a failure during the request can still report
            // which call failed; if createCall itself throws, the reference stays null and
            // onFailure receives null.
            call.set(execCall);

            Response<T> response = execCall.execute();
            // onSuccess runs on the IO thread before the main-thread callback. It gets the body,
            // which Retrofit leaves null for non-2xx responses, and any exception it throws is
            // turned into onError.
            request.onSuccess(response.body());
            subscriber.onNext(response);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
        AppMethodBeat.B(24568);
    }

    private static <T extends NorlatixResponse> void notifySuccessRef(final NorlatixCallback<T> callback,
                                        final AtomicReference<Call> call,
                                        final Response<T> response) {
        AppMethodBeat.x(24551);
        // A null callback is allowed; the response is then dropped after request.onSuccess has
        // already handled the body.
        if (callback != null) {
            callback.onResponse(call.get(), response);
        }
        AppMethodBeat.B(24551);
    }

    private static <T extends NorlatixResponse> void notifyFailureRef(final NorlatixCallback<T> callback,
                                          final AtomicReference<Call> call,
                                          final Throwable e) {
        AppMethodBeat.x(24543);
        if (callback != null) {
            callback.onFailure(call.get(), e);
        }
        AppMethodBeat.B(24543);
    }
}
