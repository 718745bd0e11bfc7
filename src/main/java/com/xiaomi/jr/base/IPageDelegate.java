/*
 * Declares what a page's host activity offers its pages: the app delegate, navigation, reloading,
 * and a way to keep parent views from taking touches.
 */
package com.xiaomi.jr.base;

import androidx.fragment.app.Fragment;

import com.xiaomi.jr.base.navigator.IPageNavigator;
import com.xiaomi.jr.pagereload.pagereload.IPageReloader;

/**
 * An activity that hosts the app's pages.
 */
public interface IPageDelegate {
    IAppDelegate getAppDelegate();

    IPageNavigator getPageNavigator();

    IPageReloader getPageReloader();

    boolean isHomePage();

    void reload(Fragment fragment);

    void requestDisallowInterceptTouchEvent(boolean disallowIntercept);
}
