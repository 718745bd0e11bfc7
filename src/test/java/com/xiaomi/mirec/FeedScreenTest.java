/*
 * Checks what the home screen shows for feed data published on the test backend, by reading title
 * text out of the laid-out view tree. collectTitles walks ViewGroups recursively and, at each
 * RecyclerView, reads the tvTitle of its attached rows. Each test re-measures and lays out the
 * decor view at 1080 by 1920 inside await so lists bind items that arrive later, clearing the
 * titles on each pass. A separate test checks ShapeTextView's background after its stroke width is
 * set to zero.
 */
package com.xiaomi.mirec;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.mirec.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.AppTestBase;
import backend.Backend;
import backend.MirecApi;

import static org.junit.Assert.assertTrue;

/**
 * The feed from its screen: the home screen's first channel lists the channel's articles.
 */
public class FeedScreenTest extends AppTestBase {

    /**
     * Only rows a RecyclerView has attached are read, so items outside the laid-out area are
     * missed; the walk does not descend into a row beyond its tvTitle, and rows without one are
     * skipped.
     */
    private static void collectTitles(android.view.View view, List<String> titles) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tvTitle);
                if (title != null) {
                    titles.add(title.getText().toString());
                }
            }
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTitles(group.getChildAt(i), titles);
            }
        }
    }

    @Test
    public void homeScreenListsTheFirstChannel() {
        MirecTestSupport.initSdk();
        // Both articles go to one channel, whose list the test expects on the home screen.
        MirecApi.publish("21e356894c2542289a589d1365b31d64", MirecTestSupport.article("a1", "first article"));
        MirecApi.publish("21e356894c2542289a589d1365b31d64", MirecTestSupport.article("a2", "second article"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        List<String> titles = new ArrayList<>();
        MirecTestSupport.await(() -> {
            // Cleared on each poll so titles from an earlier pass are not counted twice.
            titles.clear();
            android.view.View root = activity.getWindow().getDecorView();
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            collectTitles(root, titles);
            // The wait ends on the first title; the second is asserted afterwards with the
            // collected titles as the failure message.
            return titles.contains("first article");
        });
        assertTrue(titles.toString(), titles.contains("second article"));
        // The feed as laid out in the window, not in the size measured above.
        activity.getWindow().getDecorView().requestLayout();
        assertAllShown(activity);
        // The backend's unanswered list must be empty, and is printed if not.
        assertTrue(Backend.unanswered().toString(), Backend.unanswered().isEmpty());
    }

    @Test
    public void videoWithoutImagesIsListed() {
        MirecTestSupport.initSdk();
        java.util.Map<String, Object> video = MirecTestSupport.article("v1", "video without cover");
        // The video style with no images field, so the row has no cover to show.
        video.put("item_style", "inline_video_item");
        MirecApi.publish("21e356894c2542289a589d1365b31d64", video);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> titles = new ArrayList<>();
        MirecTestSupport.await(() -> {
            titles.clear();
            android.view.View root = activity.getWindow().getDecorView();
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            collectTitles(root, titles);
            return titles.contains("video without cover");
        });
    }

    @Test
    public void shapeTextViewDropsItsStrokeWhenTheStrokeWidthBecomesZero() {
        android.app.Application app = MirecTestSupport.initSdk();
        com.xiaomi.mirec.shape.ShapeTextView tips = new com.xiaomi.mirec.shape.ShapeTextView(app);
        // After the second call, the test expects a stroke width of 0 and the last fill colour set
        // still black from the first call.
        tips.setStrokeAndSolid(20, android.graphics.Color.BLACK, 4, android.graphics.Color.RED);
        tips.setStroke(20, 0, android.graphics.Color.RED);
        org.robolectric.shadows.ShadowGradientDrawable background = org.robolectric.Shadows.shadowOf(
                (android.graphics.drawable.GradientDrawable) tips.getBackground());
        org.junit.Assert.assertEquals(0, background.getStrokeWidth());
        org.junit.Assert.assertEquals(android.graphics.Color.BLACK, background.getLastSetColor());
    }
}
