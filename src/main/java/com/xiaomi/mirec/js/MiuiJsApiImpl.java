/*
 * Connects a WebView page to native code: each @JavascriptInterface method lets the page query
 * device and app data, show toasts and dialogs, open screens, share, or resize and close its view.
 * The page first registers a map from logical names to its own function names through
 * registerFunctionList; executeJSMethod looks a logical name up in that map, builds a
 * "javascript:fn(args)" string and hands it to evaluateJs. Bridge calls arrive on a WebView
 * background thread, so UI work and script evaluation are posted to mainHandler. The hosting
 * Context is held weakly, and most methods return early once it is gone.
 */
package com.xiaomi.mirec.js;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.MenuDataProxy;
import com.xiaomi.mirec.SystemInfo;
import com.xiaomi.mirec.activity.AtlasActivity;
import com.xiaomi.mirec.activity.BaseBackActivity;
import com.xiaomi.mirec.activity.CommonWebViewActivity;
import com.xiaomi.mirec.activity.SearchActivity;
import com.xiaomi.mirec.manager.SuggestionManager;
import com.xiaomi.mirec.manager.TimeSpentManager;
import com.xiaomi.mirec.model.ShareModel;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.settings.NewsSettings;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.utils.BarUtils;
import com.xiaomi.mirec.utils.Constants;
import com.xiaomi.mirec.utils.DeviceWrapperUtils;
import com.xiaomi.mirec.utils.DisplayUtil;
import com.xiaomi.mirec.utils.NetworkUtil;
import com.xiaomi.mirec.utils.QuickClickUtils;
import com.xiaomi.mirec.utils.ShareUtils;
import com.xiaomi.mirec.utils.StringUtil;
import com.xiaomi.mirec.utils.TextSizeHandler;
import com.xiaomi.mirec.utils.ToastHelper;
import com.xiaomi.mirec.view.ShareDialogView;
import com.xiaomi.mirec.view.dialog.CommonTipDialog;
import com.xiaomi.mirec.view.dialog.PushGuideDialog;
import com.xiaomi.mirec.webview.WebViewContainer;
import com.xiaomi.mirec.webview.WebViewEx;
import com.xiaomi.mirec.widget.AlertDialogBuilder;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MiuiJsApiImpl {

    private static final String TAG = "";
    private static final String JS_METHOD_NAME_ON_LOGIN = "onLogin";
    private static final String JS_METHOD_NAME_ON_LOGOUT = "onLogout";

    public static final String API_NAME = "";

    /**
     * Logical names used with executeJSMethod; they only reach the page if it has registered a
     * function under the same key.
     */
    public static final String JS_METHOD_NAME_ENTER_TAB = "enterTab";
    public static final String JS_METHOD_NAME_CLICK_CURRENT_TAB = "clickCurrentTab";
    public static final String JS_METHOD_NAME_LEAVE_TAB = "leaveTab";
    /**
     * Weak so the bridge does not keep the hosting screen alive; a cleared reference makes most
     * methods do nothing.
     */
    private WeakReference<Context> weakReference;
    private WebViewEx webView;
    /**
     * Created in the constructor without a Looper argument, so it posts to the looper of the
     * thread that built the bridge.
     */
    private Handler mainHandler;

    /**
     * Turns a login-state boolean into a call of the page's registered onLogin or onLogout
     * function.
     */
    private Consumer<Boolean> mLoginChanged = aBoolean -> loginStatusChanged(aBoolean);

    /**
     * Logical name to page function name; a concurrent map because puts come from the bridge
     * thread while lookups may run on other threads.
     */
    private Map<String, String> methodNameMap = new ConcurrentHashMap<>();

    public MiuiJsApiImpl(WebViewEx webView) {
        this.weakReference = new WeakReference<Context>(webView.getContext());
        this.webView = webView;
        mainHandler = new Handler();
    }

    private void loginStatusChanged(boolean login) {
        // If the page never registered the name, no script is built and nothing runs.
        executeJSMethod(login ? JS_METHOD_NAME_ON_LOGIN : JS_METHOD_NAME_ON_LOGOUT, null);
    }


    @JavascriptInterface
    public void registerFunctionList(String functionMap) {
        // Each top-level key is stored with its value as a string; a repeated key replaces the
        // earlier mapping and other entries are kept, while malformed JSON stops the loop and
        // keeps only the entries already stored.
        if (!TextUtils.isEmpty(functionMap)) {
            try {
                JSONObject jsonObject = new JSONObject(functionMap);
                Iterator keys = jsonObject.keys();
                Object value;
                while (keys.hasNext()) {
                    value = keys.next();
                    if (value instanceof String) {
                        String keyString = (String) value;
                        String valueString = jsonObject.getString(keyString);
                        methodNameMap.put(keyString, valueString);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public String getActiveNetworkTypeName() {
        // Any exception from the lookup leaves the "UNKNOWN" fallback in place.
        String activeNetworkStr = "UNKNOWN";
        try {
            activeNetworkStr = NetworkUtil.getNetworkTypeName();
        } catch (Exception e) {
        }
        return activeNetworkStr;
    }

    @JavascriptInterface
    public String getImeiMD5() {
        return DeviceWrapperUtils.getImeiMd5();
    }

    @JavascriptInterface
    public void reload() {
        webView.reload();
    }

    @JavascriptInterface
    public void toast(String msg) {
            ToastHelper.toast(msg);
    }

    @JavascriptInterface
    public void customToast(String type, String msg) {
        // The type argument is ignored; the message is shown as an ordinary toast.
        ToastHelper.toast(msg);
    }

    @JavascriptInterface
    public void customToast(String type, String msg, String amount) {
        String tText = "+" + amount;
        if ("COIN".equalsIgnoreCase(type)) {
            tText += "";
        } else {
            tText += "";
        }
    }

    @JavascriptInterface
    public void quitCurrentWebview() {
        Context context = weakReference.get();
        // Only an Activity host is finished; the instanceof test also excludes a cleared
        // reference.
        if (context != null && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @JavascriptInterface
    public void setSwipeBackStatus(String swiping) {
         // Only "true", in any letter case, enables swipe back; null or any other text disables
         // it.
         boolean swipingStatus = Boolean.valueOf(swiping);
         Context context = weakReference.get();
         if (context instanceof BaseBackActivity) {
             ((BaseBackActivity) context).setSwipeBackEnable(swipingStatus);
         }
    }

    @JavascriptInterface
    public void confirm(String message, String confirmCallback, String cancelCallback) {
        //{
        // “title": "确认要退出登录?",
        // "confirm": {
        //           "color": "#FF5623",
        //           "text": "确认"
        //          },
        // "cancel": {
        //          "color": "#333333",
        //          "text": "取消"
        //        }
        // }
        Context context = weakReference.get();
        if (context == null) {
            return;
        }
        // Every key, including confirmFunParams, is required: a missing key or an unparsable color
        // throws, the exception is swallowed, and no dialog appears.
        try {
            JSONObject jsonObject = new JSONObject(message);
            String title = jsonObject.getString("title");

            JSONObject jsnObjConfirm = jsonObject.getJSONObject("confirm");
            String confirmText = jsnObjConfirm.getString("text");
            int confirmColor = Color.parseColor(jsnObjConfirm.getString("color"));

            JSONObject jsnObjCancel = jsonObject.getJSONObject("cancel");
            String cancelText = jsnObjCancel.getString("text");
            int cancelColor = Color.parseColor(jsnObjCancel.getString("color"));
            String confirmFunParams = jsonObject.getString("confirmFunParams");

            // The callbacks are logical names resolved through methodNameMap: the cancel callback
            // runs with no arguments and the confirm callback receives confirmFunParams, and each
            // press is also reported to the dialog tracking helper.
            mainHandler.post(() -> new AlertDialogBuilder(context, AlertDialogBuilder.Type.ALERT)
                    .setMessage(title)
                    .setPositiveButton(cancelText, (dialog, which) -> {
                        executeJSMethod(cancelCallback, null);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    })
                    .setNegativeButton(confirmText, (dialog, which) -> {
                        executeJSMethod(confirmCallback, confirmFunParams, null);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    })
                    .setPositiveButtonColor(cancelColor)
                    .setNegativeButtonColor(confirmColor)
                    .show());
        } catch (Throwable e) {
        }
    }

    @JavascriptInterface
    public void copyText(String text) {
        Context context = weakReference.get();
        if (context == null) {
            return;
        }

        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            // The text is copied as a plain-text clip under a fixed label.
            ClipData data = ClipData.newPlainText("label", text);
            cmb.setPrimaryClip(data);
        }
    }

    @JavascriptInterface
    public void showSearchWord(String query) {
        Context context = weakReference.get();
        if (context == null) {
            return;
        }

        // The SearchActivity check happens inside the posted task, and the lambda holds the
        // context strongly until that task runs.
        mainHandler.post(() -> {
            if (context instanceof SearchActivity) {
                ((SearchActivity) context).setSearchKey(query);
            }
        });
    }

    @JavascriptInterface
    public void getUserInfo(String callback) {
        // The callback is called by its raw name with no arguments, not looked up in
        // methodNameMap; for example "onUser" becomes "javascript:onUser()".
        final String jscript = "javascript:" + callback + "()";
        evaluateJs(jscript, null);
    }

    @JavascriptInterface
    public String getUserAccountInfo() {
        return "";
    }

    @JavascriptInterface
    public String getBindWxNickName() {
        return "";
    }

    @JavascriptInterface
    public void showCommonTipDialog(String params, String tips, String btn, String callback) {
        Context context = weakReference.get();
        if (context == null) {
            return;
        }

        // The dialog is built from the weak reference read again when the posted task runs, not
        // from the context checked above.
        mainHandler.post(() -> new CommonTipDialog(weakReference.get()).setTitle(params)
                .setContent(tips)
                .setButtonText(btn)
                .show(new CommonTipDialog.Callback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onConfirm() {
                        // On confirm the raw callback name is called with no arguments, for
                        // example "done" becomes "javascript:done()".
                        StringBuilder jscriptBuilder = new StringBuilder();
                        jscriptBuilder.append("javascript:");
                        jscriptBuilder.append(callback)
                                .append("(");
                        jscriptBuilder.append(")");
                        evaluateJs(jscriptBuilder.toString(), null);
                    }
                }));
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        return DeviceWrapperUtils.getDeviceInfo();
    }

    @JavascriptInterface
    public int getFontSize() {
        // The current text-scale setting is used as an index into the handler's size table, and
        // the entry found there is returned.
        return TextSizeHandler.mTextSize[NewsSettings.getTextScaleInt()];
    }

    @JavascriptInterface
    public void openAtlasMode(String url, String title) {
        // The call is ignored when it is a quick repeat click, when the host is gone or when the
        // title is empty.
        if (!QuickClickUtils.isQuick() && weakReference.get() != null && !TextUtils.isEmpty(title)) {
            mainHandler.post(() -> AtlasActivity.startAtlasMode(weakReference.get(), url,
                    title, null));
        }
    }

    @JavascriptInterface
    public void resize(float height) {
        // A height of 0 is ignored and smaller heights are raised to dip2px(60); the posted layout
        // uses the full screen width and the height times display density, so 100 at density 3.0
        // gives 300 pixels.
        if (height == 0.0f) {
            return;
        }
        float minHeight = DisplayUtil.dip2px(60);
        if (height < minHeight) {
            height = minHeight;
        }
        final float finalHeight = height;
        mainHandler.post(() -> webView.setLayoutParams(new
                FrameLayout.LayoutParams(webView.getContext().getResources().getDisplayMetrics().widthPixels,
                (int) (finalHeight * webView.getContext().getResources().getDisplayMetrics().density))));
    }

    @JavascriptInterface
    public void openCommonWebForResult(String uri, String title) {
        if (weakReference.get() instanceof Activity) {
            // The uri is appended to the host as given, with no slash added.
            mainHandler.post(() -> CommonWebViewActivity.startActivityForResult((Activity) weakReference.get(), title, Constants.getHost() + uri, false));
        }
    }

    @JavascriptInterface
    public void openCommonWebView(String url, String title, String isShare, String callback) {
        if (weakReference.get() != null) {
            // isShare is parsed with Boolean.valueOf, so only "true" enables sharing; the callback
            // name is passed on unchanged.
            mainHandler.post(() -> CommonWebViewActivity.startActivity(weakReference.get(), title, url, Boolean.valueOf(isShare), callback));
        }
    }

    @JavascriptInterface
    public void openCommonWebViewByPath(String uri, String title, String isShare, String callback) {
        // A leading slash is added when missing: "news/1" and "/news/1" both become "/news/1"
        // after the host.
        String uriWrap = uri.startsWith("/") ? uri : "/" + uri;
        openCommonWebView(Constants.getHost() + uriWrap, title, isShare, callback);
    }

    @JavascriptInterface
    public String getAppChannel() {
        return SystemInfo.getAppChannel();
    }

    @JavascriptInterface
    public void share(String title, String content, String url, String imageUrl) {
        // The context is fetched when the posted task runs, so a host that has gone away by then
        // shows no dialog.
        mainHandler.post(() -> {
            Context context = weakReference.get();
            if (context == null) {
                return;
            }

            final ShareDialogView shareDialogView = new ShareDialogView(context);
            final ShareModel shareModel = new ShareModel(title, content, url, imageUrl);
            shareDialogView.setShareData(new MenuDataProxy(shareModel), "");
            shareDialogView.show();
        });
    }

    // channel: 1 = QQ, 2 = WeChat, 3 = Moments
    @JavascriptInterface
    public void share(String title, String content, String url, String imageUrl, String channel) {
        // Parsing and range checks run in the posted task: text that Integer.valueOf rejects, such
        // as " 2" with a space, or a number outside 1 to 3, returns silently without sharing.
        mainHandler.post(() -> {
            int channelNum;
            try {
                channelNum = Integer.valueOf(channel);
            } catch (NumberFormatException e) {
                return;
            }
            if (channelNum < 1 || channelNum > 3) {
                return;
            }

            if (channelNum == 1) {
                ShareUtils.shareToQQ(title, content, url, imageUrl, "", null);
            } else if (channelNum == 2){
                ShareUtils.shareToWx(title, content, url, imageUrl, "", null);
            } else if (channelNum == 3) {
                ShareUtils.shareToMoments(title, content, url, imageUrl, "", null);
            }

            // Tracking runs only for a non-empty url whose parsed host equals the fixed host
            // constant, and the event sent depends on the channel number.
            if (!TextUtils.isEmpty(url)) {
                final Uri uri = Uri.parse(url);
                if (uri != null && "".equals(uri.getHost())) {
                    if (channelNum == 1) {
                        O2OStatHelper.eventTrack("", "QQ", "", null);
                    } else if (channelNum == 2){
                        O2OStatHelper.eventTrack("", "", "", null);
                    } else if (channelNum == 3) {
                        O2OStatHelper.eventTrack("", "", "", null);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public long getTimeSpentToday() {
        return TimeSpentManager.getInstance().getTimeSpentToday();
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }

    @JavascriptInterface
    public void renderDone() {

    }

    @JavascriptInterface
    public String getEidS() {
        return CommonPref.getEid();
    }

    @JavascriptInterface
    public void showPushGuideDialog() {
        Context context = weakReference.get();
        if (!(context instanceof Activity)) {
            return;
        }

        // The dialog needs an Activity host, which is checked before posting.
        mainHandler.post(() -> new PushGuideDialog(context).show());
    }

    @JavascriptInterface
    public String getRequestKey(String params) {
        // Top-level entries go into a TreeMap, so keys reach getRequestKey sorted and values in
        // their toString form; {"b":2,"a":"x"} becomes a=x then b=2, and malformed JSON returns an
        // empty string.
        try {
            JSONObject jsonObject = new JSONObject(params);
            Iterator keys = jsonObject.keys();

            Object value;
            TreeMap<String, String> finalParamsMap = new TreeMap<>();
            while (keys.hasNext()) {
                value = keys.next();
                if (value instanceof String) {
                    String keyString = (String) value;
                    String valueString = jsonObject.get(keyString).toString();
                    finalParamsMap.put(keyString, valueString);
                }
            }

            return StringUtil.getRequestKey(finalParamsMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public String getPopularSearches(int num) {
        return SuggestionManager.getInstance().getPopularSearches(num);
    }

    @JavascriptInterface
    public String getCurrHotWord() {
        return SuggestionManager.getInstance().getNextSuggestionItem(false);
    }

    @JavascriptInterface
    public void closeLoading() {
        // The parent is checked on the bridge thread and read again in the posted task before its
        // loading view is hidden.
        if (webView.getParent() instanceof WebViewContainer) {
            mainHandler.post(() -> ((WebViewContainer) webView.getParent()).hideLoadingView());
        }
    }

    /**
     * Shortcut for a call with no parameters; both overloads fill the missing parameters with
     * null.
     */
    public void executeJSMethod(String methodName, final android.webkit.ValueCallback<String> valueCallback) {
        executeJSMethod(methodName, null, valueCallback);
    }

    public void executeJSMethod(String methodName, Object params, final android.webkit.ValueCallback<String> valueCallback) {
        executeJSMethod(methodName, params, null, valueCallback);
    }

    /**
     * The script is evaluated only when methodName has a registered page function; otherwise the
     * call does nothing and valueCallback is never called.
     */
    public void executeJSMethod(String methodName, Object params1, Object params2,
                                final android.webkit.ValueCallback<String> valueCallback) {
        // javascript:onLogin('XXXXXX') 不需要params的话传null就行
        String jsScript = jointParamsScript(methodName, params1, params2);
        if (jsScript != null) {
            evaluateJs(jsScript, valueCallback);
        }
    }

    public void evaluateJs(String jsScript, final android.webkit.ValueCallback<String> valueCallback) {
        // Evaluation runs on the handler's thread; a thrown error is printed and the callback is
        // then never called.
        mainHandler.post(() -> {
            try {
                webView.evaluateJavascript(jsScript, valueCallback);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Builds "javascript:fn(args)" from the registered name: with "onLogin" mapped to "appLogin",
     * params "abc" and 5 give javascript:appLogin('abc',5), params2 alone gives no leading comma,
     * no params give appLogin(), and an unregistered name returns null.
     */
    private String jointParamsScript(String methodName, Object params1, Object params2) {
        String jsMethodName = methodNameMap.get(methodName);
        if (!TextUtils.isEmpty(jsMethodName)) {
            StringBuilder script = new StringBuilder();
            script.append("javascript:").append(jsMethodName).append("(");
            if (params1 != null) {
                if (params1 instanceof String) {
                    appendString(script, params1);
                } else {
                    script.append(params1.toString());
                }

                if (params2 != null) {
                    script.append(",");
                    if (params2 instanceof String) {
                        appendString(script, params2);
                    } else {
                        script.append(params2.toString());
                    }
                }
            } else if (params2 != null) {
                if (params2 instanceof String) {
                    appendString(script, params2);
                } else {
                    script.append(params2.toString());
                }
            }
            script.append(")");

            return script.toString();
        } else {
            return null;
        }
    }

    private void appendString(StringBuilder script, Object params) {
        // Text starting with "{" is inserted raw as an object literal, while other text is wrapped
        // in single quotes as it is: {"a":1} stays unchanged and hello becomes 'hello'.
        if (params.toString().startsWith("{")) {
            script.append(params.toString());
        } else {
            script.append("'").append(params.toString()).append("'");
        }
    }
}
