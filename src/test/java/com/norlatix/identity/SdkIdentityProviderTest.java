package com.norlatix.identity;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.net.Uri;

import account.AccountProviderManager;
import app.cta.CtaStore;
import backend.AppTestBase;
import com.xiaomi.jr.account.TestAccountProvider;
import com.xiaomi.jr.account.XiaomiAccountManager;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The identity status that another app (the security center) reads from the provider
 * content://com.norlatix.identity.provider/identity_status/miref/... (job 3).
 */
public class SdkIdentityProviderTest extends AppTestBase {
    private static final Uri STATUS = Uri.parse("content://com.norlatix.identity.provider/identity_status/miref/securitycenter");

    @Before
    public void signInUser() {
        // The app's start reads the stored consent.
        CtaStore.loadPassState(RuntimeEnvironment.getApplication());
        TestAccountProvider accounts = new TestAccountProvider();
        XiaomiAccountManager.setAccountProvider(accounts);
        AccountProviderManager.setProvider(accounts);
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
        return answer.get();
    }

    @Test
    public void answersTheServersIdentityStatus() throws Exception {
        CtaStore.markPassed(RuntimeEnvironment.getApplication());
        verifyIdentity("42", "Li Lei", "110101199001011234");
        int[] row = query();
        assertEquals(0, row[0]);
        assertEquals(1, row[1]);
    }

    @Test
    public void refusesBeforeTheUserConsented() throws Exception {
        int[] row = query();
        assertEquals(5, row[0]);
        assertEquals(-1, row[1]);
    }
}
