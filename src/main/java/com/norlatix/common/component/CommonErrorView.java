/*
 * Combines an animated loading image, a summary text and an optional retry button, all inflated
 * from a layout into this view. The constructor reads whether retry is allowed and which asset GIF
 * to show, then initView inflates the children and starts loading the GIF. startProgress and
 * stopProgress toggle the loading image and its text. showError hides the loading image, sets the
 * message, decides on the retry button and makes the whole view visible.
 */
package com.norlatix.common.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;
import com.norlatix.common.data.GlideImageLoader;

public class CommonErrorView extends LinearLayout {
    private ImageView progressView;
    private TextView summaryView;
    private Button retryButton;
    private boolean showRetryButton;
    /**
     * Custom text for the loading state; when null or empty, startProgress uses the
     * norlatix_loading string resource.
     */
    private String loadingString;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppMethodBeat.i(11142);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Norlatix_CommonErrorView, defStyle, 0);
        // Defaults to true when the attribute is absent.
        showRetryButton = a.getBoolean(R.styleable.Norlatix_CommonErrorView_showRetry, true);
        String gifProgressDrawable = a.getString(R.styleable.Norlatix_CommonErrorView_gifProgressDrawable);
        if (TextUtils.isEmpty(gifProgressDrawable)) {
            // Asset file name used when the attribute is missing or empty.
            gifProgressDrawable = "norlatix_gif_loading.gif";
        }
        a.recycle();

        initView(context, gifProgressDrawable);
        AppMethodBeat.o(11142);
    }

    /**
     * Inflates the layout with this view as parent, so its children are added here. It then looks
     * up the three child views and loads the GIF from the app's assets through GlideImageLoader,
     * showing a first-frame drawable until the GIF is ready. The constructor calls it, so the
     * child fields stay null until it returns.
     */
    protected void initView(Context context, String gif) {
        AppMethodBeat.i(11155);
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.norlatix_common_error_view, this);

        progressView = findViewById(R.id.progress);
        summaryView = findViewById(R.id.summary);
        retryButton = findViewById(R.id.button_retry);
        GlideImageLoader.with(getContext())
                .load("file:///android_asset/" + gif)
                .placeholder(R.drawable.norlatix_loading_first_frame)
                .into(progressView);
        AppMethodBeat.o(11155);
    }

    public void showError(String summary) {
        AppMethodBeat.i(11159);
        // With no listener, the retry button stays hidden.
        showError(summary, null);
        AppMethodBeat.o(11159);
    }

    public void startProgress() {
        AppMethodBeat.i(11179);
        Log.d("CommonErrorView", "start progress");
        progressView.setVisibility(View.VISIBLE);
        summaryView.setText(TextUtils.isEmpty(loadingString) ? getResources().getString(R.string.norlatix_loading)
                : loadingString);
        // Retry is hidden while loading; a later showError decides on it again.
        retryButton.setVisibility(View.GONE);
        AppMethodBeat.o(11179);
    }

    public void stopProgress() {
        AppMethodBeat.i(11185);
        Log.d("CommonErrorView", "stop progress");
        // Only the image and the text are cleared; the view's own visibility is left unchanged.
        progressView.setVisibility(View.GONE);
        summaryView.setText("");
        AppMethodBeat.o(11185);
    }

    public void showError(String summary, OnClickListener listener) {
        AppMethodBeat.i(11171);
        // The button appears only when a listener is given and retry is enabled. Otherwise it is
        // hidden, and any earlier listener stays attached.
        if (null == listener || !showRetryButton) {
            retryButton.setVisibility(View.GONE);
        } else {
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(listener);
        }
        progressView.setVisibility(View.GONE);
        summaryView.setText(summary);
        setVisibility(View.VISIBLE);
        AppMethodBeat.o(11171);
    }

    public void setLoadingString(String loadingString) {
        this.loadingString = loadingString;
    }

    /**
     * Takes effect at the next showError call; a button already shown is not hidden here.
     */
    public void setShowRetryButton(boolean show) {
        showRetryButton = show;
    }
}
