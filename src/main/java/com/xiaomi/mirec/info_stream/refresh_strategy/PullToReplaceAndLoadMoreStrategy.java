package com.xiaomi.mirec.info_stream.refresh_strategy;

import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;

import java.util.ArrayList;
import java.util.List;

/**
 * How new rows join the list: a refresh replaces the whole list, a local (cached) load fills it
 * only while it is empty, and "load more" appends at the end.
 */
public class PullToReplaceAndLoadMoreStrategy {

    /**
     * The list after a refresh (or a local load when local is true).
     */
    public List<ViewObject> onRefresh(List<ViewObject> current, List<ViewObject> loaded, boolean local) {
        if (local && current != null && !current.isEmpty()) {
            return current;
        }
        return new ArrayList<>(loaded);
    }

    /**
     * The list after more rows were loaded.
     */
    public List<ViewObject> onLoadMore(List<ViewObject> current, List<ViewObject> loaded) {
        List<ViewObject> list = new ArrayList<>(current);
        list.addAll(loaded);
        return list;
    }
}
