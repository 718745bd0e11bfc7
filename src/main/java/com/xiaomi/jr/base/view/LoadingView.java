/*
 * Combines a text label and a LoadingAnimationView, both found in the inflated mifi_loading
 * layout, into one loading widget. The animation starts by itself when the inner view is attached,
 * through its autoPlay default, so this class only offers text updates and stopping.
 */
package com.xiaomi.jr.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.base.R;

public class LoadingView extends LinearLayout {
    private TextView loadingText;
    private LoadingAnimationView loadingAnimation;

    public LoadingView(Context context) {
        super(context);
        AppMethodBeat.x(25695);
        initViews(context);
        AppMethodBeat.B(25695);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.x(25699);
        initViews(context);
        AppMethodBeat.B(25699);
    }

    private void initViews(Context context) {
        AppMethodBeat.x(25705);
        View rootView = LayoutInflater.from(context).inflate(R.layout.mifi_loading, this, true);
        loadingText = rootView.findViewById(R.id.loading_text);
        loadingAnimation = rootView.findViewById(R.id.loading_animation);
        AppMethodBeat.B(25705);
    }

    public void setLoadingText(String loading) {
        AppMethodBeat.x(25711);
        // The null checks cover a layout that lacks the expected ids, in which case the call does
        // nothing.
        if (loadingText != null) {
            loadingText.setText(loading);
        }
        AppMethodBeat.B(25711);
    }

    public void stopLoadingAnimation() {
        AppMethodBeat.x(25717);
        // Delegates, so the inner view turns INVISIBLE and its animator sets are cancelled and
        // released.
        if (loadingAnimation != null) {
            loadingAnimation.stopLoadingAnimation();
        }
        AppMethodBeat.B(25717);
    }
}
