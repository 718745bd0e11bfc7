/*
 * Stand-in for the Sensors Analytics SDK's auto-track helper, the older package of the two that the
 * code calls (the SDK is not served). Its build plugin inserted these calls into click listeners
 * and fragment callbacks; each records an $AppClick or $AppViewScreen event in SensorsDataAPI.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAutoTrackHelper {

    /**
     * Records the click even when $AppClick is not among the auto-track event types set in
     * SAConfigOptions, which the SDK checks first; the same holds for trackDialog and
     * trackListView.
     */
    public static void trackViewOnClick(View view) {
        SensorsDataAPI api = SensorsDataAPI.sharedInstance();
        if (view == null || api.isViewIgnored(view)) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("$element_type", view.getClass().getSimpleName());
            String id = idName(view);
            if (id != null) {
                properties.put("$element_id", id);
            }
            if (view instanceof TextView) {
                properties.put("$element_content", String.valueOf(((TextView) view).getText()));
            }
            JSONObject extra = api.getViewProperties(view);
            if (extra != null) {
                for (java.util.Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    properties.put(key, extra.opt(key));
                }
            }
        } catch (JSONException ignored) {
        }
        api.track("$AppClick", properties);
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("$element_type", "Dialog").put("$element_position", String.valueOf(which));
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", properties);
    }

    public static void trackListView(AdapterView<?> parent, View view, int position) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("$element_type", parent == null ? "AdapterView" : parent.getClass().getSimpleName())
                    .put("$element_position", String.valueOf(position));
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", properties);
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, android.os.Bundle bundle) {
    }

    public static void trackFragmentResume(Object fragment) {
        SensorsDataAPI api = SensorsDataAPI.sharedInstance();
        if (fragment == null || !api.isTrackFragmentAppViewScreenEnabled()) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("$screen_name", fragment.getClass().getName());
        } catch (JSONException ignored) {
        }
        api.track("$AppViewScreen", properties);
    }

    /**
     * Records nothing in this stub, nor does trackOnHiddenChanged; in the SDK both can record
     * $AppViewScreen when a fragment turns visible.
     */
    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
