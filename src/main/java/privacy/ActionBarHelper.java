package privacy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Title and end buttons of the action bar that com.miui.supportlite.app.Activity shows.
 */
public final class ActionBarHelper {
    private ActionBarHelper() {
    }

    /** Sets the title; a listener, when given, takes the home button's clicks. */
    public static void setTitle(Activity activity, CharSequence title, View.OnClickListener homeListener) {
        activity.setTitle(title);
        View home = activity.findViewById(com.miui.supportlite.R.id.supportlite_home);
        if (home != null && homeListener != null) {
            home.setOnClickListener(homeListener);
        }
    }

    /**
     * Sets the title (when given) and puts one button for each icon at the end of the bar, in
     * order; calling it again replaces the buttons.
     */
    public static void setActionBarButtons(Activity activity, CharSequence title, View.OnClickListener homeListener,
            int firstIcon, View.OnClickListener firstListener, int secondIcon, View.OnClickListener secondListener) {
        if (title != null) {
            setTitle(activity, title, homeListener);
        }
        ViewGroup bar = activity.findViewById(com.miui.supportlite.R.id.supportlite_action_bar);
        if (bar == null) {
            return;
        }
        for (int i = bar.getChildCount() - 1; i >= 0; i--) {
            if (ActionBarHelper.class.equals(bar.getChildAt(i).getTag())) {
                bar.removeViewAt(i);
            }
        }
        addButton(bar, firstIcon, firstListener);
        addButton(bar, secondIcon, secondListener);
    }

    private static void addButton(ViewGroup bar, int icon, View.OnClickListener listener) {
        if (icon == 0) {
            return;
        }
        ImageView button = new ImageView(bar.getContext());
        button.setTag(ActionBarHelper.class);
        button.setImageResource(icon);
        button.setOnClickListener(listener);
        int size = (int) (48 * bar.getResources().getDisplayMetrics().density);
        bar.addView(button, new LinearLayout.LayoutParams(size, size));
    }
}
