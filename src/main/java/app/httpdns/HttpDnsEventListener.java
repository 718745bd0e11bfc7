/*
 * Collects per-call timing statistics for OkHttp requests, using a fresh listener for each call.
 * callStart takes a new id from HttpDnsStats, which also records the start time. callEnd or
 * callFailed then reports the elapsed time under that id, except that a finished call whose URL
 * ends in monitor/stat only drops its start entry. The connection, TLS and DNS callbacks only
 * forward to the superclass and the disabled logger.
 */
package app.httpdns;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.UrlUtils2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;

public class HttpDnsEventListener extends EventListener {
    /**
     * Per-call id from HttpDnsStats.nextRequestId, set in callStart and read by callEnd and
     * callFailed; factory builds one listener per call, so calls never share this field.
     */
    private int requestId;
    @Override // okhttp3.EventListener
    public void callEnd(Call call) {
        AppMethodBeat.x(45438);
        super.callEnd(call);
        // The query string is removed first, so both the suffix test and the reported url ignore
        // parameters.
        String url = UrlUtils2.stripQuery(call.request().url().toString());
        if (url.endsWith("monitor/stat")) {
            // Drops the recorded start time without tracking anything, so a successful end of a
            // call to this endpoint produces no ApiLoading event.
            HttpDnsStats.removeStartTime(this.requestId);
        } else {
            HttpDnsStats.reportEvent(this.requestId, "HttpDNS_ApiLoading", "url", url);
        }
        logEvent(call, "<------- callEnd");
        AppMethodBeat.B(45438);
    }

    @Override // okhttp3.EventListener
    public void callFailed(Call call, IOException exception) {
        AppMethodBeat.x(45445);
        super.callFailed(call, exception);
        // Passes four values, an even count, so url and failure both become map entries; a null
        // exception is reported as Unknown. Reporting removes the start time, so a later report
        // for the same id returns without doing anything.
        HttpDnsStats.reportEvent(this.requestId, "HttpDNS_ApiLoading", "url", UrlUtils2.stripQuery(call.request().url().toString()), "failure", exception != null ? exception.getMessage() : "Unknown");
        logEvent(call, "callFailed");
        AppMethodBeat.B(45445);
    }

    @Override // okhttp3.EventListener
    public void callStart(Call call) {
        AppMethodBeat.x(45420);
        super.callStart(call);
        // Also stores the current time under the new id, which the end or failure report subtracts
        // to get the cost.
        this.requestId = HttpDnsStats.nextRequestId();
        logEvent(call, "callStart ------>");
        AppMethodBeat.B(45420);
    }

    @Override // okhttp3.EventListener
    public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
        AppMethodBeat.x(45434);
        super.connectEnd(call, address, proxy, protocol);
        logEvent(call, "connectEnd");
        AppMethodBeat.B(45434);
    }

    @Override // okhttp3.EventListener
    public void connectFailed(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol, IOException exception) {
        AppMethodBeat.x(45436);
        super.connectFailed(call, address, proxy, protocol, exception);
        logEvent(call, "connectFailed");
        AppMethodBeat.B(45436);
    }

    @Override // okhttp3.EventListener
    public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
        AppMethodBeat.x(45431);
        super.connectStart(call, address, proxy);
        logEvent(call, "connectStart");
        AppMethodBeat.B(45431);
    }

    @Override // okhttp3.EventListener
    public void dnsEnd(Call call, String domainName, List<InetAddress> addresses) {
        AppMethodBeat.x(45426);
        super.dnsEnd(call, domainName, addresses);
        logEvent(call, "dnsEnd");
        AppMethodBeat.B(45426);
    }

    @Override // okhttp3.EventListener
    public void dnsStart(Call call, String domainName) {
        AppMethodBeat.x(45423);
        super.dnsStart(call, domainName);
        logEvent(call, "dnsStart");
        AppMethodBeat.B(45423);
    }

    @Override // okhttp3.EventListener
    public void secureConnectEnd(Call call, Handshake handshake) {
        AppMethodBeat.x(45433);
        super.secureConnectEnd(call, handshake);
        logEvent(call, "secureConnectEnd");
        AppMethodBeat.B(45433);
    }

    @Override // okhttp3.EventListener
    public void secureConnectStart(Call call) {
        AppMethodBeat.x(45432);
        super.secureConnectStart(call);
        logEvent(call, "secureConnectStart");
        AppMethodBeat.B(45432);
    }

    public static EventListener.Factory factory() {
        AppMethodBeat.x(45415);
        // The lambda ignores the call and returns a new listener each time, which keeps requestId
        // per call.
        EventListener.Factory factory = call -> createListener(call);
        AppMethodBeat.B(45415);
        return factory;
    }

    private static EventListener createListener(Call call) {
        AppMethodBeat.x(45448);
        HttpDnsEventListener listener = new HttpDnsEventListener();
        AppMethodBeat.B(45448);
        return listener;
    }

    // Does nothing; event logging is disabled.
    private void logEvent(Call call, String event) {}
}
