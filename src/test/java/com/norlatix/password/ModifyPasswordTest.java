package com.norlatix.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.money.WalletJobTest;
import com.norlatix.password.ui.ModifyPasswordFragment;
import com.norlatix.wallet.component.edit.PasswordEditText;
import com.norlatix.wallet.platform.R;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Change the pay password (norlatix.modifyPassword, as the wallet's settings enter it): the
 * current password is checked on the server, the new one typed twice and, once confirmed, set;
 * a repeat that differs sends the user back to the new password.
 */
public class ModifyPasswordTest extends WalletJobTest {

    private Activity page;

    private Activity open() throws InterruptedException {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EntryManager.getInstance().enterByIdFromActivity("norlatix.modifyPassword", caller, new Bundle(), 7);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(ModifyPasswordFragment.class.getName(), started.intent.getStringExtra("fragment"));
        page = Robolectric.buildActivity(CommonActivity.class, started.intent).setup().visible().get();
        waitFor(() -> page.<View>findViewById(R.id.enter_password).isEnabled());
        return page;
    }

    /** Types the digits into the password field; the page clears it when it takes the entry. */
    private void type(String digits) throws InterruptedException {
        PasswordEditText field = page.findViewById(R.id.enter_password);
        field.setText(digits);
        waitFor(() -> field.getText().length() == 0);
    }

    /** Types the repeat of the new password, which enables the confirm button. */
    private void repeat(String digits) throws InterruptedException {
        PasswordEditText field = page.findViewById(R.id.enter_password);
        field.setText(digits);
        waitFor(() -> page.findViewById(R.id.button).isEnabled());
    }

    @Test
    public void theCheckedPasswordIsReplacedByTheConfirmedOne() throws Exception {
        payPassword("42", "135790");
        open();
        type("135790");
        assertEquals(Boolean.TRUE, records("passwordCheck").get(0).get("passed"));
        type("246802");
        repeat("111111");
        page.findViewById(R.id.button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(records("passwordSet").isEmpty());

        type("246802");
        repeat("246802");
        page.findViewById(R.id.button).performClick();
        waitFor(page::isFinishing);
        assertEquals(1, records("passwordSet").size());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
