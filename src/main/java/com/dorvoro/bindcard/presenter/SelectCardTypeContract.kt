/*
 * Declares the presenter and view pair for choosing a card type. The view sends the chosen type,
 * name and ID to onConfirm, reads the credit or debit agreement lists, and sets or reads the
 * current ID document type. The view side fills the page through updateContent, updates the ID
 * types, shows the age limit dialog and opens a bank page by URL.
 */
package com.dorvoro.bindcard.presenter

import com.dorvoro.bindcard.data.IDCardInfo
import com.dorvoro.bindcard.data.OneClickBindBankInfo
import com.dorvoro.common.data.Agreement
import com.dorvoro.mvp.IPresenter
import com.dorvoro.mvp.IView
import com.dorvoro.mvp.IViewProgress
import com.dorvoro.mvp.IViewResult
import com.dorvoro.navigator.INavigatorView
import com.dorvoro.platform.api.CheckIdentityResponse

interface SelectCardTypeContract {
    interface Presenter : IPresenter {

        /**
         * 确认用户的信息
         */
        fun onConfirm(cardType: String, name: String, id: String)

        fun getCreditAgreements(): ArrayList<Agreement>?
        fun getDebitAgreements(): ArrayList<Agreement>?

        fun updateCurrentIdCardInfo(idCardInfo: IDCardInfo?)

        fun getCurrentIdCardInfo(): IDCardInfo?
    }

    interface View : IView, IViewProgress, IViewResult, INavigatorView {

        /**
         * 更新页面内容
         */
        fun updateContent(
                oneClickBindBankInfo: OneClickBindBankInfo,
                isVerified: Boolean,
                identityInfo: CheckIdentityResponse?,
                helpUrl: String?,
                selectCardType: String?
        )

        /**
         * 更新证件类型
         */
        fun updateIDInput(idCardTypes: ArrayList<IDCardInfo>?, defaultItem: IDCardInfo?)

        /**
         * 展示未成年弹窗
         */
        fun showAgeLimitedDialog(message: String)

        /**
         * 打开银行对应的应用页
         */
        fun openBankPage(url: String)
    }
}
