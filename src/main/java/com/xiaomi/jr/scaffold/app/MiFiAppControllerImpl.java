package com.xiaomi.jr.scaffold.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.jr.common.utils.FileUtils;
import com.xiaomi.jr.scaffold.ActivityStack;

import java.io.IOException;
import java.util.Collections;

/**
 * The app's controller over ActivityStack: exit finishes every tracked activity, restart then
 * starts the launcher page again in a new task.
 */
public class MiFiAppControllerImpl extends MiFiAppController {

    public interface PostCleanObserver {
        void onPostClean();
    }

    protected final Application mApplication;

    public MiFiAppControllerImpl(Application application) {
        mApplication = application;
    }

    @Override
    public void exit() {
        ActivityStack.getInstance().finishAll();
    }

    @Override
    public void restart() {
        restart(null);
    }

    private void restart(Intent intent) {
        ActivityStack.getInstance().finishAll();
        Intent start = intent != null ? new Intent(intent)
                : mApplication.getPackageManager().getLaunchIntentForPackage(mApplication.getPackageName());
        if (start == null) {
            return;
        }
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mApplication.startActivity(start);
    }

    @Override
    public void clearAndRestart() {
        clearAndRestart(null);
    }

    @Override
    public void clearAndRestart(Intent intent) {
        clearCache(mApplication, () -> restart(intent));
    }

    @Override
    public void clearCache(Context context) {
        clearCache(context, null);
    }

    /**
     * Empties the cache directory. Subclasses clear their own parts and
     * tell the observer once all of it is done; this base never calls it.
     */
    protected void clearCache(Context context, PostCleanObserver observer) {
        try {
            FileUtils.deleteFiles(context.getCacheDir(), Collections.emptySet());
        } catch (IOException e) {
            // a file that cannot be deleted stays
        }
    }
}
