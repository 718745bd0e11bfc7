/*
 * Drives SearchActivity, opened through the search route, against a test backend that MirecApi
 * fills. The first test publishes three articles and types a word. It waits until the suggestion
 * list shows the two articles whose titles hold that word, then lays the list out so a row exists
 * to click. The second test sends suggestion requests straight to the server with OkHttp, so the
 * counts rank "markets" above "weather". It then checks that SuggestionManager and a newly opened
 * search page both offer that word.
 */
package com.xiaomi.mirec;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.mirec.Router.Router;
import com.xiaomi.mirec.activity.SearchActivity;
import com.xiaomi.mirec.manager.SuggestionManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.AppTestBase;
import backend.Backend;
import backend.MirecApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search page opened through its route asks the server for suggestions while a word
 * is typed and lists the ones that hold it; choosing one puts it in the search field. The words
 * searched for most come back as the hot words that the search field offers as its hint.
 */
public class SearchTest extends AppTestBase {

    @Test
    public void typingAWordListsTheServersSuggestions() {
        Application app = MirecTestSupport.initSdk();
        MirecApi.publish("news", MirecTestSupport.article("s1", "markets rise"));
        MirecApi.publish("news", MirecTestSupport.article("s2", "weather today"));
        MirecApi.publish("news", MirecTestSupport.article("s3", "markets fall"));
        Router.invokeUrl(app, "mirec://goto/searchTag").blockingFirst();
        Intent intent = shadowOf(app).getNextStartedActivity();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText edit = activity.findViewById(R.id.et_search_edit);
        RecyclerView list = activity.findViewById(R.id.search_association_list);
        edit.setText("markets");
        // Each poll first asserts that no backend request is left unanswered. A request with no
        // matching server route then fails with the request listed, instead of running into the
        // wait's limit.
        MirecTestSupport.await(() -> {
            assertTrue(Backend.unanswered().toString(), Backend.unanswered().isEmpty());
            // The count is 2 because "markets rise" and "markets fall" hold the typed word and
            // "weather today" does not.
            return list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2;
        });
        assertAllShown(activity);
        // Without an explicit measure and layout at 1080 by 1920, the RecyclerView has no attached
        // children, and getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        first.performClick();
        // The condition is always true. The test relies on the await itself letting work queued by
        // the click run before the field is read.
        MirecTestSupport.await(() -> true);
        assertEquals("markets rise", edit.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void theMostSearchedWordBecomesTheSearchHint() throws Exception {
        Application app = MirecTestSupport.initSdk();
        OkHttpClient client = new OkHttpClient();
        for (String word : new String[]{"weather", "markets", "markets"}) {
            // The two "markets" calls and one "weather" call give counts of 2 and 1. server is the
            // base address the test class inherits. Closing each response releases its connection.
            client.newCall(new Request.Builder().url(server + "api/v1/search/sug?keyword=" + word).build()).execute().close();
        }
        Router.invokeUrl(app, "mirec://goto/searchTag").blockingFirst();
        Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Loading the first page fetches the hot words. The wait ends once the manager's next
        // suggestion is "markets".
        MirecTestSupport.await(() -> "markets".equals(SuggestionManager.getInstance().getNextSuggestionItem(false)));

        Router.invokeUrl(app, "mirec://goto/searchTag").blockingFirst();
        // A second page is built because the test relies on the hint being taken when a page is
        // created, after the hot words are already in the manager.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        EditText edit = again.findViewById(R.id.et_search_edit);
        assertEquals("markets", edit.getHint().toString());
        // The word searched twice must come before the word searched once in the popular list.
        assertTrue(SuggestionManager.getInstance().getPopularSearches(0).indexOf("markets")
                < SuggestionManager.getInstance().getPopularSearches(0).indexOf("weather"));
    }
}
