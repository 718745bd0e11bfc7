/*
 * Drives VideoActivity against the test backend. The server side is seeded through VideoApi, the
 * activity is opened with a one-item video list at index 0, and asynchronous results are awaited
 * by polling while draining the main looper. One test plays a published video and likes it, so the
 * count goes from 9 to 10 and the server records one like. The other opens an id the server never
 * published and expects the invalid view and a toast, no like, and no unanswered request.
 * MiFiAppLifecycleImpl.onCreate runs before each test, standing for the app's start.
 */
package com.xiaomi.jr.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;



import backend.AppTestBase;
import backend.Backend;
import backend.VideoApi;

/** Job: the video player (VideoActivity with com.xiaomi.jr.video_list) plays and likes the server's videos. */
public class VideoPlayerTest extends AppTestBase {
    /**
     * The same address is both published to the server and registered with ShadowMediaPlayer, so
     * the player's data source matches the registered media info.
     */
    private static final String ADDRESS = "https://files.example/videos/v1.mp4";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startApp() {
        new MiFiAppLifecycleImpl(app).onCreate();
    }

    @Test
    public void playsTheVideoFromItsAddressAndSendsTheLike() throws Exception {
        VideoApi.publishVideo("v1", ADDRESS);
        // ShadowMediaPlayer needs media info for a source before it can play it; here the duration
        // is 60000 ms and the preparation delay is 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ADDRESS), new ShadowMediaPlayer.MediaInfo(60000, 0));
        VideoActivity activity = open(video("v1", "Saving basics", 9));
        TextureVideoView player = activity.findViewById(R.id.video_view);
        // Playback starts asynchronously; await gives up silently after 10 s, so the assertion
        // that follows is what reports a failure.
        await(player::isPlaying);
        assertTrue(player.isPlaying());
        assertEquals("Saving basics", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        TextView count = activity.findViewById(R.id.likeCount);
        assertEquals("9", count.getText().toString());
        assertAllShown(activity);

        activity.findViewById(R.id.likeButton).performClick();
        // The new count appears only after the like's answer is handled on the main looper, so the
        // test waits for the text rather than reading it right after the click.
        await(() -> "10".contentEquals(count.getText()));
        assertEquals("10", count.getText().toString());
        assertEquals(1, VideoApi.likes("v1"));
    }

    @Test
    public void aVideoTheServerDoesNotKnowShowsItIsGone() throws Exception {
        VideoActivity activity = open(video("gone", "Old video", 0));
        View invalid = activity.findViewById(R.id.invalid_video);
        await(() -> invalid.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, invalid.getVisibility());
        // Besides the visible view, the user is told through a toast carrying the video_invalid
        // string.
        assertEquals(app.getString(R.string.video_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(0, VideoApi.likes("gone"));
        // Once the invalid view shows, the test backend must also hold no request still waiting
        // for an answer.
        assertTrue(Backend.unanswered().isEmpty());
    }

    private VideoActivity open(VideoInfo video) {
        ArrayList<VideoInfo> videos = new ArrayList<>();
        videos.add(video);
        // The list holds a single video, and index 0 selects it as the one to play.
        Intent intent = new Intent(app, VideoActivity.class)
                .putExtra("com.xiaomi.jr.video_index", 0)
                .putParcelableArrayListExtra("com.xiaomi.jr.video_list", videos);
        return Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
    }

    private static VideoInfo video(String id, String title, long likes) {
        VideoInfo video = new VideoInfo();
        video.videoId = id;
        video.title = title;
        video.likesNumber = likes;
        return video;
    }

    /**
     * Polls every 20 ms for at most 10000 ms, idling the main looper each round so posted
     * callbacks and UI updates run. It never throws on timeout; callers assert the condition again
     * afterwards.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
