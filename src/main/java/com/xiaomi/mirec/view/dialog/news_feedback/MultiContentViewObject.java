/*
 * A recycler row that shows a title and, when tapped, swaps it for a horizontal strip of tappable
 * text tags built from dataList. Tapping a tag stores that string in the inherited data field and
 * raises the action id given at construction, so the delegate registered for that id gets the
 * chosen tag. setDataList and setTitleText must be called before the row is bound.
 */
package com.xiaomi.mirec.view.dialog.news_feedback;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.utils.DisplayUtil;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

import java.util.List;

public class MultiContentViewObject extends ViewObject<MultiContentViewObject.ViewHolder> {

    private Context context;
    private List<String> dataList;
    private String titleText;
    /**
     * The action id raised on a tag tap; it selects which registered delegate handles the tag.
     */
    private int actionClickId;

    public MultiContentViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory, int actionClickId) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
        this.context = context;
        this.actionClickId = actionClickId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vo_news_feedback_multi_content;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.tvTitle.setText(titleText);

        // Rows are bound again when recycled, so the old tags are removed first to avoid
        // duplicates.
        holder.llDataListWrapper.removeAllViews();
        // dataList must be non-null here; an empty list leaves the strip empty.
        for (int i = 0; i < dataList.size(); ++i) {
            TextView tvItem = generateDataTextView(dataList.get(i));
            // The loop index is copied to an effectively final local so the lambda can use it.
            final int tempIndex = i;
            tvItem.setOnClickListener(v -> {
                // The row's data is overwritten with the tapped tag just before raising. For a
                // list [a, b], tapping the second tag raises with data "b".
                data = dataList.get(tempIndex);

                raiseAction(actionClickId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 11dp right margin spaces the tags apart.
            layoutParams.rightMargin = DisplayUtil.dip2px(11);
            holder.llDataListWrapper.addView(tvItem, layoutParams);
        }

        holder.itemView.setOnClickListener(v -> {
            // Toggles the row. The title becomes INVISIBLE, so it keeps its space, while the tag
            // strip shows, and the arrow icon is mirrored through scaleX 1 or -1 to mark which
            // state is open.
            if (holder.tvTitle.getVisibility() == View.VISIBLE) {
                holder.tvTitle.setVisibility(View.INVISIBLE);
                holder.hsvDataListWrapper.setVisibility(View.VISIBLE);
                holder.ivContentOpenSign.setScaleX(1);
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.hsvDataListWrapper.setVisibility(View.INVISIBLE);
                holder.ivContentOpenSign.setScaleX(-1);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private TextView generateDataTextView(String data) {
        TextView tvItem = new TextView(context);
        tvItem.setGravity(Gravity.CENTER);
        // Tags get 18dp horizontal and 8dp vertical padding and 14dip text.
        tvItem.setPadding(DisplayUtil.dip2px(18), DisplayUtil.dip2px(8), DisplayUtil.dip2px(18), DisplayUtil.dip2px(8));
        tvItem.setTextColor(ContextCompat.getColor(context, R.color.news_item_title_text));
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvItem.setTextColor(ContextCompat.getColor(context, R.color.news_feedback_tag_nomal));
        tvItem.setBackgroundResource(R.drawable.news_feedback_dialog_tag);
        tvItem.setText(data);
        return tvItem;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    /**
     * Caches the row's views; hsvDataListWrapper is held as a plain View because only its
     * visibility is changed.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView ivContentOpenSign;
        private LinearLayout llDataListWrapper;
        private View hsvDataListWrapper;

        public ViewHolder(View itemView) {
            super(itemView);

            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            ivContentOpenSign = (ImageView) itemView.findViewById(R.id.ivContentOpenSign);
            llDataListWrapper = (LinearLayout) itemView.findViewById(R.id.llDataListWrapper);
            hsvDataListWrapper = itemView.findViewById(R.id.hsvDataListWrapper);
        }
    }
}
