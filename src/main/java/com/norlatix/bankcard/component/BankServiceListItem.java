/*
 * Renders one service row. bind looks up the name, extra-text and arrow views once, and rebind
 * fills them from an entry, so bind must run before rebind.
 */
package com.norlatix.bankcard.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatix.bankcard.R;
import com.norlatix.wallet.extension.IBankCardServiceProvider.CardEntryInfo;

public class BankServiceListItem extends LinearLayout {
    private TextView nameView;
    private TextView extraView;
    private ImageView arrowView;

    public BankServiceListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind() {
        nameView = findViewById(R.id.service_name);
        extraView = findViewById(R.id.extra);
        arrowView = findViewById(R.id.right_arrow);
    }
    public void rebind(CardEntryInfo entryInfo) {
        nameView.setText(entryInfo.title);
        extraView.setText(entryInfo.subtitle);
        // The arrow shows only for enabled entries, as a cue that the row can be opened.
        if (entryInfo.enabled) {
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.GONE);
        }
    }
}
