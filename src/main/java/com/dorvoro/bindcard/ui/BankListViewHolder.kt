/*
 * Fills one bank row from a OneClickBindBankInfo. The logo is loaded into the icon or cleared, and
 * the name is shown. A subtitle names the only supported card type when the bank supports just
 * one, and a discount line appears only when a coupon description exists. Each view is also
 * cleared or hidden in the empty case, because the RecyclerView reuses rows and they must not keep
 * old content.
 */
package com.dorvoro.bindcard.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvoro.bindcard.R
import com.dorvoro.bindcard.data.OneClickBindBankInfo
import com.dorvoro.common.utils.Image

internal class BankListViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val context: Context
        get() = view.context

    private var iconView: ImageView = view.findViewById(R.id.bli_icon)
    private var titleView: TextView = view.findViewById(R.id.bli_title)
    private var subTitleView: TextView = view.findViewById(R.id.bli_sub_title)
    val discountView: TextView = view.findViewById(R.id.bli_discount)

    fun bindBankInfo(bankInfo: OneClickBindBankInfo) {
        // With no logo, the load is skipped and the icon view is cleared.
        if (bankInfo.bankLogo != null) {
            Image.get(iconView.context).load(bankInfo.bankLogo!!).into(iconView)
        } else {
            iconView.setImageDrawable(null)
        }
        titleView.text = bankInfo.bankName
        subTitleView.run {
            // Worked cases: types ["CREDIT_CARD"] show the credit label, ["DEBIT_CARD"] show the
            // debit label, a list holding both hides the subtitle, and null or empty also hide it.
            if (bankInfo.cardTypes == null || bankInfo.cardTypes.isEmpty()) {
                visibility = View.GONE
            } else {
                if (!bankInfo.cardTypes.contains("DEBIT_CARD")) {
                    visibility = View.VISIBLE
                    text = context.resources.let {
                        it.getString(R.string.xmp_bind_card_bank_card_type_support, it.getString(R.string.xmp_bank_card_type_credit))
                    }
                } else if (!bankInfo.cardTypes.contains("CREDIT_CARD")) {
                    visibility = View.VISIBLE
                    text = context.resources.let {
                        it.getString(R.string.xmp_bind_card_bank_card_type_support, it.getString(R.string.xmp_bank_card_type_debit))
                    }
                } else {
                    visibility = View.GONE
                }
            }
        }
        discountView.run {
            // Null and empty descriptions are treated alike and hide the line.
            if (bankInfo.getCouponDesc().isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = bankInfo.getCouponDesc()
            }
        }
    }
}
