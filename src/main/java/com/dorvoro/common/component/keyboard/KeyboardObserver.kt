/*
 * Reports whether the soft keyboard is shown in the activity that hosts a given view, and sends
 * each change to one listener. The constructor looks up the activity's content view once.
 * setKeyboardListener attaches a global-layout listener to that view's tree. On each layout pass
 * it works out keyboard visibility and calls back only when the result differs from the last one.
 * removeKeyboardListener detaches it, and setting a new listener removes any earlier one first.
 */
package com.dorvoro.common.component.keyboard

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.utils.XmpLog

class KeyboardObserver(view: View) {

    private val contentView: View
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    interface KeyboardVisibilityListener {
        fun onKeyboardVisibilityChanged(visible: Boolean)
    }

    init {
        AppMethodBeat.x(75501)
        // The cast throws ClassCastException when the view's context is not itself an Activity.
        val activity = view.context as Activity
        contentView = activity.findViewById<View>(android.R.id.content)
        AppMethodBeat.B(75501)
    }

    fun setKeyboardListener(visibilityListener: KeyboardVisibilityListener?) {
        AppMethodBeat.x(75505)
        if (layoutListener != null) {
            removeKeyboardListener()
        }
        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            private val rect = Rect()
            // Starts false, so layout passes with the keyboard hidden produce no callback until it
            // first opens.
            private var lastVisible = false
            override fun onGlobalLayout() {
                AppMethodBeat.x(75482)
                try {
                    //maybe activity recreate
                    val isOpen: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        contentView.rootView.rootWindowInsets.isVisible(WindowInsets.Type.ime())
                    } else {
                        contentView.getWindowVisibleDisplayFrame(rect)
                        // Before API R, visibility is estimated from the height the window loses:
                        // root 2000 with a visible frame of 1400 gives 600, above 300, so the
                        // keyboard counts as open.
                        val heightDiff: Int = contentView.rootView.height - rect.height()
                        heightDiff > 300
                    }
                    if (isOpen == lastVisible) {
                        AppMethodBeat.B(75482)
                        return
                    }
                    lastVisible = isOpen
                    visibilityListener?.onKeyboardVisibilityChanged(isOpen)
                } catch (e: Exception) {
                    // Errors are logged and swallowed, leaving lastVisible unchanged, so the next
                    // successful pass still reports a real change.
                    XmpLog.d(TAG, "maybe activity recreate", e)
                }
                AppMethodBeat.B(75482)
            }
        }
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        AppMethodBeat.B(75505)
    }

    fun removeKeyboardListener() {
        AppMethodBeat.x(75509)
        if (layoutListener != null) {
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            layoutListener = null
        }
        AppMethodBeat.B(75509)
    }

    companion object {
        private const val TAG = "KeyboardObserver"

        init {
            AppMethodBeat.x(75514)
            AppMethodBeat.B(75514)
        }
    }
}
