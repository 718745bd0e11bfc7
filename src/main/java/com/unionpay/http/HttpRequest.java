/*
 * Holds one HTTP request's URL, method and body for a caller to send. The method defaults to GET,
 * and only the byte-taking constructor switches it to POST. The body is kept both as text and as
 * bytes in the platform's default charset.
 */
package com.unionpay.http;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.net.URL;
import java.util.HashMap;

public final class HttpRequest {
    private String body;
    private byte[] bodyBytes;
    private HashMap headers;
    private int method = 0;
    private String url;

    public HttpRequest(String url) {
        AppMethodBeat.x(19839);
        this.url = url;
        this.headers = null;
        this.bodyBytes = null;
        AppMethodBeat.B(19839);
    }

    /**
     * Choosing this overload, whatever the byte, makes getMethod return POST.
     */
    public HttpRequest(String url, byte bui) {
        AppMethodBeat.x(19848);
        this.method = 1;
        this.url = url;
        this.headers = null;
        this.bodyBytes = null;
        AppMethodBeat.B(19848);
    }

    public final void setBody(String body) {
        AppMethodBeat.x(19851);
        // A null body is ignored, which keeps any earlier body and its bytes.
        if (body != null) {
            this.bodyBytes = body.getBytes();
            this.body = body;
        }
        AppMethodBeat.B(19851);
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getBody() {
        return this.body;
    }

    public final HashMap getHeaders() {
        // No method in this class assigns headers, so this always returns null.
        return this.headers;
    }

    public final URL toUrl() {
        AppMethodBeat.x(19857);
        URL url = null;
        try {
            // A malformed or null URL is swallowed and yields null, so callers must check the
            // result.
            url = new URL(this.url);
        } catch (Exception e) {
        }
        AppMethodBeat.B(19857);
        return url;
    }

    public final String getMethod() {
        if (this.method == 1) {
            return "POST";
        }
        return "GET";
    }
}
