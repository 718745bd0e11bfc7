/*
 * Keeps the user's text scale and tells registered listeners when it changes. setTextScale stores
 * a new scale in NewsSettings, calls each live listener, then switches the fontsize theme to the
 * FONT_ARRAY name at the same index, so a scale is an index from 0 to 3. Listeners are held
 * through weak references, so registration alone does not keep them alive.
 */
package com.xiaomi.mirec.utils;

import com.xiaomi.mirec.multipletheme.ThemeManager;
import com.xiaomi.mirec.settings.NewsSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class TextSizeHandler {
    /**
     * Four values in the same index order as FONT_ARRAY.
     */
    public static int[] mTextSize = new int[]{95, 100, 120, 140};
    private static String[] FONT_ARRAY = new String[]{"small", "normal", "large", "bigger"};

    private static ArrayList<WeakReference<TextChangeListener>> mListeners;

    public static void setTextScale(int scale) {
        if (scale != NewsSettings.getTextScaleInt()) {
            NewsSettings.setTextScale(scale);
            notifyChanged(scale);
            ThemeManager.changeTheme("fontsize", FONT_ARRAY[scale]);
        }

    }

    public static void registerTextChangedListener(TextChangeListener l) {
        // The list is created on first registration; unregistering before any registration finds
        // it null and throws. Duplicate registrations stay as separate entries.
        if (mListeners == null) {
            mListeners = new ArrayList<WeakReference<TextSizeHandler.TextChangeListener>>();
        }
        mListeners.add(new WeakReference<TextSizeHandler.TextChangeListener>(l));
    }

    public static void unregisterTextChangedListener(TextChangeListener l) {
        Iterator<WeakReference<TextChangeListener>> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            // Removes every entry referring to l; passing null also removes entries whose listener
            // has been collected.
            if (l == iterator.next().get()) {
                iterator.remove();
            }
        }
    }

    private static void notifyChanged(int scale) {
        if (mListeners == null || mListeners.size() <= 0) {
            return;
        }

        for (WeakReference<TextChangeListener> r : mListeners) {
            // Collected references are skipped but left in the list.
            if (r != null && r.get() != null) {
                r.get().onTextSizeChanged(scale);
            }
        }
    }

    public interface TextChangeListener {
        public void onTextSizeChanged(int offset);
    }
}
