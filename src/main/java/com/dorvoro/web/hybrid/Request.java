/*
 * A plain holder filled through setters: the action, the unparsed params text, the page load it
 * came from, the web view, the native interface that gives the activity, and the callback a
 * CALLBACK-mode feature uses. No field is set at construction, so each getter returns null until
 * its setter has run.
 */
package com.dorvoro.web.hybrid;

import android.webkit.WebView;

/** One call of a feature's action from a page. */
public class Request {
    private String mAction;
    private String mRawParams;
    private PageContext mPageContext;
    private WebView mView;
    private NativeInterface mNativeInterface;
    private Callback mCallback;

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public String getRawParams() {
        return mRawParams;
    }

    public void setRawParams(String rawParams) {
        mRawParams = rawParams;
    }

    public PageContext getPageContext() {
        return mPageContext;
    }

    public void setPageContext(PageContext pageContext) {
        mPageContext = pageContext;
    }

    public WebView getView() {
        return mView;
    }

    public void setView(WebView view) {
        mView = view;
    }

    public NativeInterface getNativeInterface() {
        return mNativeInterface;
    }

    public void setNativeInterface(NativeInterface nativeInterface) {
        mNativeInterface = nativeInterface;
    }

    public Callback getCallback() {
        return mCallback;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
