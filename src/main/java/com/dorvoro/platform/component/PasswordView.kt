/*
 * Shows a six-digit password panel that takes input either from the in-app SafeKeyboardView, which
 * feeds PasswordInputView, or from a GridSipEditText secure keyboard. setEncryptPriority sets
 * isLocalKeyboard, and that flag decides which layout refreshKeyboardLayout shows and where
 * setPasswordInputListener attaches the listener, so setEncryptPriority has to be called first. In
 * SIP mode the visible input view only mirrors the typed length with placeholder digits, while the
 * encrypted value comes from the SIP field. A rotation rebuilds the SIP field and carries its
 * delegator over, and detaching clears FLAG_SECURE only when the window flags differ from those
 * captured at construction.
 */
package com.dorvoro.platform.component

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvatix.mobile.messagecrypto.CodeException
import com.lorvatix.mobile.sipedit.GridSipEditText
import com.lorvatix.mobile.sipedit.SipEditTextDelegator
import com.lorvatix.mobile.sipkeyboard.DisplayMode
import com.lorvatix.mobile.sipkeyboard.SIPKeyboardType
import com.dorvoro.common.data.XmpConfig
import com.dorvoro.common.utils.Client
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.platform.R
import com.norlatix.wallet.component.keyboard.SafeKeyboardView
import com.norlatix.wallet.component.keyboard.SafeKeyboardView.KeyType as BUTTON_TYPE

class PasswordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Orientation last seen, first read at init; onConfigurationChanged compares against it so the
     * SIP field is rebuilt only on a real rotation, not on every configuration change.
     */
    private var orientation = 0
    // true: the app's own keyboard is used, false: the CFCA SIP keyboard
    private var isLocalKeyboard = false

    private lateinit var wrapperView: View
    private lateinit var lineView: View
    private lateinit var securityTipsView: TextView
    private lateinit var keyboardView: SafeKeyboardView
    private lateinit var inputView: PasswordInputView
    private lateinit var titleView: TextView
    private lateinit var forgetPasswordView: TextView
    private lateinit var errorMsgView: TextView

    /**
     * Current secure input field; createSipEditText replaces it at init and on rotation, so code
     * must read this field each time rather than keep an earlier instance.
     */
    private var sipEditText: GridSipEditText? = null
    private var extendedPasswordListener: View.OnClickListener? = null
    private var backClickListener: OnBackClickListener? = null
    private var forgetPasswordListener: View.OnClickListener? = null

    /**
     * Window flags captured at construction when the context is an Activity; onDetachedFromWindow
     * compares the window's current flags against them.
     */
    private var originalWindowFlags = 0

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.xmp_password_view, this, true)

        if (context is Activity) {
            // Read before showLocalLayout can add FLAG_SECURE, so a later difference shows the
            // flags changed after construction.
            originalWindowFlags = context.window.attributes.flags
        }

        XmpLog.d("PasswordView", "init password view")

        // Built with an empty server random; useSipKeyboard later sets the real value on this
        // instance.
        createSipEditText("")
        wrapperView = view.findViewById<View>(R.id.wrapper)
        lineView = view.findViewById<View>(R.id.line)
        securityTipsView = view.findViewById<TextView>(R.id.security_tips)
        keyboardView = view.findViewById<SafeKeyboardView>(R.id.skv_pwd)
        inputView = view.findViewById<PasswordInputView>(R.id.piv_pwd)
        view.findViewById<View>(R.id.title_back).setOnClickListener {
            onBackClick(it)
        }
        titleView = view.findViewById<TextView>(R.id.title_view)
        forgetPasswordView = view.findViewById<TextView>(R.id.forget_pass)
        // Appends a literal question mark to the localized string.
        forgetPasswordView.text = forgetPasswordView.resources.getString(
            com.dorvoro.common.R.string.xmp_key_text_forget_password
        ) + "?"
        forgetPasswordView.setOnClickListener {
            if (forgetPasswordListener != null) {
                forgetPasswordListener!!.onClick(it)
            }
        }
        errorMsgView = view.findViewById<TextView>(R.id.tv_error_msg_pwd)
        // Keypad taps go through onKeyClicked, which only changes inputView and never the SIP
        // field.
        keyboardView.setKeyboardClickListener { eType, value ->
            onKeyClicked(eType, value)
        }
        orientation = resources.configuration.orientation
    }

    /**
     * Reads night mode on every call so onConfigurationChanged can re-run it when the theme
     * switches; does nothing while sipEditText is null.
     */
    private fun updateSipKeyboardTheme() {
        val nightMode: Boolean = XmpConfig.isNightMode(context)
        val sipEditText = sipEditText
        if (sipEditText != null) {
            sipEditText.setDisplayMode(if (nightMode == true) DisplayMode.DARK else DisplayMode.LIGHT)
        }
        val sipEditText1 = sipEditText
        if (sipEditText1 != null) {
            sipEditText1.setKeyboardBackground(resources.getColor(R.color.xmp_cfca_keyboard_bg_color))
        }
    }

    /**
     * Always creates a new field and overwrites sipEditText; the old instance's delegator is not
     * copied here, which is why onConfigurationChanged saves and reassigns it.
     */
    private fun createSipEditText(serverRandom: String?) {
        val editText = GridSipEditText(context)
        editText.run {
            setSipKeyboardType(SIPKeyboardType.NUMBER_KEYBOARD)
            setOutputValueType(2)
            setServerRandom(serverRandom)
            setCipherType(0)
            setEncryptState(true)
            showSecurityKeyboard()
            setTopBar(SipKeyboardTopBar(context))
            setAccessibilityEnabled(true)
            setOutsideDisappear(false)
        }
        sipEditText = editText

        updateSipKeyboardTheme()
    }

    private fun onBackClick(v: View?) {
        XmpLog.d("PasswordView", "back clicked")
        backClickListener?.onClick(v)
    }

    /**
     * Local mode: fixed counter height, keypad and tips visible, SIP keyboard hidden, and
     * FLAG_SECURE added to the activity window.
     */
    private fun showLocalLayout() {
        val params = layoutParams
        // -1 is MATCH_PARENT, so the panel fills the parent's width.
        params.width = -1
        params.height = resources.getDimensionPixelSize(R.dimen.xmp_counter_height)
        layoutParams = params
        lineView.visibility = VISIBLE
        securityTipsView.visibility = VISIBLE
        keyboardView.visibility = VISIBLE
        wrapperView.visibility = VISIBLE
        sipEditText?.hideSecurityKeyboard()
        if (context is Activity) {
            (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * Only reached through setEncryptPriority, which switches to the local keyboard if anything
     * here throws.
     */
    private fun useSipKeyboard(serverRandom: String) {
        this.isLocalKeyboard = false
        sipEditText?.setServerRandom(serverRandom)
        refreshKeyboardLayout()
        XmpLog.d("PasswordView", "use sip safe keyboard")
    }

    private fun showSipLayout() {
        updateLayoutParams()
        lineView.visibility = GONE
        keyboardView.visibility = GONE
        wrapperView.visibility = GONE
        securityTipsView.visibility = GONE
        sipEditText?.showSecurityKeyboard()
    }

    /**
     * On a tablet in landscape the bottom margin is half the gap between the fixed floating-window
     * height and the counter height, e.g. 600 and 400 give 100; otherwise it is 0. A gap of zero
     * or less leaves the previous margin. The cast throws if the parent's params are not
     * MarginLayoutParams.
     */
    private fun updateLayoutParams() {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.width = -1
        resources
            .apply {
                params.height = getDimensionPixelSize(R.dimen.xmp_counter_height)
                if (Client.isTablet()) {
                    if (Utils.isLandScape(context)) {
                        val extra = (getDimensionPixelSize(R.dimen.xmp_floating_window_fixed_height_major)
                                - getDimensionPixelSize(R.dimen.xmp_counter_height)) / 2
                        if (extra > 0) {
                            params.bottomMargin = extra
                        }
                    } else {
                        params.bottomMargin = 0
                    }
                } else {
                    params.bottomMargin = 0
                }
            }
        layoutParams = params
    }

    private fun refreshKeyboardLayout() {
        if (isLocalKeyboard) showLocalLayout()
        else showSipLayout()
    }

    private fun useLocalKeyboard() {
        this.isLocalKeyboard = true
        refreshKeyboardLayout()
        XmpLog.d("PasswordView", "use local safe keyboard")
    }

    /**
     * Clears both inputs so the mirrored display and the SIP field stay the same length.
     */
    fun clearPassword() {
        inputView.clearPassword()
        sipEditText?.clear()
    }

    /**
     * Acts only in SIP mode; the local keypad stays as it is.
     */
    fun onBackPressed() {
        if (!isLocalKeyboard) {
            keyboardView.visibility = GONE
            sipEditText?.hideSecurityKeyboard()
        }
    }

    private fun onKeyClicked(type: BUTTON_TYPE, value: String?) {
        XmpLog.d("PasswordView", "key clicked")
        when (type) {
            BUTTON_TYPE.DEL -> {
                inputView.deleteChar()
            }
            BUTTON_TYPE.EXTENDED_PASSWORD -> {
                extendedPasswordListener?.onClick(null)
            }
            // Only the first character of value is entered; a null value is ignored.
            BUTTON_TYPE.NUMBER -> {
                value?.let {
                    inputView.inputChar(it[0])
                }
            }
            else -> {}
        }
    }

    /**
     * The theme is refreshed on every change, but the SIP field is rebuilt only when the
     * orientation differs and SIP mode is active.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateSipKeyboardTheme()

        val oldOrientation = orientation
        val newOrientation = newConfig.orientation
        if (newOrientation != oldOrientation) {
            orientation = newOrientation
            if (!isLocalKeyboard) {
                // rebuild the SIP keyboard for the new orientation, keeping its delegator
                sipEditText?.hideSecurityKeyboard()
                // Both inputs are emptied first so the new field starts at length 0 and the mirror
                // matches it.
                inputView.clearPassword()
                sipEditText?.clear()

                // The delegator is saved before createSipEditText replaces sipEditText; the server
                // random passed on the next line is read from the old instance before the call
                // runs.
                val delegator = sipEditText?.sipDelegator
                createSipEditText(sipEditText?.serverRandom)
                updateLayoutParams()
                sipEditText?.sipDelegator = delegator
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (context is Activity) {
            val window = (context as Activity).window
            // Flags equal to those captured at construction mean FLAG_SECURE is left as it was;
            // the keyboard is hidden before the method returns here.
            if (originalWindowFlags == window.attributes.flags) {
                XmpLog.d("PasswordView", "detach do not clear flags")
                sipEditText?.hideSecurityKeyboard()
                return
            }
            // Reached only when the flags changed since construction.
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            XmpLog.d("PasswordView", "detach context not instance of activity")
        }
        
        sipEditText?.hideSecurityKeyboard()
    }

    /**
     * Hides the SIP keyboard only when this view itself becomes invisible or gone, not when the
     * change comes from another view.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        XmpLog.d("PasswordView", "onVisibilityChanged visibility = $visibility")
        if (changedView == this && visibility != VISIBLE) {
            sipEditText?.hideSecurityKeyboard()
        }
    }

    /**
     * Only the exact string "CFCA_SIP" selects SIP mode; null or any other value selects the local
     * keyboard. A null serverRandom is passed as an empty string, and any exception while
     * switching falls back to the local keyboard.
     */
    fun setEncryptPriority(encryptPriority: String?, serverRandom: String?) {
        XmpLog.d("PasswordView", "priority: $encryptPriority")
        if (TextUtils.equals(encryptPriority, "CFCA_SIP")) {
            try {
                useSipKeyboard(serverRandom ?: "")
            } catch (e: Exception) {
                XmpLog.d("PasswordView", "set server random failed", e)
                useLocalKeyboard()
            }
        } else {
            useLocalKeyboard()
        }
    }

    fun setErrorMsg(errorMsg: String?) {
        errorMsgView.text = errorMsg
    }

    /**
     * Uses the mode that setEncryptPriority set. In SIP mode the listener is wrapped in a new
     * delegator that replaces any earlier one; in local mode it goes straight to inputView.
     */
    fun setPasswordInputListener(listener: PasswordInputView.InputListener) {
        if (isLocalKeyboard) {
            inputView.setPassInputListener(listener)
        } else {
            sipEditText?.sipDelegator = object : SipEditTextDelegator() {
                override fun beforeKeyboardShow(editText: EditText, i: Int) {}
                override fun afterKeyboardHidden(editText: EditText, i: Int) {}
                override fun afterClickDone(editText: EditText) {}
                override fun onDefaultTopBarDoneButtonClicked(pwdEditText: EditText) {}
                override fun onTextChangeListener(previousLength: Int, currentLength: Int) {
                    // mirror the SIP input length with placeholder digits in the local input view
                    if (currentLength > previousLength) {
                        // '1' is only a placeholder so the display shows one more filled cell; the
                        // real digit stays in the SIP field.
                        inputView.inputChar('1')
                    } else if (currentLength < previousLength) {
                        inputView.deleteChar()
                    }

                    // Lengths 0 to 5 report progress; exactly 6 reports the encrypted input and
                    // its random joined by ";". Lengths above 6 report nothing, and a
                    // CodeException clears the input so the password can be entered again.
                    if (currentLength < 6) {
                        listener.onPasswordChanged(currentLength)
                    } else if (currentLength == 6) {
                        try {
                            // With encrypted input "A" and random "B" the listener receives "A;B";
                            // if encryptData is null the text becomes "null;null".
                            val encryptData = sipEditText?.encryptData
                            listener.onPassInputFinish(
                                encryptData?.encryptInput.toString() + ";" + (encryptData?.encryptRandomNum ?: null)
                            )
                        } catch (e: CodeException) {
                          e.printStackTrace()
                          // Clears both inputs so the six-digit entry starts over from length 0.
                          clearPassword()
                        }
                    }
                }
            }
        }
    }

    fun setPasswordInputViewBackground(resId: Int) {
        inputView.setBackgroundResource(resId)
    }

    fun setPasswordInputViewDividerDrawable(resId: Int) {
        // Loads the drawable from this view's resources and passes it to inputView's
        // setDividerDrawable.
        inputView.setDividerDrawable(resources.getDrawable(resId))
    }

    /**
     * true hides the error message and false shows it, both through showErrorMsg.
     */
    fun setStatus(normal: Boolean) {
        if (normal) {
            showErrorMsg(false)
        } else {
            showErrorMsg(true)
        }
    }

    fun setTitle(resId: Int) {
        titleView.setText(resId)
    }

    fun showErrorMsg(show: Boolean) {
        // INVISIBLE keeps the message's space, so showing or hiding it does not shift the layout.
        errorMsgView.visibility = if (show) VISIBLE else INVISIBLE
    }

    fun showForgetPasswordView(show: Boolean) {
        // GONE removes the link's space from the layout.
        forgetPasswordView.visibility = if (show) VISIBLE else GONE
    }

    fun setErrorMsg(resId: Int) {
        errorMsgView.setText(resId)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun getTitleView(): View {
        return titleView
    }

    companion object

    /**
     * A null listener makes back taps only log.
     */
    fun setOnBackClickListener(onBackClickListener: OnBackClickListener?) {
        backClickListener = onBackClickListener
    }

    interface OnBackClickListener {
        fun onClick(v: View?)
    }

    /**
     * A null listener makes taps on the link do nothing.
     */
    fun setOnForgetPasswordClickListener(listener: View.OnClickListener?) {
        forgetPasswordListener = listener
    }
}
