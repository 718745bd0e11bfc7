package com.norlatix.common.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Define a simple adapter that creates item views with newView()
 * and binds them with bindView(), reusing converted views.
 * <p>
 * NOTE: this adapter doesn't handle ChoiceMode.
 */
public abstract class ViewAdapter<T> extends BaseAdapter {
    protected Context context;

    protected List<T> items;

    public ViewAdapter(Context context) {
        this.context = context;

        items = null;
    }

    /**
     * Change list data item, then update the view.
     *
     * @param items the data list
     */
    public void setItems(List<T> items) {
        // The caller's list is kept as is, not copied. Null clears the data and reports it
        // invalidated rather than changed.
        if (items != null) {
            this.items = items;

            notifyDataSetChanged();
        } else {
            this.items = null;

            notifyDataSetInvalidated();
        }
    }

    public void appendItems(List<T> newItems, boolean append) {
        // A null list is ignored and nothing is notified.
        if (newItems == null) {
            return;
        }

        // With no list held, newItems itself is taken. Otherwise items are added into the held
        // list, which may be one the caller passed in, so it must support addAll.
        if (items == null) {
            items = newItems;
        } else {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position, including any position while items is null, throws
        // IllegalStateException.
        if (position < 0 || position >= getCount()) {
            throw new IllegalStateException(
                    "couldn't get view at this position " + position);
        }
        return (items != null) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change when items shift.
        return (items != null) ? position : 0;
    }

    /**
     * Define this new view for each position.
     *
     * @param parent parent view
     * @return a view proxy
     */
    public abstract View newView(
            Context context, int position, T item, ViewGroup parent);

    /**
     * Bind the data to this view.
     *
     * @param view   view proxy
     * @param binder the item at this position
     */
    public abstract void bindView(View view, int position, T binder);

    @Override
    public View getView(int position,
                        View convertView,
                        ViewGroup parent) {
        if (items == null) {
            throw new IllegalStateException(
                    "this should only be called when the data is valid");
        }

        if (position < 0 || position >= items.size()) {
            throw new IllegalStateException(
                    "couldn't get view at this position " + position);
        }

        T value = items.get(position);

        // convertView is reused without a type check. newView runs only for a fresh view and
        // bindView runs every time, so bindView must set every field.
        View view = convertView != null ?
                convertView :
                newView(context, position, value, parent);

        bindView(view, position, value);

        return view;
    }

    public List<T> getItems() {
        return items;
    }
}
