/*
 * A fixed row drawn entirely by its layout. Binding does nothing and the holder keeps no views, so
 * this class never reads the data it passes on.
 */
package com.xiaomi.mirec.list_componets.video_detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.mirec.R;
import android.content.Context;

import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

/**
 * The end of the video detail list ("no more").
 */
public class VideoDetailFooterViewObject extends ViewObject<VideoDetailFooterViewObject.ViewHolder> {

    public VideoDetailFooterViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vo_video_detail_footer;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds no view references, because binding needs none.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
