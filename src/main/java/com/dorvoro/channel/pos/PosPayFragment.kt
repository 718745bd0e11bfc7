/*
 * Shows a POS payment page with a QR code, a payment countdown, guide text and instructions, plus
 * confirm and cancel buttons. doInflateView binds the views and doViewCreate wires the buttons.
 * update, showDialog, showProgress and returnResult are the PosPayContract.View methods that fill
 * and close the page. The countdown is paused and resumed through handler messages posted from
 * doPause and doResume, and it is cancelled in doDestroyView. When the countdown finishes,
 * mExpired is set. After that the timer is not resumed again, and mExpired is marked for AutoSave.
 * Confirm asks the presenter to refresh, while back and cancel return RESULT_CANCELED.
 */
package com.dorvoro.channel.pos

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.base.BaseFragment
import com.norlatix.common.decorator.AutoSave
import com.dorvoro.common.component.TitleBar
import com.dorvoro.common.component.XmpAlertDialog
import com.dorvoro.common.component.XmpButton
import com.dorvoro.common.data.XmpConfig
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.utils.CountDownHelper
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.mvp.IPresenter
import com.dorvoro.platform.cashier.component.FirstHeader
import com.dorvoro.web.sdk.util.WebUtil

class PosPayFragment : BaseFragment(), PosPayContract.View, AutoSave {

    private lateinit var mTitleView: TitleBar
    private lateinit var mFirstHeader: FirstHeader
    private lateinit var mQrView: ImageView
    private lateinit var mGuideView: TextView
    private lateinit var mInstructionView: TextView
    private lateinit var mConfirmBtn: XmpButton
    private lateinit var mCancelBtn: XmpButton

    /**
     * This Handler is built without an explicit Looper, so it uses the constructing thread's
     * looper. doDestroy clears every pending message, so none runs after destruction.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            AppMethodBeat.x(21851);
            super.handleMessage(msg)
            when (msg.what) {
                MSG_RESUME_HEADER -> resumeHeader()
                MSG_PAUSE_HEADER -> pauseHeader()
                else -> {
                }
            }
            AppMethodBeat.B(21851);
        }
    }

    /**
     * Once true, resumeHeader never restarts the timer, even after pause/resume cycles.
     */
    @AutoSave.AutoSavable
    private var mExpired = false

    private fun cancelCountdown() {
        AppMethodBeat.x(21909);
        mFirstHeader.cancelPayCount()
        AppMethodBeat.B(21909);
    }

    /**
     * Only pauses a running countdown, so a repeated pause, or one that comes before any countdown
     * is set, does nothing.
     */
    private fun pauseHeader() {
        AppMethodBeat.x(21904);
        // Dừng đếm ngược
        if (mFirstHeader.isCounting()) {
            mFirstHeader.pause()
        }
        AppMethodBeat.B(21904);
    }

    /**
     * Resumes only when the timer has not expired, the fragment is visible and the header reports
     * paused. Every other case leaves the header as it is.
     */
    private fun resumeHeader() {
        AppMethodBeat.x(21896);
        // Cập nhật bộ đếm thời gian thanh toán
        if (!mExpired && isVisible) {
            if (mFirstHeader.isPaused()) {
                mFirstHeader.resume()
            }
            AppMethodBeat.B(21896);
            return
        }
        AppMethodBeat.B(21896);
    }

    override fun doBackPressed() {
        AppMethodBeat.x(22079);
        XmpLog.d(TAG, "do back pressed")
        // The cancel result is set before the base back handling, so the title back button and the
        // cancel button both report RESULT_CANCELED with an empty Bundle.
        setResult(Activity.RESULT_CANCELED, Bundle())
        super.doBackPressed()
        AppMethodBeat.B(22079);
    }

    override fun doDestroy() {
        AppMethodBeat.x(21974);
        // Passing null removes every message, including a resume still waiting out its 500 ms
        // delay.
        mHandler.removeCallbacksAndMessages(null)
        super.doDestroy()
        AppMethodBeat.B(21974);
    }

    override fun doDestroyView() {
        AppMethodBeat.x(21971);
        super.doDestroyView()
        // Any new view needs update to set the expiry again before a countdown runs.
        cancelCountdown()
        AppMethodBeat.B(21971);
    }

    override fun doInflateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        AppMethodBeat.x(21945);
        // The lateinit views are assigned only here. Touching them earlier throws
        // UninitializedPropertyAccessException.
        val view = inflater.inflate(R.layout.xmp_cashier_pos_pay, container, false)
        mTitleView = view.findViewById<TitleBar>(R.id.xtv_pos_pay)
        mFirstHeader = view.findViewById<FirstHeader>(R.id.header_pos_pay)
        mQrView = view.findViewById<ImageView>(R.id.iv_qr_code_pos_pay)
        mGuideView = view.findViewById<TextView>(R.id.tv_guide_pos_pay)
        mInstructionView = view.findViewById<TextView>(R.id.tv_instruction_pos_pay)
        mConfirmBtn = view.findViewById<XmpButton>(R.id.tv_confirm_pos_pay)
        mCancelBtn = view.findViewById<XmpButton>(R.id.tv_cancel_pos_pay)
        AppMethodBeat.B(21945);
        return view
    }

    override fun doPause() {
        AppMethodBeat.x(21967);
        super.doPause()
        // A resume still pending from doResume can run after this pause. In that case,
        // resumeHeader's isVisible check decides whether the timer restarts.
        mHandler.sendEmptyMessage(MSG_PAUSE_HEADER)
        AppMethodBeat.B(21967);
    }

    override fun doResume() {
        AppMethodBeat.x(21962);
        super.doResume()
        // resume the countdown after a short delay
        mHandler.sendEmptyMessageDelayed(MSG_RESUME_HEADER, 500)
        AppMethodBeat.B(21962);
    }

    override fun doViewCreate(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.x(21959);
        super.doViewCreate(view, savedInstanceState)
        mTitleView.setOnLeftClickListener(object : SimpleClickListener() {
            override fun doClick(v: View?) {
                AppMethodBeat.x(21812);
                super.doClick(v)
                XmpLog.d(TAG, "back clicked")
                doBackPressed()
                AppMethodBeat.B(21812);
            }
        })
        mConfirmBtn.setThemeInfo(XmpConfig.getThemeInfo())
        mConfirmBtn.setOnClickListener(object : SimpleClickListener() {
            override fun doClick(v: View?) {
                AppMethodBeat.x(21819);
                super.doClick(v)
                XmpLog.d(TAG, "confirm button clicked")
                (presenter as PosPayContract.Presenter).refresh()
                AppMethodBeat.B(21819);
            }
        })
        mCancelBtn.setOnClickListener(object : SimpleClickListener() {
            override fun doClick(v: View?) {
                AppMethodBeat.x(21830);
                super.doClick(v)
                XmpLog.d(TAG, "choose other pay type clicked")
                doBackPressed()
                AppMethodBeat.B(21830);
            }
        })
        AppMethodBeat.B(21959);
    }

    override fun onCreatePresenter(): IPresenter {
        AppMethodBeat.x(21979);
        val presenter = PosPayPresenter()
        AppMethodBeat.B(21979);
        return presenter
    }

    override fun returnResult(code: Int, msg: String, args: Bundle?) {
        AppMethodBeat.x(22069);
        XmpLog.d(TAG, "return result code : $code ; msg : $msg")
        // A null args is replaced with an empty Bundle, so the caller never receives a null result
        // Bundle; the page then closes.
        setResult(code, args ?: Bundle())
        finish()
        AppMethodBeat.B(22069);
    }

    override fun showDialog(msg: String, faqUrl: String) {
        AppMethodBeat.x(22052);
        val builder = XmpAlertDialog.Builder(requireActivity())
                .setMessage(Utils.fromHtml(msg))
                .setPositiveButton(com.dorvoro.common.R.string.xmp_ok, null)
        // The FAQ button is added only for a non-empty URL, so an empty faqUrl leaves just the OK
        // button.
        if (faqUrl.isNotEmpty()) {
            builder.setNegativeButton(R.string.xmp_cashier_pos_pay_dialog_negative) { _, _ ->
                AppMethodBeat.x(21918);
                WebUtil.openPage(requireActivity(), faqUrl, 0, true)
                AppMethodBeat.B(21918);
            }
        }
        val dialog = builder.create()
        dialog.show()
        dialog.setThemeInfo(XmpConfig.getThemeInfo())
        AppMethodBeat.B(22052);
    }

    override fun showProgress(show: Boolean) {
        AppMethodBeat.x(22086);
        XmpLog.d(TAG, "show progress : $show")
        if (show) {
            // The spinner is requested with an empty message and a 500 ms delay; false dismisses
            // it.
            showProgressDelayed("", 500L)
        } else {
            dismissProgress()
        }
        AppMethodBeat.B(22086);
    }

    override fun update(payInfo: PosPayInfo) {
        AppMethodBeat.x(22026);
        XmpLog.d(TAG, "update")
        mTitleView.text = payInfo.pageTitle
        mFirstHeader.setCountdownVisible(XmpConfig.isCountdownVisible())
        mFirstHeader.setOrderDesc(payInfo.productName)
        // The same payFee is passed for both amounts.
        mFirstHeader.update(payInfo.payFee, payInfo.payFee)
        // remainingTime is treated as seconds. Elapsed milliseconds since createTime are divided
        // by 1000 and rounded. For example, with remainingTime 900 and 30,500 ms elapsed, 30.5
        // rounds to 31, giving 869. An old order yields a negative value.
        mFirstHeader.setExpireTime(
                payInfo.remainingTime - Math.round(
                        (System.currentTimeMillis() - payInfo.createTime) / 1000f
                ),
                object : CountDownHelper.CountDownListenerImpl() {
                    // mExpired is set first so that no later resume restarts the timer. The
                    // presenter is then told, and the timeout dialog opens with "" fallbacks; an
                    // empty FAQ URL hides its second button.
                    override fun onFinish() {
                        AppMethodBeat.x(21864);
                        mExpired = true
                        (presenter as PosPayContract.Presenter).setExpired()
                        showDialog(XmpConfig.getTimeoutTip() ?: "", XmpConfig.getTimeoutFaqUrl() ?: "")
                        AppMethodBeat.B(21864);
                    }
                })
        // The QR bitmap is square, with both sides set to the same dimension resource in pixels.
        val qrCodeSize = resources.getDimensionPixelSize(R.dimen.xmp_cashier_qr_code_size)
        mQrView.setImageBitmap(QrCodeUtil.createQRBitmap(payInfo.qrCode, qrCodeSize, qrCodeSize))
        mGuideView.text = payInfo.guideContent
        // The instruction is formatted into the string resource first, and the result is parsed as
        // HTML.
        mInstructionView.text = Utils.fromHtml(getString(R.string.xmp_cashier_pos_pay_instruction, payInfo.instruction))
        AppMethodBeat.B(22026);
    }

    companion object {
        private const val MSG_RESUME_HEADER = 1
        private const val MSG_PAUSE_HEADER = 2
    }
}
