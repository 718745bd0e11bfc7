/*
 * Receives a preview surface's creation, its size changes with a context, and its destruction.
 */
package com.norlatix.camera;

import android.content.Context;
import android.view.SurfaceHolder;

public interface ISurfaceCallback {
    void onSurfaceCreated(SurfaceHolder holder);

    void onSurfaceChanged(Context context, int width, int height);

    void onSurfaceDestroyed();
}
