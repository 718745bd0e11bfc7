/*
 * Share data for a web page. getSaveUrl returns the target url, and the other menu methods beyond
 * the four stored values return null, false or 0 or do nothing. Like, favourite and comment
 * changes made on it are therefore dropped.
 */
package com.xiaomi.mirec.model;

import java.util.List;

/**
 * 网页分享的数据，只有标题、描述、链接和图片
 */
public class ShareModel implements MenuModelInterface {
    private String title;
    private String summary;
    private String targetUrl;
    private String thumbUrl;

    /**
     * Leaves all four fields null; only title and targetUrl have setters afterwards.
     */
    public ShareModel() {
    }

    public ShareModel(String title, String summary, String targetUrl, String thumbUrl) {
        this.title = title;
        this.summary = summary;
        this.targetUrl = targetUrl;
        this.thumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getTargetUrl() {
        return targetUrl;
    }

    @Override
    public String getThumbUrl() {
        return thumbUrl;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    @Override
    public String getDocId() {
        // No document id; a share model is not tied to a server document.
        return null;
    }

    @Override
    public boolean isLiked() {
        return false;
    }

    @Override
    public void setLiked(boolean liked) {
    }

    @Override
    public int getLikeCount() {
        return 0;
    }

    @Override
    public void setLikeCount(int count) {
    }

    @Override
    public boolean isFavourite() {
        return false;
    }

    @Override
    public void setFavourite(boolean favourite) {
    }

    @Override
    public void setCommentCount(int count) {
    }

    @Override
    public List<String> getDislikeReasons() {
        // null rather than an empty list, so callers must check before iterating.
        return null;
    }

    @Override
    public List<String> getReportReasons() {
        return null;
    }

    @Override
    public String getSaveUrl(int targetType) {
        return targetUrl;
    }

    @Override
    public String getType() {
        return null;
    }

    @Override
    public NormalNewsItem toNormalNewsItem() {
        // A web page has no feed item, so callers get null here.
        return null;
    }
}
