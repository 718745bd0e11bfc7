/*
 * Shows at most two short text tags side by side from a list. setTags fills the left tag from the
 * first entry and the right tag from the second when there is one, and hides the whole group for a
 * null or empty list.
 */
package com.norlatix.bindcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bindcard.R;

import java.util.List;

public class BindCardTagGroup extends ConstraintLayout {
    private TextView mTvLeftTag;
    private TextView mTvRightTag;

    public BindCardTagGroup(Context context) {
        this(context, null);
    }

    public BindCardTagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BindCardTagGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppMethodBeat.x(70989);
        initView(context);
        AppMethodBeat.B(70989);
    }

    private void initView(Context context) {
        AppMethodBeat.x(71004);
        // attachToRoot is true, so the layout's children are added into this ConstraintLayout and
        // the returned view is this group.
        View view = LayoutInflater.from(context).inflate(
                R.layout.norlatix_bind_card_tag_group_layout, this, true);
        mTvLeftTag = view.findViewById(R.id.tv_left_tag_bind_card);
        mTvRightTag = view.findViewById(R.id.tv_right_tag_bind_card);
        AppMethodBeat.B(71004);
    }

    public void setTags(List<String> tags) {
        AppMethodBeat.x(71030);
        if (tags == null || tags.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // Entries past the second are ignored. Example: [A, B, C] shows A and B, while [A]
            // shows A and hides the right tag.
            int n = tags.size();
            mTvLeftTag.setVisibility(View.VISIBLE);
            mTvLeftTag.setText(tags.get(0));
            if (n == 1) {
                mTvRightTag.setVisibility(View.GONE);
            } else {
                mTvRightTag.setVisibility(View.VISIBLE);
                mTvRightTag.setText(tags.get(1));
            }
        }
        AppMethodBeat.B(71030);
    }
}
