/*
 * Shows the SMS captcha screen of a payment flow and acts as the view for CheckSmsPresenter
 * through CheckSmsContract.View. Views are bound in doInflateView, and initView, which the
 * presenter calls with the phone tail number and countdown length, wires the listeners and starts
 * the countdown. Confirm passes the trimmed code to the presenter, and the countdown's restart
 * asks the presenter to resend. Cancel and back both finish with RESULT_CANCELED. handleProgress
 * switches between an inline spinner and a modal progress dialog.
 */
package com.dorvoro.counter.ui

import android.app.Activity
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
import com.dorvoro.common.component.safeEdit.SafeEditText
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.listener.SimpleTextWatcher
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.counter.CounterUtils
import com.dorvoro.counter.presenter.CheckSmsContract
import com.dorvoro.counter.presenter.CheckSmsPresenter
import com.dorvoro.mvp.IPresenter
import com.dorvoro.platform.R
import com.dorvoro.platform.component.SmsCountDownView
import com.dorvoro.platform.ui.BasePaymentFragment
import com.dorvoro.web.sdk.util.WebUtil

class CheckSmsFragment : BasePaymentFragment(), CheckSmsContract.View {
    private lateinit var mConfirmButton: Button
    private lateinit var mCancelButton: Button

    /**
     * handleProgress keeps this spinner and mCountDownView opposite: when one is shown, the other
     * is hidden.
     */
    private lateinit var mSmsLoadingView: ImageView
    private lateinit var mCountDownView: SmsCountDownView

    private lateinit var titleText: TextView
    private lateinit var mSmsSummaryText: TextView
    private lateinit var mFaqView: TextView
    private lateinit var mSmsCaptchaEdit: SafeEditText
    private lateinit var mErrorView: TextView

    override fun onCreatePresenter(): IPresenter {
        return CheckSmsPresenter()
    }

    /**
     * All lateinit fields are assigned here, so initView, doDestroy or handleProgress running
     * before inflation would throw UninitializedPropertyAccessException.
     */
    override fun doInflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.xmp_counter_check_sms, container, false)

        titleText = view.findViewById<TextView>(R.id.sms_title)
        mSmsSummaryText = view.findViewById<TextView>(R.id.sms_tail_desc)
        mFaqView = view.findViewById<TextView>(R.id.sms_faq)
        mErrorView = view.findViewById<TextView>(R.id.sms_error)
        mSmsCaptchaEdit = view.findViewById<SafeEditText>(R.id.sms_input)

        mCountDownView = view.findViewById<SmsCountDownView>(R.id.sms_count)
        mSmsLoadingView = view.findViewById<ImageView>(R.id.sms_loading)

        mConfirmButton = view.findViewById<Button>(R.id.sms_confirm)
        mCancelButton = view.findViewById<Button>(R.id.sms_cancel)
        return view
    }

    override fun doViewCreate(view: View, savedInstanceState: Bundle?) {
        super.doViewCreate(view, savedInstanceState)
        // Assigned after super.doViewCreate, so this factory is the one in place once the base
        // setup has run.
        animatorFactory = StepFragment.NoneAnimatorFactory()
    }

    override fun doDestroy() {
        super.doDestroy()
        // Stops the running countdown so its timer does not outlive the fragment.
        mCountDownView.cancelCountDown()
    }

    override fun initView(tailNum: String, countDown: Int) {
        // tailNum is formatted into the summary string; countDown is passed unchanged to
        // startCountDown.
        mSmsSummaryText.text = getString(R.string.xmp_check_sms_sumamry, tailNum)
        mConfirmButton.setOnClickListener(object : SimpleClickListener() {
            override fun onClick(v: View?) {
                // Surrounding whitespace is dropped, so " 1234 " is sent as "1234". If the
                // presenter is not a CheckSmsPresenter, the safe cast makes the click do nothing.
                val captchCode = mSmsCaptchaEdit.text.toString().trim()
                (presenter as? CheckSmsPresenter)?.confirmCheck(captchCode)
            }
        })

        mCancelButton.setOnClickListener(object : SimpleClickListener() {
            override fun onClick(v: View?) {
                // Uses the same error code 2 and "canceled" text as doBackPressed, so both ways
                // out give the caller the same result.
                setResult(Activity.RESULT_CANCELED, CounterUtils.buildTradeError(
                        2, "canceled"
                ))
                finish()
            }
        })

        mCountDownView.setRestartText(R.string.xmp_check_sms_captcha_resend)
        mCountDownView.setProgressText(R.string.xmp_check_sms_captcha_wait)
        // Fires when the user taps the restart text shown after the countdown ends, and hands the
        // resend to the presenter.
        mCountDownView.setOnRestartListener(object : SmsCountDownView.OnRestartListener {
            override fun onRestart() {
                (presenter as? CheckSmsPresenter)?.resendSms()
            }
        })

        startCountDown(countDown)

        mFaqView.setOnClickListener(object : SimpleClickListener() {
            override fun onClick(v: View?) {
                val helpUrl = (presenter as? CheckSmsPresenter)?.getHelpUrl()
                // Null covers both a presenter of another type and a missing URL; in either case
                // the tap is only logged.
                if (helpUrl.isNullOrEmpty()) {
                    XmpLog.d(TAG, "faq click but help url is empty")
                } else {
                    XmpLog.d(TAG, "faq click open faq page")
                    // Request code 111 is the one doActivityResult checks to absorb the FAQ page's
                    // result.
                    WebUtil.openPage(this@CheckSmsFragment, helpUrl, 111, true)
                }
            }
        })

        mSmsCaptchaEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Enabled for any non-empty text, so input of only spaces enables Confirm even
                // though it trims to an empty code.
                mConfirmButton.isEnabled = !(s == null || s.isEmpty())
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // count > 0 means characters were inserted. Deleting text keeps any shown error.
                if (count > 0) {
                    updateInputStatus(null)     // Clear error
                }
            }
        })
        // Starts disabled because the field is empty. The watcher re-enables it on the first typed
        // character.
        mConfirmButton.isEnabled = false
        mSmsCaptchaEdit.requestFocus()
    }

    override fun updateInputStatus(msg: String?) {
        XmpLog.d(TAG, "update input status: $msg")
        // Null or empty hides the error view and also clears its old text.
        if (msg.isNullOrEmpty()) {
            mErrorView.visibility = View.GONE
            mErrorView.text = ""
        } else {
            mErrorView.visibility = View.VISIBLE
            mErrorView.text = msg
        }
    }

    override fun startCountDown(time: Int) {
        mCountDownView.start(time, true)
    }

    override fun showProcessExpiredDialog() {
        showProcessErrorDialog()
    }

    /**
     * Progress id 100 is the SMS send. Every other id uses the shared modal progress dialog with
     * the common loading text.
     */
    override fun handleProgress(progressId: Int, isStart: Boolean) {
        when (progressId) {
            // SMS sending progress: show the spinner in place of the countdown
            100 -> {
                if (isStart) {
                    mSmsLoadingView.visibility = View.VISIBLE
                    mCountDownView.visibility = View.GONE
                    mSmsLoadingView.startAnimation(createLoadingAnimation())
                } else {
                    mSmsLoadingView.visibility = View.GONE
                    mCountDownView.visibility = View.VISIBLE
                    mSmsLoadingView.clearAnimation()
                }
            }

            else -> {
                if (isStart) {
                    showProgress(resources.getString(com.dorvoro.common.R.string.xmp_loading))
                } else {
                    dismissProgress()
                }
            }
        }
    }

    override fun doActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The FAQ page's result is only logged. Every other request code goes to the base
        // handling.
        if (requestCode == 111) {
            XmpLog.d(TAG, "doActivityResult: FAQ")
        } else {
            super.doActivityResult(requestCode, resultCode, data)
        }
    }

    override fun doBackPressed() {
        XmpLog.d(TAG, "doBackPressed")
        setResult(Activity.RESULT_CANCELED, CounterUtils.buildTradeError(
                2, "canceled"
        ))
        finish()
    }

    override fun doMarkError(code: Int, desc: String?) {
        markError(code, desc)
    }

    override fun doMarkNormal() {
        markNormal()
    }

    /**
     * Spins the view one full turn about its center every 800 ms at constant speed. It repeats
     * until handleProgress calls clearAnimation.
     */
    private fun createLoadingAnimation(): Animation {
        val rotateAnimation = RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 800
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.repeatMode = Animation.RESTART
        rotateAnimation.repeatCount = Animation.INFINITE
        return rotateAnimation
    }
}
