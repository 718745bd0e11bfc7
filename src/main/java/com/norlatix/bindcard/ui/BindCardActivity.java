/*
 * Activity that hosts the bind-card pages. On create and on each configuration change it sets the
 * start and end padding of the content root from dimension resources and keeps the top and bottom
 * padding. Activity results with request code 17 are logged and posted on the event bus as an
 * ActivityResult, so subscribers outside this activity receive them.
 */
package com.norlatix.bindcard.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bindcard.R;
import com.norlatix.common.base.pub.BaseActivity;

import app.result.ActivityResult;
import app.eventbus.EventBusUtils;
import app.util.WalletLog;

/**
 * description: 承载绑卡流程页面的 Activity<br>
 */
public class BindCardActivity extends BaseActivity {

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(67493);
        super.handleCreate(savedInstanceState);

        // Runs after the base setup has finished, so the content root can be looked up.
        applyContentPadding();
        AppMethodBeat.B(67493);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        AppMethodBeat.x(67500);
        super.onConfigurationChanged(newConfig);

        // The dimension resources may resolve to other values after a configuration change, so the
        // padding is applied again.
        applyContentPadding();
        AppMethodBeat.B(67500);
    }

    private void applyContentPadding() {
        AppMethodBeat.x(67510);
        View content = findViewById(android.R.id.content);
        int paddingStart = getResources().getDimensionPixelSize(R.dimen.norlatix_content_padding_start);
        int paddingEnd = getResources().getDimensionPixelSize(R.dimen.norlatix_content_padding_end);
        // Only the horizontal padding is replaced; the current top and bottom padding are read
        // back and kept unchanged.
        content.setPadding(paddingStart, content.getPaddingTop(), paddingEnd, content.getPaddingBottom());
        AppMethodBeat.B(67510);
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.x(67489);
        super.doActivityResult(requestCode, resultCode, data);

        WalletLog.debugWithTag("BindCardActivity", "on result req : " + requestCode + " ; res : " + resultCode);
        // Only request code 17 is forwarded. Any other result stops after the base class handling
        // and the log line. The posted ActivityResult carries the request code, the result code,
        // the constant 2 and the Intent.
        if (requestCode == 17) {
            // 通过事件总线转发该结果
            EventBusUtils.post(new ActivityResult(requestCode, resultCode,
                    2, data));
        }

        AppMethodBeat.B(67489);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
