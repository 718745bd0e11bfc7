package com.jalvirex.fxc.open.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.jalvirex.fxc.open.base.widget.Titanic;
import com.jalvirex.fxc.open.base.widget.TitanicTextView;
import com.jalvirex.mobile.account.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the account-opening screens: lays out getLayoutId(), then binds views, reads the
 * launching intent's parameters into {@link #transformer}, fills the views and sets listeners, in
 * that order. A locked screen shows a progress overlay with its tips over the content.
 */
public abstract class OpenAcBaseActivity extends CallbackCompatActivity {
    private static final ExecutorService TASKS = Executors.newCachedThreadPool();

    protected IntentTransformer transformer;
    protected FrameLayout mProgress;
    protected TitanicTextView lockTips;
    protected Titanic titanic;
    protected String tipsString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        findViews();
        initData();
        initViews();
        setListeners();
    }

    protected abstract int getLayoutId();

    protected abstract void findViews();

    protected void initData() {
        transformer = new IntentTransformer(getIntent());
    }

    protected abstract void initViews();

    protected abstract void setListeners();

    public void setLockTips(String tips) {
        tipsString = tips;
        if (lockTips != null && !TextUtils.isEmpty(tips)) {
            lockTips.setText(tips);
        }
    }

    public boolean isLocked() {
        return mProgress != null && mProgress.getVisibility() == View.VISIBLE;
    }

    public void showProgress() {
        if (isLocked()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgress == null) {
                    mProgress = (FrameLayout) getLayoutInflater().inflate(R.layout.fxc_kh_base_loading, null);
                    lockTips = mProgress.findViewById(R.id.fxc_kh_lock_tips);
                    addContentView(mProgress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    titanic = new Titanic();
                }
                if (!TextUtils.isEmpty(tipsString)) {
                    lockTips.setText(tipsString);
                }
                titanic.start(lockTips);
                mProgress.setVisibility(View.VISIBLE);
            }
        });
    }

    public void dismissProgress() {
        if (mProgress != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (titanic != null) {
                        titanic.cancel();
                    }
                    mProgress.setVisibility(View.GONE);
                }
            });
        }
    }

    /** Runs a request off the main thread; it answers through its own listener. */
    protected void startTask(Runnable request) {
        TASKS.execute(request);
    }
}
