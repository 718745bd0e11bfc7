/*
 * Video feed item serving both the feed through INewsModel and the menu through
 * MenuModelInterface. The INewsModel setters give it time, position and channel; the menu reads
 * and writes like, favourite and comment state. getUrl, getTargetUrl and getSaveUrl all return
 * url, while videoUrl is kept separately. toNormalNewsItem copies the item through JSON, so
 * traceid, eid and item_style travel with it.
 */
package com.xiaomi.mirec.model;

import com.xiaomi.mirec.utils.GsonUtil;

import java.util.List;

/**
 * 视频信息流的一条数据；字段与 {@link NormalNewsItem} 同名，两者经 JSON 互转
 */
public class VideoItem implements INewsModel, MenuModelInterface {
    private String docid;
    private String traceid;
    private String eid;
    private String title;
    private String summary;
    private String url;
    private String videoUrl;
    private List<String> images;
    private float duration;
    private int likeCount;
    private boolean liked;
    private boolean isFavourite;
    private int commentCount;
    /**
     * author and author_name are separate fields; only author has a setter.
     */
    private String author;
    private String author_name;
    private String cp;
    private String type;
    private String item_style;
    private List<String> dislike_reason;
    /**
     * Has a getter and a setter; position has only a setter and leaves this object only through
     * the JSON copy.
     */
    private long time;
    private int position;
    private String channel;
    /**
     * transient, so Gson skips it both when parsing and in the toNormalNewsItem copy; it is false
     * after any parse and lives only in this object.
     */
    private transient boolean requested;

    @Override
    public String getDocId() {
        return docid;
    }

    public void setTraceid(String traceid) {
        this.traceid = traceid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getTargetUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<String> getImages() {
        return images;
    }

    @Override
    public String getThumbUrl() {
        // The thumbnail is the first image; a null or empty list gives null instead of an
        // exception.
        if (images != null && !images.isEmpty()) {
            return images.get(0);
        }
        return null;
    }

    public float getDuration() {
        return duration;
    }

    @Override
    public int getLikeCount() {
        return likeCount;
    }

    @Override
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    @Override
    public boolean isLiked() {
        return liked;
    }

    @Override
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    @Override
    public boolean isFavourite() {
        return isFavourite;
    }

    @Override
    public void setFavourite(boolean favourite) {
        this.isFavourite = favourite;
    }

    @Override
    public void setCommentCount(int count) {
        this.commentCount = count;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getCp() {
        return cp;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public List<String> getDislikeReasons() {
        return dislike_reason;
    }

    @Override
    public List<String> getReportReasons() {
        // Returns the same list as getDislikeReasons, so a change through either shows in both.
        return dislike_reason;
    }

    @Override
    public String getSaveUrl(int targetType) {
        // targetType is not used; every target gets url.
        return url;
    }

    public long getTime() {
        return time;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public String getChannel() {
        return channel;
    }

    @Override
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRequested(boolean requested) {
        this.requested = requested;
    }

    public boolean isRequested() {
        return requested;
    }

    @Override
    public NormalNewsItem toNormalNewsItem() {
        // Builds a new NormalNewsItem from this item's JSON on each call; later changes here don't
        // reach it.
        return GsonUtil.fromJson(GsonUtil.toJson(this), NormalNewsItem.class);
    }
}
