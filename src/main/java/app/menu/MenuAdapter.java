package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlatix.common.data.ViewAdapter;
import com.norlatix.common.ui.item.CommonMenuListItem;
import com.norlatix.wallet.platform.R;

/**
 * Rows of a CommonPopupMenu: one CommonMenuListItem for each MenuItemData, showing its title and
 * carrying its summary as the key that the click listener reads.
 */
public class MenuAdapter extends ViewAdapter<CommonMenuListItem.MenuItemData> {
    public MenuAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(Context context, int position, CommonMenuListItem.MenuItemData data, ViewGroup parent) {
        CommonMenuListItem item = (CommonMenuListItem) LayoutInflater.from(context)
                .inflate(R.layout.norlatix_common_menu_list_item, parent, false);
        item.bind();
        return item;
    }

    @Override
    public void bindView(View view, int position, CommonMenuListItem.MenuItemData data) {
        ((CommonMenuListItem) view).rebind(data);
    }
}
