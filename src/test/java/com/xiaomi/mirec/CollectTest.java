/*
 * Checks that collecting from an article's menu and a gallery's menu stores favourites on the
 * device, and that the favourites screen then lists only what is still collected. tapCollect opens
 * a menu's dialog and lays out its window so the entry list binds rows. It clicks the collect
 * entry and polls the local database until it holds the expected count. The test collects the
 * article (1), then the gallery (2), then taps the article again to drop it (1), so the order of
 * calls fixes each expected count. The share-icon switch lives on the SDK singleton and is reset
 * in finally.
 */
package com.xiaomi.mirec;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.mirec.Router.Router;
import com.xiaomi.mirec.activity.AtlasActivity;
import com.xiaomi.mirec.activity.CollectActivity;
import com.xiaomi.mirec.callback.NewsFeedsUISDK;
import com.xiaomi.mirec.db.dbhelper.CollectItemDBHelper;
import com.xiaomi.mirec.view.ActionBarView;
import com.xiaomi.mirec.view.common_recycler_layout.CommonRecyclerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.AppTestBase;
import backend.MirecApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An article or a gallery the user collects from its menu is kept on the device and listed
 * on the favourites screen (route mirec://goto/collectDetail); one no longer collected leaves the
 * list.
 */
public class CollectTest extends AppTestBase {

    /**
     * Opens the menu, taps its collect entry and waits until the device keeps count favourites.
     * With a screen, the screen with the menu over it, as laid out in the window, shows all.
     */
    private static void tapCollect(android.app.Activity screen, View menu, int count) {
        // The click shows the menu dialog, which getLatestDialog then returns.
        menu.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView entries = dialog.findViewById(R.id.switcher_list);
        // Both labels are matched so the entry is found whether or not the item is already
        // collected; the third tap relies on this to find the entry that removes the article.
        List<String> collect = Arrays.asList(dialog.getContext().getString(R.string.dialog_action_favourite),
                dialog.getContext().getString(R.string.dialog_action_has_favourite));
        // A one-element array, because the lambda below cannot assign a local variable.
        View[] entry = {null};
        View root = dialog.getWindow().getDecorView();
        MirecTestSupport.await(() -> {
            // The RecyclerView creates child rows only when laid out, so without this measure and
            // layout getChildCount stays 0 and the wait times out; it is repeated each poll until
            // the entries have arrived.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            for (int i = 0; i < entries.getChildCount(); i++) {
                TextView name = entries.getChildAt(i).findViewById(R.id.tv_item_share_name);
                // If more than one row matched, the last one would be kept.
                if (collect.contains(name.getText().toString())) {
                    entry[0] = entries.getChildAt(i);
                }
            }
            return entry[0] != null;
        });
        // Only the gallery call passes a screen, so only that step checks the display.
        if (screen != null) {
            // Makes the window lay the dialog out at its own size instead of the size measured
            // above.
            root.requestLayout();
            assertAllShown(screen);
        }
        entry[0].performClick();
        MirecTestSupport.await(() -> {
            // Each poll submits the query to a new single-thread executor and blocks on get; the
            // size must equal count exactly.
            try {
                // Room answers off the main thread only.
                return java.util.concurrent.Executors.newSingleThreadExecutor()
                        .submit(() -> CollectItemDBHelper.getAll().size()).get() == count;
            } catch (Exception e) {
                // Turns the checked exception into a test failure, since the supplier cannot throw
                // it.
                throw new AssertionError(e);
            }
        });
        // Closes this dialog before the next step opens another.
        dialog.dismiss();
    }

    @Test
    public void articlesAndGalleriesCollectedFromTheirMenusAreListed() {
        Application app = MirecTestSupport.initSdk();
        // The article's menu icon shows when the host turns on the share icons.
        NewsFeedsUISDK.getInstance().setShowShareIcon(true);
        // The finally block switches the icons off again even if an assertion fails, so the
        // setting does not carry into other tests.
        try {
            MirecApi.publish("news", MirecTestSupport.article("c1", "an article"));
            Map<String, Object> gallery = MirecTestSupport.article("g1", "a gallery");
            // One page with an image URL and a description, so the gallery page has a picture to
            // show.
            gallery.put("atlasPages", List.of(Map.of("url", "https://h5.mirec.example/img/g1.png", "desc", "a picture")));
            MirecApi.publish("pictures", gallery);

            ActionBarView bar = MirecTestSupport.readArticle(app, "c1").findViewById(R.id.toolbar);
            // The toolbar's fourth child is used as the menu; its visibility is asserted first so
            // a hidden icon fails here, not in the dialog search.
            View articleMenu = bar.getChildAt(3);
            assertEquals(View.VISIBLE, articleMenu.getVisibility());
            tapCollect(null, articleMenu, 1);

            // blockingFirst waits for the router to start the page, whose intent is then taken
            // from the started activities.
            Router.invokeUrl(app, "mirec://goto/atlasDetail?docId=g1").blockingFirst();
            AtlasActivity atlas = Robolectric.buildActivity(AtlasActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            View atlasMenu = atlas.findViewById(R.id.iv_atlas_menu);
            // The menu does nothing when clicked until the gallery page attaches its listener.
            MirecTestSupport.await(atlasMenu::hasOnClickListeners);
            tapCollect(atlas, atlasMenu, 2);
            // Tapped again, the article is no longer collected.
            tapCollect(null, articleMenu, 1);

            Router.invokeUrl(app, "mirec://goto/collectDetail").blockingFirst();
            Intent intent = shadowOf(app).getNextStartedActivity();
            CollectActivity activity = Robolectric.buildActivity(CollectActivity.class, intent).setup().get();
            CommonRecyclerLayout list = activity.findViewById(R.id.newsList);
            // Waits for any item, then requires exactly g1, so the article removed on the third
            // tap must be absent.
            MirecTestSupport.await(() -> !MirecTestSupport.docIds(list).isEmpty());
            assertEquals(List.of("g1"), MirecTestSupport.docIds(list));
            assertAllShown(activity);
        } finally {
            NewsFeedsUISDK.getInstance().setShowShareIcon(false);
        }
    }
}
