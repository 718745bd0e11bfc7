/*
 * Gives a skip button, inside a view tree supplied by the caller, the same delayed reveal. The
 * constructor wires the button's clicks to an optional listener, hides the button and posts a task
 * on the root that shows it after the wait. The owner must call release() to cancel that task when
 * the view goes away. setVisible() shows or removes the whole root. A null root makes every method
 * return without doing anything.
 */
package com.xiaomi.passport.ui.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.account.passportsdk.account_sso.R;
import com.xiaomi.passport.ui.utils.CustomUtils;

/**
 * A help class to manage the query phone account view with its skip button.
 */
public class QueryPhoneAccountViewHolder {
    /**
     * The wait in milliseconds, taken from the same seconds setting as QueryPhoneAccountLayout.
     */
    private static long MAX_WAIT_TIMEOUT_MS = CustomUtils.QUERY_PHONE_ACCOUNT_SECOND * 1000L;

    private final View mRootView;
    private Runnable delayUpdateRunnable;
    private OnActionClickListener onActionClickListener;

    public interface OnActionClickListener {
        void onSkipClicked(View v);
    }

    public QueryPhoneAccountViewHolder(@NonNull View rootView) {
        AppMethodBeat.x(93302);
        mRootView = rootView;
        if (rootView == null) {
            AppMethodBeat.B(93302);
            return;
        }
        // The button must carry the id skip_query somewhere under the given root.
        final View querySkip = rootView.findViewById(R.id.skip_query);
        querySkip.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                AppMethodBeat.x(91321);
                if (onActionClickListener == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    AppMethodBeat.B(91321);
                    return;
                }
                onActionClickListener.onSkipClicked(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.B(91321);
            }
        });
        querySkip.setVisibility(View.INVISIBLE);
        delayUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.x(59994);
                querySkip.setVisibility(View.VISIBLE);
                AppMethodBeat.B(59994);
            }
        };
        // Posted on the root view, so it is cancelled through that same view in release().
        rootView.postDelayed(delayUpdateRunnable, MAX_WAIT_TIMEOUT_MS);
        AppMethodBeat.B(93302);
    }

    /**
     * Cancels the pending reveal; it doesn't change the button's current visibility.
     */
    public void release() {
        AppMethodBeat.x(93305);
        if (mRootView == null) {
            AppMethodBeat.B(93305);
            return;
        }
        mRootView.removeCallbacks(delayUpdateRunnable);
        AppMethodBeat.B(93305);
    }

    public void setVisible(boolean visible) {
        AppMethodBeat.x(93310);
        if (mRootView == null) {
            AppMethodBeat.B(93310);
            return;
        }
        // GONE rather than INVISIBLE, so a hidden root also gives up its space in the parent
        // layout.
        mRootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        AppMethodBeat.B(93310);
    }

    /**
     * Set on action click listener.
     *
     * @param listener action click listener, Nullable. null means don't handle click action.
     */
    public void setOnActionClickListener(@Nullable OnActionClickListener listener) {
        onActionClickListener = listener;
    }

}
