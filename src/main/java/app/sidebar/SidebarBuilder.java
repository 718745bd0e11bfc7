/*
 * Builds the sidebar as a vertical stack of rounded cards from the resource ids in
 * SidebarConfig.sidebarItems, or returns null when no items are configured. Each inner array
 * becomes one card, and each group of three ids in it becomes a clickable text row. A click opens
 * a confirmation dialog naming the item, and confirming opens the row's deeplink. Rapid repeated
 * clicks are ignored, but every click is still reported to the analytics helper.
 */
package app.sidebar;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.common.utils.ViewTouchUtils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.dialog.ConfirmDialogHelper;
import com.xiaomi.jr.scaffold.R;
import com.xiaomi.jr.scaffold.SidebarConfig;

public class SidebarBuilder {
    public static View createSidebar(final Context context) {
        AppMethodBeat.x(5593);
        // One inner array per card, flattened into triples of drawable id, label string id and
        // deeplink string id.
        int[][] sidebarItems = SidebarConfig.sidebarItems;
        if (sidebarItems == null) {
            AppMethodBeat.B(5593);
            return null;
        }
        // Pixel sizes are read once and shared by every row.
        int width = context.getResources().getDimensionPixelSize(R.dimen.sidebar_item_width);
        int height = context.getResources().getDimensionPixelSize(R.dimen.sidebar_item_height);
        int left = context.getResources().getDimensionPixelSize(R.dimen.sidebar_item_padding_left);
        int pad = context.getResources().getDimensionPixelSize(R.dimen.sidebar_item_padding_icon);
        int groupSpacing = context.getResources().getDimensionPixelSize(R.dimen.sidebar_item_group_spacing);
        LinearLayout root = new LinearLayout(context);
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < sidebarItems.length; i++) {
            CardView cardView = new CardView(context);
            // CardView takes the radius in pixels, so 45 is not scaled by screen density.
            cardView.setRadius(45.0f);
            cardView.setCardBackgroundColor(context.getResources().getColor(R.color.sidebar_item_bg_normal));
            cardView.setCardElevation(0.0f);
            cardView.setMaxCardElevation(0.0f);
            cardView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout group = new LinearLayout(context);
            group.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            group.setOrientation(LinearLayout.VERTICAL);
            // each item takes three entries: icon, label and deeplink string resources
            for (int j = 0; j < sidebarItems[i].length - 2; j += 3) {
                TextView godText = new TextView(context);
                godText.setGravity(Gravity.CENTER_VERTICAL);
                godText.setWidth(width);
                godText.setHeight(height);
                godText.setTextColor(context.getResources().getColor(R.color.sidebar_text_color));
                godText.setBackgroundResource(R.drawable.sidebar_item_bg);
                godText.setPadding(left, 0, 0, 0);
                godText.setCompoundDrawablePadding(pad);
                godText.setCompoundDrawablesWithIntrinsicBounds(sidebarItems[i][j], 0, 0, 0);
                // Label and deeplink are resolved when the view is built and captured by the click
                // lambda, so later resource changes do not affect existing rows.
                String textStr = context.getString(sidebarItems[i][j + 1]);
                godText.setText(textStr);
                String schemaStr = context.getString(sidebarItems[i][j + 2]);
                godText.setOnClickListener(v -> onItemClick(context, textStr, schemaStr, v));
                group.addView(godText);
            }
            cardView.addView(group);
            root.addView(cardView);
            // A spacer follows every card, including the last, so the stack ends with a gap of
            // groupSpacing.
            root.addView(new View(context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, groupSpacing));
        }
        AppMethodBeat.B(5593);
        return root;
    }

    @SensorsDataInstrumented
    private static void onNavConfirmed(Context context, String schemaStr, DialogInterface dialog, int which) {
        AppMethodBeat.x(5610);
        DeeplinkUtils.openDeeplink(context, null, schemaStr);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(5610);
    }

    @SensorsDataInstrumented
    private static void onItemClick(final Context context, String textStr, String schemaStr, View v) {
        AppMethodBeat.x(5609);
        // Within the fast-click window no dialog is shown, but the click is still tracked before
        // returning.
        if (ViewTouchUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.B(5609);
            return;
        }
        // The message is the navigation text followed directly by the item label. OK runs
        // onNavConfirmed, and cancel has no listener.
        ConfirmDialogHelper.showConfirmDialog(context, context.getString(R.string.sidebar_nav_title), context.getString(R.string.sidebar_nav_msg) + textStr, false, context.getString(android.R.string.ok), context.getString(android.R.string.cancel), (dialog, which) -> onNavConfirmed(context, schemaStr, dialog, which), null, "sidebar_nav_alert");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.B(5609);
    }
}
