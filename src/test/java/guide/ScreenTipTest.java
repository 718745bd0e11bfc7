/*
 * Runs a supportlite activity on a configuration 1300dp wide, the large inner screen. It first
 * checks that the decor view carries a LayoutWatcher under the window-size tag. It then registers
 * the activity class and drives InnerScreenTipListener by hand. The first size report must attach
 * a tip to the decor, and a later size change must replace that tip rather than add a second one.
 */
package guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.miui.supportlite.R;
import com.miui.supportlite.app.Activity;
import com.xiaomi.jr.common.utils.LayoutWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Foldable screens: a supportlite activity hands its window's sizes to the window-change listeners;
 * on a large (inner) screen a screen registered for the inner tip gets it, once.
 */
@Config(application = android.app.Application.class, qualifiers = "w1300dp-h2000dp-mdpi")
@RunWith(RobolectricTestRunner.class)
public class ScreenTipTest {

    @Test
    public void aRegisteredScreenOnTheInnerScreenShowsOneTip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        assertTrue("its window sizes reach the listeners",
                decor.getTag(R.id.window_size_change_executor) instanceof LayoutWatcher);

        // Registration is static and keyed by class, and it must come before onInitialSize for the
        // tip to appear.
        InnerScreenTipListener.addInnerScreenActivity(Activity.class);
        // Counted before any tip exists, so children + 1 after the size change means exactly one
        // tip view is present.
        int children = decor.getChildCount();
        InnerScreenTipListener listener = new InnerScreenTipListener();
        listener.onInitialSize(activity);
        // The listener keeps its tip view in the decor's tag.
        View tip = (View) decor.getTag(R.id.user_guide_tip);
        assertNotNull(tip);
        assertEquals(decor, tip.getParent());

        listener.onSizeChanged(activity);
        assertEquals("a size change replaces the tip", children + 1, decor.getChildCount());
    }
}
