/*
 * Opens article pages through the router under Robolectric and checks the NewsDetailLayout
 * adapter's data as well as the views. The first test waits for the related article, scrolls the
 * page to the list, then binds the tag row into a detached holder and clicks the first tag to
 * check the search intent it starts. The like and menu tests turn the share icons on inside
 * try/finally, because the flag lives on the SDK singleton. They pass when the test backend has
 * received the matching record. The last test drives ShareDialogView on its own, hosted by a plain
 * activity.
 */
package com.xiaomi.mirec;

import android.app.Application;
import android.content.Intent;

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
 * An article opened through its route loads from the server and lists its tags and the
 * related articles under it (the other articles of its channel); a tag opens the search for it.
 */
public class NewsDetailTest extends AppTestBase {

    @Test
    public void articleRouteShowsTheArticleAndItsRelatedNews() {
        Application app = MirecTestSupport.initSdk();
        java.util.Map<String, Object> article = MirecTestSupport.article("a1", "the article");
        // Two tags in this order; the tag row's first view is later expected to read the first
        // one.
        article.put("tags", java.util.Arrays.asList("markets", "economy"));
        MirecApi.publish("news", article);
        java.util.Map<String, Object> related = MirecTestSupport.article("a2", "a related article");
        // Given a different item style and an image, so the related row differs from the plain
        // article.
        related.put("item_style", "1");
        related.put("images", java.util.Collections.singletonList("https://h5.mirec.example/img/a2.png"));
        MirecApi.publish("news", related);
        Router.invokeUrl(app, "mirec://goto/newsDetail?docId=a1&channelId=news&pageType=2").blockingFirst();
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        com.xiaomi.mirec.view.news_detail.NewsDetailLayout layout = activity.findViewById(R.id.news_detail_layout);
        List<String> docIds = new ArrayList<>();
        MirecTestSupport.await(() -> {
            // Asserting inside the poll fails at once on an unanswered request instead of waiting
            // out the ten-second timeout.
            assertTrue(Backend.unanswered().toString(), Backend.unanswered().isEmpty());
            docIds.clear();
            // Only NormalNewsItem entries are counted; tag and feedback rows in the same list are
            // skipped.
            for (Object data : layout.getAdapter().getDataList()) {
                if (data instanceof com.xiaomi.mirec.model.NormalNewsItem) {
                    docIds.add(((com.xiaomi.mirec.model.NormalNewsItem) data).getDocId());
                }
            }
            return docIds.contains("a2");
        });
        // The opened article must not appear among its own related items.
        assertTrue(docIds.toString(), !docIds.contains("a1"));
        // The list under the article, scrolled to as the reader reaches its end (the article fills
        // the page; Robolectric's web view reports no height of its own).
        android.view.View page = activity.findViewById(R.id.news_detail_view_group);
        page.scrollTo(0, page.getHeight());
        assertAllShown(activity);
        assertTrue(Backend.unanswered().toString(), Backend.unanswered().isEmpty());

        List<Object> data = layout.getAdapter().getDataList();
        // The last tag row found is kept; -1 means none, which the assertion below reports with
        // the whole data list.
        int tagsAt = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof com.xiaomi.mirec.model.NewsTagModel) {
                tagsAt = i;
            }
        }
        assertTrue(data.toString(), tagsAt >= 0);
        // The row is created and bound by hand on a throwaway FrameLayout, so it can be clicked
        // whether or not the list has laid it out.
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = layout.getAdapter().createViewHolder(
                new android.widget.FrameLayout(activity), layout.getAdapter().getItemViewType(tagsAt));
        layout.getAdapter().bindViewHolder(holder, tagsAt);
        // The row's first child is taken as the first tag.
        android.widget.TextView tag = (android.widget.TextView) ((android.view.ViewGroup) holder.itemView).getChildAt(0);
        org.junit.Assert.assertEquals("markets", tag.getText().toString());
        // The click is expected to start SearchActivity with the tag text as its SEARCH_KEY extra.
        tag.performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        org.junit.Assert.assertEquals(com.xiaomi.mirec.activity.SearchActivity.class.getName(), search.getComponent().getClassName());
        org.junit.Assert.assertEquals("markets", search.getStringExtra(com.xiaomi.mirec.activity.SearchActivity.SEARCH_KEY));
    }

    @Test
    public void likingTheArticleCountsItAndReportsItToTheServer() {
        Application app = MirecTestSupport.initSdk();
        // The like and dislike row is shown when the host turns on the share icons.
        com.xiaomi.mirec.callback.NewsFeedsUISDK.getInstance().setShowShareIcon(true);
        try {
            MirecApi.publish("news", MirecTestSupport.article("a1", "the article"));
            Router.invokeUrl(app, "mirec://goto/newsDetail?docId=a1&channelId=news&pageType=2").blockingFirst();
            NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            com.xiaomi.mirec.view.news_detail.NewsDetailLayout layout = activity.findViewById(R.id.news_detail_layout);
            // A one-element array so the polling lambda can record the feedback row's position.
            int[] at = {-1};
            MirecTestSupport.await(() -> {
                List<Object> data = layout.getAdapter().getDataList();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i) instanceof com.xiaomi.mirec.model.NewsFeedBackModel) {
                        at[0] = i;
                    }
                }
                return at[0] >= 0;
            });
            // The like, dislike and share row, scrolled to as the reader reaches the end of the article.
            android.view.View page = activity.findViewById(R.id.news_detail_view_group);
            page.scrollTo(0, page.getHeight());
            // Brings the feedback row to the top of the list, offset 0, before the display check.
            layout.scrollToPositionWithOffset(at[0], 0);
            assertAllShown(activity);
            // Bound on a detached holder as with the tag row, so the like view and its count are
            // read from this holder.
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = layout.getAdapter().createViewHolder(
                    new android.widget.FrameLayout(activity), layout.getAdapter().getItemViewType(at[0]));
            layout.getAdapter().bindViewHolder(holder, at[0]);
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5));
            holder.itemView.findViewById(R.id.ll_like_wrapper).performClick();
            // Waits for an add action whose JSON data names a1 with is_revoke false, matched as
            // substrings of the data text.
            MirecTestSupport.await(() -> Backend.records("mirec-device:").stream().anyMatch(record ->
                    "mirec.user_action/add".equals(record.get("type"))
                            && String.valueOf(record.get("data")).contains("\"item_id\":\"a1\"")
                            && String.valueOf(record.get("data")).contains("\"is_revoke\":false")));
            // One like turns the count text to "1".
            org.junit.Assert.assertEquals("1", ((android.widget.TextView) holder.itemView.findViewById(R.id.tv_like_count))
                    .getText().toString());
        } finally {
            com.xiaomi.mirec.callback.NewsFeedsUISDK.getInstance().setShowShareIcon(false);
        }
    }

    @Test
    public void openingTheArticleMenuReportsTheMenuEventToTheServer() {
        Application app = MirecTestSupport.initSdk();
        // The article's menu icon shows when the host turns on the share icons.
        com.xiaomi.mirec.callback.NewsFeedsUISDK.getInstance().setShowShareIcon(true);
        try {
            MirecApi.publish("news", MirecTestSupport.article("m1", "an article"));
            com.xiaomi.mirec.view.ActionBarView bar = MirecTestSupport.readArticle(app, "m1").findViewById(R.id.toolbar);
            bar.getChildAt(3).performClick();
            // Records are looked up under this device id, or under "anonymous" when it is empty.
            String did = com.xiaomi.mirec.utils.DeviceWrapperUtils.getImeiMd5();
            MirecTestSupport.await(() -> Backend.records(android.text.TextUtils.isEmpty(did) ? "anonymous" : did).stream()
                    .anyMatch(record -> "mirec.tracker".equals(record.get("type")) && "菜单".equals(record.get("category"))));
        } finally {
            com.xiaomi.mirec.callback.NewsFeedsUISDK.getInstance().setShowShareIcon(false);
        }
    }

    @Test
    public void likingFromTheMenuOfAShareDialogReportsTheLikeAsNews() {
        MirecTestSupport.initSdk();
        // A bare Activity hosts the dialog, so no article page takes part.
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // A minimal DocumentModel built from JSON with only a docid and a title.
        com.xiaomi.mirec.model.DocumentModel article = new com.google.gson.Gson().fromJson(
                "{\"docid\":\"s1\",\"title\":\"a shared article\"}", com.xiaomi.mirec.model.DocumentModel.class);
        com.xiaomi.mirec.view.ShareDialogView dialog = new com.xiaomi.mirec.view.ShareDialogView(activity);
        dialog.setShareData(new MenuDataProxy(article, 0), "", true);
        dialog.show();
        androidx.recyclerview.widget.RecyclerView menu = dialog.findViewById(R.id.switcher_list);
        // Waits until the menu has bound its entries before clicking the first.
        MirecTestSupport.await(() -> menu.getChildCount() > 0);
        // The news menu's first entry: like.
        menu.getChildAt(0).performClick();
        // The like must be reported for s1 with item_type news.
        MirecTestSupport.await(() -> Backend.records("mirec-device:").stream().anyMatch(record ->
                "mirec.user_action/add".equals(record.get("type"))
                        && String.valueOf(record.get("data")).contains("\"item_id\":\"s1\"")
                        && String.valueOf(record.get("data")).contains("\"item_type\":\"news\"")));
    }
}
