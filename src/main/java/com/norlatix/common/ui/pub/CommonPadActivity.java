/*
 * BaseActivity that sets start and end padding from dimension resources on the window's content
 * view and keeps its top and bottom padding as they are. The padding is applied after base
 * creation and again after each configuration change, because the resources can resolve to other
 * sizes for the new configuration. Window focus changes are passed to AppMethodBeat after the base
 * handling.
 */
package com.norlatix.common.ui.pub;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;
import com.norlatix.common.base.pub.BaseActivity;

public class CommonPadActivity extends BaseActivity {

    /**
     * 为内容区域设置左右内边距
     */
    private void applyContentPadding() {
        View content = findViewById(android.R.id.content);
        int startPadding = getResources().getDimensionPixelSize(R.dimen.norlatix_content_padding_start);
        int endPadding = getResources().getDimensionPixelSize(R.dimen.norlatix_content_padding_end);
        content.setPadding(startPadding, content.getPaddingTop(), endPadding, content.getPaddingBottom());
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        applyContentPadding();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        applyContentPadding();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
