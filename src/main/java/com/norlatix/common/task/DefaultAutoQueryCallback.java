/*
 * Base callback that only logs start and progress events under one tag and leaves onComplete for
 * subclasses to supply.
 */
package com.norlatix.common.task;

import android.util.Log;

public abstract class DefaultAutoQueryCallback implements AutoQuery.AutoQueryCallback {
    @Override
    public void onProgressUpdate(long time) {
        Log.i("DefaultAutoQuerier", "onProgressUpdate");
    }

    @Override
    public void onStart() {
        Log.i("DefaultAutoQuerier", "onStart");
    }
}
