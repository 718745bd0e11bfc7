/*
 * Provides an edit text that by default takes its input from SafeKeyboard instead of the system
 * soft keyboard. It also supports an extended input type passed to the input method through input
 * extras, and an optional digit typeface. The constructor reads the styled attributes and
 * registers with SafeKeyboard when the switch is on, at most once per instance. While the switch
 * is on, key events from a known source are refused and touches go to the caller's listener. While
 * it is off, the wrapping touch listener opens the system soft input after a short tap.
 * performClick replays a tap to the stored listener when TalkBack is active.
 */
package com.dorvoro.common.component.safeEdit

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.AttributeSet
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.R
import com.dorvoro.common.component.keyboard.SafeKeyboard
import com.dorvoro.common.font.MiuiDigitFontManager
import com.dorvoro.common.utils.AccessibilityUtils
import com.dorvoro.common.utils.Utils

/**
 * @hide
 */
class SafeEditText @JvmOverloads constructor(context: Context,
                                             attrs: AttributeSet? = null,
                                             defStyle: Int = 0) : XmpEditText(context, attrs, defStyle) {
    /**
     * Set once SafeKeyboard.register has run and never cleared, so later calls to
     * registerSafeKeyboard return early.
     */
    private var keyboardRegistered: Boolean = false
    /**
     * Holds the useSafeKeyboard attribute (default true) or the last setUseSafeKeyboard value; it
     * is read on every key and touch event, so a change takes effect on the next event.
     */
    private var useSafeKeyboard: Boolean = false
    /**
     * This is the caller's own listener, not the wrapper installed on the view, so performClick
     * sends its synthetic events straight to it.
     */
    private var touchListener: OnTouchListener? = null

    init {
        AppMethodBeat.x(76340)
        val array = context.obtainStyledAttributes(attrs, R.styleable.Xmp_SafeEditText)
        this.useSafeKeyboard = array.getBoolean(R.styleable.Xmp_SafeEditText_useSafeKeyboard,
                true)
        val extendedInputType = array.getInt(R.styleable.Xmp_SafeEditText_extendedInputType, 0)
        setExtendedInputType(extendedInputType)
        array.recycle()

        val ta = context.obtainStyledAttributes(attrs, R.styleable.Xmp_MiuiDigitFont)
        // -1 when the attribute is absent, which setFontStyle treats as leaving the typeface
        // unchanged.
        val fontStyle: Int = ta.getInteger(R.styleable.Xmp_MiuiDigitFont_miuiFontStyle, -1)
        setFontStyle(fontStyle)
        ta.recycle()
        if (useSafeKeyboard) {
            registerSafeKeyboard()
        }

        AppMethodBeat.B(76340)
    }

    private fun registerSafeKeyboard() {
        AppMethodBeat.x(76360)
        if (keyboardRegistered) {
            AppMethodBeat.B(76360)
            return
        }
        SafeKeyboard.register(this)
        setFocusableInTouchMode(true)
        setTextIsSelectable(true)
        // Focus no longer opens the system soft keyboard.
        setShowSoftInputOnFocus(false)
        keyboardRegistered = true
        AppMethodBeat.B(76360)
    }

    @Override
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        AppMethodBeat.x(76410)
        // With the safe keyboard on, any event whose source is not SOURCE_UNKNOWN is reported as
        // unhandled without reaching the base class; only unknown-source events get normal
        // editing.
        val result = if (useSafeKeyboard && event.source != InputDevice.SOURCE_UNKNOWN) false else super.onKeyDown(keyCode, event)
        AppMethodBeat.B(76410)
        return result
    }

    @Override
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        AppMethodBeat.x(76420)
        val result = if (useSafeKeyboard && event.source != InputDevice.SOURCE_UNKNOWN) false else super.onKeyUp(keyCode, event)
        AppMethodBeat.B(76420)
        return result
    }

    @Override
    override fun performClick(): Boolean {
        AppMethodBeat.x(76390)
        touchListener?.let {
            // For a TalkBack activation, a DOWN then an UP at (0,0) with zero times is sent to the
            // listener so it reacts as to a real tap; each event is recycled right after use.
            if (AccessibilityUtils.isTalkBackActive(context)) {
                val downEvent = MotionEvent.obtain(0L, 0L,
                        MotionEvent.ACTION_DOWN, 0f, 0f, 0)
                it.onTouch(this, downEvent)
                downEvent.recycle()
                val upEvent = MotionEvent.obtain(0L, 0L,
                        MotionEvent.ACTION_UP, 0f, 0f, 0)
                it.onTouch(this, upEvent)
                upEvent.recycle()
            }
        }
        val result = super.performClick()
        AppMethodBeat.B(76390)
        return result
    }

    fun setExtendedInputType(extendedInputType: Int) {
        AppMethodBeat.x(76372)
        // getInputExtras(true) creates the extras bundle if none exists; if it still returns null,
        // the type is not stored.
        val extras: Bundle = getInputExtras(true) ?: run {
            AppMethodBeat.B(76372)
            return
        }
        extras.putInt("com.dorvoro.input_extra.extended_input_type", extendedInputType)
        AppMethodBeat.B(76372)
    }

    fun setFontStyle(fontStyle: Int) {
        AppMethodBeat.x(76352)
        // Negative styles, such as the -1 attribute default, keep the current typeface.
        if (fontStyle >= 0) {
            val typeface: Typeface = MiuiDigitFontManager.getMiuiDigitTypeface(context,
                    fontStyle)
            setTypeface(typeface)
        }
        AppMethodBeat.B(76352)
    }

    @Override
    override fun setOnTouchListener(listener: OnTouchListener) {
        AppMethodBeat.x(76399)
        super.setOnTouchListener(object : OnTouchListener {
            private var lastDownTime: Long = 0

            private fun isLongPress(): Boolean {
                AppMethodBeat.x(76307)
                // Example: if the timeout is 400 ms, a DOWN at 1000 and an UP at 1300 give 300,
                // not a long press, so the soft input opens. Before any DOWN, lastDownTime is 0,
                // so a lone UP counts as a long press.
                val result = System.currentTimeMillis() - lastDownTime >= ViewConfiguration.getLongPressTimeout()
                AppMethodBeat.B(76307)
                return result
            }

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                AppMethodBeat.x(76302)
                // In safe mode the caller's listener gets every event; otherwise it is never
                // called, and the wrapper itself handles DOWN and UP.
                if (useSafeKeyboard) {
                    listener.onTouch(v, event)
                } else {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        lastDownTime = System.currentTimeMillis()
                    } else if (event.action == MotionEvent.ACTION_UP) {
                        if (!isLongPress()) {
                            Utils.showSoftInputMethod(v.context, v, true)
                        }
                    }
                }
                AppMethodBeat.B(76302)
                // Always false, so the view's default touch handling still runs after the
                // listener.
                return false
            }
        })
        touchListener = listener
        AppMethodBeat.B(76399)
    }

    fun setUseSafeKeyboard(useSafeKeyboard: Boolean) {
        AppMethodBeat.x(76365)
        // Turning the switch off leaves the SafeKeyboard registration and the focus settings from
        // registerSafeKeyboard in place.
        this.useSafeKeyboard = useSafeKeyboard
        if (useSafeKeyboard) {
            registerSafeKeyboard()
        }
        AppMethodBeat.B(76365)
    }

    fun isUseSafeKeyboard() = useSafeKeyboard
}
