/*
 * Shows an ad with three cover images, using the vo_ad_three_cover layout. Construction keeps up
 * to the first three image URLs of the news item. On each bind, AdViewObject binds the shared
 * parts; then one Glide request per image view starts, each with the same placeholder and, when a
 * radius is configured, the same rounding.
 */
package com.xiaomi.mirec.list_componets.ad_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.callback.NewsFeedsUISDK;
import com.xiaomi.mirec.materialRefresh.Util;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.glide_transformation.GlideRoundTransform;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

import java.util.List;

public class ThreeCoverAdViewObject extends AdViewObject<ThreeCoverAdViewObject.ViewHolder> {
    private String oneImageUrl;
    private String twoImageUrl;
    private String threeImageUrl;

    public ThreeCoverAdViewObject(Context context, NormalNewsItem newsVo,
                                  ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory){
        super(context, newsVo, actionDelegateFactory,viewObjectFactory);
        initData(newsVo);
    }

    /**
     * Fills the URLs in order as far as the list reaches. For example, a list of two sets
     * oneImageUrl and twoImageUrl and leaves threeImageUrl null, and entries past the third are
     * ignored. A null or empty list leaves all three null.
     */
    private void initData(NormalNewsItem newsVo) {
        List<String> imageUrl = (List<String>) newsVo.getImage_url();
        if (imageUrl != null && !imageUrl.isEmpty()) {
            oneImageUrl = imageUrl.get(0);
            if (imageUrl.size() > 1) {
                twoImageUrl = imageUrl.get(1);
            }

            if (imageUrl.size() > 2) {
                threeImageUrl = imageUrl.get(2);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.vo_ad_three_cover;
    }

    @Override
    public void onBindViewHolder(ThreeCoverAdViewObject.ViewHolder holder) {
        super.onBindViewHolder(holder);

        // Each view gets its own request, even when its URL is null.
        RequestBuilder<Drawable> requestOne = Glide.with(context).load(oneImageUrl).apply(RequestOptions.placeholderOf(R.drawable.news_cover_default));
        RequestBuilder<Drawable> requestTwo = Glide.with(context).load(twoImageUrl).apply(RequestOptions.placeholderOf(R.drawable.news_cover_default));
        RequestBuilder<Drawable> requestThree = Glide.with(context).load(threeImageUrl).apply(RequestOptions.placeholderOf(R.drawable.news_cover_default));
        // A radius of -1 skips rounding. Otherwise each request gets its own rounding transform,
        // built from the radius passed through Util.px2dip.
        if(NewsFeedsUISDK.getInstance().getImageViewRadius() != -1){
            requestOne = requestOne.apply(RequestOptions.bitmapTransform(new GlideRoundTransform(Util.px2dip(ApplicationStatus.getApplicationContext(), NewsFeedsUISDK.getInstance().getImageViewRadius()))));
            requestTwo = requestTwo.apply(RequestOptions.bitmapTransform(new GlideRoundTransform(Util.px2dip(ApplicationStatus.getApplicationContext(),NewsFeedsUISDK.getInstance().getImageViewRadius()))));
            requestThree = requestThree.apply(RequestOptions.bitmapTransform(new GlideRoundTransform(Util.px2dip(ApplicationStatus.getApplicationContext(), NewsFeedsUISDK.getInstance().getImageViewRadius()))));
        }
        // Calling into on a view also cancels whatever request that view had before, so a reused
        // view shows only this item's images.
        requestOne.into(holder.ivOne);
        requestTwo.into(holder.ivTwo);
        requestThree.into(holder.ivThree);

    }

    /**
     * Finds the three cover views by ivCoverOne, ivCoverTwo and ivCoverThree, matching the order
     * in which the URLs are loaded into them.
     */
    public static class ViewHolder extends AdViewObject.ViewHolder {
        private ImageView ivOne;
        private ImageView ivTwo;
        private ImageView ivThree;
        public ViewHolder(View itemView) {
            super(itemView);

            ivOne = (ImageView) itemView.findViewById(R.id.ivCoverOne);
            ivTwo = (ImageView) itemView.findViewById(R.id.ivCoverTwo);
            ivThree = (ImageView) itemView.findViewById(R.id.ivCoverThree);
        }
    }
}
