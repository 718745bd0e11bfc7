/*
 * Holds weak references to two WeChat entry callbacks, one for mini-program payment and one for
 * WeChat payment, so a callback can be collected once nothing else refers to it. Registering null
 * is ignored and keeps the earlier callback. Unregistering clears the referent but keeps the
 * reference object.
 */
package com.dorvoro.register

import com.dorvoro.wxentry.WXEntryCallback
import java.lang.ref.WeakReference

/**
 * 用来注册微信入口页的回调
 */
object WxEntryRegister {

    /** 微信回调的callback
     */
    private var mMiniProPayCallbackRef: WeakReference<WXEntryCallback>? = null

    /**
     * 微信支付回调的callback
     */
    private var mWxPayCallbackRef: WeakReference<WXEntryCallback>? = null

    //------------------------------------------------------
    //              微信小程序支付
    //------------------------------------------------------


    fun getMiniProPayCallback(): WXEntryCallback? {
        return mMiniProPayCallbackRef?.get()
    }

    fun registerMiniProPayCallback(callback: WXEntryCallback?) {
        if (callback == null) {
            return
        }
        // Replaces any earlier mini-program callback.
        mMiniProPayCallbackRef = WeakReference<WXEntryCallback>(callback)
    }

    fun unregisterMiniProPayCallback() {
        mMiniProPayCallbackRef?.clear()
    }



    //------------------------------------------------------
    //              微信支付
    //------------------------------------------------------

    fun getWxPayCallback(): WXEntryCallback? {
        // Null if the callback was never registered, was unregistered, or has been collected.
        return mWxPayCallbackRef?.get()
    }

    fun registerWxPayCallback(callback: WXEntryCallback?) {
        if (callback == null) {
            return
        }
        mWxPayCallbackRef = WeakReference<WXEntryCallback>(callback)
    }

    fun unregisterWxPayCallback() {
        mWxPayCallbackRef?.clear()
    }
}
