/*
 * Shows one title row in a recycler list, with an optional divider under it. Callers set title and
 * showDiv before binding. onBindViewHolder then copies both into the views that the nested
 * ViewHolder finds in the vo_releated_title layout.
 */
package com.xiaomi.mirec.list_componets.releated_title_view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

public class RelatedTitleViewObject extends ViewObject<RelatedTitleViewObject.ViewHolder> {

    /**
     * Null and empty both count as no title when bound.
     */
    private String title;
    /**
     * The divider stays hidden unless setShowDiv(true) is called before binding.
     */
    private boolean showDiv = false;

    public RelatedTitleViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }


    public void setTitle(String title){
        this.title = title;
    }

    public void setShowDiv(boolean showDiv){
        this.showDiv = showDiv;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vo_releated_title;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        // Both lines test the same emptiness, so a null or empty title gives blank text and a GONE
        // view that takes no space; a recycled view is cleared as well.
        viewHolder.titleTv.setText(TextUtils.isEmpty(title) ? "" : title);
        viewHolder.titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        viewHolder.div.setVisibility(showDiv ? View.VISIBLE : View.GONE);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTv;
        private View div;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            div = itemView.findViewById(R.id.div);
        }

    }


}
