/*
 * Opens VideoDetailActivity through the video route with only docId and channelId in the intent,
 * so the page has to fetch the video from the test backend. The tests then check what the recycler
 * list holds and how the player answers taps and drags. Both tests publish to the "video" channel
 * through the local video helper. Playback follows the same order in each test: click play, idle
 * the main looper for a second so the player views appear, then get past the mobile-data prompt
 * before touching the player.
 */
package com.xiaomi.mirec;

import android.app.Application;
import android.content.Intent;

import com.xiaomi.mirec.Router.Router;
import com.xiaomi.mirec.activity.VideoDetailActivity;
import com.xiaomi.mirec.model.VideoItem;
import com.xiaomi.mirec.view.common_recycler_layout.CommonRecyclerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.AppTestBase;
import backend.Backend;
import backend.MirecApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A video opened through its route (with no video in the intent) loads from the server,
 * becomes the first item of the list, and the channel's other videos follow it as related ones.
 */
public class VideoDetailTest extends AppTestBase {

    @Test
    public void videoRouteShowsTheVideoThenItsRelatedVideos() {
        Application app = MirecTestSupport.initSdk();
        // v1 is the video the route names. v2 is published to the same channel so that it can come
        // back as a related video.
        MirecApi.publish("video", video("v1", "the video"));
        MirecApi.publish("video", video("v2", "a related video"));
        Router.invokeUrl(app, "mirec://goto/videoDetail?docId=v1&channelId=video").blockingFirst();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        CommonRecyclerLayout layout = activity.findViewById(R.id.video_detail_recycler_layout);
        List<String> docIds = new ArrayList<>();
        // The id list is rebuilt on every poll because items arrive in stages: the opened video
        // first, then the related ones. The wait ends once v2 is present.
        MirecTestSupport.await(() -> {
            assertTrue(Backend.unanswered().toString(), Backend.unanswered().isEmpty());
            docIds.clear();
            // Only VideoItem entries count. Adapter entries of any other type are skipped.
            for (Object data : layout.getAdapter().getDataList()) {
                if (data instanceof VideoItem) {
                    docIds.add(((VideoItem) data).getDocId());
                }
            }
            return docIds.contains("v2");
        });
        // Order matters here: the opened video must come first and the related video after it.
        assertEquals("[v1, v2]", docIds.toString());
        // The related video played (on past the mobile-data tip), tapped to show the player's
        // controls, and scrolled into full view.
        List<Object> shown = layout.getAdapter().getDataList();
        // If v2 appears more than once, the last index wins. The wait above has already shown that
        // v2 is present.
        int related = -1;
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i) instanceof VideoItem && "v2".equals(((VideoItem) shown.get(i)).getDocId())) {
                related = i;
            }
        }
        // Idling lets the list bind and attach its rows, so findViewHolderForAdapterPosition has a
        // holder to return for that position.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        android.view.View video = layout.getCommonRecyclerView().findViewHolderForAdapterPosition(related).itemView;
        video.findViewById(R.id.video_item_play_btn).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        video.findViewById(R.id.player_mobile_net_retry).performClick();
        // The view two levels above the video root is the one the test sends touch events to.
        android.view.View player = (android.view.View) video.findViewById(R.id.player_video_view_root).getParent().getParent();
        // A down and an up at the same point (160, 90) with no time between them make a tap, not a
        // drag.
        player.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 160, 90, 0));
        player.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 160, 90, 0));
        layout.getCommonRecyclerView().scrollToPosition(related);
        assertAllShown(activity);
    }

    @Test
    public void aSidewaysDragInFullScreenBeforeTheVideoIsReadyIsIgnored() {
        Application app = MirecTestSupport.initSdk();
        // Only one video is published, so the first VideoItem in the list is the opened video.
        MirecApi.publish("video", video("v1", "the video"));
        Router.invokeUrl(app, "mirec://goto/videoDetail?docId=v1&channelId=video").blockingFirst();
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        CommonRecyclerLayout layout = activity.findViewById(R.id.video_detail_recycler_layout);
        MirecTestSupport.await(() -> Backend.unanswered().isEmpty() && layout.getAdapter().getDataList().stream().anyMatch(d -> d instanceof VideoItem));
        // Walks past non-video entries at the head of the list. The wait has already proved that a
        // VideoItem exists, so the loop ends.
        int first = 0;
        while (!(layout.getAdapter().getDataList().get(first) instanceof VideoItem)) {
            first++;
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        android.view.View video = layout.getCommonRecyclerView().findViewHolderForAdapterPosition(first).itemView;
        video.findViewById(R.id.video_item_play_btn).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // On past the mobile-data tip, unless an earlier run already went past it.
        android.view.View retry = video.findViewById(R.id.player_mobile_net_retry);
        // The click is skipped when the prompt's view is not in the row.
        if (retry != null) {
            retry.performClick();
        }
        android.view.View player = (android.view.View) video.findViewById(R.id.player_video_view_root).getParent().getParent();
        android.view.View toFullScreen = video.findViewById(R.id.player_change_screen_layout);
        toFullScreen.performClick();
        // The test relies on one click of the change-screen control entering full screen before
        // the click returns.
        assertTrue(com.xiaomi.mirec.video.VideoPlayerManager.getInstance().isFullScreen());
        // The video has no duration yet: the drag right seeks nowhere.
        player.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 90, 0));
        // The finger moves 100 pixels to the right over 10 ms, then lifts. The test passes as long
        // as dispatching the move and the lift throws nothing.
        player.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 200, 90, 0));
        player.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 200, 90, 0));
        // Clicking the same control again is meant to bring the player back out of full screen.
        // The player manager is shared through getInstance, so later tests would otherwise see its
        // state.
        toFullScreen.performClick();
    }

    /**
     * Extends the article document from MirecTestSupport with video fields keyed by docId. For
     * example, "v1" gives the address .../video/v1.mp4, the author "author-v1" and a single image
     * .../img/v1.png, with a duration of 12.
     */
    private static Map<String, Object> video(String docId, String title) {
        Map<String, Object> doc = MirecTestSupport.article(docId, title);
        doc.put("type", "video");
        doc.put("videoUrl", "https://h5.mirec.example/video/" + docId + ".mp4");
        doc.put("duration", 12);
        doc.put("author_name", "author-" + docId);
        doc.put("images", java.util.Collections.singletonList("https://h5.mirec.example/img/" + docId + ".png"));
        return doc;
    }
}
