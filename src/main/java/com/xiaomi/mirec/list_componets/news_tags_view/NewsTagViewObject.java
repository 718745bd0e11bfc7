/*
 * Shows a news item's tags as wrapping, clickable text chips in a FlexBoxLayout. setTagList must
 * be called before binding, and each bind clears the layout and then inflates one TextView per
 * tag. Tapping a chip records that tag on the NewsTagModel data, then raises the tag-click action
 * so the handler can read which tag was chosen.
 */
package com.xiaomi.mirec.list_componets.news_tags_view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.model.NewsTagModel;
import com.xiaomi.mirec.utils.DisplayUtil;
import com.xiaomi.mirec.view.FlexBoxLayout;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

import java.util.List;

public class NewsTagViewObject extends ViewObject<NewsTagViewObject.ViewHolder> {

    private List<String> tagList;
    private Context context;


    public NewsTagViewObject(Context context, Object o, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, o, actionDelegateFactory, viewObjectFactory);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vo_news_tags_layout;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // A null or empty list binds nothing and clears the layout's current children.
        if (tagList == null || tagList.size() == 0) {
            ((FlexBoxLayout) holder.itemView).removeAllViews();
            return;
        }
        FlexBoxLayout layout = (FlexBoxLayout) holder.itemView;
        // Gives a 7dp gap between chips in both directions.
        layout.setVerticalSpace(DisplayUtil.dip2px(7f));
        layout.setHorizontalSpace(DisplayUtil.dip2px(7f));
        // Recycled holders keep their old chips, so without this the tags from earlier items would
        // pile up.
        layout.removeAllViews();

        for (String tag : tagList) {
            TextView textView = (TextView) View.inflate(context, R.layout.item_news_tag, null);
            textView.setText(tag);
            textView.setOnClickListener(v -> {
                ((NewsTagModel)data).setClicked(tag);
                raiseAction(R.id.vo_action_news_tag_click);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            layout.addView(textView);
        }
    }

    public void setTagList(List<String> tagList) {
        // The list is kept by reference and takes effect only on the next bind.
        this.tagList = tagList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * No view lookups are needed, because binding uses itemView directly as the FlexBoxLayout.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
