package com.norlatix.common.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * The "more" popup of the wallet pages: a list of the adapter's rows dropped down from the anchor;
 * a tapped row goes to the item click listener, which dismisses the popup when it acts.
 */
public class CommonPopupMenu {
    private final ListView listView;
    private final PopupWindow popupWindow;

    public CommonPopupMenu(Context context) {
        listView = new ListView(context);
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /** Drops the list down from anchor; parent, where given, is the view whose window shows it. */
    public void show(View anchor, ViewGroup parent) {
        popupWindow.showAsDropDown(anchor != null ? anchor : parent);
    }

    public void dismiss(boolean animate) {
        if (!animate) {
            popupWindow.setAnimationStyle(0);
        }
        popupWindow.dismiss();
    }
}
