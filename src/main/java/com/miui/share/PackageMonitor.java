package com.miui.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches package installs, removals and changes and calls onSomePackagesChanged on the given
 * looper.
 */
public abstract class PackageMonitor extends BroadcastReceiver {
    private Context mRegisteredContext;

    public abstract void onSomePackagesChanged();

    public void register(Context context, Looper looper, boolean externalStorage) {
        if (mRegisteredContext != null) {
            throw new IllegalStateException("Already registered");
        }
        mRegisteredContext = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        Handler handler = looper == null ? null : new Handler(looper);
        context.registerReceiver(this, filter, null, handler);
        if (externalStorage) {
            IntentFilter storageFilter = new IntentFilter();
            storageFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
            storageFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
            context.registerReceiver(this, storageFilter, null, handler);
        }
    }

    public void unregister() {
        if (mRegisteredContext == null) {
            throw new IllegalStateException("Not registered");
        }
        mRegisteredContext.unregisterReceiver(this);
        mRegisteredContext = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        onSomePackagesChanged();
    }
}
