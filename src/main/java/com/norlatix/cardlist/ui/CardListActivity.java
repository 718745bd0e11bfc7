/*
 * Activity that hosts the card list and keeps its content view's left and right padding at the
 * values of two dimension resources. The padding is set after creation and set again on every
 * configuration change, so it follows resources that differ by configuration. Top and bottom
 * padding keep their current values.
 */
package com.norlatix.cardlist.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.cardlist.R;
import com.norlatix.common.base.pub.BaseActivity;

public class CardListActivity extends BaseActivity {

    private void updateContentPadding() {
        View contentView = findViewById(android.R.id.content);
        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.norlatix_content_padding_start);
        int paddingRight = getResources().getDimensionPixelSize(R.dimen.norlatix_content_padding_end);
        contentView.setPadding(paddingLeft, contentView.getPaddingTop(), paddingRight, contentView.getPaddingBottom());
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        updateContentPadding();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateContentPadding();
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(CardListActivity.this, hasFocus);
    }
}
