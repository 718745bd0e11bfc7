/*
 * Groups filter items by their group string and keeps a map of categories. addItem creates the
 * group map on first use and appends to a per-group list, so order of insertion and duplicates are
 * kept.
 */
package app.counter.filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FilterCatalog {
    private Map<String, List<FilterItem>> itemsByGroup;
    private Map<String, FilterCategory> categories;

    /**
     * Returns null both before any item is added and for an unknown group; a found list is the
     * stored one, so changes to it show in the catalog.
     */
    public final List<FilterItem> getItems(String group) {
        if (itemsByGroup == null) {
            return null;
        }
        return itemsByGroup.get(group);
    }

    public final Set<String> getGroupKeys() {
        return itemsByGroup.keySet();
    }

    public final Collection<FilterCategory> getCategories() {
        if (categories == null) {
            return null;
        }
        return categories.values();
    }

    protected final void addItem(FilterItem item) {
        if (item == null) {
            return;
        }
        if (itemsByGroup == null) {
            itemsByGroup = new HashMap<String, List<FilterItem>>();
        }

        String key = item.getGroup();
        List<FilterItem> list = itemsByGroup.get(key);
        if (list == null) {
            list = new ArrayList<FilterItem>();
            itemsByGroup.put(key, list);
        }
        list.add(item);
    }
}
