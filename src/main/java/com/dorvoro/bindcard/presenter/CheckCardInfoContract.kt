/*
 * Declares the presenter and view pair for the page that checks card holder details. The view
 * hands name, ID, expiry date, CVV2 and phone to the presenter through handleNext, and the
 * presenter keeps the chosen ID document type. Data, dialogs, errors and results go back through
 * the view methods, which also inherit progress, error handling and navigation from the shared MVP
 * interfaces.
 */
package com.dorvoro.bindcard.presenter

import android.os.Bundle
import com.dorvoro.bindcard.api.CheckCardNumberResponse
import com.dorvoro.bindcard.data.IDCardInfo
import com.dorvoro.entry.EntryData
import com.dorvoro.mvp.IHandleError
import com.dorvoro.mvp.IPresenter
import com.dorvoro.mvp.IView
import com.dorvoro.mvp.IViewProgress
import com.dorvoro.navigator.INavigatorView
import com.dorvoro.platform.api.CheckIdentityResponse

interface CheckCardInfoContract {
    interface Presenter : IPresenter {

        /**
         * 处理下一步逻辑
         */
        fun handleNext(name: String, id: String, validDate: String, cvv2: String, phone: String)

        /**
         * The non-null type passed here is meant to be read back through getCurrentIdCardInfo,
         * whose nullable return means callers must handle no type being set.
         */
        fun updateCurrentIdCardInfo(selectIdCardInfo: IDCardInfo)

        fun getCurrentIdCardInfo(): IDCardInfo?
    }

    interface View : IView, IViewProgress, IHandleError, INavigatorView {

        /**
         * 离开页面, 设置请求返回的数据值
         */
        fun returnResult(resultCode: Int, data: Bundle?)

        /**
         * 展示未成年人弹窗
         */
        fun showAgeLimitedDialog(message: String)

        /**
         * 展示错误数据, 页面跳转到"帮助"页面
         */
        fun showErrorWithFaq(code: Int, message: String, entryData: EntryData?, helpUrl: String?)

        /**
         * 初始化页面数据
         */
        fun showContent(
                checkCardNumberResponse: CheckCardNumberResponse,
                identityResponse: CheckIdentityResponse?
        )

        /**
         * 更新证件类型
         */
        fun updateIDInput(idCardTypes: ArrayList<IDCardInfo>?, defaultItem: IDCardInfo?)

        /**
         * 展示因绑卡引入操作流程失败的弹窗
         */
        fun showProcessErrorDialog()
    }
}
