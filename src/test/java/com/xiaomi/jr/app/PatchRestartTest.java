/*
 * Starts HostActivity with and without the message extra and checks what follows. The dialog is
 * found by the fragment tag "host" and the restart intent is read from the application's shadow.
 * ShadowProcess reports the process kill. Both cases run in one test, the message case first.
 */
package com.xiaomi.jr.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import backend.AppTestBase;

/**
 * After a hot patch, HostActivity (extra com.xiaomi.jr.notify_msg) shows the message; its button
 * restarts the app at the launcher and ends the process. Without a message it ends at once.
 */
public class PatchRestartTest extends AppTestBase {

    @Test
    public void patchMessageRestartsTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // NOTIFY_MSG is the extra key; its text becomes the dialog message.
        Intent notify = new Intent(app, HostActivity.class).putExtra(HostActivity.NOTIFY_MSG, "Update installed, restart now");
        HostActivity host = Robolectric.buildActivity(HostActivity.class, notify).setup().get();
        // One second of looper time lets the dialog fragment show.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Dialog dialog = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("host")).getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Update installed, restart now", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // button1 is the restart button.
        dialog.findViewById(R.id.button1).performClick();

        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MiFinanceActivity.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TASK: the restart replaces the current task instead of stacking on it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(host.isFinishing());
        // Robolectric records the kill of this pid instead of ending the test JVM, so wasKilled
        // can check it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // Without the extra the activity is already finishing when setup returns.
        HostActivity empty = Robolectric.buildActivity(HostActivity.class, new Intent(app, HostActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
    }
}
