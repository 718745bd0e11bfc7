/*
 * Builds the cashier screen and implements the view side of the cashier contract: user actions go
 * to the presenter, and the presenter answers through update, handleProgress, returnResult and the
 * page openers. A change of the checked pay type goes to onPayTypeChanged, the pay button sends
 * the adapter's checked info to pay, and the records link asks for pay records. The wallet pay
 * type and coupon pickers are child screens, and doFragmentResult writes their results back into
 * the adapter's wallet row. All views are lateinit fields set in doViewCreate, so presenter
 * callbacks that touch them must come after it.
 */
package com.dorvoro.ucashier.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvoro.base.BaseFragment
import com.dorvoro.common.component.TitleBar
import com.dorvoro.common.component.XmpAlertDialog
import com.dorvoro.common.data.XmpConfig
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.mvp.IPresenter
import com.dorvoro.platform.cashier.component.FirstHeader
import com.dorvoro.platform.cashier.data.PayRecordsResponse
import com.dorvoro.ucashier.R
import com.dorvoro.ucashier.adapter.PayTypeListAdapter
import com.dorvoro.ucashier.data.PayType
import com.dorvoro.ucashier.data.TradeInfo
import com.dorvoro.ucashier.data.WalletSubPayType
import com.dorvoro.ucashier.presenter.UCashierContract
import com.dorvoro.ucashier.presenter.UCashierPresenter
import com.dorvoro.ucashier.utils.ResultConverter

/**
 * The unified cashier's main screen, the first step of [CounterActivity]: it shows the trade that
 * [UCashierPresenter] creates from the arguments `order`, `userId` and `extra`, lets the user pick
 * a pay type (for the wallet, one of its pay types) and pay, and hands the result (`code`, `message`, `result`) to the caller.
 */
class UCashierFragment : BaseFragment(), UCashierContract.View {
    private lateinit var mHeader: FirstHeader
    private lateinit var mPayTypesView: RecyclerView
    private lateinit var mAdapter: PayTypeListAdapter
    private lateinit var mRecordsView: TextView
    private lateinit var mPayButton: Button

    /**
     * Cast on each read; when the presenter is not the cashier contract's presenter this is null
     * and every call made through it is skipped.
     */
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
        // The adapter reports each change of the checked pay type, and it is forwarded to the
        // presenter unchanged.
        mAdapter = PayTypeListAdapter(requireContext(), object : PayTypeListAdapter.OnPayTypeChangedListener {
            override fun onChanged(payType: PayType) {
                cashier?.onPayTypeChanged(payType)
            }
        })
        mAdapter.setAllSubClickListener { openWalletPayTypes() }
        mAdapter.setChooseCouponClickListener { openWalletCoupons() }
        mPayTypesView.layoutManager = LinearLayoutManager(requireContext())
        mPayTypesView.adapter = mAdapter
        mRecordsView = view.findViewById(R.id.tv_records_xmp_cashier_main)
        // The pay button stays disabled while records are fetched; handleRiskSecurePayRecords
        // enables it again, even when no records arrive.
        mRecordsView.setOnClickListener {
            handleProgress(true)
            cashier?.queryPayRecords(2)
        }
        mPayButton = view.findViewById(R.id.btn_pay_xmp_cashier_main)
        mPayButton.setOnClickListener { doPay() }
        cashier?.setTaskId(requireActivity().taskId)
    }

    override fun onCreatePresenter(): IPresenter = UCashierPresenter()

    /**
     * A null data intent is passed on as an empty Intent, so the presenter always gets a non-null
     * one.
     */
    override fun doActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.doActivityResult(requestCode, resultCode, data)
        // Channels that started an outside app or screen registered an action for its result.
        cashier?.handleActivityResult(requestCode, resultCode, data ?: Intent())
    }

    override fun doBackPressed() {
        // The title bar's left button ends here too, closing the cashier with code 0 and "user
        // canceled".
        returnResult(0, "user canceled", "")
    }

    override fun doFinish() {
        finish()
    }

    override fun doPay() {
        cashier?.pay(mAdapter.getCheckedInfo())
    }

    /** The wallet row's last line: all of the wallet's pay types, to pick one. */
    private fun openWalletPayTypes() {
        // Without a wallet row nothing opens; the picker gets the wallet's full list of pay types
        // and the one now selected.
        val wallet = mAdapter.getWalletPayType() ?: return
        val args = Bundle()
        args.putSerializable("payTypes", wallet.subPayTypes)
        args.putSerializable("selectedPayType", wallet.selectedPayType)
        startFragmentForResult(ChooseWalletPayTypeFragment::class.java, args, REQUEST_WALLET_PAY_TYPE, null)
    }

    /** The coupon line of a wallet pay type: its coupons, to pick one. */
    private fun openWalletCoupons() {
        // Opens only when the wallet row has a pay type whose coupon can be changed; the picker
        // starts at that type's selected coupon.
        val subPayType = mAdapter.getWalletPayType()?.changeCouponPayType ?: return
        val args = Bundle()
        args.putSerializable("couponList", subPayType.couponList)
        args.putInt("index", subPayType.selectedCouponPosition)
        startFragmentForResult(ChooseCouponFragment::class.java, args, REQUEST_COUPON, null)
    }

    override fun doFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.doFragmentResult(requestCode, resultCode, data)
        // A canceled picker, or one that returns no data, leaves the list as it was.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        // Both results edit the wallet row, so without one they are dropped.
        val wallet = mAdapter.getWalletPayType() ?: return
        if (requestCode == REQUEST_WALLET_PAY_TYPE) {
            val picked = data.getSerializable("selectedPayType") as WalletSubPayType? ?: return
            // The picked type is looked up in the wallet's own list with isSame; if none matches,
            // the row is left unchanged.
            val chosen = wallet.subPayTypes.firstOrNull { it.isSame(picked) } ?: return
            // The picked pay type takes the last line of the wallet row unless it is on one, and
            // that line is checked again as the user's choice.
            var line = wallet.subSamplePayTypes.indexOf(chosen)
            if (line < 0) {
                // For example, with three lines and a pick not among them, line becomes 2 and the
                // third line now shows the picked type.
                line = wallet.subSamplePayTypes.size - 1
                wallet.subSamplePayTypes[line] = chosen
            }
            wallet.preSampleCheckPosition = line
            mAdapter.notifyWalletItemChanged(5)
        } else if (requestCode == REQUEST_COUPON) {
            // After the adapter moves to the picked coupon index, the presenter is told the wallet
            // pay type changed, the same call a tap in the list makes.
            mAdapter.selectCoupon(data.getInt("index"))
            cashier?.onPayTypeChanged(wallet)
        }
    }

    override fun update(info: TradeInfo) {
        mHeader.setOrderDesc(info.productName)
        // The records link shows only when paidFee is above zero.
        mRecordsView.visibility = if (info.paidFee > 0) View.VISIBLE else View.GONE
        // The type the server marks checked is selected, else the first; the list tells the
        // presenter when it binds that row.
        mAdapter.setPayTypes(info.payTypes, info.morePayTypes)
    }

    override fun handleProgress(isStart: Boolean) {
        // While a request runs the pay button is disabled, which blocks a second tap on it.
        mPayButton.isEnabled = !isStart
    }

    override fun openResultPage(args: Bundle) {
        // Request codes 1006 and 1007 are not ones doFragmentResult acts on, so the results of
        // these pages change nothing here.
        startFragmentForResult(ResultFragment::class.java, args, 1006, null)
    }

    override fun openPayRecordsPage(args: Bundle) {
        startFragmentForResult(PayRecordsFragment::class.java, args, 1007, null)
    }

    override fun returnResult(code: Int, message: String?, result: String?) {
        XmpLog.d(TAG, "return result $code")
        // The code is normalized for setResult, and the message and result travel as the extras of
        // the converter's intent; the screen then finishes.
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
                    // Only an error that asks for a refresh recreates the trade when OK is tapped.
                    cashier?.reCreateTrade(0)
                }
            }
            .create()
        dialog.show()
        dialog.setThemeInfo(XmpConfig.getThemeInfo())
    }

    override fun handleRiskSecurePayRecords(records: PayRecordsResponse?, key: String?, type: Int) {
        // The button is enabled first, so it comes back even when records or key are missing and
        // nothing opens.
        handleProgress(false)
        if (records == null || key == null) {
            return
        }
        records.decode(key)
        val args = Bundle()
        args.putSerializable("payRecords", records.mRecords)
        // Type 1 opens the result page with the product name and total fee; any other type opens
        // the plain records list.
        if (type == 1) {
            args.putString("productName", records.mProductName)
            args.putLong("totalFee", records.mTotalFee)
            openResultPage(args)
        } else {
            openPayRecordsPage(args)
        }
    }

    companion object {
        /**
         * Codes for the two child pickers; doFragmentResult tells their results apart by them.
         */
        private const val REQUEST_WALLET_PAY_TYPE = 1008
        private const val REQUEST_COUPON = 1009
    }
}
