package com.xiaomi.jr.sensorsdata;

import org.json.JSONObject;

/**
 * Properties read again at every tracked event (the Sensors SDK asks for them each time).
 */
public interface SensorsDataDynamicProperties {
    JSONObject getDynamicSuperProperties();
}
