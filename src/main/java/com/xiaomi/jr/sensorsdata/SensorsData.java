package com.xiaomi.jr.sensorsdata;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import java.util.Map;

/**
 * The app's analytics calls. SensorsDataManager hands out the process-wide implementation:
 * app.sensors.BaseSensorsDataImpl on the Sensors SDK, or NoOpSensorsData until one is set.
 */
public interface SensorsData {
    void init(Context application, SensorsDataDynamicProperties dynamicProperties, boolean debug);

    void appendBaseProperties(Map properties);

    void appendPropertiesForClick(View view, Map<String, String> properties);

    void trackInstallation();

    void trackWebView(WebView webView);

    void trackLogin(String userId);

    void recordExistence(String eventName, String propertyKey, String propertyValue);

    void trackTimerStart(String eventName);

    void trackTimerEnd(String eventName, Map<String, String> properties);

    void trackEvent(String eventName, Map<String, String> properties);

    void trackLoginResult(boolean isSuccess);

    void trackViewScreen(String screenName, String elementId);

    void initWebView(WebView webView);
}
