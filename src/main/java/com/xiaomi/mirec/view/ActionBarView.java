/*
 * Builds a horizontal title bar entirely in code. The children are added in a fixed order: back,
 * title, text menu, menu icon, right icon. The title takes all leftover width, so the later items
 * stay on the right edge. The three trailing items start hidden, and each is shown or hidden only
 * by its click-listener setter, which attaches the listener and toggles visibility in the same
 * call.
 */
package com.xiaomi.mirec.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.mirec.utils.DisplayUtil;

/**
 * Title bar: a back button (finishing the activity), the title, a text menu, a menu icon and a
 * right-hand icon. The text menu and the icons show once they get a click listener.
 */
public class ActionBarView extends LinearLayout {

    /**
     * All five children are created once in the constructor and never replaced.
     */
    private final TextView backView;
    private final TextView titleView;
    private final TextView textMenuView;
    private final ImageView menuView;
    private final ImageView rightIconView;

    public ActionBarView(Context context) {
        this(context, null);
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are given in dp and converted to pixels; the same 12 dp padding is used for the
        // bar's sides and the title's sides.
        int padding = DisplayUtil.dip2px(12);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(DisplayUtil.dip2px(48));

        backView = new TextView(context);
        backView.setText("‹");
        backView.setTextSize(24);
        // Calls onBackPressed only when the context is itself an Activity; a wrapping context
        // fails the instanceof check, and the click then does nothing.
        backView.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setPadding(padding, 0, padding, 0);
        // Width 0 with weight 1 gives the title the space the other children leave, so a long
        // title is squeezed rather than pushing the menu items off screen.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        textMenuView = new TextView(context);
        // Setting only the text does not show this item; setTextMenuClickListener with a non-null
        // listener does.
        textMenuView.setVisibility(GONE);
        addView(textMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        menuView = new ImageView(context);
        // The menu icon always uses the same drawable and is sized as a 24 dp square.
        menuView.setImageResource(com.xiaomi.mirec.R.drawable.icon_action_bar_share);
        menuView.setVisibility(GONE);
        addView(menuView, new LayoutParams(DisplayUtil.dip2px(24), DisplayUtil.dip2px(24)));

        // Added last, so it sits at the far right, after the menu icon.
        rightIconView = new ImageView(context);
        rightIconView.setVisibility(GONE);
        addView(rightIconView, new LayoutParams(DisplayUtil.dip2px(24), DisplayUtil.dip2px(24)));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Takes a View visibility constant; GONE lets the title start at the bar's left padding.
     */
    public void setBackViewVisibility(int visibility) {
        backView.setVisibility(visibility);
    }

    public void setTextMenuText(String text) {
        textMenuView.setText(text);
    }

    public void setTextMenuClickListener(View.OnClickListener listener) {
        textMenuView.setOnClickListener(listener);
        // A null listener hides the item again, so visibility always follows whether a listener is
        // set.
        textMenuView.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setMenuClickListener(View.OnClickListener listener) {
        menuView.setOnClickListener(listener);
        menuView.setVisibility(listener == null ? GONE : VISIBLE);
    }

    /**
     * The right-hand icon, beside the menu icon; a null listener hides it.
     */
    public void setRightIconClickListener(View.OnClickListener listener) {
        rightIconView.setOnClickListener(listener);
        rightIconView.setVisibility(listener == null ? GONE : VISIBLE);
    }
}
