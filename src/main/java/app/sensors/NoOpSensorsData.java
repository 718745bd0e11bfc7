/*
 * Implements every SensorsData method with an empty body, so calls through it have no effect and
 * throw nothing. SensorsDataManager holds one as its instance until setInstance replaces it,
 * letting callers use getInstance before a real implementation is set.
 */
package app.sensors;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.xiaomi.jr.sensorsdata.SensorsData;
import com.xiaomi.jr.sensorsdata.SensorsDataDynamicProperties;

import java.util.Map;

/**
 * Package-private, so only code in app.sensors can create it, as SensorsDataManager does for its
 * default.
 */
class NoOpSensorsData implements SensorsData {
	@Override
	public void init(Context application, SensorsDataDynamicProperties dynamicProperties, boolean debug) { }

	@Override
	public void appendBaseProperties(Map properties) { }

	@Override
	public void appendPropertiesForClick(View view, Map<String, String> properties) { }

	@Override
	public void trackInstallation() { }

	@Override
	public void trackWebView(WebView webView) { }

	@Override
	public void trackLogin(String userId) { }

	@Override
	public void recordExistence(@NonNull final String eventName, @NonNull String propertyKey, String propertyValue) { }

	@Override
	public void trackTimerStart(String eventName) { }

	@Override
	public void trackTimerEnd(String eventName, Map<String, String> properties) { }

	@Override
	public void trackEvent(String eventName, Map<String, String> properties) { }

	@Override
	public void trackLoginResult(boolean isSuccess) { }

	@Override
	public void trackViewScreen(String screenName, String elementId) { }

	@Override
	public void initWebView(WebView webView) { }
}
