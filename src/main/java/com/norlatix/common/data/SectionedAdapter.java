/*
 * Lays out sections as one flat ListView list: each section takes one category row followed by one
 * row per item, and a position is found by walking the sections from the start. The two row kinds
 * have their own view types, so a convertView handed back by the list is always of the kind being
 * drawn. Subclasses create and fill the views through the four abstract hooks.
 */
package com.norlatix.common.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of titled sections: each section shows its group as a category row, then one
 * row per item. Subclasses make and bind both kinds of rows.
 */
public abstract class SectionedAdapter extends BaseAdapter {
    private static final int TYPE_CATEGORY = 0;
    private static final int TYPE_ITEM = 1;

    protected Context context;
    private List<Section> sections = new ArrayList<>();

    public SectionedAdapter(Context context) {
        this.context = context;
    }

    /** One category and its items. */
    public class Section {
        private Object group;
        private final List<Object> items = new ArrayList<>();

        public void setGroup(Object group) {
            this.group = group;
        }

        /**
         * Appends in order; a null set leaves the section as it is.
         */
        public void addItemSet(List<?> itemSet) {
            if (itemSet != null) {
                items.addAll(itemSet);
            }
        }
    }

    public abstract View newCategoryView(Context context, ViewGroup parent);

    public abstract View newItemView(Context context, ViewGroup parent);

    public abstract void bindCategory(View view, int position, Object group);

    public abstract void bindTradeItem(View view, int position, Object item);

    /** Drops the shown sections, so that the list starts anew. */
    public void newView() {
        sections = new ArrayList<>();
        // Invalidated rather than just changed, so the list drops what it showed of the old data.
        notifyDataSetInvalidated();
    }

    public void setItems(List<Section> sections) {
        // The list is kept, not copied, so later changes to it must be followed by
        // notifyDataSetChanged.
        this.sections = sections != null ? sections : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Section section : sections) {
            // One row for the category plus one per item, e.g. sections of 2 and 1 items give 3 +
            // 2 = 5 rows.
            count += 1 + section.items.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 of a section is its category and the next items.size() positions are its
        // items. With sections of 2 and 1 items, position 4 skips the 3 rows of the first and
        // lands on item 0 of the second. A position past the end throws.
        for (Section section : sections) {
            if (position == 0) {
                return section.group;
            }
            position--;
            if (position < section.items.size()) {
                return section.items.get(position);
            }
            position -= section.items.size();
        }
        throw new IllegalStateException("couldn't get item at this position");
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        for (Section section : sections) {
            if (position == 0) {
                return TYPE_CATEGORY;
            }
            // Skips the whole section; a negative result means the position fell inside its items,
            // e.g. position 2 gives 2 - 3 = -1, an item.
            position -= 1 + section.items.size();
            if (position < 0) {
                return TYPE_ITEM;
            }
        }
        // Past the last row the type is still item, while getItem throws there.
        return TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        // Category rows cannot be clicked or selected.
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object value = getItem(position);
        if (getItemViewType(position) == TYPE_CATEGORY) {
            View view = convertView != null ? convertView : newCategoryView(context, parent);
            bindCategory(view, position, value);
            return view;
        }
        View view = convertView != null ? convertView : newItemView(context, parent);
        bindTradeItem(view, position, value);
        return view;
    }
}
