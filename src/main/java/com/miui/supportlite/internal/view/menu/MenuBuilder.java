/*
 * Implements the android.view.Menu contract on a single list of MenuItemImpl entries kept sorted
 * by a computed ordering value. Every add and addSubMenu overload funnels into createItem, which
 * converts the caller's order into that ordering and inserts the item at the matching position.
 * Sub-menus are SubMenuBuilder objects attached to an item that is already in the list. Group
 * operations scan the list by group id, and removals go through index lookups that ignore missing
 * entries.
 */
package com.miui.supportlite.internal.view.menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class MenuBuilder implements Menu {
    /**
     * Indexed by the category taken from bits 16 and up of an item's order; each value is that
     * category's sort rank. Category 5 (rank 0) therefore sorts before category 0 (rank 1), and
     * category 2 (rank 5) sorts last.
     */
    private static final int[] categoryOrder = {1, 4, 5, 3, 2, 0};
    private Callback callback;
    private final Context context;
    private Drawable icon;
    /**
     * createItem keeps this list in ascending ordering, and findInsertIndex depends on that.
     */
    private ArrayList<MenuItemImpl> items;
    private final Resources resources;
    private CharSequence title;
    /**
     * Never reassigned in this class, so every item is created with 0.
     */
    private int flags = 0;
    private View headerView;

    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem);

        void onMenuModeChange(MenuBuilder menuBuilder);
    }

    /**
     * This method and performShortcut always return false, and setQwertyMode ignores its argument.
     */
    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        return false;
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        return false;
    }

    public MenuBuilder(Context context) {
        AppMethodBeat.x(55531);
        this.context = context;
        this.resources = context.getResources();
        this.items = new ArrayList<>();
        AppMethodBeat.B(55531);
    }

    public void setCallback(Callback cb) {
        this.callback = cb;
    }

    protected MenuBuilder setHeaderIcon(Drawable icon) {
        AppMethodBeat.x(55876);
        setHeaderInternal(0, null, 0, icon, null);
        MenuBuilder menuBuilder = this;
        AppMethodBeat.B(55876);
        return menuBuilder;
    }

    protected MenuBuilder setHeaderTitle(CharSequence title) {
        AppMethodBeat.x(55867);
        setHeaderInternal(0, title, 0, null, null);
        MenuBuilder menuBuilder = this;
        AppMethodBeat.B(55867);
        return menuBuilder;
    }

    protected MenuBuilder setHeaderView(View view) {
        AppMethodBeat.x(55890);
        setHeaderInternal(0, null, 0, null, view);
        MenuBuilder menuBuilder = this;
        AppMethodBeat.B(55890);
        return menuBuilder;
    }

    /**
     * A non-null view takes precedence and clears the title and icon. Otherwise a positive
     * resource id wins over the direct value, a null direct value leaves the current title or icon
     * unchanged, and the header view is cleared. Example: setHeaderTitle("A") followed by
     * setHeaderIcon(d) keeps title "A" and sets icon d; a later setHeaderView(v) clears both.
     */
    private void setHeaderInternal(int titleRes, CharSequence title, int iconRes, Drawable icon, View view) {
        AppMethodBeat.x(55862);
        Resources r = getResources();
        if (view != null) {
            this.headerView = view;
            this.title = null;
            this.icon = null;
        } else {
            if (titleRes > 0) {
                this.title = r.getText(titleRes);
            } else if (title != null) {
                this.title = title;
            }
            if (iconRes > 0) {
                this.icon = r.getDrawable(iconRes);
            } else if (icon != null) {
                this.icon = icon;
            }
            this.headerView = null;
        }
        AppMethodBeat.B(55862);
    }

    @Override
    public MenuItem add(CharSequence title) {
        AppMethodBeat.x(55545);
        // Group, id and order all default to 0, so the item gets category 0 and an ordering of 1
        // << 16 = 65536.
        MenuItem createItem = createItem(0, 0, 0, title);
        AppMethodBeat.B(55545);
        return createItem;
    }

    @Override
    public MenuItem add(int titleRes) {
        AppMethodBeat.x(55549);
        MenuItem createItem = createItem(0, 0, 0, this.resources.getString(titleRes));
        AppMethodBeat.B(55549);
        return createItem;
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        AppMethodBeat.x(55553);
        MenuItem createItem = createItem(groupId, itemId, order, title);
        AppMethodBeat.B(55553);
        return createItem;
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        AppMethodBeat.x(55558);
        MenuItem createItem = createItem(groupId, itemId, order, this.resources.getString(titleRes));
        AppMethodBeat.B(55558);
        return createItem;
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        AppMethodBeat.x(55561);
        SubMenu addSubMenu = addSubMenu(0, 0, 0, title);
        AppMethodBeat.B(55561);
        return addSubMenu;
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        AppMethodBeat.x(55565);
        SubMenu addSubMenu = addSubMenu(0, 0, 0, this.resources.getString(titleRes));
        AppMethodBeat.B(55565);
        return addSubMenu;
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        AppMethodBeat.x(55575);
        // The item is created and inserted first, and the SubMenuBuilder is then linked to it, so
        // the sub-menu occupies that item's sorted position.
        MenuItemImpl item = (MenuItemImpl) createItem(groupId, itemId, order, title);
        SubMenuBuilder subMenu = new SubMenuBuilder(this.context, this, item);
        item.setSubMenu(subMenu);
        AppMethodBeat.B(55575);
        return subMenu;
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        AppMethodBeat.x(55581);
        SubMenu addSubMenu = addSubMenu(groupId, itemId, order, this.resources.getString(titleRes));
        AppMethodBeat.B(55581);
        return addSubMenu;
    }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        AppMethodBeat.x(55611);
        int listCount;
        PackageManager pm = this.context.getPackageManager();
        List<ResolveInfo> lri = pm.queryIntentActivityOptions(caller, specifics, intent, 0);
        if (lri != null) {
            listCount = lri.size();
        } else {
            listCount = 0;
        }
        // Without Menu.FLAG_APPEND_TO_GROUP, the group's existing items are removed before the
        // matches are added.
        if ((flags & Menu.FLAG_APPEND_TO_GROUP) == 0) {
            // This runs even when listCount is 0, which leaves the group empty.
            removeGroup(groupId);
        }
        for (int i = 0; i < listCount; i++) {
            ResolveInfo ri = lri.get(i);
            Intent itemIntent = new Intent(ri.specificIndex < 0 ? intent : specifics[ri.specificIndex]);
            itemIntent.setComponent(new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name));
            MenuItem item = add(groupId, itemId, order, ri.loadLabel(pm)).setIcon(ri.loadIcon(pm)).setIntent(itemIntent);
            if (outSpecificItems != null && ri.specificIndex >= 0) {
                outSpecificItems[ri.specificIndex] = item;
            }
        }
        AppMethodBeat.B(55611);
        return listCount;
    }

    @Override
    public void removeItem(int itemId) {
        AppMethodBeat.x(55614);
        // findItemIndex yields -1 when no item has the id, and removeItemAt ignores that; only the
        // first top-level match is removed.
        removeItemAt(findItemIndex(itemId));
        AppMethodBeat.B(55614);
    }

    @Override
    public void removeGroup(int groupId) {
        AppMethodBeat.x(55628);
        int start = findGroupStart(groupId);
        if (start >= 0) {
            int i = 0;
            int itemCount = this.items.size() - start;
            while (true) {
                int i2 = i + 1;
                if (i >= itemCount || this.items.get(start).getGroupId() != groupId) {
                    break;
                }
                removeItemAt(start);
                i = i2;
            }
        }
        AppMethodBeat.B(55628);
    }

    @Override
    public void clear() {
        AppMethodBeat.x(55641);
        this.items.clear();
        AppMethodBeat.B(55641);
    }

    void setCheckedItem(MenuItem checkedItem) {
        // Radio-style check: within the checked item's group, each item that is both checkable and
        // exclusive-checkable is set checked only if it is the same object as checkedItem.
        AppMethodBeat.x(55659);
        int checkedGroupId = checkedItem.getGroupId();
        for (MenuItemImpl item : this.items) {
            if (item.getGroupId() == checkedGroupId && item.isExclusiveCheckable() && item.isCheckable()) {
                item.setCheckedInternal(item == checkedItem);
            }
        }
        AppMethodBeat.B(55659);
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        // Applies to every item with the group id, not only to the first adjacent run as
        // removeGroup does.
        AppMethodBeat.x(55673);
        for (MenuItemImpl item : this.items) {
            if (item.getGroupId() == group) {
                item.setExclusiveCheckable(exclusive);
                item.setCheckable(checkable);
            }
        }
        AppMethodBeat.B(55673);
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        AppMethodBeat.x(55684);
        for (MenuItemImpl item : this.items) {
            if (item.getGroupId() == group) {
                item.setVisibleInternal(visible);
            }
        }
        AppMethodBeat.B(55684);
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        AppMethodBeat.x(55697);
        for (MenuItemImpl item : this.items) {
            if (item.getGroupId() == group) {
                item.setEnabled(enabled);
            }
        }
        AppMethodBeat.B(55697);
    }

    @Override
    public boolean hasVisibleItems() {
        AppMethodBeat.x(55714);
        int size = size();
        for (int i = 0; i < size; i++) {
            if (this.items.get(i).isVisible()) {
                AppMethodBeat.B(55714);
                return true;
            }
        }
        AppMethodBeat.B(55714);
        return false;
    }

    @Override
    public MenuItem findItem(int id) {
        AppMethodBeat.x(55727);
        int size = size();
        for (int i = 0; i < size; i++) {
            MenuItemImpl item = this.items.get(i);
            if (item.getItemId() == id) {
                AppMethodBeat.B(55727);
                return item;
            } else if (item.hasSubMenu()) {
                MenuItem possibleItem = item.getSubMenu().findItem(id);
                if (possibleItem != null) {
                    AppMethodBeat.B(55727);
                    return possibleItem;
                }
            }
        }
        AppMethodBeat.B(55727);
        return null;
    }

    /**
     * Searches only the top-level list, unlike findItem.
     */
    public int findItemIndex(int id) {
        AppMethodBeat.x(55741);
        int size = size();
        for (int i = 0; i < size; i++) {
            if (this.items.get(i).getItemId() == id) {
                AppMethodBeat.B(55741);
                return i;
            }
        }
        AppMethodBeat.B(55741);
        return -1;
    }

    public int findGroupStart(int group) {
        AppMethodBeat.x(55744);
        int findGroupIndex = findGroupIndex(group, 0);
        AppMethodBeat.B(55744);
        return findGroupIndex;
    }

    /**
     * A negative start is clamped to 0. Returns the first index from there whose group matches, or
     * -1.
     */
    public int findGroupIndex(int group, int start) {
        AppMethodBeat.x(55763);
        int i = start;
        int size = size();
        if (i < 0) {
            i = 0;
        }
        while (i < size) {
            if (this.items.get(i).getGroupId() == group) {
                AppMethodBeat.B(55763);
                return i;
            }
            i++;
        }
        AppMethodBeat.B(55763);
        return -1;
    }

    @Override
    public int size() {
        AppMethodBeat.x(55766);
        int size = this.items.size();
        AppMethodBeat.B(55766);
        return size;
    }

    @Override
    public MenuItem getItem(int index) {
        AppMethodBeat.x(55773);
        MenuItem menuItem = this.items.get(index);
        AppMethodBeat.B(55773);
        return menuItem;
    }

    @Override
    public void close() {
        AppMethodBeat.x(55836);
        dispatchClose(true);
        AppMethodBeat.B(55836);
    }

    final void dispatchClose(boolean all) {
    }

    private MenuItem createItem(int groupId, int itemId, int order, CharSequence title) {
        AppMethodBeat.x(55542);
        // The item keeps the caller's order as given, plus the computed ordering that is used for
        // sorting.
        int ordering = computeOrder(order);
        MenuItemImpl item = new MenuItemImpl(this, groupId, itemId, order, ordering, title, this.flags);
        this.items.add(findInsertIndex(this.items, ordering), item);
        AppMethodBeat.B(55542);
        return item;
    }

    /**
     * Scans from the end and inserts after the last item whose ordering is not greater, so equal
     * orderings keep the order in which they were added. An empty list, or one where every
     * ordering is greater, gives 0. Example: orderings [65536, 65536, 262144] with a new 65536:
     * index 2 is greater, index 1 is equal, so the result is 2.
     */
    private static int findInsertIndex(ArrayList<MenuItemImpl> items, int ordering) {
        AppMethodBeat.x(55825);
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getOrdering() <= ordering) {
                int insertIndex = i + 1;
                AppMethodBeat.B(55825);
                return insertIndex;
            }
        }
        AppMethodBeat.B(55825);
        return 0;
    }

    /**
     * Bits 16 and up select a category, which must be 0 to 5. Its rank from categoryOrder replaces
     * those bits, and the low 16 bits are kept. Example: 0x20001 has category 2 and rank 5, giving
     * 0x50001. A negative order stays negative after the arithmetic shift, and 0x60000 gives
     * category 6; both throw IllegalArgumentException.
     */
    private static int computeOrder(int order) {
        AppMethodBeat.x(55792);
        int category = (order & ~0xffff) >> 16;
        if (category < 0 || category >= categoryOrder.length) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("order does not contain a valid category.");
            AppMethodBeat.B(55792);
            throw illegalArgumentException;
        }
        int result = (categoryOrder[category] << 16) | (order & 0xffff);
        AppMethodBeat.B(55792);
        return result;
    }

    private void removeItemAt(int index) {
        AppMethodBeat.x(55637);
        // Out-of-range indexes, including the -1 from a failed lookup, are ignored.
        if (index < 0 || index >= this.items.size()) {
            AppMethodBeat.B(55637);
            return;
        }
        this.items.remove(index);
        AppMethodBeat.B(55637);
    }

    public Context getContext() {
        return this.context;
    }

    Resources getResources() {
        return this.resources;
    }
}
