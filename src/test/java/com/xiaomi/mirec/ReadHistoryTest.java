/*
 * Reads articles through their detail route so the backend records them, then opens the read
 * history screen through the router and checks its list. Three cases are covered: the newest-first
 * order, deleting a selection after an earlier edit was cancelled, and loading the next page after
 * the end was reached while load more was off. scroll idles the main looper for three seconds so
 * the smooth scroll and any load it starts can finish. tapArticle raises the click action on the
 * matching view object rather than clicking a row view.
 */
package com.xiaomi.mirec;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.xiaomi.mirec.Router.Router;
import com.xiaomi.mirec.activity.ReadHistoryActivity;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.view.ActionBarView;
import com.xiaomi.mirec.view.common_recycler_layout.CommonRecyclerLayout;
import com.xiaomi.mirec.view.common_recycler_layout.CommonRecyclerViewEx;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import backend.AppTestBase;
import backend.Backend;
import backend.MirecApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Articles read on their detail page are listed, newest first, on the read history screen.
 */
public class ReadHistoryTest extends AppTestBase {

    @Test
    public void readArticlesAreListedNewestFirst() {
        Application app = MirecTestSupport.initSdk();
        for (String docId : new String[]{"r1", "r2"}) {
            MirecApi.publish("news", MirecTestSupport.article(docId, "title " + docId));
        }
        // Read in this order, so r2 is the newer and is expected first.
        MirecTestSupport.readArticle(app, "r1");
        MirecTestSupport.readArticle(app, "r2");
        Router.invokeUrl(app, "mirec://goto/readHistoryDetail").blockingFirst();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ReadHistoryActivity activity = Robolectric.buildActivity(ReadHistoryActivity.class, intent).setup().get();
        CommonRecyclerLayout list = activity.findViewById(R.id.newsList);
        MirecTestSupport.await(() -> MirecTestSupport.docIds(list).size() == 2);
        assertEquals(List.of("r2", "r1"), MirecTestSupport.docIds(list));
        assertEquals(List.of(), Backend.unanswered());
    }

    @Test
    public void onlyTheArticlesSelectedForTheConfirmedDeleteLeaveTheHistory() {
        Application app = MirecTestSupport.initSdk();
        for (String docId : new String[]{"d1", "d2", "d3"}) {
            MirecApi.publish("news", MirecTestSupport.article(docId, "title " + docId));
            // Each article is read right after it is published, so the history ends newest first
            // as d3, d2, d1.
            MirecTestSupport.readArticle(app, docId);
        }
        Router.invokeUrl(app, "mirec://goto/readHistoryDetail").blockingFirst();
        ReadHistoryActivity activity = Robolectric.buildActivity(ReadHistoryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        CommonRecyclerLayout list = activity.findViewById(R.id.newsList);
        MirecTestSupport.await(() -> MirecTestSupport.docIds(list).size() == 3);
        // The action bar's third child is used as the edit menu.
        View editMenu = ((ActionBarView) activity.findViewById(R.id.action_bar)).getChildAt(2);

        // d3 is picked and the edit cancelled; in a new edit d1 is picked and deleted
        tapAfterAWhile(editMenu);
        tapArticle(list, "d3");
        tapAfterAWhile(editMenu);
        tapAfterAWhile(editMenu);
        tapArticle(list, "d1");
        activity.findViewById(R.id.tvDelete).performClick();
        // Delete asks for confirmation; the dialog's own tvDelete confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();

        // Waits for the backend history to drop below 3, then requires exactly 2, so only d1 was
        // removed and the list keeps d3 before d2.
        MirecTestSupport.await(() -> MirecApi.historySize("") < 3);
        assertEquals(2, MirecApi.historySize(""));
        assertEquals(List.of("d3", "d2"), MirecTestSupport.docIds(list));
    }

    @Test
    public void theEndReachedBeforeLoadMoreIsOnStillLoadsTheNextPageOnceItIs() {
        Application app = MirecTestSupport.initSdk();
        // Eleven reads, so the first page of 10 leaves one item for load more.
        for (int i = 1; i <= 11; i++) {
            MirecApi.publish("news", MirecTestSupport.article("m" + i, "title m" + i));
            MirecTestSupport.readArticle(app, "m" + i);
        }
        Router.invokeUrl(app, "mirec://goto/readHistoryDetail").blockingFirst();
        // visible() attaches the window so the list lays out and can scroll.
        ReadHistoryActivity activity = Robolectric.buildActivity(ReadHistoryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        CommonRecyclerLayout list = activity.findViewById(R.id.newsList);
        MirecTestSupport.await(() -> MirecTestSupport.docIds(list).size() == 10);
        CommonRecyclerViewEx view = list.getCommonRecyclerView();

        // The reader reaches the end while load more is off; it is turned on, and the end reached again.
        view.disableLoadMore();
        // 100000 pixels overshoots to the end; after enabling, scrolling back 200 and to the end
        // again must load the eleventh item.
        scroll(view, 100000);
        view.enableLoadMore();
        scroll(view, -200);
        scroll(view, 100000);
        MirecTestSupport.await(() -> MirecTestSupport.docIds(list).size() == 11);
    }

    private static void scroll(CommonRecyclerViewEx view, int dy) {
        view.smoothScrollBy(0, dy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Past the edit menu's quick-click filter. */
    private static void tapAfterAWhile(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
    }

    private static void tapArticle(CommonRecyclerLayout list, String docId) {
        for (ViewObject vo : list.getList()) {
            // Every matching view object gets the click action, whether or not its row is laid
            // out.
            if (vo.getData() instanceof NormalNewsItem && docId.equals(((NormalNewsItem) vo.getData()).getDocId())) {
                vo.raiseAction(R.id.vo_action_id_click);
            }
        }
    }
}
