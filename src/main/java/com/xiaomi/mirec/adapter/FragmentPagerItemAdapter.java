/*
 * Feeds a ViewPager with platform fragments. The fragments list holds one slot per page, filled on
 * first use. Each pass of the pager's instantiateItem and destroyItem calls goes into one
 * transaction, which finishUpdate commits at once. destroyItem only detaches, so a returning page
 * is attached again with its state. setPrimaryItem moves menu visibility and the user-visible hint
 * to the shown page.
 */
package com.xiaomi.mirec.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of (platform) fragments: each page's fragment is created once, attached while it is
 * near the shown page and detached otherwise.
 */
public class FragmentPagerItemAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private List<FragmentPagerItem> items;
    /**
     * Same size and order as items; a slot stays null until the pager first asks for that page.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Open while the pager runs a pass of instantiateItem and destroyItem calls; null between
     * passes.
     */
    private FragmentTransaction transaction;
    private Fragment currentFragment;

    public FragmentPagerItemAdapter(FragmentManager fragmentManager, List<FragmentPagerItem> items) {
        this.fragmentManager = fragmentManager;
        setFragmentPageItem(items);
    }

    /**
     * Replaces the pages; fragments of the old pages are removed.
     */
    public void setFragmentPageItem(List<FragmentPagerItem> items) {
        // The old fragments are removed and the removal is run at once, so they are gone before
        // new fragments are added under the same "page:<container id>:<position>" tags.
        if (!fragments.isEmpty()) {
            FragmentTransaction removal = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    removal.remove(fragment);
                }
            }
            removal.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        this.items = new ArrayList<>(items);
        fragments.clear();
        for (int i = 0; i < this.items.size(); i++) {
            fragments.add(null);
        }
        currentFragment = null;
        // Every slot is now null, so getItemPosition returns POSITION_NONE for each old fragment
        // and the pager destroys and re-creates all pages.
        notifyDataSetChanged();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }

    /** A page whose fragment went with setFragmentPageItem is gone, so the pager drops it. */
    @Override
    public int getItemPosition(Object object) {
        int position = fragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // A null slot means a first visit: the fragment is built and added with a tag naming
        // container and position, e.g. page 2 in a container with id 5 becomes "page:5:2".
        // Otherwise destroyItem detached it earlier and it is attached again.
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = items.get(position).instantiate();
            fragments.set(position, fragment);
            transaction.add(container.getId(), fragment, "page:" + container.getId() + ":" + position);
        } else {
            transaction.attach(fragment);
        }
        // Pages made ready beside the shown one start without menu and user-visible hint until
        // setPrimaryItem picks them.
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Detaching drops the fragment's view but keeps the fragment in the manager and in
        // fragments, so instantiateItem can attach it again.
        transaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Committed synchronously, so the fragments' views exist when the pager next calls
            // isViewFromObject; allowing state loss lets a pass run after state was saved.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private final List<FragmentPagerItem> items = new ArrayList<>();

        public Builder(Context context, FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder add(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
            items.add(FragmentPagerItem.create(title, clazz, args));
            return this;
        }

        /**
         * The adapter copies items, so adding to this builder after build leaves the built adapter
         * unchanged.
         */
        public FragmentPagerItemAdapter build() {
            return new FragmentPagerItemAdapter(fragmentManager, items);
        }
    }
}
