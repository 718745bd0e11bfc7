package com.xiaomi.jr.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.passport.ui.internal.ConfirmCredentialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import backend.AppTestBase;

/**
 * Re-confirming the account password (guard fallback, wallet password reset): for the signed-in
 * account the app's provider opens the account's password page for a result under the options'
 * request code; without an account the answer is REJECT.
 */
public class ConfirmCredentialsTest extends AppTestBase {
    @Test
    public void opensTheAccountsPasswordPageForAResult() {
        signIn("42");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle options = new Bundle();
        options.putInt("KEY_REQUEST_CODE", 7);
        List<ConfirmCredentials.ConfirmResult> results = new ArrayList<>();
        ConfirmCredentials.confirm(caller, options, results::add);
        waitFor(() -> shadowOf(caller).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(ConfirmCredentialActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);
        assertTrue("the answer comes as the page's result", results.isEmpty());
    }

    @Test
    public void rejectsWithoutAnAccount() {
        List<ConfirmCredentials.ConfirmResult> results = new ArrayList<>();
        ConfirmCredentials.confirm(Robolectric.buildActivity(Activity.class).get(), null, results::add);
        assertEquals(List.of(ConfirmCredentials.ConfirmResult.REJECT), results);
    }
}
