/*
 * Shows one coupon choice as a row with a title, a description and a themed check box, and
 * implements IItemView<CouponInfo> so a list can drive it. The child views are looked up only in
 * onFinishInflate, so the view must be inflated from XML that has these ids before setCheck or
 * bind runs, or the lateinit fields are still unset. bind fills the texts and, when given a
 * listener, sends clicks on the row or the check box to onSelected with the bound coupon. A click
 * does not change the check state here; only setCheck does.
 */
package com.dorvoro.ucashier.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.component.XmpCheckBox
import com.dorvoro.common.data.XmpConfig
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.ucashier.R
import com.dorvoro.ucashier.data.CouponInfo
import com.dorvoro.ucashier.listener.OnPayTypeSelectedListener

class CouponItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), IItemView<CouponInfo> {

    private lateinit var radioBox: XmpCheckBox

    private lateinit var titleView: TextView
    private lateinit var descView: TextView

    /**
     * The children exist only after XML inflation completes, so they are looked up here and not in
     * init. The theme is applied now and again on every bind.
     */
    override fun onFinishInflate() {
        AppMethodBeat.x(27650)
        super.onFinishInflate()
        titleView = findViewById<TextView>(R.id.title)
        descView = findViewById<TextView>(R.id.des)
        radioBox = findViewById<XmpCheckBox>(R.id.radio)
        radioBox.setThemeInfo(XmpConfig.getThemeInfo())
        AppMethodBeat.B(27650)
    }

    override fun setCheck(check: Boolean) {
        AppMethodBeat.x(27693)
        radioBox.setChecked(check)
        AppMethodBeat.B(27693)
    }

    /**
     * Ignores updateType, so nothing in the row refreshes through this call.
     */
    override fun update(updateType: Int) {
    }

    override fun bind(data: CouponInfo, listener: OnPayTypeSelectedListener<CouponInfo>?) {
        AppMethodBeat.x(27687)
        titleView.text = data.couponMsg
        if (data.couponMsgExt.isNotEmpty()) {
            descView.text = data.couponMsgExt
        } else {
            descView.text = ""
        }
        // With a null listener no handler is set, and a handler from an earlier bind stays
        // attached and still reports that earlier coupon.
        listener?.let {
            // The row and the check box share one listener instance, so a tap on either calls
            // onSelected once with this coupon.
            val click = object : SimpleClickListener() {
                override fun doClick(v: View?) {
                    AppMethodBeat.x(27594)
                    it.onSelected(data)
                    XmpLog.d("UPaySdk_CouponItem", "item click")
                    AppMethodBeat.B(27594)
                }
            }
            setOnClickListener(click)
            radioBox.setOnClickListener(click)
        }
        // Reads XmpConfig again at bind time, so the check box takes whatever theme is current
        // then.
        radioBox.setThemeInfo(XmpConfig.getThemeInfo())
        AppMethodBeat.B(27687)
    }

    override fun getView(): View {
        return this
    }

    // Entry point from IItemView; delegates to the typed bind
    fun bindAny(data: Any, listener: OnPayTypeSelectedListener<CouponInfo>?) {
        AppMethodBeat.x(27701)
        // The cast throws ClassCastException when data is not a CouponInfo.
        bind(data as CouponInfo, listener)
        AppMethodBeat.B(27701)
    }

    companion object {
        init {
            AppMethodBeat.x(27631)
            AppMethodBeat.B(27631)
        }
    }

    init {
        AppMethodBeat.x(27608)
        AppMethodBeat.B(27608)
    }
}
