package widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * Small helpers for dialog views: a close button that screen readers can reach, and dimensions
 * from the theme.
 */
public class ViewUtils {
    /** Makes a bare view act as a button: clickable, focusable, announced as a button. */
    public static void initView(View view) {
        view.setClickable(true);
        view.setFocusable(true);
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, android.view.accessibility.AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(android.widget.Button.class.getName());
            }
        });
    }

    /** The theme's dimension for attr in pixels, 0 when the theme has none. */
    public static float getAttrDimension(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.getDimension(context.getResources().getDisplayMetrics());
    }
}
