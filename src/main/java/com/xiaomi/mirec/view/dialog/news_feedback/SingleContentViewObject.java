/*
 * A recycler row that shows a formatted title and an optional tip; tapping anywhere on it raises
 * the action id given at construction. Its setters set the title, the tip's visibility and an
 * optional top margin, and must be called before the row is bound.
 */
package com.xiaomi.mirec.view.dialog.news_feedback;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

public class SingleContentViewObject extends ViewObject<SingleContentViewObject.ViewHolder> {

    private String textTitle;
    /**
     * By default the tip is shown; NewsFeedbackDialog sets GONE for source rows.
     */
    private int tvTipVisibility = View.VISIBLE;
    private int actionClickId;
    /**
     * -1 means not set, and the layout's own top margin is kept.
     */
    private int titleTextMarginTop = -1;

    public SingleContentViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory, int actionClickId) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
        this.actionClickId = actionClickId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vo_news_feedback_single_content;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.tvTitle.setText(textTitle);
        holder.tvTip.setVisibility(tvTipVisibility);

        // The whole row is the click target, and the listener is set again on every bind.
        holder.itemView.setOnClickListener(v -> {
            raiseAction(actionClickId);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        if (titleTextMarginTop != -1) {
            // The cast requires tvTitle's params to support margins. Setting them again applies
            // the new top margin, for example 20dp in pixels for source rows.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.tvTitle.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = titleTextMarginTop;
                holder.tvTitle.setLayoutParams(layoutParams);
            }
        }
    }

    public void setTvTipVisibility(int tvTipVisibility) {
        this.tvTipVisibility = tvTipVisibility;
    }

    public void setTextTitle(String textTitle) {
        this.textTitle = textTitle;
    }

    public void setTitleTextMarginTop(int marginTop) {
        this.titleTextMarginTop = marginTop;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvTip;

        public ViewHolder(View itemView) {
            super(itemView);

            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvTip = (TextView) itemView.findViewById(R.id.tvTip);
        }
    }
}
