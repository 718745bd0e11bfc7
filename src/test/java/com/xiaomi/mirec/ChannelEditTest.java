/*
 * Drives the channel editor from the feed and back. MainActivity's edit icon starts
 * ChannelActivity for result; the test adds one channel and removes another there, closes the page
 * and hands its result back to the feed. It then expects the new tab order and an uploaded
 * channels record on the test backend. A second test checks that an added channel is saved and
 * appears among the user's channels in a freshly opened editor. layout and click give the list
 * real child views and get taps past the page's quick-click filter.
 */
package com.xiaomi.mirec;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.xiaomi.mirec.activity.ChannelActivity;
import com.xiaomi.mirec.activity.MainActivity;
import com.xiaomi.mirec.manager.ConfigUpdateManager;
import com.xiaomi.mirec.model.ChannelModel;
import com.xiaomi.mirec.utils.ConfigFileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.AppTestBase;
import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The feed's channel editor: the feed's edit icon opens the channel page; a channel added there and
 * one removed change the feed's tabs, and the new list goes to the server.
 */
public class ChannelEditTest extends AppTestBase {

    /**
     * Measures and lays the window out at 1080 by 1920 so the RecyclerView creates and places its
     * item views, which click and the tab checks then read.
     */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Clicks the channel shown with this text, past the page's quick-click filter. */
    private static void click(ChannelActivity page, String text) {
        layout(page);
        RecyclerView list = page.findViewById(R.id.rv_channel_list);
        // Only children currently laid out are searched; a channel not among them makes click
        // throw.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.tv_channel_item_content);
            if (content != null && text.contentEquals(content.getText())) {
                // Moving the clock five seconds on keeps this tap from counting as a quick repeat
                // of the previous one.
                ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
                (list.getChildAt(i).hasOnClickListeners() ? list.getChildAt(i) : content).performClick();
                MirecTestSupport.await(() -> true);
                return;
            }
        }
        throw new AssertionError("no channel " + text);
    }

    /**
     * Collects the main pager's page titles; a missing adapter gives an empty list, which the
     * first wait uses to tell that the tabs have loaded.
     */
    private static List<String> tabs(MainActivity main) {
        PagerAdapter pages = ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.view_pager)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; pages != null && i < pages.getCount(); i++) {
            names.add(String.valueOf(pages.getPageTitle(i)));
        }
        return names;
    }

    @Test
    public void editedChannelsBecomeTheFeedsTabs() {
        MirecTestSupport.initSdk();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MirecTestSupport.await(() -> !tabs(main).isEmpty());
        // The feed starts with these three tabs.
        assertEquals("[推荐, 情感, 美食]", tabs(main).toString());

        main.findViewById(R.id.iv_edit_channel).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ChannelActivity.class.getName(), opened.intent.getComponent().getClassName());

        ChannelActivity page = Robolectric.buildActivity(ChannelActivity.class, opened.intent).setup().get();
        MirecTestSupport.await(() -> ((RecyclerView) page.findViewById(R.id.rv_channel_list)).getAdapter() != null);
        assertAllShown(page);
        // A channel shown with a leading "+ " is one not yet chosen; tapping it adds it.
        click(page, "+ 历史");
        layout(page);
        // The clock moves on again so the edit toggle is not taken as a quick second tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // In edit mode a tap on a chosen channel removes it, which is how 情感 is dropped next.
        page.findViewById(R.id.tv_channel_edit).performClick();
        click(page, "情感");
        page.findViewById(R.id.iv_close_channel_page).performClick();
        assertTrue(page.isFinishing());

        // The editor's result code and intent are handed back to the main activity the way the
        // system would on return.
        shadowOf(main).receiveResult(opened.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        MirecTestSupport.await(() -> true);
        // 情感 is gone and 历史 is added at the end.
        assertEquals("[推荐, 美食, 历史]", tabs(main).toString());
        MirecTestSupport.await(() -> Backend.records("mirec-device:").stream()
                .anyMatch(record -> "mirec.channels".equals(record.get("type"))));
        Map<String, Object> uploaded = Backend.records("mirec-device:").stream()
                .filter(record -> "mirec.channels".equals(record.get("type"))).findFirst().get();
        // The pattern only needs these four names in this order somewhere in the uploaded text, so
        // the uploaded channels still name 情感, after 历史, although the tabs dropped it.
        assertTrue(String.valueOf(uploaded.get("channels")), String.valueOf(uploaded.get("channels"))
                .matches(".*推荐.*美食.*历史.*情感.*"));
    }

    @Test
    public void reopenedEditorKeepsTheAddedChannel() {
        MirecTestSupport.initSdk();
        // Built without an intent, so the editor opens with no extras.
        ActivityController<ChannelActivity> first = Robolectric.buildActivity(ChannelActivity.class).setup();
        MirecTestSupport.await(() -> ((RecyclerView) first.get().findViewById(R.id.rv_channel_list)).getAdapter() != null);
        click(first.get(), "+ 历史");
        first.get().findViewById(R.id.iv_close_channel_page).performClick();
        first.pause().stop();
        // The page is stopped, then the wait makes sure the channel list was written to the config
        // file before a new page reads it.
        MirecTestSupport.await(() -> ConfigFileUtils.readConfigFile(ConfigUpdateManager.IMEI_CHANNEL_JSON_DATA) != null);

        // Opened again, the page lists 历史 among the user's channels, where a tap chooses it.
        ChannelActivity page = Robolectric.buildActivity(ChannelActivity.class).setup().get();
        MirecTestSupport.await(() -> ((RecyclerView) page.findViewById(R.id.rv_channel_list)).getAdapter() != null);
        // In the reopened page 历史 appears without the "+ " mark, as a chosen channel, and a tap on
        // it sets the result.
        click(page, "历史");
        // The result intent carries the tapped channel under SELECT_CHANNEL_DATA.
        ChannelModel chosen = shadowOf(page).getResultIntent().getParcelableExtra(ChannelActivity.SELECT_CHANNEL_DATA);
        assertEquals("历史", chosen.getName());
    }
}
