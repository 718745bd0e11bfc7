/*
 * Binds a video item in the detail list. It fills the composite video player, author and title
 * from a VideoItem and wires author, share, mask and like clicks to raised actions. It keeps the
 * bound ViewHolder so that playVideo, showMask, setFade and the getters can reach the views later.
 * Like state is read from the item on every bind, and toggleModel writes each change back, so a
 * rebind shows the toggled state. setFade dims or restores the text and icons over 420 ms, and
 * handle reads the resulting alpha so the like button matches.
 */
package com.xiaomi.mirec.list_componets.video_detail;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.model.VideoItem;
import com.xiaomi.mirec.statistics.SupportCollectDotHelper;
import com.xiaomi.mirec.utils.QuickClickUtils;
import com.xiaomi.mirec.video.CompositeVideoLayout;
import com.xiaomi.mirec.video.VideoVoData;
import com.xiaomi.mirec.videoplayer.core.PlayParam;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

public class VideoViewObject extends LikeViewObject<VideoViewObject.ViewHolder> {

    /**
     * The last holder bound, or null before the first bind; playVideo, showMask and the getters do
     * nothing or return null while it is null.
     */
    private ViewHolder viewHolder;

    public VideoViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_detail_layout;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder) {
        VideoItem data = (VideoItem) getData();

        // Stored before handle runs below, because the overridden handle reads viewHolder.wxIv's
        // alpha.
        this.viewHolder = viewHolder;
        // Hands the holder's like views to the base-class fields used by handle, toggleLike and
        // startAnim.
        likeTv = viewHolder.likeTv;
        likeIv = viewHolder.likeIv;

        // Reset from the item on each bind; because toggleModel keeps the item current, a recycled
        // or rebound view shows the latest like state.
        this.liked = data.isLiked();
        this.likeCount = data.getLikeCount();

        viewHolder.compositeVideoLayout.setVideoVoData(createVideoVoData(data));
        viewHolder.authorName.setText(data.getAuthor_name().trim());
        viewHolder.titleTv.setText(data.getTitle().trim());

        // Draws the like state without animation; the news_feedback_like string is the text shown
        // when the count is zero or less.
        handle(false, getContext().getString(R.string.news_feedback_like));

        // Each click listener below skips its action when QuickClickUtils.isQuick() returns true,
        // but it reports the click to trackViewOnClick on both paths.
        viewHolder.authorName.setOnClickListener(view -> {
            if(QuickClickUtils.isQuick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            raiseAction(R.id.vo_action_open_author_detail);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });


        viewHolder.wxShareLayout.setOnClickListener(view -> {
            if(QuickClickUtils.isQuick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            raiseAction(R.id.vo_action_share_to_wx);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        viewHolder.momentShareLayout.setOnClickListener(view -> {
            if(QuickClickUtils.isQuick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            raiseAction(R.id.vo_action_share_to_moments);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        viewHolder.mask.setOnClickListener(view -> {
            if(QuickClickUtils.isQuick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            raiseAction(R.id.vo_action_video_detail_mask);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Flips the like locally first, animating only a like, so by the time the action is raised
        // the item has already been updated through toggleModel.
        viewHolder.likeLayout.setOnClickListener(view -> {
            if(QuickClickUtils.isQuick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            toggleLike(true, getContext().getString(R.string.news_feedback_like));
            raiseAction(R.id.vo_action_id_like_video);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Play taps are raised with the VideoItem attached, unlike the other actions here.
        viewHolder.compositeVideoLayout.setPlayCallback(new CompositeVideoLayout.PlayCallBackAdapter() {
            @Override
            public void onClickPlay() {
                raiseAction(R.id.vo_action_composite_click_play, data);
            }
        });

    }

    /**
     * True only when the share icon's alpha is exactly 0.3, the value that setFade leaves when
     * dimming ends.
     */
    private boolean isFade() {
        return viewHolder != null && viewHolder.wxIv.getAlpha() == 0.3f;
    }

    /**
     * With show true, value runs from 1 to 0 (dim); with show false, from 0 to 1 (restore). It
     * returns early when wxIv already has the target alpha: 0.3 for dimming, 0.6 for restoring.
     * Example at value 1: author alpha is (int)(127.5 + 76.5) = 204, the other text 153, the share
     * icons 0.6 and the liked red 204. At value 0 these become 76, 76, 0.3 and 127.
     */
    public void setFade(boolean show) {
        if (viewHolder != null && viewHolder.wxIv.getAlpha() == (show ? 0.3f : 0.6f)) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(show ? 1f : 0f, show ? 0f : 1f);
        valueAnimator.setDuration(420);
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            if (viewHolder != null) {
                int whiteColor1 = Color.argb((int) (255.0 * value / 2 + 255.0 * 0.3), 255, 255, 255);
                int whiteColor2 = Color.argb((int) (255.0 * 0.3 * value + 255.0 * 0.3), 255, 255, 255);
                int redColor = Color.argb((int) (77f * value + 127f), 221, 60, 60);

                viewHolder.authorName.setTextColor(whiteColor1);
                viewHolder.titleTv.setTextColor(whiteColor2);

                viewHolder.wxIv.setAlpha(0.3f + 0.3f * value);
                viewHolder.wxTv.setTextColor(whiteColor2);

                viewHolder.momentIv.setAlpha(0.3f + 0.3f * value);
                viewHolder.momentTv.setTextColor(whiteColor2);

                // The liked icon stays 0.2 above the share icons, matching handle's wxIv alpha
                // plus 0.2.
                viewHolder.likeIv.setAlpha(liked ? 0.5f + 0.3f * value : 0.3f + 0.3f * value);
                viewHolder.likeTv.setTextColor(liked ? redColor : whiteColor2);
            }
        });
        valueAnimator.start();
    }

    @Override
    public void toggleModel() {
        // Runs from toggleLike after the flip; it writes the item first, then makes the support or
        // unSupport call with the item's doc id.
        VideoItem model = (VideoItem) data;
        model.setLikeCount(likeCount);
        model.setLiked(liked);
        if (liked) {
            SupportCollectDotHelper.getSupportListener().support(model.getDocId());
        } else {
            SupportCollectDotHelper.getSupportListener().unSupport(model.getDocId());
        }
    }

    @Override
    public void handle(boolean anim, String likeText) {
        // These constants match setFade's end points: 0xcc red and 0x99 white equal the undimmed
        // alphas 204 and 153, and 0x7f and 0x4c equal the dimmed 127 and 76.
        int selectedColor = isFade() ? 0x7fdd3c3c : 0xccdd3c3c;
        int unselectedColor = isFade() ? 0x4cffffff : 0x99ffffff;

        likeTv.setText((likeCount > 0) ? String.valueOf(likeCount) : likeText);
        likeTv.setTextColor(liked ? selectedColor : unselectedColor);
        likeIv.setImageResource(liked ? R.drawable.ic_small_liked_red : R.drawable.ic_small_like_white);
        // Reads wxIv's alpha, so a holder must already be bound when handle is called.
        likeIv.setAlpha(liked ? (viewHolder.wxIv.getAlpha() + 0.2f) : viewHolder.wxIv.getAlpha());

        if (liked && anim) {
            startAnim();
        }
    }

    private VideoVoData createVideoVoData(VideoItem item) {
        VideoVoData vo = new VideoVoData();

        // The cover is the first image, or an empty string when the list is null or empty.
        vo.setCoverUrl(item.getImages() != null && !item.getImages().isEmpty() ? item.getImages().get(0) : "");
        vo.setDocId(item.getDocId());
        vo.setVideoUrl(item.getVideoUrl());
        vo.setTitle(item.getTitle());
        vo.setDuration(item.getDuration());
        vo.setShowTitleInSmallView(false);
        vo.setCollected(item.isFavourite());
        vo.setCp(item.getCp());
        return vo;
    }

    /**
     * Both playVideo overloads and showMask do nothing until a holder has been bound.
     */
    public void playVideo(PlayParam param) {
        if (viewHolder != null) {
            viewHolder.compositeVideoLayout.playVideo(param);
        }
    }

    public void playVideo(boolean flag) {
        if (viewHolder != null) {
            viewHolder.compositeVideoLayout.playVideo(flag);
        }
    }

    public void showMask(boolean isShow) {
        if (viewHolder != null) {
            viewHolder.mask.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public CompositeVideoLayout getVideoLayout() {
        return viewHolder != null ? viewHolder.compositeVideoLayout : null;
    }

    public View getItemView() {
        return viewHolder != null ? viewHolder.itemView : null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView authorName;
        private TextView titleTv;
        private ImageView wxIv;
        private TextView wxTv;
        private LinearLayout wxShareLayout;
        private ImageView momentIv;
        private TextView momentTv;
        private LinearLayout momentShareLayout;
        private TextView likeTv;
        private ImageView likeIv;
        private LinearLayout likeLayout;
        private CompositeVideoLayout compositeVideoLayout;
        private View mask;

        public ViewHolder(View itemView) {
            super(itemView);
            authorName = (TextView) itemView.findViewById(R.id.tv_video_detail_author_name);
            titleTv = (TextView) itemView.findViewById(R.id.tv_video_detail_title);

            // The share and like rows are hidden when each holder is built; onBindViewHolder still
            // sets their click listeners.
            wxShareLayout = (LinearLayout) itemView.findViewById(R.id.ll_video_detail_share_wx);
            wxShareLayout.setVisibility(View.GONE);
            momentShareLayout = (LinearLayout) itemView.findViewById(R.id.ll_video_detail_share_moments);
            momentShareLayout.setVisibility(View.GONE);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_video_detail_like);
            likeLayout.setVisibility(View.GONE);

            likeTv = (TextView) itemView.findViewById(R.id.tv_video_detail_like);
            likeIv = (ImageView) itemView.findViewById(R.id.iv_video_detail_like);

            mask = itemView.findViewById(R.id.v_video_detail_mask);

            wxIv = (ImageView) itemView.findViewById(R.id.iv_video_detail_share_wx);
            wxTv = (TextView) itemView.findViewById(R.id.tv_video_detail_share_wx);

            momentIv = (ImageView) itemView.findViewById(R.id.iv_video_detail_share_moments);
            momentTv = (TextView) itemView.findViewById(R.id.tv_video_detail_share_moments);

            compositeVideoLayout = (CompositeVideoLayout) itemView.findViewById(R.id.video_detail_composite_video_layout);
        }

    }

}
