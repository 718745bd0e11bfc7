/*
 * Keeps an activity in the applet process connected to an AIDL server found by action name within
 * this package, and exposes hooks the server can trigger. onCreate binds the service and requests
 * transition animations; invokeAidlServerApi runs a call at once when connected, otherwise queues
 * it and binds again, and onServiceConnected replays the queue. One ProcessCallback is registered
 * on connect and unregistered in onDestroy before unbinding. Moving the task back or front uses
 * the animation ids fetched from the server, which stay 0 until that answer arrives.
 */
package com.syvonix.lib.applet.main

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import android.webkit.ValueCallback

import androidx.core.app.ActivityOptionsCompat

import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.ipc.AidlServerApi
import com.syvonix.lib.applet.ipc.FinAppProcess
import com.syvonix.lib.applet.ipc.IFinAppAidlServer
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.utils.dismissDialogs

open class FinAppBaseActivity : BaseActivity() {

    companion object {
        const val EXTRA_SESSION_ID = "sessionId"
        const val EXTRA_FIN_APP_INFO = "finAppInfo"
        const val EXTRA_FIN_APP_CONFIG = "finAppConfig"
        const val EXTRA_FIN_APP_EXTENSION_API_WHITE_LIST = "finAppExtensionWhiteList"
        const val EXTRA_ERROR = "error"
        const val ACTION_SERVICE_SUBSCRIBE_CALLBACK_HANDLER = "ACTION_SERVICE_SUBSCRIBE_CALLBACK_HANDLER"
        const val ACTION_SERVICE_SUBSCRIBE_COOKIE_REMOVE = "ACTION_SERVICE_SUBSCRIBE_COOKIE_REMOVE"
        const val ACTION_SERVICE_SUBSCRIBE_COOKIE_SET = "ACTION_SERVICE_SUBSCRIBE_COOKIE_SET"
        private const val TAG = "FinAppBaseActivity"
        /**
         * These four keys name both the entries of activityTransitionAnim and the entries read
         * from the map the server returns from getTransitionAnim.
         */
        const val MAP_KEY_TO_FRONT_ENTER_ANIM = "toFrontEnterAnim"
        const val MAP_KEY_TO_FRONT_EXIT_ANIM = "toFrontExitAnim"
        const val MAP_KEY_TO_BACK_ENTER_ANIM = "toBackEnterAnim"
        const val MAP_KEY_TO_BACK_EXIT_ANIM = "toBackExitAnim"
    }

    /**
     * Set in onServiceConnected; onDestroy checks isInitialized because a connection may never
     * have happened.
     */
    private lateinit var appAidlServer: IFinAppAidlServer
    private var isServiceConnected = false
    private var isServiceBound = false
    private val callback = ProcessCallback(this)
    /**
     * Calls made while disconnected, replayed in insertion order by onServiceConnected and then
     * cleared.
     */
    private var toBeInvokedAidlServerApis = ArrayList<AidlServerApi>()

    private val activityTransitionAnim = mutableMapOf<String, Int>(
        MAP_KEY_TO_FRONT_ENTER_ANIM to 0,
        MAP_KEY_TO_FRONT_EXIT_ANIM to 0,
        MAP_KEY_TO_BACK_ENTER_ANIM to 0,
        MAP_KEY_TO_BACK_EXIT_ANIM to 0
    )

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            appAidlServer = IFinAppAidlServer.Stub.asInterface(service)
            service?.let {
                try {
                    // When the server process dies, drop this recipient, let subclasses react
                    // through the hook and bind again, so a new connection replays any queued
                    // calls.
                    it.linkToDeath(object : IBinder.DeathRecipient {
                        override fun binderDied() {
                            it.unlinkToDeath(this, 0)
                            FinAppTrace.d(TAG, "binderDied, Binder remote service once again")
                            checkBindAppletWithMainProcess()
                            bindService()
                        }
                    }, 0)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
            isServiceConnected = true
            try {
                appAidlServer.registerCallback(callback)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            Log.d(TAG, "onServiceConnected toBeInvokedAidlServerApi : ${toBeInvokedAidlServerApis}")
            //连接后全部执行后存存入的aidlServer Api
            toBeInvokedAidlServerApis.forEach {
                when (it.apiName) {
                    "registerListener", "unregisterListener" -> { //跳过，不在此处调用
                    }
                    else -> invokeAidlServerApi(it.apiName, it.api)
                }
            }
            //执行完清除集合
            toBeInvokedAidlServerApis.clear()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            isServiceConnected = false
            Log.d(TAG, "onServiceDisconnected")
        }
    }

    /**
     * Hook run from binderDied just before the rebind; empty by default.
     */
    open fun checkBindAppletWithMainProcess() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FinAppProcessClient.setAppletProcessActivity(this)
        //绑定小程序主服务
        bindService()
        // Queued if the service is not yet connected, so the animation values can arrive after
        // onCreate returns; the null only satisfies the Any? return type.
        invokeAidlServerApi("getActivityTransitionAnim") {
            val transitionAnim = getTransitionAnim()
            // Each value is cast to Int, so a missing or non-Int entry throws; invokeAidlServerApi
            // catches and logs it, and keys not yet assigned keep their previous values.
            activityTransitionAnim[MAP_KEY_TO_FRONT_ENTER_ANIM] = transitionAnim[MAP_KEY_TO_FRONT_ENTER_ANIM] as Int
            activityTransitionAnim[MAP_KEY_TO_FRONT_EXIT_ANIM] = transitionAnim[MAP_KEY_TO_FRONT_EXIT_ANIM] as Int
            activityTransitionAnim[MAP_KEY_TO_BACK_ENTER_ANIM] = transitionAnim[MAP_KEY_TO_BACK_ENTER_ANIM] as Int
            activityTransitionAnim[MAP_KEY_TO_BACK_EXIT_ANIM] = transitionAnim[MAP_KEY_TO_BACK_EXIT_ANIM] as Int
            null
        }
    }

    /**
     * Implicit bind limited to this package; isServiceBound lets onDestroy unbind only after a
     * bind was requested.
     */
    private fun bindService() {
        Log.d(TAG, "bindService")
        bindService(Intent().setPackage(packageName).setAction("$packageName.action.APP_AIDL_SERVER"), serviceConnection, Context.BIND_AUTO_CREATE)
        isServiceBound = true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        //设置新当Intent
        setIntent(intent)
    }

    /**
     * Exceptions from api are logged and swallowed and its return value is discarded, so callers
     * get no result back. Example: while disconnected, invokeAidlServerApi("x") queues one entry
     * and binds again; the entry runs when onServiceConnected fires.
     */
    fun invokeAidlServerApi(apiName: String, api: IFinAppAidlServer.() -> Any?) {
        Log.d(TAG, "invokeAidlServerApi $apiName isServiceConnected : $isServiceConnected")
        if (isServiceConnected) {
            Log.d(TAG, "invokeAidlServerApi $apiName invoked")
            try {
                api.invoke(appAidlServer)
            } catch (e: Exception) {
                Log.e(TAG, "invokeAidlServerApi:$apiName", e)
            }
            // Only "openRoom" sends the task to the background after it runs, whether it was
            // called directly or from the replay.
            if (listOf("openRoom").contains(apiName)) {
                moveTaskToBack(true)
            }
        } else {
            //存储Api服务
            toBeInvokedAidlServerApis.add(AidlServerApi(apiName, api))
            bindService()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering needs a live remote binder, so it is skipped once the server has died.
        if (::appAidlServer.isInitialized && appAidlServer.asBinder().isBinderAlive) {
            try {
                appAidlServer.unregisterCallback(callback)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
        if (isServiceBound) {
            isServiceBound = false
            unbindService(serviceConnection)
        }
    }

    override fun moveTaskToBack(nonRoot: Boolean): Boolean {
        // Dialogs are dismissed before the task leaves the foreground, then the back-animation
        // pair replaces the default transition.
        dismissDialogs(this)
        val moveTaskToBack = super.moveTaskToBack(nonRoot)
        val enterAnim = activityTransitionAnim[MAP_KEY_TO_BACK_ENTER_ANIM] ?: 0
        val exitAnim = activityTransitionAnim[MAP_KEY_TO_BACK_EXIT_ANIM] ?: 0
        overridePendingTransition(enterAnim, exitAnim)
        return moveTaskToBack
    }

    open fun onNavigateBackApp(appId: String, result: String?) {
        moveTaskToFront()
    }

    open fun syncApp() {
    }

    open fun ifLoadingStatusMoveTaskToFront(frameworkID: String?): Boolean = false

    /**
     * The default never runs action, so every ProcessCallback request routed through runChecked
     * does nothing unless a subclass checks finAppProcess and invokes action.
     */
    open fun checkFinAppProcess(finAppProcess: FinAppProcess, action: () -> Unit) {}

    open fun capturePicture(): Bitmap? = null

    open fun serviceSubscribeCallbackHandler(event: String?, params: String?, viewId: Int,
                                             valueCallback: ValueCallback<String>?) {
    }

    open fun webSubscribeCallbackHandler(event: String?, params: String?, viewId: Int,
                                         valueCallback: ValueCallback<String>?) {
    }

    open fun getCurrentWebViewURL(valueCallback: ValueCallback<String>?) {
    }

    /**
     * On Android 8.0 a fixed orientation on a translucent or floating activity raises an
     * exception, so the request is skipped there; on other versions any throwable from the
     * platform call is printed and ignored.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // 判断有没有透明主题，android 8.0 在有透明主题情况下不调用
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            FinAppTrace.d(TAG, "avoid calling setRequestedOrientation when Oreo.")
        } else {
            try {
                super.setRequestedOrientation(requestedOrientation)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun fixOrientation(): Boolean {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o: ActivityInfo = field.get(this) as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Reads the hidden Window styleable array and asks the hidden static
     * ActivityInfo.isTranslucentOrFloating about this activity's theme. Any reflection failure
     * yields false, so setRequestedOrientation then goes on to the platform call. The TypedArray
     * is recycled in finally even if the method lookup fails.
     */
    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            val styleableRes = Class.forName("com.android.internal.R\$styleable").getField("Window").get(null) as IntArray
            val ta = obtainStyledAttributes(styleableRes)
            try {
                val m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                m.isAccessible = true
                isTranslucentOrFloating = m.invoke(null, ta) as Boolean
                m.isAccessible = false
            } finally {
                ta.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isTranslucentOrFloating
    }

    /**
     * Calls super.moveTaskToBack directly, so dialogs are not dismissed and the back animation is
     * not applied; the task is then recreated and brought forward with the front animations.
     */
    fun smoothRecreate() {
        super.moveTaskToBack(true)
        recreate()
        moveTaskToFront()
    }

    fun moveTaskToFront() {
        FinAppTrace.d(TAG, "onMoveTaskToFront")
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return
        val enterAnim = activityTransitionAnim[MAP_KEY_TO_FRONT_ENTER_ANIM] ?: 0
        val exitAnim = activityTransitionAnim[MAP_KEY_TO_FRONT_EXIT_ANIM] ?: 0
        // MOVE_TASK_WITH_HOME places the home activity behind the task; the animation bundle uses
        // the front pair from the server, or 0s if it has not answered.
        activityManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME, ActivityOptionsCompat.makeCustomAnimation(this, enterAnim, exitAnim).toBundle())
    }
}
