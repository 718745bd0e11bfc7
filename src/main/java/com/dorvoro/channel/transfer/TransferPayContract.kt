package com.dorvoro.channel.transfer

import android.os.Bundle
import com.dorvoro.channel.transfer.data.TransferBankAccountInfo
import com.dorvoro.mvp.IView
import com.dorvoro.platform.cashier.data.PayRecordsResponse

/**
 * The wire transfer page: it shows the bank account to transfer to and polls the trade's pay
 * records until the transfers cover the total, refreshed by the user or expired.
 */
interface TransferPayContract {

    interface View : IView {

        fun returnResult(code: Int, msg: String, args: Bundle?)

        fun showProgress(show: Boolean)

        fun updateBankAccount(info: TransferBankAccountInfo, faqUrl: String?)

        fun updatePageTitle(title: String)

        fun updateStatus(result: PayRecordsResponse, needPrompt: Boolean)
    }

    interface Presenter {

        fun refresh()

        fun setExpired()
    }
}
