/*
 * A full-frame loading indicator: it inflates a layout containing one image view and has
 * GlideImageLoader play an animated GIF from the app's assets in it, showing a first-frame
 * drawable as the placeholder. The work happens once, in the constructor, so the animation is set
 * up as soon as the view exists.
 */
package com.norlatix.counter.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlatix.common.data.GlideImageLoader;
import com.norlatix.wallet.platform.R;

public class CounterLoadingView extends FrameLayout {
    private ImageView loadingView;

    public CounterLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public CounterLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.norlatix_counter_loading, this);
        // Must run after the inflate above, because the image view exists only once the layout has
        // been added to this frame.
        loadingView = findViewById(R.id.loading_progress);
        GlideImageLoader.with(getContext())
                .load("file:///android_asset/norlatix_gif_loading.gif")
                .placeholder(R.drawable.norlatix_loading_first_frame)
                .into(loadingView);
    }
}
