/*
 * Shows one bank service row: a name, a secondary text and a right arrow that appears only when
 * the item has an entry. bind must run once after the row is inflated so that it can find the
 * child views, and rebind then fills them for each item.
 */
package com.norlatix.cardlist.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.cardlist.R;
import com.norlatix.cardlist.data.BankServiceItem;

public class BankServiceListItem extends LinearLayout {
    private TextView nameView;

    private TextView extraView;

    private ImageView arrowView;

    public BankServiceListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Caches the three children by id. Until this runs the fields are null and rebind cannot set
     * anything.
     */
    public void bind() {
        AppMethodBeat.x(81234);

        nameView = findViewById(R.id.service_name);
        extraView = findViewById(R.id.extra);
        arrowView = findViewById(R.id.right_arrow);

        AppMethodBeat.B(81234);
    }

    public void rebind(BankServiceItem item) {
        AppMethodBeat.x(81241);

        nameView.setText(item.getServiceName());
        extraView.setText(item.getSubName());
        // GONE rather than INVISIBLE, so a row without an entry gives the arrow's space back to
        // the texts.
        if (item.isHasEntry()) {
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.GONE);
        }
        AppMethodBeat.B(81241);
    }
}
