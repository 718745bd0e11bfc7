/*
 * Runs one payment attempt for a subclass presenter: it reads the trade from its arguments,
 * submits it, and routes every outcome to a screen. doPay sends the trade request. A success, or
 * an error code that leaves the outcome open, goes to queryStatus, which polls on a growing delay
 * until a final status appears. Other errors go to dispatchPayResponse, which opens SMS, CVV,
 * password, extra-validation or dialog steps. Those steps report back through handleResult by
 * request code, and an OK result calls doPay again. mTradeInfo must be set by onInit before any
 * other method runs.
 */
package com.dorvoro.counter.presenter

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import com.norlatix.network.ApiManager
import com.norlatix.network.data.HostManager
import com.dorvoro.base.SessionPresenter
import com.dorvoro.base.StepFragment
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.counter.CounterUtils
import com.dorvoro.counter.R
import com.dorvoro.counter.api.CounterApi
import com.dorvoro.counter.data.PayResponse
import com.dorvoro.counter.data.TradeInfo
import com.dorvoro.counter.data.TradeStatusResponse
import com.dorvoro.counter.ui.CheckCvvFragment
import com.dorvoro.counter.ui.CheckPasswordFragment
import com.dorvoro.counter.ui.CheckSmsFragment
import com.dorvoro.counter.ui.ResultFragment
import com.dorvoro.entry.EntryData
import com.dorvoro.navigator.DialogInfo
import com.dorvoro.navigator.DialogNavigator
import com.dorvoro.navigator.EntryNavigator
import com.dorvoro.navigator.Navigator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Subclasses supply the view interface type. Every screen change goes through view.navigate, and
 * the spinner is always driven with view.handleProgress(-1, ...).
 */
abstract class PayPresenter<T : IPayView>(mViewInterface: Class<T>) : SessionPresenter<T>(mViewInterface) {

    companion object {
        private const val TAG = "PayPresenter"
    }

    /**
     * This is lateinit, so any read before onInit throws. doPay uses it as the default request
     * body, queryStatus takes its polling URL from it, and every navigation bundle carries it or
     * its ids.
     */
    protected lateinit var mTradeInfo: TradeInfo
    protected val tradeInfo: TradeInfo
        get() = mTradeInfo

    override fun onInit(bundle: Bundle?) {
        super.onInit(bundle)
        // A missing key fails the require below with IllegalArgumentException, and a value of
        // another type fails the cast with ClassCastException.
        val serializable = arguments.getSerializable("tradeInfo")
        require(serializable != null) { "TradeInfo must not be null" }
        mTradeInfo = serializable as TradeInfo
    }

    /**
     * 执行支付交易
     * errors that carry a pay response are passed to [dispatchPayResponse]
     */
    fun doPay(args: Map<String, Any>?) {
        // start progress
        view.handleProgress(-1, true)
        // The spinner shown above stays on through the request and any polling. It is hidden only
        // in dispatchPayResponse, handlePaySuccess or handlePayError.
        launch {
            // 1. do pay request
            ApiManager.callApi(context, HostManager.getNorlatixBaseUrl()) { api: CounterApi ->
                api.doTrade(args ?: mTradeInfo.asMap())
            }.handleSuccess {
                XmpLog.d(TAG, "do trade success")
                // The success body is not inspected; the status poll alone decides the result.
                queryStatus()
            }.handleError { errCode: Int, msg: String, e: Throwable?, response: PayResponse? ->
                XmpLog.d(TAG, "do trade error : $errCode, $msg")
                // 对这些错误码轮询订单状态
                if (errCode == 2030002 || errCode in 400..599) {
                    // Code 2030002 and any code from 400 to 599 leave the trade state unknown, so
                    // the status is polled instead of failing. For example, 503 polls, while
                    // 2010003 with a response is dispatched.
                    queryStatus()
                } else if (response != null) {
                    dispatchPayResponse(response)
                } else {
                    handlePayError(errCode, msg, e)
                }
            }
        }
    }

    /**
     * dispatch the pay response to proper branch
     */
    private fun dispatchPayResponse(result: PayResponse) {
        XmpLog.d(TAG, "dispatch pay response : ${result.errCode}")
        // The spinner is hidden before branching, so the 200 branch below polls without a visible
        // spinner.
        view.handleProgress(-1, false)

        when (result.errCode) {
            // 调用查询接口确定状态
            200 -> {
                queryStatus()
            }

            // 展示弹框
            1010012 -> {
                val dialogInfoStr = result.extraDialogInfo
                if (dialogInfoStr != null) {
                    val info = DialogInfo.parse(dialogInfoStr)
                    if (info != null) {
                        // Uses request code 115, so this dialog's result is handled by
                        // the dialog branch of handleResult.
                        navigateDialog(115,
                            info,
                            object : DialogNavigator.IDialogListener {
                                override fun onDismiss(dialog: DialogInterface?) {

                                }

                                override fun onNegativeBtnClicked() {
                                    navigateBackToCounter(Activity.RESULT_CANCELED, null)
                                }

                                override fun onPositiveBtnClicked() {
                                    // do nothing
                                }
                            })
                    } else {
                        // A parse failure only logs. The spinner is already hidden and nothing
                        // navigates, so the user stays on the current screen.
                        XmpLog.e(TAG, "parse dialog info is null")
                    }
                } else {
                    XmpLog.e(TAG, "extra dialog info is null")
                }
            }
            // 密码错误
            2010003 -> {
                // This hook lets the subclass update its password input. The base class does
                // nothing.
                onPasswordError(result.canInputPass, result.passErrorTitle, result.passErrorDesc)
            }
            // 短信验证码
            3000002 -> navigateToSmsCaptcha(result.tailNum)
            // 补充CVV2
            3000003 -> navigateToCvv()
            // 额外验证
            3000006 -> {
                val entryDataStr = result.extraValidEntryData
                if (entryDataStr != null) {
                    val data = EntryData.parseEntryData(entryDataStr)
                    if (data != null) {
                        // Request code 108 routes the entry's result to handleExtraValidateResult.
                        navigateEntry(108, data)
                    } else {
                        XmpLog.e(TAG, "parse extra valid entry data is null")
                    }
                } else {
                    XmpLog.e(TAG, "extra valid entry data is null")
                }
            }
            // 跳转支付密码页面
            3000004 -> navigateToPayPass(result.passErrorDesc, true)
            // 交给子类展示错误信息
            2010002 -> onPayErrorMessage(result.errDesc)
            else -> {
                // Any unlisted code, including 2010002 when a subclass does not override
                // onPayErrorMessage, ends on the result screen through handlePayError.
                handlePayError(result.errCode, result.errDesc, null)
            }
        }
    }

    /**
     * 支付返回错误的时候的回调
     * @param msg 错误信息
     */
    open protected fun onPayErrorMessage(msg: String) {

    }

    /**
     * 密码输入错误错误时触发的事件
     */
    open protected fun onPasswordError(canInputPass: Boolean, errTitle: String?, errMsg: String?) {}

    /**
     * There are at most 8 polls, waiting 0, 1, 1, 2, 3, 5, 8 and 13 seconds first, so the last
     * poll starts 33 seconds after the first. Polling stops at the first non-waiting status or the
     * first failed query.
     */
    private fun queryStatus() {
        XmpLog.d(TAG, "query status")
        val intervals = listOf(0, 1, 1, 2, 3, 5, 8, 13) // Fibonacci sequence
        launch {
            var stopQuery = false
            var response: TradeStatusResponse? = null
            // 设置轮询间隔, 单位为秒
            intervals.forEach { interval ->
                if (stopQuery) return@launch
                // Intervals are in seconds and are converted to milliseconds for delay.
                delay(interval * 1000L)
                // fetch status from api
                ApiManager.callApi(context, HostManager.getNorlatixBaseUrl()) { api: CounterApi ->
                    api.queryTradeStatus(mTradeInfo.chargeQueryUrl)
                }.handleSuccess { tradeStatus ->
                    XmpLog.d(TAG, "query success status response : ${tradeStatus.chargeStatus}")
                    // The latest status is kept so the timeout branch can report its description
                    // and trade id.
                    response = tradeStatus
                    // Any status other than waiting is treated as final.
                    stopQuery = !tradeStatus.isWaitPayStatus()
                    // if trade finished, handle the trade status
                    if (stopQuery) {
                        // Only a success status counts as paid. Every other final status goes to
                        // the result screen with the status response attached.
                        if (tradeStatus.isSuccessStatus()) {
                            handlePaySuccess(tradeStatus)
                        } else {
                            // 其它的失败交易
                            handlePayError(tradeStatus.errCode, tradeStatus.errDesc, null, tradeStatus)
                        }
                    }
                }.handleError { code: Int, msg: String, e: Throwable? ->
                    XmpLog.d(TAG, "query error : $msg")
                    // A failed query ends polling at once; it is not retried.
                    stopQuery = true
                    handlePayError(code, msg, e)
                }
            }
            // all queries done without a final status
            if (!stopQuery) {
                XmpLog.d(TAG, "query timeout")
                // Code 2 marks a timeout. The message and status come from the last successful
                // poll, which still reported waiting.
                handlePayError(2,
                    response?.chargeStatusDesc,
                    null,
                    response)
            }
        }
    }

    fun handlePaySuccess(tradeStatus: TradeStatusResponse) {
        XmpLog.d(TAG, "handle pay success")
        view.handleProgress(-1, false)
        // This returns straight to the counter with RESULT_OK and a success bundle built from the
        // trade id.
        navigateBackToCounter(Activity.RESULT_OK,
            CounterUtils.buildPaySuccess(tradeStatus.tradeId))
    }

    fun handlePayError(errCode: Int,
                       errMsg: String?,
                       throwable: Throwable?,
                       tradeStatusResp: TradeStatusResponse? = null) {
        XmpLog.d(TAG, "handle pay error, code: $errCode, msg: $errMsg")
        view.handleProgress(-1, false)
        val data = CounterUtils.buildTradeError(errCode, errMsg, tradeStatusResp?.tradeId)
        // add a error identify
        data.putInt("business_err_code", 256)

        // The result screen is built only from errCode, errMsg and the status response.
        navigateToResult(errCode, errMsg, tradeStatusResp)
    }

    override fun handleResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.handleResult(requestCode, resultCode, data)
        // Null data becomes an empty bundle, so every branch below gets a non-null Bundle.
        val resultData = data ?: Bundle()
        XmpLog.d(TAG, "handle result, requestCode: $requestCode resultCode: $resultCode")
        // Request codes match the forward navigations: 104 CVV, 105 SMS, 108 extra validation and
        // 115 the dialog.
        when (requestCode) {
            // CVV / 短信验证返回
            104, 105 -> {
                handleThrottlingResult(resultCode, resultData)
            }
            // 额外验证返回
            108 -> {
                handleExtraValidateResult(resultCode, resultData)
            }

            115 -> {
                // Any result other than RESULT_OK from the dialog is ignored, leaving the user
                // where they are.
                if (resultCode == Activity.RESULT_OK) {
                    XmpLog.d(TAG, "dialog return ok dopay now")
                    doPay(null)
                }
            }

            else -> {
                // Other codes, such as 106 from the password step and 107 from the result screen,
                // are passed back unchanged to the previous step.
                navigateBack(resultCode, resultData)
            }
        }
    }

    /**
     * RESULT_OK retries the payment. Any other result returns to the counter, keeping that result
     * code and attaching a trade error built from the returned code and message.
     */
    fun handleExtraValidateResult(resultCode: Int, data: Bundle?) {
        // if success, pay again
        if (resultCode == Activity.RESULT_OK) {
            XmpLog.d(TAG, "extra validate success, start pay")
            doPay(null)
        } else {
            XmpLog.d(TAG, "extra validate not ok, goto result")
            // The code defaults to 2 both when data is null and when the key is missing.
            val code = data?.getInt("code", 2)
                    ?: 2
            var message = data?.getString("message") ?: ""
            if (TextUtils.isEmpty(message)) {
                // A null or empty message falls back to the generic failure string.
                message = context.getString(R.string.xmp_pay_failed)
            }
            navigateBackToCounter(resultCode,
                CounterUtils.buildTradeError(code, message, mTradeInfo.tradeId))
        }
    }

    /**
     * The SMS check runs before the CVV check, so a result that needs both opens SMS first. When
     * called from handleResult, data is never null.
     */
    fun handleThrottlingResult(resultCode: Int, data: Bundle?) {
        XmpLog.d(TAG, "handle throtting result, data is null : ${data == null}")
        when {
            CounterUtils.needSms(resultCode, data) -> {
                navigateToSmsCaptcha(data!!.getString("tailNo"))
            }
            CounterUtils.needCvv2(resultCode, data) -> {
                navigateToCvv()
            }
            else -> {
                if (resultCode == Activity.RESULT_OK) {
                    XmpLog.d(TAG, "handleThrottingResult success, start pay")
                    doPay(null)
                } else {
                    navigateBack(resultCode, data)
                }
            }
        }
    }

    fun navigateToSmsCaptcha(phoneNo: String?) {
        XmpLog.d(TAG, "navigator to Sms Captcha")
        val bundle = Bundle()
        // The tail number is passed under "tailNo", the same key handleThrottlingResult reads back
        // from the step's result.
        bundle.putString("tailNo", phoneNo)
        bundle.putSerializable("tradeInfo", mTradeInfo)
        navigateForward(CheckSmsFragment::class.java, 105, bundle)
    }

    private fun navigateToCvv() {
        val bundle = Bundle()
        bundle.putSerializable("tradeInfo", mTradeInfo)
        // Request code 104 sends the CVV step's result to handleThrottlingResult.
        navigateForward(CheckCvvFragment::class.java, 104, bundle)
    }

    private fun navigateToPayPass(message: String?, mustSet: Boolean) {
        XmpLog.d(TAG, "navigator to pay pass")
        val bundle = Bundle()
        bundle.putSerializable("tradeInfo", mTradeInfo)
        // mustSet is inverted, so true means the password screen cannot be left with back. Request
        // 106 has no branch in handleResult, so its result goes to navigateBack.
        bundle.putBoolean("checkPassCanBack", !mustSet)
        navigateForward(CheckPasswordFragment::class.java, 106, bundle)
    }

    fun navigateBack(resultCode: Int, data: Bundle?) {
        // This pops one step with the given result, unlike navigateBackToCounter.
        val navigator = Navigator.createBackNavigator(resultCode, data)
        view.navigate(navigator)
    }

    fun navigateForward(targetFragment: Class<out StepFragment>, requestCode: Int, args: Bundle) {
        val navigator = Navigator.createBundleNavigator(targetFragment, args, requestCode)
        view.navigate(navigator)
        XmpLog.d(TAG, "navigate forward : $requestCode")
    }

    private fun navigateToResult(errCode: Int, errMsg: String?, tradeStatusResp: TradeStatusResponse?) {
        val data = Bundle()
        data.putString("faqUrl", mTradeInfo.faqUrl)
        // Trade details are copied only when the status response reports success. Otherwise the
        // status is "FAILED" and the description is "message[code]". For example, "timeout" and 2
        // give "timeout[2]", and a null message prints as "null".
        if (tradeStatusResp != null && tradeStatusResp.isSuccess) {
            data.putString("tradeId", tradeStatusResp.tradeId)
            data.putString("tradeStatus", tradeStatusResp.chargeStatus)
            data.putString("tradeStatusDesc",
                tradeStatusResp.chargeStatusDesc)
        } else {
            data.putString("tradeStatus",
                "FAILED")
            data.putString("tradeStatusDesc",
                "$errMsg[$errCode]")
        }
        val navigator = Navigator.createBundleNavigator(ResultFragment::class.java,
            data,
            107)
        view.navigate(navigator)
    }

    fun navigateBackToCounter(resultCode: Int, data: Bundle?) {
        // The "counterJumpBack" argument is what distinguishes this back navigation from
        // navigateBack.
        val navigator = Navigator.createBackNavigator(resultCode,
            data,
            "counterJumpBack")
        view.navigate(navigator)
    }

    private fun navigateDialog(requestCode: Int,
                               info: DialogInfo,
                               listener: DialogNavigator.IDialogListener) {
        // The listener receives the button callbacks. The dialog's result comes back to
        // handleResult under the given request code.
        val navigator = Navigator.createDialogNavigator(info, requestCode, listener)
        view.navigate(navigator)
        XmpLog.d(TAG, "navigate dialog: $requestCode")
    }

    fun navigateEntry(requestCode: Int, data: EntryData) {
        val args = Bundle()
        // Only the processId is passed along with the entry data.
        args.putString("processId", mTradeInfo.processId)
        val navigator = Navigator.createEntryNavigator(data, requestCode, args,
            object : EntryNavigator.Callback {
                override fun onNavigateResult(success: Boolean) {
                    // Only a failed launch is handled here, by returning to the counter cancelled.
                    // The entry's own result arrives later through handleResult.
                    if (!success) {
                        XmpLog.d(TAG, "navigate entry failed")
                        navigateBackToCounter(Activity.RESULT_CANCELED, null)
                    }
                }
            })
        view.navigate(navigator)
        XmpLog.d(TAG, "navigate entry: $requestCode")
    }
}
