package com.norlatix.common.base;

/**
 * Makes the presenter of a screen; null when the screen has none.
 */
public interface IPresenterFactory {
    IPresenter onCreatePresenter();
}
