/*
 * Stand-in for the Sensors Analytics SDK's provider of properties read at each event (the SDK is
 * not served).
 */
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataDynamicSuperProperties {
    JSONObject getDynamicSuperProperties();
}
