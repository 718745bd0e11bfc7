/*
 * Shows an announcement that inflates its own layout into itself from the constructor. It reports
 * itself as focused regardless of its real focus state.
 */
package com.norlatix.wallet.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.wallet.platform.R;

public class CounterScrollAnnouncementView extends LinearLayout {
    private TextView contentText;

    public CounterScrollAnnouncementView(Context context) {
        this(context, null);
    }

    public CounterScrollAnnouncementView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CounterScrollAnnouncementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(84874);
        // Passing this as the root attaches the inflated children directly to this layout, so no
        // extra wrapper view is added.
        View.inflate(context, R.layout.norlatix_counter_scroll_announcement, this);
        AppMethodBeat.B(84874);
    }

    @Override
    public boolean isFocused() {
        // Returns true unconditionally, so any code that asks this view whether it is focused sees
        // true even when focus is elsewhere.
        return true;
    }

    @Override
    protected void onFinishInflate() {
        AppMethodBeat.x(84881);
        super.onFinishInflate();
        // onFinishInflate runs only when this view itself is inflated from XML. If the view is
        // created in code, contentText stays null even though the constructor inflated the
        // children.
        contentText = findViewById(R.id.announcement_content);
        AppMethodBeat.B(84881);
    }
}
