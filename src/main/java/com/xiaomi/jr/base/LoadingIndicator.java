/*
 * Shows and hides a loading view, runs a load timeout, and relays network changes, all through a
 * Callback on the main thread. The public show and hide methods post to a main-looper Handler, so
 * loadingShown and timeoutCount change only on that thread, and initHandler must run before them.
 * A show sends message 1, with arg1 carrying isLoadingView, either at once or 200 ms later in
 * low-bandwidth mode. A hide cancels the pending message and the timeout and resets the timeout
 * count.
 */
package com.xiaomi.jr.base;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.http.NetworkStatusReceiver;

import gslb.GslbReporter;

public class LoadingIndicator {
    private Context appContext;
    private Callback callback;
    private Handler handler;
    private boolean loadingShown;
    private int timeoutCount;

    public LoadingIndicator(Context context, Callback callback) {
        AppMethodBeat.i(24783);
        // Only the application context is kept, not the context passed in, which in BaseFragment
        // is the host activity.
        appContext = context.getApplicationContext();
        this.callback = callback;
        AppMethodBeat.o(24783);
    }

    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            AppMethodBeat.i(24714);
            // Only message 1 is handled, but true is returned for every message, so none is passed
            // on to the Handler's own handleMessage.
            if (msg.what == 1) {
                callback.showLoadingView(msg.arg1 == 1);
            }
            AppMethodBeat.o(24714);
            return true;
        }
    };

    public void initHandler() {
        AppMethodBeat.i(24791);
        // The main looper makes every callback run on the UI thread, whatever thread calls show,
        // hide or the network listener.
        handler = new Handler(Looper.getMainLooper(), messageCallback);
        AppMethodBeat.o(24791);
    }

    public void destroy() {
        AppMethodBeat.i(24792);
        // A null token removes every pending message and runnable, including queued show and hide
        // requests and the timeout task.
        handler.removeCallbacksAndMessages(null);
        AppMethodBeat.o(24792);
    }

    public void unregisterNetwork() {
        AppMethodBeat.i(24799);
        NetworkStatusReceiver.removeListener(networkListener);
        AppMethodBeat.o(24799);
    }

    public void registerNetwork() {
        AppMethodBeat.i(24795);
        NetworkStatusReceiver.addListener(appContext, networkListener, true);
        AppMethodBeat.o(24795);
    }

    private void sendShowMessage(boolean isLoadingView, long delayTime) {
        AppMethodBeat.i(24818);
        // Removing the pending show message first means only the latest request is delivered, with
        // its own isLoadingView and delay.
        handler.removeMessages(1);
        Message msg = Message.obtain();
        msg.what = 1;
        msg.arg1 = isLoadingView ? 1 : 0;
        handler.sendMessageDelayed(msg, delayTime);
        AppMethodBeat.o(24818);
    }

    private void showLoading(boolean startTimeout, boolean enableLowBandwidth, boolean isLoadingView) {
        AppMethodBeat.i(24847);
        if (startTimeout) {
            // Each call with startTimeout reposts the timeout task, so the timer restarts from
            // zero.
            startTimeout();
        }
        // Without low bandwidth, every call resends the show with no delay, even when loading is
        // already shown. In low-bandwidth mode, the first call schedules the show 200 ms later and
        // sets loadingShown, and later calls do nothing, so the delay is not restarted. If a hide
        // runs within those 200 ms, it removes message 1, so the view never appears, but
        // callback.hideLoadingView is still called.
        if (!enableLowBandwidth) {
            MifiLog.d("TestLoading", "Real show loading. ⭕");
            sendShowMessage(isLoadingView, 0);
            loadingShown = true;
        } else {
            if (!loadingShown) {
                MifiLog.d("TestLoading", "Real show loading in 200ms later. ⭕");
                sendShowMessage(isLoadingView, 200);
                loadingShown = true;
            }
        }
        AppMethodBeat.o(24847);
    }

    private void startTimeout() {
        AppMethodBeat.i(24825);
        handler.removeCallbacks(timeoutTask);
        // The delay comes from GslbReporter.getTimeout for this context.
        handler.postDelayed(timeoutTask, GslbReporter.getTimeout(appContext));
        AppMethodBeat.o(24825);
    }

    public void showLoadingView(boolean startTimeout, boolean enableLowBandwidth, boolean isLoadingView) {
        AppMethodBeat.i(24809);
        handler.post(() -> showLoading(startTimeout, enableLowBandwidth, isLoadingView));
        AppMethodBeat.o(24809);
    }

    public void hideLoadingView(boolean isLoadingView) {
        AppMethodBeat.i(24821);
        handler.post(() -> hideLoading(isLoadingView));
        AppMethodBeat.o(24821);
    }

    private void hideLoading(boolean isLoadingView) {
        AppMethodBeat.i(24841);
        // A hide with nothing shown is ignored, so callback.hideLoadingView is called only after a
        // show request.
        if (!loadingShown) {
            AppMethodBeat.o(24841);
            return;
        }
        MifiLog.d("TestLoading", "Real hide loading. ⛔");
        cancelTimeout();
        // The count is reset so the next loading's first timeout reports 1.
        timeoutCount = 0;
        handler.removeMessages(1);
        callback.hideLoadingView(isLoadingView);
        loadingShown = false;
        AppMethodBeat.o(24841);
    }

    private void cancelTimeout() {
        AppMethodBeat.i(24831);
        handler.removeCallbacks(timeoutTask);
        AppMethodBeat.o(24831);
    }

    /**
     * The task neither hides loading nor reschedules itself. Each firing adds one to the count,
     * which survives until a hide: two timeouts during one loading report 1 and then 2.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(24724);
            timeoutCount++;
            callback.onLoadingTimeout(timeoutCount);
            AppMethodBeat.o(24724);
        }
    };

    private NetworkStatusReceiver.NetworkStatusListener networkListener = new NetworkStatusReceiver.NetworkStatusListener() {

        private void dispatchNetworkStatus(NetworkInfo networkInfo) {
            AppMethodBeat.i(24752);
            callback.onNetworkStatusChanged(networkInfo);
            AppMethodBeat.o(24752);
        }

        @Override
        public void onNetworkStatusChanged(Context context, NetworkInfo networkInfo) {
            AppMethodBeat.i(24746);
            // The change is reposted to the handler so the callback runs on the main thread.
            handler.post(() -> dispatchNetworkStatus(networkInfo));
            AppMethodBeat.o(24746);
        }
    };

    /**
     * This is true from a show request, including while a delayed show is still pending, until a
     * hide runs.
     */
    public boolean isLoading() {
        return loadingShown;
    }

    /**
     * All methods are invoked on the main-looper handler thread.
     */
    public interface Callback {
        void showLoadingView(boolean loadingView);

        void hideLoadingView(boolean loadingView);

        void onLoadingTimeout(int count);

        void onNetworkStatusChanged(NetworkInfo info);
    }
}
