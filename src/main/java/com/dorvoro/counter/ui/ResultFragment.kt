/*
 * Shows the outcome screen for a trade that did not complete: handleArguments stores tradeStatus,
 * tradeStatusDesc and faqUrl, doInflateView binds the views, and doViewCreate fills the title and
 * description and wires the two buttons. The view setup reads the stored fields, so the arguments
 * have to be handled before doViewCreate runs. Both buttons end with RESULT_CANCELED and finish
 * under "counterJumpBack", the label CounterEntryActivity uses for its fragments.
 */
package com.dorvoro.counter.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.counter.R
import com.dorvoro.platform.ui.BasePaymentFragment
import com.dorvoro.web.sdk.util.WebUtil

class ResultFragment : BasePaymentFragment() {

    private var tradeStatus: String = ""
    private var tradeStatusDesc: String = ""
    private var faqUrl: String = ""

    private lateinit var iconView: ImageView
    private lateinit var mTitleView: TextView
    private lateinit var mDescView: TextView
    private lateinit var mHelpButton: Button
    private lateinit var mContinueButton: Button

    override fun doInflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.xmp_counter_result, container, false)

        iconView = view.findViewById<ImageView>(R.id.icon)
        mTitleView = view.findViewById<TextView>(R.id.tv_title)
        mDescView = view.findViewById<TextView>(R.id.tv_desc)
        mHelpButton = view.findViewById<Button>(R.id.btn_help)
        mContinueButton = view.findViewById<Button>(R.id.btn_continue)

        return view
    }

    override fun doViewCreate(view: View, savedInstanceState: Bundle?) {
        super.doViewCreate(view, savedInstanceState)
        // Only the exact status WAIT_PAY gets the waiting title; any other value, including a
        // missing one, shows the failed title.
        val isWAIT_PAY = "WAIT_PAY" == tradeStatus
        if (isWAIT_PAY) {
            mTitleView.setText(R.string.xmp_counter_result_wait)
        } else {
            mTitleView.setText(R.string.xmp_counter_result_failed)
        }
        mDescView.text = tradeStatusDesc
        mHelpButton.setOnClickListener(object : SimpleClickListener() {
            override fun onClick(v: View?) {
                // The FAQ page opens only when a URL was supplied, but the result is set and the
                // fragment finishes either way.
                if (faqUrl.isNotEmpty()) WebUtil.openPage(this@ResultFragment, faqUrl, 0, true)
                setResult(Activity.RESULT_CANCELED)
                finish("counterJumpBack")
            }
        })
        mContinueButton.setOnClickListener(object : SimpleClickListener() {
            override fun onClick(v: View?) {
                setResult(Activity.RESULT_CANCELED)
                finish("counterJumpBack")
            }
        })
    }

    override fun handleArguments(arguments: Bundle) {
        super.handleArguments(arguments)
        // Missing keys become empty strings, so the fields read in doViewCreate are never null.
        tradeStatus = arguments.getString("tradeStatus") ?: ""
        tradeStatusDesc = arguments.getString("tradeStatusDesc") ?: ""
        faqUrl = arguments.getString("faqUrl") ?: ""
    }
}
