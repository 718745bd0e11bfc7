/*
 * Builds an anonymous view object whose Integer data is the height of a blank row. The height is
 * applied as layout params when the holder is created, and binding does nothing.
 */
package com.xiaomi.mirec.list_componets.video_detail;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.mirec.R;
import android.content.Context;

import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

/**
 * Empty space at the top of the video detail list, the given height in pixels.
 */
public class VideoTopMarginVoCreator {
    public static ViewObject<Integer> createViewObject(Integer topMargin, Context context,
                                                       ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return new ViewObject<Integer>(context, topMargin, actionDelegateFactory, viewObjectFactory) {
            @Override
            public int getLayoutId() {
                return R.layout.vo_video_top_margin;
            }

            @Override
            public void onBindViewHolder(Integer holder) {
            }

            @Override
            public RecyclerView.ViewHolder createViewHolder(View view) {
                // Sets full width and the given height before the base holder is made. For
                // example, data 120 gives a blank row 120 pixels tall. Null data would fail when
                // unboxed here.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (Integer) getData()));
                return super.createViewHolder(view);
            }
        };
    }
}
