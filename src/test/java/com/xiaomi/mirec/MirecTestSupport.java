package com.xiaomi.mirec;

import android.app.Application;
import android.os.Looper;

import com.xiaomi.mirec.callback.NewsFeedsUISDK;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the news-feed tests share: the host's SDK init, a wait that runs the main looper while
 * background work finishes, reading an article on its detail page, and a feed article as the
 * server keeps it.
 */
final class MirecTestSupport {
    private MirecTestSupport() {
    }

    /** Initializes the feed SDK as a host app does at start. */
    static Application initSdk() {
        // A new run has made no click yet; an earlier test's last click, on its own clock, would
        // filter this test's clicks as too quick.
        try {
            java.lang.reflect.Field lastClick = com.xiaomi.mirec.utils.QuickClickUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
            // Nor has it read the host's channel, which its manifest may name.
            java.lang.reflect.Field channel = SystemInfo.class.getDeclaredField("channel");
            channel.setAccessible(true);
            channel.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        NewsFeedsUISDK.init(app, app, "test-key", "test-secret", "test-app");
        return app;
    }

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a published article through its route, as a host does, and waits until it has been reported read. */
    static com.xiaomi.mirec.activity.NewsDetailActivity readArticle(Application app, String docId) {
        int read = backend.MirecApi.historySize("");
        com.xiaomi.mirec.Router.Router.invokeUrl(app, "mirec://goto/newsDetail?docId=" + docId + "&channelId=news&pageType=2").blockingFirst();
        com.xiaomi.mirec.activity.NewsDetailActivity activity = org.robolectric.Robolectric.buildActivity(
                com.xiaomi.mirec.activity.NewsDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> backend.MirecApi.historySize("") > read);
        return activity;
    }

    /** The doc ids of the news items that the list shows. */
    static java.util.List<String> docIds(com.xiaomi.mirec.view.common_recycler_layout.CommonRecyclerLayout list) {
        java.util.List<String> docIds = new java.util.ArrayList<>();
        for (Object data : list.getAdapter().getDataList()) {
            if (data instanceof com.xiaomi.mirec.model.NormalNewsItem) {
                docIds.add(((com.xiaomi.mirec.model.NormalNewsItem) data).getDocId());
            }
        }
        return docIds;
    }

    static Map<String, Object> article(String docId, String title) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("docid", docId);
        doc.put("title", title);
        doc.put("item_style", "0");
        doc.put("source", "source-" + docId);
        doc.put("url", "https://h5.mirec.example/doc/" + docId);
        return doc;
    }
}
