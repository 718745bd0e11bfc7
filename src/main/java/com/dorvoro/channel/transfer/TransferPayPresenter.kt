/*
 * Drives a bank-transfer payment status page by polling the order until it is paid. onInit reads
 * the trade and user ids from the arguments, shows the account info and starts the first query.
 * query needs an RSA public key; when it has none, fetchKey gets one and calls query again. Each
 * query sends a fresh AES key encrypted with RSA and decodes the reply with it. The presenter then
 * either returns RESULT_OK, or updates the view and schedules another query ten seconds later on
 * mHandler, which pause and resume stop and restart.
 */
package com.dorvoro.channel.transfer

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import com.norlatix.network.ApiManager
import com.norlatix.network.Callback
import com.dorvoro.base.SessionPresenter
import com.dorvoro.channel.transfer.data.TransferBankAccountInfo
import com.norlatix.common.decorator.AutoSave
import com.dorvoro.common.data.CryptoUtils
import com.dorvoro.common.utils.Client
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.mvp.IView
import com.dorvoro.platform.cashier.data.UCashierCommonConstants
import com.dorvoro.platform.cashier.network.UCashierCommonApi
import kotlinx.coroutines.launch

/**
 * TransferPayPresenter -> 支付页主题.
 */
class TransferPayPresenter : SessionPresenter<TransferPayContract.View>(
    TransferPayContract.View::class.java), TransferPayContract.Presenter
 , AutoSave {

    // Holds the single pending delayed query; it is cleared before each reschedule and on pause.
    private val mHandler = Handler()

    @AutoSave.AutoSavable
    private var mExpired = false     // 标志交易是否关闭

    @AutoSave.AutoSavable
    lateinit var mTradeId: String

    @AutoSave.AutoSavable
    lateinit var mUserId: String

    // Set in onPause and cleared in onResume; while true, query returns at once, so no request
    // starts while paused.
    private var mIsPaused = false    // 标志onPause

    @AutoSave.AutoSavable
    internal var mPubKey: String? = null  // 用于RSA加密

    @AutoSave.AutoSavable
    internal var mPubKeyId: String? = null

    // Prevents overlapping requests; set just before the query call and cleared in onFinally.
    internal var mIsQuerying = false

    // Decides whether a failure closes the page; it stays true until the first query result or
    // error arrives.
    @AutoSave.AutoSavable
    var mIsFirstQuery = true

    /**
     * 获取秘钥
     */
    private fun fetchKey(isByUserClick: Boolean){

        XmpLog.d(TAG, "fetch key")

        launch{
            ApiManager.callApi(Client.getApplicationContext(),
                UCashierCommonApi::class.java,
                UCashierCommonConstants.host
            ) {
                // An empty user id selects the Na endpoints; query makes the same choice for its
                // request.
                if(mUserId.isEmpty()) {
                    it.getKeyNa()
                }else{
                    it.getKey()
                }
            }.handleSuccess{
                XmpLog.d(TAG, "fetch key success")
                mPubKeyId = it.keyId
                mPubKey = it.pubKey
                // query is re-entered with the caller's flag, so a user refresh still bypasses the
                // expiry check.
                query(isByUserClick)
            }.handleError { code, errorDesc, throwable ->
                XmpLog.d(TAG, "fetch key failed code : $code, desc : $errorDesc", throwable)
                // A key failure closes the page with the error text, whatever mIsFirstQuery holds.
                view.returnResult(Activity.RESULT_CANCELED, errorDesc, null)
            }
        }

    }

    /**
     * 查询订单信息
     */
    internal fun query(isByUserClick: Boolean) {
        XmpLog.d(TAG, "query expired : $mExpired , isQuerying : $mIsQuerying")
        // Expired orders are queried only on user refresh. After setExpired, the ten-second auto
        // query calls query(false) and returns here, while refresh calls query(true) and goes on.
        if (mExpired && !isByUserClick || mIsPaused || mIsQuerying) {
            return
        }

        view.showProgress(true)

        // Without both key parts, fetchKey is called and calls back into query. mIsQuerying is not
        // set on this path.
        if (Utils.checkStrings(mPubKeyId, mPubKey)) {

            mIsQuerying = true
            // Each request gets a new AES key, and handleSuccess decodes the reply with this same
            // captured value.
            val AESKey = CryptoUtils.generateAESRandom() ?: ""
            val encryptedKey = CryptoUtils.encryptRSA(mPubKey!!, "UPAY_ORDER" + AESKey) ?: ""

            launch {
                ApiManager.callApi(
                    Client.getApplicationContext(),
                    UCashierCommonApi::class.java,
                    UCashierCommonConstants.host
                ) {
                    if(mUserId.isEmpty()) {
                        it.queryPayRecordsNa("1", mPubKeyId!!, encryptedKey, mTradeId)
                    }else{
                        it.queryPayRecords("1", mPubKeyId!!, encryptedKey, mTradeId)
                    }
                }.handleSuccess {
                    it.decode(AESKey)

                    if (it.mIsValid) {
                        mIsFirstQuery = false
                        // With 50 paid of 100, the status is shown and polling continues. With 100
                        // of 100, the page finishes with RESULT_OK and no further query is
                        // scheduled.
                        if (it.mPaidFee >= it.mTotalFee) {
                            XmpLog.d(TAG, "pay complete")
                            view.returnResult(Activity.RESULT_OK, "", null)
                        } else {
                            view.updateStatus(it,isByUserClick)
                            startAutoQuery()
                        }
                    } else {
                        XmpLog.d(TAG, "invalid result")
                        // Only a failed first query closes the page; failures during later polling
                        // are logged and polling continues.
                        if (mIsFirstQuery) {
                            view.returnResult(Activity.RESULT_CANCELED, it.errDesc, null)
                        } else {
                            startAutoQuery()
                        }
                        mIsFirstQuery = false
                    }
                }.handleError { code, desc, throwable ->
                    XmpLog.d(TAG, "query failed code : $code, desc : $desc", throwable)
                    if (mIsFirstQuery) {
                        view.returnResult(Activity.RESULT_CANCELED, desc, null)
                    } else {
                        startAutoQuery()
                    }
                    mIsFirstQuery = false
                }.onFinally { _, _ ->
                    XmpLog.d(TAG, "query complete")
                    // Resetting here covers both success and error, releasing the guard and hiding
                    // the progress shown before the request.
                    mIsQuerying = false
                    view.showProgress(false)
                }
            }
        } else {
            fetchKey(isByUserClick)
        }
    }

    /**
     * 开启自动查询
     */
    internal fun startAutoQuery() {
        XmpLog.d(TAG, "auto query")
        mHandler.removeCallbacksAndMessages(null)
        // Removing earlier callbacks first keeps at most one pending query. Polling uses
        // query(false), so it stops once the order is marked expired.
        mHandler.postDelayed({ query(false) }, 10000)
    }

    /**
     * 初始化数据
     */
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        val bundle = arguments
        mTradeId = bundle.getString("tradeId") ?: ""
        mUserId = bundle.getString("userId") ?: ""
        val faqUrl = bundle.getString("faqUrl")
        val bankAccountInfo = bundle.getSerializable("transferData") as TransferBankAccountInfo

        view.updateBankAccount(bankAccountInfo, faqUrl)

        view.updatePageTitle(bundle.getString("title") ?: "")
        // This runs while mIsFirstQuery is true, so a failure here closes the page.
        query(false)
    }

    /**
     * 取消
     */
    override fun onPause() {
        super.onPause()
        mIsPaused = true
        // Drops any pending auto query; onResume restarts polling by querying immediately.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 开启
     */
    override fun onResume(view: IView?) {
        super.onResume(view)
        mIsPaused = false
        // mIsPaused must be cleared before this call, or query would return at once.
        query(false)
    }

    /**
     * 刷新
     */
    override fun refresh() {
        XmpLog.d(TAG, "refresh")
        query(true)
    }

    /**
     * 订单过期
     */
    override fun setExpired() {
        XmpLog.d(TAG, "order expired")
        // Only automatic queries are blocked; refresh still queries.
        mExpired = true
    }

    companion object {
        val TAG = TransferPayPresenter::class.java.simpleName
    }
}
