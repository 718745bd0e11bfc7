package com.miui.supportlite.app;

import android.view.View;
import android.widget.TextView;

/**
 * The title bar that com.miui.supportlite.app.Activity puts above its content: a home button and
 * a title over a background view.
 */
public class ActionBar {
    private final View barView;
    private final TextView titleView;

    ActionBar(View barView) {
        this.barView = barView;
        this.titleView = barView.findViewById(com.miui.supportlite.R.id.supportlite_title1);
    }

    public void setBackgroundColor(int color) {
        barView.setBackgroundColor(color);
    }

    void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** A dark action bar has light text; a light one has dark text. */
    void setDarkMode(boolean dark) {
        titleView.setTextColor(dark ? 0xFFFFFFFF : 0xE6000000);
    }

    void setVisible(boolean visible) {
        barView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    View getView() {
        return barView;
    }
}
