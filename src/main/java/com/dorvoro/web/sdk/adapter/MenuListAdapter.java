/*
 * Backs a list of menu rows. setData copies the given entries into the adapter's own list, where
 * null just clears it, and then redraws. Each row shows an entry's mTitle, and its item id is
 * mItemId.
 */
package com.dorvoro.web.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvoro.web.R;
import com.dorvoro.web.sdk.app.MenuData;

import java.util.ArrayList;
import java.util.List;

/** The titles of the page's menu items, one row each. */
public class MenuListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<MenuData> mData = new ArrayList<>();

    public MenuListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<MenuData> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public MenuData getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mData.get(position).mItemId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its title text is set again.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.xmp_sdk_web_menu_item, parent, false);
        ((TextView) view.findViewById(R.id.tv_title_menu_item)).setText(getItem(position).mTitle);
        return view;
    }
}
