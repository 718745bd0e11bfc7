/*
 * Plain BaseActivity whose only addition passes each window focus change to AppMethodBeat after
 * the base class has handled it.
 */
package com.norlatix.common.ui.pub;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.pub.BaseActivity;

public class CommonActivity extends BaseActivity {

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
