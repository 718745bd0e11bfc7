/*
 * Short-video list row: binds a CompositeVideoLayout together with author, like and comment views,
 * and turns clicks and playback callbacks into raised actions. The like state fields (liked,
 * likeCount, likeIv, likeTv) come from LikeViewObject; handle draws them, and toggleModel writes
 * likes and comment count back to the NormalNewsItem, stores it through NormalNewsItemDbHelper and
 * reports support or unsupport. A favourite-cancel subscription is made at construction and on
 * each bind, then disposed when the view is recycled. The player for this row's URL is released on
 * scroll-out and in destroy unless playback is full screen.
 */
package com.xiaomi.mirec.list_componets.news_view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.db.dbhelper.NormalNewsItemDbHelper;
import com.xiaomi.mirec.list_componets.video_detail.LikeViewObject;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.rxbus.event.BaseNewsEvent;
import com.xiaomi.mirec.rxbus.handler.EventHandler;
import com.xiaomi.mirec.statistics.SupportCollectDotHelper;
import com.xiaomi.mirec.video.CompositeVideoLayout;
import com.xiaomi.mirec.video.VideoPlayerManager;
import com.xiaomi.mirec.video.VideoVoData;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

public class ShortVideoViewObject extends LikeViewObject<ShortVideoViewObject.ViewHolder> {
    /**
     * Assigned by NewsVoCreator.createShortVideoViewObject before the row is bound.
     */
    public VideoVoData videoVoData;
    /**
     * Holds the most recently bound holder and stays null until the first bind. It is not cleared
     * on recycle, so the view helpers below only guard against null.
     */
    private ViewHolder mViewHolder;
    public String authorName;
    public int commentCount;
    /**
     * Channel name the row was created for; toggleModel compares it with a fixed tab name to pick
     * the storage suffix.
     */
    public String fromTab;

    /**
     * Pressing play raises the play action and playback completion raises the play-next action,
     * both carrying the item as data.
     */
    public CompositeVideoLayout.PlayCallback playCallback = new CompositeVideoLayout.PlayCallBackAdapter() {
        @Override
        public void onClickPlay() {
            raiseAction(R.id.vo_action_id_play_video, getData());
        }

        @Override
        public void onComplete() {
            raiseAction(R.id.vo_action_id_play_next, getData());
        }
    };
    private EventHandler eventHandler = new EventHandler();

    public ShortVideoViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
        registerFavouriteEvent();
    }

    private void registerFavouriteEvent() {
        // Runs from the constructor and again on every bind, disposing existing subscriptions
        // before registering.
        eventHandler.disposableAllEvent();
        // Clear the favourite flag when this item's favourite is cancelled elsewhere
        eventHandler.registerEvent(ev->{
            BaseNewsEvent event = (BaseNewsEvent)ev;
            NormalNewsItem nold = (NormalNewsItem)getData();
            // Matches by doc id; the casts assume the event is a BaseNewsEvent and the row's data
            // is a NormalNewsItem.
            if (event.getDocId().equals(nold.getDocId())) {
                nold.setFavourite(false);
            }
        }, 6);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final CompositeVideoLayout compositeVideoLayout;
        private final TextView mAuthor;
        private final TextView mReplyCount;
        private final ImageView mCommentIv;
        private final ImageView mMenuMore;
        private final View mViewDividerLine;
        private View detailBar;
        private final TextView mLikeCount;
        private final ImageView mIvLike;

        public ViewHolder(View itemView) {
            super(itemView);
            compositeVideoLayout = itemView.findViewById(R.id.video_layout);
            mAuthor = itemView.findViewById(R.id.tv_video_author);
            mReplyCount = itemView.findViewById(R.id.tv_comment_count);
            mCommentIv = itemView.findViewById(R.id.iv_comment_icon);
            mMenuMore = itemView.findViewById(R.id.iv_video_menu_more);
            detailBar = itemView.findViewById(R.id.video_detail_bar);
            mViewDividerLine = itemView.findViewById(R.id.viewDividerLine);
            mLikeCount = itemView.findViewById(R.id.tv_like_count);
            mIvLike = itemView.findViewById(R.id.iv_like_icon);
        }

        public void play() {
            compositeVideoLayout.playVideo(false);
        }

        public void setDividerLineVisibility(int visibility) {
            mViewDividerLine.setVisibility(visibility);
        }

        public int getDividerLineVisibility() {
            return mViewDividerLine.getVisibility();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.video_item;
    }


    @Override
    public void onBindViewHolder(ShortVideoViewObject.ViewHolder holder) {
        // mViewHolder must be set before showCommentCount and before likeIv and likeTv are read,
        // because both depend on it.
        NormalNewsItem dbmodel = (NormalNewsItem)getData();
        mViewHolder = holder;
        registerFavouriteEvent();
        holder.compositeVideoLayout.setVideoVoData(videoVoData);
        if (dbmodel.isShowCp()) {
            holder.mAuthor.setText(String.format("%s.%s", authorName, dbmodel.getCp()));
        } else {
            holder.mAuthor.setText(authorName);
        }
        // Like, comment and menu views are hidden, but their text and click listeners are still
        // set below.
        holder.mIvLike.setVisibility(View.GONE);
        holder.mLikeCount.setVisibility(View.GONE);
        holder.mCommentIv.setVisibility(View.GONE);
        holder.mReplyCount.setVisibility(View.GONE);
        holder.mMenuMore.setVisibility(View.GONE);

        showCommentCount();
        // Like state is reloaded from the item on each bind, so a reused holder shows this item's
        // state rather than the previous one's.
        liked = dbmodel.isLiked();
        likeCount = dbmodel.getLikeCount();
        likeIv = mViewHolder.mIvLike;
        likeTv = mViewHolder.mLikeCount;
        // Redraws without animation. handle writes to likeIv and likeTv, so the two assignments
        // above must come first.
        handle(false, getContext().getString(R.string.message_title_comment_support));

        holder.detailBar.setOnClickListener(view-> {
            raiseAction(R.id.vo_action_id_click);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        holder.mCommentIv.setOnClickListener(view-> {
            raiseAction(R.id.vo_action_id_comment);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        holder.mReplyCount.setOnClickListener(view-> {
            raiseAction(R.id.vo_action_id_comment);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        holder.mIvLike.setOnClickListener(view-> {
            raiseAction(R.id.vo_action_id_like_video);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        holder.mLikeCount.setOnClickListener(view-> {
            raiseAction(R.id.vo_action_id_like_video);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        holder.mMenuMore.setOnClickListener(view-> {
            raiseAction(R.id.vo_action_id_menu_more);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        holder.compositeVideoLayout.setPlayCallback(playCallback);
        // On scroll-out, only when the context is an Activity and the player is not full screen,
        // the player for this URL is released. On scroll-in the divider is refreshed.
        registerLifeCycleNotify((lifeCycle, notifyType)-> {
            if (notifyType == ViewObject.LifeCycleNotifyType.onScrollOut) {
                if (getContext() instanceof Activity) {
                    if (!VideoPlayerManager.getInstance().isFullScreen()) {
                        VideoPlayerManager.getInstance().releasePlayer(videoVoData.getVideoUrl());
                    }
                }
            }
            if (notifyType == ViewObject.LifeCycleNotifyType.onScrollIn) {
                setDividerLineVisibility();
            }
        });
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // After recycling, this item no longer clears its favourite flag on cancel events until
        // it is bound again.
        eventHandler.disposableAllEvent();
    }

    /**
     * Delegates to the bound holder, so it needs at least one prior bind.
     */
    public void play() {
        mViewHolder.play();
    }

    /**
     * The divider is hidden only under the last object of its group.
     */
    private void setDividerLineVisibility() {
        if (isLastObjectInGroup()) {
            setDividerLineVisibility(View.GONE);
        } else {
            setDividerLineVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void handle(boolean withAnim, String noContentText) {
        // A like count above zero is shown as a number; zero or less shows noContentText instead.
        // For example, 12 shows "12" and 0 shows the supplied text. Colour and icon follow liked,
        // and the animation runs only when liked and withAnim are both true.
        int likeSelectColor = getContext().getResources().getColor(R.color.news_feedback_tag_selected);
        String text = likeCount > 0 ? String.valueOf(likeCount) : noContentText;
        likeTv.setText(text);
        int textColor = liked ? likeSelectColor : Color.parseColor("#333333");
        likeTv.setTextColor(textColor);
        int imageId = liked ? R.drawable.like_red : R.drawable.ic_like_middle_size;
        likeIv.setImageResource(imageId);
        if (liked && withAnim) {
            startAnim();
        }
    }

    @Override
    public void destroy() {
        // When playback is full screen the player is kept, so leaving the list does not stop it.
        if(!VideoPlayerManager.getInstance().isFullScreen()) {
            if(videoVoData!=null) {
                VideoPlayerManager.getInstance().releasePlayer(videoVoData.getVideoUrl());
            }
        }
    }

    /**
     * Does nothing before the first bind, and it skips setVisibility when the value is already the
     * one requested.
     */
    public void setDividerLineVisibility(int visibility) {
        if (mViewHolder == null) {
            return;
        }
        if (getDividerLineVisibility() != visibility) {
            mViewHolder.setDividerLineVisibility(visibility);
        }
    }

    public int getDividerLineVisibility() {
        if (mViewHolder == null) {
            // Reports GONE when no holder has been bound yet.
            return View.GONE;
        }
        return mViewHolder.getDividerLineVisibility();
    }

    @Override
    public void toggleModel() {
        // Copies the row's liked, comment count and like count into the shared item before it is
        // stored, so the stored item matches what the row displays.
        NormalNewsItem dbmodel = (NormalNewsItem)data;
        dbmodel.setLiked(liked);
        dbmodel.setCommentCount(commentCount);
        dbmodel.setLikeCount(likeCount);
        // Store under the suffix of the tab the item was shown in
        NormalNewsItemDbHelper.updateNewsItemInIOThread(dbmodel, fromTab.equals("首页")?"_mainTab":"_videoTab");
        // Support or unsupport is sent on every call based on the current liked value, including
        // calls that only changed the comment count.
        if (liked) {
            SupportCollectDotHelper.getSupportListener().support(dbmodel.getDocId());
        } else {
            SupportCollectDotHelper.getSupportListener().unSupport(dbmodel.getDocId());
        }
    }

    /**
     * Ignored before the first bind; otherwise enables or disables both like views together.
     */
    public void setLikeEnable(boolean status) {
        if(mViewHolder != null){
            mViewHolder.mIvLike.setEnabled(status);
            mViewHolder.mLikeCount.setEnabled(status);
        }
    }

    /**
     * Updates the field, redraws the count, then calls toggleModel, which stores the item and
     * sends support or unsupport again.
     */
    public void refreshCommentCount(int count) {
        this.commentCount = count;
        showCommentCount();
        toggleModel();
    }

    /**
     * Repaints only; nothing is stored and no support event is sent until toggleModel runs.
     */
    public void refreshLikeCount(int likeCount, boolean isLike) {
        setLikeCount(likeCount);
        setLiked(isLike);
        handle(false, getContext().getString(R.string.message_title_comment_support));
    }

    private void showCommentCount() {
        if (mViewHolder == null) {
            return;
        }
        // Zero or a negative count shows the comment title text instead of a number.
        mViewHolder.mReplyCount.setText(commentCount > 0 ? String.valueOf(commentCount) : getContext().getText(R.string.comment_title));
    }
}
