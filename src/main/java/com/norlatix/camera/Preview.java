/*
 * Passes a SurfaceView's lifecycle events to an ISurfaceCallback. The view registers itself on its
 * own holder and forwards creation, size changes along with the view's context, and destruction.
 */
package com.norlatix.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class Preview extends SurfaceView implements SurfaceHolder.Callback {
    private ISurfaceCallback surfaceCallback;

    public Preview(Context context) {
        this(context, null);
    }

    public Preview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Preview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);

        // Camera preview needs the push-buffer type on old platforms; newer platforms set it
        // automatically.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Events that arrive before setSurfaceCallback is called are dropped, not replayed, so set
        // the callback before the surface is created.
        if (surfaceCallback != null) {
            surfaceCallback.onSurfaceCreated(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (surfaceCallback != null) {
            surfaceCallback.onSurfaceChanged(getContext(), width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (surfaceCallback != null) {
            surfaceCallback.onSurfaceDestroyed();
        }
    }

    public void setSurfaceCallback(ISurfaceCallback callback) {
        this.surfaceCallback = callback;
    }
}
