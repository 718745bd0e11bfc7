/*
 * Builds the list row object that displays a NormalNewsItem, with separate entry points for the
 * channel feed, the history and favourite lists, the author detail list, and small-video rows.
 * Each entry point maps the item's style string to a builder, fills the shared text fields through
 * setNewsViewObjectInfo, and installs a lambda that composes the row's info line from source,
 * comment count, time and cp. The cover builders step down when images are missing: an absent or
 * empty first image gives a no-cover row, and a three-cover style that lacks a second or third
 * image gives a single-cover row. The video builders copy the item's video fields into a
 * VideoVoData and use the first image as the cover.
 */
package com.xiaomi.mirec.list_componets.news_view;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.list_componets.ad_view.AdViewObject;
import com.xiaomi.mirec.list_componets.ad_view.BigSingleCoverAdViewObject;
import com.xiaomi.mirec.list_componets.ad_view.SingleCoverAdViewObject;
import com.xiaomi.mirec.list_componets.ad_view.ThreeCoverAdViewObject;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.utils.TimeUtil;
import com.xiaomi.mirec.video.VideoVoData;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

import java.util.List;

public class NewsVoCreator {
    /**
     * Ad items skip the style switch and go straight to createAdVo, so they get no shared fields,
     * no info line and no dislike setting, and the result is null when no ad type matches. An
     * unrecognised style falls back to a no-cover row. The atlas styles pass item.getImgCount()
     * where the numeric styles pass 0.
     */
    public static ViewObject createForChannelList(final NormalNewsItem item, final Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory, String channelName) {
        ViewObject vo;
        if (item.isAdData()) {
            return createAdVo(item, context, actionDelegateFactory, viewObjectFactory);
        }
        switch (item.getItem_style()) {
            case "0":
                vo = new NoCoverNewsViewObject(context, item, actionDelegateFactory, viewObjectFactory);
                break;
            case "1":
                vo = createSingleCoverNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, 0);
                break;
            case "news_atlas_item":
                vo = createSingleCoverNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, item.getImgCount());
                break;
            case "2":
                vo = createBigSingleCoverNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, 0);
                break;
            case "news_atlas_large_item":
                vo = createBigSingleCoverNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, item.getImgCount());
                break;
            case "3":
                vo = createThreeCoverNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, 0);
                break;
            case "news_atlas_three_item":
                vo = createThreeCoverNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, item.getImgCount());
                break;
            case "inline_video_item":
                // The channel feed passes isSmallVideo false, so inline videos get the full
                // InlineVideoViewObject rather than the small-cover row used by the history and
                // author lists.
                vo = createInlineVideoNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, false);
                break;
            case "short_video_item":
                // Short videos get a ShortVideoViewObject that already carries its author, counts,
                // like state and the channel name used later when it saves.
                vo = createShortVideoViewObject(item, context, actionDelegateFactory, viewObjectFactory, channelName);
                break;
            default:
                vo = new NoCoverNewsViewObject(context, item, actionDelegateFactory, viewObjectFactory);
                break;
        }

        // Results that are not NewsViewObject instances skip this block and are returned exactly
        // as the builder set them up.
        if(vo instanceof NewsViewObject) {
            NewsViewObject newsViewObject = (NewsViewObject) vo;
            // The channel feed is the only caller that passes true, so the dislike button is shown
            // only in this list.
            setNewsViewObjectInfo(newsViewObject, item, true);

            // Joins the source, then the comment count when above zero, then the same-day time
            // when it is non-empty, then the cp when isShowCp is set, separated by " · ". For
            // example, source "S" with 0 comments, an empty time and cp hidden gives just "S". The
            // like count argument is ignored.
            newsViewObject.setNewsInfoCombination((newsSource, newsLikeCount, newsCommentCount, newsPublishTime) -> {
                StringBuilder builder = new StringBuilder();
                builder.append(newsSource);
                if (newsCommentCount > 0) {
                    builder.append(" · ").append(String.format(context.getString(R.string.news_comment_count), newsCommentCount));
                }
                // The time is formatted relative to the current clock each time the line is built.
                // An empty result drops the time segment together with its separator.
                String timeInfo = TimeUtil.formatTimeWithinToday(newsPublishTime, System.currentTimeMillis());
                if (!TextUtils.isEmpty(timeInfo)) {
                    builder.append(" · ").append(timeInfo);
                }
                if (item.isShowCp()) {
                    builder.append(" · ").append(item.getCp());
                }
                return builder.toString();
            });
            newsViewObject.setShowDisLikeButton(true);
        }
        return vo;
    }

    /**
     * Checks single, big, then three cover in that order, so the first flag that is true decides
     * the type.
     */
    public static AdViewObject createAdVo(final NormalNewsItem item, final Context context, final ActionDelegateFactory actionDelegateFactory, final ViewObjectFactory viewObjectFactory) {

        if (item.isSingleCoverAd()) {
            return new SingleCoverAdViewObject(context, item, actionDelegateFactory, viewObjectFactory);
        } else if (item.isBigSingleCoverAd()) {
            return new BigSingleCoverAdViewObject(context, item, actionDelegateFactory, viewObjectFactory);
        } else if (item.isThreeCoverAd()) {
            return new ThreeCoverAdViewObject(context, item, actionDelegateFactory, viewObjectFactory);
        }
        return null;
    }

    /**
     * Uses the same style mapping as the channel feed, except that both video styles build a
     * small-cover video row. No dislike button is set, and an ad item is mapped by its style like
     * any other item.
     */
    public static NewsViewObject createForHistoryAndFavoriteList(final NormalNewsItem item, final Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        NewsViewObject vo;
        switch (item.getItem_style()) {
            case "0":
                vo = new NoCoverNewsViewObject(context, item, actionDelegateFactory, viewObjectFactory);
                break;
            case "1":
                vo = createSingleCoverNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, 0);
                break;
            case "news_atlas_item":
                vo = createSingleCoverNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, item.getImgCount());
                break;
            case "2":
                vo = createBigSingleCoverNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, 0);
                break;
            case "news_atlas_large_item":
                vo = createBigSingleCoverNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, item.getImgCount());
                break;
            case "3":
                vo = createThreeCoverNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, 0);
                break;
            case "news_atlas_three_item":
                vo = createThreeCoverNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, item.getImgCount());
                break;
            case "inline_video_item":
                vo = createInlineVideoNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, true);
                break;
            case "short_video_item":
                vo = createInlineVideoNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, true);
                break;
            default:
                vo = new NoCoverNewsViewObject(context, item, actionDelegateFactory, viewObjectFactory);
                break;
        }
        setNewsViewObjectInfo(vo, item, false);
        // Same as the channel info line but without any time segment: source, then the comment
        // count if above zero, then the cp if shown.
        vo.setNewsInfoCombination((newsSource, newsLikeCount, newsCommentCount, newsPublishTime) -> {
            StringBuilder builder = new StringBuilder();
            builder.append(newsSource);
            if (newsCommentCount > 0) {
                builder.append(" · ").append(String.format(context.getString(R.string.news_comment_count), newsCommentCount));
            }

            if (item.isShowCp()) {
                builder.append(" · ").append(item.getCp());
            }
            return builder.toString();
        });
        return vo;
    }

    /**
     * Style mapping identical to the history list; only the info line differs.
     */
    public static NewsViewObject createForAuthorDetailNewsList(final NormalNewsItem item, final Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        NewsViewObject vo;
        switch (item.getItem_style()) {
            case "0":
                vo = new NoCoverNewsViewObject(context, item, actionDelegateFactory, viewObjectFactory);
                break;
            case "1":
                vo = createSingleCoverNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, 0);
                break;
            case "news_atlas_item":
                vo = createSingleCoverNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, item.getImgCount());
                break;
            case "2":
                vo = createBigSingleCoverNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, 0);
                break;
            case "news_atlas_large_item":
                vo = createBigSingleCoverNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, item.getImgCount());
                break;
            case "3":
                vo = createThreeCoverNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, 0);
                break;
            case "news_atlas_three_item":
                vo = createThreeCoverNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, item.getImgCount());
                break;
            case "inline_video_item":
                vo = createInlineVideoNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, true);
                break;
            case "short_video_item":
                vo = createInlineVideoNewsViewObject(item, context, actionDelegateFactory, viewObjectFactory, true);
                break;
            default:
                vo = new NoCoverNewsViewObject(context, item, actionDelegateFactory, viewObjectFactory);
                break;
        }
        setNewsViewObjectInfo(vo, item, false);
        // Leaves out the source and always includes the time. With 2 comments it gives the
        // formatted count, then " · " and the time; with 0 comments and cp hidden it gives only
        // the formatted time.
        vo.setNewsInfoCombination((newsSource, newsLikeCount, newsCommentCount, newsPublishTime) -> {
            StringBuilder builder = new StringBuilder();
            if (newsCommentCount > 0) {
                builder.append(String.format(context.getString(R.string.news_comment_count), newsCommentCount)).append(" · ");
            }
            // Unlike the channel feed, formatTime is used here and its result is always appended,
            // even when empty.
            builder.append(TimeUtil.formatTime(newsPublishTime, System.currentTimeMillis()));
            if (item.isShowCp()) {
                builder.append(" · ").append(item.getCp());
            }
            return builder.toString();
        });
        return vo;
    }

    /**
     * Copies the item's title, source, counts, publish time and icon text onto the row. The flag
     * decides whether the dislike button is shown.
     */
    private static void setNewsViewObjectInfo(NewsViewObject viewObject, NormalNewsItem item, boolean isShowDisLikeButton) {
        viewObject.setCommentCount(item.getCommentCount());
        viewObject.setSource(item.getSource());
        viewObject.setTitle(item.getTitle());
        viewObject.setPublishTime(item.getPublishTime());
        viewObject.setLikeCount(item.getLikeCount());
        viewObject.setShowDisLikeButton(isShowDisLikeButton);
        viewObject.setIconText(item.getIconText());
    }

    /**
     * isSmallVideo only chooses the row class; both classes receive the same VideoVoData.
     */
    private static InlineVideoViewObject createInlineVideoNewsViewObject(NormalNewsItem item, final Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory, boolean isSmallVideo) {
        InlineVideoViewObject viewObject;
        if (isSmallVideo) {
            viewObject = new SmallCoverVideoNewsViewObject(context, item, actionDelegateFactory, viewObjectFactory);
        } else {
            viewObject = new InlineVideoViewObject(context, item, actionDelegateFactory, viewObjectFactory);
        }


        // The same six VideoVoData fields are filled in createShortVideoViewObject and
        // createSmallVideoNewsViewObject as well.
        VideoVoData videoVoData = new VideoVoData();
        videoVoData.setDocId(item.getDocId());
        videoVoData.setVideoUrl(item.getVideoUrl());
        videoVoData.setTitle(item.getTitle());
        videoVoData.setCoverUrl(getCoverUrl(item));
        videoVoData.setDuration(item.getDuration());
        videoVoData.setCp(item.getCp());

        viewObject.setVideoVoData(videoVoData);
        return viewObject;
    }

    /**
     * The first image, when present, becomes the video cover; otherwise the cover is empty.
     */
    private static String getCoverUrl(NormalNewsItem item) {
        List<String> images = item.getImages();
        return images != null && !images.isEmpty() ? images.get(0) : "";
    }

    /**
     * The single-cover row is constructed first and dropped in favour of a no-cover row when the
     * list is null or empty, or when its first URL is empty.
     */
    private static NewsViewObject createSingleCoverNewsViewObject(NormalNewsItem item, final Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory, int imgCount) {
        SingleCoverNewsViewObject vo = new SingleCoverNewsViewObject(context, item, actionDelegateFactory, viewObjectFactory);
        List<String> images = item.getImages();
        boolean hasImage = images != null && !images.isEmpty();
        // The empty-list check comes first, so images.get(0) is reached only when at least one
        // element exists.
        if (!hasImage || TextUtils.isEmpty(images.get(0))) {
            return new NoCoverNewsViewObject(context, item, actionDelegateFactory, viewObjectFactory);
        }
        vo.setOneImageURL(images.get(0));
        return vo;
    }

    /**
     * Same rule as the single-cover builder: without a usable first image the big-cover layout is
     * replaced by a no-cover row.
     */
    private static NewsViewObject createBigSingleCoverNewsViewObject(NormalNewsItem item, final Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory, int imgCount) {
        BigSingleCoverNewsViewObject vo = new BigSingleCoverNewsViewObject(context, item, actionDelegateFactory, viewObjectFactory);
        List<String> images = item.getImages();
        boolean hasImage = images != null && !images.isEmpty();
        if (!hasImage || TextUtils.isEmpty(images.get(0))) {
            return new NoCoverNewsViewObject(context, item, actionDelegateFactory, viewObjectFactory);
        }

        vo.setOneImageURL(images.get(0));
        return vo;
    }

    /**
     * Returns one of three shapes: no cover when the first image is unusable, single cover when
     * image two or three is missing or empty, otherwise three covers. For example, images
     * ["a","b"] give twoImageURL "b" and threeImageURL "", so a single-cover row showing "a" is
     * returned.
     */
    private static NewsViewObject createThreeCoverNewsViewObject(NormalNewsItem item, final Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory, int imgCount) {
        ThreeCoverNewsViewObject vo = new ThreeCoverNewsViewObject(context, item, actionDelegateFactory, viewObjectFactory);
        List<String> images = item.getImages();
        boolean hasImage = images != null && !images.isEmpty();
        if (!hasImage || TextUtils.isEmpty(images.get(0))) {
            return new NoCoverNewsViewObject(context, item, actionDelegateFactory, viewObjectFactory);
        }
        String oneImageURL = images.get(0);
        // The size checks keep indexes 1 and 2 in range; missing positions become "" so the
        // fallback below catches them.
        String twoImageURL = images.size() > 1 ? images.get(1) : "";
        String threeImageURL = images.size() > 2 ? item.getImages().get(2) : "";
        // Fall back to a single cover when fewer than three images are usable
        if (TextUtils.isEmpty(twoImageURL) || TextUtils.isEmpty(threeImageURL)) {
            SingleCoverNewsViewObject vo2 = new SingleCoverNewsViewObject(context, item, actionDelegateFactory, viewObjectFactory);
            vo2.setOneImageURL(images.get(0));
            return vo2;
        }
        vo.setOneImageURL(oneImageURL);
        vo.setTwoImageURL(twoImageURL);
        vo.setThreeImageURL(threeImageURL);
        return vo;
    }

    /**
     * Sets the row's public fields directly instead of calling setters. channelName becomes
     * fromTab, which toggleModel later uses to choose where the item is stored.
     */
    private static ViewObject createShortVideoViewObject(NormalNewsItem item, final Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory, String channelName) {
        ShortVideoViewObject viewObject;
        viewObject = new ShortVideoViewObject(context, item, actionDelegateFactory, viewObjectFactory);

        VideoVoData videoVoData = new VideoVoData();
        videoVoData.setDocId(item.getDocId());
        videoVoData.setVideoUrl(item.getVideoUrl());
        videoVoData.setTitle(item.getTitle());
        videoVoData.setCoverUrl(getCoverUrl(item));
        videoVoData.setDuration(item.getDuration());
        videoVoData.setCp(item.getCp());

        viewObject.videoVoData = videoVoData;
        viewObject.authorName = item.getAuthor_name();
        viewObject.commentCount = item.getCommentCount();
        viewObject.likeCount = item.getLikeCount();
        viewObject.liked = item.isLiked();
        viewObject.fromTab = channelName;
        return viewObject;
    }

    /**
     * A small-cover video row whose info line is only the source, with the dislike button hidden.
     */
    public static InlineVideoViewObject createSmallVideoNewsViewObject(NormalNewsItem item, final Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        InlineVideoViewObject viewObject;
        viewObject = new SmallCoverVideoNewsViewObject(context, item, actionDelegateFactory, viewObjectFactory);
        VideoVoData videoVoData = new VideoVoData();
        videoVoData.setDocId(item.getDocId());
        videoVoData.setVideoUrl(item.getVideoUrl());
        videoVoData.setTitle(item.getTitle());
        videoVoData.setCoverUrl(getCoverUrl(item));
        videoVoData.setDuration(item.getDuration());
        videoVoData.setCp(item.getCp());

        viewObject.setVideoVoData(videoVoData);

        setNewsViewObjectInfo(viewObject, item, false);
        viewObject.setNewsInfoCombination((newsSource, newsLikeCount, newsCommentCount, newsPublishTime) -> {
            return newsSource;
        });

        return viewObject;
    }
}
