/*
 * Binds a feed row whose body is an inline video. It reuses the base row binding for the title,
 * info line, marks and row actions, then fills the composite video layout with the video data and
 * a rounded poster. The play button and the poster both raise the same click action as tapping the
 * row, and each tap is also reported to the Sensors analytics click tracker. The bind passes
 * whatever videoVoData holds at that moment, so setVideoVoData belongs before binding.
 */
package com.xiaomi.mirec.list_componets.news_view;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.video.CompositeVideoLayout;
import com.xiaomi.mirec.video.VideoVoData;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

public class InlineVideoViewObject extends NewsViewObject<InlineVideoViewObject.ViewHolder> {

    protected VideoVoData videoVoData;
    /**
     * Placeholder drawable handed to the video layout together with the video data; it is
     * protected so subclasses can supply a different poster background.
     */
    protected int posterBgResId = R.drawable.news_cover_default_big;

    public InlineVideoViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    public int getLayoutId() {
        return R.layout.vo_news_video;
    }

    @Override
    public void onBindViewHolder(InlineVideoViewObject.ViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.cvVideo.removeBackgroundGradient();
        holder.cvVideo.setVideoVoDataWithRoundPoster(videoVoData, posterBgResId);
        holder.cvVideo.setTitleVisibility(View.GONE);
        // Uses vo_action_id_click, the same action id the base class raises for a row tap, so a
        // delegate handles video taps and row taps alike.
        holder.cvVideo.setPlayBtnClickListener(v -> {
            raiseAction(R.id.vo_action_id_click);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.cvVideo.setPosterClickListener(v -> {
            raiseAction(R.id.vo_action_id_click);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setVideoVoData(VideoVoData videoVoData) {
        this.videoVoData = videoVoData;
    }


    static public class ViewHolder extends NewsViewObject.ViewHolder {
        public CompositeVideoLayout cvVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            cvVideo = itemView.findViewById(R.id.cvVideo);
        }
    }
}
