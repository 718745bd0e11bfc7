/*
 * Bridges JavaScript calls from a WebView page to native feature classes and sends results back as
 * JavaScript. invoke resolves the feature's class name, checks it against the bundled and the
 * page-supplied configs and their permission managers for the current page URL, instantiates it by
 * reflection, then runs it inline or on a shared pool depending on its mode. Results reach the
 * page through callback, which posts a JsInvocation to the UI thread only while the requesting
 * PageContext is still current. Activity lifecycle events are fanned out to registered listeners.
 */
package com.dorvoro.web.hybrid;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.dorvoro.web.R;
import com.dorvoro.web.hybrid.feature.FeatureManager;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HybridManager {
	public static final String TAG = "NorlatixWeb_hybridManager";
	
	/**
	 * Static, so one cached pool serves every manager; idle threads are reused and new ones are
	 * created on demand.
	 */
	private static ExecutorService sPool = Executors.newCachedThreadPool();

	private Activity mActivity; 
	private PageContext mPageContext;
	private NativeInterface mNativeInterface;
	private WebView mView;
	/**
	 * The default config and mDefaultPM come from the bundled XML and are set only in the
	 * constructor; mConfig and mPM start equal to them and are replaced by config(String).
	 */
	private Config mDefaultConfig;
	private HybridPermissionManager mDefaultPM;
	private Config mConfig;
	private HybridPermissionManager mPM;
	/**
	 * Copy-on-write set: dispatch loops iterate a snapshot, so a listener may add or remove
	 * listeners during an event, and adding the same listener twice has no effect.
	 */
	private Set<LifecycleListener> mListeners = new CopyOnWriteArraySet<LifecycleListener>();
	
	public HybridManager(Activity activity, WebView webview) {
		mActivity = activity;
		mView = webview;
		mNativeInterface = new NativeInterface(this);
		mDefaultConfig = loadDefaultConfig(R.xml.xmp_sdk_hybrid_config);
		// Applies the bundled config without signature checks, which sets mPM; the next line must
		// come after it or mDefaultPM would stay null.
		this.config(mDefaultConfig, false);
		this.mDefaultPM = this.mPM;
	}

	// build JavaScript callback from response and callback name
	private String buildCallbackJavascript(Response r, String jsCallback) {
		if (TextUtils.isEmpty(jsCallback)) {
			return "";
		}
		// Backslashes are escaped before quotes so the backslashes added for quotes are not
		// doubled; e.g. callback cb and response text a'b\c give cb('a\'b\\c');.
		return jsCallback + "('" + r.toString().replace("\\", "\\\\").replace("'", "\\'") + "');";
	}

	// create feature object by feature name, if have problem, throw exception
	private HybridFeature createFeature(String name) throws HybridException {
		// A known class name is not enough: the feature must also pass isValid for the current
		// page URL. Each failure, including reflection errors, becomes a HybridException with code
		// 204.
		String className = FeatureManager.get().getFeatureName(name);
		if (TextUtils.isEmpty(className) || !isValid(name)) {
			throw new HybridException(204, "feature not found: " + name);
		}
		try {
			// newInstance needs an accessible no-argument constructor in the named class.
			Class<?> clz = Class.forName(className);
			return (HybridFeature) clz.newInstance();
		} catch (ClassNotFoundException e) {
			throw new HybridException(204, "feature class not fount: " + className);
		} catch (IllegalAccessException e) {
			throw new HybridException(204, "feature cannot be accessed: " + className);
		} catch (InstantiationException e) {
			throw new HybridException(204, "feature cannot be instantiated: " + className);
		}
	}

	// create request object from function name and parameters
	private Request createRequest(String function, String rawParams) {
		Request r = new Request();
		r.setAction(function);
		r.setRawParams(rawParams);
		// The current page context travels with the request; AsyncInvocation later routes the
		// result by the request's page context.
		r.setPageContext(mPageContext);
		r.setView(mView);
		r.setNativeInterface(mNativeInterface);
		return r;
	}

	// whether the JavaScript security policy is satisfied
	private boolean isValid(String feature) {
		// Reads mPageContext, so setPageContext must have been called first. A feature passes if
		// the default config declares it and the default permission manager accepts the URL, or if
		// the current config and mPM do the same.
		return (mDefaultConfig.getFeature(feature) != null && mDefaultPM.isValid(mPageContext.getUrl()))
				|| (mConfig.getFeature(feature) != null && mPM.isValid(mPageContext.getUrl()));
	}
	
	// load config from XML file in APK package
	private Config loadDefaultConfig(int xmlResId) {
		Config config;
		try {
			XmlConfigParser xmlConfigParser;
			// Resource id 0 falls back to XmlConfigParser.create; a parse failure becomes a
			// RuntimeException, so the constructor itself fails.
			if (xmlResId == 0) {
				xmlConfigParser = XmlConfigParser.create(mActivity);
			} else {
				xmlConfigParser = XmlConfigParser.createFromResId(mActivity, xmlResId);
			}
			config = xmlConfigParser.parse(null);
		} catch (HybridException e) {
			throw new RuntimeException("cannot load config: " + e.getMessage());
		}
		return config;
	}

	public void addLifecycleListener(LifecycleListener listener) {
		mListeners.add(listener);
	}

	public void callback(Response r, PageContext pageContext, String jsCallback) {
		// Results for a page that is no longer current are dropped; the script is run on the UI
		// thread, where WebView must be used.
		if (pageContext.equals(mPageContext)) {
			mActivity.runOnUiThread(new JsInvocation(r, jsCallback));
		}
	}

	// parse JSON string as config and use that in HybridManager, returning the response string
	public String config(String config) {
		Config c;
		try {
			// A parse failure returns a 201 response with the parser message and leaves the
			// current config in place.
			c = JsonConfigParser.createFromString(config).parse(null);
		} catch (HybridException e) {
			return (new Response(201, e.getMessage())).toString();
		}
		return this.config(c, true);
	}

	// invoke function with parameters, returning the response string
	public String invoke(String feature, String function, String rawParams, String jsCallback) {
		Request req = createRequest(function, rawParams);
		HybridFeature hybridFeature;
		try {
			// On lookup failure the error response goes both to the JS callback and back as the
			// return value.
			hybridFeature = createFeature(feature);
		} catch (HybridException e) {
			Log.e(TAG,"lookupFeature failed", e);
			Response r = e.getResponse();
			callback(r, mPageContext, jsCallback);
			return r.toString();
		}
		HybridFeature.Mode mode = hybridFeature.getInvocationMode(req);
		// SYNC: the page callback first receives Response(1), and the feature's own result is
		// returned directly to the caller.
		if (mode == HybridFeature.Mode.SYNC) {
			callback(new Response(1), req.getPageContext(), jsCallback);
			return hybridFeature.invoke(req).toString();
		} else {
			if (mode == HybridFeature.Mode.ASYNC) {
				// ASYNC: returns Response(2) at once; AsyncInvocation posts the real result to the
				// JS callback when done.
				sPool.execute(new AsyncInvocation(hybridFeature, req, jsCallback));
				return new Response(2).toString();
			} else {
				// Any other mode, including null: the feature receives a Callback bound to this
				// manager, page and JS function so it can report by itself, and the caller gets
				// Response(3).
				req.setCallback(new Callback(this, mPageContext, jsCallback));
				sPool.execute(new AsyncInvocation(hybridFeature, req, jsCallback));
			}
			return new Response(3).toString();
		}
	}

	// check whether specified function exists
	String lookup(String feature, String function) {
		HybridFeature hybridFeature;
		try {
			hybridFeature = createFeature(feature);
		} catch (HybridException e) {
			return e.getResponse().toString();
		}
		// A null invocation mode means the feature does not handle this action; the probe request
		// carries no parameters.
		if (hybridFeature.getInvocationMode(createRequest(function, null)) == null) {
			return new Response(205, "action not supported: " + function).toString();
		}
		return new Response(0).toString();
	}

	/**
	 * This and the following lifecycle methods forward the event to every listener registered when
	 * iteration starts, in registration order.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Iterator<LifecycleListener> i = mListeners.iterator();
		while (i.hasNext()) {
			LifecycleListener listener = i.next();
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onDestroy() {
		Iterator<LifecycleListener> i = mListeners.iterator();
		while (i.hasNext()) {
			LifecycleListener listener = i.next();
			listener.onDestroy();
		}
	}

	public void onPageChange() {
		Iterator<LifecycleListener> i = mListeners.iterator();
		while (i.hasNext()) {
			LifecycleListener listener = i.next();
			listener.onPageChange();
		}
	}

	public void onPause() {
		Iterator<LifecycleListener> i = mListeners.iterator();
		while (i.hasNext()) {
			LifecycleListener listener = i.next();
			listener.onPause();
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Iterator<LifecycleListener> i = mListeners.iterator();
		while (i.hasNext()) {
			LifecycleListener listener = i.next();
			listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	public void onResume() {
		Iterator<LifecycleListener> i = mListeners.iterator();
		while (i.hasNext()) {
			LifecycleListener listener = i.next();
			listener.onResume();
		}
	}

	public void onStart() {
		Iterator<LifecycleListener> i = mListeners.iterator();
		while (i.hasNext()) {
			LifecycleListener listener = i.next();
			listener.onStart();
		}
	}

	public void onStop() {
		Iterator<LifecycleListener> i = mListeners.iterator();
		while (i.hasNext()) {
			LifecycleListener listener = i.next();
			listener.onStop();
		}
	}

	public void removeLifecycleListener(LifecycleListener listener) {
		mListeners.remove(listener);
	}

	// config HybridManager's configuration with Config object, or return error code
	private String config(Config config, boolean verify) {
		if (verify) {
			SecurityManager mgr = new SecurityManager(config, mActivity.getApplicationContext());
			// An expired config or one with an invalid signature is rejected with 202, and mConfig
			// and mPM keep their previous values.
			if (mgr.isExpired() || !mgr.isValidSignature()) {
				return new Response(202).toString();
			}
		}
		mConfig = config;
		// A new permission manager is built for each accepted config, keeping mPM paired with
		// mConfig for isValid.
		mPM = new HybridPermissionManager(config);
		return new Response(0).toString();
	}

	public Activity getActivity() {
		return mActivity;
	}

	public PageContext getPageContext() {
		return mPageContext;
	}

	/**
	 * After a change, callbacks that still carry the previous page context are discarded.
	 */
	public void setPageContext(PageContext pageContext) {
		this.mPageContext = pageContext;
	}

	// runs a feature in the background; in ASYNC mode the result is sent back to the requesting page while it is shown
	private class AsyncInvocation implements Runnable {
		private HybridFeature mFeature;
		private Request mRequest;
		private String mJsCallback;

		public AsyncInvocation(HybridFeature feature, Request req, String jsCallback) {
			mFeature = feature;
			mRequest = req;
			mJsCallback = jsCallback;
		}

		@Override
		public void run() {
			Response r = mFeature.invoke(mRequest);
			// The mode is asked again after invoking. Only ASYNC results are posted here, and the
			// page context is the one captured when the request was created.
			if (mFeature.getInvocationMode(mRequest) == HybridFeature.Mode.ASYNC) {
				HybridManager.this.callback(r, mRequest.getPageContext(), mJsCallback);
			}
		}
	}

	// execute JavaScript methods in WebView
	private class JsInvocation implements Runnable {
		private Response mResponse;
		private String mJsCallback;

		public JsInvocation(Response r, String jsCallback) {
			mResponse = r;
			mJsCallback = jsCallback;
		}

		@Override
		public void run() {
			String js = buildCallbackJavascript(mResponse, mJsCallback);
			WebView webView = mView;
			// The script is run by loading it as a javascript: URL; with an empty callback name
			// buildCallbackJavascript returns an empty string, so only the prefix is loaded.
			StringBuilder url = new StringBuilder("javascript:");
			url.append(js);
			webView.loadUrl(url.toString());
			JSHookAop.loadUrl(webView, url.toString());
		}
	}
}
