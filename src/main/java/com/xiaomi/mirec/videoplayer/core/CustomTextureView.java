/*
 * A TextureView that acts as its own surface-texture listener and forwards callbacks to whatever
 * listener a caller sets, so it can keep its SurfaceTexture across a remove-and-re-add. Calling
 * tempDetachWindow before a detach makes onDetachedFromWindow save the current texture. While a
 * texture is saved, onSurfaceTextureDestroyed returns false and does not tell the caller's
 * listener. onViewDetachedFromWindow then puts the saved texture back on the view, unless
 * extraction is under way, and clears it. extractSurfaceTexture runs this detach and re-attach in
 * place.
 */
package com.xiaomi.mirec.videoplayer.core;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

public class CustomTextureView extends TextureView implements TextureView.SurfaceTextureListener, View.OnAttachStateChangeListener {
    private SurfaceTexture mSavedSurfaceTexture;
    private SurfaceTextureListener mOrigListener;
    private boolean mShouldSavedSurfaceTexture = false;
    private boolean mExtractSurfaceTexture = false;

    public CustomTextureView(Context context) {
        super(context);
        init();
    }

    public CustomTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        addOnAttachStateChangeListener(this);
        setSurfaceTextureListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener surfaceTextureListener) {
        // Any listener other than this view is only stored as the delegate, so this view stays the
        // one listener installed on TextureView; init relies on passing this.
        if (surfaceTextureListener != this) {
            mOrigListener = surfaceTextureListener;
            return;
        }
        super.setSurfaceTextureListener(surfaceTextureListener);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        if (mOrigListener != null) {
            mOrigListener.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        if (mOrigListener != null) {
            mOrigListener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView the texture is still owned elsewhere, so it is not
        // released while it is saved.
        if (mSavedSurfaceTexture == null && mOrigListener != null) {
            mOrigListener.onSurfaceTextureDestroyed(surface);
        }
        return mSavedSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        if (mOrigListener != null) {
            mOrigListener.onSurfaceTextureUpdated(surface);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // One-shot flag: only the first detach after tempDetachWindow saves the texture.
        if (mShouldSavedSurfaceTexture) {
            mShouldSavedSurfaceTexture = false;
            mSavedSurfaceTexture = getSurfaceTexture();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (mSavedSurfaceTexture != null) {
            // With extraction flagged, the texture is not put back on the view, but the saved
            // reference is still cleared.
            if (!mExtractSurfaceTexture && getSurfaceTexture() != mSavedSurfaceTexture) {
                setSurfaceTexture(mSavedSurfaceTexture);
            }
            mSavedSurfaceTexture = null;
        }
    }

    public void tempDetachWindow() {
        mShouldSavedSurfaceTexture = true;
    }

    /**
     * Returns the current texture, or null with no detach if there is none. Otherwise it flags
     * extraction, arms saving, and removes and re-adds the view at the same index with the same
     * layout params. The view must sit in a ViewGroup.
     */
    private SurfaceTexture extractSurfaceTexture() {
        SurfaceTexture surfaceTexture = getSurfaceTexture();
        if (surfaceTexture == null) {
            return surfaceTexture;
        }
        mExtractSurfaceTexture = true;
        tempDetachWindow();
        ViewGroup parent = (ViewGroup) this.getParent();
        int index = parent.indexOfChild(this);
        parent.removeView(this);
        parent.addView(this, index, this.getLayoutParams());
        return surfaceTexture;
    }
}
