/*
 * startActivity packs the target intent and request code into extras and launches this activity.
 * onCreate starts the target for a result. onActivityResult then hands the result code and data
 * back as this activity's own result and finishes.
 */
package com.xiaomi.jr.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.xiaomi.jr.common.utils.MifiLog;

/**
 * A screen-less step that starts an account screen (such as the system account chooser) for a
 * result from any context, and closes once the result is back.
 */
public class AccountResultActivity extends Activity {
    private static final String EXTRA_TARGET = "target_intent";
    private static final String EXTRA_REQUEST_CODE = "request_code";

    public static void startActivity(Context context, Intent target, int requestCode) {
        Intent intent = new Intent(context, AccountResultActivity.class);
        intent.putExtra(EXTRA_TARGET, target);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        // A context that is not an Activity, such as the Application, needs FLAG_ACTIVITY_NEW_TASK
        // to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When recreated with saved state, the target was already started, so starting it again
        // would open a second copy.
        if (savedInstanceState != null) {
            return;
        }
        Intent target = getIntent().getParcelableExtra(EXTRA_TARGET);
        if (target == null) {
            // With no target, it finishes at once, so the caller sees the default canceled result.
            finish();
            return;
        }
        // A missing request code falls back to 0.
        startActivityForResult(target, getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MifiLog.d("account result: request " + requestCode + ", result " + resultCode);
        // The caller receives the target's result code and data; the request code is only logged.
        setResult(resultCode, data);
        finish();
    }
}
