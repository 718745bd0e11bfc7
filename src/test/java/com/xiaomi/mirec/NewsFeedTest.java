/*
 * Requests a channel's feed and then more of it through NewsFeedsSDK, using a NewsDateSource, and
 * records each callback in local lists and flags that await polls. Twelve articles are published,
 * so the first page is expected to hold ten and the more call the remaining two. Both the error
 * and the complete callbacks set the done flag, so a failure ends the wait; the error is then
 * asserted to be null.
 */
package com.xiaomi.mirec;

import androidx.core.util.Pair;

import com.xiaomi.mirec.callback.NewsFeedsSDK;
import com.xiaomi.mirec.info_stream.NewsDateSource;
import com.xiaomi.mirec.model.NormalNewsItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.AppTestBase;
import backend.MirecApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The host asks the SDK for a channel's feed and then for more, through the data source
 * that the channel screen uses.
 */
public class NewsFeedTest extends AppTestBase {

    /**
     * Each item is cast to NormalNewsItem, so any other item type in the page fails with a
     * ClassCastException.
     */
    private static List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            titles.add(((NormalNewsItem) item).getTitle());
        }
        return titles;
    }

    @Test
    public void listDataThenMoreComeFromTheChannelFeed() {
        MirecTestSupport.initSdk();
        // Twelve articles: a first page of 10 leaves titles 11 and 12 for the more request.
        for (int i = 1; i <= 12; i++) {
            MirecApi.publish("tech", MirecTestSupport.article("doc" + i, "title " + i));
        }
        List<Pair<Integer, Pair<String, List>>> pages = new ArrayList<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        // Arrays hold the flags, which the anonymous callbacks and the polling lambda cannot
        // assign as locals.
        boolean[] done = new boolean[1];
        NewsDateSource source = new NewsDateSource("首页", "tech");
        NewsFeedsSDK.getInstance().getListData(source, new NewsFeedsSDK.GetListDataCallback() {
            @Override
            public void onLoadData(Pair<Integer, Pair<String, List>> data) {
                pages.add(data);
            }

            @Override
            public void onLoadError(Throwable throwable) {
                error.set(throwable);
                done[0] = true;
            }

            @Override
            public void onLoadComplete() {
                done[0] = true;
            }
        });
        MirecTestSupport.await(() -> done[0]);
        assertEquals(null, error.get());
        // onLoadData may be called more than once; only the last page delivered is checked.
        Pair<Integer, Pair<String, List>> remote = pages.get(pages.size() - 1);
        assertEquals(10, remote.second.second.size());
        assertEquals("title 1", titles(remote.second.second).get(0));

        List<List> more = new ArrayList<>();
        boolean[] moreDone = new boolean[1];
        // The same source object is passed again, and the next two titles are expected from it.
        NewsFeedsSDK.getInstance().getListMoreData(source, new NewsFeedsSDK.GetMoreListDataCallback() {
            @Override
            public void onLoadMoreData(Pair<Integer, List> data) {
                more.add(data.second);
            }

            @Override
            public void onLoadMoreError(Throwable throwable) {
                error.set(throwable);
                moreDone[0] = true;
            }

            @Override
            public void onLoadMoreComplete() {
                moreDone[0] = true;
            }
        });
        MirecTestSupport.await(() -> moreDone[0]);
        assertEquals(null, error.get());
        // Only the first batch delivered is checked: titles 11 and 12, in order.
        assertEquals(List.of("title 11", "title 12"), titles(more.get(0)));
        assertTrue(pages.size() >= 1);
    }
}
