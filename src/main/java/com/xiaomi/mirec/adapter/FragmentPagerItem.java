/*
 * Describes one pager page by its title, fragment class and arguments, and builds a fresh fragment
 * of that class with those arguments on each instantiate call.
 */
package com.xiaomi.mirec.adapter;

import android.app.Fragment;
import android.os.Bundle;

/**
 * One page of a {@link FragmentPagerItemAdapter}: its title, fragment class and arguments.
 */
public class FragmentPagerItem {
    private final CharSequence title;
    private final Class<? extends Fragment> clazz;
    private final Bundle args;

    private FragmentPagerItem(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
        this.title = title;
        this.clazz = clazz;
        this.args = args;
    }

    public static FragmentPagerItem create(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
        return new FragmentPagerItem(title, clazz, args);
    }

    public CharSequence getTitle() {
        return title;
    }

    public Fragment instantiate() {
        try {
            // This needs an accessible no-argument constructor; a reflective failure surfaces as
            // an unchecked IllegalStateException, so the pager's instantiateItem call fails rather
            // than getting null.
            Fragment fragment = clazz.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
