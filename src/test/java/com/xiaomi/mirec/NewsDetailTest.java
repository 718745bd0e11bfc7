package com.xiaomi.mirec;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.mirec.Router.Router;
import com.xiaomi.mirec.activity.NewsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import backend.AppTestBase;
import backend.Backend;
import backend.MirecApi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: an article opened through its route loads from the server and lists the related
 * articles under it.
 */
public class NewsDetailTest extends AppTestBase {

    private static void collectTitles(View view, List<String> titles) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tvTitle);
                if (title != null) {
                    titles.add(title.getText().toString());
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTitles(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }

    @Test
    public void articleRouteShowsTheArticleAndItsRelatedNews() {
        Application app = MirecTestSupport.initSdk();
        MirecApi.publish("news", MirecTestSupport.article("a1", "the article"));
        MirecApi.publish("news", MirecTestSupport.article("a2", "a related article"));
        Router.invokeUrl(app, "mirec://goto/newsDetail?docId=a1&channelId=news&pageType=2").blockingFirst();
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        List<String> titles = new ArrayList<>();
        MirecTestSupport.await(() -> {
            assertTrue(Backend.unanswered().toString(), Backend.unanswered().isEmpty());
            titles.clear();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            collectTitles(root, titles);
            return titles.contains("a related article");
        });
        assertTrue(titles.toString(), !titles.contains("the article"));
        assertTrue(Backend.unanswered().toString(), Backend.unanswered().isEmpty());
    }
}
