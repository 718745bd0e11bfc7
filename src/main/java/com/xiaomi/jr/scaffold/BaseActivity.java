package com.xiaomi.jr.scaffold;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.xiaomi.jr.base.IAppDelegate;
import com.xiaomi.jr.base.IPageDelegate;
import com.xiaomi.jr.base.PageDelegateUtils;
import com.xiaomi.jr.base.navigator.IPageNavigator;
import com.xiaomi.jr.pagereload.pagereload.IPageReloader;
import com.xiaomi.jr.pagereload.pagereload.PageReloader;
import com.xiaomi.jr.pagereload.pagereload.PageReloaderRegistry;
import com.xiaomi.jr.scaffold.app.MiFiAppDelegate;

import java.util.ArrayList;
import java.util.List;

import app.navigator.PageNavigatorImpl;

/**
 * Base of the app's own pages. Its page reloader is registered while it lives, so a page that
 * asks for a reload is reloaded when it comes back to the foreground; work posted with
 * postForeground waits until the page is resumed.
 */
public class BaseActivity extends com.miui.supportlite.app.Activity implements IPageDelegate {
    private final IPageReloader pageReloader = new PageReloader();
    private final IPageNavigator pageNavigator = new PageNavigatorImpl();
    private final List<Runnable> foregroundTasks = new ArrayList<>();
    private boolean inForeground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageReloader.setPageTaskId(getTaskId());
        PageReloaderRegistry.register(pageReloader);
    }

    @Override
    protected void onResume() {
        super.onResume();
        inForeground = true;
        if (pageReloader.needReloadOnResume()) {
            pageReloader.setReloadOnResumeType(IPageReloader.ReloadOnResumeType.NOT_RELOAD);
            reload();
        }
        List<Runnable> tasks = new ArrayList<>(foregroundTasks);
        foregroundTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    @Override
    protected void onPause() {
        inForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        PageReloaderRegistry.unregister(pageReloader);
        foregroundTasks.clear();
        super.onDestroy();
    }

    /**
     * Runs task now when the page is in the foreground, else when it is next resumed; a page that
     * is destroyed first drops it.
     */
    public void postForeground(Runnable task) {
        if (inForeground) {
            task.run();
        } else {
            foregroundTasks.add(task);
        }
    }

    /**
     * Reloads the page's content; pages that show remote content override it.
     */
    public void reload() {
    }

    @Override
    public void reload(Fragment fragment) {
        reload();
    }

    @Override
    public IAppDelegate getAppDelegate() {
        return MiFiAppDelegate.get();
    }

    @Override
    public IPageNavigator getPageNavigator() {
        return pageNavigator;
    }

    @Override
    public IPageReloader getPageReloader() {
        return pageReloader;
    }

    @Override
    public boolean isHomePage() {
        return PageDelegateUtils.isDelegateHandled(this);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        PageDelegateUtils.setPageFlag(this, disallowIntercept);
    }
}
