/*
 * Base fragment for the guard screens. It holds state that the hosting code sets: whether the
 * screen is active, a GuardActionListener for user actions, the current guard mode, and a
 * short-lived account login flag. setAccountLoginFlag raises the flag and schedules its clearing
 * 200 ms later on a lazily created Handler, so the flag stays true only briefly. setGuardMode
 * stores the mode and then calls the updateSwitchGuardModeUI hook, which subclasses can override.
 * The lifecycle overrides forward their events to FragmentTrackHelper.
 */
package com.xiaomi.jr.guard;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class GuardBaseFragment extends Fragment {
    protected boolean mIsActive;
    protected GuardActionListener mGuardActionListener;
    /**
     * Set by setAccountLoginFlag and cleared by clearLoginFlagRunnable once the 200 ms delay has
     * passed.
     */
    protected boolean mAccountLoginFlag = false;
    protected GuardSharedData.GuardMode mGuardMode = GuardSharedData.GuardMode.None;
    /**
     * Created on first use; new Handler() with no Looper argument binds to the calling thread's
     * looper, so that thread must have one.
     */
    Handler handler;

    public void setActive(boolean active) {
        this.mIsActive = active;
    }

    public void setGuardActionListener(GuardActionListener listener) {
        this.mGuardActionListener = listener;
    }

    public void setAccountLoginFlag() {
        AppMethodBeat.i(38149);
        this.mAccountLoginFlag = true;
        postAccountLoginFlagClearRunnable();
        AppMethodBeat.o(38149);
    }

    public void setGuardMode(GuardSharedData.GuardMode mode){
        AppMethodBeat.i(38141);
        mGuardMode = mode;
        updateSwitchGuardModeUI();
        AppMethodBeat.o(38141);
    }

    /**
     * Empty hook that setGuardMode calls after storing the mode; subclasses override it to refresh
     * their UI.
     */
    protected void updateSwitchGuardModeUI(){

    }

    // Clears the account login flag after a short delay.
    public void postAccountLoginFlagClearRunnable() {
        AppMethodBeat.i(38164);
        if (handler == null) {
            handler = new Handler();
        }
        // Removing the pending runnable first restarts the countdown. Calls made at 0 ms and 150
        // ms therefore clear the flag at 350 ms, not at 200 ms.
        handler.removeCallbacks(clearLoginFlagRunnable);
        handler.postDelayed(clearLoginFlagRunnable, 200);
        AppMethodBeat.o(38164);
    }

    private void clearAccountLoginFlag() {
        this.mAccountLoginFlag = false;
    }

    /**
     * One fixed instance, so removeCallbacks can find the runnable posted earlier.
     */
    private final Runnable clearLoginFlagRunnable = () -> clearAccountLoginFlag();

    public boolean getAccountLoginFlag() {
        return this.mAccountLoginFlag;
    }

    public boolean getActive() {
        return mIsActive;
    }

    public GuardActionListener getGuardActionListener() {
        return mGuardActionListener;
    }

    public GuardSharedData.GuardMode getGuardMode(){
        return mGuardMode;
    }

    /**
     * Like the overrides below it, this calls super and then reports the event to
     * FragmentTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(38169);
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        AppMethodBeat.o(38169);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        AppMethodBeat.i(38173);
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
        AppMethodBeat.o(38173);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        AppMethodBeat.i(38184);
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        AppMethodBeat.o(38184);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppMethodBeat.i(38187);
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        AppMethodBeat.o(38187);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(38179);
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        AppMethodBeat.o(38179);
    }
}
