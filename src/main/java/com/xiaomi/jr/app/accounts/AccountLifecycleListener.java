/*
 * Reacts to account state changes: a successful login subscribes to Mi-Push and unsubscribes on
 * logout. Each case runs a numbered CustomizedSnippets entry around the AccountState base call.
 */
package com.xiaomi.jr.app.accounts;

import android.app.Activity;
import android.content.Context;

import account.AccountState;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.mipush.MiPushManager;
import com.xiaomi.jr.common.CustomizedSnippets;

public class AccountLifecycleListener extends AccountState {
    @Override
    public void onLoginResult(Context context, int resultCode) {
        AppMethodBeat.i(5507);
        if (resultCode == Activity.RESULT_OK) {
            //account switched to a login state, subscribe to Mi-Push
            MiPushManager.subscribe(context);
            CustomizedSnippets.execSnippet(114, context);
        }
        super.onLoginResult(context, resultCode);
        AppMethodBeat.o(5507);
    }

    @Override
    public void onLogout(Context context) {
        AppMethodBeat.i(5513);
        MiPushManager.unsubscribe(context);
        super.onLogout(context);
        // On logout the snippet runs after the base onLogout, but on login it runs before the base
        // onLoginResult. Any resultCode other than RESULT_OK skips both the push subscription and
        // the snippet.
        CustomizedSnippets.execSnippet(115, context);
        AppMethodBeat.o(5513);
    }
}
