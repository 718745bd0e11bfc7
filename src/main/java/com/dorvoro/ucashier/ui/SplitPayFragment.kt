/*
 * Lets the user pay part of an order. The screen shows the order total, the amount already paid,
 * the amount entered now and what would remain, and it returns the chosen amount in cents.
 * handleArguments supplies the TradeInfo, doInflateView binds the views, and doViewCreate fills in
 * the amounts and wires the listeners, returning early if no TradeInfo was set. Each input change
 * recomputes the current and remaining amounts through updateAmounts. A global layout listener
 * measures the soft keyboard and moves the content above it, and confirming checks the amount
 * against the minimum and the unpaid balance before setting a RESULT_OK bundle and finishing.
 */
package com.dorvoro.ucashier.ui

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.base.BaseFragment
import com.dorvoro.common.component.XmpButton
import com.dorvoro.common.component.XmpDigitEditText
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.ViewUtils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.ucashier.R
import com.dorvoro.ucashier.component.SplitPayInputView
import com.dorvoro.ucashier.component.SplitPayItem
import com.dorvoro.ucashier.data.TradeInfo

class SplitPayFragment : BaseFragment() {
    
    private lateinit var backView: ImageView
    private lateinit var orderAmountView: SplitPayItem
    private lateinit var paidAmountView: SplitPayItem
    private lateinit var currentAmountView: SplitPayItem
    private lateinit var lastAmountView: SplitPayItem
    private lateinit var inputView: SplitPayInputView
    private lateinit var confirmButton: XmpButton
    private lateinit var rootView: View
    private lateinit var contentView: View
    private lateinit var detailView: View
    
    /**
     * Only handleArguments sets this, and only from a non-null argument; until then it stays
     * uninitialized, which doViewCreate checks with isInitialized.
     */
    private lateinit var tradeInfo: TradeInfo
    
    // The input is in yuan, fees are handled in cents
    private fun getCurrentPayAmount() = inputView.getInputValue() * 100
    
    /**
     * Unpaid balance in cents and the upper bound for this payment; e.g. a totalFee of 10000 and a
     * paidFee of 3000 leave 7000.
     */
    private fun getMaxPayFee() = tradeInfo.totalFee - tradeInfo.paidFee
    
    /**
     * Recomputes the two rows that depend on the input; with a balance of 7000 and an input of
     * 25.5, the current row shows 2550 and the remaining row 4450.
     */
    private fun updateAmounts() {
        val currentAmount = getCurrentPayAmount()
        currentAmountView.setAmount(currentAmount)
        lastAmountView.setAmount(getMaxPayFee() - currentAmount)
        confirmButton.setThemeInfo(tradeInfo.themeInfo)
    }
    
    /**
     * Focus is requested first so the keyboard opens for this field.
     */
    private fun showSoftInput(textView: XmpDigitEditText, activity: FragmentActivity) {
        textView.requestFocus()
        Utils.showSoftInputMethod(activity, textView, true)
    }
    
    // Moves the content up while the soft keyboard covers more than 15% of the screen
    private fun adjustForKeyboard(fragment: SplitPayFragment) {
        val rect = Rect()
        fragment.rootView.getWindowVisibleDisplayFrame(rect)
        // View.rootView is the window's top view here, so its height stands for the screen height,
        // and everything below the visible frame's bottom counts as keyboard.
        val screenHeight: Int = fragment.rootView.rootView.height
        val keyboardHeight: Int = screenHeight - rect.bottom
        XmpLog.d(fragment.TAG, "keyboardHeight : $keyboardHeight")
        val layoutParams = fragment.contentView.layoutParams as RelativeLayout.LayoutParams
        if (keyboardHeight > screenHeight * 0.15) {
            XmpLog.d(fragment.TAG, "show keyboard, bottomMargin : ${layoutParams.bottomMargin}")
            // The listener fires on every layout pass, including the pass that the requestLayout
            // below triggers; returning once a margin is set stops the margin from being
            // recomputed on each of those passes.
            if (layoutParams.bottomMargin > 0) return
            val y = fragment.contentView.y - fragment.detailView.y
            val emptyHeight = y.toInt()
            XmpLog.d(fragment.TAG, "emptyHeight : $emptyHeight")
            // Raises the content by the keyboard height minus the gap between the content and
            // detail views' y positions, plus a padding; e.g. a keyboard of 800 px, a gap of 300
            // px and a padding of 32 px give a bottom margin of 532 px.
            val margin = keyboardHeight - emptyHeight + fragment.resources.getDimensionPixelSize(com.dorvoro.common.R.dimen.xmp_padding_start_big)
            layoutParams.bottomMargin = margin
            fragment.rootView.requestLayout()
        } else {
            XmpLog.d(fragment.TAG, "hide keyboard")
            // Resets and relayouts only when a margin was set, so layout passes with the keyboard
            // hidden change nothing.
            if (layoutParams.bottomMargin > 0) {
                layoutParams.bottomMargin = 0
                fragment.rootView.requestLayout()
            }
        }
    }
    
    override fun doInflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.xmp_cashier_split_pay, container, false).apply {
        backView = findViewById<ImageView>(R.id.back)
        orderAmountView = findViewById<SplitPayItem>(R.id.spi_order_amount_split_pay)
        paidAmountView = findViewById<SplitPayItem>(R.id.spi_paid_amount_split_pay)
        currentAmountView = findViewById<SplitPayItem>(R.id.spi_current_pay_amount_split_pay)
        lastAmountView = findViewById<SplitPayItem>(R.id.spi_last_amount_split_pay)
        inputView = findViewById<SplitPayInputView>(R.id.et_amount_split_pay)
        confirmButton = findViewById<XmpButton>(R.id.btn_confirm_split_pay)
        // Qualified because inside apply the bare name would resolve to the inflated View's own
        // rootView property, not to this field.
        this@SplitPayFragment.rootView = findViewById<View>(R.id.rl_root_split_pay)
        contentView = findViewById<View>(R.id.ll_content_split_pay)
        detailView = findViewById<View>(R.id.ll_detail_split_pay)
    }
    
    override fun doViewCreate(view: View, savedInstanceState: Bundle?) {
        super.doViewCreate(view, savedInstanceState)
        // Without a TradeInfo, no amounts are filled in and no listeners are attached.
        if (!::tradeInfo.isInitialized) {
            XmpLog.d(TAG, "tradeInfo is null")
            return
        }
        backView.setOnClickListener(object : SimpleClickListener() {
            override fun doClick(v: View?) {
                doBackPressed()
                XmpLog.d(TAG, "mBackView click")
            }
        })
        ViewUtils.setTouchDelegate(backView, 20)
        orderAmountView.setAmount(tradeInfo.totalFee.toDouble())
        paidAmountView.setAmount(tradeInfo.paidFee.toDouble())
        updateAmounts()
        confirmButton.setOnClickListener(object : SimpleClickListener() {
            override fun doClick(v: View?) {
                super.doClick(v)
                XmpLog.d(TAG, "confirm button clicked")
                val splitAmount = getCurrentPayAmount()
                val minFee = tradeInfo.splitPayFeeLimit
                // Both sides are in cents; e.g. a limit of 100 rejects an input of 0.5, which
                // becomes 50.
                if (splitAmount < minFee) {
                    Utils.showToast(v!!.context, v.context.getString(R.string.xmp_cashier_split_pay_min_amount, Utils.getFullPrice(minFee.toDouble())))
                    return
                }
                val maxFee = getMaxPayFee().toDouble()
                // Rejects amounts above the unpaid balance.
                if (maxFee < getCurrentPayAmount()) {
                    Utils.showToast(v!!.context, v.context.getString(R.string.xmp_cashier_split_pay_max_amount, Utils.getFullPrice(maxFee)))
                    return
                }
                val result = Bundle()
                // The result is in cents, rounded to the nearest whole cent.
                result.putLong("payFee", Math.round(splitAmount))
                setResult(Activity.RESULT_OK, result)
                finish()
            }
        })
        inputView.setMaxAmount(getMaxPayFee())
        inputView.setOnInputChangeListener(object : XmpDigitEditText.OnInputChangeListener {
            override fun onChanged(value: Double) {
                updateAmounts()
            }
            
            // The toast is skipped when the fragment has no activity.
            override fun onExceedMax() {
                activity?.let {
                    Utils.showToast(it, it.getString(R.string.xmp_cashier_split_pay_max_amount, Utils.getFullPrice(getMaxPayFee().toDouble())))
                }
            }
        })
        
        // Runs on every layout of the root, which is how the keyboard appearing and disappearing
        // is detected.
        rootView.viewTreeObserver.addOnGlobalLayoutListener { adjustForKeyboard(this@SplitPayFragment) }
        val textView = inputView.getInputView()
        activity?.let {
            // The focus and keyboard request is posted to run 100 ms later, not during view
            // creation.
            textView.postDelayed({ showSoftInput(textView, it) }, 100)
        }
    }
    
    override fun handleArguments(arguments: Bundle) {
        super.handleArguments(arguments)
        // The cast gives null for a missing key but throws if the stored value is of another type;
        // on null the screen finishes and tradeInfo stays uninitialized, which doViewCreate guards
        // against.
        val info = arguments.getSerializable("tradeInfo") as TradeInfo?
        if (info == null) {
            XmpLog.d(TAG, "tradeInfo invalid, do finish")
            finish()
        } else {
            tradeInfo = info
        }
    }
}
