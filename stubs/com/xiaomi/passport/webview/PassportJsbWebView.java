// Stand-in for the Passport SDK's PassportJsbWebView: a WebView whose page calls the registered
// passport bridge methods from JavaScript as PassportJsb.invoke(name, paramsJson), and whose URL
// loads go through the page's interceptors first.
package com.xiaomi.passport.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xiaomi.passport.jsb.PassportJsbMethod;
import com.xiaomi.passport.jsb.PassportJsbMethodException;
import com.xiaomi.passport.jsb.PassportJsbMethodResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PassportJsbWebView extends WebView {
    public static final String JS_INTERFACE_NAME = "PassportJsb";

    private final Map<String, PassportJsbMethod> mMethods = new HashMap<>();
    private UrlInterceptor[] mInterceptors = new UrlInterceptor[0];

    public PassportJsbWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), JS_INTERFACE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return intercept(url);
            }
        });
    }

    public void registerMethod(PassportJsbMethod method) {
        mMethods.put(method.getName(), method);
    }

    public void setUrlInterceptors(UrlInterceptor[] interceptors) {
        mInterceptors = interceptors == null ? new UrlInterceptor[0] : interceptors;
    }

    /** True when one of the page's interceptors took the URL, so the page does not load it. */
    public boolean intercept(String url) {
        for (UrlInterceptor interceptor : mInterceptors) {
            if (interceptor.shouldIntercept(getContext(), url)) {
                return true;
            }
        }
        return false;
    }

    /** Runs a bridge method and answers {"code":0,"data":...} or {"code":N,"message":...}. */
    public String invokeMethod(String name, String paramsJson) {
        JSONObject answer = new JSONObject();
        try {
            PassportJsbMethod method = mMethods.get(name);
            if (method == null) {
                answer.put("code", 104);
                answer.put("message", "no method " + name);
                return answer.toString();
            }
            JSONObject params = paramsJson == null || paramsJson.isEmpty() ? new JSONObject() : new JSONObject(paramsJson);
            try {
                PassportJsbMethodResult result = method.invoke(this, params);
                answer.put("code", 0);
                answer.put("data", result.data);
            } catch (PassportJsbMethodException e) {
                answer.put("code", e.code);
                answer.put("message", e.getMessage());
            }
        } catch (JSONException e) {
            try {
                answer.put("code", 103);
                answer.put("message", "bad params: " + e.getMessage());
            } catch (JSONException ignored) {
            }
        }
        return answer.toString();
    }

    @Override
    public void destroy() {
        for (UrlInterceptor interceptor : mInterceptors) {
            interceptor.release();
        }
        super.destroy();
    }

    private class Bridge {
        @JavascriptInterface
        public String invoke(String name, String paramsJson) {
            return invokeMethod(name, paramsJson);
        }
    }
}
