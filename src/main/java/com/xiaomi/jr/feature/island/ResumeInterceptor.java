/*
 * On an activity's resume stage, restarts the countdown of the island found in that activity, if
 * any, and returns false in every case.
 */
package com.xiaomi.jr.feature.island;

import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.jr.common.lifecycle.Interceptor;

class ResumeInterceptor implements Interceptor {

    public static final Interceptor INSTANCE = new ResumeInterceptor();

    @Override
    public boolean process(Activity activity, Bundle bundle) {
        DynamicIslandView islandView = IslandRegistry.findIsland(activity);
        if(islandView != null) {
            islandView.resumeCountdown();
        }
        return false;
    }
}
