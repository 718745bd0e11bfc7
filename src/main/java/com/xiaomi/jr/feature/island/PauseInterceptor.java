/*
 * On an activity's pause stage, stops the countdown of the island found in that activity, if any,
 * and returns false in every case.
 */
package com.xiaomi.jr.feature.island;

import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.jr.common.lifecycle.Interceptor;

class PauseInterceptor implements Interceptor {

    public static final Interceptor INSTANCE = new PauseInterceptor();

    @Override
    public boolean process(Activity activity, Bundle bundle) {
        DynamicIslandView islandView = IslandRegistry.findIsland(activity);
        if(islandView != null) {
            islandView.pauseCountdown();
        }
        return false;
    }
}
