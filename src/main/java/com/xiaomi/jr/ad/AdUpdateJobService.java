/*
 * Job-scheduler entry point for refreshing ad data. A job with command 1 refreshes through
 * AdDataLoader when the network check and time-of-day check pass, and it stays running until the
 * HTTP callback ends it.
 */
package com.xiaomi.jr.ad;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.xiaomi.jr.common.utils.NetworkUtils;

public class AdUpdateJobService extends JobService {

    private static boolean shouldUpdate(Context context) {
        return NetworkUtils.isWifiOr3GConnected(context)
                && (System.currentTimeMillis() / 3600000L + 8L) % 24L >= 9L;
    }

    private void finishJob(JobParameters params, boolean succ) {
        jobFinished(params, false);
    }

    private void startUpdate(Context context, String url, final JobParameters params) {
        AdDataLoader.updateAdData(context, url, succ -> finishJob(params, succ));
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        int command = params.getExtras().getInt("command");
        String url = params.getExtras().getString("params_url");
        if (command == 1) {
            if (shouldUpdate(this)) {
                startUpdate(this, url, params);
                // Returning true keeps the job alive until finishJob calls jobFinished from the
                // HTTP callback.
                return true;
            } else {
                // Passing true asks the scheduler to reschedule the skipped job.
                jobFinished(params, true);
            }
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
