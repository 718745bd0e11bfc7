package com.xiaomi.jr.ui.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The invisible host of a TaskExecutorInActivity task. Started again without its task (after
 * the process died, for example), it just finishes.
 */
public class TransparentActivity extends Activity {
    private boolean finishOnReturn;
    private boolean resumedBefore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskExecutorInActivity.Pending pending = TaskExecutorInActivity.take(
                getIntent().getIntExtra(TaskExecutorInActivity.EXTRA_TASK_ID, 0));
        if (pending == null || savedInstanceState != null) {
            finish();
            return;
        }
        finishOnReturn = pending.finishOnReturn;
        pending.task.run(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumedBefore && finishOnReturn) {
            finish();
        }
        resumedBefore = true;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
