/*
 * Runs UI work for a WebFragment on the looper it was given. It picks the action by msg.what and
 * reads the argument from msg.obj, msg.arg1 or a Bundle. Each case casts msg.obj to the type it
 * expects, so a sender must pair every code with the matching object, or a ClassCastException is
 * thrown here. The handler reads and writes the fragment's fields directly, including the loading
 * flag, the title, the reload state and the pending history clear.
 */
package com.xiaomi.jr.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.norlatix.safekeyboard.SafeKeyboardManager;
import com.xiaomi.jr.web.audit.NativePerformanceAudit;

import java.util.Map;

/**
 * Handles the messages posted to the web fragment.
 */
class MessageHandler extends Handler {
    /**
     * Package-private and fixed at construction; every case acts on this one fragment.
     */
    final WebFragment webFragment;

    MessageHandler(WebFragment fragment, Looper looper) {
        super(looper);
        webFragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        AppMethodBeat.x(27300);
        super.handleMessage(msg);
        // only the reload tag message (11) is still handled when the activity is not available
        if (!ActivityChecker.isActivityAvailable(webFragment.getActivity()) && msg.what != 11) {
            AppMethodBeat.B(27300);
            return;
        }
        Bundle data;
        String script;
        String text;
        // Cases are listed out of numeric order, and any code not listed falls through and does
        // nothing.
        switch (msg.what) {
            case 4:
                // The home page is never closed from here, and the "result" extra is set only
                // when obj is non-null.
                if (!webFragment.mPageDelegate.isHomePage()) {
                    if (msg.obj != null) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("result", (String) msg.obj);
                        webFragment.getActivity().setResult(Activity.RESULT_OK, resultIntent);
                    }
                    webFragment.getActivity().finish();
                } else {
                    MifiLog.w("Can not close page, since it's home page");
                }
                break;
            case 1:
                // Boolean payloads here and in the other toggle cases are unboxed directly, so a
                // null obj throws a NullPointerException.
                webFragment.setActionBarVisible((Boolean) msg.obj);
                break;
            case 8:
                // Marks the page's own loading as active and records the start event when auditing
                // is on. The Boolean obj, logged as hideContent, becomes showLoading's last
                // argument.
                webFragment.mH5Loading = true;
                MifiLog.d("TestLoading", "start h5 loading, hideContent=" + msg.obj);
                if (webFragment.mPerformanceAudit != null) {
                    webFragment.mPerformanceAudit.recordEvent(NativePerformanceAudit.PageLoadingEvent.H5_LOADING_START);
                }

                webFragment.showLoading(false, false, (Boolean) msg.obj);

                break;
            case 9:
                webFragment.mH5Loading = false;
                String result = (String) msg.obj;
                // Force mode needs obj to be a String that Boolean.parseBoolean reads as true,
                // ignoring case: "TRUE" calls hideLoadingView, while null or "yes" goes to
                // hideLoading.
                boolean isForce = result != null && Boolean.parseBoolean(result);
                MifiLog.d("TestLoading", "stop h5 loading");
                if (webFragment.mPerformanceAudit != null) {
                    webFragment.mPerformanceAudit.recordEvent(NativePerformanceAudit.PageLoadingEvent.H5_LOADING_END);
                }
                if (isForce) {
                    webFragment.hideLoadingView(false);
                } else {
                    webFragment.hideLoading(false);
                }

                break;
            case 3:
                // obj must be a map holding url, title and optionally a nested extras map, and
                // arg1 carries the page style. A failed extras lookup is only logged and leaves
                // extras null, and openPage still runs.
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                Map<String, Object> extras = null;
                try {
                    extras = (Map) map.get("extras");
                } catch (Exception e) {
                    MifiLog.e("openPage", "extras is null", e);
                }
                String url = (String) map.get("url");
                String title = (String) map.get("title");
                int style = msg.arg1;
                webFragment.openPage(url, title, style, extras);
                break;
            case 11:
                // The reload-tag settings arrive as a Bundle; a missing taskId becomes -1.
                Bundle bundle = (Bundle) msg.obj;
                boolean reloadTag = bundle.getBoolean("reload");
                String reloadEndTag = bundle.getString("endTag");
                int reloadFlagTaskId = bundle.getInt("taskId", -1);

                if (webFragment.mPageDelegate != null) {
                    webFragment.mPageDelegate.getPageReloader().setReloadForTask(reloadTag, reloadEndTag, reloadFlagTaskId);
                }
                break;
            case 15:
                data = (Bundle) msg.obj;
                // The main title is stored on the fragment before it is shown, while the subtitle
                // is only passed through.
                webFragment.mTitle = data.getString("title");
                String subtitle = data.getString("subtitle");
                webFragment.setTitle(webFragment.mTitle, subtitle);
                break;
            case 13:
                // The home page reloads at once with mReloadingHomePage set; any other page only
                // sets the reload flag on its reloader.
                boolean isHome = (webFragment.mPageDelegate != null && webFragment.mPageDelegate.isHomePage());
                if (isHome) {
                    webFragment.mReloadingHomePage = true;
                    webFragment.mPageDelegate.reload(webFragment);
                } else {
                    if (webFragment.mPageDelegate != null) {
                        webFragment.mPageDelegate.getPageReloader().setReload(true);
                    }
                }
                break;
            case 0:
                webFragment.showToast((String) msg.obj);
                break;
            case 2:
                webFragment.setBackEnabled((Boolean) msg.obj);
                break;
            case 6:
                webFragment.setKeepScreenOn((Boolean) msg.obj);
                break;
            case 10:
                text = (String) msg.obj;
                webFragment.setStatusBarColor(text);
                break;
            case 29:
                boolean isCloseCurrentPage = (Boolean) msg.obj;
                // true defers the clear by setting mPendingClearHistory; false clears the WebView
                // history now, or only logs when there is no WebView.
                if (isCloseCurrentPage) {
                    webFragment.mPendingClearHistory = true;
                } else {
                    if (webFragment.mWebView != null) {
                        webFragment.mWebView.clearHistory();
                    } else {
                        MifiLog.d("webView is null");
                    }
                }
                break;
            case 31:
                String targetUrl = (String) msg.obj;
                // Empty or null URLs are logged and not loaded, while empty scripts in the next
                // case are dropped silently.
                if (!TextUtils.isEmpty(targetUrl)) {
                    webFragment.loadUrl(targetUrl);
                } else {
                    MifiLog.d("url is null");
                }
                break;
            case 32:
                script = (String) msg.obj;
                if (!TextUtils.isEmpty(script)) {
                    webFragment.evaluateScript(script);
                }
                break;
            case 5:
                data = (Bundle) msg.obj;
                script = data.getString("script");
                // The script and value come from a Bundle, and the value is handed to
                // evaluateScriptWithValue as it is.
                String encrypted = data.getString("value");
                webFragment.evaluateScriptWithValue(script, encrypted);
                break;
            case 34:
                text = (String) msg.obj;
                webFragment.openExternal(text);
                break;
            case 7:
                webFragment.setFullScreen((Boolean) msg.obj);
                break;
            case 16:
                webFragment.setScrollBarEnabled((Boolean) msg.obj);
                break;
            case 12:
                webFragment.reload();
                break;
            case 20:
                // Showing and hiding the keyboard are skipped when the fragment has no
                // safe-keyboard host; showing passes obj as the keyboard argument.
                if (webFragment.mSafeKeyboardHost != null) {
                    SafeKeyboardManager.initAndShow(webFragment.mSafeKeyboardHost, webFragment.mWebContainer, (String) msg.obj);
                }
                break;
            case 21:
                if (webFragment.mSafeKeyboardHost != null) {
                    SafeKeyboardManager.hideKeyboard(webFragment.mSafeKeyboardHost);
                }
                break;
            case 22:
                // These app-level actions go through the page delegate's app delegate and do
                // nothing when that delegate is null.
                if (webFragment.mPageDelegate != null) {
                    webFragment.mPageDelegate.getAppDelegate().gotoStartPage(webFragment.getActivity());
                }
                break;
            case 23:
                if (webFragment.mPageDelegate != null) {
                    webFragment.mPageDelegate.getAppDelegate().exit();
                }
                break;
            case 24:
                Intent startIntent = (Intent) msg.obj;
                // arg1 is the request code for the result.
                webFragment.startActivityForResult(startIntent, msg.arg1);
                break;
            case 25:
                Intent intent = (Intent) msg.obj;
                webFragment.startActivity(intent);
                break;
            case 26:
                if (webFragment.mPageDelegate != null) {
                    webFragment.mPageDelegate.getAppDelegate().clearAndRestart();
                }
                break;
            case 28:
                if (webFragment.mPageDelegate != null) {
                    webFragment.mPageDelegate.getAppDelegate().clearAndExit();
                }
                break;
        }
        AppMethodBeat.B(27300);
    }
}
