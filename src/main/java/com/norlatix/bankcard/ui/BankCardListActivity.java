/*
 * Activity built on CommonActivity that, after default handling, forwards every window focus
 * change to the method-trace helper.
 */
package com.norlatix.bankcard.ui;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.ui.pub.CommonActivity;

public class BankCardListActivity extends CommonActivity {

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.trackWindowFocus(this, hasFocus);
    }
}
