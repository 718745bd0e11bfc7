/*
 * Runs a payment password screen in one of two modes, chosen by the isPassSet argument: checking a
 * password against the server, or setting a new one that must be typed twice. onInit reads the
 * mode and process id from the arguments and looks up the key, encrypt priority and server random
 * for that process, then sets up the view. Each finished entry goes to onPasswordInputFinished,
 * which either calls checkPassword or collects two matching entries before calling setPassword.
 * Both requests encode the password into a params map first. Success ends in finishWithResult, or
 * in a follow-up navigation with request code 1001 whose outcome comes back through handleResult.
 */
package com.dorvoro.platform.presenter

import android.app.Activity
import android.os.Bundle

import com.norlatix.network.ApiManager
import com.norlatix.network.data.HostManager
import com.dorvoro.common.component.XmpAlertDialog
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.mvp.Presenter
import com.dorvoro.navigator.Navigator
import com.dorvoro.platform.PlatformUtils
import com.dorvoro.platform.ProcessManager
import com.dorvoro.platform.R
import com.dorvoro.platform.api.CheckPwdResponse
import com.dorvoro.platform.api.PlatformApi
import com.dorvoro.platform.api.SetPwdResponse
import com.dorvoro.platform.ui.BasePaymentFragment

import kotlinx.coroutines.launch

class InputPasswordPresenter : Presenter<InputPasswordContact.View>(InputPasswordContact.View::class.java),
    InputPasswordContact.Presenter {
    /**
     * Filled in onInit from the arguments and ProcessManager; the init block sets them to empty
     * strings so they are never null before that.
     */
    private var processId: String
    private var passwordPubKey: String
    private var encryptPriority: String
    private var serverRandom: String

    /**
     * 标记设置密码或验证密码
     */
    private var isPassSet: Boolean = false
    /**
     * Holds the first entry while setting a password; null or empty means the next entry counts as
     * the first.
     */
    private var firstPassword: String? = null
    /**
     * Read from the arguments with a default of true; onDetach uses it only in check mode.
     */
    private var needFinishOnStop: Boolean = false

    init {
        processId = ""
        passwordPubKey = ""
        encryptPriority = ""
        serverRandom = ""
    }

    override fun onInit(initData: Bundle?) {
        super.onInit(initData)
        val arguments = arguments
        // Any exception is logged and swallowed, so fields read after the failing step keep their
        // defaults and the view may be only partly set up.
        try {
            needFinishOnStop = arguments.getBoolean("needFinishOnStop", true)
            processId = arguments.getString("processId") ?: ""
            isPassSet = arguments.getBoolean("isPassSet", false)
            // Lookups are keyed by processId, and a null result becomes an empty string.
            passwordPubKey = ProcessManager.getPasswordPubKey(processId) ?: ""
            encryptPriority = ProcessManager.getEncryptPriority(processId) ?: ""
            serverRandom = ProcessManager.getServerRandom(processId) ?: ""
            view.initView(encryptPriority, serverRandom)
            refreshTitle()
            view.showForgetPasswordView(isPassSet)
        } catch (e: Exception) {
            XmpLog.e(TAG, "handleArgs error ==$e")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Leaving the check screen reports a cancel, but only in check mode and when
        // needFinishOnStop is set.
        if (isPassSet && needFinishOnStop) {//验证密码页面退出时返回cancel
            view.setResult(Activity.RESULT_CANCELED)
            view.finish()
        }
    }

    override fun handleResult(requestCode: Int, resultCode: Int, result: Bundle?) {
        super.handleResult(requestCode, resultCode, result)
        XmpLog.d(TAG, "handleResult requestCode $requestCode  resultCode $resultCode")
        // 1001 is the request code passed to createEntryNavigator in setPassword. Any result other
        // than OK maps to canceled. The returned bundle is dropped, and finishWithResult builds
        // one that holds only processId.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                finishWithResult(Activity.RESULT_OK)
            } else {
                finishWithResult(Activity.RESULT_CANCELED)
            }
            XmpLog.d(TAG, "handleResult requestCode $requestCode  resultCode $resultCode")
        }
    }

    override fun onPasswordInputFinished(encodePass: String) {
        XmpLog.d(TAG, "onPasswordInputFinish isPassSet ==$isPassSet")
        if (isPassSet) {
            checkPassword(encodePass)
        } else {
            // Empty or null firstPassword means this is the first of the two entries.
            if (firstPassword.isNullOrEmpty()) {
                //第一次输入密码
                firstPassword = encodePass
                view.updateTitle(
                    context.resources.getString(R.string.xmp_set_password_second_summary)
                )
                view.cleanInput()
            } else {
                //第二次输入密码
                val pass = PlatformUtils.getPass(firstPassword!!)
                val repeatPass = PlatformUtils.getPass(encodePass)
                if (pass.first != repeatPass.first) {
                    // 两次密码不一致，重新输入新密码
                    Utils.showToast(context, R.string.xmp_modify_password_disparity)
                    view.updateTitle(context.resources.getString(R.string.xmp_set_password_title))
                    view.cleanInput()
                    // Clearing firstPassword restarts the two-step entry from the first prompt.
                    firstPassword = null
                    return
                }
                //提交来两次相同的密码
                setPassword(firstPassword!!)
            }
        }
    }

    /**
     * A bundle with processId is built only when resultData is null. A bundle from the caller is
     * passed on without processId added.
     */
    internal fun finishWithResult(resultCode: Int, resultData: Bundle? = null) {
        var bundle = resultData
        if (bundle == null) {
            bundle = Bundle()
            bundle.putString("processId", processId)
        }
        view.setResult(resultCode, bundle)
        view.finish()
    }

    private fun refreshTitle() {
        val title: String = if (isPassSet) {
            context.resources.getString(R.string.xmp_check_password_title)
        } else {
            context.resources.getString(R.string.xmp_set_password_title)
        }
        view.updateTitle(title)
    }

    /**
     * Only records the error result on the view. The screen stays open unless the caller also
     * finishes it.
     */
    private fun setErrorResult(errorCode: Int, errorDesc: String) {
        val intent = Bundle()
        intent.putInt("errcode", errorCode)
        intent.putString("errDesc", errorDesc)
        view.setResult(BasePaymentFragment.RESULT_ERROR, intent)
    }


    private fun checkPassword(encodedPassword: String) {
        XmpLog.d(TAG, "start check password")
        view.handleProgress(-1, true)
        val params: MutableMap<String, Any> = mutableMapOf()
        // Writes the encoded password fields into params using this process's priority and public
        // key. This must happen before launch, because the request sends the same map.
        PlatformUtils.encodePayPass(
            processId,
            encodedPassword, params, encryptPriority, passwordPubKey
        )
        launch {
            ApiManager.callApi(context, HostManager.getNorlatixBaseUrl()) { api: PlatformApi ->
                api.checkPassword(processId, params)
            }.handleSuccess {
                XmpLog.d(TAG, "check pass success")
                view.handleProgress(-1, false)
                finishWithResult(Activity.RESULT_OK)
            }.handleError { code: Int, desc: String, _: Throwable?, data: CheckPwdResponse? ->
                XmpLog.e(TAG, "check pass error code ==$code  $desc")
                view.handleProgress(-1, false)
                // For code 2010003 the view shows a dialog with the server's title and text. Retry
                // is allowed only if canInputPass is true; it falls back to false when the
                // response data is missing.
                if (code == 2010003) {
                    view.showPasswordErrorDialog(
                        data?.passErrTitle,
                        data?.passErrDesc,
                        data?.canInputPass ?: false
                    )
                } else {
                    setErrorResult(code, desc)
                    Utils.showToast(context, desc)
                    // For 2000004 the screen closes with the error result already set. For other
                    // codes it stays open after the toast.
                    if (code == 2000004) {
                        view.finish()
                    }
                }
            }
        }
    }

    private fun setPassword(encodedPassword: String) {
        XmpLog.d(TAG, "start set password")
        view.handleProgress(-1, true)
        val params: MutableMap<String, Any> = mutableMapOf()
        // When the oneClickBindCardInfo bundle is present, its identity and card fields are
        // copied, with missing values as empty strings, and face verification is flagged. Without
        // the bundle, only the encoded password is sent.
        arguments.getBundle("oneClickBindCardInfo")?.let {
            params["userName"] = it.getString("userName") ?: ""
            params["idCard"] = it.getString("idCard") ?: ""
            params["certType"] = it.getString("certType") ?: ""
            params["bankId"] = it.getString("bankId") ?: ""
            params["cardType"] = it.getString("cardType") ?: ""
            //支持人脸验证
            params["supportFaceVerify"] = true
        }
        PlatformUtils.encodePayPass(
            processId,
            encodedPassword, params, encryptPriority, passwordPubKey
        )

        launch {
            ApiManager.callApi(context, HostManager.getNorlatixBaseUrl()) { api: PlatformApi ->
                api.setPassword(processId, params)
            }
                .handleSuccess { data ->
                    XmpLog.d(TAG, "set pass success entry is null ${data.mEntry == null}")
                    view.handleProgress(-1, false)
                    //不做下一步验证
                    if (data.mEntry == null) {
                        XmpLog.d(TAG, "set pass finish ok")
                        finishWithResult(Activity.RESULT_OK)
                    } else {
                        // The user fields and faceVerifyScene 2 are added only when the bind-card
                        // bundle exists; processId is always added.
                        val resultDate = Bundle()
                        arguments.getBundle("oneClickBindCardInfo")
                            ?.let { info ->
                                resultDate.putString("userName", info.getString("userName"))
                                resultDate.putString("idCard", info.getString("idCard"))
                                resultDate.putString("certType", info.getString("certType"))
                                resultDate.putInt("faceVerifyScene", 2)
                            }
                        resultDate.putString("processId", processId)
                        XmpLog.d(TAG, "set pass do entry")
                        view.navigate(Navigator.createEntryNavigator(data.mEntry!!, 1001, resultDate))
                    }

                }
                .handleError { code: Int, desc: String, _: Throwable?, _: SetPwdResponse? ->
                    XmpLog.d(TAG, "set pass handle error code $code  $desc")
                    view.handleProgress(-1, false)
                            // For 2000004 the screen shows a toast and closes without setting an
                            // error result or resetting the input.
                            if (code == 2000004) {
                                Utils.showToast(context, desc)
                                view.finish()
                                return@handleError
                            }

                    // Any other error restarts the two-step entry, records the error result and
                    // shows the server text in a dialog.
                    firstPassword = null
                    view.cleanInput()
                    view.updateTitle(context.getString(R.string.xmp_set_password_title))
                    setErrorResult(code, desc)
                    showHoneyTipDialog(desc)
                }
        }
    }

    private fun showHoneyTipDialog(message: String) {
        // The dialog cannot be cancelled, so the user must press its single button, which only
        // dismisses it.
        val builder = XmpAlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.xmp_honey_tip))
            .setMessage(message)
            .setCancelable(false)
            .setAlertDialogType(1)
            .setPositiveButton(
                context.getString(com.dorvoro.common.R.string.xmp_button_ok)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    companion object {
        private const val TAG = "InputPasswordPresenter"
    }
}
