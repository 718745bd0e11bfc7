package com.dorvoro.ucashier.presenter

import com.dorvoro.platform.cashier.data.PayRecordsResponse
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorvoro.mvp.IView
import com.dorvoro.ucashier.data.CheckedInfo
import com.dorvoro.ucashier.data.PayType
import com.dorvoro.ucashier.data.TradeInfo

/**
 * Pairs the cashier screen with its presenter; the presenter drives trade creation and payment and
 * reports back only through View.
 */
interface UCashierContract {

    interface View : IView {

        fun doFinish()

        fun doPay()

        fun update(info: TradeInfo)

        fun handleProgress(isStart: Boolean)

        /**
         * 跳转到 result 页面
         */
        fun openResultPage(args: Bundle)

        /**
         * 跳转到 record 页面
         */
        fun openPayRecordsPage(args: Bundle)

        fun returnResult(code: Int, message: String?, result: String?)

        fun updateOrderAmount(totalAmount:Double,realAmount:Double)

        fun start(action: (Fragment) -> Unit)

        fun showTradeErrorDialog(msg:String?,faqUrl:String?,needRefresh: Boolean)

        /**
         * Pay records fetched for the result page (type 1) or the records page (type 2); records
         * and key are null when they could not be fetched. The records are encrypted with key.
         */
        fun handleRiskSecurePayRecords(records: PayRecordsResponse?, key: String?, type: Int)

    }

    interface Presenter {

        fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent)

        fun onPayTypeChanged(payType: PayType)

        fun getPayAmount(userCoupon:Boolean) :Double

        fun setTaskId(taskId: Int)

        fun pay(checkedInfo: CheckedInfo?)

        fun queryPayRecords(type: Int)

        /**
         * Rebuilds the trade for a new amount, in the same unit as the payFee sent to the trade
         * API.
         */
        fun reCreateTrade(payFee :Long)

        val tradeInfo: TradeInfo?

        val isAutoSplit: Boolean
    }

}
