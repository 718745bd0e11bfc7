/*
 * Wraps each android.util.Log call by adding a prefix to the tag, forwarding to Log and handing
 * back Log's return value unchanged. Every method calls AppMethodBeat.x on entry and
 * AppMethodBeat.B before returning, using the same number in both calls. Overloads that take a
 * message still log the message outside debug mode and drop only the throwable. The two overloads
 * that take only a throwable, w(tag, tr) and wtf(tag, tr), log nothing outside debug mode.
 */
package com.dorvoro.common.utils

import android.util.Log

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.data.XmpSettings

/**
 * Logging with the same interface as [android.util.Log]; tags get the [XMP_LOG] prefix and throwables are only
 * logged in debug mode.
 */
object XmpLog {
    /**
     * The prefix is joined straight onto the caller's tag, so the tag "Net" becomes "XMP_LOG-Net",
     * which is eight characters longer than the tag passed in.
     */
    const val XMP_LOG = "XMP_LOG-";

    /**
     * All public methods, isLoggable among them, pass their tag through here, so logging and level
     * checks always use the same prefixed tag.
     */
    private fun tagWithPrefix(tag: String): String {
        AppMethodBeat.x(81668)
        val tagPrefix = "$XMP_LOG$tag"
        AppMethodBeat.B(81668)
        return tagPrefix
    }

    fun v(tag: String, msg: String): Int {
        AppMethodBeat.x(81671)
        val v: Int = Log.v(tagWithPrefix(tag), msg)
        AppMethodBeat.B(81671)
        return v
    }

    fun v(tag: String, msg: String, tr: Throwable?): Int {
        AppMethodBeat.x(81678)
        // XmpSettings.isDebugMode is read again on every call, so changing it affects the very
        // next log. When it is false, the message is still written at this level without the stack
        // trace.
        val i: Int = if (XmpSettings.isDebugMode) Log.v(tagWithPrefix(tag), msg, tr) else Log.v(tagWithPrefix(tag), msg)
        AppMethodBeat.B(81678)
        return i
    }

    fun d(tag: String, msg: String): Int {
        AppMethodBeat.x(81683)
        val i = Log.d(tagWithPrefix(tag), msg)
        AppMethodBeat.B(81683)
        return i
    }

    fun d(tag: String, msg: String, tr: Throwable?): Int {
        AppMethodBeat.x(81692)
        val i = if (XmpSettings.isDebugMode) Log.d(tagWithPrefix(tag), msg, tr) else Log.d(tagWithPrefix(tag), msg)
        AppMethodBeat.B(81692)
        return i

    }

    fun i(tag: String, msg: String): Int {
        AppMethodBeat.x(81699)
        val i: Int = Log.i(tagWithPrefix(tag), msg)
        AppMethodBeat.B(81699)
        return i
    }

    fun i(tag: String, msg: String, tr: Throwable?): Int {
        AppMethodBeat.x(81703)
        val i: Int = if (XmpSettings.isDebugMode) Log.i(tagWithPrefix(tag), msg, tr) else Log.i(tagWithPrefix(tag), msg)
        AppMethodBeat.B(81703)
        return i
    }

    fun w(tag: String, msg: String): Int {
        AppMethodBeat.x(81707)
        val w = Log.w(tagWithPrefix(tag), msg)
        AppMethodBeat.B(81707)
        return w
    }

    fun w(tag: String, msg: String, tr: Throwable?): Int {
        AppMethodBeat.x(81714)
        val w = if (XmpSettings.isDebugMode) Log.w(tagWithPrefix(tag), msg, tr) else Log.w(tagWithPrefix(tag), msg)
        AppMethodBeat.B(81714)
        return w
    }

    fun w(tag: String, tr: Throwable?): Int {
        AppMethodBeat.x(81720)
        // This overload has no message to fall back on, so outside debug mode it writes nothing
        // and returns 0 instead of Log's written byte count.
        val w = if (XmpSettings.isDebugMode) Log.w(tagWithPrefix(tag), tr) else 0
        AppMethodBeat.B(81720)
        return w
    }

    /**
     * The check uses the prefixed tag, so a log.tag system property must name "XMP_LOG-" plus the
     * tag, not the bare tag.
     */
    fun isLoggable(tag: String, level: Int): Boolean {
        AppMethodBeat.x(81722)
        val isLoggable = Log.isLoggable(tagWithPrefix(tag), level)
        AppMethodBeat.B(81722)
        return isLoggable
    }

    fun e(tag: String, msg: String): Int {
        AppMethodBeat.x(81729)
        val e = Log.e(tagWithPrefix(tag), msg)
        AppMethodBeat.B(81729)
        return e
    }

    fun e(tag: String, msg: String, tr: Throwable?): Int {
        AppMethodBeat.x(81738)
        val e = if (XmpSettings.isDebugMode) Log.e(tagWithPrefix(tag), msg, tr) else Log.e(tagWithPrefix(tag), msg)
        AppMethodBeat.B(81738)
        return e
    }

    fun wtf(tag: String, msg: String): Int {
        AppMethodBeat.x(81744)
        val wtf = Log.wtf(tagWithPrefix(tag), msg)
        AppMethodBeat.B(81744)
        return wtf
    }

    fun wtf(tag: String, tr: Throwable): Int {
        AppMethodBeat.x(81750)
        // As with w(tag, tr), outside debug mode Log.wtf is not called at all, so no wtf handling
        // happens and 0 is returned.
        val wtf = if (XmpSettings.isDebugMode) Log.wtf(tagWithPrefix(tag), tr) else 0
        AppMethodBeat.B(81750)
        return wtf
    }

    fun wtf(tag: String, msg: String, tr: Throwable?): Int {
        AppMethodBeat.x(81763)
        // Log.wtf runs in both modes here, with the message alone outside debug mode, so wtf
        // handling still happens in release.
        val wtf = if (XmpSettings.isDebugMode) Log.wtf(tagWithPrefix(tag), msg, tr) else Log.wtf(tagWithPrefix(tag), msg)
        AppMethodBeat.B(81763)
        return wtf
    }
}
