/*
 * Adds to the step host a Session and a map of presenters shared by its fragments. doPreCreate
 * runs before super.onCreate: it builds the session from the signed-in account, or from a fake
 * loader when there is none, and restores session data saved under KEY_SESSION_DATA.
 * onSaveInstanceState writes that data back under the same key. Presenters stay in the map across
 * re-creation and are released only when the activity is finishing.
 */
package com.dorvoro.base;

import android.accounts.Account;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import com.dorvoro.account.AccountLoader;
import com.dorvoro.account.FakeAccountLoader;
import com.dorvoro.account.MiAccountLoader;
import com.dorvoro.common.data.Session;
import com.dorvoro.common.data.XmpConfig;
import com.dorvoro.common.data.XmpSettings;
import com.dorvoro.mvp.IPresenter;

import java.util.HashMap;
import java.util.Map;

import accountcore.AccountManager;

/**
 * Step host of this SDK: keeps the presenters of its fragments across re-creation of their views,
 * and the session (account and per-flow storage) that its fragments share.
 */
public class BaseActivity extends StepActivity {
    private static final String KEY_SESSION_DATA = XmpSettings.KEY_SESSION;

    private final Map<String, IPresenter> mPresenters = new HashMap<>();
    private Session mSession;

    @Override
    protected void doPreCreate(Bundle savedInstanceState) {
        super.doPreCreate(savedInstanceState);
        AccountLoader loader;
        // Null both when no account provider is registered and when the provider has no signed-in
        // account; either case uses the fake loader.
        Account account = AccountManager.Companion.getAccountProvider() != null
                ? AccountManager.Companion.getAccountProvider().getAccount() : null;
        loader = account != null ? new MiAccountLoader(account) : new FakeAccountLoader();
        // Built before super.onCreate, so fragments the framework restores during onCreate already
        // find a session.
        mSession = new Session(getApplicationContext(), loader);
        if (savedInstanceState != null) {
            Session.SessionData data = savedInstanceState.getParcelable(KEY_SESSION_DATA);
            if (data != null) {
                mSession.setSessionData(data);
            }
        }
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        // Applied before the base class pushes the first step, so that step is built under the
        // chosen mode.
        setUIMode();
        super.handleCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mSession != null) {
            outState.putParcelable(KEY_SESSION_DATA, mSession.getSessionData());
        }
    }

    public Map<String, IPresenter> getMPresenters() {
        return mPresenters;
    }

    public Session getSession() {
        return mSession;
    }

    /** Applies the SDK's configured day or night mode to this activity. */
    public void setUIMode() {
        // DARK maps to night, LIGHT to day, and any other value follows the system setting.
        int mode = XmpConfig.getUiMode() == XmpConfig.UI_MODE.DARK ? AppCompatDelegate.MODE_NIGHT_YES
                : XmpConfig.getUiMode() == XmpConfig.UI_MODE.LIGHT ? AppCompatDelegate.MODE_NIGHT_NO
                : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        getDelegate().setLocalNightMode(mode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // False on a configuration change, so presenters survive rotation and are released only
        // when the activity really ends.
        if (isFinishing()) {
            for (IPresenter presenter : mPresenters.values()) {
                presenter.release();
            }
            mPresenters.clear();
        }
    }
}
