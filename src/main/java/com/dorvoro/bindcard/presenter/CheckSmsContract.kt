/*
 * Declares the presenter and view pair for SMS code verification. The presenter sends the code and
 * checks the user's entry. The view shows the card tail number and countdown, marks or clears
 * errors, restarts the resend countdown and reports an expired process.
 */
package com.dorvoro.bindcard.presenter

import com.dorvoro.mvp.IHandleError
import com.dorvoro.mvp.IPresenter
import com.dorvoro.mvp.IView
import com.dorvoro.mvp.IViewProgress
import com.dorvoro.mvp.IViewResult
import com.dorvoro.navigator.INavigatorView

interface CheckSmsContract {
    interface Presenter : IPresenter {

        /**
         * 发送验证码
         */
        fun sendCaptchaSms()

        /**
         * 验证
         */
        fun verifySms(captcha: String)

        /**
         * 常见问题页面
         */
        val helpUrl: String

    }

    interface View : IView, IViewProgress, IViewResult, IHandleError, INavigatorView {

        /**
         * 初始化快捷信息
         */
        fun initView(tailNum: String, countDown: Int)

        /**
         * 已超时, 需要调整到"重新申请验证码"页面
         */
        fun showProcessExpiredDialog()

        /**
         * 错误提醒
         */
        fun doMarkError(code: Int, desc: String?)

        /**
         * 开启重发按钮状态: 重新发送, 获取语音验证码
         */
        fun startCountDown(time: Int)

        /**
         * 移除报错提醒, 按钮切换至正常状态
         */
        fun doMarkNormal()

    }

    /**
     * Shared constant that either side can use as a progress identifier while an SMS resend is
     * running.
     */
    companion object {
        /**
         * 重新发送短信的进行中
         */
        const val PROGRESS_RESENT_SMS = 0x65
    }
}
