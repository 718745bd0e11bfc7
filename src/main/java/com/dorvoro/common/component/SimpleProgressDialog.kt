/*
 * Shows a modal, non-touch-cancellable loading dialog: an inflated layout with an optional message
 * and an image that spins while the dialog is shown. The constructor inflates and caches the two
 * views. show() saves the window's dim level, replaces it with 0.35, turns on dimming and starts
 * the spin. dismiss() puts back the saved dim level, but only when that saved value is positive.
 */
package com.dorvoro.common.component

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.R
import com.dorvoro.common.utils.XmpLog

class SimpleProgressDialog : Dialog {
    companion object {
        const val TYPE_BOTTOM: Int = 1
        const val TYPE_CENTER = 2
    }

    /**
     * Holds the dim level that show() read before overwriting it. The starting -1 is below the > 0
     * check in dismiss(), so nothing is restored until show() has run once; a saved 0 is also
     * never written back.
     */
    private var originalDimAmount = -1f
    private val messageView: TextView
    private val circleView: ImageView

    constructor(context: Context, type: Int = TYPE_BOTTOM) : super(context, -1) {
        AppMethodBeat.x(74519)
        XmpLog.d("SimpleProgressDialog", "init")
        // Only outside touches are blocked here; back-key cancelling keeps the Dialog default.
        setCanceledOnTouchOutside(false)
        val view = LayoutInflater.from(context).inflate(R.layout.xmp_simple_progress_dialog, null)
        messageView = view.findViewById<TextView>(R.id.tv_msg_progress_dialog)
        circleView = view.findViewById<ImageView>(R.id.iv_circle_progress_dialog)
        setContentView(view)
        // The transparent window background means only what the inflated layout draws is visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        AppMethodBeat.B(74519)
    }

    private fun createRotateAnimation(): RotateAnimation {
        AppMethodBeat.x(74537)
        // Pivots at 0.5 of the view's own width and height, so the image turns about its centre
        // through one full 0→360° turn.
        val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        // Each turn takes 800 ms at constant speed and restarts from 0° with no limit on repeats.
        rotateAnimation.duration = 800L
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.repeatMode = Animation.RESTART
        rotateAnimation.repeatCount = Animation.INFINITE
        AppMethodBeat.B(74537)
        return rotateAnimation
    }

    override fun dismiss() {
        AppMethodBeat.x(74558)
        super.dismiss()
        if (originalDimAmount > 0.0f) {
            window?.attributes?.dimAmount =originalDimAmount
        }
        AppMethodBeat.B(74558)
    }

    fun setMessage(message: String?) {
        AppMethodBeat.x(74566)
        messageView.text = message
        // A null or "" message sets the view to GONE, so it takes no layout space; any other text
        // makes it VISIBLE.
        messageView.visibility = if (message == null || message.isEmpty()) View.GONE else View.VISIBLE
        AppMethodBeat.B(74566)
    }

    override fun show() {
        AppMethodBeat.x(74554)
        super.show()
        XmpLog.d("SimpleProgressDialog", "show")
        // Saves the current dim before writing 0.35, then assigns the attributes back to the
        // window to apply the change.
        val attributes = window?.attributes?.apply {
            originalDimAmount = dimAmount
            dimAmount = 0.35f
        }
        attributes?.run {
            window?.attributes = this
        }
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.statusBarColor = Color.TRANSPARENT
        // Each show() starts a freshly built animation.
        circleView.startAnimation(createRotateAnimation())
        AppMethodBeat.B(74554)
    }
}
