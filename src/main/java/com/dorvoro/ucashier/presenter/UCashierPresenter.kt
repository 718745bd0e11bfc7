/*
 * Runs a cashier screen's payment flow between its view, the cashier server and payment channels.
 * onInit reads the order and user from the arguments, checks any custom channel list and creates a
 * trade whose TradeInfo fills the view. onPayTypeChanged stores the chosen pay type and decides
 * whether a wallet pays only part of the amount. pay turns that choice into a server pay request,
 * and the response is handed to the matching IChannel. Channels report back through mPayContracts,
 * activity results or PayResultCache on resume, and each outcome ends in a result for the view or
 * a recreated trade.
 */
package com.dorvoro.ucashier.presenter

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.norlatix.network.ApiManager
import com.dorvoro.base.SessionPresenter
import com.dorvoro.channel.IChannel
import com.dorvoro.channel.IQuery
import com.dorvoro.channel.PayContracts
import com.dorvoro.channel.PayResultCache
import com.dorvoro.channel.base.CHANNEL
import com.dorvoro.channel.base.ChannelManager
import com.norlatix.common.decorator.AutoSave
import com.dorvoro.common.data.CryptoUtils
import com.dorvoro.common.data.XmpConfig
import com.dorvoro.common.utils.PermissionUtils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.mvp.IView
import com.dorvoro.platform.cashier.network.UCashierCommonApi
import com.dorvoro.ucashier.data.CheckedInfo
import com.dorvoro.ucashier.data.EBankPayType
import com.dorvoro.ucashier.data.InstallmentPayType
import com.dorvoro.ucashier.data.PayResponse
import com.dorvoro.ucashier.data.PayType
import com.dorvoro.ucashier.data.TradeInfo
import com.dorvoro.ucashier.data.UCashierConstants
import com.dorvoro.ucashier.data.WalletPayType
import com.dorvoro.ucashier.network.UCashierApi
import kotlinx.coroutines.launch

class UCashierPresenter : SessionPresenter<UCashierContract.View>(UCashierContract.View::class.java),
    UCashierContract.Presenter, AutoSave {

    /**
     * Set in onInit from the "order" argument; read again by reCreateTrade, so onInit must run
     * before any recreate.
     */
    private lateinit var mOrderInfo: String
    /**
     * An empty value selects the no-account record query and is logged by createTrade as "has
     * account : false".
     */
    private lateinit var mUserId: String
    /**
     * Comma list from the "extra" bundle; when not empty it replaces the device's supported
     * channels in createTrade.
     */
    private var mSupportPayTypes: String? = null
    /**
     * Set true by reCreateTrade and cleared when createTrade's call finishes, whether it succeeds
     * or fails.
     */
    private var mRecreateRequired = false
    /**
     * Null until createTrade succeeds; getPayAmount, pay and the split-pay checks all depend on
     * it.
     */
    private var mTradeInfo: TradeInfo? = null
    private var mSelectedPayType: PayType? = null
    /**
     * Name of the channel picked by the last pay response; onInit uses it to look the channel up
     * again and reattach mPayContracts.
     */
    private var mChannelName: String? = null
    private var mCurrentChannel: IChannel? = null
    /**
     * Read by onResume to ask the server for the trade state when the channel implements IQuery
     * and no cached result exists.
     */
    private var mTradeQueryUrl: String? = null
    /**
     * True when the selected wallet cannot cover the amount due, so getPayAmount charges only the
     * wallet's available amount.
     */
    private var mIsAutoSplit = false
    /**
     * Stays 0 until setTaskId is called, and moveTaskToFront does nothing while it is 0.
     */
    private var mTaskId = 0
    /**
     * Callback object handed to every channel through setPayContracts, so channel results,
     * activity results and UI requests come back to this presenter.
     */
    private val mPayContracts = object : PayContracts {
        // Holds at most one action; a later channel replaces it, and handleActivityResult calls
        // whatever is stored.
        private var onActivityResultAction: ((Int, Int, Intent?) -> Unit)? = null

        override fun setOnActivityResultAction(action: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)?) {
            onActivityResultAction = action
        }

        override fun getOnActivityResultAction() = onActivityResultAction

        override fun onPayResult(resultCode: Int, message: String?, result: String?) {
            XmpLog.d(TAG, "action result code : $resultCode; msg : $message")
            moveTaskToFront()
            // Code 3 starts the pay step again through the view instead of being handled as a
            // final result.
            if (resultCode == 3) {
                view.doPay()
            } else {
                handlePayResult(resultCode, message ?: "", result ?: "")
            }
        }

        override fun startUI(action: (Fragment) -> Unit) {
            XmpLog.d(TAG, "start ui")
            view.start(action)
        }
    }

    private fun restoreNotSplit() {
        XmpLog.d(TAG, "restoreNotSplit")
        mIsAutoSplit = false
    }

    /**
     * Brings the cashier task back to the front after a channel has finished. This needs both the
     * REORDER_TASKS permission and a positive mTaskId; any exception is logged and swallowed, so a
     * failed move never stops the result handling that follows.
     */
    private fun moveTaskToFront() {
        XmpLog.d(TAG, "moveTaskToFront")
        try {
            if ((PermissionUtils.isPermissionGranted(
                    context,
                    "android.permission.REORDER_TASKS"
                ) && mTaskId > 0)
            ) {
                // "activity" is the standard service name for ActivityManager.
                val am = context.getSystemService("activity") as ActivityManager
                am.moveTaskToFront(mTaskId, ActivityManager.MOVE_TASK_WITH_HOME)
                XmpLog.d(TAG, "move to front success")
            } else {
                XmpLog.d(TAG, "no permission to move front ")
            }
        } catch (e: Exception) {
            XmpLog.d(TAG, "move task to front failed", e)
        }
    }

    private fun enableAutoSplit() {
        XmpLog.d(TAG, "isAutoSplit true")
        mIsAutoSplit = true
    }

    internal fun getUserId(): String = mUserId

    override fun setTaskId(taskId: Int) {
        mTaskId = taskId
    }

    /**
     * Returns true for a null or empty list. Otherwise each comma-separated entry must appear in
     * the device's supported list. Trailing empty entries are dropped, so "A,B," is checked as A
     * and B.
     */
    private suspend fun isCustomChannelsValid(customChannels: String?): Boolean {
        if (customChannels.isNullOrEmpty()) {
            return true
        }
        val supportChannelAll: String = ChannelManager.Companion.get().getSupportChannel(context)
        val strings = customChannels.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val strArrayAll = supportChannelAll.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val listAll = listOf(*strArrayAll)
        for (channel in strings) {
            if (!listAll.contains(channel)) {
                return false
            }
        }
        return true
    }

    /**
     * When the server says the order is already paid, the view gets a success result (-1) instead
     * of an error. Otherwise the dialog prefers the response's own errDesc over the call's desc
     * and passes on its FAQ URL and refresh flag.
     */
    private fun handleCreatePayFailed(errCode: Int, errDesc: String?, payResponse: PayResponse?) {
        XmpLog.d(
            TAG,
            "create pay failed, code : " + errCode + "; desc : " + errDesc + " ; order already paid : " + if (payResponse != null) payResponse.mIsOrderPaid else null
        )
        if (payResponse != null && payResponse.mIsOrderPaid) {
            view.returnResult(-1, "success", "")
        } else {
            view.showTradeErrorDialog(
                if (payResponse != null && !payResponse.errDesc.isNullOrEmpty()) payResponse.errDesc else errDesc,
                if (payResponse != null) payResponse.mFaqUrl else null,
                payResponse != null && payResponse.mNeedRefresh
            )
        }
    }

    /**
     * Split-pay trades react only to -1, which creates a new trade for the rest of the amount; all
     * other codes are ignored. For other trades, 1 is mapped to 0, which returnResult2 drops, so
     * the view is not told. A 4 recreates the trade, and any other code goes to the view
     * unchanged.
     */
    private fun handlePayResult(result: Int, message: String?, resultStr: String?) {
        XmpLog.d(TAG, "onResult result code : $result; msg : $message")
        val isSplitPay: Boolean = if (mTradeInfo != null) mTradeInfo!!.isSplitPaySupported else false
        XmpLog.d(TAG, "current pay is split pay : $isSplitPay")
        if (isSplitPay) {
            if (result == -1) {
                reCreateTrade(0)
            }
        } else {
            when (result) {
                1 -> {
                    returnResult2(0, message, resultStr)
                }
                4 -> {
                    reCreateTrade(0)
                }
                else -> {
                    returnResult2(result, message, resultStr)
                }
            }
        }
    }

    /**
     * Looks up the channel named in the pay response, attaches mPayContracts so the channel can
     * report back, builds its arguments and starts the channel's pay. If no channel matches,
     * nothing is started and the progress spinner has already been hidden by doPay.
     */
    private fun handlePaySuccess(payResponse: PayResponse) {
        XmpLog.d(TAG, "do pay success")
        mChannelName = payResponse.mPayName
        mTradeQueryUrl = payResponse.mTradeQueryUrl
        mCurrentChannel = ChannelManager.Companion.get().getChannel(payResponse.mPayName)
        if (mCurrentChannel == null) {
            XmpLog.d(TAG, "do pay success but channel is null for name: " + mSelectedPayType?.mPayName)
            return
        }
        mCurrentChannel!!.setPayContracts(mPayContracts)
        val payArguments = Bundle()
        try {
            // Arguments from the caller's "extra" bundle are copied first, so the channel-specific
            // keys below override any with the same name.
            val bundle = arguments.getBundle("extra")
            if (bundle != null) {
                payArguments.putAll(bundle)
            }
        } catch (e: Exception) {
            XmpLog.d(TAG, "argument get extra failed", e)
        }
        payArguments.putString("tradeQueryUrl", payResponse.mTradeQueryUrl)
        // Relies on mSelectedPayType still being set, as pay guarantees when it starts the
        // request.
        payArguments.putString("title", mSelectedPayType!!.mPayTitle)
        if (mChannelName == CHANNEL.WIRE_TRANSFER.name) {
            payArguments.putString("faqUrl", payResponse.mFaqUrl)
            payArguments.putString("payInfo", payResponse.mPayInfo)
            payArguments.putString("tradeId", mTradeInfo!!.tradeId)
            payArguments.putString("userId", mUserId)
            // 1004 and 1005 are the request codes handleResult matches to finish wire transfer and
            // POS offline payments.
            payArguments.putInt("requestCode", 1004)
        } else if (mChannelName == CHANNEL.POS_OFFLINE_PAY.name) {
            payArguments.putInt("requestCode", 1005)
            payArguments.putString("userId", mUserId)
            payArguments.putString("productName", payResponse.mProductName)
            payArguments.putString("chargeQueryUrl", payResponse.mChargeQueryUrl)
            payArguments.putString("faqUrl", payResponse.mFaqUrl)
            payArguments.putString("guideContent", payResponse.mGuideContent)
            payArguments.putString("operatingInstruction", payResponse.mInstruction)
            payArguments.putLong("createTime", payResponse.mCreateTime)
            payArguments.putLong("remainingTime", payResponse.mRemainingTime)
            payArguments.putDouble("payFee", payResponse.mPayFee.toDouble())
        } else if (mChannelName == CHANNEL.NORLATIX.name) {
            var bindWalletCardId = ""
            var walletCouponId: String? = ""
            var walletPayType: String? = ""
            // Relies on isNorlatix pay types being WalletPayType; the cast below throws otherwise.
            if (mSelectedPayType != null && mSelectedPayType!!.isNorlatix) {
                val selectedPayType = (mSelectedPayType as WalletPayType).selectedPayType
                if (selectedPayType != null) {
                    bindWalletCardId = selectedPayType.typeId ?: ""
                    val selectedCoupon = selectedPayType.selectedCoupon
                    if (selectedCoupon != null) {
                        walletCouponId = selectedCoupon.couponId
                    }
                    walletPayType = selectedPayType.norlatixPayType
                    if (selectedPayType.isBindCardType) {
                        payArguments.putBoolean("isBindCard", true)
                        payArguments.putString(
                            "bankId",
                            selectedPayType.bankId
                        )
                        payArguments.putString(
                            "cardType", selectedPayType.bankCardType
                        )
                    }
                }
            }
            payArguments.putString("bindId", bindWalletCardId)
            payArguments.putString("couponId", walletCouponId)
            payArguments.putString("payType", walletPayType)
            if (mTradeInfo != null && mTradeInfo!!.helpUrl != null) {
                payArguments.putString("faqUrl", mTradeInfo!!.helpUrl)
            }
            payArguments.putBoolean("isPreOrder", payResponse.mIsPreOrder)
        }
        mCurrentChannel!!.pay(payResponse.mPayInfo, payArguments)
        XmpLog.d(TAG, "do pay success, start open " + mCurrentChannel!!.javaClass.getSimpleName())
    }

    /**
     * Copies the trade's display settings into the shared XmpConfig. It is called both after a new
     * trade and when restoring, so the two paths look the same.
     */
    private fun applyTradeConfig(tradeInfo: TradeInfo) {
        val config = XmpConfig
        config.setThemeInfo(tradeInfo.themeInfo)
        config.setTimeoutTip(tradeInfo.timeoutTip)
        config.setTimeoutFaqUrl(tradeInfo.timeoutFaqUrl)
        config.setCountdownVisible(tradeInfo.showCountdown)
        config.setDigitFont(tradeInfo.fontInfoList)
    }

    /**
     * Any successful query is reported as success (-1); an error passes its code and description
     * on through returnResult2, which drops a code of 0.
     */
    private fun queryTradeResult(url: String) {
        XmpLog.d(TAG, "start query trade result url is empty : " + url.isEmpty())
        launch {
            ApiManager.callApi(UCashierConstants.host) { api: UCashierApi ->
                api.queryTradeResultCall(this@UCashierPresenter, url)
            }.handleSuccess {
                returnResult2(-1, "success", "")
            }.handleError { code, desc, _ ->
                returnResult2(code, desc, "")
            }
        }
    }

    /**
     * Shows progress, sends the pay request and hides progress in onFinally whether it succeeds or
     * fails. Null tradeId and deviceId are sent as empty strings. doPayCall takes its arguments in
     * a different order from this method, so match them by name when editing.
     */
    private fun doPay(
        userId: String,
        payType: Int,
        tradeId: String?,
        deviceId: String?,
        bindWalletCardId: String,
        walletCouponId: String,
        chargeType: Int,
        huabeiPeriods: String,
        xiaomiPeriods: String,
        creditCardPeriods: String,
        payBank: String,
        eBankAbbr: String,
        payFee: Long,
        autoSplit: String
    ) {
        view.handleProgress(true)
        launch {
            ApiManager.callApi(UCashierConstants.host) { api: UCashierApi ->
                doPayCall(
                    api,
                    userId,
                    chargeType,
                    tradeId ?: "",
                    payType,
                    deviceId ?: "",
                    bindWalletCardId,
                    eBankAbbr,
                    payFee,
                    huabeiPeriods,
                    xiaomiPeriods,
                    walletCouponId,
                    creditCardPeriods,
                    payBank,
                    autoSplit
                )
            }.handleSuccess { payResponse ->
                handlePaySuccess(payResponse)
            }.handleError { code, desc, _, payResponse ->
                handleCreatePayFailed(code, desc, payResponse)
            }.onFinally { _, _ ->
                view.handleProgress(false)
            }
        }
    }

    /**
     * A first trade is never a trial and carries no fee, pay type or charge type; only
     * reCreateTrade sends those.
     */
    private fun startTrade(orderInfo: String, userId: String) {
        createTrade(orderInfo, userId, false, 0, 0, 0)
    }

    /**
     * Second step of queryPayRecords. A random AES key is encrypted with the server's RSA public
     * key and sent with the request. The plain key goes to the view together with the records. If
     * either crypto call returns null, an empty string is used. Errors give the view null records
     * and key, and progress is hidden in every case.
     */
    private fun doQueryPayRecords(
        keyId: String,
        pubKey: String,
        type: Int
    ) {
        XmpLog.d(TAG, "do query pay records")
        val key: String = CryptoUtils.generateAESRandom() ?: ""
        val symmetricalKey: String = CryptoUtils.encryptRSA(pubKey, "UPAY_ORDER$key") ?: ""
        launch {
            ApiManager.callApi(UCashierConstants.host) { api: UCashierCommonApi ->
                val tradeId = mTradeInfo?.tradeId ?: ""
                // Users without an account use the separate "Na" record query.
                if (mUserId.isEmpty()) {
                    api.queryPayRecordsNa("0", keyId, symmetricalKey, tradeId)
                } else {
                    api.queryPayRecords("0", keyId, symmetricalKey, tradeId)
                }
            }.handleSuccess { records ->
                view.handleRiskSecurePayRecords(records, key, type)
            }.handleError { _, _, _ ->
                view.handleRiskSecurePayRecords(null, null, type)
            }.onFinally { _, _ ->
                view.handleProgress(false)
            }
        }
    }

    /**
     * Also serves reCreateTrade with isTrial true and the previous pay type and charge type. The
     * device's supported channels are read inside the coroutine, so custom channels from onInit
     * apply only if mSupportPayTypes is already set.
     */
    private fun createTrade(
        orderInfo: String,
        userId: String,
        isTrial: Boolean,
        payFee: Long,
        payType: Int,
        chargeType: Int
    ) {
        XmpLog.d(
            TAG,
            "create trade called, is trial : " + isTrial + ", has account : " + (userId.length > 0)
        )
        view.handleProgress(true)
        launch {
            val supportPayType: String = if (!mSupportPayTypes.isNullOrEmpty()) {
                mSupportPayTypes!!
            } else {
                ChannelManager.Companion.get().getSupportChannel(context)
            }
            XmpLog.d(TAG, "channels : $supportPayType")
            ApiManager.callApi(UCashierConstants.host) { api: UCashierApi ->
                createTradeCall(api, isTrial, userId, orderInfo, supportPayType, payType, chargeType, payFee)
            }.handleSuccess { tradeInfo ->
                mTradeInfo = tradeInfo
                // mTradeInfo is stored before the view updates, so getPayAmount below works on the
                // new trade.
                applyTradeConfig(tradeInfo)
                view.update(tradeInfo)
                view.updateOrderAmount(getPayAmount(false), getPayAmount(true))
            }.handleError { code, desc, _ ->
                handleCreatePayFailed(code, desc, null)
            }.onFinally { _, _ ->
                mRecreateRequired = false
            }
            // Runs after callApi returns, so progress is hidden after either the success or the
            // error handler.
            view.handleProgress(false)
        }
    }

    /**
     * Result 0 is swallowed, so only non-zero codes close the flow through the view.
     */
    private fun returnResult2(result: Int, message: String?, resultStr: String?) {
        XmpLog.d(TAG, "return result, code: $result, msg: $message")
        if (result != 0) {
            view.returnResult(result, message, resultStr)
        }
    }

    override val tradeInfo: TradeInfo?
        get() = mTradeInfo

    /**
     * Returns the amount to charge in the trade's fee units, or -1.0 when no trade or pay type is
     * known. With auto split, the wallet's available amount is used. Otherwise the split fee is
     * used if set, else total minus paid: total 10000, paid 3000 and split 0 give 7000.0. With
     * isBackConfig, the coupon or pay-type discount is subtracted and the result is kept at 0 or
     * above: a discount of 500 gives 6500.0, and 8000 gives 0.0.
     */
    override fun getPayAmount(isBackConfig: Boolean): Double {
        if (mTradeInfo != null && mSelectedPayType != null) {
            var payAmount: Long
            if (mIsAutoSplit && mSelectedPayType is WalletPayType) {
                val norlatixSubPayType = (mSelectedPayType as WalletPayType).selectedPayType
                payAmount = norlatixSubPayType?.availableAmount ?: 0L
                XmpLog.d(TAG, "isAutoSplit originAmount $payAmount ")
            } else {
                payAmount = if (mTradeInfo!!.splitPayFee > 0) {
                    mTradeInfo!!.splitPayFee
                } else {
                    mTradeInfo!!.totalFee - mTradeInfo!!.paidFee
                }
                XmpLog.d(TAG, "originAmount $payAmount ")
            }
            val ret: Double
            ret = if (isBackConfig) {
                var disCountAmount: Long
                if (mSelectedPayType!!.isNorlatix) {
                    val norlatixSubPayType = (mSelectedPayType as WalletPayType).selectedPayType
                    disCountAmount = norlatixSubPayType?.selectedCoupon?.couponAmount ?: 0L
                } else {
                    disCountAmount = mSelectedPayType!!.disCountAmount
                }
                if (disCountAmount > 0) {
                    payAmount -= disCountAmount
                }
                if (payAmount >= 0) payAmount.toDouble() else 0.0
            } else {
                payAmount.toDouble()
            }
            return ret
        }
        return -1.0
    }

    /**
     * Forwards to whatever action the current channel registered in mPayContracts; with none
     * registered, the result is ignored.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        XmpLog.d(TAG, "handle activity result request $requestCode, res:$resultCode")
        val action: ((Int, Int, Intent?) -> Unit)? = mPayContracts.getOnActivityResultAction()
        action?.invoke(
            requestCode,
            resultCode,
            data
        )
    }

    /**
     * 1004 (wire transfer) returns success on RESULT_OK. Otherwise it recreates the trade only if
     * the bundle's paid fee has grown: known paid 3000 and bundle 5000 recreate it. 1005 (POS)
     * needs RESULT_OK and a bundle: with total 10000 and paid 3000, a bundle fee of 7000 is
     * success and 4000 recreates the trade. A missing key reads as 0.
     */
    override fun handleResult(requestCode: Int, resultCode: Int, bundle: Bundle?) {
        super.handleResult(requestCode, resultCode, bundle)
        XmpLog.d(TAG, "handle result req : $requestCode , res : $resultCode")
        if (requestCode == 1004) {
            if (resultCode == Activity.RESULT_OK) {
                view.returnResult(-1, "success", "")
            } else {
                if (bundle != null
                    && bundle.getLong("splitPaymentPaidFee") > mTradeInfo!!.paidFee
                ) {
                    reCreateTrade(0)
                }
            }
        } else if (requestCode == 1005) {
            if (resultCode == Activity.RESULT_OK && bundle != null) {
                if (bundle.getLong("splitPaymentPaidFee")
                    >= mTradeInfo!!.totalFee - mTradeInfo!!.paidFee
                ) {
                    view.returnResult(-1, "success", "")
                } else {
                    reCreateTrade(0)
                }
            }
        } else if (requestCode == 1006) {
            view.doFinish()
        }
    }

    /**
     * The arguments are read inside the coroutine, so the lateinit order and user fields are not
     * set until it runs. An invalid custom channel list ends the flow with result code 1 before
     * any trade is created.
     */
    override fun onInit(savedState: Bundle?) {
        super.onInit(savedState)
        XmpLog.d(TAG, "init savedState is null " + (savedState == null))
        launch {
            val args = arguments
            mOrderInfo = args.getString("order") ?: ""
            mUserId = args.getString("userId") ?: ""

            // 从bundle读取用户渠道定制
            val extra = args.getBundle("extra")
            if (extra != null) {
                mSupportPayTypes = extra.getString("supportPayTypes")
                if (!isCustomChannelsValid(mSupportPayTypes)) {
                    val errMsg = "custom channels invalid : $mSupportPayTypes"
                    XmpLog.d(TAG, errMsg)
                    view.returnResult(1, errMsg, "")
                    return@launch
                }
            }
            // With no saved state, a new trade is always created. With saved state, the channel is
            // found again by name and given mPayContracts, and the trade is reused if present or
            // created again if not.
            if (savedState == null) {
                startTrade(mOrderInfo, mUserId)
            } else {
                XmpLog.d(TAG, "savedState not null")
                if (!mChannelName.isNullOrEmpty()) {
                    mCurrentChannel = ChannelManager.Companion.get().getChannel(
                        mChannelName!!
                    )
                    if (mCurrentChannel != null) {
                        mCurrentChannel!!.setPayContracts(mPayContracts)
                    }
                }
                if (mTradeInfo == null) {
                    view.handleProgress(false)
                    startTrade(mOrderInfo, mUserId)
                } else {
                    val info = mTradeInfo!!
                    applyTradeConfig(info)
                    view.update(info)
                }
            }
        }
    }

    /**
     * Auto split turns on only for a wallet with a positive available amount on a split-pay trade.
     * With no split fee, it turns on when the wallet is below total minus paid (2000 < 7000). With
     * a split fee, it turns on when the wallet is below it (4000 < 5000, but not 6000). If no
     * trade exists yet, a wallet leaves the flag unchanged.
     */
    override fun onPayTypeChanged(payType: PayType) {
        XmpLog.d(TAG, "onPayTypeChanged")
        mSelectedPayType = payType
        if (payType is WalletPayType) {
            val selectedPayType = payType.selectedPayType
            val availableAmount: Long = if (selectedPayType == null) 0L else {
                selectedPayType.availableAmount
            }
            val tradeInfo = mTradeInfo
            if (tradeInfo != null) {
                if (availableAmount > 0 && tradeInfo.isSplitPaySupported) {
                    if (tradeInfo.splitPayFee == 0L &&
                        availableAmount < tradeInfo.totalFee - tradeInfo.paidFee
                    ) {
                        enableAutoSplit()
                    } else {
                        if (availableAmount < tradeInfo.splitPayFee) {
                            enableAutoSplit()
                        } else {
                            restoreNotSplit()
                        }
                    }
                } else {
                    XmpLog.d(TAG, "isSplitPaySupported false ->restoreNotSplit")
                    restoreNotSplit()
                }
            }
        } else {
            restoreNotSplit()
        }
        view.updateOrderAmount(getPayAmount(false), getPayAmount(true))
    }

    /**
     * Releases the channel picked by the last pay response, if any.
     */
    protected override fun onRelease() {
        super.onRelease()
        if (mCurrentChannel != null) {
            mCurrentChannel!!.release()
        }
    }

    /**
     * On return to the screen, a result cached by the current channel is handled first and then
     * removed, so it is not handled twice. Without a cache, IQuery channels ask the server:
     * split-pay trades recreate the trade, and others query the trade URL.
     */
    protected override fun onResume(view: IView?) {
        super.onResume(view)
        XmpLog.d(TAG, "onResume")
        if (mCurrentChannel != null) {
            val cacheKey: String
            cacheKey =
                mCurrentChannel!!.getResultCacheKey(mTradeInfo?.tradeId ?: "")
            if (cacheKey.length > 0 && PayResultCache.getResult(cacheKey) != null) {
                // 有cache
                val result = PayResultCache.getResult(cacheKey)!!
                XmpLog.d(TAG, "handle cache result")
                // A missing errcode reads as 0. For a trade without split pay, that ends in
                // returnResult2 with 0, which is dropped.
                val resultCode: Int = result.getInt("errcode")
                val message: String? = result.getString("errDesc")
                val resultStr: String? = result.getString("result")
                handlePayResult(resultCode, message ?: "", resultStr ?: "")
                PayResultCache.removeResult(cacheKey)
            } else if (mCurrentChannel is IQuery) {
                if (mTradeQueryUrl.isNullOrEmpty()) {
                    XmpLog.d(TAG, "query trade url is null")
                    return
                }
                if (mTradeInfo != null && mTradeInfo!!.isSplitPaySupported) {
                    reCreateTrade(0)
                } else {
                    queryTradeResult(mTradeQueryUrl!!)
                }
            } else {
                XmpLog.d(
                    TAG,
                    "cacheKey is empty: " + (cacheKey.length == 0) + ", maybe wx not installed"
                )
            }
        }
    }

    /**
     * Does nothing until both a pay type and a trade exist. The fee is the amount before any
     * discount, truncated to a whole number, and becomes the wallet's available amount when auto
     * split is on. Each pay-type family fills only its own fields; the rest are sent empty.
     */
    override fun pay(info: CheckedInfo?) {
        XmpLog.d(TAG, "doPay")
        if (mSelectedPayType == null || mTradeInfo == null) {
            XmpLog.d(TAG, "selected paytype or tradeInfo is null")
            return
        }
        var selectedPeriods = ""
        var selectedBankCode: String? = null
        var selectedPeriodsBankCode = ""
        var selectedBank: String? = null
        var selectedChannel = ""
        var selectedCardIssuerCode = ""
        var creditCardPeriods = ""
        var periodNum = 0
        val payFee = getPayAmount(false).toLong()
        if (mSelectedPayType!!.isNorlatix) {
            if (info != null) {
                XmpLog.d(
                    TAG,
                    "Wallet type outer : " + info.outerPosition + " ; inner : " + info.innerPosition
                )
            }
            val walletPayType = mSelectedPayType as WalletPayType
            val selectedPayType = walletPayType.selectedPayType
            if (selectedPayType != null) {
                // For wallets, selectedBank carries the wallet type id and selectedBankCode the
                // coupon id; doPay receives them as bindWalletCardId and walletCouponId.
                selectedBank = selectedPayType.typeId
                val selectedCoupon = selectedPayType.selectedCoupon
                if (selectedCoupon != null) {
                    selectedBankCode = selectedCoupon.couponId
                }
            }
        } else if (mSelectedPayType is InstallmentPayType) {
            val creditCardType = mSelectedPayType as InstallmentPayType
            if (mSelectedPayType!!.isCreditCardInstallment) {
                // outerPosition picks the bank and innerPosition picks that bank's installment
                // count; an out-of-range index throws.
                if (info != null && info.outerPosition >= 0) {
                    val banks = creditCardType.mBanks
                    if (banks != null) {
                        val bankInfo = banks[info.outerPosition]
                        if (bankInfo != null) {
                            selectedPeriodsBankCode = bankInfo.payBank
                            creditCardPeriods =
                                bankInfo.installmentNumList[info.innerPosition].toString()
                        }
                    }
                    XmpLog.d(
                        TAG, "credit card installment type outer : " + info.outerPosition +
                                " ; inner : " + info.innerPosition
                    )
                } else {
                    XmpLog.d(TAG, "credit card installment, need select installment-num")
                    return
                }
            } else {
                if (info == null) {
                    XmpLog.d(TAG, "huabei/xiaomi installment, need select installment-num")
                    return
                }
                XmpLog.d(
                    TAG, "mSelectedPayType!!.mPayName outer : " + info.outerPosition +
                            " ; inner : " + info.innerPosition
                )
                // Here outerPosition indexes the installment counts directly; if the list is null,
                // the period stays 0.
                val installmentNumList = creditCardType.mInstallmentDetail?.installmentNumList
                if (installmentNumList != null) {
                    periodNum = installmentNumList[info.outerPosition]
                }
                if (mSelectedPayType!!.isHuabeiInstallment) {
                    selectedPeriods = periodNum.toString()
                } else if (mSelectedPayType!!.isXiaomiInstallment) {
                    // The Xiaomi period travels in selectedChannel, which is passed to doPay as
                    // xiaomiPeriods.
                    selectedChannel = periodNum.toString()
                }
            }
        } else if (mSelectedPayType is EBankPayType) {
            // Only the first checked bank is used; with none checked, the code is sent empty.
            for (enBankInfo in (mSelectedPayType as EBankPayType).mEBankList) {
                if (enBankInfo.isChecked) {
                    selectedCardIssuerCode = enBankInfo.enBankAbbr
                    break
                }
            }
        }
        doPay(
            mUserId,
            mSelectedPayType!!.mPayType,
            mTradeInfo!!.tradeId,
            mTradeInfo!!.deviceId,
            selectedBank ?: "",
            selectedBankCode ?: "",
            mSelectedPayType!!.mChargeType,
            selectedPeriods,
            selectedChannel,
            creditCardPeriods,
            selectedPeriodsBankCode,
            selectedCardIssuerCode,
            payFee,
            mIsAutoSplit.toString()
        )
    }

    /**
     * First fetches the key id and public key, then continues in doQueryPayRecords, which hides
     * the progress shown here. If the key fetch fails, progress is hidden here and the view gets
     * nulls.
     */
    override fun queryPayRecords(type: Int) {
        XmpLog.d(TAG, "start query pay records")
        view.handleProgress(true)
        launch {
            ApiManager.callApi(UCashierConstants.host) { api: UCashierCommonApi ->
                api.queryPayRecordsKey(this@UCashierPresenter)
            }.handleSuccess { response ->
                doQueryPayRecords(response.keyId, response.pubKey, type)
            }.handleError { _, _, _ ->
                view.handleProgress(false)
                view.handleRiskSecurePayRecords(null, null, type)
            }
        }
    }

    /**
     * The old pay type and charge type are read before the selection is cleared, so the trial
     * trade still carries them. The channel and its name are cleared, so onResume and onInit no
     * longer act on the old channel. splitPayFee is passed to createTrade as its payFee.
     */
    override fun reCreateTrade(splitPayFee: Long) {
        XmpLog.d(TAG, "recreate trade")
        val payType = if (mSelectedPayType == null) 0 else mSelectedPayType!!.mPayType
        val chargeType =
            if (mSelectedPayType == null) 0 else mSelectedPayType!!.mChargeType
        mSelectedPayType = null
        mChannelName = null
        mCurrentChannel = null
        mRecreateRequired = true
        mIsAutoSplit = false
        createTrade(mOrderInfo, mUserId, true, splitPayFee, payType, chargeType)
    }

    override val isAutoSplit: Boolean
        get() = mIsAutoSplit

    companion object {
        private const val TAG = "UCashier_UCashierPresenter"
    }
}
