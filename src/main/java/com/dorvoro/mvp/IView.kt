package com.dorvoro.mvp

/**
 * The view side of a presenter: a screen that a [Presenter] is attached to while it is started.
 */
interface IView
