/*
 * Builds a menu lazily on the first show, lets a listener fill it once and prepare it on every
 * show, and displays it in a popup window that is created once and then refreshed. Item selection
 * reaches this class through the MenuBuilder callback and is passed on to the same listener. The
 * listener must be set with setListener before showMenu or onMenuItemSelected runs, since both
 * call it without a null check.
 */
package com.miui.supportlite.app;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.internal.view.menu.ImmersionMenuPopupWindow;
import com.miui.supportlite.internal.view.menu.MenuBuilder;

import popup.BaseListAdapter;

public class ImmersionMenu implements MenuBuilder.Callback {
    private Context context;
    private ImmersionMenuListener listener;
    private Menu menu;
    private ImmersionMenuPopupWindow popupWindow;

    /**
     * Registering this object as the callback is what routes item selections back into
     * onMenuItemSelected.
     */
    private MenuBuilder createMenu(Context context) {
        AppMethodBeat.x(54802);
        MenuBuilder builder = new MenuBuilder(context);
        builder.setCallback(this);
        AppMethodBeat.B(54802);
        return builder;
    }

    @Override // com.miui.supportlite.internal.view.menu.MenuBuilder.Callback
    public void onMenuModeChange(MenuBuilder menuBuilder) {
    }

    /**
     * Same as showMenu with matchContent set to false.
     */
    public void show(View anchor, ViewGroup content) {
        AppMethodBeat.x(54806);
        showMenu(anchor, content, false);
        AppMethodBeat.B(54806);
    }

    /**
     * onCreateImmersionMenu runs only when the menu is first built, but onPrepareImmersionMenu
     * runs on every call; the popup appears only if prepare returns true and at least one item is
     * visible.
     */
    public void showMenu(View anchor, ViewGroup content, boolean matchContent) {
        AppMethodBeat.x(54826);
        if (this.menu == null) {
            Menu newMenu = createMenu(this.context);
            this.menu = newMenu;
            this.listener.onCreateImmersionMenu(newMenu);
        }
        if (this.listener.onPrepareImmersionMenu(this.menu) && this.menu.hasVisibleItems()) {
            ImmersionMenuPopupWindow immersionMenuPopupWindow = this.popupWindow;
            if (immersionMenuPopupWindow == null) {
                // The first successful show builds the popup from the menu and listener; later
                // shows reuse it and only push the current menu into it.
                this.popupWindow = new BaseListAdapter(this.context, this.menu, this.listener);
            } else {
                immersionMenuPopupWindow.update(this.menu);
            }
            // A popup that is already showing is left where it is, so a repeated call only
            // refreshes its contents.
            if (!this.popupWindow.isShowing()) {
                this.popupWindow.show(anchor, content, matchContent);
            }
        }
        AppMethodBeat.B(54826);
    }

    @Override // com.miui.supportlite.internal.view.menu.MenuBuilder.Callback
    public boolean onMenuItemSelected(MenuBuilder builder, MenuItem item) {
        AppMethodBeat.x(54841);
        this.listener.onImmersionMenuSelected(builder, item);
        AppMethodBeat.B(54841);
        // The selection is forwarded to the listener, and false is returned whatever the listener
        // does.
        return false;
    }

    public void setListener(ImmersionMenuListener listener) {
        this.listener = listener;
    }

    public ImmersionMenu(Context context) {
        this.context = context;
    }

    public interface ImmersionMenuListener {
        void onCreateImmersionMenu(Menu menu);

        void onImmersionMenuSelected(Menu menu, MenuItem menuItem);

        boolean onPrepareImmersionMenu(Menu menu);
    }
}
