/*
 * Opens only when the companion tool is enabled, and if the launching intent carries the send-log
 * command it starts sharing the app log; otherwise it finishes at once. The share callback sets
 * logSent, and the next onResume after that shares the app log again and finishes the activity.
 */
package com.xiaomi.jr.scaffold.developer.tool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xiaomi.jr.scaffold.R;
import com.xiaomi.jr.scaffold.AppLogShare;

public class MiFiAppToolProxyActivity extends Activity {
    public static final String COMMAND_SEND_LOG = "send_log";
    /**
     * Set only by the share callback in onLogSent and read in onResume, so the activity stays open
     * until that callback has fired.
     */
    private boolean logSent;

    private void sendLog() {
        AppMethodBeat.x(5462);
        String command = getIntent().getStringExtra("command");
        // TextUtils.equals accepts null, so an intent without a "command" extra simply shares
        // nothing.
        boolean sendLog = TextUtils.equals(command, COMMAND_SEND_LOG);
        if (sendLog) {
            // The callback runs onLogSent, which only raises the logSent flag.
            AppLogShare.shareViaSend(this, value -> onLogSent(value));
        }
        AppMethodBeat.B(5462);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.x(5456);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mifi_tool_proxy_activity);
        // enabled only after the tool's signature was verified
        if (ToolConfigLoader.isEnabled()) {
            sendLog();
        } else {
            finish();
        }
        AppMethodBeat.B(5456);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.x(5465);
        super.onResume();
        // False until the share callback has run, so an ordinary first resume after onCreate does
        // nothing here.
        if (logSent) {
            AppLogShare.shareAppLog(this);
            finish();
        }
        AppMethodBeat.B(5465);
    }

    private void onLogSent(Boolean value) {
        // The Boolean result is ignored; any callback marks the log as sent.
        logSent = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        AppMethodBeat.x(5474);
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
        AppMethodBeat.B(5474);
    }
}
