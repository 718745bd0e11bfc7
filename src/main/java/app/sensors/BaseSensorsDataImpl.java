/*
 * Forwards the app's analytics calls to the SensorsDataAPI shared instance, merging caller maps
 * into JSON properties before each track call. init must run first: it starts the SDK, registers
 * dynamic super properties and installs two lifecycle interceptors that share mainHandler to
 * switch the flush interval between 5000 ms while started and 120000 ms once stopped for a second.
 * trackEvent and recordExistence each build a join point from a static part and hand a closure to
 * MifiLogAspect's around advice, which calls back into logTrackEvent or logRecordExistence.
 * recordExistence sends through trackEvent and remembers what it sent in a static list.
 */
package app.sensors;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.xiaomi.jr.common.lifecycle.Interceptor;
import com.xiaomi.jr.common.lifecycle.InterceptorManager;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.sensorsdata.SensorsData;
import com.xiaomi.jr.sensorsdata.SensorsDataDynamicProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseSensorsDataImpl implements SensorsData {
	/**
	 * Set once by initJoinPoints from the static initializer; trackEvent reads
	 * trackEventLogStaticPart and recordExistence reads recordExistenceLogStaticPart to make a
	 * join point on every log call.
	 */
	private static JoinPoint.StaticPart trackFragmentStaticPart;
	private static JoinPoint.StaticPart trackEventLogStaticPart;
	private static JoinPoint.StaticPart recordExistenceLogStaticPart;
	/**
	 * Hashes of the "event:key:value" strings already sent by recordExistence; being static, the
	 * deduplication covers every instance for the life of the process, and contains is a linear
	 * scan.
	 */
	private static final List<Integer> recordedHashes;
	private boolean debug;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private static void initJoinPoints() {
		AppMethodBeat.x(19640);
		Factory factory = new Factory("BaseSensorsDataImpl.java", BaseSensorsDataImpl.class);
		trackFragmentStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "trackFragment", "com.xiaomi.jr.sensorsdata.BaseSensorsDataImpl",
						"androidx.fragment.app.Fragment", "appFragment", "", "void"), 131);
		trackEventLogStaticPart = factory.makeSJP("method-call",
				factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
						"message:options", "", "void"), 194);
		recordExistenceLogStaticPart = factory.makeSJP("method-call",
				factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
						"message:options", "", "void"), 212);
		AppMethodBeat.B(19640);
	}

	/**
	 * Target of TrackEventLogClosure.run, the call the around advice proceeds into; instance and
	 * joinPoint arrive from the closure state but only message and options reach MifiLog.d.
	 */
	static final void logTrackEvent(BaseSensorsDataImpl instance, String message, String[] options, JoinPoint joinPoint) {
		AppMethodBeat.x(19618);
		MifiLog.d(message, options);
		AppMethodBeat.B(19618);
	}

	static final void logRecordExistence(BaseSensorsDataImpl instance, String message, String[] options, JoinPoint joinPoint) {
		AppMethodBeat.x(19621);
		MifiLog.d(message, options);
		AppMethodBeat.B(19621);
	}

	@Override
	public void init(Context application, SensorsDataDynamicProperties dynamicProperties, boolean debug) {
		AppMethodBeat.x(19437);
		this.debug = debug;
		// Any exception skips every later step, so a failure while starting the SDK also leaves
		// dynamic properties and both interceptors unregistered; the error is only printed, never
		// rethrown.
		try {
			SAConfigOptions saConfigOptions = new SAConfigOptions("https://sensors.analytics.example/sa?project=demo");
			saConfigOptions.setAutoTrackEventType(15)
					.enableLog(false)
					.enableTrackAppCrash()
					.enableJavaScriptBridge(false);
			saConfigOptions.setFlushInterval(5000);
			SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
			SensorsDataAPI.sharedInstance().enableNetworkRequest(true);
			SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
			registerDynamicProperties(dynamicProperties);
			InterceptorManager.getInstance().addInterceptor(Interceptor.Stage.START, startInterceptor);
			InterceptorManager.getInstance().addInterceptor(Interceptor.Stage.STOP, stopInterceptor);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		AppMethodBeat.B(19437);
	}

	@Override
	public void appendBaseProperties(Map properties) {
		AppMethodBeat.x(19444);
		JSONObject jsonObject = new JSONObject(properties);
		SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
		AppMethodBeat.B(19444);
	}

	@Override
	public void appendPropertiesForClick(View view, Map<String, String> properties) {
		AppMethodBeat.x(19487);
		JSONObject jsonObject = new JSONObject(properties);
		SensorsDataAPI.sharedInstance().setViewProperties(view, jsonObject);
		AppMethodBeat.B(19487);
	}

	private void registerDynamicProperties(SensorsDataDynamicProperties dynamicProperties) {
		AppMethodBeat.x(19446);
		// The method reference is kept rather than called here, so dynamicProperties is asked for
		// values when the SDK needs them instead of once at init.
		SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(dynamicProperties::getDynamicSuperProperties);
		AppMethodBeat.B(19446);
	}

	@Override
	public void trackInstallation() {
		AppMethodBeat.x(19455);
		try {
			SensorsDataAPI.sharedInstance().trackInstallation("AppInstall");
		} catch (SecurityException exception) {
			exception.printStackTrace();
		}
		AppMethodBeat.B(19455);
	}

	public static void ignoreViewType2(Class viewName) {
		AppMethodBeat.x(19469);
		SensorsDataAPI.sharedInstance().ignoreViewType(viewName);
		AppMethodBeat.B(19469);
	}

	@Override
	public void trackWebView(WebView webView) {
		AppMethodBeat.x(19484);
		// Built on each call with the same server address init uses; running it again on a page
		// does nothing because the script first checks for window.sensors.
		final String script = SensorsJsBuilder.buildAutoTrackScript("https://sensors.analytics.example/sa?project=demo");
		webView.loadUrl(script);
		JSHookAop.loadUrl(webView, script);
		AppMethodBeat.B(19484);
	}

	@Override
	public void trackLogin(String userId) {
		AppMethodBeat.x(19496);
		try {
			SensorsDataAPI.sharedInstance().login(userId);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		AppMethodBeat.B(19496);
	}

	@Override
	public void recordExistence(@NonNull final String eventName, @NonNull String propertyKey, String propertyValue) {
		try {
			AppMethodBeat.x(19562);
			// Example: ("Open", "from", "push") hashes "Open:from:push"; a later call with the
			// same three values finds that hash and sends nothing.
			final int identifyHash = (eventName + ":" + propertyKey + ":" + propertyValue).hashCode();
			if (!recordedHashes.contains(identifyHash)) {
				Map<String, String> propertyMap = new HashMap<>();
				propertyMap.put(propertyKey, propertyValue);
				// log through the MifiLog around advice
				String message = "recordExistence: event=" + eventName + ", key=" + propertyKey + ", value=" + propertyValue;
				String[] options = new String[0];
				JoinPoint joinPoint = Factory.makeJP(recordExistenceLogStaticPart, this, null, message, options);
				MifiLogAspect aspect = MifiLogAspect.aspectOf();
				// Order must match RecordExistenceLogClosure.run, which reads indices 0 to 3 as
				// instance, message, options and join point.
				Object[] closureState = {this, message, options, joinPoint};
				aspect.aroundCallAutoTaggedMifiLog(new RecordExistenceLogClosure(closureState).linkClosureAndJoinPoint(4096));
				trackEvent(eventName, propertyMap);
				// Added only after trackEvent returns; a throwable from trackEvent skips this so
				// the triple is tried again next call, while a JSONException caught inside
				// trackEvent still counts as recorded.
				recordedHashes.add(identifyHash);
			}
			AppMethodBeat.B(19562);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public void trackTimerStart(String eventName) {
		AppMethodBeat.x(19584);
		try {
			SensorsDataAPI.sharedInstance().trackTimerStart(eventName);
		} catch (Exception e) {
			MifiLog.e("BaseSensorsDataImpl", "track timer start error , event : " + eventName, e);
		}
		AppMethodBeat.B(19584);
	}

	@Override
	public void trackTimerEnd(String eventName, Map<String, String> properties) {
		AppMethodBeat.x(19596);
		try {
			// Caller properties are put over the preset ones, so a key in both ends with the
			// caller's value; a null map throws inside the try, is only logged, and trackTimerEnd
			// is not called.
			JSONObject jsonObject = SensorsDataAPI.sharedInstance().getPresetProperties();
			for (String key: properties.keySet()) {
				jsonObject.put(key, properties.get(key));
			}
			SensorsDataAPI.sharedInstance().trackTimerEnd(eventName, jsonObject);
		} catch (Exception e) {
			MifiLog.e("BaseSensorsDataImpl", "track timer end error , event : " + eventName, e);
		}
		AppMethodBeat.B(19596);
	}

	@Override
	public void trackEvent(String eventName, Map<String, String> properties) {
		try {
			AppMethodBeat.x(19533);
			// A null map sends nothing, unlike an empty map, which still sends the event with
			// preset properties only.
			if (properties == null) {
				AppMethodBeat.B(19533);
				return;
			}
			try {
				JSONObject jsonObject = SensorsDataAPI.sharedInstance().getPresetProperties();
				for (String key: properties.keySet()) {
					jsonObject.put(key, properties.get(key));
				}
				// log through the MifiLog around advice
				String message = "sensor stat: event=" + eventName + ", params=" + properties;
				String[] options = new String[0];
				JoinPoint joinPoint = Factory.makeJP(trackEventLogStaticPart, this, null, message, options);
				MifiLogAspect aspect = MifiLogAspect.aspectOf();
				Object[] closureState = {this, message, options, joinPoint};
				aspect.aroundCallAutoTaggedMifiLog(new TrackEventLogClosure(closureState).linkClosureAndJoinPoint(4096));
				SensorsDataAPI.sharedInstance().track(eventName, jsonObject);
			} catch (JSONException exception) {
				exception.printStackTrace();
			}
			AppMethodBeat.B(19533);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public void trackLoginResult(boolean isSuccess) {
		AppMethodBeat.x(19509);
		try {
			JSONObject jsonObject = SensorsDataAPI.sharedInstance().getPresetProperties();
			jsonObject.put("login_result", isSuccess ? "succeed" : "failed");
			SensorsDataAPI.sharedInstance().track("Login", jsonObject);
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
		AppMethodBeat.B(19509);
	}

	@Override
	public void trackViewScreen(String screenName, String elementId) {
		AppMethodBeat.x(19573);
		try {
			JSONObject properties = new JSONObject();
			// screenName fills both $title and screen_title while elementId goes into
			// $screen_name; the other four keys are fixed. Example: ("Home", "home_page") sends
			// $title "Home" and $screen_name "home_page".
			properties.put("$title", screenName)
					.put("$screen_name", elementId)
					.put("screen_title", screenName)
					.put("element_id", "N/A")
					.put("element_position", "N/A")
					.put("screen_area", "N/A")
					.put("stat", "N/A");
			SensorsDataAPI.sharedInstance().trackViewScreen(null, properties);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		AppMethodBeat.B(19573);
	}

	/**
	 * Called directly by startInterceptor and through mainHandler by stopInterceptor; failures are
	 * only printed.
	 */
	private void applyFlushInterval(int flushInterval) {
		AppMethodBeat.x(19600);
		try {
			SensorsDataAPI.sharedInstance().setFlushInterval(flushInterval);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppMethodBeat.B(19600);
	}

	private final Interceptor startInterceptor = new Interceptor() {
		@Override
		public boolean process(Activity activity, Bundle args) {
			AppMethodBeat.x(19324);
			// Cancels a pending switch to the long interval: stop at t=0 then start at t=500 ms
			// removes the post before it runs, keeping 5000 ms. The null token removes every other
			// message on mainHandler too.
			mainHandler.removeCallbacksAndMessages(null);
			applyFlushInterval(5000);
			AppMethodBeat.B(19324);
			return false;
		}
	};

	private final Interceptor stopInterceptor = new Interceptor() {
		@Override
		public boolean process(Activity activity, Bundle args) {
			AppMethodBeat.x(19340);
			// The one-second delay lets a quick restart cancel the switch; otherwise the interval
			// becomes 120 * 1000 = 120000 ms, so batches go out less often while stopped.
			mainHandler.postDelayed(() -> applyLongFlushInterval(), 1000);
			AppMethodBeat.B(19340);
			return false;
		}

		private void applyLongFlushInterval() {
			AppMethodBeat.x(19346);
			applyFlushInterval(120 * 1000);
			AppMethodBeat.B(19346);
		}
	};

	@Override
	public void initWebView(WebView webView) {
		AppMethodBeat.x(19448);
		// A null webView skips the settings but is still passed to showUpWebView; file access is
		// turned off before the view is handed to the SDK.
		if (webView != null) {
			final WebSettings settings = webView.getSettings();
			settings.setAllowFileAccess(false);
		}
		SensorsDataAPI.sharedInstance().showUpWebView(webView, false, true);
		AppMethodBeat.B(19448);
	}

	// rethrows a checked throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so nothing is checked at runtime; T is inferred as
		// RuntimeException at call sites and the throwable leaves with its original type.
		throw (T) thrown;
	}

	static {
		AppMethodBeat.x(19612);
		// Must run before any instance logs, since trackEvent and recordExistence build join
		// points from the static parts it sets.
		initJoinPoints();
		recordedHashes = new ArrayList<>();
		AppMethodBeat.B(19612);
	}
}
