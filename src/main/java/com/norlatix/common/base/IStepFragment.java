/*
 * Contract for a fragment that acts as one step: it exposes its host fragment and animations,
 * takes forwarded results, back and menu events, and reports a result code, data and tag.
 */
package com.norlatix.common.base;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

public interface IStepFragment {
    Fragment getHostFragment();

    AnimatorFactory getAnimatorFactory();

    void doFragmentResult(int requestCode, int resultCode, Bundle resultData);

    void doJumpBackResult(int resultCode, Bundle resultData);

    void doActivityResult(int requestCode, int resultCode, Intent data);

    void doNewActivityIntent(Intent intent);

    int getResultCode();

    Bundle getResultData();

    String getResultTag();

    void onBackPressed();

    boolean onOptionsItemSelected(MenuItem item);

    /**
     * Gives animation resource ids for enter, exit and the two pop transitions, and builds an
     * Animator for a fragment and transit value.
     */
    public interface AnimatorFactory {
        int getEnterResId();
        int getExitResId();
        int getPopEnterResId();
        int getPopExitResId();

        Animator create(Fragment fragment, int transit);
    }

}
