/*
 * Keeps a presenter's lifecycle state. init runs once: it stores the activity as context and the
 * arguments, and restores AutoSave fields before onInit. save writes those fields before onSave.
 * attach casts the view to the view interface, resume attaches first if needed, and detach clears
 * the view after onDetach. release cancels the job, then calls onRelease, then drops the context.
 * Each public step calls a protected hook that subclasses override.
 */
package com.dorvoro.mvp

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.norlatix.common.decorator.AutoSave
import com.dorvoro.common.autoSave.AutoSaveUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext

/**
 * Base presenter. Coroutines started with launch run on the main thread and are cancelled on
 * release. While no view is attached, [view] is a stand-in of the view interface whose calls do
 * nothing, so a result that arrives late is dropped instead of touching a stopped screen.
 */
open class Presenter<T : IView>(private val mViewInterface: Class<T>) : IPresenter, CoroutineScope {

    /**
     * With a SupervisorJob, one failed child does not cancel its siblings or the scope; only
     * release cancels them all.
     */
    private val mJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.Main

    private var mView: T? = null
    private var mContext: Context? = null
    private var mArguments: Bundle = Bundle()
    private var mInitialized = false
    private var mReleased = false

    @Suppress("UNCHECKED_CAST")
    private val mEmptyView: T by lazy {
        // Built on the first read of view while detached. equals and hashCode use identity,
        // toString gives a label, and every other method returns the default value of its return
        // type.
        Proxy.newProxyInstance(mViewInterface.classLoader, arrayOf(mViewInterface)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "Detached " + mViewInterface.simpleName
                else -> defaultValue(method.returnType)
            }
        } as T
    }

    val view: T
        get() = mView ?: mEmptyView

    val context: Context
        get() = mContext ?: throw IllegalStateException("presenter is not initialized")

    val arguments: Bundle
        get() = mArguments

    val isViewAttached: Boolean
        get() = mView != null

    override fun init(activity: Activity, arguments: Bundle, savedData: Bundle?) {
        if (mInitialized) {
            return
        }
        mInitialized = true
        // The activity itself is held until release; reading context afterwards throws.
        mContext = activity
        mArguments = arguments
        // Restoring before onInit lets onInit see the restored fields.
        if (savedData != null && this is AutoSave) {
            AutoSaveUtils.restore(this, savedData)
        }
        onInit(savedData)
    }

    override fun save(outData: Bundle) {
        if (this is AutoSave) {
            AutoSaveUtils.save(this, outData)
        }
        onSave(outData)
    }

    override fun attach(view: IView) {
        // cast throws ClassCastException when the view does not implement the presenter's view
        // interface.
        mView = mViewInterface.cast(view)
        onAttach(mView!!)
    }

    override fun resume(view: IView) {
        // A view that is already attached is kept even if a different one is passed here, while
        // onResume gets the one passed.
        if (mView == null) {
            attach(view)
        }
        onResume(view)
    }

    override fun pause() {
        onPause()
    }

    override fun detach() {
        onDetach()
        // Cleared after onDetach, so the hook can still reach the real view.
        mView = null
    }

    override fun release() {
        mReleased = true
        // A cancelled job stays cancelled, so coroutines launched after release do not run their
        // body.
        cancel()
        onRelease()
        mContext = null
    }

    override fun handleResult(requestCode: Int, resultCode: Int, data: Bundle?) {
    }

    /**
     * Throws when the presenter is used before init or after release.
     */
    protected fun checkInLifecycle() {
        // init cannot run twice, so a released presenter never returns to its lifecycle.
        check(mInitialized && !mReleased) { "presenter is not in its lifecycle" }
    }

    protected open fun onInit(savedState: Bundle?) {}
    protected open fun onSave(outData: Bundle) {}
    protected open fun onAttach(view: T) {}
    protected open fun onResume(view: IView?) {}
    protected open fun onPause() {}
    protected open fun onDetach() {}
    protected open fun onRelease() {}

    /**
     * A proxy must not return null for a primitive return type, because unboxing would throw
     * NullPointerException. For example, a detached view's boolean getter returns false.
     */
    private fun defaultValue(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        java.lang.Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        java.lang.Short.TYPE -> 0.toShort()
        java.lang.Byte.TYPE -> 0.toByte()
        java.lang.Character.TYPE -> 0.toChar()
        else -> null
    }
}
