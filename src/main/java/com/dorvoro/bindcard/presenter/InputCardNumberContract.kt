/*
 * Declares the presenter and view pair for entering a card number. The presenter checks the card
 * type and the full number and handles taps on recommended banks. The view shows the recommended
 * list, the card type, number errors, a help action, a pending-verification dialog carrying
 * process and trade ids, and the final result.
 */
package com.dorvoro.bindcard.presenter

import android.os.Bundle
import com.dorvoro.bindcard.data.OneClickBindBankInfo
import com.dorvoro.mvp.IPresenter
import com.dorvoro.mvp.IView
import com.dorvoro.mvp.IViewProgress
import com.dorvoro.mvp.IViewResult
import com.dorvoro.navigator.INavigatorView

interface InputCardNumberContract {
    interface Presenter : IPresenter {

        /**
         * 检查银行卡输入是否正确
         */
        fun checkCardType(cardNumber: String)

        /**
         * 判断卡号信息
         */
        fun checkCardNumber(cardNumber: String)

        /**
         * 点击推荐银行
         */
        fun onClickBankItem(bankInfo: OneClickBindBankInfo)
    }

    interface View : IView, IViewResult, IViewProgress, INavigatorView {

        /**
         * 更新推荐银行卡信息
         */
        fun updateRecommendBankList(bankInfoList: ArrayList<OneClickBindBankInfo>?)

        /**
         * 卡号错误提醒
         */
        fun showCardNumberError(errDesc: String)

        /**
         * 设置右侧功能: 常见问题
         */
        fun showActionRight(url: String?)

        /**
         * 更新已验证的银行卡信息
         */
        fun showCardType(bankIconUrl: String?, desc: String?)

        /**
         * 展示"待验证"弹窗
         */
        fun showVerifyIdentityError(
                processId: String,
                tradeId: String,
                title: String,
                summary: String
        )

        /**
         * 展示因绑卡引入操作流程失败的弹窗
         */
        fun showProcessErrorDialog()

        /**
         * 更新绑卡结果数据
         */
        fun returnResult(code: Int, data: Bundle?)

    }
}
