/*
 * Adds a second and third cover URL to the single-cover row. Binding loads the first cover through
 * the parent, then loads the other two into views found by id in the item view, all through the
 * same Glide helper.
 */
package com.xiaomi.mirec.list_componets.news_view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

/**
 * A news row with three cover pictures under the title.
 */
public class ThreeCoverNewsViewObject extends SingleCoverNewsViewObject {

    /**
     * Both URLs stay null until their setters run.
     */
    private String twoImageURL;
    private String threeImageURL;

    public ThreeCoverNewsViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    public void setTwoImageURL(String twoImageURL) {
        this.twoImageURL = twoImageURL;
    }

    public void setThreeImageURL(String threeImageURL) {
        this.threeImageURL = threeImageURL;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vo_news_three_cover;
    }

    @Override
    public void onBindViewHolder(SingleCoverNewsViewObject.ViewHolder holder) {
        super.onBindViewHolder(holder);
        // Looked up on every bind rather than held in the holder, because this class reuses
        // SingleCoverNewsViewObject.ViewHolder, which holds only the first cover. The layout must
        // contain ivCoverTwo and ivCoverThree.
        View itemView = holder.itemView;
        loadCover((ImageView) itemView.findViewById(R.id.ivCoverTwo), twoImageURL);
        loadCover((ImageView) itemView.findViewById(R.id.ivCoverThree), threeImageURL);
    }
}
