/*
 * A base fragment that forwards its view-created, resume, pause and activity-result callbacks to
 * an optional LifecycleListener and reports lifecycle and visibility changes to the Sensors Data
 * analytics helper. It keeps a request code read from its arguments and a result code and intent
 * that callers set and read back. It closes itself either through its FragmentStackActivity or by
 * finishing its host activity.
 */
package com.xiaomi.jr.mipay.codepay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.jr.mipay.codepay.presenter.LifecycleListener;

public class BaseFragment extends Fragment {
    /**
     * Stays 0 when there are no arguments, and Bundle.getInt also returns 0 when the
     * "__mifi_request_code" key is absent.
     */
    private int requestCode;
    /**
     * Together with resultData, this stays 0 or null until setResult is called.
     */
    private int resultCode;
    private Intent resultData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            requestCode = arguments.getInt("__mifi_request_code");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The getter is called again on the next line rather than cached, so an override should
        // return the same listener each time.
        if (getLifecycleListener() != null) {
            getLifecycleListener().onViewCreated();
        }
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getLifecycleListener() != null) {
            getLifecycleListener().onResume();
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (getLifecycleListener() != null) {
            getLifecycleListener().onPause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (getLifecycleListener() != null) {
            getLifecycleListener().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Does nothing when the fragment is detached, because getActivity is then null, or when the
     * host is any other activity type.
     */
    public void notifyStackActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof FragmentStackActivity) {
            ((FragmentStackActivity) activity).popFragment();
        }
    }

    /** Closes the page: pops it off its FragmentStackActivity, else ends its activity. */
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity instanceof FragmentStackActivity) {
            notifyStackActivity();
        } else if (activity != null) {
            activity.finish();
        }
    }

    public void setResult(
            int resultCode,
            Intent resultData
    ) {
        this.resultCode = resultCode;
        this.resultData = resultData;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getResultData() {
        return resultData;
    }

    /**
     * Returning null here means every forward above is skipped unless a subclass overrides this
     * method.
     */
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
