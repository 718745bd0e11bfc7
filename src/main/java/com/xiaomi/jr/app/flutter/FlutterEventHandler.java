/*
 * Handler that carries out events the fragment sends, chosen by message code. Code 3 opens a
 * deeplink from a map with title, url and transition entries. Code 4 finishes the host activity,
 * but only for a fragment marked as running on a new engine. Code 33 passes a string to the first
 * MiFinanceActivity on the activity stack. Other codes are only logged.
 */
package com.xiaomi.jr.app.flutter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.MiFinanceActivity;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.scaffold.ActivityStack;

import java.util.List;
import java.util.Map;

class FlutterEventHandler extends Handler {
    FlutterEventHandler(MiFiFlutterFragment fragment, Looper looper) {
        super(looper);
        this.flutterFragment = fragment;
    }

    final MiFiFlutterFragment flutterFragment;

    @Override
    public void handleMessage(android.os.Message msg) {
        AppMethodBeat.x(7578);
        MifiLog.d("mFlutterEventHandler handleMessage - " + msg.what);
        switch (msg.what) {
            case 3: { // open deeplink
                // The map's title, url and transition values are cast to String, so each must be a
                // string or null.
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                DeeplinkUtils.openDeeplink(flutterFragment, (String) map.get("title"), (String) map.get("url"), (String) map.get("transition"));
                break;
            }
            case 4: { // finish the hosting activity
                if (flutterFragment.isNewEngine) {
                    Activity activity = flutterFragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                break;
            }
            case 33: { // update the container concealer
                // Only the first MiFinanceActivity found receives the value because of the break;
                // with none on the stack, nothing happens.
                List<Activity> activities = ActivityStack.getInstance().getActivities();
                String contentConcealer = (String) msg.obj;
                for (Activity activity : activities) {
                    if (activity instanceof MiFinanceActivity) {
                        ((MiFinanceActivity) activity).updateFlutterContainerConcealer(contentConcealer);
                        break;
                    }
                }
                break;
            }
        }
        AppMethodBeat.B(7578);
    }
}
