/*
 * Exercises the supportlite Activity and AlertDialog through a small Screen activity. The activity
 * wraps the content under an action bar showing the title, and its home button finishes the
 * activity. A plain dialog is shown through the fragment manager and closes on its buttons. A
 * dialog built with a view stays open until its own listener dismisses it. A dialog fragment saved
 * with the activity's state is not shown again when a new instance is set up from that state.
 */
package com.miui.supportlite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.miui.supportlite.R;

@RunWith(RobolectricTestRunner.class)
public class SupportliteActivityTest {

    /**
     * Extends the supportlite Activity of this package, not the platform class, so its action bar
     * and fragment manager are under test.
     */
    public static class Screen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView text = new TextView(this);
            text.setId(View.generateViewId());
            setContentView(text);
            setTitle("Cards");
        }
    }

    @Test
    public void contentSitsBelowTheActionBarWhoseHomeButtonGoesBack() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // The activity's own content view holds the TextView as its first child.
        View content = ((android.view.ViewGroup) screen.getContentView()).getChildAt(0);
        assertSame(screen.getContentView(), content.getParent());
        // setTitle shows in the action bar's supportlite_title1.
        assertEquals("Cards", ((TextView) screen.findViewById(R.id.supportlite_title1)).getText().toString());

        screen.findViewById(R.id.supportlite_home).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void buttonsCloseThePlainDialogButNotOneWithAViewUntilItsListenerDoes() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // A one-slot array lets the lambda record which button was clicked.
        int[] clicked = {0};
        AlertDialog plain = new AlertDialog.Builder(screen).setMessage("Delete?")
                .setPositiveButton("OK", (dialog, which) -> clicked[0] = which).create();
        // The dialog is a fragment, so it shows only after the transaction runs on the idled
        // looper.
        plain.show(screen.getSupportFragmentManager(), "plain");
        ShadowLooper.idleMainLooper();
        // button1 is the positive button; the listener gets BUTTON_POSITIVE as which.
        plain.getDialog().findViewById(R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        // After dismissal the fragment no longer holds a dialog.
        assertNull(plain.getDialog());

        CheckBox[] agree = new CheckBox[1];
        AlertDialog consent = new AlertDialog.Builder(screen).setTitle("Terms")
                .setView(dialog -> agree[0] = new CheckBox(screen))
                .setPositiveButton("Agree", (dialog, which) -> {
                    if (agree[0].isChecked()) {
                        dialog.dismiss();
                    }
                }).create();
        consent.show(screen.getSupportFragmentManager(), "consent");
        ShadowLooper.idleMainLooper();
        View agreeButton = consent.getDialog().findViewById(R.id.button1);
        agreeButton.performClick();
        ShadowLooper.idleMainLooper();
        // With a view set, the button does not dismiss the dialog; only the listener's dismiss()
        // does, once the box is checked.
        assertTrue(consent.getDialog().isShowing());
        agree[0].setChecked(true);
        agreeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(consent.getDialog());
    }

    @Test
    public void aDialogOpenWhenTheAppWasKilledClosesWhenTheScreenComesBack() {
        ActivityController<Screen> before = Robolectric.buildActivity(Screen.class).setup();
        new AlertDialog.Builder(before.get()).setMessage("Delete?").setPositiveButton("OK", null).create()
                .show(before.get().getSupportFragmentManager(), "plain");
        ShadowLooper.idleMainLooper();
        Bundle saved = new Bundle();
        // Saves the state while the dialog fragment is showing.
        before.saveInstanceState(saved);

        // A new process brings the screen back from its saved state alone.
        Screen after = Robolectric.buildActivity(Screen.class).setup(saved).get();
        ShadowLooper.idleMainLooper();
        // The restored screen has no fragment under "plain", so the dialog is not brought back.
        assertNull(after.getSupportFragmentManager().findFragmentByTag("plain"));
    }
}
