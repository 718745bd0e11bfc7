/*
 * Decides at startup whether a bind-card process opens the one-click card selection screen or the
 * normal card number entry screen. onInit reads the arguments. checkIdentity then runs the
 * platform identity check: on success or on error code 2010021 it queries supported banks, and on
 * any other error it falls back to the normal flow. queryOneClickBindCard picks the one-click
 * screen only when at least one one-click bank comes back. Any result delivered to handleResult is
 * passed to the view, which then finishes.
 */
package com.dorvoro.bindcard.presenter

import android.os.Bundle

import com.norlatix.network.ApiManager
import com.norlatix.network.data.HostManager
import com.dorvoro.base.SessionPresenter
import com.dorvoro.bindcard.api.BindCardApi
import com.dorvoro.bindcard.api.QuerySupportBanksResponse
import com.dorvoro.bindcard.ui.BindCardActivity
import com.dorvoro.bindcard.ui.InputCardNumberFragment
import com.dorvoro.bindcard.ui.SelectCardTypeFragment
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.navigator.Navigator
import com.dorvoro.platform.api.CheckIdentityResponse
import com.dorvoro.platform.api.PlatformApi

import kotlinx.coroutines.launch

class OneClickBindCardPresenter : SessionPresenter<OneClickBindCardContract.View>(
    OneClickBindCardContract.View::class.java
), OneClickBindCardContract.Presenter {

    companion object {
        private const val TAG = "OneClickBindCardPresenter"
    }

    /**
     * Set in onInit and used by every later request and navigation bundle, so onInit must run
     * before any of them.
     */
    private lateinit var mProcessId: String
    /**
     * Stays null when the identity check fails with code 2010021, so the one-click bundle then
     * carries a null identityInfo.
     */
    private var identityInfo: CheckIdentityResponse? = null
    /**
     * Becomes an empty string when the argument is missing, and is passed to the supported-banks
     * query as it is; cardType below follows the same rule.
     */
    private var bankId = ""
    private var cardType = ""

    override fun handleResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.handleResult(requestCode, resultCode, data)
        XmpLog.d(TAG, "handle result requestCode: $requestCode, resultCode: $resultCode")
        // Forwards the result code and data unchanged and closes the screen, so any result
        // reaching this presenter ends it.
        view.setResult(resultCode, data)
        view.finish()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        val bundle = arguments
        // Throws IllegalArgumentException when processId is absent from the arguments.
        mProcessId = requireNotNull(bundle.getString("processId"))
        bankId = bundle.getString("bankId") ?: ""
        cardType = bundle.getString("cardType") ?: ""

        checkIdentity(mProcessId)
    }

    private fun checkIdentity(processId: String) {
        XmpLog.d(TAG, "start check identity")
        launch {
            // The same progress id is hidden in both the success and error branches before routing
            // continues.
            view.handleProgress(31, true)
            ApiManager.callApi<PlatformApi, CheckIdentityResponse>(context, HostManager.getNorlatixBaseUrl()) { api ->
                api.checkIdentity(processId)
            }.handleSuccess { response ->
                XmpLog.d(TAG, "check identity success")
                identityInfo = response
                view.handleProgress(31, false)
                queryOneClickBindCard()
            }.handleError { code, message, throwable, _ ->
                XmpLog.e(TAG, "check identity error, code: $code, message: $message", throwable)
                view.handleProgress(31, false)
                // this code still allows trying the one-click flow
                if (code == 2010021) {
                    queryOneClickBindCard()
                } else {
                    navigateNormalBindCard()
                }
            }
        }
    }

    private fun queryOneClickBindCard() {
        launch {
            ApiManager.callApi<BindCardApi, QuerySupportBanksResponse>(context, HostManager.getNorlatixBaseUrl()) { api ->
                api.querySupportBanks(
                    mProcessId,
                    "",
                    bankId,
                    cardType,
                    true,
                    false,
                    null,
                    0)
            }.handleSuccess { response ->
                XmpLog.d(TAG, "query OneClick bind card success ${response.mSupportOneClickBindBanks}")
                // Both a null list and an empty list of one-click banks mean the one-click path
                // cannot be offered.
                if(response.mSupportOneClickBindBanks.isNullOrEmpty()) {
                    navigateNormalBindCard()
                } else {
                    navigateOneClickBindCard(response)
                }
            }.handleError { code, message, _ ->
                XmpLog.d(TAG, "query OneClick bind card failed, $code, $message")
                // Any failure of the bank query falls back to manual card entry rather than
                // leaving the screen without a destination.
                navigateNormalBindCard()
            }
        }
    }

    private fun navigateOneClickBindCard(response: QuerySupportBanksResponse) {
        XmpLog.d(TAG, "navigatorOneClickBindCard")
        val bundle = Bundle()
        bundle.putString("processId",mProcessId)
        // Passed on even when null, since the flow can reach this point without a successful
        // identity check.
        bundle.putSerializable("identityInfo",identityInfo)
        bundle.putSerializable("supportBanksTaskResult",response)
        view.navigate(Navigator.createBundleNavigator(SelectCardTypeFragment::class.java, BindCardActivity::class.java, bundle, 29))
    }

    private fun navigateNormalBindCard() {
        XmpLog.d(TAG, "navigatorNormalBindCard")
        val bundle = Bundle()
        bundle.putString("processId",mProcessId)
        view.navigate(Navigator.createBundleNavigator(InputCardNumberFragment::class.java, BindCardActivity::class.java, bundle, 21))
    }
}
