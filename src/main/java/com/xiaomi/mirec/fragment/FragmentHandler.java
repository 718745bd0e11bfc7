package com.xiaomi.mirec.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.Map;

/**
 * Switches the fragments registered under keys in one container: the shown one is added on first
 * use and later shown again; the others are hidden.
 */
public class FragmentHandler {

    private static class Entry {
        final Class<? extends Fragment> clazz;
        final int containerId;
        final Bundle args;
        final Action onShow;
        Fragment fragment;

        Entry(Class<? extends Fragment> clazz, int containerId, Bundle args, Action onShow) {
            this.clazz = clazz;
            this.containerId = containerId;
            this.args = args;
            this.onShow = onShow;
        }
    }

    private final FragmentManager fragmentManager;
    private final Map<String, Entry> entries = new HashMap<>();
    private String currentKey;

    public FragmentHandler(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void registerFragment(String key, Class<? extends Fragment> clazz, int containerId, Bundle args, Action onShow) {
        entries.put(key, new Entry(clazz, containerId, args, onShow));
    }

    /**
     * Shows the fragment of the key (creating it on first use) and hides the current one; with
     * force the fragment is shown even when it is current. Unknown keys are ignored.
     */
    public void switchToFragment(String key, boolean force) {
        Entry entry = entries.get(key);
        if (entry == null || (!force && key.equals(currentKey))) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Entry current = currentKey == null ? null : entries.get(currentKey);
        if (current != null && current.fragment != null && current != entry) {
            transaction.hide(current.fragment);
        }
        if (entry.fragment == null) {
            try {
                entry.fragment = entry.clazz.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            entry.fragment.setArguments(entry.args);
            transaction.add(entry.containerId, entry.fragment, key);
        } else {
            transaction.show(entry.fragment);
        }
        transaction.commitAllowingStateLoss();
        currentKey = key;
        if (entry.onShow != null) {
            try {
                entry.onShow.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Fragment getCurrentFragment() {
        Entry entry = currentKey == null ? null : entries.get(currentKey);
        return entry == null ? null : entry.fragment;
    }
}
