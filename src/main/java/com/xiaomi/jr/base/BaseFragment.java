/*
 * Base page fragment that runs a one-time preload, tracks whether the page is usable, and forwards
 * lifecycle events to the analytics tracking helper. onCreate calls preloadIfNeeded, which creates
 * a LoadingIndicator with this fragment as its callback, reads the arguments and calls the
 * subclass's doPreload. doResume and doPause then register and unregister the indicator's network
 * listener and toggle mFragmentVisible. Concrete subclasses must implement doPreload and the
 * LoadingIndicator.Callback methods, because neither is implemented here.
 */
package com.xiaomi.jr.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.common.app.ActivityChecker;

public abstract class BaseFragment extends Fragment implements LoadingIndicator.Callback {
    public static final String KEY_PAGE_ID = "pageId";
    /**
     * When this argument is true, onResume skips doResume, so the resume work runs only when
     * doResume is called directly.
     */
    public static final String KEY_ONRESUME_INTERCEPTED = "onResumeIntercepted";
    protected LoadingIndicator mLoadingIndicator;
    protected String mUrl;
    public String mTitle;
    protected String mPageId;
    protected boolean mOnResumeIntercepted;

    /**
     * 由于Fragment有时可能会预加载，无法仅通过页面的可见性来判定页面是否为visible
     * mFragmentVisible用来标识一个页面是否出于用户可操作的状态
     */
    protected boolean mFragmentVisible;

    /**
     * 标记preload是否已经执行
     */
    protected boolean mDonePreloaded;

    /**
     * Set in onAttach only when the host activity implements IPageDelegate and cleared in
     * onDetach, so it is null outside attachment or for other hosts.
     */
    public IPageDelegate mPageDelegate;

    public void setResult() {
    }

    public boolean onHomeSelected() {
        return false;
    }

    /**
     * Asks the page reloader to reload when the page resumes; this does nothing without a
     * delegate.
     */
    private void markReloadOnResume() {
        if (mPageDelegate != null) {
            mPageDelegate.getPageReloader().setReloadOnResume();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // The reload is marked before launching so that returning from the started activity
        // reloads this page. The launch goes through the host activity and is dropped silently
        // when ActivityChecker reports that activity unavailable.
        markReloadOnResume();
        Activity realActivity = getActivity();
        if (ActivityChecker.isActivityAvailable(realActivity)) {
            realActivity.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        markReloadOnResume();
        Activity realActivity = getActivity();
        if (ActivityChecker.isActivityAvailable(realActivity)) {
            realActivity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Parsing here fills the fields as soon as arguments are set, before onCreate;
        // preloadIfNeeded parses them again from getArguments.
        updateArguments(args);
    }

    protected void updateArguments(Bundle args) {
        // Null arguments leave the current fields unchanged; a missing intercept flag reads as
        // false.
        if (args != null) {
            mUrl = args.getString("url");
            mTitle = args.getString("title");
            mPageId = args.getString(KEY_PAGE_ID);
            mOnResumeIntercepted = args.getBoolean(KEY_ONRESUME_INTERCEPTED, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preloadIfNeeded();
    }

    /**
     * 加载页面是一个耗时操作,逻辑上应该在页面真正走向前台之前执行(onCreate)
     */
    public void preloadIfNeeded() {
        // The guard makes the preload run once, whether it is first triggered directly or from
        // onCreate; later calls are skipped.
        if (!mDonePreloaded) {
            // The indicator and its handler are created before doPreload, so subclass preload code
            // can show or hide loading; every show or hide posts to this handler.
            mLoadingIndicator = new LoadingIndicator(getActivity(), this);
            mLoadingIndicator.initHandler();
            // Refreshes the fields from the current arguments so doPreload sees the latest url,
            // title and page id.
            updateArguments(getArguments());
            doPreload();
            mDonePreloaded = true;
        }
    }

    protected abstract void doPreload();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof IPageDelegate) {
            mPageDelegate = (IPageDelegate) getActivity();
        }
    }

    @Override
    public void onDetach() {
        mPageDelegate = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        mLoadingIndicator.destroy();
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // With the intercept flag set, network registration and mFragmentVisible are left for an
        // explicit doResume call; tracking still runs.
        if (!mOnResumeIntercepted) {
            doResume();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    public void doResume() {
        if (mLoadingIndicator != null) {
            mLoadingIndicator.registerNetwork();
        }

        /*
         * is now resumed(onResume)
         */
        if (mDonePreloaded) {
            mFragmentVisible = true;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        doPause();
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    public void doPause() {
        if (mDonePreloaded) {
            /*
             * no longer resumed now(onPause())
             */
            mFragmentVisible = false;
        }
        mLoadingIndicator.unregisterNetwork();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * The default does nothing; subclasses override it to reload their content.
     */
    public void reload(){}
}
