/*
 * Tests how a PaymentExceptionHandler turns exceptions into an error code and a message. The
 * subclass captures whatever reaches handleError, so each assertion reads the last code and
 * message. The tests cover server codes, a wrapped certificate expiry, handlers registered on the
 * chain, and exceptions the handler declines.
 */
package com.norlatix.common.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.security.cert.CertificateExpiredException;

/**
 * How a failed request becomes the error code and message that a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentExceptionHandlerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private int code;
    private String message;

    /**
     * handleError is overridden to record the values instead of showing them.
     */
    private final PaymentExceptionHandler handler = new PaymentExceptionHandler(context) {
        @Override
        protected void handleError(int errorCode, String errorDesc, Throwable e) {
            code = errorCode;
            message = errorDesc;
        }
    };

    @Test
    public void serverCodesAreRoutedByRange() {
        assertTrue(handler.handleException(new ServerErrorCodeException(2000002, "over the limit", null)));
        assertEquals(8, code);
        // The message is built as the server code, " : ", the server text, then "[SC]".
        assertEquals("2000002 : over the limit[SC]", message);

        // An empty server text is replaced by the norlatix_error_server string.
        assertTrue(handler.handleException(new ServerErrorCodeException(3000001, "", null)));
        assertEquals(2, code);
        assertEquals("3000001 : " + context.getString(com.norlatix.common.R.string.norlatix_error_server) + "[SC]",
                message);

        // A code outside both earlier cases gives yet another local code.
        assertTrue(handler.handleException(new ServerErrorCodeException(42, "odd", null)));
        assertEquals(6, code);
    }

    @Test
    public void expiredCertificateIsReportedAsNetworkErrorWithItsOwnText() {
        // The expiry sits two levels deep, as the cause of an IOException inside a
        // ConnectionException, and it still gets its own text with "[CE]".
        IOException io = new IOException("handshake", new CertificateExpiredException("expired"));
        assertTrue(handler.handleException(new ConnectionException(io)));
        assertEquals(5, code);
        assertEquals(context.getString(com.norlatix.common.R.string.norlatix_error_cert_date) + "[CE]", message);
    }

    @Test
    public void screensHandlersComeBeforeTheCommonOnes() {
        final boolean[] expired = {false};
        // A handler registered on the chain takes this exception before the common handling.
        handler.getHandlerChain().registerHandler(new ProcessExpiredExceptionHandler(() -> expired[0] = true));
        assertTrue(handler.handleException(new ProcessExpiredException(2000003, "expired")));
        assertTrue(expired[0]);
        // handleError is never called here, so message keeps the null of this test's fresh
        // instance.
        assertEquals(null, message);

        // An exception that is not a payment failure gives false.
        assertFalse(handler.handleException(new IllegalStateException("not a payment failure")));
    }

    @Test
    public void fullIdentifierNamesThePaymentCauses() {
        ResultException cause = new ResultException("bad body");
        // The wrapper's identifier and its cause's identifier are joined with a hyphen.
        assertEquals("NT-RT", new NetworkException("wrapped", cause).getFullIdentifier());
    }
}
