package com.norlatix.identity;

import org.robolectric.annotation.Config;
import android.app.Application;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import app.cta.CtaStore;
import backend.AppTestBase;
import com.norlatix.wallet.WalletApp;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The identity status that another app (the security center) reads from the provider
 * content://com.norlatix.identity.provider/identity_status/miref/...
 */
@Config(application = Application.class)
public class SdkIdentityProviderTest extends AppTestBase {
    private static final Uri STATUS = Uri.parse("content://com.norlatix.identity.provider/identity_status/miref/securitycenter");

    @Before
    public void signInUser() {
        // The app's start: the wallet set up, the stored consent read.
        WalletApp.get(RuntimeEnvironment.getApplication()).onCreate();
        CtaStore.loadPassState(RuntimeEnvironment.getApplication());
        signIn("42");
    }

    /** Queries as another app does, off the main thread: [errorCode, identityStatus]. */
    private static int[] query() throws Exception {
        Future<int[]> answer = Executors.newSingleThreadExecutor().submit(() -> {
            try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                    .query(STATUS, null, null, null, null)) {
                cursor.moveToFirst();
                return new int[] {cursor.getInt(0), cursor.getInt(2)};
            }
        });
        // The server's answer is delivered on the main thread, which keeps running meanwhile.
        while (!answer.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return answer.get();
    }

    @Test
    public void refusesBeforeTheUserConsented() throws Exception {
        int[] row = query();
        assertEquals(5, row[0]);
        assertEquals(-1, row[1]);
    }

    /** The server holds the user's identity as verified: so is the answer. */
    @Test
    public void answersAVerifiedUserVerified() throws Exception {
        CtaStore.markPassed(RuntimeEnvironment.getApplication());
        verifyIdentity("42", "Li Lei", "11010519491231002X");
        assertArrayEquals(new int[] {0, 1}, query());
    }

    @Test
    public void answersAUserTheServerHoldsUnverifiedNotVerified() throws Exception {
        CtaStore.markPassed(RuntimeEnvironment.getApplication());
        assertArrayEquals(new int[] {0, 0}, query());
    }
}
