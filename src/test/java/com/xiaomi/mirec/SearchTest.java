package com.xiaomi.mirec;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.mirec.Router.Router;
import com.xiaomi.mirec.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.AppTestBase;
import backend.Backend;
import backend.MirecApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: the search page opened through its route asks the server for suggestions while a word
 * is typed and lists the ones that hold it; choosing one puts it in the search field.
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
        MirecTestSupport.await(() -> {
            assertTrue(Backend.unanswered().toString(), Backend.unanswered().isEmpty());
            return list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2;
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        first.performClick();
        MirecTestSupport.await(() -> true);
        assertEquals("markets rise", edit.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
    }
}
