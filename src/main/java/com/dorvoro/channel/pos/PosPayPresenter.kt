/*
 * Polls a status endpoint for a POS payment and reports the outcome to its view. onInit reads the
 * userId and payInfo arguments. onResume starts a query, and each answer that is not a success
 * schedules another query ten seconds later through mHandler, so polling goes on until success,
 * pause or an error. The flags mExpired, mIsPaused and mIsQuerying gate every query, and refresh
 * gets past only the expired gate.
 */
package com.dorvoro.channel.pos

import android.os.Bundle
import android.os.Handler
import com.selrerio.apm.trace.core.AppMethodBeat
import com.norlatix.network.ApiManager
import com.norlatix.network.Callback
import com.norlatix.network.internal.ApiClientHolder
import com.norlatix.network.internal.ErrorInfo
import com.dorvoro.base.SessionPresenter
import com.norlatix.common.decorator.AutoSave
import com.dorvoro.common.utils.Client
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.mvp.IView
import com.dorvoro.platform.cashier.data.UCashierCommonConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PosPayPresenter : SessionPresenter<PosPayContract.View>(PosPayContract.View::class.java), PosPayContract.Presenter, AutoSave {
    /**
     * mExpired, mPayInfo and mUserId are marked for AutoSave; mIsPaused and mIsQuerying are not.
     */
    @AutoSave.AutoSavable
    private var mExpired: Boolean = false
    /**
     * Created in init with no Looper argument, so posted queries run on the looper of the thread
     * that builds the presenter.
     */
    private val mHandler: Handler
    private var mIsPaused: Boolean = false
    /**
     * Set before the launch and cleared only in onFinally, so at most one request is in flight at
     * a time.
     */
    internal var mIsQuerying: Boolean = false
    @AutoSave.AutoSavable
    internal lateinit var mPayInfo: PosPayInfo
    @AutoSave.AutoSavable
    var mUserId: String? = null

    init {
        AppMethodBeat.x(22535)
        mHandler = Handler()
        AppMethodBeat.B(22535)
    }

    /**
     * isByUserClick is true only from refresh. It lets a query run after expiry and lets failure
     * messages open a dialog.
     */
    private fun query(isByUserClick: Boolean) {
        AppMethodBeat.x(22576)
        XmpLog.d(TAG, "query expired : $mExpired")
        // Automatic polls stop once setExpired has been called, but a user refresh still goes
        // through.
        if (mExpired && !isByUserClick) {
            AppMethodBeat.B(22576)
            return
        } else if (mIsPaused || mIsQuerying) {
            AppMethodBeat.B(22576)
            return
        }
        mIsQuerying = true
        view.showProgress(true)
        launch {
            val host = UCashierCommonConstants.host
            val applicationContext = Client.getApplicationContext()
            val callback: Callback<PosPayResponse> = try {
                // Reuse the API instance cached for this host, or create and cache a new one
                val cacheKey = host + PosPayApi::class.java.canonicalName
                val api: PosPayApi
                if (ApiManager.sApiCache.containsKey(cacheKey) && ApiManager.sApiCache[cacheKey] is PosPayApi) {
                    api = ApiManager.sApiCache[cacheKey] as PosPayApi
                } else {
                    api = ApiClientHolder.getClient(applicationContext, host).createService(PosPayApi::class.java)
                    ApiManager.sApiCache[cacheKey] = api
                }
                // The blocking call runs on the IO dispatcher, and the handlers below run back in
                // the launch context.
                val response = withContext(Dispatchers.IO) {
                    // A null or empty mUserId selects queryNa; any other value selects query. Both
                    // use the same queryUrl.
                    if (mUserId.isNullOrEmpty()) {
                        api.queryNa(mPayInfo.queryUrl)
                    } else {
                        api.query(mPayInfo.queryUrl)
                    }
                }
                // A null response makes !! throw, and the catch below turns that into an error
                // Callback.
                Callback<PosPayResponse>(response!!)
            } catch (e: Exception) {
                XmpLog.d("ApiManager", "call api error: " + e.message, e)
                Callback<PosPayResponse>(ErrorInfo(e))
            }
            callback.handleSuccess { `object` ->
                AppMethodBeat.x(22293)
                XmpLog.d(TAG, "query success status : " + `object`.chargeStatus)
                // Only the exact status "SUCCESS" finishes the payment; any other status counts as
                // still pending.
                if ("SUCCESS" == `object`.chargeStatus) {
                    XmpLog.d(TAG, "pos pay success")
                    val bundle = Bundle()
                    bundle.putLong("splitPaymentPaidFee", `object`.chargeFee.toLong())
                    // chargeFee is converted to Long and returned under "splitPaymentPaidFee" with
                    // result code -1.
                    view.returnResult(-1, "", bundle)
                } else {
                    // The dialog appears only on a user refresh with a non-empty description, but
                    // polling restarts in both cases.
                    if (isByUserClick && `object`.chargeStatusDesc.length > 0) {
                        view.showDialog(`object`.chargeStatusDesc, `object`.faqUrl)
                    }
                    startAutoQuery()
                }
                AppMethodBeat.B(22293)
            }.handleError { code, message, result, `object` ->
                AppMethodBeat.x(22318)
                XmpLog.d(TAG, "query failed $code $message", result)
                // A dialog needs both a non-null error object and a user refresh. The error path
                // schedules no further poll.
                if (`object` != null && isByUserClick) {
                    view.showDialog(`object`.errDesc, `object`.faqUrl)
                }
                AppMethodBeat.B(22318)
            }.onFinally { `object`, errorInfo ->
                AppMethodBeat.x(22335)
                XmpLog.d(TAG, "query complete")
                // Runs after both success and error, so the busy flag and the progress indicator
                // are always reset.
                mIsQuerying = (false)
                view.showProgress(false)
                AppMethodBeat.B(22335)
            }
        }
        AppMethodBeat.B(22576)
    }

    internal fun startAutoQuery() {
        AppMethodBeat.x(22546)
        XmpLog.d(TAG, "auto query")
        // Fires after 10000 ms, which is 10 s, with isByUserClick false, so the expired and paused
        // gates still apply.
        mHandler.postDelayed({ query(false) }, 10000L)
        AppMethodBeat.B(22546)
    }

    override fun getPosPayInfo(): PosPayInfo {
        AppMethodBeat.x(22641)
        val payInfo = mPayInfo
        AppMethodBeat.B(22641)
        return payInfo
    }

    override fun onInit(savedState: Bundle?) {
        AppMethodBeat.x(22612)
        super.onInit(savedState)
        mUserId = arguments.getString("userId")
        // The cast throws if "payInfo" is missing or of another type. mPayInfo must be set before
        // any query, because query reads its queryUrl.
        mPayInfo = arguments.getSerializable("payInfo") as PosPayInfo
        view.update(mPayInfo)
        AppMethodBeat.B(22612)
    }

    override fun onPause() {
        AppMethodBeat.x(22621)
        super.onPause()
        mIsPaused = true
        // A null token removes every pending post, which cancels a scheduled automatic query.
        mHandler.removeCallbacksAndMessages(null)
        AppMethodBeat.B(22621)
    }

    override fun onResume(view: IView?) {
        AppMethodBeat.x(22616)
        super.onResume(view)
        mIsPaused = false
        // Each resume starts an immediate automatic query, which in turn restarts the polling
        // cycle.
        query(false)
        AppMethodBeat.B(22616)
    }

    override fun refresh() {
        AppMethodBeat.x(22630)
        XmpLog.d(TAG, "refresh")
        query(true)
        AppMethodBeat.B(22630)
    }

    override fun setExpired() {
        AppMethodBeat.x(22637)
        XmpLog.d(TAG, "order expired")
        // Sets only the flag. A query already posted still fires but then returns early.
        mExpired = true
        AppMethodBeat.B(22637)
    }

    companion object {
        private val TAG: String
        init {
            AppMethodBeat.x(22598)
            TAG = "PosPayPresenter"
            AppMethodBeat.B(22598)
        }
    }
}
