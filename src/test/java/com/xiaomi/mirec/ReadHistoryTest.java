package com.xiaomi.mirec;

import android.app.Application;
import android.content.Intent;

import com.xiaomi.mirec.Router.Router;
import com.xiaomi.mirec.activity.ReadHistoryActivity;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.utils.GsonUtil;
import com.xiaomi.mirec.utils.net.ReadHistoryUtil;
import com.xiaomi.mirec.view.common_recycler_layout.CommonRecyclerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import backend.AppTestBase;
import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: articles read are listed, newest first, on the read history screen.
 */
public class ReadHistoryTest extends AppTestBase {

    @Test
    public void readArticlesAreListedNewestFirst() {
        Application app = MirecTestSupport.initSdk();
        String[] read = {"r1", "r2"};
        for (int i = 0; i < read.length; i++) {
            NormalNewsItem item = GsonUtil.fromJson(GsonUtil.toJson(MirecTestSupport.article(read[i], "title " + read[i])), NormalNewsItem.class);
            ReadHistoryUtil.addReadHistory(item);
            int count = i + 1;
            MirecTestSupport.await(() -> backend.MirecApi.historySize("") == count);
        }
        Router.invokeUrl(app, "mirec://goto/readHistoryDetail").blockingFirst();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ReadHistoryActivity activity = Robolectric.buildActivity(ReadHistoryActivity.class, intent).setup().get();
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
        assertEquals(List.of("r2", "r1"), docIds);
        assertEquals(List.of(), Backend.unanswered());
    }
}
