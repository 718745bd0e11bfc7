/*
 * Fans WebView page callbacks out to two auditors built on the same WebView, a
 * NativePerformanceAudit and an H5PerformanceAudit. Resource audits flow one way: the native
 * side's result, when non-null, is handed on to the H5 side. Every lifecycle method that touches
 * both calls the native side first, then the H5 side.
 */
package com.xiaomi.jr.web.audit;

import android.webkit.WebView;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class WebPerformanceAuditor {
    private H5PerformanceAudit h5Audit;
    private NativePerformanceAudit nativeAudit;

    public WebPerformanceAuditor(WebView webView) {
        AppMethodBeat.x(32565);
        // Both auditors receive the same WebView.
        this.nativeAudit = new NativePerformanceAudit(webView);
        this.h5Audit = new H5PerformanceAudit(webView);
        AppMethodBeat.B(32565);
    }

    public void auditResource(String type, String url) {
        AppMethodBeat.x(32570);
        String auditResult = this.nativeAudit.auditResource(type, url);
        // A null native result means nothing reaches the H5 side for that resource.
        if (auditResult != null) {
            this.h5Audit.handleResourceAudit(auditResult);
        }
        AppMethodBeat.B(32570);
    }

    public void stopAudit() {
        AppMethodBeat.x(32599);
        this.nativeAudit.stopAudit();
        this.h5Audit.stopAudit();
        AppMethodBeat.B(32599);
    }

    public void endPage(NativePerformanceAudit.PageEndReason reason, boolean prepareFinished) {
        AppMethodBeat.x(32574);
        this.nativeAudit.endPage(reason);
        // The native side is always ended, but the H5 side only when prepareFinished is false.
        if (!prepareFinished) {
            this.h5Audit.endPage();
        }
        AppMethodBeat.B(32574);
    }

    public void onPageFinished(String url) throws Throwable {
        AppMethodBeat.x(32585);
        this.nativeAudit.recordEvent(NativePerformanceAudit.PageLoadingEvent.PAGE_FINISH, "url", url);
        this.h5Audit.onPageFinished();
        AppMethodBeat.B(32585);
    }

    public void onPageStarted(String url) throws Throwable {
        AppMethodBeat.x(32577);
        // Page start attaches no arguments, whereas finish and redirect pass the url under the key
        // "url".
        this.nativeAudit.recordEvent(NativePerformanceAudit.PageLoadingEvent.PAGE_START, new Object[0]);
        this.h5Audit.onPageStarted(url);
        AppMethodBeat.B(32577);
    }

    public void onRedirect(String url) throws Throwable {
        AppMethodBeat.x(32588);
        this.nativeAudit.recordEvent(NativePerformanceAudit.PageLoadingEvent.REDIRECT, "url", url);
        this.h5Audit.onRedirect();
        AppMethodBeat.B(32588);
    }

    public void recordEvent(NativePerformanceAudit.PageLoadingEvent key, Object... args) {
        AppMethodBeat.x(32590);
        // Generic events reach only the native side, just as recordExtra below reaches only the H5
        // side.
        this.nativeAudit.recordEvent(key, args);
        AppMethodBeat.B(32590);
    }

    public void recordExtra(String key, String value) {
        AppMethodBeat.x(32597);
        this.h5Audit.recordExtra(key, value);
        AppMethodBeat.B(32597);
    }
}
