/*
 * Shows payment records as RecyclerView rows. update replaces the whole list and redraws every
 * row. onCreateViewHolder inflates the item layout, and ViewHolder looks up its six views once.
 * onBindViewHolder fills those views with the title, net amount, optional discount, description,
 * time and icon. A null list shows no rows.
 */
package com.dorvoro.platform.cashier.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvoro.common.R
import com.dorvoro.common.utils.Image
import com.dorvoro.common.utils.Utils
import com.dorvoro.platform.cashier.data.PayRecord
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.max

class PayRecordAdapter(private val mContext: Context) :
    RecyclerView.Adapter<PayRecordAdapter.ViewHolder>() {
    private var mData: List<PayRecord>? = null
    /**
     * The pattern uses the device's default locale and time zone.
     */
    private val mFormatter = SimpleDateFormat("yyyy/MM/dd HH:mm")

    fun update(
        data: List<PayRecord>?,
    ) {
        mData = data

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (mData != null) mData!!.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount reports 0 while mData is null, so binding only happens once a list is set.
        val data = mData!![position]
        holder.mBankNameView.text = data.payTitle
        // The net amount is payAmount minus a positive couponAmount, floored at 0. For example, a
        // pay of 500 with a coupon of 800 shows 0, and with no coupon payAmount is shown
        // unchanged.
        holder.mAmountView.text = mContext.getString(R.string.xmp_symbol_rmb) + Utils.getFormattedPrice(
            if (data.couponAmount <= 0L) data.payAmount else max(
                data.payAmount - data.couponAmount,
                0L
            )
        )
        // The discount view is hidden explicitly in the else branch because a recycled holder may
        // still show it from an earlier row.
        if (data.couponAmount > 0L) {
            holder.mDiscountView.text =
                "-" + Utils.getFormattedPrice(data.couponAmount)
            holder.mDiscountView.visibility = View.VISIBLE
        } else {
            holder.mDiscountView.visibility = View.GONE
        }
        holder.mNameView.text = data.payDesc
        // payTime is treated as seconds and is scaled to milliseconds for Date, so 1 becomes 1000.
        holder.mTimeView.text = mFormatter.format(Date(data.payTime * 1000L))
        // The default pay-type drawable shows until the icon from payIconUrl loads.
        Image.get(mContext).load(data.payIconUrl)
            .placeholder(com.dorvoro.platform.cashier.R.drawable.xmp_cashier_pay_type_default)
            .into(holder.mIconView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(com.dorvoro.platform.cashier.R.layout.xmp_cashier_pay_record_item, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mIconView: ImageView
        val mBankNameView: TextView
        val mAmountView: TextView
        val mDiscountView: TextView
        val mNameView: TextView
        val mTimeView: TextView

        init {
            mIconView = itemView.findViewById<ImageView>(com.dorvoro.platform.cashier.R.id.iv_icon_records_pay_record_item)
            mBankNameView =
                itemView.findViewById<TextView>(com.dorvoro.platform.cashier.R.id.tv_bank_name_pay_record_item)
            mAmountView = itemView.findViewById<TextView>(com.dorvoro.platform.cashier.R.id.tv_amount_pay_record_item)
            mDiscountView =
                itemView.findViewById<TextView>(com.dorvoro.platform.cashier.R.id.tv_discount_amount_item)
            mNameView = itemView.findViewById<TextView>(com.dorvoro.platform.cashier.R.id.tv_name_pay_record_item)
            mTimeView = itemView.findViewById<TextView>(com.dorvoro.platform.cashier.R.id.tv_time_pay_record_item)
        }
    }
}
