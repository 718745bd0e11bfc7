/*
 * Binder stub that FinAppBaseActivity registers with the main process server, turning each
 * incoming remote call into a call on that activity. Requests that carry a FinAppProcess go
 * through runChecked, so they run only if the activity's checkFinAppProcess invokes the action.
 * Those that touch views or handlers are then posted to the UI thread, since remote calls arrive
 * on binder threads. Results go back through IApiCallback or IBitmapCallback, and exceptions
 * raised while sending them, such as a dead caller, are printed and swallowed.
 */
package com.syvonix.lib.applet.main

import android.os.Process
import android.webkit.ValueCallback

import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.ipc.FinAppProcess
import com.syvonix.lib.applet.ipc.IApiCallback
import com.syvonix.lib.applet.ipc.IBitmapCallback
import com.syvonix.lib.applet.ipc.IFinAppCallback

internal class ProcessCallback(private val activity: FinAppBaseActivity) : IFinAppCallback.Stub() {

    /**
     * Reports the pid of the process hosting this activity.
     */
    override fun getProcessId(): Int = Process.myPid()

    /**
     * This and ifLoadingMoveTaskToFront skip runChecked and run on the calling binder thread.
     */
    override fun syncApps() {
        activity.syncApp()
    }

    override fun ifLoadingMoveTaskToFront(frameworkID: String?): Boolean =
        activity.ifLoadingStatusMoveTaskToFront(frameworkID)

    override fun close(finAppProcess: FinAppProcess) {
        // Not posted to the UI thread; moveTaskToBack runs on whatever thread checkFinAppProcess
        // calls the action from.
        runChecked(finAppProcess) { activity.moveTaskToBack(true) }
    }

    override fun onNavigateBackApp(finAppProcess: FinAppProcess, appId: String, result: String) {
        runChecked(finAppProcess) { activity.onNavigateBackApp(appId, result) }
    }

    override fun serviceSubscribeCallbackHandler(
        finAppProcess: FinAppProcess,
        event: String?,
        params: String?,
        viewId: Int,
        callback: IApiCallback
    ) {
        // The remote IApiCallback is wrapped in a ValueCallback, so the activity answers with a
        // plain string that is forwarded as onSuccess; there is no failure path.
        runChecked(finAppProcess) {
            activity.runOnUiThread {
                activity.serviceSubscribeCallbackHandler(
                    event,
                    params,
                    viewId,
                    ValueCallback<String> { value ->
                        try {
                            callback.onSuccess(value)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                )
            }
        }
    }

    override fun webSubscribeCallbackHandler(
        finAppProcess: FinAppProcess,
        event: String?,
        params: String?,
        viewId: Int,
        callback: IApiCallback
    ) {
        runChecked(finAppProcess) {
            activity.runOnUiThread {
                activity.webSubscribeCallbackHandler(
                    event,
                    params,
                    viewId,
                    ValueCallback<String> { value ->
                        try {
                            callback.onSuccess(value)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                )
            }
        }
    }

    override fun getCurrentWebViewURL(finAppProcess: FinAppProcess, callback: IApiCallback) {
        runChecked(finAppProcess) {
            activity.runOnUiThread {
                // Same pattern as the subscribe handlers: the URL the activity reports is
                // forwarded as onSuccess.
                activity.getCurrentWebViewURL(ValueCallback<String> { value ->
                    try {
                        callback.onSuccess(value)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
            }
        }
    }

    override fun capturePicture(finAppProcess: FinAppProcess, callback: IBitmapCallback) {
        runChecked(finAppProcess) {
            activity.runOnUiThread {
                // Captured on the UI thread; a null bitmap from the default capturePicture is sent
                // as is.
                val bitmap = activity.capturePicture()
                try {
                    callback.onResult(bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun callInAppletProcess(finAppProcess: FinAppProcess, method: String, param: String?, callback: IApiCallback?) {
        runChecked(finAppProcess) {
            activity.runOnUiThread {
                // With no handler registered the call is dropped, and callback, which may itself
                // be null, is never invoked.
                val mainProcessCallHandler = FinAppProcessClient.getMainProcessCallHandler()
                mainProcessCallHandler?.onMainProcessCall(method, param, object : FinCallback<String> {
                    override fun onSuccess(result: String?) {
                        try {
                            callback?.onSuccess(result)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        try {
                            callback?.onFailure(code, message)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Progress updates are not forwarded to the remote caller.
                    override fun onProgress(progress: Int, message: String?) {
                    }
                })
            }
        }
    }

    /**
     * Single gate for every process-bound request; the activity decides whether action runs.
     */
    private fun runChecked(finAppProcess: FinAppProcess, action: () -> Unit) {
        activity.checkFinAppProcess(finAppProcess, action)
    }
}
