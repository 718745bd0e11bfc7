package com.xiaomi.jr.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Re-confirming the account password (guard fallback, wallet password reset): the provider's
 * answer becomes PASS, REJECT or CANCEL.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmCredentialsTest {
    @After
    public void signOut() {
        XiaomiAccountManager.setAccountProvider(null);
    }

    private static ConfirmCredentials.ConfirmResult confirmWith(Boolean answer) {
        TestAccountProvider provider = new TestAccountProvider();
        provider.confirmAnswer = answer;
        XiaomiAccountManager.setAccountProvider(provider);
        List<ConfirmCredentials.ConfirmResult> results = new ArrayList<>();
        ConfirmCredentials.confirm(Robolectric.buildActivity(Activity.class).get(), null, results::add);
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void mapsTheProvidersAnswer() {
        assertEquals(ConfirmCredentials.ConfirmResult.PASS, confirmWith(true));
        assertEquals(ConfirmCredentials.ConfirmResult.REJECT, confirmWith(false));
        assertEquals(ConfirmCredentials.ConfirmResult.CANCEL, confirmWith(null));
    }

    @Test
    public void rejectsWithoutAnAccount() {
        List<ConfirmCredentials.ConfirmResult> results = new ArrayList<>();
        ConfirmCredentials.confirm(Robolectric.buildActivity(Activity.class).get(), null, results::add);
        assertEquals(List.of(ConfirmCredentials.ConfirmResult.REJECT), results);
    }
}
