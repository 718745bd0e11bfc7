/*
 * Shows a full-area error state. The layout is inflated once, and show picks the network-error or
 * server-error look and wires the retry button to the caller's listener. After the listener runs,
 * the click is reported to analytics.
 */
package com.xiaomi.jr.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.card.R;

public class CardFolderErrorView extends LinearLayout {
    private ImageView imageView;
    private TextView titleView;
    private TextView buttonView;
    /**
     * Held as a plain View because only its visibility changes.
     */
    private View subtitleView;
    private View rootView;

    public CardFolderErrorView(Context context) {
        this(context, null);
    }

    public CardFolderErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardFolderErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(44247);
        initView(context);
        AppMethodBeat.B(44247);
    }

    private void initView(Context context) {
        AppMethodBeat.x(44264);
        rootView = LayoutInflater.from(context).inflate(R.layout.card_folder_error_view, this, true);
        subtitleView = rootView.findViewById(R.id.error_subtitle);
        imageView = rootView.findViewById(R.id.error_image);
        titleView = rootView.findViewById(R.id.error_title);
        buttonView = rootView.findViewById(R.id.error_button);
        AppMethodBeat.B(44264);
    }

    public void show(int errorType, final View.OnClickListener listener) {
        AppMethodBeat.x(44280);
        // error type 1 is a network error; anything else is treated as a server error
        if (errorType == 1) {
            subtitleView.setVisibility(View.INVISIBLE);
            imageView.setImageResource(R.drawable.card_folder_network_error);
            titleView.setText(R.string.card_folder_error_network_title);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.card_folder_server_error);
            titleView.setText(R.string.card_folder_error_server_title);
        }
        // Each call replaces the previous click handler with one bound to the new listener.
        buttonView.setOnClickListener(view -> invokeClickListener(listener, view));
        AppMethodBeat.B(44280);
    }

    @SensorsDataInstrumented
    private static void invokeClickListener(View.OnClickListener listener, View v) {
        AppMethodBeat.x(44285);
        // The caller's listener runs before the click is reported.
        listener.onClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.B(44285);
    }
}
