package com.norlatix.common.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs that scrolls sideways when they do not fit. One tab is selected at a time;
 * a tap selects it and tells the listener its position.
 */
public class ScrollingTabContainer extends HorizontalScrollView {
    private final LinearLayout tabLayout;
    private final List<TabItem> tabs = new ArrayList<>();
    private OnTabClickListener tabClickListener;

    public ScrollingTabContainer(Context context) {
        this(context, null);
    }

    public ScrollingTabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** One tab: its id, shown text, spoken description and the tag it is found by. */
    public static class TabItem {
        public int id;
        public String text;
        public String description;
        public String tag;
    }

    public interface OnTabClickListener {
        void onTabClicked(int position);
    }

    public void setTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    /** Adds the tabs after the ones shown and selects the one at selected. */
    public void addTabs(List<TabItem> items, int selected) {
        for (TabItem item : items) {
            final int position = tabs.size();
            tabs.add(item);
            TextView tab = new TextView(getContext());
            tab.setText(item.text);
            tab.setContentDescription(item.description);
            tab.setGravity(Gravity.CENTER);
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                    if (tabClickListener != null) {
                        tabClickListener.onTabClicked(position);
                    }
                }
            });
            tabLayout.addView(tab);
        }
        setTabSelected(selected);
    }

    public void setTabSelected(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == position);
        }
        if (position >= 0 && position < tabLayout.getChildCount()) {
            View tab = tabLayout.getChildAt(position);
            smoothScrollTo(tab.getLeft(), 0);
        }
    }

    /** Selects the first tab with this tag, or the first tab when none has it; returns its position. */
    public int setTabSelectedByTag(String tag) {
        int position = 0;
        for (int i = 0; i < tabs.size(); i++) {
            if (TextUtils.equals(tabs.get(i).tag, tag)) {
                position = i;
                break;
            }
        }
        setTabSelected(position);
        return position;
    }
}
