/*
 * Shows one bank service as a list row: its name, an optional sub name and an arrow when the item
 * has an entry. bind caches the three child views by id and must run before rebind, which fills
 * them and can be called again to reuse the row for another item.
 */
package com.norlatix.cardlist.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatix.cardlist.R;
import com.norlatix.cardlist.data.BankServiceItem;

/**
 * 一个普通的ListItem，用于承载服务项。
 */
public class SimpleCardServiceListItem extends LinearLayout {

    private TextView serviceNameView;
    private TextView subNameView;
    private ImageView rightArrowView;

    public SimpleCardServiceListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind() {
        serviceNameView = findViewById(R.id.service_name);
        subNameView = findViewById(R.id.sub_name);
        rightArrowView = findViewById(R.id.right_arrow);
    }

    public void rebind(BankServiceItem bankServiceItem) {

        // bind ServiceName title
        serviceNameView.setText(bankServiceItem.getServiceName());

        // bind subName value if needed
        if (TextUtils.isEmpty(bankServiceItem.getSubName())) {
            // A null or empty sub name is hidden with GONE so it takes no space; the else branch
            // sets VISIBLE again because a reused row may have been hidden before.
            subNameView.setVisibility(GONE);
        } else {
            subNameView.setText(bankServiceItem.getSubName());
            subNameView.setVisibility(VISIBLE);
        }

        // change status of entry arrow
        if (bankServiceItem.isHasEntry()) {
            rightArrowView.setVisibility(VISIBLE);
        } else {
            rightArrowView.setVisibility(GONE);
        }
    }
}
