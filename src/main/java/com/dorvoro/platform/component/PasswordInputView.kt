/*
 * Collects a six-digit numeric password one character at a time, shows progress in six child
 * TextView cells and reports each change to an InputListener. inputChar and deleteChar move a
 * shared cursor, inputCount, which indexes both the next buffer position and the next cell to
 * fill. When the sixth digit arrives, the password getter checks the buffer and passes a hashed
 * string to onPassInputFinish. While attached to an Activity window the view adds FLAG_SECURE,
 * keeping the earlier flags so detaching can decide whether to clear it.
 */
package com.dorvoro.platform.component

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvoro.common.data.CryptoUtils
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.platform.R

/**
 * 输入密码用的组件. Sets FLAG_SECURE while attached and clears it in onDetachedFromWindow() if the window flags changed.
 */
class PasswordInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    /**
     * Holds the raw digits typed so far; after each public call its length equals inputCount.
     */
    private val inputBuffer = StringBuilder()
    private var inputListener: InputListener? = null
    private var inputCount = 0

    /**
     * Pixel size of the cell text, converted from 30dp once at construction.
     */
    private var ceilTextSize = Utils.dp2px(context, 30f)
    /**
     * Read before FLAG_SECURE is added, so it shows whether the flag was already on.
     */
    private var savedWindowFlags = 0 // window flags saved in onAttachedToWindow().

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        isClickable = true
        // Six cells, each with weight 1, share the full width evenly.
        weightSum = 6f

        // The cells must exist before any other method reaches them through getChildAt.
        buildInputCells()
    }

    private fun buildInputCells() {
        for (i in 0 until PASSWORD_CELLS_COUNT) {
            val inputCeil = TextView(context)
            val params = LayoutParams(resources.getDimensionPixelSize(R.dimen.xmp_pwd_input_view_ceil_size),
                    resources.getDimensionPixelSize(R.dimen.xmp_pwd_input_view_ceil_size))
            params.weight = 1f
            params.gravity = Gravity.CENTER
            inputCeil.background = resources.getDrawable(R.drawable.xmp_keyboard_input_ceil_bg)
            inputCeil.setTextSize(TypedValue.COMPLEX_UNIT_PX, ceilTextSize.toFloat())
            inputCeil.layoutParams = params
            inputCeil.gravity = Gravity.CENTER
            inputCeil.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            inputCeil.setTextColor(resources.getColor(R.color.xmp_input_ceil_text_color))
            addView(inputCeil)
        }
    }

    /**
     * Gives an empty string unless the buffer holds exactly six digits: "1234" or "12345a" yields
     * "", while "123456" is hashed twice. A null from either hash call also gives "".
     */
    private val password: String
        get() {
            val inputPassword = inputBuffer.toString()
            if (inputPassword.isEmpty() || inputPassword.length != PASSWORD_CELLS_COUNT) { // check input length first.
                return ""
            }

            for (i in 0 until inputPassword.length) {
                if (!Character.isDigit(inputPassword[i])) { // check input content
                    return ""
                }
            }
            // double MD5 encode before return
            return CryptoUtils.encodeMD5(inputPassword)?.let { CryptoUtils.encodeMD5(it) } ?: ""
        }

    /**
     * Resets every cell, the cursor and the buffer, then reports length 0 even if nothing had been
     * typed.
     */
    fun clearPassword() {
        for (i in 0 until PASSWORD_CELLS_COUNT) {
            val keyboardInputCeil = getChildAt(i) as TextView
            keyboardInputCeil.text = ""
        }
        inputCount = 0
        inputBuffer.setLength(0)
        inputListener?.onPasswordChanged(0)
    }

    /**
     * Drops the last digit: after the decrement, the count is both the buffer index and the cell
     * index to blank. When the buffer is empty nothing happens and the listener is not called.
     */
    fun deleteChar() {
        if (inputCount == 0) {
            return
        }
        inputCount -= 1
        inputBuffer.deleteCharAt(inputCount)
        val texView = getChildAt(inputCount) as TextView
        texView.text = ""
        inputListener?.onPasswordChanged(inputCount)
    }

    fun inputChar(char: Char) {
        if (inputCount == PASSWORD_CELLS_COUNT) {
            return
        }
        if (!Character.isDigit(char)) {
            return
        }
        (getChildAt(inputCount) as TextView).text = "0"
        inputCount++
        inputBuffer.append(char)
        inputListener?.onPasswordChanged(inputCount)
        // Fires only on the call that fills the sixth cell, because later calls return early at
        // the full-length check.
        if (inputBuffer.length == PASSWORD_CELLS_COUNT) {
            inputListener?.onPassInputFinish(password)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (context is Activity) {
            val window = (context as Activity).window
            savedWindowFlags = window.attributes.flags
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            XmpLog.d(TAG, "attach context not instance of activity")
        }
    }

    /**
     * If the current flags equal those saved before addFlags, it returns without clearing, so a
     * FLAG_SECURE that was already on stays on; any difference leads to clearFlags.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (context is Activity) {
            val window = (context as Activity).window
            if (savedWindowFlags == window.attributes.flags) {
                XmpLog.d(TAG, "detach do not clear flags")
                return
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            XmpLog.d(TAG, "detach context not instance of activity")
        }
    }


    fun setPassInputListener(inputListener: InputListener?) {
        this.inputListener = inputListener
    }

    /**
     * onPasswordChanged receives the new digit count, from 0 to 6; onPassInputFinish receives the
     * hashed value from password.
     */
    interface InputListener {
        fun onPasswordChanged(currentPasswordLength: Int)
        fun onPassInputFinish(encodedPassword: String)
    }


    companion object {
        private const val TAG = "PasswordInputView"
        const val PASSWORD_CELLS_COUNT = 6
    }

}
