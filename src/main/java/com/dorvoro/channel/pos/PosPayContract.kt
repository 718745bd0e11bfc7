package com.dorvoro.channel.pos

import android.os.Bundle
import com.dorvoro.mvp.IView

/**
 * The POS offline pay page: it shows the order's QR code and polls the charge until it is paid,
 * refreshed by the user or expired.
 */
interface PosPayContract {

    interface View : IView {

        fun returnResult(code: Int, msg: String, args: Bundle?)

        fun showDialog(msg: String, faqUrl: String)

        fun showProgress(show: Boolean)

        fun update(payInfo: PosPayInfo)
    }

    interface Presenter {

        fun getPosPayInfo(): PosPayInfo

        fun refresh()

        fun setExpired()
    }
}
