/*
 * Base activity for the lock-pattern screens. onCreate reads the pattern type and the scene from
 * the launching intent, and the type defaults to verify. onStart colours the action bar and picks
 * a title from that type. The type constants choose the mode, the two result codes are public for
 * callers, and both mode fields are protected so subclasses can use them.
 */
package com.xiaomi.jr.guard.lockpattern;

import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.ActionBar;
import com.miui.supportlite.app.Activity;
import com.xiaomi.jr.common.utils.SystemUiHelper;
import com.xiaomi.jr.guard.R;

public class LockPatternActivity extends Activity {
    public static final String KEY_PATTERN_TYPE = "pattern_type";
    public static final int PATTERN_TYPE_DISABLE = 2;
    public static final int PATTERN_TYPE_ENABLE = 1;
    public static final int PATTERN_TYPE_MODIFY = 3;
    public static final int PATTERN_TYPE_VERIFY = 0;
    public static final int RESULT_CLOSE_SESSION = 10;
    public static final int RESULT_VERIFIED_OK = 11;
    protected String mPatternScene;
    protected int mPatternType;

    @Override
    protected void onCreate(Bundle bundle) {
        AppMethodBeat.enter(40595);
        super.onCreate(bundle);
        SystemUiHelper.applyStatusBarStyle(this, true);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra means verify mode (0). With no intent at all, both fields keep their
            // defaults of 0 and null.
            this.mPatternType = intent.getIntExtra(KEY_PATTERN_TYPE, PATTERN_TYPE_VERIFY);
            this.mPatternScene = intent.getStringExtra("pattern_scene");
        }
        AppMethodBeat.exit(40595);
    }

    @Override
    protected void onStart() {
        AppMethodBeat.enter(40608);
        super.onStart();
        ActionBar actionBar = getMiuiActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundColor(getResources().getColor(R.color.lock_pattern_action_bar_color));
        }
        // Verify mode and any unknown type leave the activity's existing title unchanged.
        if (this.mPatternType == PATTERN_TYPE_ENABLE) {
            setTitle(R.string.set_lock_pattern);
        } else if (this.mPatternType == PATTERN_TYPE_MODIFY) {
            setTitle(R.string.change_lock_pattern);
        } else if (this.mPatternType == PATTERN_TYPE_DISABLE) {
            setTitle(R.string.disable_lock_pattern);
        }
        AppMethodBeat.exit(40608);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports each focus change to the APM tracer after the framework has handled it.
        AppMethodBeat.windowFocusChanged(this, hasFocus);
    }
}
