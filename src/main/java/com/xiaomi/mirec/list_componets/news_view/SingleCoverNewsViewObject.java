/*
 * Binds the shared news fields through NewsViewObject, then uses Glide to load one cover URL into
 * its image view, with a default picture shown while loading. Subclasses reuse loadCover and the
 * holder to add covers or change the layout.
 */
package com.xiaomi.mirec.list_componets.news_view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

/**
 * A news row with one cover picture beside the title.
 */
public class SingleCoverNewsViewObject extends NewsViewObject<SingleCoverNewsViewObject.ViewHolder> {

    /**
     * Protected so subclasses can read it; it is set through setOneImageURL before binding.
     */
    protected String oneImageURL;

    public SingleCoverNewsViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    public void setOneImageURL(String oneImageURL) {
        this.oneImageURL = oneImageURL;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vo_news_single_cover;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // The base binding runs first, then the cover is loaded.
        super.onBindViewHolder(holder);
        loadCover(holder.ivCoverOne, oneImageURL);
    }

    /**
     * Glide ties the request to the view object's context and shows news_cover_default until the
     * image arrives.
     */
    protected void loadCover(ImageView imageView, String url) {
        Glide.with(getContext()).load(url)
                .apply(RequestOptions.placeholderOf(R.drawable.news_cover_default))
                .into(imageView);
    }

    public static class ViewHolder extends NewsViewObject.ViewHolder {
        public ImageView ivCoverOne;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so every bind reuses the same view.
            ivCoverOne = itemView.findViewById(R.id.ivCoverOne);
        }
    }
}
