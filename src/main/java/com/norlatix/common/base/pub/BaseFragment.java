/*
 * Binds a presenter to the fragment lifecycle of a BaseActivity host, keyed by a UUID that is made
 * on first creation, saved in the instance state and read back after recreation, so the host's
 * presenter map can hand back the same presenter. Lifecycle callbacks forward to that presenter:
 * init after the activity is created, attach on start, detach on stop, pause and resume, and
 * release and removal on destroy. Activity and fragment results both reach handleResult as an
 * Intent. A TaskHolder follows the start/stop cycle and animation start/end, and navigation-bar
 * translucency is refreshed on resume, configuration change and safe keyboard visibility changes.
 */
package com.norlatix.common.base.pub;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.util.AmountFormatter;
import app.util.StateSaver;
import app.util.WalletLog;

import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IPresenterFactory;
import com.norlatix.common.base.IView;
import com.norlatix.common.base.TaskManager;
import com.norlatix.common.base.TaskHolder;
import com.norlatix.common.component.SafeKeyboard;
import com.norlatix.common.data.AppInfo;
import com.norlatix.common.data.Session;
import com.xiaomi.jr.common.utils.NavigationBarUtils;

import java.util.UUID;

public abstract class BaseFragment extends DecoratableFragment
        implements IPresenterFactory, IView {

    private static final String TAG = "BaseFragment";
    private static final String KEY_SAVE_VIEW_UUID = "SAVE_VIEW_UUID";
    /**
     * Package-private key under which the presenter's own saved Bundle is nested inside the
     * fragment's state.
     */
    static final String KEY_SAVE_PRESENTER_DATA = "SAVE_PRESENTER_DATA";

    /**
     * Shared by every BaseFragment and asked before the fragment's own onCreatePresenter; only
     * fragments whose presenter is not yet cached see a newly attached factory.
     */
    private static IPresenterFactory sPresenterFactory;

    private final TaskHolder mTaskHolder = new TaskHolder();

    /**
     * Makes doStart start the TaskHolder once until doStop clears the flag.
     */
    private boolean mTasksStarted;
    private boolean mInDialog = false;
    /**
     * When false, doBackPressed, and with it the home menu item, does nothing.
     */
    private boolean mCanBack = true;

    private Session mSession;
    /**
     * Key into the host's presenter map; set in doCreate and read by getPresenter and doDestroy.
     */
    private String mViewUuid;
    private boolean mIsPaused;

    /**
     * Assigned in doAttach; getPresenter and doDestroy dereference it, so they rely on doAttach
     * having run.
     */
    protected BaseActivity mActivity;

    /**
     * While the safe keyboard is visible, translucent navigation is turned off even when
     * supported. The isAdded check matters because the listener stays registered until doDestroy.
     */
    private final SafeKeyboard.KeyboardVisibilityListener mSafeKeyboardVisibilityListener = visible -> {
        if (isAdded()) {
            NavigationBarUtils.updateTranslucentNavigation(getActivity(),
                    isTransNavSupported() && !visible);

            onSafeKeyboardVisibilityChanged(visible);
        }
    };

    protected String getName() {
        return "";
    }

    protected String getParentName() {
        return "";
    }

    protected void handleArguments(Bundle arguments) {

    }

    public final boolean isInDialog() {
        return mInDialog;
    }

    protected boolean isPaused() {
        return mIsPaused;
    }

    protected boolean isTransNavSupported() {
        return true;
    }

    protected void onSafeKeyboardVisibilityChanged(boolean visible) {

    }

    /**
     * Hides the soft input unless focus sits in a text editor. The condition reads as null OR (not
     * EditText AND not an editor): a focused Button hides it, a focused EditText keeps it.
     */
    protected void checkToHideSoftInputMethod() {
        if (!isAdded()) {
            return;
        }

        View rootView = getView();
        View focusedView = rootView.findFocus();
        if (focusedView == null || !(focusedView instanceof EditText)
                && !focusedView.onCheckIsTextEditor()) {
            AmountFormatter.setSoftInputVisible(getActivity(), rootView, false);
        }
    }

    @Override
    protected void onEnterAnimationEnd() {
        checkToHideSoftInputMethod();
    }

    @Override
    protected void onBackAnimationEnd() {
        checkToHideSoftInputMethod();
    }

    /**
     * Animation start and end are passed to the TaskHolder.
     */
    @Override
    protected void onAnimationStart() {
        mTaskHolder.onAnimationStart();
    }

    @Override
    protected void onAnimationEnd() {
        mTaskHolder.onAnimationEnd();
    }

    /**
     * Returns null when the host is not an AppCompatActivity, so callers null-check it.
     */
    protected ActionBar getActionBar() {
        ActionBar actionBar = null;
        if (getActivity() instanceof AppCompatActivity) {
            actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        }
        return actionBar;
    }

    protected void setTitle(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    protected void setTitle(int resId) {
        String title = getResources().getString(resId);
        setTitle(title);
    }

    protected void hideActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Static; a later call replaces the earlier factory.
     */
    public static final void attachPresenterFactory(IPresenterFactory factory) {
        sPresenterFactory = factory;
    }

    /**
     * Default is no presenter, which makes every presenter forwarding below a no-op.
     */
    @Override
    public IPresenter onCreatePresenter() {
        return null;
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        super.doActivityResult(requestCode, resultCode, data);

        if (getPresenter() != null) {
            // An empty Intent stands in so handleResult never gets null data.
            if (data == null) {
                data = new Intent();
            }
            getPresenter().handleResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void doAttach(Activity activity) {
        super.doAttach(activity);
        // A host that is not a BaseActivity fails the cast; the exception is logged and rethrown,
        // so attachment fails.
        try {
            mActivity = (BaseActivity) getActivity();
        } catch (ClassCastException e) {
            Log.d("TAG", "BaseFragment should use within BaseActivity");
            throw e;
        }
        // Copies the host's in-dialog flag at attach time; later changes on the host are not seen.
        mInDialog = mActivity.isInDialog();
    }

    @Override
    public void doCreate(Bundle savedInstanceState) {
        Log.d(TAG, getClass().getSimpleName() +
                " doCreate, saveInstance is null:" + String.valueOf(savedInstanceState == null));

        // A fresh UUID means a new presenter slot; a restored one lets getPresenter find the
        // existing presenter.
        if (savedInstanceState == null) {
            // 初始状态生成presenter id供后续持久化
            mViewUuid = UUID.randomUUID().toString();
        } else {
            StateSaver.restore(this, savedInstanceState);
            // 恢复view时，读取过去的Presenter id再次获取presenter
            mViewUuid = savedInstanceState.getString(KEY_SAVE_VIEW_UUID);
        }

        // When the host has no session, mSession stays null and the presenter's init receives
        // null.
        if (((BaseActivity) getActivity()).hasSession()) {
            mSession = ((BaseActivity) getActivity()).getSession();
        }

        // Runs after the UUID and session are set and before super.doCreate.
        handleArguments(getArguments());
        super.doCreate(savedInstanceState);
    }

    @Override
    public boolean doOptionsItemSelected(MenuItem item) {
        // The home/up item is handled as a back press, so mCanBack governs it too.
        switch (item.getItemId()) {
            case android.R.id.home:
                doBackPressed();
                return true;
            default:
                return super.doOptionsItemSelected(item);
        }
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);

        // The title defaults to the application label; any failure is only logged, and subclasses
        // can set their own title later.
        try {
            PackageManager pm = getActivity().getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(getActivity().getPackageName(), 0);
            CharSequence applicationName = pm.getApplicationLabel(ai);
            getActivity().setTitle(applicationName);
        } catch (Exception e) {
            WalletLog.errorWithTagAndThrowable(TAG, "set title failed", e);
        }
        setHasOptionsMenu(true);

        mTaskHolder.init();

        // The nested presenter Bundle is passed only after recreation; on first creation it is
        // null.
        if (getPresenter() != null) {
            Bundle b = null;
            if (savedInstanceState != null) {
                b = savedInstanceState.getBundle(KEY_SAVE_PRESENTER_DATA);
            }
            getPresenter().init(getActivity(), mSession, getArguments(), b);
        }

        // The listener is added only when translucent navigation is supported, though doDestroy
        // removes it in every case.
        if (isTransNavSupported()) {
            SafeKeyboard.addVisibilityListener(mSafeKeyboardVisibilityListener);

            updateNavigationBar();
        }
    }

    @Override
    public void doSaveInstanceState(Bundle outState) {
        super.doSaveInstanceState(outState);

        // Saving the UUID is what lets doCreate reconnect to the same presenter after recreation.
        outState.putString(KEY_SAVE_VIEW_UUID, mViewUuid);
        StateSaver.save(this, outState);
        if (getPresenter() != null) {
            Bundle b = new Bundle();
            getPresenter().save(b);
            outState.putBundle(KEY_SAVE_PRESENTER_DATA, b);
        }
    }

    @Override
    public void doStart() {
        super.doStart();

        if (!mTasksStarted) {
            mTasksStarted = true;
            mTaskHolder.start();
        }

        if (getPresenter() != null) {
            getPresenter().attach(this);
        }
    }

    @Override
    public void doStop() {
        super.doStop();

        if (mTasksStarted) {
            mTasksStarted = false;

            Activity activity = getActivity();
            // Where configuration changes are supported, tasks are paused only while the activity
            // is changing configurations; otherwise neither pause nor stop is called and only the
            // flag resets. Without that support, tasks are stopped.
            if (AppInfo.supportsChangingConfigurations()) {
                if (activity != null && activity.isChangingConfigurations()) {
                    mTaskHolder.pause();
                }
            } else {
                mTaskHolder.stop();
            }
        }

        if (getPresenter() != null) {
            getPresenter().detach();
        }
    }

    /**
     * Looks up the cache first, then the shared factory, then the fragment's own factory. Example:
     * first call misses, the shared factory returns null, onCreatePresenter returns P, and P is
     * stored under the UUID; later calls return P from the map. If both factories return null,
     * nothing is cached and each call tries again.
     */
    public final IPresenter getPresenter() {
        IPresenter presenter = mActivity.mPresenters.get(mViewUuid);
        if (presenter != null) {
            return presenter;
        }

        if (sPresenterFactory != null) {
            presenter = sPresenterFactory.onCreatePresenter();
        }
        if (presenter == null) {
            presenter = onCreatePresenter();
        }

        if (presenter != null) {
            mActivity.mPresenters.put(mViewUuid, presenter);
        }
        return presenter;
    }

    @Override
    public void doPause() {
        super.doPause();
        // Set after super.doPause, so isPaused is true from here until doResume clears it.
        mIsPaused = true;

        if (getPresenter() != null) {
            getPresenter().pause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        updateNavigationBar();
    }

    @Override
    public void doResume() {
        super.doResume();
        mIsPaused = false;
        if (getPresenter() != null) {
            getPresenter().resume(this);
        }

        updateNavigationBar();
    }

    @Override
    public void doDestroy() {
        super.doDestroy();

        Log.d(TAG, getClass().getSimpleName() + " doDestroy");
        mTaskHolder.release();

        // Reads the map directly rather than calling getPresenter, so destroy never creates a new
        // presenter just to release it.
        IPresenter presenter = mActivity.mPresenters.get(mViewUuid);
        if (presenter != null) {
            // 当presenter生命周期结束时，释放掉
            presenter.release();
            mActivity.mPresenters.remove(mViewUuid);
        }

        // Removal is unconditional; it pairs with the registration in doActivityCreated.
        SafeKeyboard.removeVisibilityListener(mSafeKeyboardVisibilityListener);
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle extras) {
        super.doFragmentResult(requestCode, resultCode, extras);

        if (getPresenter() != null) {
            // Fragment extras are wrapped in an Intent so the presenter handles both result kinds
            // through one method.
            Intent intent = new Intent();
            if (extras != null) {
                intent.putExtras(extras);
            }
            getPresenter().handleResult(requestCode, resultCode, intent);
        }
    }

    private void updateNavigationBar() {
        NavigationBarUtils.updateTranslucentNavigation(getActivity(), isTransNavSupported());
    }

    @Override
    public void doBackPressed() {
        Log.d(TAG, "do back pressed, canBack: " + mCanBack);
        if (mCanBack) {
            super.doBackPressed();
        }
    }

    public final Session getSession() {
        return mSession;
    }

    public final TaskManager getTaskManager() {
        return mTaskHolder;
    }

    public final boolean canBack() {
        return mCanBack;
    }

    /**
     * Lets a screen block back navigation, for example while work must not be interrupted; it
     * stays in force until set true again.
     */
    public final void setCanBack(boolean canBack) {
        mCanBack = canBack;
    }
}
