/*
 * A LinearLayout row for a menu list that shows a title from a MenuItemData and can carry extra
 * drawable states. Callers inflate it, call bind once to find the title view, then call rebind
 * with data. addExtraState grows a state array, and onCreateDrawableState merges that array into
 * the view's state so state-list drawables can react to it.
 */
package com.norlatix.common.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

public class CommonMenuListItem extends LinearLayout {
    private TextView titleView;

    /**
     * Holds the last data passed to rebind or setItemData; rebind is the only method that shows
     * any of it.
     */
    private MenuItemData itemData;

    /**
     * Null until the first non-zero state is added, then one element longer per added state;
     * nothing here ever shrinks it.
     */
    private int[] extraStates;

    public static class MenuItemData {
        public String title;
        public String summary;
    }

    public static MenuItemData contructMenuItemData(String title, String summary) {
        AppMethodBeat.x(25161);
        MenuItemData item = new MenuItemData();
        item.title = title;
        item.summary = summary;

        AppMethodBeat.B(25161);
        return item;
    }

    /**
     * Copies the old array into a new one that is one element longer, puts the state at the end,
     * and asks the view to rebuild its drawable state. Zero is ignored, and a state that is
     * already present is appended again. Example: {5} plus 7 gives a new array {5, 7}.
     */
    public void addExtraState(int state) {
        AppMethodBeat.x(25178);
        if (state == 0) {
            AppMethodBeat.B(25178);
            return;
        }

        int[] oldStates = extraStates;
        int[] newStates;
        if (oldStates == null) {
            newStates = new int[1];
        } else {
            newStates = new int[extraStates.length + 1];
            System.arraycopy(oldStates, 0, newStates, 0, oldStates.length);
        }
        newStates[newStates.length - 1] = state;
        extraStates = newStates;
        refreshDrawableState();
        AppMethodBeat.B(25178);
    }

    public void bind() {
        AppMethodBeat.x(25155);
        // Must run before rebind, because rebind writes to titleView and this is the only place it
        // is set.
        titleView = findViewById(R.id.title);

        AppMethodBeat.B(25155);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        AppMethodBeat.x(25185);
        if (extraStates != null && extraStates.length > 0) {
            // Reserves room for the extra states on top of the caller's extraSpace, so
            // mergeDrawableStates has free slots to copy them into.
            int[] drawableState = super.onCreateDrawableState(extraSpace + extraStates.length);
            mergeDrawableStates(drawableState, extraStates);
            AppMethodBeat.B(25185);
            return drawableState;
        }
        int[] drawableState = super.onCreateDrawableState(extraSpace);
        AppMethodBeat.B(25185);
        return drawableState;
    }

    public void rebind(MenuItemData itemData) {
        AppMethodBeat.x(25156);
        this.itemData = itemData;
        // Only the title is displayed; the summary stays in itemData and can be read back through
        // getItemData.
        titleView.setText(itemData.title);

        AppMethodBeat.B(25156);
    }

    public CommonMenuListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonMenuListItem(Context context) {
        super(context);
    }

    public MenuItemData getItemData() {
        return itemData;
    }

    public void setItemData(MenuItemData itemData) {
        this.itemData = itemData;
    }

    /**
     * Delegates to addExtraState, so it appends to the earlier states rather than replacing them.
     */
    public void setExtraState(int state) {
        AppMethodBeat.x(25164);
        addExtraState(state);

        AppMethodBeat.B(25164);
    }
}
