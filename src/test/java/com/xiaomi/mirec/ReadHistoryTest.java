package com.xiaomi.mirec;

import android.app.Application;
import android.content.Intent;

import com.xiaomi.mirec.Router.Router;
import com.xiaomi.mirec.activity.ReadHistoryActivity;
import com.xiaomi.mirec.view.common_recycler_layout.CommonRecyclerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import backend.AppTestBase;
import backend.Backend;
import backend.MirecApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: articles read on their detail page are listed, newest first, on the read history screen.
 */
public class ReadHistoryTest extends AppTestBase {

    @Test
    public void readArticlesAreListedNewestFirst() {
        Application app = MirecTestSupport.initSdk();
        for (String docId : new String[]{"r1", "r2"}) {
            MirecApi.publish("news", MirecTestSupport.article(docId, "title " + docId));
        }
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
}
