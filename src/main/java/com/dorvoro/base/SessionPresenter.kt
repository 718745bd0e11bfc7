/*
 * Presenter that stores a Session given to setUp and returns it from getSession after
 * checkInLifecycle runs.
 */
package com.dorvoro.base

import com.dorvoro.common.data.Session
import com.dorvoro.mvp.IView
import com.dorvoro.mvp.Presenter

open class SessionPresenter<T : IView>(mViewInterface: Class<T>) : Presenter<T>(mViewInterface) {

    private var mSession: Session? = null

    /**
     * Null is accepted and clears the stored session.
     */
    fun setUp(session: Session?) {
        mSession = session
    }

    fun getSession(): Session? {
        checkInLifecycle()
        return mSession
    }
}
