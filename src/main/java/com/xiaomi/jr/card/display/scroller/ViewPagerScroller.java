/*
 * Shows a list of ScrollItem.ImageItem entries as selectable image pages. A private adapter
 * inflates one ImageSelectableView per item and gives it the current click and check listeners. It
 * wraps each view in a PageHolder, which the pager uses to match and remove pages. Because the
 * adapter reports every page as changed, updateData rebuilds all pages, while onDataChange only
 * asks the attached page views to refresh.
 */
package com.xiaomi.jr.card.display.scroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.card.display.component.ICheckableView;
import com.xiaomi.jr.card.display.component.ImageSelectableView;

import pager.PageHolder;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerScroller extends ViewPager {

    /**
     * Created once in the constructor; each public method delegates to it.
     */
    private PagerItemAdapter adapter;

    public ViewPagerScroller(@NonNull Context context) {
        this(context, null);
    }

    public ViewPagerScroller(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.x(39617);
        initPager(context);
        AppMethodBeat.B(39617);
    }

    private void initPager(Context context) {
        AppMethodBeat.x(39623);
        setAdapter(adapter = new PagerItemAdapter(context));
        // Keeps up to three pages on each side of the current one attached, and these are the
        // pages onDataChange can reach.
        setOffscreenPageLimit(3);
        AppMethodBeat.B(39623);
    }

    /**
     * Replaces the item list and rebuilds the pages.
     *
     * @param scrollData the new items
     */
    public void updateData(List<ScrollItem> scrollData) {
        AppMethodBeat.x(39626);
        adapter.updateItems(scrollData);
        AppMethodBeat.B(39626);
    }

    /**
     * Tells every page that its item data changed.
     * To replace the data list use {@link #updateData(List)}.
     */
    public void onDataChange() {
        AppMethodBeat.x(39632);
        // Only attached children are notified; pages outside the offscreen limit are rebuilt from
        // their item by instantiateItem when they return.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // The cast relies on every child being a page made by the adapter.
            ICheckableView checkableView = (ICheckableView) getChildAt(i);
            checkableView.onDateChange();
        }
        AppMethodBeat.B(39632);
    }

    public List<ScrollItem> getData() {
        AppMethodBeat.x(39635);
        // Returns the adapter's own list object, not a copy; it is null if updateData was given
        // null.
        List<ScrollItem> data = adapter.items;
        AppMethodBeat.B(39635);
        return data;
    }

    /**
     * Pages receive the listener when they are created, so existing pages only get it after they
     * are rebuilt, for example by the next updateData.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        AppMethodBeat.x(39640);
        adapter.setClickListener(listener);
        AppMethodBeat.B(39640);
    }

    public void setOnItemCheckListener(ICheckableView.OnCheckedListener listener) {
        AppMethodBeat.x(39643);
        adapter.setCheckListener(listener);
        AppMethodBeat.B(39643);
    }

    private static class PagerItemAdapter extends PagerAdapter {
        private LayoutInflater              inflater;
        private List<ScrollItem>            items;
        private ICheckableView.OnCheckedListener checkListener;
        private View.OnClickListener        clickListener;

        PagerItemAdapter(Context context) {
            AppMethodBeat.x(39529);
            items = new ArrayList<>();
            inflater = LayoutInflater.from(context);
            AppMethodBeat.B(39529);
        }

        /**
         * Stores the caller's list object itself; null is accepted and counts as zero pages.
         */
        public void updateItems(List<ScrollItem> scrollData) {
            AppMethodBeat.x(39542);
            this.items = scrollData;
            notifyDataSetChanged();
            AppMethodBeat.B(39542);
        }

        @Override
        public int getCount() {
            AppMethodBeat.x(39549);
            int count = items == null ? 0 : items.size();
            AppMethodBeat.B(39549);
            return count;
        }

        /**
         * Matches a page view to the PageHolder key returned by instantiateItem; any other key
         * matches nothing.
         */
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            AppMethodBeat.x(39562);
            if (object instanceof PageHolder) {
                boolean res = ((PageHolder) object).getView() == view;
                AppMethodBeat.B(39562);
                return res;
            }
            AppMethodBeat.B(39562);
            return false;
        }


        /**
         * Inflates, binds and attaches the page for one position and returns a PageHolder as its
         * key. A position out of range gets a holder with no view, which is never added to the
         * container. Each item is cast to ImageItem before binding, so the list must hold only
         * ImageItems.
         */
        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            AppMethodBeat.x(39592);
            if (items == null || items.isEmpty() || position < 0 || position >= getCount()) {
                PageHolder holder = new PageHolder(null);
                AppMethodBeat.B(39592);
                return holder;
            }

            ScrollItem item = items.get(position);

            View view = inflater.inflate(R.layout.card_image_selectable_layout, container, false);
            ((ImageSelectableView) view).bindView((ScrollItem.ImageItem) item);

            if (view != null) {
                container.addView(view);
                ((ICheckableView) view).setOnCheckedListener(checkListener);
                view.setOnClickListener(clickListener);
            }
            PageHolder holder = new PageHolder(view);
            holder.setPosition(position);
            AppMethodBeat.B(39592);
            return holder;
        }

        /**
         * Removes only the view held by a PageHolder key; other keys leave the container
         * unchanged.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            AppMethodBeat.x(39598);
            if (object instanceof PageHolder) {
                container.removeView(((PageHolder) object).getView());
            }
            AppMethodBeat.B(39598);
        }

        // always recreate pages when the data set changes
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        private void setCheckListener(ICheckableView.OnCheckedListener checkListener) {
            this.checkListener = checkListener;
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }
}
