package com.dorvoro.ucashier.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorvoro.base.BaseFragment
import com.dorvoro.common.component.TitleBar
import com.dorvoro.common.component.XmpAlertDialog
import com.dorvoro.common.data.XmpConfig
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.mvp.IPresenter
import com.dorvoro.platform.cashier.component.FirstHeader
import com.dorvoro.platform.cashier.data.PayRecordsResponse
import com.dorvoro.ucashier.R
import com.dorvoro.ucashier.component.PayTypeItemCommon
import com.dorvoro.ucashier.data.PayType
import com.dorvoro.ucashier.data.TradeInfo
import com.dorvoro.ucashier.listener.OnPayTypeSelectedListener
import com.dorvoro.ucashier.presenter.UCashierContract
import com.dorvoro.ucashier.presenter.UCashierPresenter
import com.dorvoro.ucashier.utils.ResultConverter

/**
 * The unified cashier's main screen, the first step of [CounterActivity]: it shows the trade that
 * [UCashierPresenter] creates from the arguments `order`, `userId` and `extra`, lets the user pick
 * a pay type and pay, and hands the result (`code`, `message`, `result`) to the caller.
 */
class UCashierFragment : BaseFragment(), UCashierContract.View {
    private lateinit var mHeader: FirstHeader
    private lateinit var mPayTypesView: LinearLayout
    private lateinit var mRecordsView: TextView
    private lateinit var mPayButton: Button
    private val mItems = ArrayList<PayTypeItemCommon>()

    private val cashier: UCashierContract.Presenter?
        get() = presenter as? UCashierContract.Presenter

    override fun doInflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.xmp_cashier_main, container, false)
    }

    override fun doViewCreate(view: View, savedInstanceState: Bundle?) {
        super.doViewCreate(view, savedInstanceState)
        val titleBar = view.findViewById<TitleBar>(R.id.xtv_xmp_cashier_main)
        titleBar.setText(R.string.xmp_cashier_main_title)
        titleBar.setOnLeftClickListener { doBackPressed() }
        mHeader = view.findViewById(R.id.first_header_xmp_cashier_main)
        mPayTypesView = view.findViewById(R.id.ferv_list_top_xmp_cashier_main)
        mRecordsView = view.findViewById(R.id.tv_records_xmp_cashier_main)
        mRecordsView.setOnClickListener {
            handleProgress(true)
            cashier?.queryPayRecords(2)
        }
        mPayButton = view.findViewById(R.id.btn_pay_xmp_cashier_main)
        mPayButton.setOnClickListener { doPay() }
        cashier?.setTaskId(requireActivity().taskId)
    }

    override fun onCreatePresenter(): IPresenter = UCashierPresenter()

    override fun doActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.doActivityResult(requestCode, resultCode, data)
        // Channels that started an outside app or screen registered an action for its result.
        cashier?.handleActivityResult(requestCode, resultCode, data ?: Intent())
    }

    override fun doBackPressed() {
        returnResult(0, "user canceled", "")
    }

    override fun doFinish() {
        finish()
    }

    override fun doPay() {
        cashier?.pay(null)
    }

    override fun update(info: TradeInfo) {
        mHeader.setOrderDesc(info.productName)
        mRecordsView.visibility = if (info.paidFee > 0) View.VISIBLE else View.GONE
        mPayTypesView.removeAllViews()
        mItems.clear()
        val inflater = LayoutInflater.from(requireContext())
        for (payType in info.payTypes) {
            val item = inflater.inflate(R.layout.xmp_cashier_list_item_common, mPayTypesView, false) as PayTypeItemCommon
            item.bind(payType, object : OnPayTypeSelectedListener<PayType>() {
                override fun onSelected(t: PayType) {
                    select(t)
                }
            })
            mItems.add(item)
            mPayTypesView.addView(item)
        }
        // As in the pay type list, the type the server marks checked is selected, else the first.
        (info.payTypes.firstOrNull { it.isChecked } ?: info.payTypes.firstOrNull())?.let { select(it) }
    }

    private fun select(payType: PayType) {
        val info = cashier?.tradeInfo ?: return
        info.payTypes.forEachIndexed { i, type -> mItems.getOrNull(i)?.setCheck(type === payType) }
        cashier?.onPayTypeChanged(payType)
    }

    override fun handleProgress(isStart: Boolean) {
        mPayButton.isEnabled = !isStart
    }

    override fun openResultPage(args: Bundle) {
        startFragmentForResult(ResultFragment::class.java, args, 1006, null)
    }

    override fun openPayRecordsPage(args: Bundle) {
        startFragmentForResult(PayRecordsFragment::class.java, args, 1007, null)
    }

    override fun returnResult(code: Int, message: String?, result: String?) {
        XmpLog.d(TAG, "return result $code")
        val converter = ResultConverter.instance
        setResult(converter.normalizeResultCode(code),
            converter.toIntent(converter.toBundle(code, message, result)).extras)
        finish()
    }

    override fun updateOrderAmount(totalAmount: Double, realAmount: Double) {
        mHeader.update(totalAmount, realAmount)
    }

    override fun start(action: (Fragment) -> Unit) {
        action(this)
    }

    override fun showTradeErrorDialog(msg: String?, faqUrl: String?, needRefresh: Boolean) {
        val dialog = XmpAlertDialog.Builder(requireActivity())
            .setMessage(msg ?: "")
            .setPositiveButton(com.dorvoro.common.R.string.xmp_ok) { _, _ ->
                if (needRefresh) {
                    cashier?.reCreateTrade(0)
                }
            }
            .create()
        dialog.show()
        dialog.setThemeInfo(XmpConfig.getThemeInfo())
    }

    override fun handleRiskSecurePayRecords(records: PayRecordsResponse?, key: String?, type: Int) {
        handleProgress(false)
        if (records == null || key == null) {
            return
        }
        records.decode(key)
        val args = Bundle()
        args.putSerializable("payRecords", records.mRecords)
        if (type == 1) {
            args.putString("productName", records.mProductName)
            args.putLong("totalFee", records.mTotalFee)
            openResultPage(args)
        } else {
            openPayRecordsPage(args)
        }
    }
}
