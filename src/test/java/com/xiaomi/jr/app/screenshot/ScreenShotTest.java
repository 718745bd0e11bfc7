/*
 * Checks that a new image reported by the media store while a page is in front makes the
 * screenshot monitor start the overlay activity, carrying the image's path. It also checks that a
 * second change notice for the same image starts nothing more, and that the overlay finishes by
 * itself within five seconds. MediaProvider answers every media query with one row: the path the
 * test puts in its static field, plus the current time. The @Before step stops the monitor and
 * clears its static singletons, so each test starts with a listener bound to its own Application.
 */
package com.xiaomi.jr.app.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.norlatix.wallet.WalletApp;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.AppTestBase;
import backend.TestContentProvider;

/** Job: a screenshot taken while the app is open brings up the screenshot overlay. */
public class ScreenShotTest extends AppTestBase {
    /** The device's media store, holding the newest image. */
    public static class MediaProvider extends TestContentProvider {
        /**
         * Static so the test can set it without a handle to the provider instance Robolectric
         * creates; it is null until the test assigns it.
         */
        static String newest;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor always has these two columns, whatever projection, selection or sort
            // order the caller asks for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.DATE_ADDED});
            // DATE_ADDED is kept in seconds, so the millisecond clock is divided by 1000 to make
            // the row look just added; for example, 12345 ms becomes 12.
            cursor.addRow(new Object[]{newest, System.currentTimeMillis() / 1000});
            return cursor;
        }
    }

    /** A launcher run in an earlier test leaves the monitor listening on that test's Application. */
    @Before
    public void forgetEarlierListeners() throws Exception {
        // The monitor is stopped before its static fields are nulled, so the stop acts on the
        // manager that is still registered.
        ScreenShotMonitor.stopListening();
        for (Class<?> holder : new Class<?>[]{ScreenShotMonitor.class, com.xiaomi.jr.screenshot.ScreenShotListenManager.class}) {
            // The monitor's static field is listenManager and the listen manager's is instance.
            // Nulling both forces fresh objects bound to this test's Application.
            java.lang.reflect.Field field = holder.getDeclaredField(holder == ScreenShotMonitor.class ? "listenManager" : "instance");
            field.setAccessible(true);
            // The receiver is null because both fields are static.
            field.set(null, null);
        }
    }

    @Test
    public void aNewScreenshotOpensTheOverlayOverTheTopPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs the app's start-up hooks before the provider, page and monitor are set up.
        new MiFiAppLifecycleImpl(app).onCreate();
        WalletApp.get(app).onCreate();
        // Registered under the authority "media", which MediaStore URIs use, so the resolver's
        // image queries reach MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // The overlay is expected to start from this page, so the started intent is read from the
        // page's shadow.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File shot = new File(app.getCacheDir(), "Screenshots/Screenshot_2024-01-02-03-04-05-678.png");
        // The parent directory is created first, or FileOutputStream throws FileNotFoundException.
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Listening starts after the file exists on disk but before newest points at it.
        ScreenShotMonitor.startListening(app);

        MediaProvider.newest = shot.getPath();
        // Posts a change on the external images URI, the URI the monitor observes; idling the main
        // looper then runs its observer callback.
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent overlay = shadowOf(page).getNextStartedActivity();
        assertNotNull("the overlay opens", overlay);
        assertEquals(ScreenShotActivity.class.getName(), overlay.getComponent().getClassName());
        assertEquals(shot.getPath(), overlay.getStringExtra(ScreenShotActivity.KEY_SCREEN_SHOT_PATH));

        // A second notice while newest still names the same file must start no second overlay.
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("one screenshot opens one overlay", shadowOf(page).getNextStartedActivity());

        Activity shown = Robolectric.buildActivity(ScreenShotActivity.class, overlay).setup().get();
        // Advances the paused main looper's clock by five seconds so delayed tasks posted by the
        // overlay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue("the overlay closes by itself", shown.isFinishing());
    }
}
