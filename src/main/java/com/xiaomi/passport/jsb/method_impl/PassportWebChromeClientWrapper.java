/*
 * Forwards every WebChromeClient callback overridden here to a delegate client, or to the stock
 * WebChromeClient behaviour when no delegate is set. The delegate comes from
 * setBaseWebChromeClient and is stored in one field that each override reads at the moment the
 * WebView calls it, so the delegate can be set, replaced or cleared at any time and the next
 * callback follows the change. Arguments and return values pass through unchanged. Each override
 * calls AppMethodBeat.x at entry and AppMethodBeat.B before returning, with the same number in
 * both calls; that number differs from method to method.
 */
package com.xiaomi.passport.jsb.method_impl;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * A simple wrapper for <code>WebChromeClient</code>.
 */
public class PassportWebChromeClientWrapper extends WebChromeClient {

    /**
     * Stays null until setBaseWebChromeClient is called with a client. While it is null, every
     * override below takes its else branch and runs the superclass implementation instead.
     */
    private WebChromeClient mBaseWebChromeClient;

    @Override
    public Bitmap getDefaultVideoPoster() {
        AppMethodBeat.x(85048);
        // The result is held in a local so that AppMethodBeat.B can run after the forwarded call
        // and before the return. B sits in each branch rather than in a finally block, so it runs
        // only when the forwarded call returns normally.
        Bitmap bitmap;
        if (mBaseWebChromeClient != null) {
            bitmap = mBaseWebChromeClient.getDefaultVideoPoster();
            // The delegate's bitmap is returned as it is, including null. The wrapper adds no
            // fallback of its own.
            AppMethodBeat.B(85048);
            return bitmap;
        } else {
            bitmap = super.getDefaultVideoPoster();
            AppMethodBeat.B(85048);
            return bitmap;
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        //进度展示的控件
        AppMethodBeat.x(85052);
        // Same pattern as getDefaultVideoPoster: whatever view the chosen client returns, null
        // included, goes straight back to the WebView.
        View view;
        if (mBaseWebChromeClient != null) {
            view = mBaseWebChromeClient.getVideoLoadingProgressView();
            AppMethodBeat.B(85052);
            return view;
        } else {
            view = super.getVideoLoadingProgressView();
            AppMethodBeat.B(85052);
            return view;
        }
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        //获取历史URL列表
        AppMethodBeat.x(85059);
        // The wrapper neither reads nor calls the callback. Only the chosen client decides whether
        // and when it receives the history array.
        if (mBaseWebChromeClient != null) {
            mBaseWebChromeClient.getVisitedHistory(callback);
        } else {
            super.getVisitedHistory(callback);
        }
        AppMethodBeat.B(85059);
    }

    @Override
    public void onCloseWindow(WebView window) {
        AppMethodBeat.x(84935);
        //Called when a WebView wants to close its parent window
        if (mBaseWebChromeClient != null) {
            mBaseWebChromeClient.onCloseWindow(window);
        } else {
            super.onCloseWindow(window);
        }
        AppMethodBeat.B(84935);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        // This is the deprecated three-argument overload. It forwards to the same overload on the
        // delegate, and the ConsoleMessage overload further down is forwarded separately, so each
        // overload reaches its own counterpart.
        AppMethodBeat.x(85035);
        if (mBaseWebChromeClient != null) {
            mBaseWebChromeClient.onConsoleMessage(message, lineNumber, sourceID);
        } else {
            super.onConsoleMessage(message, lineNumber, sourceID);
        }
        AppMethodBeat.B(85035);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                  Message resultMsg) {
        AppMethodBeat.x(84922);
        /* Called when JavaScript wants to open a new window */
        boolean result;
        // The boolean decides whether a new window is opened. resultMsg is passed on untouched, so
        // a delegate that returns true is the one that must complete it.
        if (mBaseWebChromeClient != null) {
            result = mBaseWebChromeClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            AppMethodBeat.B(84922);
            return result;
        } else {
            result = super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            AppMethodBeat.B(84922);
            return result;
        }
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                                        long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        AppMethodBeat.x(84983);
        // All three quota figures and the updater go through unchanged. Whichever client runs is
        // responsible for answering through quotaUpdater.
        if (mBaseWebChromeClient != null) {
            mBaseWebChromeClient.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        }
        AppMethodBeat.B(84983);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        AppMethodBeat.x(84999);
        // Instructs the client to hide a permission request dialog
        if (mBaseWebChromeClient != null) {
            mBaseWebChromeClient.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
        AppMethodBeat.B(84999);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        AppMethodBeat.x(84995);
        // Notify the host application that web content from the specified origin is attempting to use the Geolocation API, but no permission state is currently set for that origin.
        if (mBaseWebChromeClient != null) {
            // The permission callback is handed over as is. Granting or refusing location access
            // for origin is decided by the chosen client, not here.
            mBaseWebChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
        AppMethodBeat.B(84995);
    }

    @Override
    public void onHideCustomView() {
        AppMethodBeat.x(84910);
        // 退出全屏播放的时候回调这个方法
        if (mBaseWebChromeClient != null) {
            mBaseWebChromeClient.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
        AppMethodBeat.B(84910);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AppMethodBeat.x(84946);
        // Returning true tells the WebView that the client is showing the alert itself and will
        // finish the JsResult. Returning false leaves the WebView's own handling in place. The
        // wrapper relays whichever answer it gets.
        boolean yes;
        if (mBaseWebChromeClient != null) {
            yes = mBaseWebChromeClient.onJsAlert(view, url, message, result);
            AppMethodBeat.B(84946);
            return yes;
        } else {
            yes = super.onJsAlert(view, url, message, result);
            AppMethodBeat.B(84946);
            return yes;
        }
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        AppMethodBeat.x(84971);
        // Same contract as onJsAlert: a true result means the chosen client takes over the
        // page-leave dialog and must confirm or cancel the JsResult.
        boolean bUnload;
        if (mBaseWebChromeClient != null) {
            bUnload = mBaseWebChromeClient.onJsBeforeUnload(view, url, message, result);
            AppMethodBeat.B(84971);
            return bUnload;
        } else {
            bUnload = super.onJsBeforeUnload(view, url, message, result);
            AppMethodBeat.B(84971);
            return bUnload;
        }
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        AppMethodBeat.x(84953);
        // The JsResult is shared with the WebView, so the wrapper only relays the boolean.
        // Confirming or cancelling is left to whichever client answered true.
        boolean confirm;
        if (mBaseWebChromeClient != null) {
            confirm = mBaseWebChromeClient.onJsConfirm(view, url, message, result);
            AppMethodBeat.B(84953);
            return confirm;
        } else {
            confirm = super.onJsConfirm(view, url, message, result);
            AppMethodBeat.B(84953);
            return confirm;
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        AppMethodBeat.x(84962);
        // Same contract as onJsConfirm, except that the chosen client answers through the
        // JsPromptResult and can pass back a value, with defaultValue as the prefill it receives.
        boolean b;
        if (mBaseWebChromeClient != null) {
            b = mBaseWebChromeClient.onJsPrompt(view, url, message, defaultValue, result);
            AppMethodBeat.B(84962);
            return b;
        } else {
            b = super.onJsPrompt(view, url, message, defaultValue, result);
            AppMethodBeat.B(84962);
            return b;
        }
    }

    @Override
    public boolean onJsTimeout() {
        AppMethodBeat.x(85027);
        // The boolean from the chosen client is returned unchanged. The wrapper keeps no timeout
        // state of its own.
        boolean b;
        if (mBaseWebChromeClient != null) {
            b = mBaseWebChromeClient.onJsTimeout();
            AppMethodBeat.B(85027);
            return b;
        } else {
            b = super.onJsTimeout();
            AppMethodBeat.B(85027);
            return b;
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        AppMethodBeat.x(85008);
        // The request object is forwarded, so granting or denying it happens in the chosen client.
        // With no delegate set, the superclass default handles it.
        if (mBaseWebChromeClient != null) {
            mBaseWebChromeClient.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
        AppMethodBeat.B(85008);
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        AppMethodBeat.x(85021);
        // The request passed here is the one given earlier to onPermissionRequest, so any dialog
        // the delegate opened for it can be dismissed.
        if (mBaseWebChromeClient != null) {
            mBaseWebChromeClient.onPermissionRequestCanceled(request);
        } else {
            super.onPermissionRequestCanceled(request);
        }
        AppMethodBeat.B(85021);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        AppMethodBeat.x(84846);
        // newProgress is relayed without clamping or filtering. Every update therefore reaches the
        // chosen client, including repeated values.
        if (mBaseWebChromeClient != null) {
            mBaseWebChromeClient.onProgressChanged(view, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }
        AppMethodBeat.B(84846);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        AppMethodBeat.x(84871);
        // The icon bitmap is passed by reference. The wrapper does not scale or store it.
        if (mBaseWebChromeClient != null) {
            mBaseWebChromeClient.onReceivedIcon(view, icon);
        } else {
            super.onReceivedIcon(view, icon);
        }
        AppMethodBeat.B(84871);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        AppMethodBeat.x(84862);
        // The title is forwarded as received, including null or empty values.
        if (mBaseWebChromeClient != null) {
            mBaseWebChromeClient.onReceivedTitle(view, title);
        } else {
            super.onReceivedTitle(view, title);
        }
        AppMethodBeat.B(84862);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        AppMethodBeat.x(84885);
        if (mBaseWebChromeClient != null) {
            // url and precomposed go through unchanged. Only the chosen client acts on the touch
            // icon.
            mBaseWebChromeClient.onReceivedTouchIconUrl(view, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
        AppMethodBeat.B(84885);
    }

    @Override
    public void onRequestFocus(WebView view) {
        //Deliver a request to focus to the client
        AppMethodBeat.x(84930);
        // The focus request is relayed. The wrapper does not change focus itself.
        if (mBaseWebChromeClient != null) {
            mBaseWebChromeClient.onRequestFocus(view);
        } else {
            super.onRequestFocus(view);
        }
        AppMethodBeat.B(84930);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        AppMethodBeat.x(84894);
        //全屏播放配置
        if (mBaseWebChromeClient != null) {
            // The two-argument form. It goes to the same overload on the delegate, so a delegate
            // overriding only the three-argument form below is not reached through this path.
            mBaseWebChromeClient.onShowCustomView(view, callback);
        } else {
            super.onShowCustomView(view, callback);
        }
        AppMethodBeat.B(84894);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        AppMethodBeat.x(85067);
        boolean b;
        if (mBaseWebChromeClient != null) {
            // A true result means the chosen client now owns filePathCallback and must complete it
            // later. A false result means it was not taken, and the wrapper relays either answer.
            b = mBaseWebChromeClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            AppMethodBeat.B(85067);
            return b;
        } else {
            b = super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            AppMethodBeat.B(85067);
            return b;
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        AppMethodBeat.x(85044);
        boolean b;
        // This overload returns a boolean, and that value, taken from the delegate or from super,
        // is returned unchanged.
        if (mBaseWebChromeClient != null) {
            b = mBaseWebChromeClient.onConsoleMessage(consoleMessage);
            AppMethodBeat.B(85044);
            return b;
        } else {
            b = super.onConsoleMessage(consoleMessage);
            AppMethodBeat.B(85044);
            return b;
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The three-argument form carrying requestedOrientation. It is forwarded to the matching
        // overload on the delegate, independently of the two-argument form above.
        AppMethodBeat.x(84903);
        //全屏播放配置
        if (mBaseWebChromeClient != null) {
            mBaseWebChromeClient.onShowCustomView(view, requestedOrientation, callback);
        } else {
            super.onShowCustomView(view, requestedOrientation, callback);
        }
        AppMethodBeat.B(84903);
    }

    public void setBaseWebChromeClient(WebChromeClient baseWebChromeClient) {
        // The reference is stored as given, and passing null switches every callback back to the
        // superclass behaviour. Callbacks already running keep the client they read on entry, and
        // the change applies from the next callback the WebView makes.
        this.mBaseWebChromeClient = baseWebChromeClient;
    }

}
