/*
 * Keeps views inflated off the main thread so a screen can pick them up later by layout id.
 * inflateAsync starts an AsyncLayoutInflater job whose callback calls cacheView, which files an
 * already-set future under the id, and getView then reads that future. An id has no entry until
 * its inflation has finished, so getView returns null for a layout that is still inflating or was
 * never requested.
 */
package com.norlatix.counter.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.norlatix.common.base.FutureTaskWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class LayoutViewCache {

    private static LayoutViewCache instance;

    /**
     * Guarded by synchronizing on the map itself. It holds at most one view per layout id, and a
     * later inflation of the same id replaces the earlier one.
     */
    private final Map<Integer, FutureTaskWrapper<View>> viewFutures = new HashMap<>();

    private AsyncLayoutInflater inflater;

    private LayoutViewCache() {
        super();
    }

    private void cacheView(View view, int layoutResId, ViewGroup viewGroup) {
        synchronized (viewFutures) {
            FutureTaskWrapper<View> future = new FutureTaskWrapper<>();
            viewFutures.put(layoutResId, future);
            future.set(view);
        }
    }

    public static LayoutViewCache getInstance() {
        if (null == instance) {
            instance = new LayoutViewCache();
        }
        return instance;
    }

    public static void release() {
        if (null != instance) {
            instance.viewFutures.clear();
            instance.inflater = null;
            instance = null;
        }
    }

    public static void removeView(int layoutResId) {
        if (null != instance) {
            instance.viewFutures.remove(layoutResId);
            instance.inflater = null;
        }
    }

    /**
     * Returns null both when the id has no entry and when reading the future fails or times out
     * after 100 ms, so a null result does not tell a miss from a failed read.
     */
    public View getView(@LayoutRes int layoutResId) {
        synchronized (viewFutures) {
            FutureTask<View> future = viewFutures.get(layoutResId);
            if (null != future) {
                try {
                    return future.get(100, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    return null;
                }
            }
        }
        return null;
    }

    public void inflateAsync(Context context, @LayoutRes int layoutResId) {
        if (null == inflater) {
            inflater = new AsyncLayoutInflater(context);
        }

        inflater.inflate(layoutResId, null, (view, resId, viewGroup) -> cacheView(view, resId, viewGroup));
    }
}
