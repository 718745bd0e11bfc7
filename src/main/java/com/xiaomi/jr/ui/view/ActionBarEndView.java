/*
 * Shows one kind of action at the end of an action bar: a text button, one icon or two icons.
 * onFinishInflate finds the three child views from the inflated layout and hides them, so the
 * setters and getTextView need an instance inflated from a layout with those ids. Each setter
 * first hides the views it doesn't use, so the last call decides what is shown.
 */
package com.xiaomi.jr.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.ui.R;

public class ActionBarEndView extends LinearLayout {
    private TextView actionText;
    private ImageView icon1;
    private ImageView icon2;

    public ActionBarEndView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        AppMethodBeat.x(80870);
        super.onFinishInflate();
        // All three children start GONE, so nothing is shown until setIcon or setText runs.
        actionText = findViewById(R.id.action_text);
        actionText.setVisibility(GONE);
        icon1 = findViewById(R.id.icon1);
        icon1.setVisibility(GONE);
        icon2 = findViewById(R.id.icon2);
        icon2.setVisibility(GONE);
        AppMethodBeat.B(80870);
    }

    public void setIcon(int icon, OnClickListener listener) {
        AppMethodBeat.x(80879);
        actionText.setVisibility(GONE);
        icon2.setVisibility(GONE);
        // A zero resource id means no icon, so this call leaves the whole view empty.
        if (icon != 0) {
            icon1.setVisibility(VISIBLE);
            icon1.setImageResource(icon);
            icon1.setOnClickListener(listener);
        } else {
            icon1.setVisibility(GONE);
        }
        AppMethodBeat.B(80879);
    }

    public void setText(String text, OnClickListener listener) {
        AppMethodBeat.x(80894);
        icon1.setVisibility(GONE);
        icon2.setVisibility(GONE);
        // Only null hides the text view.
        if (text != null) {
            actionText.setVisibility(VISIBLE);
            actionText.setText(text);
            actionText.setOnClickListener(listener);
        } else {
            actionText.setVisibility(GONE);
        }
        AppMethodBeat.B(80894);
    }

    public ActionBarEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionBarEndView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIcon(int icon1, OnClickListener listener1,
                        int icon2, OnClickListener listener2) {
        AppMethodBeat.x(80889);
        // Both ids must be non-zero to show two icons; the parameters shadow the fields, so the
        // views are reached through this.
        if (icon1 != 0 && icon2 != 0) {
            actionText.setVisibility(GONE);
            this.icon1.setVisibility(VISIBLE);
            this.icon2.setVisibility(VISIBLE);
            this.icon1.setImageResource(icon1);
            this.icon1.setOnClickListener(listener1);
            this.icon2.setImageResource(icon2);
            this.icon2.setOnClickListener(listener2);
        } else {
            // With one id zero, the other id goes to the single-icon setter with its own listener
            // and is shown in the first slot: setIcon(0, a, R, b) shows R with listener b. If both
            // ids are zero, setIcon(0, listener2) hides everything.
            setIcon(icon1 != 0 ? icon1 : icon2,  icon1 != 0 ? listener1 : listener2);
        }
        AppMethodBeat.B(80889);
    }

    public TextView getTextView() {
        return actionText;
    }
}
