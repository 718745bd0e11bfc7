package com.xiaomi.mirec;

import android.app.Application;
import android.content.Intent;

import com.xiaomi.mirec.Router.Router;
import com.xiaomi.mirec.activity.CollectActivity;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.utils.GsonUtil;
import com.xiaomi.mirec.db.dbhelper.CollectItemDBHelper;
import com.xiaomi.mirec.utils.net.CollectUtil;
import com.xiaomi.mirec.view.common_recycler_layout.CommonRecyclerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import backend.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: an article the user collects is kept on the device and listed on the favourites screen
 * (route mirec://goto/collectDetail); one no longer collected leaves the list.
 */
public class CollectTest extends AppTestBase {

    private static NormalNewsItem item(String docId, boolean favourite) {
        NormalNewsItem item = GsonUtil.fromJson(GsonUtil.toJson(MirecTestSupport.article(docId, "title " + docId)), NormalNewsItem.class);
        item.setFavourite(favourite);
        return item;
    }

    /** Collects (or un-collects) an item and waits until the device keeps count favourites. */
    private static void collect(NormalNewsItem item, int count) {
        CollectUtil.handleCollectInfo(item, null, null);
        MirecTestSupport.await(() -> {
            try {
                // Room answers off the main thread only.
                return java.util.concurrent.Executors.newSingleThreadExecutor()
                        .submit(() -> CollectItemDBHelper.getAll().size()).get() == count;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void collectedArticlesAreListedOnTheFavouritesScreen() {
        Application app = MirecTestSupport.initSdk();
        collect(item("c1", true), 1);
        collect(item("c2", true), 2);
        collect(item("c1", false), 1);
        collect(item("c3", true), 2);

        Router.invokeUrl(app, "mirec://goto/collectDetail").blockingFirst();
        Intent intent = shadowOf(app).getNextStartedActivity();
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class, intent).setup().get();
        CommonRecyclerLayout list = activity.findViewById(R.id.newsList);
        List<String> docIds = new ArrayList<>();
        MirecTestSupport.await(() -> {
            docIds.clear();
            for (Object data : list.getAdapter().getDataList()) {
                if (data instanceof NormalNewsItem) {
                    docIds.add(((NormalNewsItem) data).getDocId());
                }
            }
            return docIds.size() == 2;
        });
        assertEquals(2, docIds.size());
        assertEquals(true, docIds.containsAll(List.of("c2", "c3")));
    }
}
