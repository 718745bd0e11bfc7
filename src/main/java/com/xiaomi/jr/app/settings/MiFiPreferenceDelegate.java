/*
 * Gives each preference row a grouped-card look. The row gets side margins, then its position
 * among its visible siblings picks one of four backgrounds (alone, first, last, middle) and
 * decides whether dividers are drawn above and below it. A static IPreferenceDelegate, when set,
 * replaces all of this. The switch, permission and restore preferences call applyItemStyle from
 * onBindViewHolder, after the library's own bind.
 */
package com.xiaomi.jr.app.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.R;

public class MiFiPreferenceDelegate {
    /**
     * Replacement styling hook; it receives exactly the arguments given to applyItemStyle.
     */
    public interface IPreferenceDelegate {
        void onBindViewHolder(Context context, Preference preference, PreferenceViewHolder holder);
    }

    /**
     * Shared by every caller; while it is null, the built-in styling below runs.
     */
    private static IPreferenceDelegate delegate;

    public static void applyItemStyle(Context context, Preference preference, PreferenceViewHolder holder) {
        AppMethodBeat.x(10306);
        if (delegate != null) {
            delegate.onBindViewHolder(context, preference, holder);
            AppMethodBeat.B(10306);
            return;
        }
        // Hidden rows are left unstyled and keep whatever the layout gave them.
        if (!preference.isVisible()) {
            AppMethodBeat.B(10306);
            return;
        }
        PreferenceGroup parent = preference.getParent();
        int count = parent.getPreferenceCount();
        // The order is used as an index into the parent's children. The neighbour scans are only
        // correct when each child's order equals its position in the group.
        int order = preference.getOrder();
        View itemView = holder.itemView;
        // The cast requires the row to be hosted in a RecyclerView, which supplies
        // RecyclerView.LayoutParams.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.setMargins(context.getResources().getDimensionPixelSize(R.dimen.preference_list_item_left_margin),
                0, context.getResources().getDimensionPixelSize(R.dimen.preference_list_item_right_margin), 0);
        itemView.setLayoutParams(params);
        boolean isFirst = true;
        // Scans backward; any visible earlier sibling means this row is not first. Example: at
        // order 1 with child 0 hidden, only index 0 is checked, it is invisible, so isFirst stays
        // true.
        for (int i = order - 1; i >= 0; --i) {
            if (parent.getPreference(i).isVisible()) {
                isFirst = false;
                break;
            }
        }
        boolean isLast = true;
        // Same scan forward. Example: count 3, order 1, child 2 visible gives isLast false, so
        // with isFirst true the row gets the first-row background and only a divider below.
        for (int i = order + 1; i < count; ++i) {
            if (parent.getPreference(i).isVisible()) {
                isLast = false;
                break;
            }
        }

        // A row that is alone gets the full background and no dividers at all.
        if (isFirst && isLast) {
            itemView.setBackground(context.getResources().getDrawable(R.drawable.preference_background));
            holder.setDividerAllowedAbove(false);
            holder.setDividerAllowedBelow(false);
        } else if (isFirst) {
            itemView.setBackground(context.getResources().getDrawable(R.drawable.preference_background_first));
            holder.setDividerAllowedAbove(false);
            holder.setDividerAllowedBelow(true);
        } else if (isLast) {
            itemView.setBackground(context.getResources().getDrawable(R.drawable.preference_background_last));
            holder.setDividerAllowedAbove(true);
            holder.setDividerAllowedBelow(false);
        } else {
            itemView.setBackground(context.getResources().getDrawable(R.drawable.preference_background_middle));
            holder.setDividerAllowedAbove(true);
            holder.setDividerAllowedBelow(true);
        }
        AppMethodBeat.B(10306);
    }
}
