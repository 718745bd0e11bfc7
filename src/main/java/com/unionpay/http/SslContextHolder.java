/*
 * Builds a TLS SSLContext on first request and then reuses it; its only trust manager is a
 * BaseListAdapter created for the stored host. Key managers and the random source are left to
 * platform defaults. Creation failures surface as an IOException thrown without a throws clause.
 * Every instance compares equal to every other, whatever its host.
 */
package com.unionpay.http;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.IOException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class SslContextHolder {

    private SSLContext sslContext = null;
    private String host;

    public SslContextHolder(String host) {
        AppMethodBeat.x(19643);
        this.host = host;
        AppMethodBeat.B(19643);
    }

    public final SSLContext getSslContext() {
        AppMethodBeat.x(19655);
        // The context is created once per holder; if creation throws, the field stays null and the
        // next call tries again.
        if (sslContext == null) {
            sslContext = createSslContext(host);
        }
        SSLContext sSLContext = sslContext;
        AppMethodBeat.B(19655);
        return sSLContext;
    }

    // Throws IOException without declaring it
    private static SSLContext createSslContext(String host) {
        AppMethodBeat.x(19652);
        SSLContext result = null;
        SSLContext ctx;
        try {
            ctx = SSLContext.getInstance("TLS");
            TrustManager tm = new BaseListAdapter(host);
            ctx.init(null, new TrustManager[]{tm}, null);
            result = ctx;
        } catch (Exception e) {
            IOException ioException = new IOException(e.getMessage());
            AppMethodBeat.B(19652);
            throw sneakyThrow(ioException);
        }
        AppMethodBeat.B(19652);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.x(19660);
        boolean equals = (obj == null || !obj.getClass().equals(SslContextHolder.class)) ? false : true;
        AppMethodBeat.B(19660);
        return equals;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.x(19661);
        int hashCode = SslContextHolder.class.hashCode();
        AppMethodBeat.B(19661);
        return hashCode;
    }

    /**
     * Erasure turns the cast to T into an unchecked no-op, so the checked exception propagates
     * unchanged; the declared return type lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
