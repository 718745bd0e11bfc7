/*
 * Inflates the query-phone-account layout and keeps its skip button invisible until a fixed delay
 * has passed, then shows it. The button's clicks go to an optional OnActionClickListener, and
 * nothing happens while none is set. The delay runnable is posted once, from the constructor.
 * Detaching the view cancels it, and because the runnable is never posted again, a view detached
 * before the delay ends keeps the button hidden.
 */
package com.xiaomi.passport.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.account.passportsdk.account_sso.R;
import com.xiaomi.passport.ui.utils.CustomUtils;

/**
 * A help class to manage view of {@link R.layout.passport_layout_query_phone_account}
 */
public class QueryPhoneAccountLayout extends FrameLayout {

    /**
     * The wait converted to milliseconds; the 1000L literal makes the product a long, so 3 seconds
     * gives 3000L.
     */
    private static long MAX_WAIT_TIMEOUT_MS = CustomUtils.QUERY_PHONE_ACCOUNT_SECOND * 1000L;
    /**
     * Kept in a field so that onDetachedFromWindow can remove exactly this callback.
     */
    private Runnable delayUpdateRunnable;
    private OnActionClickListener onActionClickListener;

    public interface OnActionClickListener {
        void onSkipClicked(View v);
    }

    public QueryPhoneAccountLayout(@NonNull Context context) {
        super(context);
        AppMethodBeat.x(95542);
        initView(context);
        AppMethodBeat.B(95542);
    }

    public QueryPhoneAccountLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.x(95543);
        initView(context);
        AppMethodBeat.B(95543);
    }

    public QueryPhoneAccountLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(95545);
        initView(context);
        AppMethodBeat.B(95545);
    }

    private void initView(@NonNull Context context) {
        AppMethodBeat.x(95546);
        LayoutInflater.from(context).inflate(R.layout.passport_layout_query_phone_account, this);
        final View querySkip = findViewById(R.id.query_skip);
        querySkip.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                AppMethodBeat.x(56019);
                if (onActionClickListener == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    AppMethodBeat.B(56019);
                    return;
                }
                onActionClickListener.onSkipClicked(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.B(56019);
            }
        });
        // Hidden at first so that the user can skip only after the wait.
        querySkip.setVisibility(View.INVISIBLE);
        postDelayed(delayUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.x(95413);
                querySkip.setVisibility(VISIBLE);
                AppMethodBeat.B(95413);
            }
        }, MAX_WAIT_TIMEOUT_MS);
        AppMethodBeat.B(95546);
    }

    @Override
    protected void onDetachedFromWindow() {
        AppMethodBeat.x(95549);
        super.onDetachedFromWindow();
        // Removes the pending show-skip task so that it doesn't run on a detached view.
        removeCallbacks(delayUpdateRunnable);
        AppMethodBeat.B(95549);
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
