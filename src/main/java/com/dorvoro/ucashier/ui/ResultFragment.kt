/*
 * Shows the result page after a cashier payment: the product name, the amount, an optional
 * discount breakdown and the list of payment records. doInflateView builds the page and caches its
 * child views. doViewCreate, which the base fragment is expected to call afterwards, reads the
 * fragment arguments into those views. Both the title-bar back button and the confirm button close
 * the page through doBackPressed.
 */
package com.dorvoro.ucashier.ui

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.base.BaseFragment
import com.dorvoro.common.component.TitleBar
import com.dorvoro.common.component.XmpButton
import com.dorvoro.common.component.XmpDigitTextView
import com.dorvoro.common.data.XmpConfig
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.platform.cashier.adapter.PayRecordAdapter
import com.dorvoro.platform.cashier.data.PayRecord
import com.dorvoro.ucashier.R

import kotlin.math.max

class ResultFragment : BaseFragment() {
    private lateinit var mAmountView: XmpDigitTextView
    private lateinit var mProductNameView: TextView
    private lateinit var mRecordsView: RecyclerView
    private lateinit var mDiscountContainer: ViewGroup
    private lateinit var mOriginAmountView: TextView
    private lateinit var mDiscountAmountView: TextView

    /**
     * Every lateinit view field is assigned here, so this must run before doViewCreate reads them.
     * Otherwise the first read throws UninitializedPropertyAccessException.
     */
    override fun doInflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppMethodBeat.x(35432)
        val view =
            inflater.inflate(R.layout.xmp_cashier_result_page, container, false)
        view.findViewById<TitleBar>(R.id.xtv_result_page).setOnLeftClickListener(object :
            SimpleClickListener() {
            init {
                AppMethodBeat.x(35382)
                AppMethodBeat.B(35382)
            }

            override fun doClick(v: View?) {
                AppMethodBeat.x(35390)
                super.doClick(v)
                XmpLog.d(TAG, "back btn clicked")
                doBackPressed()
                AppMethodBeat.B(35390)
            }
        })

        mAmountView = view.findViewById<XmpDigitTextView>(R.id.tv_amount_result_page)
        mProductNameView = view.findViewById<TextView>(R.id.tv_product_name_result_page)
        mRecordsView = view.findViewById<RecyclerView>(R.id.rv_records_result_page)
        mDiscountContainer = view.findViewById<ViewGroup>(R.id.tv_product_discount_container)
        // The strike-through flag is OR-ed into the existing paint flags so that other flags
        // already set on the view are kept.
        mOriginAmountView = view.findViewById<TextView>(R.id.tv_product_original_price).apply {
            this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        mDiscountAmountView = view.findViewById<TextView>(R.id.tv_product_discount_price)


        view.findViewById<XmpButton>(R.id.tv_confirm_result_page).apply {
            // The button takes the shared theme from XmpConfig before its click listener is
            // attached.
            setThemeInfo(XmpConfig.getThemeInfo())
            setOnClickListener(object : SimpleClickListener() {
                init {
                    AppMethodBeat.x(35394)
                    AppMethodBeat.B(35394)
                }

                override fun doClick(v: View?) {
                    AppMethodBeat.x(35400)
                    super.doClick(v)
                    XmpLog.d(TAG, "confirm btn clicked")
                    doBackPressed()
                    AppMethodBeat.B(35400)
                }
            })
        }
        AppMethodBeat.B(35432)
        return view
    }

    /**
     * The adapter and layout manager are attached even when there are no arguments. In that case
     * the product name, amount and discount views keep the values from the layout.
     */
    override fun doViewCreate(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.x(35517)
        super.doViewCreate(view, savedInstanceState)
        val adapter = PayRecordAdapter(requireActivity())
        mRecordsView.layoutManager = LinearLayoutManager(requireActivity())
        mRecordsView.adapter = adapter
        arguments?.let { args ->
            val productName = args.getString("productName")
            // Bundle.getLong returns 0 when the key is missing, so an absent total shows as a zero
            // amount.
            val totalFee = args.getLong("totalFee")
            // The cast is unchecked, and the result is null when "payRecords" is absent.
            val records = args.getSerializable("payRecords") as List<PayRecord>?
            var couponFee = 0L
            // All coupon amounts across the records are summed. With no records the sum stays 0,
            // which selects the no-discount branch.
            records?.forEach {
                couponFee = couponFee.plus(it.couponAmount)
            }
            // A negative sum is clamped to 0, so the discount branch runs only when the coupons
            // add up to a positive amount.
            couponFee = max(couponFee, 0L)
            if (couponFee > 0L) {
                mDiscountContainer.visibility = View.VISIBLE
                // Example: totalFee 1000 with coupons of 200 and 50 gives couponFee 250. The main
                // amount is 750, the struck-through original is the currency symbol followed by
                // 1000, and the discount reads "-250", each formatted by Utils.getFormattedPrice.
                // Coupons above the total floor the main amount at 0.
                mAmountView.text = Utils.getFormattedPrice(max(totalFee - couponFee, 0L))
                mOriginAmountView.text =
                    getString(com.dorvoro.common.R.string.xmp_symbol_rmb) + Utils.getFormattedPrice(totalFee)
                mDiscountAmountView.text = "-" + Utils.getFormattedPrice(couponFee)
            } else {
                // GONE removes the discount row from layout entirely rather than leaving blank
                // space.
                mDiscountContainer.visibility = View.GONE
                mAmountView.text = Utils.getFormattedPrice(totalFee)
            }

            mProductNameView.text = productName

            // The records list, which may be null, is handed to the adapter unchanged.
            adapter.update(records)
        }
        AppMethodBeat.B(35517)
    }
}
