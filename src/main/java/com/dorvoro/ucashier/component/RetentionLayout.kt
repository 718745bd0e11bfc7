/*
 * Shows a coupon message as a banner that fades in when shown and fades out before it hides.
 * showToken counts show calls, so a fade-out that ends after a newer show leaves the view visible.
 */
package com.dorvoro.ucashier.component

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.dorvoro.common.utils.XmpLog
import com.dorvoro.ucashier.R
import com.dorvoro.ucashier.data.CouponInfo

class RetentionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
        LinearLayout(context, attrs, defStyleAttr) {

    companion object

    private val couponText: TextView

    /**
     * Incremented by every showRetentionView call, including calls that end up hiding the view.
     */
    private var showToken = 0

    init {
        couponText = LayoutInflater.from(context).inflate(R.layout.xmp_cashier_retention_layout, this, true)
                .findViewById(R.id.tv_coupon_text_xmp_retention)
    }

    private fun fadeIn(v: View) {
        val anim: ObjectAnimator = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f)
        anim.duration = 500
        anim.start()
    }

    private fun fadeOut(v: View, listener: Animator.AnimatorListener?) {
        val anim: ObjectAnimator = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f)
        anim.duration = 400
        anim.addListener(listener)
        anim.start()
    }

    /**
     * Captures the token when the fade starts and sets the view GONE when the 400 ms fade ends
     * only if no show happened in between. Example: hide captures 3, a show raises it to 4, and
     * the view stays visible.
     */
    fun hideRetentionView() {
        val token = showToken
        fadeOut(this,
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        if (token == showToken) {
                            visibility = View.GONE
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
    }

    fun showRetentionView(couponInfo: CouponInfo?) {
        showToken++
        if ((couponInfo?.couponMsg?.length ?: 0) > 0) {
            visibility = View.VISIBLE
            fadeIn(this)
            couponText.text = couponInfo!!.couponMsg
        } else {
            visibility = View.GONE
            XmpLog.e("RetentionLayout", "CouponMsg is null")
        }
    }
}
