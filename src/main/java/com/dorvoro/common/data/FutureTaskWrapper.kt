/*
 * A FutureTask that is completed from outside rather than by running a computation. Its callable
 * only throws, and set and setException are made public so other code can hand in the value or the
 * failure. Each of these calls is bracketed by AppMethodBeat calls carrying a fixed number.
 */
package com.dorvoro.common.data

import com.selrerio.apm.trace.core.AppMethodBeat
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

class FutureTaskWrapper<V> : FutureTask<V>(Callable<V> { unsupported() }) {

    init {
        AppMethodBeat.x(77480)
        AppMethodBeat.B(77480)
    }

    public override fun set(v: V) {
        AppMethodBeat.x(77481)
        super.set(v)
        AppMethodBeat.B(77481)
    }

    public override fun setException(t: Throwable?) {
        AppMethodBeat.x(77484)
        super.setException(t)
        AppMethodBeat.B(77484)
    }

    companion object {
        /**
         * If run() is ever called, FutureTask catches this exception and completes the task with
         * it as the failure, so results should arrive only through set or setException.
         */
        private fun unsupported(): Nothing {
            AppMethodBeat.x(77487)
            val cause = IllegalStateException("FutureTaskWrapper, this should never be called")
            AppMethodBeat.B(77487)
            throw cause
        }
    }
}
