/*
 * Shows an ad with a single cover image, using the vo_ad_single_cover layout. Construction keeps
 * the first image URL of the news item. On each bind, AdViewObject binds the shared parts; then
 * the ad mark is shown, the source label's visibility is set from adType, and Glide loads the
 * cover into ivOne.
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

public class SingleCoverAdViewObject extends AdViewObject<SingleCoverAdViewObject.ViewHolder> {

    private String oneImageUrl;

    public SingleCoverAdViewObject(Context context, NormalNewsItem newsVo,
                                       ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory){
        super(context, newsVo, actionDelegateFactory,viewObjectFactory);
        initData(newsVo);
    }

    /**
     * Only the first URL is kept; a null or empty list leaves oneImageUrl null.
     */
    private void initData(NormalNewsItem newsVo) {
        List<String> imageUrl = (List<String>) newsVo.getImage_url();
        if (imageUrl != null && !imageUrl.isEmpty()) {
            oneImageUrl = imageUrl.get(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.vo_ad_single_cover;
    }

    @Override
    public void onBindViewHolder(SingleCoverAdViewObject.ViewHolder holder) {
        super.onBindViewHolder(holder);

        // The ad mark is made visible on every bind, whatever the adType.
        holder.tvAdMark.setVisibility(View.VISIBLE);

        // Type 2 hides the source as INVISIBLE, keeping its space. Any other type shows it, which
        // also undoes the hiding on a holder bound earlier with type 2.
        if( adType== 2){
            holder.tvSource.setVisibility(View.INVISIBLE);
        }else {
            holder.tvSource.setVisibility(View.VISIBLE);
        }

        RequestBuilder<Drawable> oneRquest = Glide.with(context).load(oneImageUrl).apply(RequestOptions.placeholderOf(R.drawable.news_cover_default));
        // A radius of -1 skips rounding; otherwise the radius is passed through Util.px2dip before
        // the rounding transform is built.
        if(NewsFeedsUISDK.getInstance().getImageViewRadius() != -1){
            oneRquest = oneRquest.apply(RequestOptions.bitmapTransform(new GlideRoundTransform(Util.px2dip(ApplicationStatus.getApplicationContext(),NewsFeedsUISDK.getInstance().getImageViewRadius()))));
        }
        oneRquest.into(holder.ivOne);
    }

    /**
     * Finds ivOne by ivCoverOne. BigSingleCoverAdViewObject also binds through this holder type.
     */
    public static class ViewHolder extends AdViewObject.ViewHolder {
        protected ImageView ivOne;

        public ViewHolder(View itemView) {
            super(itemView);

            ivOne = (ImageView) itemView.findViewById(R.id.ivCoverOne);
        }
    }
}
