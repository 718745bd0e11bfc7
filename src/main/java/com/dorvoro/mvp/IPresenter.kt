package com.dorvoro.mvp

import android.app.Activity
import android.os.Bundle

/**
 * A presenter's life: init once with the host activity, the screen's arguments and the data that
 * save wrote before a re-creation; attach/resume/pause/detach follow the view; release ends it.
 */
interface IPresenter {
    fun init(activity: Activity, arguments: Bundle, savedData: Bundle?)
    fun save(outData: Bundle)
    fun attach(view: IView)
    fun resume(view: IView)
    fun pause()
    fun detach()
    fun release()
    fun handleResult(requestCode: Int, resultCode: Int, data: Bundle?)
}
