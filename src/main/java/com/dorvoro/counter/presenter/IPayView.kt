/*
 * Joins the view, result, progress and navigator roles into one type that pay contract views
 * extend.
 */
package com.dorvoro.counter.presenter

import com.dorvoro.mvp.IView
import com.dorvoro.mvp.IViewProgress
import com.dorvoro.mvp.IViewResult
import com.dorvoro.navigator.INavigatorView

interface IPayView : IView, IViewResult, IViewProgress, INavigatorView
