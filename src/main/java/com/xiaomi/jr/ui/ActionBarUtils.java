package com.xiaomi.jr.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * Sets a page's action bar: its title (kept when null) and up to two icon buttons at its end.
 */
public class ActionBarUtils {
    public static void setActionBar(Activity activity, CharSequence title, CharSequence subtitle,
                                    int firstIcon, View.OnClickListener firstListener,
                                    int secondIcon, View.OnClickListener secondListener) {
        if (!TextUtils.isEmpty(title)) {
            activity.setTitle(TextUtils.isEmpty(subtitle) ? title : title + " " + subtitle);
        }
        ViewGroup bar = activity.findViewById(com.miui.supportlite.R.id.supportlite_action_bar);
        if (bar == null) {
            return;
        }
        addButton(bar, firstIcon, firstListener);
        addButton(bar, secondIcon, secondListener);
    }

    private static void addButton(ViewGroup bar, int icon, View.OnClickListener listener) {
        if (icon == 0) {
            return;
        }
        // Set again on a reload: the button of an icon stays one.
        View existing = bar.findViewWithTag(icon);
        ImageButton button = existing instanceof ImageButton ? (ImageButton) existing : new ImageButton(bar.getContext());
        button.setTag(icon);
        button.setImageResource(icon);
        button.setOnClickListener(listener);
        if (existing == null) {
            bar.addView(button);
        }
    }
}
