/*
 * Binds a feedback row under a news item that has like, dislike and two share buttons. Binding
 * copies the like flag and count from NewsFeedBackModel into the fields inherited from
 * LikeViewObject, points those fields at this holder's views, and calls handle. Each button raises
 * its own action id, and rapid repeat taps are dropped. toggleModel writes the like state back
 * into the model and reports support or unsupport for the document id. ViewHolder looks up the
 * views and can recolor the button outlines from the SDK settings.
 */
package com.xiaomi.mirec.list_componets.news_feedback_view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.callback.NewsFeedsUISDK;
import com.xiaomi.mirec.list_componets.video_detail.LikeViewObject;
import com.xiaomi.mirec.materialRefresh.Util;
import com.xiaomi.mirec.model.NewsFeedBackModel;
import com.xiaomi.mirec.statistics.SupportCollectDotHelper;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.QuickClickUtils;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

public class NewsFeedbackViewObject extends LikeViewObject<NewsFeedbackViewObject.ViewHolder> {

    public NewsFeedbackViewObject(Context context, Object o, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, o, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_feedback_layout;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // The data passed in must be a NewsFeedBackModel, or this cast throws.
        NewsFeedBackModel feedBackModel = (NewsFeedBackModel) data;
        liked = feedBackModel.isSelfLike();
        likeCount = feedBackModel.getLikeCount();
        // Both the model values and this holder's views are assigned before handle runs, so the
        // call works on this item and not on one bound earlier.
        likeIv = holder.mIvLikeIcon;
        likeTv = holder.mTvLikeCount;
        likeLayout = holder.mLlLikeWrapper;
        handle(false, getContext().getString(R.string.news_feedback_like));

        holder.mLlLikeWrapper.setOnClickListener(v -> {
            // When isQuick() reports a rapid repeat, the tap is still tracked but neither the like
            // state nor the action changes.
            if(QuickClickUtils.isQuick()){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The local like state is toggled before the action is raised, so a handler of the
            // action sees the new state.
            toggleLike(true, getContext().getString(R.string.news_feedback_like));
            raiseAction(R.id.vo_action_id_like_news);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Dislike only raises an action; the like state and count are not touched here.
        holder.mLlDislikeWrapper.setOnClickListener(v -> {
            if(QuickClickUtils.isQuick()){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            raiseAction(R.id.vo_action_id_dislike_news);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.shareWxWrapper.setOnClickListener(v -> {
            if(QuickClickUtils.isQuick()){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            raiseAction(R.id.vo_action_share_to_wx);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.shareMomentsWrapper.setOnClickListener(v -> {
            if(QuickClickUtils.isQuick()){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            raiseAction(R.id.vo_action_share_to_moments);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void toggleModel() {
        NewsFeedBackModel feedBackModel = (NewsFeedBackModel) data;
        // Writing back to the model matters because onBindViewHolder reads the like state from it;
        // without this, a rebind would show the old state.
        feedBackModel.setSelfLike(liked);
        feedBackModel.setLikeCount(likeCount);
        if (liked) {
            // Like and unlike are reported with the same document id, picked by the current liked
            // flag.
            SupportCollectDotHelper.getSupportListener().support(feedBackModel.getDocId());
        } else {
            SupportCollectDotHelper.getSupportListener().unSupport(feedBackModel.getDocId());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvLikeCount;
        private LinearLayout mLlLikeWrapper;
        private LinearLayout mLlDislikeWrapper;
        private ImageView mIvLikeIcon;
        private LinearLayout shareWxWrapper;
        private LinearLayout shareMomentsWrapper;


        public ViewHolder(View itemView) {
            super(itemView);
            mTvLikeCount = (TextView) itemView.findViewById(R.id.tv_like_count);
            mLlLikeWrapper = (LinearLayout) itemView.findViewById(R.id.ll_like_wrapper);
            mLlDislikeWrapper = (LinearLayout) itemView.findViewById(R.id.ll_dislike_wrapper);
            mIvLikeIcon = (ImageView) itemView.findViewById(R.id.iv_like_icon);
            shareWxWrapper = (LinearLayout) itemView.findViewById(R.id.share_wx_wrapper);
            shareMomentsWrapper = (LinearLayout) itemView.findViewById(R.id.share_moment_wrapper);

            // The stroke is applied only when the SDK color is not -1, at a width of 1dp in
            // pixels; if any background is not a GradientDrawable, the exception is swallowed and
            // any outlines not yet set keep their defaults.
            try {
                if (NewsFeedsUISDK.getInstance().getFeedbackButtonStrokeColor() != -1) {
                    ((GradientDrawable) shareMomentsWrapper.getBackground()).setStroke(Util.dip2px(ApplicationStatus.getApplicationContext(), 1f), NewsFeedsUISDK.getInstance().getFeedbackButtonStrokeColor());
                    ((GradientDrawable) shareWxWrapper.getBackground()).setStroke(Util.dip2px(ApplicationStatus.getApplicationContext(), 1f), NewsFeedsUISDK.getInstance().getFeedbackButtonStrokeColor());
                    ((GradientDrawable) mLlDislikeWrapper.getBackground()).setStroke(Util.dip2px(ApplicationStatus.getApplicationContext(), 1f), NewsFeedsUISDK.getInstance().getFeedbackButtonStrokeColor());
                    ((GradientDrawable) mLlLikeWrapper.getBackground()).setStroke(Util.dip2px(ApplicationStatus.getApplicationContext(), 1f), NewsFeedsUISDK.getInstance().getFeedbackButtonStrokeColor());
                }
            } catch (Exception e) {
            }

        }
    }

}
