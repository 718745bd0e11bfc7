/*
 * Shows an announcement row whose two text children come from the XML this view is declared in.
 * The view only looks those children up once inflation has finished and keeps them in private
 * fields.
 */
package com.norlatix.wallet.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.wallet.platform.R;

public class AnnouncementView extends LinearLayout {
    private TextView contentText;
    private TextView moreText;

    public AnnouncementView(Context context) {
        this(context, null);
    }

    public AnnouncementView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AnnouncementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        AppMethodBeat.x(84832);
        super.onFinishInflate();
        // The lookups run here rather than in a constructor because the children exist only after
        // the surrounding XML is inflated. If an id is missing from that layout, findViewById
        // returns null and the field stays null.
        contentText = findViewById(R.id.announcement_content);
        moreText = findViewById(R.id.announcement_more);
        AppMethodBeat.B(84832);
    }
}
