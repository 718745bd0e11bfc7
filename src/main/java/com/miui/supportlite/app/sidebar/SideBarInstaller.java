/*
 * Installs a side bar into an activity's window when the window is first sized, and keeps it in
 * step on later size changes. Installation moves every existing child of the decor view into a new
 * FrameLayout and places that frame beside the provider-created side-bar view inside a
 * LinearLayout. That LinearLayout becomes the decor view's only child. The tag "__mifi_side_bar"
 * marks the installed side bar so later calls find it instead of wrapping the content twice. On
 * resize, the side bar is shown or hidden according to SideBarUtils.isSideBarEnabled.
 */
package com.miui.supportlite.app.sidebar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.window.WindowChangeAspect;
import com.miui.supportlite.window.WindowChangeListener;

import java.util.ArrayList;
import java.util.List;

public class SideBarInstaller implements WindowChangeListener {
    /**
     * Parsed once during class initialisation and used for every container this class creates.
     */
    private static final int backgroundColor;

    static {
        AppMethodBeat.x(55293);
        backgroundColor = Color.parseColor("#F7F7F7");
        AppMethodBeat.B(55293);
    }

    @Override
    public void onInitialSize(Activity activity) {
        AppMethodBeat.x(55230);
        installSideBar(activity);
        AppMethodBeat.B(55230);
    }

    @Override
    public void onSizeChanged(Activity activity) {
        AppMethodBeat.x(55248);
        // The cast assumes the window's decor view is a FrameLayout; any other type throws
        // ClassCastException.
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        View sideBar = decorView.findViewWithTag("__mifi_side_bar");
        // If the tagged view exists while the decor view holds more than one child, it is detached
        // from its parent. The second lookup below then finds nothing, and installSideBar builds a
        // new one.
        if (sideBar != null && decorView.getChildCount() > 1) {
            ((ViewGroup) sideBar.getParent()).removeView(sideBar);
        }
        View sideBar2 = decorView.findViewWithTag("__mifi_side_bar");
        if (sideBar2 != null) {
            // 0 and 8 are View.VISIBLE and View.GONE. With GONE the side bar takes no width, so
            // the weighted content frame spans the whole row.
            sideBar2.setVisibility(SideBarUtils.isSideBarEnabled(activity) ? 0 : 8);
        } else {
            // Also reached when nothing was installed at initial size because the activity was not
            // enabled then; installSideBar checks the enabled state again.
            installSideBar(activity);
        }
        AppMethodBeat.B(55248);
    }

    private void installSideBar(Activity activity) {
        AppMethodBeat.x(55291);
        if (!SideBarUtils.isSideBarEnabled(activity)) {
            AppMethodBeat.B(55291);
            return;
        }
        FrameLayout contentViews = (FrameLayout) activity.getWindow().getDecorView();
        // The tag lookup keeps a second call from nesting the content in another container.
        if (contentViews.findViewWithTag("__mifi_side_bar") != null) {
            WindowChangeAspect.debug("sidebar has been installed before.");
            AppMethodBeat.B(55291);
            return;
        }

        // LinearLayout's default horizontal orientation puts the side bar, added first, at the
        // start of the row, before the content frame.
        LinearLayout configContainer = new LinearLayout(activity);
        // The side bar keeps its own width and full height.
        configContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        configContainer.setBackgroundColor(backgroundColor);

        View sideBar = SideBarManager.getProvider().createSideBar(activity);
        sideBar.setTag("__mifi_side_bar");
        sideBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

        FrameLayout contentLayout = new FrameLayout(activity);
        // A zero width with weight 1 gives the content frame all the width that the side bar
        // leaves over.
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));

        // Move the decor view's current children into the content frame next to the side bar
        int childCount = contentViews.getChildCount();
        // Children are copied to a list before any removal, because removing while indexing the
        // decor view would shift the remaining children and skip some.
        List<View> childViews = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            childViews.add(contentViews.getChildAt(i));
        }
        for (View childView : childViews) {
            contentViews.removeView(childView);
            contentLayout.addView(childView);
        }
        configContainer.addView(sideBar);
        configContainer.addView(contentLayout);
        // The decor view is emptied above, so this container becomes its only child.
        contentViews.addView(configContainer);
        AppMethodBeat.B(55291);
    }

}
