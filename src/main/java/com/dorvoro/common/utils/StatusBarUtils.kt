/*
 * Applies status bar appearance to an activity's window. It writes the decor view's system UI
 * visibility flags and the window's status bar color. setTranslucentStatusMode is a shortcut into
 * setStatusColor, which sets the flags, the color and the background-drawing window flag together.
 */
package com.dorvoro.common.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.selrerio.apm.trace.core.AppMethodBeat

object StatusBarUtils {
	fun setSystemUiVisibility(activity: Activity, systemUiVisibility: Int) {
		AppMethodBeat.x(80622)
		XmpLog.d("StatusBarUtils", "setSystemUiVisibility : $systemUiVisibility")
		activity.window.decorView.systemUiVisibility = systemUiVisibility
		AppMethodBeat.B(80622)
	}

	fun getSystemUiVisibility(activity: Activity): Int {
		AppMethodBeat.x(80626)
		val visibility = activity.window.decorView.systemUiVisibility
		AppMethodBeat.B(80626)
		return visibility
	}

	fun setStatusBarColor(activity: Activity, color: Int) {
		AppMethodBeat.x(80612)
		activity.window.statusBarColor = color
		AppMethodBeat.B(80612)
	}

	/**
	 * Replaces the whole visibility value rather than adding to it, so any flags set earlier, for
	 * example through setSystemUiVisibility, are cleared.
	 */
	fun setStatusColor(
		activity: Activity,
		isTranslucent: Boolean,
		isDarkText: Boolean,
		bgColor: Int
	) {
		AppMethodBeat.x(80606)
		val window: Window = activity.window
		// The window only paints statusBarColor while it draws the system bar backgrounds itself.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
		val systemUiVisibility =
			if (isTranslucent) View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN else 0
		// For example, translucent with dark text gives LAYOUT_FULLSCREEN or LIGHT_STATUS_BAR,
		// while opaque with light text gives 0.
		window.decorView.systemUiVisibility = if (isDarkText) systemUiVisibility or
			View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else systemUiVisibility
		// bgColor is used only when the bar is not translucent.
		window.statusBarColor = if (isTranslucent) Color.TRANSPARENT else bgColor
		AppMethodBeat.B(80606)
	}

	/**
	 * Any mode other than 1, such as 0 or 2, keeps light text.
	 */
	fun setTranslucentStatusMode(activity: Activity, translucentStatus: Int) {
		AppMethodBeat.x(80585)
		// Mode 1 requests dark status bar text
		setStatusColor(
			activity, true,
			translucentStatus == 1, Color.TRANSPARENT
		)
		AppMethodBeat.B(80585)
	}

}
