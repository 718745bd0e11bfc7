/*
 * Handles network change broadcasts by moving the work out of onReceive: an active receiver posts
 * a Runnable to m5_2.e(), and that Runnable calls handleNetworkChange with the same Context. Only
 * receivers built with the one-argument constructor are active, and building one sets a static
 * flag that a() reports. handleNetworkChange may first send a network_status_changed intent to the
 * push service component. When y_2.t(context) holds, it then retries each of six stored operations
 * whose state is still "syncing".
 */
package com.xiaomi.push.service.receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.b0_2;
import com.xiaomi.mipush.sdk.d_2;
import com.xiaomi.mipush.sdk.e_2;
import com.xiaomi.mipush.sdk.f0_2;
import com.xiaomi.mipush.sdk.f_2;
import com.xiaomi.mipush.sdk.o_2;
import com.xiaomi.mipush.sdk.v_2;
import com.xiaomi.push.m4_2;
import com.xiaomi.push.m5_2;
import com.xiaomi.push.service.a_2;
import com.xiaomi.push.y_2;

import logging.BaseListAdapter;

public class NetworkStatusReceiver extends BroadcastReceiver {

    // Instances created through the no-arg constructor ignore broadcasts.
    private boolean inactive = true;
    /**
     * Static, so once any one-argument instance has been built it stays true for the rest of the
     * process.
     */
    private static boolean workingInstanceCreated;

    public NetworkStatusReceiver() {
    }

    /**
     * The argument is never read; calling this constructor is what makes the receiver act on
     * broadcasts.
     */
    public NetworkStatusReceiver(Object o) {
        this.inactive = false;
        workingInstanceCreated = true;
    }

    @Override
    public void onReceive(final Context context, final Intent extras) {
        AppMethodBeat.x(53082);
        // A receiver built with the no-argument constructor returns here without doing anything.
        if (!this.inactive) {
            y_2.r();
            // After posting, onReceive returns at once, and handleNetworkChange runs later through
            // whatever m5_2.e() returns.
            m5_2.e().post(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.x(53059);
                    NetworkStatusReceiver.this.handleNetworkChange(context);
                    AppMethodBeat.B(53059);
                }
            });
        }
        AppMethodBeat.B(53082);
    }

    public static boolean a() {
        return workingInstanceCreated;
    }

    private void handleNetworkChange(Context context) {
        AppMethodBeat.x(53121);
        // The service intent is sent only when all three checks pass. Any exception while building
        // or sending it is caught and logged, so the steps below still run.
        if (!f0_2.h(context).K() && o_2.c(context).s() && !o_2.c(context).x()) {
            try {
                Intent xmpushCc = new Intent();
                xmpushCc.setComponent(new ComponentName(context, "com.xiaomi.push.service.XMPushService"));
                xmpushCc.setAction("com.xiaomi.push.network_status_changed");
                a_2.i(context).j(xmpushCc);
            } catch (Exception e) {
                BaseListAdapter.r(e);
            }
        }
        m4_2.h(context);
        // The remaining steps run only when y_2.t(context) is true; when it is false, only m4_2.h
        // has run.
        if (y_2.t(context) && f0_2.h(context).Q()) {
            f0_2.h(context).S();
        }
        if (y_2.t(context)) {
            // Each operation's state is looked up by its v_2 key. Only the exact string "syncing"
            // starts a retry, so a null or any other state is skipped.
            if ("syncing".equals(b0_2.b(context).c(v_2.DISABLE_PUSH))) {
                MiPushClient.s(context);
            }
            if ("syncing".equals(b0_2.b(context).c(v_2.ENABLE_PUSH))) {
                MiPushClient.t(context);
            }
            if ("syncing".equals(b0_2.b(context).c(v_2.UPLOAD_HUAWEI_TOKEN))) {
                f0_2.h(context).F(null, v_2.UPLOAD_HUAWEI_TOKEN, d_2.ASSEMBLE_PUSH_HUAWEI, "net");
            }
            if ("syncing".equals(b0_2.b(context).c(v_2.UPLOAD_FCM_TOKEN))) {
                f0_2.h(context).F(null, v_2.UPLOAD_HUAWEI_TOKEN, d_2.ASSEMBLE_PUSH_HUAWEI, "net");
            }
            if ("syncing".equals(b0_2.b(context).c(v_2.UPLOAD_COS_TOKEN))) {
                f0_2.h(context).F(null, v_2.UPLOAD_COS_TOKEN, d_2.ASSEMBLE_PUSH_COS, "net");
            }
            if ("syncing".equals(b0_2.b(context).c(v_2.UPLOAD_FTOS_TOKEN))) {
                f0_2.h(context).F(null, v_2.UPLOAD_FTOS_TOKEN, d_2.ASSEMBLE_PUSH_FTOS, "net");
            }
            // f_2.g and f_2.e are called in that order, and only when both f_2 checks pass.
            if (f_2.c() && f_2.i(context)) {
                f_2.g(context);
                f_2.e(context);
            }
            com.xiaomi.mipush.sdk.a_2.b(context);
            e_2.b(context);
        }
        AppMethodBeat.B(53121);
    }
}
