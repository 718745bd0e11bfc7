/*
 * Builds UpdateAlertDialog through its Builder on a plain activity. The test checks that create()
 * shows it, puts the title and message in their views, and anchors the window at the bottom with
 * the gesture margin. It also checks that each button runs its listener, if one was given, and
 * closes the dialog.
 */
package com.xiaomi.market.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateAlertDialogTest {
    @Test
    public void dialogShowsTheOfferAndEachButtonActsThenCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // hide_gesture_line set to 0 selects the bottom margin for a visible gesture line, which
        // the y offset below must equal.
        Settings.Global.putInt(activity.getContentResolver(), "hide_gesture_line", 0);
        boolean[] installed = new boolean[1];
        UpdateAlertDialog dialog = new UpdateAlertDialog.Builder(activity)
                .setTitle("New version 2.0")
                .setMessage("Faster sign-in")
                .setPositiveButton(android.R.string.ok, v -> installed[0] = true)
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        // create() already shows the dialog; no show() call is made.
        assertTrue(dialog.isShowing());
        assertEquals("New version 2.0", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Faster sign-in", ((TextView) dialog.findViewById(R.id.message_text)).getText().toString());
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.update_dialog_margin_bottom_with_gesture),
                dialog.getWindow().getAttributes().y);

        ((Button) dialog.findViewById(R.id.positive_button)).performClick();
        assertTrue(installed[0]);
        assertFalse(dialog.isShowing());

        // A second dialog checks the negative button, whose null listener still leaves the dialog
        // closing.
        UpdateAlertDialog second = new UpdateAlertDialog.Builder(activity).setTitle("t").setMessage("m")
                .setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null).create();
        ((Button) second.findViewById(R.id.negative_button)).performClick();
        assertFalse(second.isShowing());
    }
}
