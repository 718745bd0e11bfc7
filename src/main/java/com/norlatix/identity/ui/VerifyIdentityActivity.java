/*
 * Hosts the identity pages as a BaseActivity, and after the base handling passes each window-focus
 * change to AppMethodBeat.
 */
package com.norlatix.identity.ui;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.pub.BaseActivity;

public class VerifyIdentityActivity extends BaseActivity {
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
