/*
 * Publishes a release from the start API, checks for an update from a bare activity, and waits for
 * the update dialog. The dialog must show the release notes and a "later" button. A click on the
 * update button must queue exactly one download and dismiss the dialog.
 */
package com.xiaomi.jr.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.xiaomi.jr.scaffold.app.MiFiAppDelegate;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.AppTestBase;
import backend.StartApi;

public class UpdateManagerTest extends AppTestBase {
    /**
     * Polls up to 200 times, about 25 ms apart (roughly 5 s), idling the main looper each time;
     * returns null if the dialog never appears.
     */
    private static UpdateDialogFragment awaitDialog(FragmentActivity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            UpdateDialogFragment dialog = (UpdateDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("update dialog");
            // The fragment is accepted only once its view exists, since the test reads views from
            // it.
            if (dialog != null && dialog.getView() != null) {
                return dialog;
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void aNewerReleaseIsOfferedAndUpdateNowDownloadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new MiFiAppLifecycleImpl(app).onCreate();
        // Integer.MAX_VALUE as the version code is higher than any installed build, so the release
        // always counts as newer.
        StartApi.publishRelease(Integer.MAX_VALUE, "https://updates.example/app/mifi.apk", "0a1b", "Faster cards", false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        UpdateManager.checkUpdate(activity, MiFiAppDelegate.get(), 0);
        UpdateDialogFragment dialog = awaitDialog(activity);
        assertNotNull("the update dialog is shown", dialog);
        assertEquals("Faster cards", ((TextView) dialog.getView().findViewById(R.id.message_textview)).getText().toString());
        Button later = dialog.getView().findViewById(R.id.exit_app_button);
        // Here the exit_app_button id carries the "update later" text.
        assertEquals(app.getString(R.string.stat_app_update_update_later), later.getText().toString());

        dialog.getView().findViewById(R.id.force_update_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The click must queue exactly one request with the system DownloadManager.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // Passes whether the dialog is still being removed or already gone.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }
}
