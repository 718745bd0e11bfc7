/*
 * Base fragment for pages that report analytics. Each resume logs a view event tagged with a
 * referrer, and subclasses log clicks through statClick; both read labels from the StatParams that
 * getStatParams supplies. Lifecycle overrides call super first, then forward to the auto-tracking
 * helper. It also merges activity extras with fragment arguments and shows toasts with a fallback
 * message.
 */
package com.xiaomi.passport.ui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.account.passportsdk.account_sso.R;
import com.xiaomi.accountsdk.account.stat.AccountStatInterface;
import com.xiaomi.passport.ui.BaseActivity;
import com.xiaomi.passport.ui.utils.AccountToast;

import java.util.Map;

public abstract class BaseFragment extends Fragment {

    /**
     * Resolves the referrer in order: a non-empty "ref" argument, else the host BaseActivity's
     * page ref, else "Unknown". For example, a fragment with no arguments inside a plain
     * FragmentActivity gets "Unknown".
     */
    private String getPageRef() {
        String pageRef;
        Bundle arguments = getArguments();
        if (arguments != null && !TextUtils.isEmpty(arguments.getString("ref"))) {
            pageRef = arguments.getString("ref");
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                pageRef = ((BaseActivity) activity).getPageRef();
            } else {
                pageRef = "Unknown";
            }
        }
        return pageRef;
    }

    /**
     * Per-page analytics labels: mStatViewTip tags view events, and mFragmentRefName is sent as
     * "ref" on click events.
     */
    public static class StatParams {
        public final String mStatViewTip;
        public final String mFragmentRefName;

        public StatParams(String fragmentRef, String statViewTip) {
            mFragmentRefName = fragmentRef;
            mStatViewTip = statViewTip;
        }
    }

    /**
     * Merges the hosting activity's intent extras with this fragment's arguments;
     * fragment arguments win on key conflicts.
     */
    @NonNull
    public Bundle getFullArguments() {
        Bundle bundle = new Bundle();
        Bundle arguments = getArguments();
        // getActivity() is dereferenced without a check, so call this only while the fragment is
        // attached.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            bundle.putAll(extras);
        }
        // Copied second so that putAll replaces duplicate keys: extras {ref=a} plus arguments
        // {ref=b} yield ref=b.
        if (arguments != null) {
            bundle.putAll(arguments);
        }
        return bundle;
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // View events carry getPageRef(), whereas click events carry the StatParams ref name
        // instead.
        AccountStatInterface.getInstance().statEventWithTip("view",
                getStatParams().mStatViewTip, "ref", getPageRef());
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * False when the fragment is detached or its activity is finishing or destroyed, so callers
     * can skip UI work in those states.
     */
    protected boolean isActivityAlive() {
        return getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed();
    }

    public void showToast(String content) {
        // Null or empty content falls back to the localized unknown-error string.
        if (TextUtils.isEmpty(content)) {
            content = getString(R.string.passport_unknown_error);
        }
        AccountToast.showToastMessage(getActivity(), content);
    }

    /**
     * viewClickTip is a string resource id, resolved with getString before logging.
     */
    protected void statClick(int viewClickTip) {
        AccountStatInterface.getInstance().statEventWithTip("click",
                getString(viewClickTip), "ref",
                getStatParams().mFragmentRefName);
    }

    protected void statClick(int viewClickTip, Map<String, Object> params) {
        // Writes into the caller's map, replacing any existing "ref" entry, so the map must be
        // mutable.
        params.put("ref", getStatParams().mFragmentRefName);
        AccountStatInterface.getInstance().statEventWithTip("click",
                getString(viewClickTip), params);
    }

    public String getName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Must not return null, since onResume and both statClick overloads dereference the result.
     */
    protected abstract StatParams getStatParams();

    /**
     * This and the following overrides call super first, then report the lifecycle change to the
     * tracking helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
