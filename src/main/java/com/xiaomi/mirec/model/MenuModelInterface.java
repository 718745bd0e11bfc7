/*
 * AtlasDocumentModel, DocumentModel, VideoItem and ShareModel implement it. ShareModel answers
 * null, false or 0 for what a web page lacks, and its toNormalNewsItem returns null.
 */
package com.xiaomi.mirec.model;

import java.util.List;

/**
 * 菜单（分享、收藏、点赞、不喜欢、举报）所需的新闻数据
 */
public interface MenuModelInterface {
    String getTitle();

    String getTargetUrl();

    String getThumbUrl();

    String getSummary();

    String getDocId();

    boolean isLiked();

    void setLiked(boolean liked);

    int getLikeCount();

    void setLikeCount(int count);

    boolean isFavourite();

    void setFavourite(boolean favourite);

    void setCommentCount(int count);

    List<String> getDislikeReasons();

    List<String> getReportReasons();

    String getSaveUrl(int targetType);

    String getType();

    NormalNewsItem toNormalNewsItem();
}
