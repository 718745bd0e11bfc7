/*
 * Runs the SMS captcha step of binding a card. It inflates the layout, caches its widgets in
 * lateinit fields and passes user actions to the CheckSmsContract.Presenter made by
 * onCreatePresenter. The presenter drives the screen through initView, which wires the buttons,
 * count-down and input listeners, and later through handleProgress, handleError and
 * startCountDown. Confirm sends the trimmed input to verifySms, and the count-down's restart asks
 * for a new SMS. The FAQ link opens a help page whose result is absorbed in doActivityResult.
 */
package com.dorvoro.bindcard.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.dorvoro.base.StepFragment
import com.dorvoro.bindcard.presenter.CheckSmsContract
import com.dorvoro.bindcard.presenter.CheckSmsPresenter
import com.dorvoro.common.component.safeEdit.SafeEditText
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.listener.SimpleTextWatcher
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.mvp.IPresenter
import com.dorvoro.navigator.Navigator
import com.dorvoro.platform.R
import com.dorvoro.platform.component.SmsCountDownView
import com.dorvoro.platform.ui.BasePaymentFragment
import com.dorvoro.web.sdk.util.WebUtil

class CheckSmsFragment : BasePaymentFragment(), CheckSmsContract.View {

    /**
     * Assigned in doInflateView; reading any of these lateinit fields before inflation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var titleText: TextView
    lateinit var mSmsSummaryText: TextView
    lateinit var mFaqView: TextView
    lateinit var mErrorView: TextView
    lateinit var mSmsCaptchaEdit: SafeEditText
    lateinit var mCountDownView: SmsCountDownView
    lateinit var mSmsLoadingView: ImageView
    lateinit var mConfirmButton: Button
    lateinit var mCancelButton: Button

    override fun onCreatePresenter(): IPresenter = CheckSmsPresenter()

    override fun doViewCreate(view: View, savedInstanceState: Bundle?) {
        super.doViewCreate(view, savedInstanceState)
        setAnimatorFactory(StepFragment.NoneAnimatorFactory())
    }

    override fun doInflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.xmp_counter_check_sms, container, false)
        titleText = rootView.findViewById<TextView>(R.id.sms_title)
        mSmsSummaryText = rootView.findViewById<TextView>(R.id.sms_tail_desc)
        mFaqView = rootView.findViewById<TextView>(R.id.sms_faq)
        mErrorView = rootView.findViewById<TextView>(R.id.sms_error)
        mSmsCaptchaEdit = rootView.findViewById<SafeEditText>(R.id.sms_input)
        mCountDownView = rootView.findViewById<SmsCountDownView>(R.id.sms_count)
        mSmsLoadingView = rootView.findViewById<ImageView>(R.id.sms_loading)
        mConfirmButton = rootView.findViewById<Button>(R.id.sms_confirm)
        mCancelButton = rootView.findViewById<Button>(R.id.sms_cancel)
        return rootView
    }

    override fun doDestroy() {
        super.doDestroy()
        // Cancels the count-down when the fragment is destroyed; mCountDownView must already be
        // set by doInflateView, or this line throws.
        mCountDownView.cancelCountDown()
    }

    override fun doMarkError(code: Int, desc: String?) {
        markError(code, desc)
    }

    override fun doMarkNormal() {
        markNormal()
    }

    override fun handleProgress(progressId: Int, isStart: Boolean) {
        // Progress id 101 swaps the count-down for an inline spinner; any other id uses the shared
        // modal progress with the loading text.
        when (progressId) {
            // progress of the sms request: spinner replaces the count down
            101 -> if (isStart) {
                mSmsLoadingView.visibility = View.VISIBLE
                mCountDownView.visibility = View.GONE
                // A fresh rotation is built on every start and removed with clearAnimation when
                // the request ends.
                mSmsLoadingView.startAnimation(createLoadingAnimation())
            } else {
                mSmsLoadingView.visibility = View.GONE
                mCountDownView.visibility = View.VISIBLE
                mSmsLoadingView.clearAnimation()
            }
            else -> if (isStart) {
                showProgress(resources.getString(com.dorvoro.common.R.string.xmp_loading))
            } else {
                dismissProgress()
            }
        }
    }

    override fun showProcessExpiredDialog() {
        showProcessErrorDialog()
    }

    override fun handleError(code: Int, message: String, e: Throwable?) {
        // Only the message reaches the user, under the input; code and e are ignored, and an empty
        // message hides the error line.
        updateInputStatus(message)
    }

    override fun initView(tailNum: String, countDown: Int) {
        mSmsSummaryText.text = getString(R.string.xmp_check_sms_sumamry, tailNum)
        mConfirmButton.setOnClickListener(object : SimpleClickListener() {
            override fun onClick(v: View?) {
                // Whitespace is trimmed, so input of spaces only is sent as an empty string,
                // although the button is enabled by the untrimmed text.
                val captcha = mSmsCaptchaEdit.text.toString().trim()
                // The safe cast makes the click do nothing if the presenter is not a
                // CheckSmsContract.Presenter.
                val presenter = presenter as? CheckSmsContract.Presenter
                presenter?.verifySms(captcha)
            }
        })
        mCancelButton.setOnClickListener(object : SimpleClickListener() {
            override fun onClick(v: View?) {
                XmpLog.d(TAG, "back action clicked")
                this@CheckSmsFragment.doBackPressed()
            }
        })
        mCountDownView.setRestartText(R.string.xmp_check_sms_captcha_resend)
        mCountDownView.setProgressText(R.string.xmp_check_sms_captcha_wait)
        mCountDownView.setOnRestartListener(object : SmsCountDownView.OnRestartListener {
            override fun onRestart() {
                val presenter = presenter as? CheckSmsContract.Presenter
                presenter?.sendCaptchaSms()
            }
        })
        // The first count-down starts at once with the presenter's countDown; restart later calls
        // sendCaptchaSms, and the presenter may call startCountDown again.
        startCountDown(countDown)
        mFaqView.setOnClickListener(object : SimpleClickListener() {
            override fun onClick(v: View?) {
                val helpUrl = (presenter as? CheckSmsContract.Presenter)?.helpUrl
                // A null or empty URL only logs; otherwise the page opens with request code 23,
                // which doActivityResult handles.
                if (helpUrl == null || helpUrl.isEmpty()) {
                    XmpLog.d(TAG, "faq click but help url is empty")
                } else {
                    XmpLog.d(TAG, "faq click open faq page")
                    WebUtil.openPage(this@CheckSmsFragment, helpUrl, 23, true)
                }
            }
        })
        mSmsCaptchaEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // count > 0 means characters were inserted, so typing clears a shown error, while
                // pure deletions leave it visible.
                if (count > 0) {
                    updateInputStatus(null)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // For example, typing "1" enables confirm and deleting it disables it again.
                mConfirmButton.isEnabled = (s != null) && (s.isNotEmpty())
            }
        })
        // Starts disabled because the watcher only reacts to later edits.
        mConfirmButton.isEnabled = false
        mSmsCaptchaEdit.requestFocus()
    }

    override fun startCountDown(time: Int) {
        mCountDownView.start(time, true)
    }

    private fun updateInputStatus(msg: String?) {
        XmpLog.d(TAG, "update input status: $msg")
        // Null and empty both hide and blank the error view, so updateInputStatus(null) acts as a
        // clear.
        if (msg == null || msg.isEmpty()) {
            mErrorView.visibility = View.GONE
            mErrorView.text = ""
        } else {
            mErrorView.visibility = View.VISIBLE
            mErrorView.text = msg
        }
    }

    override fun doActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 23: request code used when opening the FAQ page
        if (requestCode == 23) {
            XmpLog.d(TAG, "doActivityResult: FAQ")
        } else {
            // Any other request code goes to the base handling.
            super.doActivityResult(requestCode, resultCode, data)
        }
    }

    private fun createLoadingAnimation(): Animation {
        // Turns a full circle about the view's centre (pivot 0.5, 0.5 of its own size) every 800
        // ms at constant speed, repeating until cleared.
        return RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 800
            interpolator = LinearInterpolator()
            repeatMode = Animation.RESTART
            repeatCount = Animation.INFINITE
        }
    }

    override fun navigate(navigator: Navigator) {
        // The qualified super call picks the CheckSmsContract.View implementation of navigate.
        super<CheckSmsContract.View>.navigate(navigator)
    }
}
